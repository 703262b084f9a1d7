/*
 * Pairs a zzigw with an int into a key. Two keys are equal only when they hold the very same
 * target object and the same index. Because hashCode uses the identity hash, the target's own
 * equals and hashCode play no part.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzigw;

// Key compared by reference identity of the target plus an index
public final class IdentityKey2 {
    public final Object target;
    public final int index;

    public IdentityKey2(int i, zzigw target) {
        this.target = target;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey2)) {
            return false;
        }
        IdentityKey2 component2 = (IdentityKey2) obj;
        return this.target == component2.target && this.index == component2.index;
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(this.target) * 65535) + this.index;
    }
}
