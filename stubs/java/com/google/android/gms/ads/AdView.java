/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad ever loads, so the app runs its
 * no-ad paths.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty banner area. Like a real ad it takes the taps on its own area, so they never reach the
 * list row or screen behind it.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
