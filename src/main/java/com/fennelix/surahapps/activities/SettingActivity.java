/*
 * Lets the user view and change reading settings kept in one SharedPreferences file: text colour
 * and size for Arabic and for translation text, the translation language and the reciter. onCreate
 * reads each stored value, shows it in preview swatches, labels, seek bars and spinners, and only
 * then attaches listeners. After that, every change from a colour or language dialog, a spinner or
 * a seek bar writes its key straight back with commit. The selector fields remember which row each
 * dialog should open with checked. Colour choices are matched to hex codes by position in two
 * parallel arrays.
 */
package com.fennelix.surahapps.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.adapter.SpinnerAdapter;
import com.fennelix.surahapps.model.SpinnerModel;

import java.util.ArrayList;

/**
 * One instance handles every click, spinner selection and seek bar change on the screen, and each
 * callback tells its sources apart by comparing the source object with the stored view fields.
 */
public class SettingActivity extends Activity implements View.OnClickListener,AdapterView.OnItemSelectedListener,SeekBar.OnSeekBarChangeListener{

	private LinearLayout arabicTextColorLinear;
	private LinearLayout translationTextColorLinear;
	private Button homeButton;
	private LinearLayout languageLinear;
	/**
	 * colorArray and colorArrayCode are parallel, so index i names the colour whose code is at
	 * index i, for example 3 is "Purple" and "#800080". getTextColor, onCreate and the if-chains
	 * in showColorAlertDialog all depend on this order, so reordering means changing all of them
	 * together.
	 */
	private String[] colorArray = { "Black", "Red", "White","Purple", "Silver", "Green","Blue" };
	private String[] colorArrayCode={"#000000","#FF0000","#FFFFFF","#800080","#C0C0C0","#336600","#0033FF"};
	/**
	 * The order here fixes what languageSelector means (0 Arabic, 1 Arabic+English, 2 Arabic+Urdu)
	 * and matches the strings written by languageDialog and tested in onCreate.
	 */
	private String[] languageArray={"Arabic","Arabic+English","Arabic+Urdu"};
	private SharedPreferences sharedPref;
	/**
	 * Every writer reassigns this editor just before it writes, and any editor on the same
	 * preferences file commits to the same store.
	 */
	private SharedPreferences.Editor pref;
	public SeekBar arabicLanguageSeekBar;
	private boolean seekBarFlag;
	private TextView arabicTextSize;
	private TextView translationTextSize;
	private TextView languageTextView;
	/**
	 * Row indexes into colorArray or languageArray; showColorAlertDialog and languageDialog open
	 * with these rows checked and update them when the user picks one.
	 */
	public int arabicTextColorSelector=0;
	public int languageSelector=0;
	public int otherTextColorSelector=0;
	private ImageView arabicImage;
	private ImageView otherLangImage;
	public SeekBar translationLanguageSeekBar;
	private Spinner textColorSpinner;
	private Spinner textSizeSpinner; 
	private Spinner translationLanguageSpinner;
	private Spinner translationTextColorSpinner;
	private Spinner transaltionTextSizeSpinner;
	private Spinner reciterSpinner;
	private ArrayList<SpinnerModel> spinnerArray;
	private ArrayList<SpinnerModel> textSizeSpinnerArray;
	private ArrayList<SpinnerModel> translationLanguageArray;
	private ArrayList<SpinnerModel> translationTextColorArray;
	private ArrayList<SpinnerModel> translationTextSizeArray;
	private ArrayList<SpinnerModel> reciterArray;
	private SpinnerAdapter spinnerAdapter;
	private SpinnerAdapter textSizeAdapter;
	private SpinnerAdapter translationLanguageAdapter;
	private SpinnerAdapter translationTextColorAdapter;
	private SpinnerAdapter reciterAdapter;
	private SpinnerAdapter translationTextSizeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);

		/* Layout and Views */
		arabicTextColorLinear=(LinearLayout)findViewById(R.id.arabic_color_linear);
		arabicTextColorLinear.setOnClickListener(this);
		translationTextColorLinear=(LinearLayout)findViewById(R.id.translation_color_linear);
		translationTextColorLinear.setOnClickListener(this);
		languageLinear=(LinearLayout)findViewById(R.id.language_linear);
		languageLinear.setOnClickListener(this);
		homeButton=(Button)findViewById(R.id.home_setting_button);
		homeButton.setOnClickListener(this);
		arabicLanguageSeekBar=(SeekBar)findViewById(R.id.arabic_seekbar);
		arabicTextSize=(TextView)findViewById(R.id.arabic_text);
		translationLanguageSeekBar=(SeekBar)findViewById(R.id.translation_seekbar);
		translationTextSize=(TextView)findViewById(R.id.translation_text);
		languageTextView=(TextView)findViewById(R.id.language_text);
		arabicImage=(ImageView)findViewById(R.id.arabic_image);
		otherLangImage=(ImageView)findViewById(R.id.other_lang_image);
		// Values are only read through sharedPref; all writes go through the pref editor.
		sharedPref=getSharedPreferences(Constants.SHARED_PREF_NAME, Activity.MODE_PRIVATE);

		/* Populating data in views */
		String getArabicTextColour=sharedPref.getString(Constants.SHARED_PREF_TEXT_COLOR, "#000000");
		// getTextColor returns 0 for a code it doesn't know, so the index always stays inside
		// colorArrayCode and an unknown stored colour previews as black.
		int arabicTextColorPosition=getTextColor(getArabicTextColour);
		arabicTextColorSelector=arabicTextColorPosition;
		arabicImage.setBackgroundColor(Color.parseColor(colorArrayCode[arabicTextColorPosition]));

		String getOtherLanTextColour=sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#000000");
		int otherLangTextColorPosition=getTextColor(getOtherLanTextColour);
		otherTextColorSelector=otherLangTextColorPosition;
		otherLangImage.setBackgroundColor(Color.parseColor(colorArrayCode[otherLangTextColorPosition]));

		/* Seek bar progress is the text size minus 15 */
		String arabicTextSizeValue=sharedPref.getString(Constants.SHARED_PREF_TEXT_SIZE,"30");
		arabicTextSize.setText(arabicTextSizeValue);
		// parseInt throws NumberFormatException if the stored size is not a plain decimal integer.
		int arabicTextSizeValueInt=Integer.parseInt(arabicTextSizeValue);
		// For example, a stored "30" gives progress 15, and onProgressChanged adds the 15 back
		// when it shows or saves the size.
		arabicLanguageSeekBar.setProgress(arabicTextSizeValueInt-15);

		String otherLangTextSizeValue=sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE,"30");
		translationTextSize.setText(otherLangTextSizeValue);
		translationLanguageSeekBar.setProgress(Integer.parseInt(otherLangTextSizeValue)-15);

		// The comparison ignores case, and any stored value that isn't Arabic or Arabic+English
		// falls through to the Arabic+Urdu branch with index 2.
		if(sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Arabic").equalsIgnoreCase("Arabic")){
			languageTextView.setText("Arabic");
			languageSelector=0;
		}
		else if(sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Arabic").equalsIgnoreCase("Arabic+English")){
			languageTextView.setText("Arabic+English");
			languageSelector=1;
		}
		else{
			languageTextView.setText("Arabic+Urdu");
			languageSelector=2;
		}
		// These listeners are attached only after both setProgress calls above, so restoring the
		// bars doesn't go through onProgressChanged and rewrite the same sizes.
		arabicLanguageSeekBar.setOnSeekBarChangeListener(this);
		translationLanguageSeekBar.setOnSeekBarChangeListener(this);


		/*Spinner work*/
		spinnerArray=new ArrayList<SpinnerModel>();
		textSizeSpinnerArray=new ArrayList<SpinnerModel>();
		textSizeSpinnerArray=populateTextSizeArray();
		// Both colour spinners get their own list from separate populate calls, so the two
		// adapters never share one backing list.
		spinnerArray=populateTextColorArray();
		translationTextColorArray=new ArrayList<SpinnerModel>();
		translationTextColorArray=populateTextColorArray();
		translationLanguageArray=new ArrayList<SpinnerModel>();
		translationLanguageArray=populateTranslationLanguageArray();
		translationTextSizeArray=new ArrayList<SpinnerModel>();
		translationTextSizeArray=populateTranslationTextSizeArray();
		reciterArray=new ArrayList<SpinnerModel>();
		reciterArray=populateReciterArray();

		textColorSpinner=(Spinner)findViewById(R.id.text_color_spinner);
		textSizeSpinner=(Spinner)findViewById(R.id.text_size_spinner);
		translationLanguageSpinner=(Spinner)findViewById(R.id.translation_language_spinner);
		transaltionTextSizeSpinner=(Spinner)findViewById(R.id.translation_text_size_spinner);
		translationTextColorSpinner=(Spinner)findViewById(R.id.translation_color_spinner);
		reciterSpinner=(Spinner)findViewById(R.id.recitor_spinner);

		// onItemSelected looks up the chosen item by position in these same list fields, so each
		// adapter must keep wrapping the list that is stored in its field.
		spinnerAdapter=new SpinnerAdapter(this, R.layout.spiner_item, spinnerArray);
		textColorSpinner.setAdapter(spinnerAdapter);

		textSizeAdapter=new SpinnerAdapter(this, R.layout.spiner_item, textSizeSpinnerArray);
		textSizeSpinner.setAdapter(textSizeAdapter);

		translationLanguageAdapter=new SpinnerAdapter(this, R.layout.spiner_item, translationLanguageArray);
		translationLanguageSpinner.setAdapter(translationLanguageAdapter);

		translationTextColorAdapter=new SpinnerAdapter(this, R.layout.spiner_item, translationTextColorArray);
		translationTextColorSpinner.setAdapter(translationTextColorAdapter);

		translationTextSizeAdapter=new SpinnerAdapter(this, R.layout.spiner_item, translationTextSizeArray);
		transaltionTextSizeSpinner.setAdapter(translationTextSizeAdapter);

		reciterAdapter=new SpinnerAdapter(this, R.layout.spiner_item, reciterArray);
		reciterSpinner.setAdapter(reciterAdapter);

		/*
		 * Setting default values in the spinner
		 */

		String arabicTextSize=sharedPref.getString(Constants.SHARED_PREF_TEXT_SIZE,"30");
		// getSpinnerPosition falls back to row 0 when nothing matches; passing false to
		// setSelection selects the row without animating.
		int arabicTextSizePosition=getSpinnerPosition(arabicTextSize, textSizeAdapter);
		textSizeSpinner.setSelection(arabicTextSizePosition,false);

		String translationTextColor=sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#000000");
		int translationTextColorPosition=getSpinnerPosition(translationTextColor, translationTextColorAdapter);
		translationTextColorSpinner.setSelection(translationTextColorPosition,false);

		String translationTextSize=sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE,"30");
		int translationTextSizePosition=getSpinnerPosition(translationTextSize, translationTextSizeAdapter);
		transaltionTextSizeSpinner.setSelection(translationTextSizePosition,false);

		String translationLanguage=sharedPref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Arabic");
		int translationLanguagePosition=getSpinnerPosition(translationLanguage, translationLanguageAdapter);
		translationLanguageSpinner.setSelection(translationLanguagePosition,false);

		String recitor=sharedPref.getString(Constants.SHARED_PREF_RECITER, "Qari");
		int recitorPosition=getSpinnerPosition(recitor, reciterAdapter);
		reciterSpinner.setSelection(recitorPosition,false);

		String textColor=sharedPref.getString(Constants.SHARED_PREF_TEXT_COLOR, "#000000");
		textColorSpinner.setSelection(getSpinnerPosition(textColor, spinnerAdapter),false);

			// The listeners are attached after the saved selections are restored, so restoring
			// does not write back.
			textColorSpinner.setOnItemSelectedListener(this);
		textSizeSpinner.setOnItemSelectedListener(this);
		transaltionTextSizeSpinner.setOnItemSelectedListener(this);
		translationTextColorSpinner.setOnItemSelectedListener(this);
		reciterSpinner.setOnItemSelectedListener(this);
		translationLanguageSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * Shows a single-choice list of the three languages, opening with the row at languageSelector
	 * checked.
	 */
	private void languageDialog(){
		pref=getSharedPreferences(Constants.SHARED_PREF_NAME, Activity.MODE_PRIVATE).edit();
		new AlertDialog.Builder(this)
		.setTitle("Select Language")
		.setSingleChoiceItems(languageArray, languageSelector, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(which);
				languageSelector=which;
				// The value stays empty only if which were outside 0..2, and the three-row list
				// never produces that.
				String language="";

				if(which==0){
					language="Arabic";
				}
				else if (which==1){
					language="Arabic+English";
				}
				else if (which==2){
					language="Arabic+Urdu";			
				}
				languageTextView.setText(language);
				pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, language);
				// commit writes synchronously, so the new language is stored before the dialog
				// closes.
				pref.commit();

				dialog.dismiss();
			}
		})
		.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// This reads the row the list shows as checked. Tapping a row dismisses the dialog
				// at once, so on Cancel this is the row the dialog opened with.
				languageSelector=((AlertDialog)dialog).getListView().getCheckedItemPosition();	
			}
		})
		.show();
	}


	/**
	 * A dialogType of 1 targets the Arabic selector, swatch and key. Any other value targets the
	 * translation ones.
	 */
	public void showColorAlertDialog(final int dialogType){
		pref=getSharedPreferences(Constants.SHARED_PREF_NAME, Activity.MODE_PRIVATE).edit();
		int selection;
		if(dialogType==1){
			selection=arabicTextColorSelector;
		}
		else{
			selection=otherTextColorSelector;
		}
		new AlertDialog.Builder(this)
		.setTitle("Select Text Color")
		.setSingleChoiceItems(colorArray, selection, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.out.println(which);
				if(dialogType==1){
					arabicTextColorSelector=which;
				}
				else{
					otherTextColorSelector=which;
				}
				String colorCode="";
				// These if-chains map rows to the same codes as colorArrayCode, row by row.
				if(dialogType==1){			
					if(which==0){
						colorCode="#000000";
					}
					else if (which==1){
						colorCode="#FF0000";
					}
					else if (which==2){
						colorCode="#FFFFFF";			
					}
					else if (which==3){
						colorCode="#800080";			
					}
					else if (which==4){
						colorCode="#C0C0C0";			
					}
					else if (which==5){
						colorCode="#336600";			
					}
					else if (which==6){
						colorCode="#0033FF";			
					}
					// colorCode is set for rows 0 to 6, which are the only rows the seven-entry
					// list offers, so parseColor always gets a "#RRGGBB" string here.
					arabicImage.setBackgroundColor(Color.parseColor(colorCode));
					pref.putString(Constants.SHARED_PREF_TEXT_COLOR, colorCode);
					pref.commit();
				} 
				else {
					if(which==0){
						colorCode="#000000";
					}
					else if (which==1){
						colorCode="#FF0000";
					}
					else if (which==2){
						colorCode="#FFFFFF";			
					}
					else if (which==3){
						colorCode="#800080";			
					}
					else if (which==4){
						colorCode="#C0C0C0";			
					}
					else if (which==5){
						colorCode="#336600";			
					}
					else if (which==6){
						colorCode="#0033FF";			
					}
					otherLangImage.setBackgroundColor(Color.parseColor(colorCode));
					pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, colorCode);
					pref.commit();
				}
				dialog.dismiss();
			}
		})
		.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// The dialog dismisses itself on any row pick, so this normally restores the
				// selection the dialog opened with.
				int checked=((AlertDialog)dialog).getListView().getCheckedItemPosition();
				if(dialogType==1){
					arabicTextColorSelector=checked;
				}
				else{
					otherTextColorSelector=checked;
				}
			}
		})
		.show();
	}

	/**
	 * Scans the adapter in order and compares each item's getColorName with text, ignoring case;
	 * the first match wins. With no match or an empty adapter the result is 0. For example, "25"
	 * against the Arabic size list returns 2.
	 */
	public int getSpinnerPosition(String text,SpinnerAdapter adpater){
		int positionOfSpinner = 0;
		for (int i = 0, count = adpater.getCount(); i < count; i++) {
			String spinnerPosition=adpater.getItem(i).getColorName();
			if(spinnerPosition.equalsIgnoreCase(text)){
				positionOfSpinner=i;
				break;
			}
		}
		return positionOfSpinner;
	}

	/**
	 * Returns the index of color in colorArrayCode, ignoring case, so "#ff0000" gives 1. A null or
	 * unknown code gives 0, because equalsIgnoreCase returns false for null.
	 */
	public int getTextColor(String color){
		String textColor;
		int position=0;
		for( int i=0;i<colorArrayCode.length;i++){
			textColor=colorArrayCode[i];
			if(textColor.equalsIgnoreCase(color)){
				position=i;
				break;	
			}
		}
		return position;
	}

	/**
	 * Builds a new list on every call, so each spinner that uses it gets its own list.
	 */
	public ArrayList<SpinnerModel> populateTextColorArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Black", "#000000", "color"));
		spinnerArray.add(new SpinnerModel("White", "#FFFFFF", "color"));
		return spinnerArray;
	}

	/**
	 * Sizes run from 15 to 40 in steps of 5, giving positions 0 to 5.
	 */
	public ArrayList<SpinnerModel> populateTextSizeArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Text Size", "15", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "20", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "25", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "30", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "35", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "40", "text"));
		return spinnerArray;
	}

	/**
	 * The row order here differs from languageArray (English is last here), so spinner positions
	 * and languageSelector can't be swapped for each other; only the stored strings connect them.
	 */
	public ArrayList<SpinnerModel> populateTranslationLanguageArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Text Size", "Arabic", "text"));
		spinnerArray.add(new SpinnerModel("Text size", "Arabic+Urdu", "text"));
		spinnerArray.add(new SpinnerModel("Text size", "Arabic+English", "text"));
		return spinnerArray;
	}

	/**
	 * Builds the same two colour entries as populateTextColorArray.
	 */
	public ArrayList<SpinnerModel> populatePranslationTextColorArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Black", "#000000", "color"));
		spinnerArray.add(new SpinnerModel("White", "#FFFFFF", "color"));
		return spinnerArray;
	}

	/**
	 * Translation sizes run 10, 12, then 15 to 30 in steps of 5.
	 */
	public ArrayList<SpinnerModel> populateTranslationTextSizeArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Text Size", "10", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "12", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "15", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "20", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "25", "text"));
		spinnerArray.add(new SpinnerModel("Text Size", "30", "text"));
		return spinnerArray;
	}
	/**
	 * The list has a single entry, so the reciter spinner can only ever select position 0.
	 */
	public ArrayList<SpinnerModel> populateReciterArray(){
		ArrayList<SpinnerModel> spinnerArray=new ArrayList<SpinnerModel>();
		spinnerArray.add(new SpinnerModel("Recitor", "Qari", "text"));
		return spinnerArray;
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the fields set in onCreate. Type 1 opens the Arabic
		// colour dialog and type 2 the translation one.
		if(v==homeButton){
			finish();
		}
		else if(v==arabicTextColorLinear){
			showColorAlertDialog(1);
		}
		else if(v==translationTextColorLinear){
			showColorAlertDialog(2);
		}
		else if(v==languageLinear){
			languageDialog();
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the list that backs the adapter of the spinner that fired, and that
		// item's getColorName value is saved under the spinner's own key.
		pref=getSharedPreferences(Constants.SHARED_PREF_NAME, Activity.MODE_PRIVATE).edit();
		if(parent==textColorSpinner){
			pref.putString(Constants.SHARED_PREF_TEXT_COLOR, spinnerArray.get(position).getColorName());
			pref.commit();
		} 
		else if(parent==textSizeSpinner){
			pref.putString(Constants.SHARED_PREF_TEXT_SIZE, textSizeSpinnerArray.get(position).getColorName());
			pref.commit();
		}
		else if(parent==translationLanguageSpinner){
			pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, translationLanguageArray.get(position).getColorName());
			pref.commit();
		}
		else if(parent==transaltionTextSizeSpinner){
			pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, translationTextSizeArray.get(position).getColorName());
			pref.commit();
		}
		else if(parent==translationTextColorSpinner){
			pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, translationTextColorArray.get(position).getColorName());
			pref.commit();
		}
		else if(parent==reciterSpinner){
			pref.putString(Constants.SHARED_PREF_RECITER, reciterArray.get(position).getColorName());
			pref.commit();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * This runs for user drags and for setProgress calls made after the listener is attached. It
	 * saves on every step, so progress 10 is shown and stored as "25".
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		pref=getSharedPreferences(Constants.SHARED_PREF_NAME, Activity.MODE_PRIVATE).edit();
		if(seekBar==arabicLanguageSeekBar){
			arabicTextSize.setText(Integer.toString(progress+15));
			pref.putString(Constants.SHARED_PREF_TEXT_SIZE,Integer.toString(progress+15));
			pref.commit();
		}
		// A seekBar can match only one of the two fields, so at most one branch writes.
		if(seekBar==translationLanguageSeekBar){
			translationTextSize.setText(Integer.toString(progress+15));
			pref.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE,Integer.toString(progress+15));
			pref.commit();
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
