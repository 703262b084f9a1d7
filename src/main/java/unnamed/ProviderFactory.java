/*
 * Provider that builds a new AdsServiceComponent around the stored factory on each zza call;
 * nothing is cached between calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgks;
import com.google.android.gms.internal.ads.zzgkt;

public final class ProviderFactory implements zzgks {
    public final com.google.android.gms.internal.ads.g1 factory;

    public ProviderFactory(com.google.android.gms.internal.ads.g1 factory) {
        this.factory = factory;
    }

    @Override
    public final zzgkt zza() {
        zzgkt zzgkt = new AdsServiceComponent(factory);
        return zzgkt;
    }
}
