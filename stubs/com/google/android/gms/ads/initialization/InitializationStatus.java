// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads, not served by the
// registry): the status MobileAds.initialize hands its listener; it holds no adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
