/*
 * Robolectric tests of the lesson screen, each opened through Phone.playFromHome and Phone.open
 * after Phone.prepare has bound the tests' MediaPlayerService instance. They check which text
 * columns show and how saved settings style them, and how recitation steps one ayah at a time,
 * highlighting the row and saving its index. They also cover the notification, tapping, pausing
 * and long-press favourites, and check that the home button stops everything. The helpers build
 * fresh rows from the adapter so any position can be inspected.
 */
package com.fennelix.surahapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.db.DBHelper;
import com.fennelix.surahapps.model.FavouriteModel;
import com.fennelix.surahapps.service.MediaPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	/** Muzamil, page 4: 20 slices, each before the last 347106 / 19 ms long. */
	private static final int MUZAMIL = 4;
	/**
	 * 347106 / 19 = 18268.7, rounded to 18269. Small multiples such as 2 or 5 land on the start of
	 * a slice within the 50 ms tolerance used for player positions.
	 */
	private static final long SLICE = 18269;

	@Before
	public void setUp() {
		Phone.prepare();
	}

	private static ListView list(LessonLayoutActivity lesson) {
		return (ListView) lesson.findViewById(R.id.lesson_list);
	}

	private static View row(LessonLayoutActivity lesson, int position) {
		ListView list = list(lesson);
		return list.getAdapter().getView(position, null, list);
	}

	static int highlight(LessonLayoutActivity lesson, int position) {
		// Each row's background is a ColorDrawable. The tests expect 0xFFDBBD73 on the current row
		// and 0 on a row that is not current.
		return ((ColorDrawable) row(lesson, position).findViewById(R.id.list_item).getBackground()).getColor();
	}

	private static Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the notification posted with id 1, which is null once it has been cancelled.
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void lessonListsEveryLineWithTranslationInSettingsStyle() throws Exception {
		// Settings are stored before the lesson opens, because the screen reads them when it
		// builds its rows.
		Phone.prefs().edit().putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Arabic+Urdu")
				.putString(Constants.SHARED_PREF_TEXT_SIZE, "25").putString(Constants.SHARED_PREF_TEXT_COLOR, "#FF0000")
				.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_SIZE, "15")
				.putString(Constants.SHARED_PREF_TRANSLATION_TEXT_COLOR, "#336600").commit();
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(1));

		// Page 1 is Rehman, whose text has 80 lines. The last row is at position 79 and is
		// numbered 80.
		assertEquals(80, list(lesson).getAdapter().getCount());
		View row = row(lesson, 79);
		TextView arabic = (TextView) row.findViewById(R.id.arabic_text);
		TextView urdu = (TextView) row.findViewById(R.id.urdu_text);
		assertEquals("Rehman 80 (Arabic) (80)", arabic.getText().toString());
		assertEquals(0xFFFF0000, arabic.getCurrentTextColor());
		assertEquals(25f, arabic.getTextSize(), 0.01);
		assertEquals("Rehman 80 (Urdu)", urdu.getText().toString());
		assertEquals(0xFF336600, urdu.getCurrentTextColor());
		assertEquals(15f, urdu.getTextSize(), 0.01);
		// With Arabic+Urdu chosen, the English column is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.english_text).getVisibility());
		assertEquals(R.drawable.al_rehman,
				HomeTest.resId(lesson.findViewById(R.id.surah_name_text_ayah).getBackground()));
		// On opening, the first row is highlighted and the second is not.
		assertEquals(0xFFDBBD73, highlight(lesson, 0));
		assertEquals(0, highlight(lesson, 1));
	}

	@Test
	public void eachLanguageShowsOnlyItsColumns() throws Exception {
		// The lowercase value still shows English, so the language match ignores case.
		Phone.prefs().edit().putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "arabic+english").commit();
		View row = row(Phone.open(Phone.playFromHome(0)), 0);
		assertEquals("Yaseen 1 (English)", ((TextView) row.findViewById(R.id.english_text)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.urdu_text).getVisibility());

		// With Arabic alone, both translation columns are hidden.
		Phone.prefs().edit().putString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE, "Arabic").commit();
		row = row(Phone.open(Phone.playFromHome(0)), 0);
		assertEquals("Yaseen 1 (Arabic) (1)", ((TextView) row.findViewById(R.id.arabic_text)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.english_text).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.urdu_text).getVisibility());
	}

	@Test
	public void recitationPlaysSlicesInTurnUnderNotificationAndClosesAfterLast() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(MUZAMIL));
		Notification shown = notification();
		// Playback starts when the lesson opens, under an ongoing notification titled with the
		// surah. Tapping the notification leads back to the lesson screen.
		assertEquals("Surah Muzamil", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(LessonLayoutActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(Phone.service.getmPlayer().isPlaying());
		assertEquals(0, Phone.service.getmPlayer().getCurrentPosition());

		// After one slice, recitation moves to ayah 1. The index saved in preferences, the
		// highlighted row and the player position all follow.
		Phone.idleFor(SLICE);
		assertEquals(1, Phone.prefs().getInt(Constants.SHARED_PREF_AUDIO_INDEX, -1));
		assertEquals(0xFFDBBD73, highlight(lesson, 1));
		assertEquals(18269, Phone.service.getmPlayer().getCurrentPosition(), 50);
		assertFalse(lesson.isFinishing());

		// After this further wait, the index stays on the last ayah, 19, the activity is finishing
		// and the notification is gone.
		Phone.idleFor(524891);
		assertEquals(19, Phone.prefs().getInt(Constants.SHARED_PREF_AUDIO_INDEX, -1));
		assertTrue(lesson.isFinishing());
		assertNull(notification());

		// Reopening from the notification's saved tap intent brings back Muzamil and highlights
		// the saved index 19, not the first row.
		LessonLayoutActivity reopened = Phone.open(tap);
		assertEquals(R.drawable.al_muzamil,
				HomeTest.resId(reopened.findViewById(R.id.surah_name_text_ayah).getBackground()));
		assertEquals(0xFFDBBD73, highlight(reopened, 19));
	}

	@Test
	public void tappingRowPlaysFromItAndWhilePausedOnlyMovesHighlight() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(MUZAMIL));
		// Tapping a row while playing seeks to that slice: 5 * 18269 = 91345 ms, within 50 ms.
		shadowOf(list(lesson)).performItemClick(5);
		Phone.idle();
		assertEquals(5, Phone.prefs().getInt(Constants.SHARED_PREF_AUDIO_INDEX, -1));
		assertEquals(0xFFDBBD73, highlight(lesson, 5));
		assertEquals(5 * SLICE, Phone.service.getmPlayer().getCurrentPosition(), 50);

		// The volume button pauses and releases the player. A tap after that only moves the
		// highlight and the saved index, and playback stays stopped.
		lesson.findViewById(R.id.volume_button).performClick();
		shadowOf(list(lesson)).performItemClick(2);
		Phone.idle();
		assertEquals(2, Phone.prefs().getInt(Constants.SHARED_PREF_AUDIO_INDEX, -1));
		assertEquals(0xFFDBBD73, highlight(lesson, 2));
		assertNull(Phone.service.getmPlayer());
	}

	@Test
	public void leavingTheLastSliceCancelsItsClosing() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(MUZAMIL));
		// Jumping to the last slice and then back to the first must cancel the closing scheduled
		// for the last slice, so after the wait the activity is still open and playing.
		shadowOf(list(lesson)).performItemClick(19);
		Phone.idle();
		shadowOf(list(lesson)).performItemClick(0);
		Phone.idleFor(524891 - 347106);
		assertFalse(lesson.isFinishing());
		assertTrue(Phone.service.getmPlayer().isPlaying());

		shadowOf(list(lesson)).performItemClick(19);
		Phone.idle();
		// Pausing on the last slice must likewise cancel its closing.
		lesson.findViewById(R.id.volume_button).performClick();
		Phone.idleFor(524891 - 347106);
		assertFalse(lesson.isFinishing());
	}

	@Test
	public void volumeButtonPausesThenResumesFromSavedAyah() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(MUZAMIL));
		// Two and a half slices in, playback is in the middle of ayah 2.
		Phone.idleFor(2 * SLICE + SLICE / 2);
		View volume = lesson.findViewById(R.id.volume_button);
		volume.performClick();
		assertNull(Phone.service.getmPlayer());
		assertNull(notification());
		assertEquals(R.drawable.play, HomeTest.resId(volume.getBackground()));
		// While paused, the passing time brings no advance and no new player.
		Phone.idleFor(5 * SLICE);
		assertNull(Phone.service.getmPlayer());

		volume.performClick();
		Phone.idle();
		assertTrue(Phone.service.getmPlayer().isPlaying());
		// Resuming starts from the beginning of the saved ayah, 2 * 18269 = 36538 ms, not from
		// where playback was paused. It also brings back the notification and the pause icon.
		assertEquals(2 * SLICE, Phone.service.getmPlayer().getCurrentPosition(), 50);
		assertEquals("Surah Muzamil", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.pause, HomeTest.resId(volume.getBackground()));
	}

	@Test
	public void longPressConfirmedSavesFavouriteAndDecliningDoesNot() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(2));
		ListView list = list(lesson);
		// Calls the long-click listener directly for position 7, with no row view, instead of
		// simulating a touch.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 7, 7);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertEquals(0, DBHelper.getInstance(lesson).getAllFavAyah().size());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 7, 7);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Only confirming saves. The favourite records page 2's surah name and the pressed
		// position as the ayah index.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		ArrayList<FavouriteModel> saved = DBHelper.getInstance(lesson).getAllFavAyah();
		assertEquals(1, saved.size());
		assertEquals("Surah Waqia", saved.get(0).getSurahName());
		assertEquals(7, saved.get(0).getAyahIndex());
	}

	@Test
	public void homeButtonLeavesAndStopsAudioNotificationAndService() throws Exception {
		LessonLayoutActivity lesson = Phone.open(Phone.playFromHome(MUZAMIL));
		lesson.findViewById(R.id.home_button).performClick();
		assertTrue(lesson.isFinishing());
		assertNull(Phone.service.getmPlayer());
		assertNull(notification());
		// The home button must stop the service as well as the player, and the application shadow
		// records that stop.
		assertEquals(MediaPlayerService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// A slice later nothing has restarted playback, so no pending advance outlives leaving the
		// screen.
		Phone.idleFor(SLICE);
		assertNull(Phone.service.getmPlayer());
	}
}
