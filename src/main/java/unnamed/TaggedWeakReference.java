/*
 * Weak reference to a StreamAllocation that also keeps a strongly held tag object.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(StreamAllocation streamAllocation, Object obj) {
        super(streamAllocation);
        this.tag = obj;
    }
}
