// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (play-services-ads, not
// served by the registry): MobileAds.initialize calls it once, with an empty status.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
