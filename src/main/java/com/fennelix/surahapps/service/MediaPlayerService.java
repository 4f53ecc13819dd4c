/*
 * Bound service that plays one slice of a surah recording at a time and chains through the slices.
 * A client binds, takes the service from ServiceBinder and registers a CallBack. It then sets
 * surahAudioName, where 1 to 5 selects the track, and a list of slice start offsets in
 * milliseconds before calling playAudioSlice. Each slice seeks to its offset, starts once the seek
 * completes and schedules a stop after the gap to the next offset. That stop saves the next index
 * to shared preferences, sends "refreshAdapter" and plays the next slice; a track's final slice
 * instead runs to a fixed end offset and sends "finish".
 */
package com.fennelix.surahapps.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.interfaces.CallBack;
import com.fennelix.surahapps.model.SurahDataModel;

import java.util.ArrayList;

public class MediaPlayerService extends Service {
	/**
	 * Player for the current slice; it is replaced for every slice and released and nulled by
	 * stopPlaying.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Bounds of the current slice. The seek listener reads them when seeking finishes and waits
	 * endTime minus startTime before stopping.
	 */
	private int startTime;
	private int endTime;
	/**
	 * Schedules the stop runnables. stopPlaying nulls it, so each branch of playAudioSlice creates
	 * a new one before posting.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set through ServiceBinder.setListener. While it is null, stop events are not reported to
	 * anyone.
	 */
	private CallBack callBack;
	private Handler handler = new Handler();
	private final Binder binder = new ServiceBinder();
	/**
	 * Selects the raw track, its threshold and its last index in playAudioSlice; a value other
	 * than 1 to 5 plays nothing.
	 */
	private int surahAudioName;
	/**
	 * Slice start offsets as decimal strings, indexed by slice number.
	 */
	private ArrayList<String> pointersList = new ArrayList<String>();
	private SurahDataModel surahModel;
	/**
	 * Index of the slice now playing; mStopAction advances it.
	 */
	private int itemPosition= 0 ;
	SharedPreferences.Editor sharedPrefEditor ;

	public int getItemPosition() {
		return itemPosition;
	}

	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}

	public SurahDataModel getSurahModel() {
		return surahModel;
	}

	public void setSurahModel(SurahDataModel surahModel) {
		this.surahModel = surahModel;
	}

	public int getSurahAudioName() {
		return surahAudioName;
	}

	public void setSurahAudioName(int surahAudioName) {
		this.surahAudioName = surahAudioName;
	}

	public ArrayList<String> getPointersList() {
		return pointersList;
	}

	public void setPointersList(ArrayList<String> pointersList) {
		this.pointersList = pointersList;
	}

	public void showNotification(){
		initNotification(getApplicationContext());

	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		handler.post(showToast);
	}

	Runnable showToast = new Runnable() {
		public void run() {
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service if it is killed; the start intent itself is not
		// used.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * A slice is non-final when its start is below the track's threshold and its index differs
	 * from the track's fixed last index. It then ends at the next list entry and chains on through
	 * mStopAction. Otherwise it ends at the fixed end offset and reports finish through
	 * mStopAudioFile. The index must exist in pointersList and hold a decimal integer, or get or
	 * parseInt throws before anything plays.
	 */
	public void playAudioSlice(int mediaPlayerIndex){
		// Releases the previous player and clears its pending stops, so an earlier slice's timer
		// cannot cut this one short.
		stopPlaying();
		startTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex));
		itemPosition = mediaPlayerIndex;
		System.out.println("Play Audio Slice: "+mediaPlayerIndex);
		if(surahAudioName==1){
			if(startTime<1252657&&mediaPlayerIndex!=79){
				// For example, with "1000" at this index and "5000" at the next, the slice plays
				// for 5000 - 1000 = 4000 ms.
				endTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex+1));
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_rehman);
				// seekTo completes asynchronously, so start and the stop timer wait for
				// onSeekComplete, and timing counts from the real start position.
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						// Clears any stop already queued, so a repeated seek completion cannot
						// schedule two stops.
						mHandler.removeCallbacks(mStopAction);
						mHandler.postDelayed(mStopAction, endTime-startTime);
					}
				});
			}else{
				// Final slice: it stops at this fixed offset instead of reading a next entry,
				// which may not exist.
				endTime = 1252657;
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_rehman);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAudioFile);
						mHandler.postDelayed(mStopAudioFile, endTime-startTime);
					}
				});
			}
		}else if(surahAudioName==2){
			// Same pattern as track 1, using this track's threshold, last index and raw file;
			// tracks 3 to 5 below follow it too.
			if(startTime<347106&&mediaPlayerIndex!=19){
				endTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex+1));
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_muzamil);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAction);
						mHandler.postDelayed(mStopAction, endTime-startTime);
					}
				});
			}else{
				endTime = 524891;
				System.out.println("called"+mediaPlayerIndex+" Start time: "+startTime+" end time: "+endTime);
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_muzamil);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAudioFile);
						mHandler.postDelayed(mStopAudioFile, endTime-startTime);
					}
				});
			}
		}else if(surahAudioName==3){
			if(startTime<825223&&mediaPlayerIndex!=31){
				endTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex+1));
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_mulk);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAction);
						mHandler.postDelayed(mStopAction, endTime-startTime);
					}
				});
			}else{
				endTime = 850724;
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_mulk);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAudioFile);
						mHandler.postDelayed(mStopAudioFile, endTime-startTime);
					}
				});
			}
		}else if(surahAudioName==4){
			if(startTime<2087431&&mediaPlayerIndex!=83){
				endTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex+1));
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_yaseen);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAction);
						mHandler.postDelayed(mStopAction, endTime-startTime);
					}
				});
			}else{
				endTime = 2110578;

				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_yaseen);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAudioFile);
						mHandler.postDelayed(mStopAudioFile, endTime-startTime);
					}
				});
			}
		}else if(surahAudioName==5){
			if(startTime<1223697&&mediaPlayerIndex!=95){
				endTime = Integer.parseInt(getPointersList().get(mediaPlayerIndex+1));
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_waqiah);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAction);
						mHandler.postDelayed(mStopAction, endTime-startTime);
					}
				});
			}else{
				endTime = 1233260;
				mHandler = new Handler();
				mPlayer = MediaPlayer.create(this, R.raw.surah_waqiah);
				mPlayer.seekTo(startTime);
				mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						mPlayer.start();
						mHandler.removeCallbacks(mStopAudioFile);
						mHandler.postDelayed(mStopAudioFile, endTime-startTime);
					}
				});
			}
		}
	}

	/**
	 * Ends a final slice. It stops playback and tells the listener "finish" with a null payload,
	 * and schedules nothing further.
	 */
	final Runnable mStopAudioFile = new Runnable() {
		public void run() {
			stopPlaying();
			System.out.println("Call back point reached");
			if(callBack!=null){
				System.out.println("Call back registered");
				callBack.notify(null,"finish");
			}
		}
	};
	/**
	 * Ends a non-final slice and starts the next one, so slices play back to back until a final
	 * slice hands over to mStopAudioFile.
	 */
	final Runnable mStopAction = new Runnable() {
		public void run() {
			stopPlaying();
			// Moves to the next slice, and the listener receives this new index with
			// "refreshAdapter".
			itemPosition++;
			setItemPosition(itemPosition);
			// commit writes synchronously, so the saved index is on disk before the next slice
			// starts.
			sharedPrefEditor = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
			sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, itemPosition);
			sharedPrefEditor.commit();
			System.out.print("CallBack: "+callBack);
			if(callBack!=null){
				callBack.notify(itemPosition,"refreshAdapter");
			}
			// stopPlaying already ran above, so playAudioSlice starts with a null player and
			// handler and builds both anew.
			playAudioSlice(itemPosition);
		}
	};

	/**
	 * With nothing playing, both null checks are skipped and only the garbage-collection request
	 * runs, so repeated calls are harmless.
	 */
	public void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		// Both runnables are removed before the handler is dropped, so a queued stop cannot fire
		// later from the old handler.
		if(mHandler!=null){
			mHandler.removeCallbacks(mStopAction);
			mHandler.removeCallbacks(mStopAudioFile);
			mHandler = null;
		}
		System.gc();
	}

	public MediaPlayer getmPlayer() {
		return mPlayer;
	}

	public void setmPlayer(MediaPlayer mPlayer) {
		this.mPlayer = mPlayer;
	}
	/**
	 * The title names the surah stored under SHARED_PREF_AUDIO_NAME rather than the surahAudioName
	 * field. Any stored value other than 1 to 5, including the default 0, gives an empty title.
	 */
	public void initNotification(Context cxt) {
		
		Intent notificationIntent = new Intent(cxt,LessonLayoutActivity.class);
		SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
		String currentSurahName ="";
		int surahNo = prefs.getInt(Constants.SHARED_PREF_AUDIO_NAME, 0);
		if(surahNo == 1){
			currentSurahName = "Surah Rehman";
		}
		if(surahNo ==2){
			currentSurahName = "Surah Muzamil";
		}
		if(surahNo==3){
			currentSurahName = "Surah Mulk";
		}
		if(surahNo==4){
			currentSurahName = "Surah Yaseen";
		}
		if(surahNo==5){
			 currentSurahName = "Surah Waqia";
		}
		// Extra flag, set to true on every intent launched from this notification.
		notificationIntent.putExtra("fromNotification", true);
		// Request code 0 and flags 0, so an equal pending intent that already exists is reused.
		PendingIntent contentIntent = PendingIntent.getActivity(cxt, 0, notificationIntent, 0);
		
	    NotificationCompat.Builder builder =  new NotificationCompat.Builder(cxt);
	    
	    builder.setContentTitle(currentSurahName);
	    // Ongoing, so the user cannot swipe it away; cancelNotification removes it.
	    builder.setOngoing(true);
	    builder.setContentText("Tap to open application");
	    builder.setContentIntent(contentIntent);
	    builder.setSmallIcon(R.drawable.app_icon);
	    notiManager = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
	    // Id 1 is shared with cancelNotification, so repeated calls update the same notification
	    // instead of adding more.
	    notiManager.notify(1, builder.build());
	}
	
	NotificationManager notiManager;
	/**
	 * Requires an earlier initNotification call, which is where notiManager is set.
	 */
	public void cancelNotification(){
		notiManager.cancel(1);
	}
	
	/**
	 * Handed to clients by onBind. It exposes the live service instance and the single CallBack
	 * slot, where registering a new listener replaces the previous one.
	 */
	public class ServiceBinder extends Binder {
		public MediaPlayerService getService() {
			return MediaPlayerService.this;
        }
		
		public void setListener(CallBack listener) {
			 callBack = listener;
        }
	}

}
