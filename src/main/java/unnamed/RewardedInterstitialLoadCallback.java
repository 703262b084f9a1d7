/*
 * Load callback for a rewarded interstitial ad that stores the loaded ad on the main activity, or
 * clears it on failure, logging each outcome under the tag traza.
 */
package unnamed;

import android.util.Log;

import com.seldatia.minegocioplus.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public RewardedInterstitialLoadCallback(MainActivity actividad) {
        activity = actividad;
    }

    public final MainActivity activity;

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        Log.d("traza", "RewardedInterstitialAd.load");
        activity.rewardedInterstitialAd = ad;
        // Reads the ad back from the activity field just set and attaches an AdFullScreenCallback
        // built with this callback.
        activity.rewardedInterstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 1));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the field means a failed load leaves no earlier ad on the activity.
        activity.rewardedInterstitialAd = null;
        Log.d("traza", "onAdFailedToLoad rewardedInterstitialAd");
    }
}
