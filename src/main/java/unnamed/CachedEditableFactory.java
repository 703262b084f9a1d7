/*
 * Editable factory that wraps new text in a ClassAwareEditable when cachedClass is set, and
 * otherwise uses the platform default.
 */
package unnamed;

import android.text.Editable;

public final class CachedEditableFactory extends Editable.Factory {
    public static volatile CachedEditableFactory instance;
    public static final Object lock = new Object();
    public static Class cachedClass;

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        // The static is read once into a local, so the null check and the constructor call see the
        // same value.
        Class cls = cachedClass;
        return cls != null ? new ClassAwareEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
