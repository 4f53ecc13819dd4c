package com.fennelix.surahapps.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn with the font shipped in assets, which covers Arabic script.
 */
public class CustomFont extends TextView {

	public CustomFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "DejaVuSans.ttf"));
	}
}
