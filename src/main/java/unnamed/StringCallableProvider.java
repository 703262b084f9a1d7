/*
 * zzy whose a() computes a String with a ValueCallable on each call.
 */
package unnamed;

import com.google.android.gms.common.zzy;

public final class StringCallableProvider extends zzy {

    public final ValueCallable callable;

    public StringCallableProvider(ValueCallable callable) {
        super(false, 1, null, null);
        this.callable = callable;
    }

    @Override // com.google.android.gms.common.zzy
    public final String a() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            // A non-String result fails the cast inside the try, so it also goes to throwCause.
            // null is returned only if throwCause returns.
            MultiTypeHelper.throwCause(e);
            return null;
        }
    }
}
