/*
 * Holds a single Firebase Provider, fixed at construction, for other code to read.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class ProviderHolder2 {
    public final Provider provider;

    public ProviderHolder2(Provider provider) {
        this.provider = provider;
    }
}
