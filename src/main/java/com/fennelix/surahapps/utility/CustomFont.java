package com.fennelix.surahapps.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn with the font shipped in assets, which covers Arabic script. The font is
 * loaded once and shared by every view.
 */
public class CustomFont extends TextView {

	private static Typeface typeface;

	public CustomFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSans.ttf");
		}
		setTypeface(typeface);
	}
}
