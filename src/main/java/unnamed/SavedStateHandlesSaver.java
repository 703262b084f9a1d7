/*
 * Saved-state provider for SavedStateHandles. restoreState takes the bundle stored in the registry
 * under the SavedStateHandlesProvider key, merges it with any state already held and marks itself
 * restored. saveState combines the held state with each handle's own saved bundle. The handles
 * come lazily from handlesProvider, built from the ViewModelStoreOwner through DeferredAction mode
 * 3.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry$SavedStateProvider;

import java.util.Map;

public final class SavedStateHandlesSaver implements SavedStateRegistry$SavedStateProvider  {
    public final LazyValue handlesProvider;
    public boolean restored;
    public final StateRegistry registry;
    public Bundle restoredState;

    public SavedStateHandlesSaver(StateRegistry registry, ViewModelStoreOwner viewModelStoreOwner) {
        registry.getClass();
        this.registry = registry;
        DeferredAction deferredAction = new DeferredAction(3, viewModelStoreOwner);
        this.handlesProvider = new LazyValue(deferredAction);
    }

    public final void restoreState() {
        // The restored flag makes restoreState consume from the registry only once; saveState
        // clears the flag, so the next restoreState call consumes again.
        if (!restored) {
            Bundle consumed = this.registry.consumeState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle bundle = this.restoredState;
            if (bundle != null) {
                merged.putAll(bundle);
            }
            if (consumed != null) {
                // consumed is added after the held state, so on a key clash the registry's bundle
                // wins; for example, held {a:1} plus consumed {a:2} gives {a:2}.
                merged.putAll(consumed);
            }
            this.restoredState = merged;
            this.restored = true;
            SavedStateHandles savedStateHandles = (SavedStateHandles) this.handlesProvider.getValue();
        }
    }

    @Override
    public final Bundle saveState() {
        Bundle state = new Bundle();
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            state.putAll(bundle);
        }
        for (Map.Entry<String, SavedStateEntry> entry : ((SavedStateHandles) this.handlesProvider.getValue()).map.entrySet()) {
            String key = entry.getKey();
            Bundle saveState = entry.getValue().provider.saveState();
            // Handle bundles equal to Bundle.EMPTY are left out; any other handle bundle replaces
            // a held entry with the same key.
            if (!AppUtils.equalsNullSafe(saveState, Bundle.EMPTY)) {
                state.putBundle(key, saveState);
            }
        }
        this.restored = false;
        return state;
    }
}
