/*
 * Forwards the outcome of a rewarded ad load to a zzeem callback, tagging successes with the ad
 * unit id.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzeem;

public final class RewardedAdCallback extends RewardedAdLoadCallback
{
    public final String adUnitId;
    public final zzeem callback;

    public RewardedAdCallback(zzeem zzeem1, String s)
    {
        adUnitId = s;
        callback = zzeem1;
    }

    public final void onAdFailedToLoad(LoadAdError loadadaderror)
    {
        // Failure passes the error through zzeem.e to callback.b, while the ad unit id is sent
        // only on success, to callback.a along with the loaded ad.
        callback.b(zzeem.e(loadadaderror));
    }

    public final void onAdLoaded(Object obj)
    {
        String s = adUnitId;
        obj = (RewardedAd)obj;
        callback.a(s, ((RewardedAd) (obj)));
    }
}
