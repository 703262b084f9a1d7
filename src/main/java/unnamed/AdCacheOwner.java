package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seldatia.minegocioplus.MainActivity;

/**
 * Load callback of MainActivity's interstitial ad. The loaded ad is kept on the activity until it
 * is shown; a failure clears it.
 */
public final class AdCacheOwner extends InterstitialAdLoadCallback {
    public final MainActivity owner;

    public AdCacheOwner(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("traza", "InterstitialAd.load");
        owner.interstitialAd = ad;
        // Mode 0: a dismissed or failed ad is dropped.
        ad.setFullScreenContentCallback(new AdFullScreenCallback(this, 0));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.interstitialAd = null;
        Log.d("traza", "onAdFailedToLoad interstitialAd");
    }
}
