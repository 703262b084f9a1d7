/*
 * Acts as a zzgub function that ignores its input and returns the stored int, boxed as an Integer.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;

public final class IntConstantFunction implements zzgub {
    public final int kind;
    public final int value;

    public IntConstantFunction(int i, int i2) {
        // Arguments arrive value first and kind second, the reverse of the field order.
        this.kind = i2;
        this.value = i;
    }

    @Override // com.google.android.gms.internal.ads.zzgub
    public final Object apply(Object obj) {
        // Both branches return the same value, so kind does not affect the result.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
