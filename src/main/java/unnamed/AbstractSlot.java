/*
 * Abstract zziei base whose k always returns true and j always returns 0; subclasses supply
 * matchesRange.
 */
package unnamed;

import com.google.android.gms.internal.ads.zziei;

public abstract class AbstractSlot extends zziei {

    public abstract boolean matchesRange(zziei other, int start, int end);

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final int j() {
        return 0;
    }
}
