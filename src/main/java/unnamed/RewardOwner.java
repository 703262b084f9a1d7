package unnamed;

import android.util.Log;

import com.seldatia.minegocioplus.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback of MainActivity's rewarded ad. A failure clears the ad and keeps the error that
 * Reportes shows when no video can be offered.
 */
public final class RewardOwner extends RewardedAdLoadCallback {
    public final MainActivity activity;

    public RewardOwner(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Log.d("traza", "RewardedAd.load");
        activity.rewardedAd = ad;
        // Mode 2: a dismissed or failed ad is dropped and the next one loaded.
        ad.setFullScreenContentCallback(new AdFullScreenCallback(this, 2));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
        MainActivity.adErrorCode = loadAdError.getCode();
        MainActivity.adErrorMessage = loadAdError.getMessage();
        Log.d("traza", "onAdFailedToLoad rewardedAd");
    }
}
