/*
 * Stand-in for the banner view of the mobile ads library, which can't be had here. The layout
 * inflates it; a(request) loads a banner, shown as a plain grey strip with a word on it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView, unlike the library's AdView, a ViewGroup that fetches real ads.
 */
public class AdView extends TextView {

	private boolean loaded = false;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner for the request. */
	public void a(c_2 request) {
		loaded = true;
		setText("Pubblicità");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setPadding(0, 24, 0, 24);
	}

	/** Whether a banner was loaded. */
	public boolean isLoaded() {
		return loaded;
	}
}
