// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads, not served by the
// registry): the error every load of the stand-in reports, AdRequest.ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
