// Stand-in for Facebook's ad SDK (an ad service, not rebuilt): an empty banner that never loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void loadAd() {
	}
}
