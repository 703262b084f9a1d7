/*
 * Holds the Throwable that made a future fail. Loading the class builds one instance around a
 * FutureException.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzo;

public final class FutureFailure {
    public final Throwable failure;

    static {
        new FutureFailure(new FutureException("Failure occurred while trying to finish a future.", 4));
    }

    public FutureFailure(Throwable failure) {
        // Reading the flag makes sure zzo is initialized.
        boolean ignored = zzo.w;
        this.failure = failure;
    }
}
