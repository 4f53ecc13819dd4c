/*
 * Shows the favourite ayahs saved in the database and lets the user delete one or open it in the
 * lesson screen. The list and the adapter share one ArrayList, so a row's position in the list is
 * its index into favArray. A long press asks for confirmation, deletes the row from the database
 * by its ID, and then removes it from the list. A tap chooses one of five surahs by name and
 * writes that surah's text file names, audio number, surah position and the favourite's ayah index
 * into shared preferences before starting LessonLayoutActivity. The home button closes the screen.
 */
package com.fennelix.surahapps.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.adapter.FavoriteScreenAdapter;
import com.fennelix.surahapps.db.DBHelper;
import com.fennelix.surahapps.model.FavouriteModel;
import com.fennelix.surahapps.model.SurahDataModel;

import java.util.ArrayList;

public class FavoriteAyahActivity extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,View.OnClickListener
{
	private Intent intent;
	private SharedPreferences.Editor sharedPrefEditor;
	/**
	 * Loaded from the database in onCreate; list positions index straight into it, so it must stay
	 * in step with the adapter.
	 */
	private ArrayList<FavouriteModel> favArray=null;
	private Button homeButton;private ListView favList;
	private FavoriteScreenAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fav_ayah_screen );
		favList=(ListView)findViewById(R.id.fav_list);
		favList.setOnItemLongClickListener(this);
		favList.setOnItemClickListener(this);
		
		homeButton=(Button)findViewById(R.id.home_fav_button);
		homeButton.setOnClickListener(this);
		
		// One editor is reused for every write, and each put is followed by commit, which writes
		// synchronously, so the values are stored before the next screen starts.
		sharedPrefEditor=getSharedPreferences(Constants.SHARED_PREF_NAME,Context.MODE_PRIVATE).edit();
		favArray=new ArrayList<>();
		
		DBHelper db=DBHelper.getInstance(this);
	   favArray=db.getAllFavAyah();
	    // The adapter is built over the same list instance that the click handlers read by
	    // position.
	    adapter=new FavoriteScreenAdapter(this, R.layout.fav_ayah_screen, favArray);
		favList.setAdapter(adapter);
	}
	
	

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) 
	{
		// The dialog returns at once, and the choice arrives later in a callback, so position is
		// final and the yes button acts on the row that was long-pressed.
		new AlertDialog.Builder(this)
	    .setTitle("Favourite Ayah")
	    .setMessage("Are you sure you want to Delete this Ayah?")
	    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	
	        	// The database ID is read before the list entry is removed, because after the
	        	// removal the same position would refer to the next favourite.
	        	int ID=favArray.get(position).getID();
	        	
	 			DBHelper db=DBHelper.getInstance(FavoriteAyahActivity.this);
	 	 		db.deleteFavAyah(ID);
	 	 		favArray.remove(position);
	 	 		 // Instead of notifying the old adapter of the change, a new adapter is built over
	 	 		 // the shortened list and attached.
	 	 		 adapter=new FavoriteScreenAdapter(FavoriteAyahActivity.this, R.layout.fav_ayah_screen, favArray);
	 		     favList.setAdapter(adapter);
	        }})
	    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) { 
	           dialog.dismiss();
	        }
	     }).show();
		// Returning true consumes the long click, so the list does not also deliver it as an
		// ordinary item click.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		
		// The name is matched case-insensitively against five fixed surah names, and a name that
		// matches none of them leaves the tap with no effect.
		String surahName=favArray.get(position).getSurahName();
		
		SurahDataModel dataModel=new SurahDataModel();
		if(surahName.equalsIgnoreCase("Surah Rehman"))
		{
			try
			{
			   intent=new Intent(this,LessonLayoutActivity.class);

			   // Every branch writes the same eight keys, changing only the values, so a new surah
			   // needs its own branch setting all of them. Example: a Surah Mulk favourite with
			   // ayah index 7 stores audio name 3, surah position 3 and audio index 7.
			   sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE,"rehman_arabic.txt").commit();
			   sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "rehman_urdu.txt").commit();
			   sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "rehman_english.txt").commit();
			   sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_rehman_pointer.txt").commit();
			   sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "reman_ayut_index.txt").commit();
			   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME,1).commit();
			   sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION,1).commit();
			   // The audio index comes from the tapped favourite, while the other seven values are
			   // fixed for the surah.
			   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX,favArray.get(position).getAyahIndex()).commit();
			   
				startActivity(intent);
			}
			catch(Exception ex)
			{
				// A failure here is only printed, so the user sees nothing happen.
				System.out.println("Activity not found");
			}
		}
		else if(surahName.equalsIgnoreCase("Surah Muzamil"))
		{
			try
			{
				  intent=new Intent(this,LessonLayoutActivity.class);
				  
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE,"AlMuzamil-arabic.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "AlMuzamil-urdu.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "Almuzmil-english.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_muzzamil_pointer.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "AlMuzamil_ayut_index.txt").commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME,2).commit();
				   // The audio numbers and surah positions are separate numberings. Rehman is 1
				   // and 1, Muzamil 2 and 4, Mulk 3 and 3, Yaseen 4 and 0, and Waqia 5 and 2.
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION,4).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX,favArray.get(position).getAyahIndex()).commit();
				   
				   // Only this branch attaches the SurahDataModel, created with its no-argument
				   // constructor in this method, as an extra named data.
				   intent.putExtra("data", dataModel);
				startActivity(intent);
			}
			catch(Exception ex)
			{
				System.out.println("Activity not found");
			}
		}
		else if(surahName.equalsIgnoreCase("Surah Mulk"))
		{
			try
			{
				intent=new Intent(this,LessonLayoutActivity.class);
				
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE,"mulk_arabic.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "mulk_urdu.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "mulk_english.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_mulk_pointers.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "mulk_ayut_index.txt").commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME,3).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION,3).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX,favArray.get(position).getAyahIndex()).commit();
				   
				startActivity(intent);
			}
			catch(Exception ex)
			{
				System.out.println("Activity not found");

			}
		}
		else if(surahName.equalsIgnoreCase("Surah Yaseen"))
		{
			try
			{
				intent=new Intent(this,LessonLayoutActivity.class);
				
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE,"yaseen_arabic.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "yaseen_urdu.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "yaseen_english.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_yaseen_pointer.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "yaseen_ayut_index.txt").commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME,4).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION,0).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX,favArray.get(position).getAyahIndex()).commit();
				   
				startActivity(intent);
			}
			catch(Exception ex)
			{
				System.out.println("Activity not found");

			}
		}
		else if(surahName.equalsIgnoreCase("Surah Waqia"))
		{
			try
			{
				intent=new Intent(this,LessonLayoutActivity.class);
			
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE,"waqiya-arabic.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "waqiya-urdu.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "waqia-english.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_waqiya_pointer.txt").commit();
				   sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "waqia_ayut_index.txt").commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME,5).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION,2).commit();
				   sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX,favArray.get(position).getAyahIndex()).commit();
				   
				startActivity(intent);
			}
			catch(Exception ex)
			{
				System.out.println("Activity not found");

			}
		}
	}



	@Override
	public void onClick(View view)
	{
		// Views are compared by reference, and only the home button has this activity as its click
		// listener.
		if(view==this.homeButton)
		{
			// Finishing returns to whichever screen opened this one.
			finish();
		}
		
	}

	

}
