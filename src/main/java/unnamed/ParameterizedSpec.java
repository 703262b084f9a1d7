/*
 * zzih subclass that passes algorithm, variant and both sizes straight to its superclass
 * constructor, adding nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhw;
import com.google.android.gms.internal.ads.zzih;

public final class ParameterizedSpec extends zzih {
    public ParameterizedSpec(String algorithm, zzhw variant, int size, int otherSize) {
        super(algorithm, variant, size, otherSize);
    }
}
