// Stand-in for Facebook's ad SDK (an ad service, not rebuilt): an interstitial that never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context, String placementId) {
	}

	// load the ad
	public void a() {
	}

	// is the ad loaded
	public boolean b() {
		return false;
	}

	// show the ad
	public void c() {
	}
}
