/*
 * Robolectric tests of the favourites screen, reached through the home screen's favourites button.
 * Each test runs Phone.prepare, writes favourites straight through DBHelper, and then checks the
 * list's rows, what tapping and long-pressing a row do, that stored favourites survive dropping
 * the helper, and that the home button closes the screen.
 */
package com.fennelix.surahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.activities.FavoriteAyahActivity;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.db.DBHelper;
import com.fennelix.surahapps.model.FavouriteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@Before
	public void setUp() {
		Phone.prepare();
	}

	private static void save(String surahName, int ayahIndex) {
		FavouriteModel item = new FavouriteModel();
		item.setSurahName(surahName);
		item.setAyahIndex(ayahIndex);
		// Favourites are written before the screen opens, so the list must load them when it is
		// created.
		DBHelper.getInstance(RuntimeEnvironment.getApplication()).insertFavAyah(item);
	}

	private static FavoriteAyahActivity openFavourites() throws Exception {
		return Phone.openFromHome(R.id.fav_button, FavoriteAyahActivity.class);
	}

	private static ListView list(FavoriteAyahActivity favourites) {
		return (ListView) favourites.findViewById(R.id.fav_list);
	}

	private static String label(FavoriteAyahActivity favourites, int position) {
		ListView list = list(favourites);
		// Builds a new row from the adapter with no recycled view, so the label can be read at any
		// position whether or not the list has laid that row out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.fav_item_text))
				.getText().toString();
	}

	/** Holds a finger on a row past the long press timeout, then lifts it. */
	private static void longPress(ListView list, int position) {
		// getChildAt counts only laid-out rows, so the adapter position is shifted by the first
		// visible position. The row must be on screen.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moving the main looper's clock past the long-press timeout plus the tap timeout lets the
		// pending long press fire before the finger lifts. A shorter wait would register a plain
		// tap.
		Phone.idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout());
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Phone.idle();
	}

	@Test
	public void tapOpensThatSurahsLessonAtSavedAyah() throws Exception {
		save("Surah Mulk", 30);
		save("Surah Rehman", 12);
		FavoriteAyahActivity favourites = openFavourites();
		assertEquals(2, list(favourites).getAdapter().getCount());
		// Rows keep the order in which they were saved. The first label is checked in full, and
		// the second only for its ayah number at the end.
		assertEquals("\u0633\u0648\u0631\u0629 \u0627\u0644\u0645\u0644\u06a9: \u0622\u06cc\u0647 \u0646\u0645\u0628\u0631: 30", label(favourites, 0));
		assertTrue(label(favourites, 1).endsWith(": 12"));

		shadowOf(list(favourites)).performItemClick(0);
		// The favourites screen only requests the lesson. Phone.open then starts the lesson from
		// that intent so its state can be checked.
		Intent started = shadowOf(favourites).getNextStartedActivity();
		LessonLayoutActivity lesson = Phone.open(started);
		// The saved surah name decides which text file the lesson loads. The saved ayah index
		// becomes the player's item position and the highlighted row: 30 for the first row and 12
		// for the second.
		assertEquals("mulk_arabic.txt", Phone.prefs().getString(Constants.SHARED_PREF_ARABIC_FILE, null));
		assertEquals(R.drawable.al_mulak,
				HomeTest.resId(lesson.findViewById(R.id.surah_name_text_ayah).getBackground()));
		assertEquals(30, Phone.service.getItemPosition());
		assertEquals(0xFFDBBD73, LessonTest.highlight(lesson, 30));

		shadowOf(list(favourites)).performItemClick(1);
		Phone.open(shadowOf(favourites).getNextStartedActivity());
		assertEquals("rehman_arabic.txt", Phone.prefs().getString(Constants.SHARED_PREF_ARABIC_FILE, null));
		assertEquals(12, Phone.service.getItemPosition());
	}

	@Test
	public void longPressConfirmedDeletesAndDecliningKeeps() throws Exception {
		save("Surah Yaseen", 3);
		save("Surah Waqia", 4);
		FavoriteAyahActivity favourites = openFavourites();
		ListView list = list(favourites);
		longPress(list, 0);
		// A long press must ask for confirmation rather than open a lesson, so no activity has
		// been requested yet.
		assertNull(shadowOf(favourites).getNextStartedActivity());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertEquals(2, DBHelper.getInstance(favourites).getAllFavAyah().size());

		longPress(list, 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(1, list(favourites).getAdapter().getCount());
		assertEquals("Surah Waqia", DBHelper.getInstance(favourites).getAllFavAyah().get(0).getSurahName());
	}

	@Test
	public void savedFavouritesOutliveTheProcess() throws Exception {
		save("Surah Mulk", 2);
		// Drops the helper kept in DBHelper.dbHelper, as a restart of the process would. The count
		// read next must then come from what insertFavAyah stored.
		DBHelper.dbHelper = null;
		assertEquals(1, DBHelper.getInstance(RuntimeEnvironment.getApplication()).getAllFavAyah().size());
	}

	@Test
	public void homeButtonReturns() throws Exception {
		FavoriteAyahActivity favourites = openFavourites();
		favourites.findViewById(R.id.home_fav_button).performClick();
		assertTrue(favourites.isFinishing());
	}
}
