/*
 * Listens to the banner inside an InputDialog: each load and each network-coded failure is counted
 * through Prefs, and any failure swaps in a com.facebook.ads banner placed in the dialog's
 * adViewContainer.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;

import studio.elmelin.eurodrop.c.Prefs;

class BannerAdListener extends AdListener {
    final InputDialog dialog;

    BannerAdListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 2 is the network error code
        if (errorCode == 2) {
            // Only network failures are counted, but every failure code still leads to the
            // fallback below.
            Prefs.incrementAdFail(dialog.context);
        }

        // Fall back to a Facebook banner
        RelativeLayout adViewContainer = (RelativeLayout) dialog.dialogView.findViewById(R.id.adViewContainer);
        AdView fanAdView = new AdView(dialog.context, dialog.context.getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);

        adViewContainer.addView(fanAdView);
        fanAdView.loadAd();
        adViewContainer.setVisibility(View.VISIBLE);
        // The failed banner is hidden so only the fallback container shows.
        dialog.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        Prefs.incrementAdLoaded(dialog.context);
        super.onAdLoaded();
    }
}
