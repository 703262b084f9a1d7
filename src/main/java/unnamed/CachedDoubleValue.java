/*
 * Supplies the double-specific pieces for the measurement base class r: a fixed -3.0 default,
 * parsing from a string, a cast from an object, and a volatile cache that zzh writes and zze
 * returns.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzph;

public final class CachedDoubleValue
extends com.google.android.gms.internal.measurement.r {
    public volatile double cachedValue;

    public CachedDoubleValue(String string, zzph zzph) {
        super(string, zzph);
    }

    @Override
    public final Object a() {
        return -3.0;
    }

    @Override
    public final Object b(String string) {
        // Text that is not numeric throws NumberFormatException.
        return Double.parseDouble(string);
    }

    @Override
    public final Object c(Object object) {
        return (Double)object;
    }

    @Override
    public final Object zze() {
        return this.cachedValue;
    }

    @Override
    public final void zzh(Object object) {
        this.cachedValue = (Double) object;
    }
}
