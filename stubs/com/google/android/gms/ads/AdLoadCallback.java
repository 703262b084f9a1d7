// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (play-services-ads, not served by the
// registry): the result of a full-screen ad load; with the stand-in only onAdFailedToLoad is called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
