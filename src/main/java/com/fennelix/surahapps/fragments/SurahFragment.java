/*
 * Shows one surah's icon and, when onClick receives the view held in surahName, opens
 * LessonLayoutActivity for that surah. The host gives the surah title through setType;
 * onActivityCreated matches that title, ignoring case, to pick a drawable. onClick matches it
 * again to fill a SurahDataModel with the Arabic, English, Urdu, index and pointer file names, and
 * sends that model as the "data" extra. A title outside the five known ones leaves the layout's
 * default icon and starts nothing.
 */
package com.fennelix.surahapps.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fennelix.surahapps.R;
import com.fennelix.surahapps.activities.LessonLayoutActivity;
import com.fennelix.surahapps.model.SurahDataModel;

public class SurahFragment extends Fragment implements View.OnClickListener{
	
	private Button surahName;
	private ImageView surahIcon;
	private Activity activity ;
	/**
	 * Surah title set by setType. Both the icon choice and the lesson launch compare against it
	 * ignoring case, so "surah mulk" matches "Surah Mulk".
	 */
	private String type;
	/**
	 * Intent built by the latest onClick; each launching click replaces it.
	 */
	private Intent i ;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.surah_fragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView is non-null here because onCreateView has already returned the inflated layout.
		surahIcon = (ImageView) getView().findViewById(R.id.surah_icon);
		// Null when setType was not called before this point, and the icon then stays as the
		// layout defines it.
		if(type!=null){
		if(type.equalsIgnoreCase("Surah Rehman")){
			surahIcon.setImageResource(R.drawable.surrah_al_rehman);
		}	
		if(type.equalsIgnoreCase("Surah Muzammil")){
			surahIcon.setImageResource(R.drawable.surrah_al_muzamil);
		}
		
		if(type.equalsIgnoreCase("Surah Mulk")){
			surahIcon.setImageResource(R.drawable.surrah_al_mulak);
		}if(type.equalsIgnoreCase("Surah Yaseen")){
			surahIcon.setImageResource(R.drawable.surrah_yaseen);
		}if(type.equalsIgnoreCase("Surah Waqia")){
			surahIcon.setImageResource(R.drawable.surrah_al_waqiah);
		}
		}
	}

	@Override
	public void onClick(View view) {
		// Only the view stored in surahName triggers a launch; clicks on any other view do
		// nothing.
		if(view==surahName){

			// A fresh model on each click, so file names from an earlier surah never carry over.
			SurahDataModel arabicData = new SurahDataModel();
			if(type.equalsIgnoreCase("Surah Rehman")){
				try{
					i = new Intent(getActivity(), LessonLayoutActivity.class);
					arabicData.setArabicFileName("rehman_arabic.txt");
					arabicData.setEnglishFileName("rehman_english.txt");
					arabicData.setIndexFileName("reman_ayut_index.txt");
					arabicData.setPointerFileName("surah_rehman_pointer.txt");
					arabicData.setUrduFileName("rehman_urdu.txt");
					// SurahDataModel is Serializable, which lets it travel in the intent under the
					// key "data".
					i.putExtra("data", arabicData);
					startActivity(i);
				}catch (Exception e) {
					System.out.println("Activity not found");
				}
			}else if(type.equalsIgnoreCase("Surah Muzammil")){
				try{
					i = new Intent(getActivity(), LessonLayoutActivity.class);
					arabicData.setArabicFileName("AlMuzamil-arabic.txt");
					arabicData.setEnglishFileName("Almuzmil-english.txt");
					arabicData.setIndexFileName("AlMuzamil_ayut_index.txt");
					arabicData.setPointerFileName("surah_muzzamil_pointer.txt");
					arabicData.setUrduFileName("AlMuzamil-urdu.txt");
					i.putExtra("data", arabicData);
					startActivity(i);
				}catch (Exception e) {
					System.out.println("Activity not found");
				}
			}else if(type.equalsIgnoreCase("Surah Mulk")){
				try{
					i = new Intent(getActivity(), LessonLayoutActivity.class);
					arabicData.setArabicFileName("mulk_arabic.txt");
					arabicData.setEnglishFileName("mulk_english.txt");
					arabicData.setIndexFileName("mulk_ayut_index.txt");
					arabicData.setPointerFileName("surah_mulk_pointers.txt");
					arabicData.setUrduFileName("mulk_urdu.txt");
					i.putExtra("data", arabicData);
					startActivity(i);
				}catch (Exception e) {
					System.out.println("Activity not found");
				}
			}else if(type.equalsIgnoreCase("Surah Yaseen")){
				try{
					i = new Intent(getActivity(), LessonLayoutActivity.class);
					arabicData.setArabicFileName("yaseen_arabic.txt");
					arabicData.setEnglishFileName("yaseen_english.txt");
					arabicData.setIndexFileName("yaseen_ayut_index.txt");
					arabicData.setPointerFileName("surah_yaseen_pointer.txt");
					arabicData.setUrduFileName("yaseen_urdu.txt");
					i.putExtra("data", arabicData);
					startActivity(i);
				}catch (Exception e) {
					System.out.println("Activity not found");
				}
			}else if(type.equalsIgnoreCase("Surah Waqia")){
				try{
					i = new Intent(getActivity(), LessonLayoutActivity.class);
					arabicData.setArabicFileName("waqiya-arabic.txt");
					arabicData.setEnglishFileName("waqia-english.txt");
					arabicData.setIndexFileName("waqia_ayut_index.txt");
					arabicData.setPointerFileName("surah_waqiya_pointer.txt");
					arabicData.setUrduFileName("waqiya-urdu.txt");
					i.putExtra("data", arabicData);
					startActivity(i);
				}catch (Exception e) {
					System.out.println("Activity not found");
				}
			}
		}		
		
	}

	/**
	 * Must be called before onActivityCreated for the icon to reflect the title; onClick reads
	 * whatever value is current at click time.
	 */
	public void setType(String type){
		this.type = type;
	}
	public void playSurah(int mediaPlayerIndex){
		 
	}
}
