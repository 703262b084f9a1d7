/*
 * Runnable whose requestType picks the work: 0 starts Mobile Ads SDK initialization with an
 * AdInitListener. Any other value runs the activity's screen preparation, ad setup, an optional
 * interstitial load and screen finishing, in that order.
 */
package unnamed;

import com.seldatia.minegocioplus.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdInitRunnable implements Runnable {
    public final int requestType;
    public final MainActivity activity;

    public AdInitRunnable(MainActivity activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int requestType = this.requestType;
        final MainActivity activity = this.activity;
        switch (requestType) {
            case 0:
                MobileAds.initialize(activity, new AdInitListener(activity));
                return;
            default:
                activity.prepareScreen();
                activity.setupAds();
                // The interstitial is requested only when checkSystemUpdate returns false; the
                // load is asynchronous and its result goes to AdCacheOwner, so finishScreen runs
                // without waiting for it.
                if (!SettingsStore.checkSystemUpdate(activity)) {
                    InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AdCacheOwner(activity));
                }
                activity.finishScreen();
        }
    }
}
