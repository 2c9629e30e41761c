/*
 * Counts the EuroPlay banner's loads and network-coded load failures through Prefs, then defers to
 * the base AdListener; unlike BannerAdListener it shows no fallback ad.
 */
package studio.elmelin.eurodrop.moneydrop;

import com.google.android.gms.ads.AdListener;

import studio.elmelin.eurodrop.c.Prefs;

class PlayAdListener extends AdListener {
    final EuroPlay play;

    PlayAdListener(EuroPlay play) {
        this.play = play;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 2 is the network error code
        if (errorCode == 2) {
            Prefs.incrementAdFail(play);
        }
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        Prefs.incrementAdLoaded(play);
        super.onAdLoaded();
    }
}
