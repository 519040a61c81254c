/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad ever loads, so the app runs its
 * no-ad paths.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * No video is ever available: the listener hears that loading failed (no fill).
	 */
	public void loadAd(String adUnitId, AdRequest adRequest) {
		if (listener != null) {
			listener.onRewardedVideoAdFailedToLoad(3);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void resume(Context context) {
	}

	public void pause(Context context) {
	}

	public void destroy(Context context) {
	}
}
