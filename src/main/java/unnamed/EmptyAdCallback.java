/*
 * Subclass of zzbsy whose zze and zzf overrides do nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbsy;

public final class EmptyAdCallback extends zzbsy {
    @Override
    public final void zze() {
    }

    @Override
    public final void zzf(int i) {
    }
}
