package com.fennelix.surahapps.model;

/**
 * One spinner row. textOrColor is "color" when colorName is shown as a swatch of that colour, or
 * "text" when it is shown as text.
 */
public class SpinnerModel {
	
	private String itemText;
	private String colorName;
	private String textOrColor;

	public SpinnerModel(String itemTextName, String colorName,String textOrColor){
		this.itemText = itemTextName; 
		this.colorName = colorName;
		this.textOrColor = textOrColor;
	}

	public String getTextOrColor() {
		return textOrColor;
	}

	public void setTextOrColor(String textOrColor) {
		this.textOrColor = textOrColor;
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
