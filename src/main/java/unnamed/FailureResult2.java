/*
 * Holds a failure's Throwable together with the integer code that CodeHolder receives.
 */
package unnamed;

public final class FailureResult2 extends CodeHolder {
    public final Throwable cause;

    public FailureResult2(Throwable th, int i) {
        super(i);
        // Dereferencing th makes a null cause fail here with NullPointerException before anything
        // is stored.
        th.getClass();
        this.cause = th;
    }
}
