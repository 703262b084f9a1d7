/*
 * Immutable one-element set: membership, hashing, iteration and text form all delegate to the
 * single stored element, and size is always 1.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzdw;
import com.google.android.gms.internal.consent_sdk.zzeb;

import java.util.Iterator;

public final class SingletonImmutableSet extends zzdw {
    /**
     * transient keeps the element out of default Java serialization.
     */
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final void a(Object[] objArr) {
        // Writes the element into slot 0, so the caller must supply an array with at least one
        // slot.
        objArr[0] = this.element;
    }

    @Override
    public final boolean contains(Object obj) {
        // Calls equals on the element, so the element is expected to be non-null.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator over the one element.
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return SharedUtils.concat3Strings("[", this.element.toString(), "]");
    }

    @Override
    public final zzeb zzd_3() {
        return new SingletonIterator(this.element);
    }
}
