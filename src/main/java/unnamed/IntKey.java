/*
 * Hashable key wrapping one int, equal to another IntKey exactly when the ints match.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class IntKey {
    public final int intValue;

    public IntKey(int i) {
        this.intValue = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntKey) {
            return this.intValue == ((IntKey) obj).intValue;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash depends only on intValue, with two constant false values mixed in, so equal
        // keys always hash alike.
        return Objects.hashCode(Integer.valueOf(this.intValue), false, false);
    }
}
