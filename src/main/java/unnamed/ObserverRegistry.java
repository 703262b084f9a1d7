/*
 * Declares an abstract contract for adding and removing lifecycle observers.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public abstract class ObserverRegistry {
    public abstract void addObserver(LifecycleObserver lifecycleObserver);

    public abstract void removeObserver(LifecycleObserver lifecycleObserver);
}
