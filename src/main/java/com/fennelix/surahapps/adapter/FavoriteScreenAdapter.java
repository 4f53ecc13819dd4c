/*
 * Binds each saved favourite to a row of the fav_screen_item layout, reusing a recycled row when
 * one is passed in and otherwise inflating a new one. The row shows a fixed escaped label chosen
 * by the favourite's surah name, followed by its stored ayah index.
 */
package com.fennelix.surahapps.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennelix.surahapps.R;
import com.fennelix.surahapps.model.FavouriteModel;

import java.util.ArrayList;

public class FavoriteScreenAdapter extends ArrayAdapter<FavouriteModel> {

	ArrayList<FavouriteModel> data = null;
	private Activity context;

	public FavoriteScreenAdapter(Activity context, int resource, ArrayList<FavouriteModel> data) {
		super(context, resource, data);
		this.context = context;
		this.data = data;
		
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.fav_screen_item, parent, false);
		}

		// The list passed to the constructor is read directly, so position must be below its size;
		// a null entry returns the row untouched.
		FavouriteModel item = data.get(position);
		if (item != null) {
			TextView favItemText = (TextView) row
					.findViewById(R.id.fav_item_text);
			

			// Names are matched against five fixed names, ignoring case. A name matching none sets
			// no text, so a recycled row keeps whatever it showed before.
			if (item.getSurahName().equalsIgnoreCase("Surah Yaseen")) {
				favItemText.setText("\u0633\u0648\u0631\u0629 \u06cc\u0633: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: "+item.getAyahIndex());
			}else if (item.getSurahName().equalsIgnoreCase("Surah Waqia")) {
				favItemText.setText("\u0633\u0648\u0631\u0629 \u0648\u0627\u0642\u0639\u06c1: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: "+item.getAyahIndex());
			}else if (item.getSurahName().equalsIgnoreCase("Surah Muzamil")) {
				favItemText.setText("\u0633\u0648\u0631\u0629 \u0645\u0632\u0645\u0644: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: "+item.getAyahIndex());
			}else if (item.getSurahName().equalsIgnoreCase("Surah Mulk")) {
				favItemText.setText("\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u0644\u06a9: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: "+item.getAyahIndex());
			}else if (item.getSurahName().equalsIgnoreCase("Surah Rehman")) {
				favItemText.setText("\u0633\u0648\u0631\u0629 \u0627\u0644\u0631\u062d\u0645\u0646: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: "+item.getAyahIndex());
			}
				
		}

		return row;
	}
}
