/*
 * zzyq that runs two other zzyq instances, first and then second.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyq;

public final class PairedRunnable extends zzyq {
    public final zzyq first;
    public final zzyq second;

    public PairedRunnable(zzyq first, zzyq second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.google.android.gms.internal.measurement.zzyq
    public final void a() {
        zzyq second = this.second;
        try {
            this.first.a();
        } finally {
            // second runs even when first throws. If both throw, second's exception propagates and
            // the first one is lost.
            second.a();
        }
    }
}
