// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad callbacks the launcher overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
