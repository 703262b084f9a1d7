// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads, not served by
// the registry): events of a shown full-screen ad; the stand-in never shows one, so none is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
