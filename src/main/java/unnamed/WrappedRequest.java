/*
 * Pairs a zzfvd delegate with the zzhdr value passed to the zzftr superclass; it adds no methods
 * of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftr;
import com.google.android.gms.internal.ads.zzfvd;
import com.google.android.gms.internal.ads.zzhdr;

public final class WrappedRequest extends zzftr {
    public final zzfvd delegate;

    public WrappedRequest(zzfvd delegate, zzhdr value) {
        super(value);
        this.delegate = delegate;
    }
}
