package com.fennelix.surahapps.model;

/**
 * The third constructor argument, named textOrImage, is stored as textOrColor and returned by
 * getTextOrColor.
 */
public class SpinnerModel {
	
	private String itemText;
	private String colorName;
	private String textOrColor;

	public SpinnerModel(String itemTextName, String colorName,String textOrImage){
		this.itemText = itemTextName; 
		this.colorName = colorName;
		this.textOrColor = textOrImage;
	}

	public String getTextOrColor() {
		return textOrColor;
	}

	public void setTextOrColor(String textOrImage) {
		this.textOrColor = textOrImage;
	}

	public String getItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
}
