/*
 * Reacts to full-screen ad events for three kinds of ad, picked by mode: 0 for an interstitial
 * cached on an AdCacheOwner's owner, 1 for a rewarded interstitial, any other value for a rewarded
 * ad. On dismissal or a failure to show, the cached ad is cleared so it is not shown twice. Modes
 * other than 0 also ask the activity to load a replacement at once. Showing an ad only logs.
 */
package unnamed;

import android.util.Log;

import com.seldatia.minegocioplus.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    private static final String TAG = "traza";

    /**
     * Must match the concrete class of callback; a mismatch gives a ClassCastException at the cast
     * in the chosen branch.
     */
    public final int mode;
    public final AdLoadCallback callback;

    public AdFullScreenCallback(AdLoadCallback callback, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            // The interstitial is only cleared here, with no reload, unlike the other two modes.
            case 0:
                ((AdCacheOwner) callback).owner.interstitialAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                break;
            case 1:
                RewardedInterstitialLoadCallback reward = (RewardedInterstitialLoadCallback) callback;
                reward.activity.rewardedInterstitialAd = null;
                // Reloads after clearing, so the activity has a fresh ad ready for its next show.
                reward.activity.loadRewardedInterstitialAd();
                Log.d(TAG, "onAdDismissedFullScreenContent");
                break;
            default:
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Rewarded ads log before clearing and reloading; the order has no effect on the
                // result.
                MainActivity activity = ((RewardOwner) callback).activity;
                activity.rewardedAd = null;
                activity.loadRewardedAd();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdError is not inspected; a failed show is handled exactly like a dismissal.
        switch (mode) {
            case 0:
                ((AdCacheOwner) callback).owner.interstitialAd = null;
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                break;
            case 1:
                RewardedInterstitialLoadCallback reward = (RewardedInterstitialLoadCallback) callback;
                reward.activity.rewardedInterstitialAd = null;
                reward.activity.loadRewardedInterstitialAd();
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                break;
            default:
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                MainActivity activity = ((RewardOwner) callback).activity;
                activity.rewardedAd = null;
                activity.loadRewardedAd();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // All three branches log the same message; mode makes no difference here.
        switch (mode) {
            case 0:
                Log.d(TAG, "onAdShowedFullScreenContent");
                break;
            case 1:
                Log.d(TAG, "onAdShowedFullScreenContent");
                break;
            default:
                Log.d(TAG, "onAdShowedFullScreenContent");
                break;
        }
    }
}
