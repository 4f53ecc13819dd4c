/*
 * Set-up and driving helpers shared by the Robolectric tests. prepare must run before a lesson
 * opens: it makes bindService hand back the instance kept in service so tests can inspect its
 * player, registers each surah's raw audio with the shadow player, creates the database folder and
 * clears DBHelper's stored helper. The other methods open screens the way a user would and move
 * the main looper's clock.
 */
package com.fennelix.surahapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.activities.MainActivity;
import com.fennelix.surahapps.db.DBHelper;
import com.fennelix.surahapps.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Does the phone's part for the tests: hands the bound service's binder to bindService, gives
 * the placeholder audio a surah's length, makes the app's data folder, and moves the clock.
 */
final class Phone {

	static MediaPlayerService service;

	static void prepare() {
		Application app = RuntimeEnvironment.getApplication();
		// create runs onCreate once. This one instance answers every bind below, so the activity
		// and the tests share it.
		service = Robolectric.buildService(MediaPlayerService.class).create().get();
		Intent bind = new Intent(app, MediaPlayerService.class);
		// Robolectric returns this binder to a bindService call whose intent matches bind.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, MediaPlayerService.class), service.onBind(bind));
		for (int raw : new int[] { R.raw.surah_mulk, R.raw.surah_muzamil, R.raw.surah_rehman,
				R.raw.surah_waqiah, R.raw.surah_yaseen }) {
			// ShadowMediaPlayer has to be given media info for each data source it will play. Each
			// file gets a duration of 2200000 ms and a preparation delay of 0.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
					new ShadowMediaPlayer.MediaInfo(2200000, 0));
		}
		// Creates the app's databases folder so the database file can be made in it.
		new File("/data/data/com.fennelix.surahapps/databases").mkdirs();
		// Clears the helper held in DBHelper.dbHelper, so a helper left by an earlier test is not
		// kept.
		DBHelper.dbHelper = null;
	}

	static SharedPreferences prefs() {
		// Uses the same file name as the app, so tests seed and read the app's own settings.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
	}

	static void idle() {
		// Runs each task already due on the main looper without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		// Moves the main looper's clock forward, running delayed tasks that fall due on the way,
		// such as the recitation's steps.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Swipes the home screen to a page and presses its play button. */
	static Intent playFromHome(int page) throws Exception {
		// Each call launches a fresh home screen.
		MainActivity home = HomeTest.launch();
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(page);
		home.findViewById(R.id.surah_buton).performClick();
		// Returns only the requested intent; the caller starts it, usually with open.
		return shadowOf(home).getNextStartedActivity();
	}

	/** Presses a home screen button and starts the screen it opens. */
	static <T extends Activity> T openFromHome(int button, Class<T> screen) throws Exception {
		MainActivity home = HomeTest.launch();
		home.findViewById(button).performClick();
		// The activity is built from the intent the button requested, so it receives the same
		// extras.
		T opened = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
		idle();
		return opened;
	}

	static LessonLayoutActivity open(Intent started) {
		// setup creates, starts and resumes the lesson. Idling afterwards runs what those steps
		// posted to the main looper.
		LessonLayoutActivity lesson = Robolectric.buildActivity(LessonLayoutActivity.class, started).setup().get();
		idle();
		return lesson;
	}
}
