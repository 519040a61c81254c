/*
 * Stand-in for Google Mobile Ads, which is not served here. No ad ever loads, so the app runs its
 * no-ad paths.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
