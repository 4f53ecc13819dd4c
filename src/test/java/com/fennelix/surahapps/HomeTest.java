/*
 * Robolectric tests of the home screen. launch starts whichever activity the manifest gives the
 * launcher and expects it to be MainActivity. The tests check the five surah pages and their dots,
 * what the play button stores in shared preferences before the lesson opens, the share chooser,
 * and the other-apps dialog. resId is also used by the other test classes to compare a drawable
 * with the resource it was made from.
 */
package com.fennelix.surahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Starts the activity the manifest names for the launcher, as the phone does. */
	static MainActivity launch() throws Exception {
		// Asks the package manager, as the launcher would, so a change of launcher activity in the
		// manifest shows up here. The cast at the end fails if that activity is not MainActivity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fennelix.surahapps");
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, and idling then runs whatever those steps posted to
		// the main looper.
		Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
		Phone.idle();
		return (MainActivity) activity;
	}

	static int resId(android.graphics.drawable.Drawable drawable) {
		// Robolectric records the resource id each drawable was inflated from, and the tests
		// compare it with R.drawable ids.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void startShowsFivePagesWithIconsAndDotFollowsPage() throws Exception {
		MainActivity home = launch();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		int[] icons = { R.drawable.surrah_yaseen, R.drawable.surrah_al_rehman, R.drawable.surrah_al_waqiah,
				R.drawable.surrah_al_mulak, R.drawable.surrah_al_muzamil };
		assertEquals(5, pager.getAdapter().getCount());
		// Each page's fragment must already have a view, with its icon in page order: Yaseen,
		// Rehman, Waqiah, Mulk, Muzamil.
		for (int i = 0; i < 5; i++) {
			ImageView icon = (ImageView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
					.getItem(i).getView().findViewById(R.id.surah_icon);
			assertEquals(icons[i], resId(icon.getDrawable()));
		}
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.dots_layout);
		// For pages 0 and 3, only the dot at the current page shows slider_02 and each other dot
		// shows slider_01, so the dots follow setCurrentItem.
		for (int page : new int[] { 0, 3 }) {
			pager.setCurrentItem(page);
			for (int i = 0; i < 5; i++) {
				assertEquals(i == page ? R.drawable.slider_02 : R.drawable.slider_01,
						resId(dots.getChildAt(i).getBackground()));
			}
		}
	}

	@Test
	public void playButtonStoresCurrentPagesSurahAndOpensItsLesson() throws Exception {
		// A stale audio index of 9 is stored first, to show that pressing play resets it to 0 for
		// the new surah.
		Phone.prefs().edit().putInt(Constants.SHARED_PREF_AUDIO_INDEX, 9).commit();
		// Pressing play on page 4 must store all five Muzamil file names, the audio name value 2
		// and surah position 4 before the lesson starts.
		Intent started = Phone.playFromHome(4);
		SharedPreferences prefs = Phone.prefs();
		assertEquals(LessonLayoutActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("AlMuzamil-arabic.txt", prefs.getString(Constants.SHARED_PREF_ARABIC_FILE, null));
		assertEquals("Almuzmil-english.txt", prefs.getString(Constants.SHARED_PREF_ENGLISH_FILE, null));
		assertEquals("AlMuzamil-urdu.txt", prefs.getString(Constants.SHARED_PREF_URDU_FILE, null));
		assertEquals("surah_muzzamil_pointer.txt", prefs.getString(Constants.SHARED_PREF_POINTER_FILE, null));
		assertEquals("AlMuzamil_ayut_index.txt", prefs.getString(Constants.SHARED_PREF_AYUT_FILE, null));
		assertEquals(2, prefs.getInt(Constants.SHARED_PREF_AUDIO_NAME, -1));
		assertEquals(4, prefs.getInt(Constants.SHARED_PREF_SURAH_POSITION, -1));
		assertEquals(0, prefs.getInt(Constants.SHARED_PREF_AUDIO_INDEX, -1));

		// A second press, this time on page 2, overwrites those values with Waqiya's, so the
		// stored surah follows the current page.
		Phone.playFromHome(2);
		assertEquals("waqiya-arabic.txt", prefs.getString(Constants.SHARED_PREF_ARABIC_FILE, null));
		assertEquals(5, prefs.getInt(Constants.SHARED_PREF_AUDIO_NAME, -1));
		assertEquals(2, prefs.getInt(Constants.SHARED_PREF_SURAH_POSITION, -1));
	}

	@Test
	public void shareOpensChooserWithShareText() throws Exception {
		MainActivity home = launch();
		home.findViewById(R.id.share_btn).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's text must
		// carry the app's package id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.fennelix.surahapps"));
	}

	@Test
	public void otherAppsOpensStoreOrLaunchesInstalledSurah() throws Exception {
		MainActivity home = launch();
		home.findViewById(R.id.other_apps_btn).performClick();
		// While that package is not installed, choosing it opens its store page and leaves the
		// home screen running.
		ShadowDialog.getLatestDialog().findViewById(R.id.surah_mulk_linear).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fennelix.machoapps.mulk", store.getDataString());
		assertFalse(home.isFinishing());

		PackageInfo yaseen = new PackageInfo();
		yaseen.packageName = "com.fennelix.machoapps.yaseen";
		// Installing a package in the shadow package manager makes it present. Choosing it must
		// then start an intent with the given action and close the home screen.
		shadowOf(home.getPackageManager()).installPackage(yaseen);
		home.findViewById(R.id.other_apps_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.surah_yaseen_linear).performClick();
		assertEquals("com.fennelix.surahyaseen", shadowOf(home).getNextStartedActivity().getAction());
		assertTrue(home.isFinishing());
	}
}
