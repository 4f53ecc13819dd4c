/*
 * Holds the fixed key strings for the app's shared preferences file named by SHARED_PREF_NAME, so
 * that screens writing and reading the same setting use the same key.
 */
package com.fennelix.surahapps.Constants;

public class Constants 
{
	/**
	 * Each value is the stored key name, so changing one means values already saved under the old
	 * name are no longer found.
	 */
	public static  String SHARED_PREF_NAME ="surah_app";
	public static String SHARED_PREF_TEXT_COLOR="text_color";
	public static String SHARED_PREF_TEXT_SIZE="text_size";
	public static String SHARED_PREF_TRANSLATION_TEXT_COLOR="translation_text_color";
	public static String SHARED_PREF_TRANSLATION_TEXT_SIZE="translation_text_size";
	public static String SHARED_PREF_TRANSLATION_TEXT_LANGUAGE="transltaion_langauge";
	public static String SHARED_PREF_RECITER="recitor";
	public static String SHARED_PREF_ARABIC_FILE="arabic_file";
	public static String SHARED_PREF_URDU_FILE="urdu_file";
	public static String SHARED_PREF_ENGLISH_FILE="english_file";
	public static String SHARED_PREF_POINTER_FILE="pointer_file";
	public static String SHARED_PREF_AYUT_FILE="ayut_index_file";
	public static String SHARED_PREF_AUDIO_NAME="audio_name";
	public static String SHARED_PREF_AUDIO_INDEX="audio_index";
	public static String SHARED_PREF_SURAH_POSITION="surah_index";
	public static String SHARED_PREF_NOTIFICATION_FLAG="fromNotification";
	
	

}
