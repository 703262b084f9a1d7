/*
 * Runs after a saved-state owner is recreated, and the owner must also hold a view model store.
 * Each stored view model is passed, with the owner's registry and lifecycle, to
 * BitFlags.attachHandleIfNeeded. The registry's d is then called when the store is not empty.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry$AutoRecreated;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Re-attaches the saved state of every view model in the owner's store after recreation.
 */
public final class ViewModelRecreator implements SavedStateRegistry$AutoRecreated {

  @Override
  public final void onRecreated(SavedStateRegistryOwner owner) {
    // For any other owner, throwIllegalState receives the message, and the return ends the method.
    if (!(owner instanceof ViewModelStoreOwner)) {
      DbResultAdapter.throwIllegalState("Internal error: OnRecreation should be registered "
              + "only on components that implement ViewModelStoreOwner");
      return;
    }
    ViewModelStore viewModelStore =
            ((ViewModelStoreOwner) owner).getViewModelStore();
    SavedStateRegistry savedStateRegistry = owner.getSavedStateRegistry();
    LinkedHashMap viewModels = viewModelStore.a;
    // Keys are first copied into a HashSet, so changes to the map during attachment do not disturb
    // the loop.
    for (String key : new HashSet<String>(viewModels.keySet())) {
      ClosableResourceHolder viewModel = (ClosableResourceHolder) viewModels.get(key);
        BitFlags.attachHandleIfNeeded(viewModel, savedStateRegistry, owner.getLifecycle());
    }

    if (!new HashSet<>(viewModels.keySet()).isEmpty()) {
      savedStateRegistry.d();
    }
  }
}
