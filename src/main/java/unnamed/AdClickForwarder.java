/*
 * Forwards each ad click to onAdClicked on the delegate's field a, and keeps no state of its own.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.internal.ads.zzdxf;

public final class AdClickForwarder implements zza {
    public final zzdxf delegate;

    public AdClickForwarder(zzdxf delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdClicked() {
        this.delegate.a.onAdClicked();
    }
}
