/*
 * Holds final references to an ad configuration and two event forwarders, so that they travel
 * together as one object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzxq;

public final class AdComponents {
    public final zzxq adConfig;
    public final AdEventForwarder adLoader;
    public final EventForwarder adListener;

    public AdComponents(zzxq adConfig, AdEventForwarder adLoader, EventForwarder adListener) {
        this.adConfig = adConfig;
        this.adLoader = adLoader;
        this.adListener = adListener;
    }
}
