/*
 * Serializable bundle of the file names for one surah: Arabic, English and Urdu text plus ayah
 * index and pointer files. It also holds two int audio fields and is passed between screens as an
 * intent extra. It has only getters and setters, nothing is validated, and strings that are never
 * set stay null.
 */
package com.fennelix.surahapps.model;

import java.io.Serializable;

public class SurahDataModel implements Serializable {
	/**
	 * Fixed value, so serialized instances keep matching this class as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7474322233061452730L;
	private String urduFileName;
	private String arabicFileName;
	private String englishFileName;
	private String pointerFileName;
	private String indexFileName;
	/**
	 * SurahFragment never sets the two audio fields, so any model it builds carries 0 in both.
	 */
	private int surahAudioIndex;
	private int surahAudioName;
	
	public int getSurahAudioIndex() {
		return surahAudioIndex;
	}
	public void setSurahAudioIndex(int surahAudioIndex) {
		this.surahAudioIndex = surahAudioIndex;
	}
	public int getSurahAudioName() {
		return surahAudioName;
	}
	public void setSurahAudioName(int surahAudioName) {
		this.surahAudioName = surahAudioName;
	}
	public String getIndexFileName() {
		return indexFileName;
	}
	public void setIndexFileName(String indexFileName) {
		this.indexFileName = indexFileName;
	}
	public String getArabicFileName() {
		return arabicFileName;
	}
	public void setArabicFileName(String arabicFileName) {
		this.arabicFileName = arabicFileName;
	}
	public String getUrduFileName() {
		return urduFileName;
	}
	public void setUrduFileName(String urduFileName) {
		this.urduFileName = urduFileName;
	}
	public String getEnglishFileName() {
		return englishFileName;
	}
	public void setEnglishFileName(String englishFileName) {
		this.englishFileName = englishFileName;
	}
	public String getPointerFileName() {
		return pointerFileName;
	}
	public void setPointerFileName(String pointerFileName) {
		this.pointerFileName = pointerFileName;
	}
	
}
