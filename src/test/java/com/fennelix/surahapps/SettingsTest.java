/*
 * Robolectric tests of the settings screen, opened from the home screen's settings button. One
 * test drives each control (spinners, list dialogs and seek bars), checks the value saved to
 * shared preferences at once, then checks what a reopened screen shows. Another stores values
 * outside the offered choices and checks which entries are shown while the stored strings stay
 * unchanged. The last test checks the home button.
 */
package com.fennelix.surahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static SettingActivity openSettings() throws Exception {
		return Phone.openFromHome(R.id.setting_btn, SettingActivity.class);
	}

	private static void pick(SettingActivity settings, int row, int item) {
		settings.findViewById(row).performClick();
		// Opens the row's list dialog and clicks the item at that index, as a user choosing from
		// it.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Phone.idle();
	}

	private static void select(SettingActivity settings, int spinner, int position) {
		((Spinner) settings.findViewById(spinner)).setSelection(position);
		Phone.idle();
	}

	private static String saved(String key) {
		return Phone.prefs().getString(key, null);
	}

	private static int color(SettingActivity settings, int image) {
		// The colour previews are plain ColorDrawable backgrounds.
		return ((ColorDrawable) settings.findViewById(image).getBackground()).getColor();
	}

	private static String text(SettingActivity settings, int view) {
		return ((TextView) settings.findViewById(view)).getText().toString();
	}

	@Test
	public void everyControlSavesAtOnceAndReopeningShowsIt() throws Exception {
		SettingActivity settings = openSettings();
		select(settings, R.id.text_color_spinner, 1);
		assertEquals("#FFFFFF", saved(Constants.SHARED_PREF_TEXT_COLOR));
		pick(settings, R.id.arabic_color_linear, 1);
		// The dialog and the text colour spinner write the same key, and the later choice wins:
		// red here.
		assertEquals("#FF0000", saved(Constants.SHARED_PREF_TEXT_COLOR));
		pick(settings, R.id.translation_color_linear, 5);
		assertEquals("#336600", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR));
		pick(settings, R.id.language_linear, 1);
		// The dialog both saves the language and shows it on its row.
		assertEquals("Arabic+English", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE));
		assertEquals("Arabic+English", text(settings, R.id.language_text));
		((SeekBar) settings.findViewById(R.id.arabic_seekbar)).setProgress(20);
		assertEquals("35", saved(Constants.SHARED_PREF_TEXT_SIZE));
		assertEquals("35", text(settings, R.id.arabic_text));
		((SeekBar) settings.findViewById(R.id.translation_seekbar)).setProgress(5);
		assertEquals("20", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE));
		// The size spinner writes the same key as the seek bar, replacing "35" with "25".
		select(settings, R.id.text_size_spinner, 2);
		assertEquals("25", saved(Constants.SHARED_PREF_TEXT_SIZE));
		select(settings, R.id.translation_text_size_spinner, 4);
		assertEquals("25", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE));
		select(settings, R.id.translation_color_spinner, 1);
		assertEquals("#FFFFFF", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR));
		// The language spinner overwrites the dialog's Arabic+English with Arabic+Urdu.
		select(settings, R.id.translation_language_spinner, 1);
		assertEquals("Arabic+Urdu", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE));
		select(settings, R.id.recitor_spinner, 0);
		assertEquals("Qari", Phone.prefs().getString(Constants.SHARED_PREF_RECITER, "Qari"));

		// The reopened screen must show the last saved value of each key: red Arabic colour, white
		// translation colour, Arabic+Urdu and size 25. The Arabic seek bar sits at 25 - 15 = 10.
		settings = openSettings();
		assertEquals(0xFFFF0000, color(settings, R.id.arabic_image));
		assertEquals(0xFFFFFFFF, color(settings, R.id.other_lang_image));
		assertEquals("Arabic+Urdu", text(settings, R.id.language_text));
		assertEquals("25", text(settings, R.id.arabic_text));
		assertEquals(10, ((SeekBar) settings.findViewById(R.id.arabic_seekbar)).getProgress());
		assertEquals(2, ((Spinner) settings.findViewById(R.id.text_size_spinner)).getSelectedItemPosition());
		assertEquals(4, ((Spinner) settings.findViewById(R.id.translation_text_size_spinner)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) settings.findViewById(R.id.translation_color_spinner)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) settings.findViewById(R.id.translation_language_spinner)).getSelectedItemPosition());
		assertEquals("#FF0000", saved(Constants.SHARED_PREF_TEXT_COLOR));
	}

	@Test
	public void unlistedSavedValuesFallBackToFirstEntries() throws Exception {
		// #123456 and "33" are not among the offered choices, "10" maps to a negative seek bar
		// progress, and "Klingon" is not a language the screen offers.
		Phone.prefs().edit().putString(Constants.SHARED_PREF_TEXT_COLOR, "#123456")
				.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, "10").putString(Constants.SHARED_PREF_TEXT_SIZE, "33")
				.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Klingon").commit();
		SettingActivity settings = openSettings();
		// An unmatched colour shows the first entry's black, and an unmatched size selects the
		// first spinner entry. The size "10" is still shown as text while its seek bar rests at 0,
		// and the unknown language shows Arabic+Urdu.
		assertEquals(0xFF000000, color(settings, R.id.arabic_image));
		assertEquals("10", text(settings, R.id.translation_text));
		assertEquals(0, ((SeekBar) settings.findViewById(R.id.translation_seekbar)).getProgress());
		assertEquals(0, ((Spinner) settings.findViewById(R.id.text_size_spinner)).getSelectedItemPosition());
		assertEquals("Arabic+Urdu", text(settings, R.id.language_text));
		// Opening the screen leaves the stored strings as they were.
		assertEquals("33", saved(Constants.SHARED_PREF_TEXT_SIZE));
		assertEquals("10", saved(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE));
	}

	@Test
	public void homeButtonReturns() throws Exception {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.home_setting_button).performClick();
		assertTrue(settings.isFinishing());
	}
}
