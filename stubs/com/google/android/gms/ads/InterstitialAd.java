// Stand-in for Google's ad SDK (an ad service, not rebuilt): no ad network is reachable, so an ad
// never loads; a load tells the listener set at that time that it failed with the network error.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdFailedToLoad(2);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
