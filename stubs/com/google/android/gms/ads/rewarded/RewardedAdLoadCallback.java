// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (play-services-ads, not served by
// the registry): with the stand-in only onAdFailedToLoad (no fill) is called.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
