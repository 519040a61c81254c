/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad ever loads, so the app runs its
 * no-ad paths.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Never called while no ad is loaded; closes at once.
	 */
	public void show() {
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
