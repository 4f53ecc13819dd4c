/*
 * Shows a surah's verses in a list and drives a bound MediaPlayerService that plays the audio
 * slice for the selected verse. onCreate reads file names and settings from shared preferences,
 * loads the UTF-16 asset files into lists, and builds the adapter for the chosen text mode.
 * onResume binds the service. The connection callback hands the service the pointer list, audio
 * name and model, then plays from the saved index. Taps save the position and restart playback,
 * the service calls back through notify to move the highlighted row, and a long press stores a
 * favourite in the database.
 */
package com.fennelix.surahapps.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.adapter.LessonListAdapter;
import com.fennelix.surahapps.db.DBHelper;
import com.fennelix.surahapps.interfaces.CallBack;
import com.fennelix.surahapps.model.FavouriteModel;
import com.fennelix.surahapps.model.SurahDataModel;
import com.fennelix.surahapps.service.MediaPlayerService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LessonLayoutActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CallBack {

	/**
	 * Each text list holds one asset file line per entry, so a list index lines up with a list row
	 * and with the position passed to the service.
	 */
	private ArrayList<String> arabicList = new ArrayList<String>();
	private ArrayList<String> englishList = new ArrayList<String>();
	private ArrayList<String> urduList = new ArrayList<String>();
	/**
	 * Filled from the pointer asset and handed to the service before the first playback; how its
	 * values are read is up to the service.
	 */
	private ArrayList<String> pointersList = new ArrayList<String>();
	private ArrayList<String> ayutIndexList = new ArrayList<String>();
	private ListView list;
	private LessonListAdapter adapter;
	private Button volumeButton;
	/**
	 * True while audio is meant to be playing; the volume button flips it and onItemClick reads it
	 * to decide whether to start playback.
	 */
	private boolean playerState = true;
	private ImageView surahName;
	private Button home_button;
	/**
	 * Text mode passed to the adapter: 0 for Arabic only, 1 for Arabic+English, 2 for Arabic+Urdu.
	 */
	private int toggleStateNumber = 0;
	/**
	 * Values 1 to 5 choose the title image and currentSurahName in onCreate; the same number is
	 * passed to the service.
	 */
	private int surahAudioName;
	private String currentSurahName = "";
	SharedPreferences pref;
	SharedPreferences.Editor sharedPrefEditor;
	/**
	 * Row read from preferences in onCreate; the connection callback plays from it.
	 */
	private int audioIndex = 0;
	/**
	 * Stays null until onServiceConnected runs, so anything that runs before binding completes
	 * sees null here.
	 */
	private MediaPlayerService mPlayerService;
	private boolean installed;
	private Intent LaunchIntent;

	/**
	 * Runs after bindService succeeds and registers this activity as the service's CallBack
	 * listener, so service events arrive in notify. The data setters come before playAudioSlice so
	 * the service has the pointers and model when playback starts.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {

			System.out.println("Connection ");

			 mPlayerService = ((MediaPlayerService.ServiceBinder) service)
			 .getService();
			 ((MediaPlayerService.ServiceBinder) service)
			 .setListener(LessonLayoutActivity.this);

			 mPlayerService.setPointersList(pointersList);
			 mPlayerService.setSurahAudioName(surahAudioName);
			 mPlayerService.setSurahModel(surahData);
			 mPlayerService.showNotification();
			 System.out.println("Audio Index: " + audioIndex +" Item position: "+mPlayerService.getItemPosition());
			 mPlayerService.playAudioSlice(audioIndex);
		}

		public void onServiceDisconnected(ComponentName className) {
		}
	};
	/**
	 * Built in onCreate from preferences, with bundled asset names as defaults, and shared with
	 * the service on connect.
	 */
	private SurahDataModel surahData;

	private boolean isNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_screen);

		pref = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		surahData = new SurahDataModel();
		surahData.setArabicFileName(pref.getString(
				Constants.SHARED_PREF_ARABIC_FILE, "rehman_arabic.txt"));
		surahData.setUrduFileName(pref.getString(
				Constants.SHARED_PREF_URDU_FILE, "rehman_urdu.txt"));
		surahData.setEnglishFileName(pref.getString(
				Constants.SHARED_PREF_ENGLISH_FILE, "rehman_english.txt"));
		surahData.setPointerFileName(pref.getString(
				Constants.SHARED_PREF_POINTER_FILE, "surah_rehman_pointer.txt"));
		surahData.setIndexFileName(pref.getString(
				Constants.SHARED_PREF_AYUT_FILE, "reman_ayut_index.txt"));
		surahData.setSurahAudioName(pref.getInt(
				Constants.SHARED_PREF_AUDIO_NAME, 1));
		isNotification = pref.getBoolean(Constants.SHARED_PREF_NOTIFICATION_FLAG, false);
		// Replaces the preference value just read, so only the intent extra counts, defaulting to
		// false.
		isNotification = getIntent().getBooleanExtra("fromNotification", false);

		// The pointer and index lists are loaded before the adapter is built, because every
		// adapter constructor below takes ayutIndexList.
		loadPointernumbers(surahData.getPointerFileName());
		loadAyutIndexes(surahData.getIndexFileName());
		surahAudioName = surahData.getSurahAudioName();

		list = (ListView) findViewById(R.id.lesson_list);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		volumeButton = (Button) findViewById(R.id.volume_button);
		volumeButton.setOnClickListener(this);
		home_button = (Button) findViewById(R.id.home_button);
		home_button.setOnClickListener(this);
		surahName = (ImageView) findViewById(R.id.surah_name_text_ayah);

		// A number outside 1 to 5 leaves currentSurahName as the empty string, which is then
		// stored with any favourite saved from this screen.
		if (surahAudioName == 1) {
			currentSurahName = "Surah Rehman";
			surahName.setBackgroundResource(R.drawable.al_rehman);
		}
		if (surahAudioName == 2) {
			currentSurahName = "Surah Muzamil";
			surahName.setBackgroundResource(R.drawable.al_muzamil);
		}
		if (surahAudioName == 3) {
			currentSurahName = "Surah Mulk";
			surahName.setBackgroundResource(R.drawable.al_mulak);
		}
		if (surahAudioName == 4) {
			currentSurahName = "Surah Yaseen";
			surahName.setBackgroundResource(R.drawable.yaseen);
		}
		if (surahAudioName == 5) {
			currentSurahName = "Surah Waqia";
			surahName.setBackgroundResource(R.drawable.al_waqia);
		}

		// The preference is matched without regard to case and reads as "Arabic" when absent.
		if (pref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE,
				"Arabic").equalsIgnoreCase("Arabic")) {
			loadArabicFileInList(surahData.getArabicFileName());
			toggleStateNumber = 0;
			adapter = new LessonListAdapter(this, R.layout.lesson_list_item,
					arabicList, ayutIndexList, toggleStateNumber);

		}
		
		else if (pref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE,
				"Arabic").equalsIgnoreCase("Arabic+English")) {
			loadArabicFileInList(surahData.getArabicFileName());
			loadEnglishFileInList(surahData.getEnglishFileName());
			toggleStateNumber = 1;
			// In Urdu mode the six-argument constructor also receives englishList, which stays
			// empty there because only the Urdu file is loaded.
			adapter = new LessonListAdapter(this, R.layout.lesson_list_item,
					arabicList, englishList, ayutIndexList, toggleStateNumber);
		} else if (pref.getString(Constants.SHARED_PREF_TRANSLATION_TEXT_LANGUAGE,
				"Arabic").equalsIgnoreCase("Arabic+Urdu")) {
			loadArabicFileInList(surahData.getArabicFileName());
			loadUrduFileInList(surahData.getUrduFileName());
			toggleStateNumber = 2;
			adapter = new LessonListAdapter(this, R.layout.lesson_list_item,
					arabicList, englishList, urduList, ayutIndexList,
					toggleStateNumber);
		}
		list.setAdapter(adapter);
		// Restores the last saved row, for example 12, so the list opens scrolled to row 12 with
		// that row highlighted, and the first playback starts there.
		audioIndex = pref.getInt(Constants.SHARED_PREF_AUDIO_INDEX, 0);
		list.setSelection(audioIndex);
		adapter.setSelectedItem(audioIndex);
	}

	/**
	 * Reads the asset as UTF-16 and appends one entry per line. On any exception it prints the
	 * error and keeps the lines read so far. A second call would append duplicates, because the
	 * list is never cleared.
	 */
	private void loadArabicFileInList(String arablicFileName) {

		try {
			InputStreamReader input = new InputStreamReader(getAssets().open(
					arablicFileName), "UTF-16");
			BufferedReader r = new BufferedReader(input);
			if (input != null) {
				String temp = "";
				while (true) {
					temp = r.readLine();
					if (temp == null)
						break;
					arabicList.add(temp);
				}
				System.gc();
				r.close();
				input.close();
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Same read loop as the other loaders, filling pointersList; it is public, unlike the others.
	 */
	public void loadPointernumbers(String pointerFile) {

		try {
			InputStreamReader input = new InputStreamReader(getAssets().open(
					pointerFile), "UTF-16");
			BufferedReader r = new BufferedReader(input);
			if (input != null) {
				String temp = "";
				while (true) {
					temp = r.readLine();
					if (temp == null)
						break;
					pointersList.add(temp);
				}
				System.gc();
				r.close();
				input.close();
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	private void loadAyutIndexes(String ayutIndexFile) {

		try {
			InputStreamReader input = new InputStreamReader(getAssets().open(
					ayutIndexFile), "UTF-16");
			BufferedReader r = new BufferedReader(input);
			if (input != null) {
				String temp = "";
				while (true) {
					temp = r.readLine();
					if (temp == null)
						break;
					ayutIndexList.add(temp);
				}
				System.gc();
				r.close();
				input.close();
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	private void loadEnglishFileInList(String englishFile) {

		try {
			InputStreamReader input = new InputStreamReader(getAssets().open(
					englishFile), "UTF-16");
			BufferedReader r = new BufferedReader(input);
			if (input != null) {
				String temp = "";
				while (true) {
					temp = r.readLine();
					if (temp == null)
						break;
					englishList.add(temp);
				}
				System.gc();
				r.close();
				input.close();
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	private void loadUrduFileInList(String urduFile) {

		try {
			InputStreamReader input = new InputStreamReader(getAssets().open(
					urduFile), "UTF-16");
			BufferedReader r = new BufferedReader(input);
			if (input != null) {
				String temp = "";
				while (true) {
					temp = r.readLine();
					if (temp == null)
						break;
					urduList.add(temp);
				}
				System.gc();
				r.close();
				input.close();
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	protected void onPause() {
		super.onPause();

	}

	/**
	 * Stops the service so playback does not outlive the screen, then calls finish before passing
	 * on to the superclass.
	 */
	protected void onDestroy() {
		if (adapter != null)
			adapter = null;

		stopService(new Intent(this, MediaPlayerService.class));
		finish();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Pausing happens only when a player exists and is playing. It releases the player, clears
		// the service's reference, stops playback, shows the play icon and removes the
		// notification.
		if (v == volumeButton) {
			if (playerState) {
				if(mPlayerService.getmPlayer() != null)
				if (mPlayerService.getmPlayer().isPlaying()) {
					mPlayerService.getmPlayer().release();
					mPlayerService.setmPlayer(null);
					mPlayerService.stopPlaying();
					volumeButton.setBackgroundResource(R.drawable.play);
					playerState = false;
					mPlayerService.cancelNotification();

				}
			} else {
				 pref = getSharedPreferences(Constants.SHARED_PREF_NAME,
							Context.MODE_PRIVATE);
				 // Reads the index last committed by onItemClick, or the earlier saved one, so
				 // resuming starts from that row.
				 int position = pref.getInt(Constants.SHARED_PREF_AUDIO_INDEX, 0);
				 
					volumeButton.setBackgroundResource(R.drawable.pause);
					playerState = true;
					// Moves the highlight to the service's current item before playback restarts.
					runOnUiThread(refreshAdapter(mPlayerService.getItemPosition()));
				    mPlayerService.playAudioSlice(position);
					mPlayerService.initNotification(this);

			}
		} else if (v == home_button) {
			onBackPressed();
		}

	}

	/**
	 * Returns the refresh work without running it, so callers can pass it to runOnUiThread. That
	 * call runs it at once on the UI thread or posts it from any other thread.
	 */
	public Runnable refreshAdapter(final int position) {

		Runnable refresh = new Runnable() {

			@Override
			public void run() {
				System.out.println("Position in refresh Adapter: " + position);
				adapter.notifyDataSetChanged();
				adapter.setSelectedItem(position);
				list.setSelection(position);
				list.smoothScrollToPosition(position);
			}
		};
		return refresh;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		System.out.println("Selected Poistion: " + position);
		sharedPrefEditor = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
				.edit();
		// commit writes synchronously, so the index is stored before the volume button reads it
		// back to resume.
		sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, position)
				.commit();
		 mPlayerService.stopPlaying(); 
		// While paused, a tap only moves the highlight and records the position; while playing,
		// the service position is set before the slice at that row is played.
		if (!playerState) {
			runOnUiThread(refreshAdapter(position));
			mPlayerService.setItemPosition(position);
		} else {
			mPlayerService.setItemPosition(position);
			runOnUiThread(refreshAdapter(position));
			mPlayerService.playAudioSlice(position);
		}

	}

	@Override
	public void onBackPressed() {

		// The null check covers leaving the screen before the service connection has completed.
		if(mPlayerService != null)
		{mPlayerService.cancelNotification();
		mPlayerService.stopPlaying();}
		stopService(new Intent(this, MediaPlayerService.class));
		// Runs the stop and finish steps of onDestroy directly, before the superclass handles the
		// back press.
		onDestroy();
		super.onBackPressed();
	}
	
	/**
	 * Returns true when the package manager finds package information for the given name, and
	 * false when it throws NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			final long id) {

		// The position is copied into a final local so the dialog's listener can use it after this
		// method returns.
		final int ayahIndex = position;
		new AlertDialog.Builder(this)
				.setTitle("Favourite Ayah")
				.setMessage(
						"Are you sure you want to Favourite this Ayah?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// A favourite records the list row index and the surah name chosen
								// in onCreate.
								FavouriteModel item = new FavouriteModel();
								item.setAyahIndex(ayahIndex);
								item.setSurahName(currentSurahName);
								DBHelper db = DBHelper.getInstance(LessonLayoutActivity.this);
								db.insertFavAyah(item);
								
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
		// Returning true consumes the long press, so the list does not also deliver an item
		// click for it.
		return true;
	}

	@Override
	public void notify(Object obj, String type) {
	 
		// The type is compared without regard to case. "refreshAdapter" reselects and scrolls to
		// the service's item position, and "finish" takes the same exit path as the back button.
		if (type.equalsIgnoreCase("refreshAdapter")) {
			adapter.notifyDataSetChanged();
			System.out.println("Refresh Adapter with ID: "+ mPlayerService.getItemPosition());
			runOnUiThread(refreshAdapter(mPlayerService.getItemPosition()));
		}
		if(type.equalsIgnoreCase("finish")){
			onBackPressed();
		}

	}
	
	/**
	 * Refreshes the list to the service's position, then binds. On the first resume mPlayerService
	 * is still null, so the refresh throws, the inner catch prints the error, and binding still
	 * goes ahead.
	 */
	void doBindService() {
		try {
			System.out.println("do Bind");
			if(mConnection != null)
				try{
					adapter.notifyDataSetChanged();
					System.out.println("Connection not null with ID: "+ mPlayerService.getItemPosition());
					runOnUiThread(refreshAdapter(mPlayerService.getItemPosition()));
				}catch(Exception e){
					e.printStackTrace();
				}

			// BIND_AUTO_CREATE creates the service if it is not running, and the connection
			// callback above then starts playback.
			bindService(new Intent(this, MediaPlayerService.class),
					mConnection, Context.BIND_AUTO_CREATE);
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	void doUnbindService() {
		unbindService(mConnection);
	}
	
	/**
	 * Binding here rather than in onCreate means each return to the screen refreshes the list and
	 * binds again.
	 */
	@Override
	protected void onResume() {
		System.out.println("On Resume");
			adapter.notifyDataSetChanged();
			 doBindService();
		super.onResume();
	}

	public void finishActivity() {
		finish();
		
	}
}
