/*
 * Adapter for a Spinner whose closed view and drop-down rows are built the same way: getView and
 * getDropDownView both delegate to getRow, which reuses or inflates the row layout and fills it
 * from the SpinnerModel at that position.
 */
package com.fennelix.surahapps.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelix.surahapps.R;
import com.fennelix.surahapps.model.SpinnerModel;

import java.util.ArrayList;

/**
 * Shows each SpinnerModel as its item text followed by its colorName, as text or, when
 * textOrColor is "color", as a swatch of that colour.
 */
public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {

	private Activity context;
	private int layoutResourceId;
	private ArrayList<SpinnerModel> data;

	public SpinnerAdapter(Activity context, int layoutResourceId, ArrayList<SpinnerModel> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		// getRow reads items from this list by position, so every position the Spinner asks for
		// must lie within its size.
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	private View getRow(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// convertView is a recycled row when non-null. Inflating with attachToRoot false lets the
		// Spinner attach the row itself.
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		SpinnerModel item = data.get(position);
		((TextView) row.findViewById(R.id.spiner_item_name)).setText(item.getItemText());
		TextView itemText = (TextView) row.findViewById(R.id.spiner_item_text);
		ImageView itemColor = (ImageView) row.findViewById(R.id.spinner_item_color);
		// The comparison ignores case, so "Color" also picks the swatch. Color.parseColor throws
		// IllegalArgumentException when colorName is not a colour string such as "#FF0000".
		if (item.getTextOrColor().equalsIgnoreCase("color")) {
			itemColor.setBackgroundColor(Color.parseColor(item.getColorName()));
			itemColor.setVisibility(View.VISIBLE);
			// A recycled row may still carry the other branch's visibility, so both views are set
			// every time and only one of them shows.
			itemText.setVisibility(View.GONE);
		} else {
			itemText.setText(item.getColorName());
			itemText.setVisibility(View.VISIBLE);
			itemColor.setVisibility(View.GONE);
		}
		return row;
	}
}
