// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads, not served by the registry):
// a request with no options; every load made with it ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
