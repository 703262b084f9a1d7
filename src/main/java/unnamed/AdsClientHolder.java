package unnamed;

import com.google.android.gms.internal.ads.zzdzc;

/**
 * Holds a shared {@link zzdzc} instance.
 */
public abstract class AdsClientHolder {
    /**
     * The shared {@link zzdzc} instance.
     */
    public static final zzdzc adsClient = new zzdzc();
}
