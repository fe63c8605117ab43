/*
 * Makes a TextView that draws its text in the poot_font.ttf asset font, whichever of the three
 * standard constructors creates it.
 */
package com.priletra.games.poot.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PootTextView extends TextView {

	public PootTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PootTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PootTextView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Called last in each constructor, after the superclass has set up the view, so getContext()
	 * is available when the font is loaded.
	 */
	private void init() {
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "poot_font.ttf");
		setTypeface(tf);
	}

}
