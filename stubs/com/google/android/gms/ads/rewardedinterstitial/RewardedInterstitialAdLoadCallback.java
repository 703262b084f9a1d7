// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAdLoadCallback (play-services-ads, not
// served by the registry): with the stand-in only onAdFailedToLoad (no fill) is called.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
