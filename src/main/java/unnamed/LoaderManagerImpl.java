/*
 * Loader manager tied to a lifecycle owner. It gets its LoaderViewModel from the given ModelStore,
 * can print that model's loaders as text, and describes itself using identity hashes.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.io.PrintWriter;

public final class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner lifecycleOwner;
    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ModelStore modelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = (LoaderViewModel) new BaseIntConfig(modelStore, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    public final void dumpLoaders(String str, PrintWriter writer) {
        LoaderSparseArray loaderSparseArray = this.viewModel.loaders;
        // With no loaders, nothing is printed, not even the header. Each loader prints as prefix,
        // "  #", key, ": ", value.
        if (loaderSparseArray.size > 0) {
            writer.print(str);
            writer.println("Loaders:");
            for (int i = 0; i < loaderSparseArray.size; i++) {
                writer.print(str);
                writer.print("  #");
                writer.print(loaderSparseArray.keys[i]);
                writer.print(": ");
                writer.println(loaderSparseArray.values[i]);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        String simpleName = lifecycleOwner.getClass().getSimpleName();
        // An anonymous class has an empty simple name, so the full class name is used instead, cut
        // after its last '.' (46). For example, "a.b.Foo$1" becomes "Foo$1", and the result reads
        // like "LoaderManager{1f2e in Foo$1{3c4d}}".
        if (simpleName.length() <= 0) {
            simpleName = lifecycleOwner.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(lifecycleOwner)));
        sb.append("}}");
        return sb.toString();
    }
}
