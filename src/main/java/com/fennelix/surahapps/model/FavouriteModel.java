/*
 * Plain holder for one favourite: a numeric ID, a surah name and an ayah index, with getters and
 * setters and no checks on any value.
 */
package com.fennelix.surahapps.model;

public class FavouriteModel {
	
	private int ID;
	private String surahName;
	private int ayahIndex;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getSurahName() {
		return surahName;
	}
	public void setSurahName(String surahName) {
		this.surahName = surahName;
	}
	public int getAyahIndex() {
		return ayahIndex;
	}
	public void setAyahIndex(int ayahIndex) {
		this.ayahIndex = ayahIndex;
	}
	
}
