/*
 * Registers an activity-result launcher for a fragment when the PreAttachListener callback fires,
 * then publishes it through a shared AtomicReference. The registry is fetched from the provider
 * only at that point, so anyone reading launcherRef sees its earlier contents until onPreAttached
 * has run.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherTask extends PreAttachListener {
    public final Fragment fragment;
    public final Function registryProvider;
    public final AtomicReference launcherRef;
    public final ResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncherTask(Fragment fragment, Function registryProvider, AtomicReference launcherRef, ResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.launcherRef = launcherRef;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public final void onPreAttached() {
        Fragment fragment = this.fragment;
        // The key is produced by the fragment at attach time, not at construction.
        String key = fragment.generateActivityResultKey();
        // Register with the registry supplied by the provider and publish the launcher
        ResultLauncher launcher = ((ResultRegistry) this.registryProvider.apply(null)).register(key, fragment, this.contract, this.callback);
        // Holders of the same reference can read the launcher only after this set.
        this.launcherRef.set(launcher);
    }
}
