// Stand-in for Google's ad SDK (an ad service, not rebuilt): the callbacks the app overrides.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
