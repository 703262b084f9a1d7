/*
 * When run, passes message to owner.d.zzc with a null second argument; every kind takes the same
 * path, so kind does not change the outcome.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeas;

public final class DeliveryRunnable implements Runnable {
    public final int kind;
    public final zzeas owner;
    public final String message;

    public DeliveryRunnable(final zzeas owner, final String message, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        final zzeas inner = this.owner;
        final String errorData = this.message;

        switch (this.kind) {
            case 0: {
                inner.d.zzc(errorData, null);
                break;
            }
            default: {
                inner.d.zzc(errorData, null);
                break;
            }
        }
    }
}
