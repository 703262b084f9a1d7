// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads, not served by the registry):
// the stand-in's AdLoader never delivers one, so no instance exists; TemplateView reads its texts.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
