/*
 * toString returns the Kotlin simple name of the runtime class and hashCode hashes that name, so
 * all instances of one subclass share a hash.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class SimpleNameObject {
    public SimpleNameObject() {
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        simpleName.getClass();
        return simpleName;
    }
}
