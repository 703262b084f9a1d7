// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (play-services-ads, not served
// by the registry): with the stand-in only onAdFailedToLoad (no fill) is called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
