/*
 * Renders one row per verse from parallel string lists, always showing the main text with its
 * index appended. A display mode fixed at construction shows one translation line or none. The
 * three constructors differ only in which translation lists they keep, and each reads sizes and
 * colours from the app's private preferences once, so later preference changes show only in a new
 * adapter. getView reads every list at the same position, so each list the chosen mode uses must
 * be at least as long as the main list. setSelectedItem marks one position for a highlight
 * background.
 */
package com.fennelix.surahapps.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.utility.CustomFont;

import java.util.ArrayList;

public class LessonListAdapter extends ArrayAdapter<String> {

	private Context context;
	private int layoutResourceId;
	private ArrayList<String> arabicDataList;
	private SharedPreferences pref;
	private String arabicColor, englishColor, urduColor;
	private int arabicTextSize, englishTextSize, urduTextSize;
	/**
	 * Position drawn with the highlight colour; it starts at 0, so the first row is highlighted
	 * until setSelectedItem is called.
	 */
	private int selectedItem;
	/**
	 * Display mode: 0 shows only the main text, 1 adds the English line and 2 adds the Urdu line;
	 * any other value sets no text at all.
	 */
	private int toggleStateNumber = 0;
	private ArrayList<String> englishDataList;
	private ArrayList<String> urduDataList;
	private ArrayList<String> ayutIndexList;

	// LessonListAdapter for only arabic
	public LessonListAdapter(Context context, int layoutResourceId,
			ArrayList<String> arabicDataList,
			ArrayList<String> ayutIndexList,int toggleStateNumber) {
		super(context, layoutResourceId, arabicDataList);

		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.arabicDataList = arabicDataList;
		this.ayutIndexList = ayutIndexList;

		// CONGIRGURE COLOR, TEXTSIZE FOR ARABIC TEXT
		this.toggleStateNumber = toggleStateNumber;
		pref = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		// Sizes are stored as strings with "30" as the fallback. A stored value that is not a
		// plain integer makes parseInt throw NumberFormatException during construction.
		String arabicTextSize = pref.getString(
				Constants.SHARED_PREF_TEXT_SIZE, "30");
		this.arabicTextSize = Integer.parseInt(arabicTextSize);

		String otherlanguageSize = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, "30");
		urduTextSize = Integer.parseInt(otherlanguageSize);
		// Both translation lines share one size and one colour.
		englishTextSize = urduTextSize;

		// Colours stay as strings and go through Color.parseColor at bind time, so a malformed
		// stored colour fails in getView, not here; the default is opaque black.
		String colorName = pref.getString(Constants.SHARED_PREF_TEXT_COLOR,
				"#000000");
		arabicColor = colorName;

		// COLOR FOR URDU AND ENGLISH
		String otherLangColorName = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#000000");
		urduColor = otherLangColorName;
		englishColor = urduColor;

		// setting ayah number in list
		this.ayutIndexList = ayutIndexList;
	}

	// LessonListAdapter for arabic with english
	public LessonListAdapter(Context context, int layoutResourceId,
			ArrayList<String> arabicDataList,
			ArrayList<String> englishDataList,
			ArrayList<String> ayutIndexList, int toggleStateNumber) {
		// This constructor keeps no Urdu list, and mode 2 reads urduDataList in getView, so that
		// mode needs the constructor that takes urduDataList.
		super(context, layoutResourceId, arabicDataList);

		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.arabicDataList = arabicDataList;
		this.englishDataList = englishDataList;
		this.ayutIndexList = ayutIndexList;

		// CONGIRGURE COLOR, TEXTSIZE FOR ARABIC TEXT
		this.toggleStateNumber = toggleStateNumber;
		pref = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		String arabicTextSize = pref.getString(
				Constants.SHARED_PREF_TEXT_SIZE, "30");
		this.arabicTextSize = Integer.parseInt(arabicTextSize);

		// CONGIRGURE TEXTSIZE FOR TRANSLATION TEXT
		String otherlanguageSize = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, "30");
		urduTextSize = Integer.parseInt(otherlanguageSize);
		englishTextSize = urduTextSize;

		String colorName = pref.getString(Constants.SHARED_PREF_TEXT_COLOR,
				"#000000");
		arabicColor = colorName;

		// COLOR FOR URDU AND ENGLISH
		String otherLangColorName = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#000000");
		urduColor = otherLangColorName;
		englishColor = urduColor;

		// setting ayah number in list
		this.ayutIndexList = ayutIndexList;
	}

	// LessonListAdapter for arabic with english and urdu
	public LessonListAdapter(Context context, int layoutResourceId,
			ArrayList<String> arabicDataList,
			ArrayList<String> englishDataList,
			ArrayList<String> urduDataList, ArrayList<String> ayutIndexList, int toggleStateNumber) {
		// Stores every list, so all three modes have data to bind.
		super(context, layoutResourceId, arabicDataList);

		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.arabicDataList = arabicDataList;
		this.englishDataList = englishDataList;
		this.urduDataList = urduDataList;
		this.ayutIndexList = ayutIndexList;

		// CONGIRGURE COLOR, TEXTSIZE FOR ARABIC TEXT
		this.toggleStateNumber = toggleStateNumber;
		pref = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		String arabicTextSize = pref.getString(
				Constants.SHARED_PREF_TEXT_SIZE, "30");
		this.arabicTextSize = Integer.parseInt(arabicTextSize);

		// CONGIRGURE TEXTSIZE FOR TRANSLATION TEXT
		String otherlanguageSize = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, "30");
		urduTextSize = Integer.parseInt(otherlanguageSize);
		englishTextSize = urduTextSize;

		String colorName = pref.getString(Constants.SHARED_PREF_TEXT_COLOR,
				"#000000");
		arabicColor = colorName;

		// COLOR FOR URDU AND ENGLISH
		String otherLangColorName = pref.getString(
				Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#000000");
		urduColor = otherLangColorName;
		englishColor = urduColor;

		// setting ayah number in list
		this.ayutIndexList = ayutIndexList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row comes back with its old state, so each branch below resets every view it
		// shares with the others; that is why unused translation views are set GONE explicitly.
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
		}

		// SETTING ARABIC ANYAH AND TEXT COLOR AND TEXT SIZE
		if (toggleStateNumber == 0 && arabicDataList != null) {
			CustomFont arabicText = (CustomFont) convertView
					.findViewById(R.id.arabic_text);
			arabicText.setText(arabicDataList.get(position)
					+ ayutIndexList.get(position));// adding ayah number/index
													// into textview
			arabicText.setTextColor(Color.parseColor(arabicColor));
			// The int overload widens to setTextSize(float), which uses scaled-pixel units, so the
			// stored number is read as sp.
			arabicText.setTextSize(arabicTextSize);

			TextView englishText = (TextView) convertView
					.findViewById(R.id.english_text);

			// setting visibilty gone for widget
			englishText.setVisibility(View.GONE);

			CustomFont urduText = (CustomFont) convertView
					.findViewById(R.id.urdu_text);

			// setting visibilty gone for widget
			urduText.setVisibility(View.GONE);
		} else if (toggleStateNumber == 1 && arabicDataList != null) {

			// In mode 1 the English view is made visible and styled with the shared translation
			// colour and size, while the Urdu view is hidden.
			CustomFont arabicText = (CustomFont) convertView
					.findViewById(R.id.arabic_text);
			arabicText.setText(arabicDataList.get(position)
					+ ayutIndexList.get(position));// adding ayah number/index
													// into textview
			arabicText.setTextColor(Color.parseColor(arabicColor));
			arabicText.setTextSize(arabicTextSize);

			TextView englishText = (TextView) convertView
					.findViewById(R.id.english_text);

			// setting visibilty visible for widget
			englishText.setVisibility(View.VISIBLE);
			englishText.setTextColor(Color.parseColor(englishColor));
			englishText.setTextSize(englishTextSize);

			englishText.setText(englishDataList.get(position));

			CustomFont urduText = (CustomFont) convertView
					.findViewById(R.id.urdu_text);

			// setting visibilty gone for widget
			urduText.setVisibility(View.GONE);

		} else if (toggleStateNumber == 2 && arabicDataList != null) {
			// Mode 2 mirrors mode 1, with the Urdu view shown and the English view hidden.
			CustomFont arabicText = (CustomFont) convertView
					.findViewById(R.id.arabic_text);
			arabicText.setText(arabicDataList.get(position)
					+ ayutIndexList.get(position));// adding ayah number/index
													// into textview
			arabicText.setTextColor(Color.parseColor(arabicColor));
			arabicText.setTextSize(arabicTextSize);

			TextView englishText = (TextView) convertView
					.findViewById(R.id.english_text);

			// setting visibilty gone for widget
			englishText.setVisibility(View.GONE);

			CustomFont urduText = (CustomFont) convertView
					.findViewById(R.id.urdu_text);

			// setting visibilty visible for widget
			urduText.setVisibility(View.VISIBLE);
			urduText.setText(urduDataList.get(position));
			urduText.setTextColor(Color.parseColor(urduColor));
			urduText.setTextSize(urduTextSize);
		}

		// The background is set in both branches because rows are recycled; without the else, a
		// reused row that was once highlighted would stay highlighted.
		if (position == selectedItem) {
			LinearLayout listItem = (LinearLayout) convertView.findViewById(R.id.list_item);
			listItem.setBackgroundColor(Color.parseColor("#DBBD73"));
		} else {
			LinearLayout listItem = (LinearLayout) convertView.findViewById(R.id.list_item);
			listItem.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	/**
	 * Only stores the position. Rows already on screen keep their old background until the list
	 * redraws them, for example after notifyDataSetChanged.
	 */
	public void setSelectedItem(int position) {
		selectedItem = position;
	}
}
