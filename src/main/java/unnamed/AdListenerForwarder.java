/*
 * Relays banner ad lifecycle callbacks from the ads SDK to a mediation banner listener. Each call
 * passes along the adapter this forwarder was built with, so the listener can tell which adapter
 * raised the event. Every callback forwards at once, and the class keeps no state beyond its two
 * final fields.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class AdListenerForwarder extends AdListener implements AppEventListener, zza {
    public final AbstractAdViewAdapter adapter;
    public final MediationBannerListener listener;

    public AdListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener mediationBannerListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationBannerListener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        // App events are passed on unchanged as their two strings, through the listener's zza
        // method, with the adapter first.
        this.listener.zza(this.adapter, str, str2);
    }
}
