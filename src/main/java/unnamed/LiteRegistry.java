/*
 * Supplies one process-wide LiteRegistry, built lazily by calling getEmptyRegistry through
 * reflection or, failing that, using a shared empty instance. Reads use double-checked locking on
 * the volatile globalInstance. verifyExtension checks a number and message pair against the
 * entries map.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.MessageLite;

import java.util.Collections;
import java.util.Map;

public final class LiteRegistry {
    public static final LiteRegistry emptyInstance = new LiteRegistry();
    public static volatile LiteRegistry globalInstance = null;
    public final Map entries;

    // Prefers the registry loaded by reflection and falls back to the empty one.
    public static LiteRegistry getGlobalRegistry() {
        androidx.datastore.preferences.protobuf.y1 instance = androidx.datastore.preferences.protobuf.y1.c;
        LiteRegistry liteRegistry = globalInstance;
        // The first read skips the lock once a registry is cached; the second read inside the lock
        // stops two threads from both building one.
        if (liteRegistry == null) {
            synchronized (LiteRegistry.class) {
                liteRegistry = globalInstance;
                if (liteRegistry == null) {
                    Class cls = RegistryLoader.loaderClass;
                    liteRegistry = null;
                    if (cls != null) {
                        try {
                            // It calls a static no-argument method. Any exception, or a missing
                            // loader class, leaves null, so emptyInstance is used.
                            liteRegistry = (LiteRegistry) cls.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception unused) {
                        }
                    }
                    if (liteRegistry == null) {
                        liteRegistry = emptyInstance;
                    }
                    // The fallback is cached too, so reflection is tried at most once.
                    globalInstance = liteRegistry;
                }
            }
        }
        return liteRegistry;
    }

    public final void verifyExtension(int i, MessageLite messageLite) {
        // Failures.fail is called only when the pair is already present; with the constructor
        // shown, entries is the empty map and nothing is found.
        if (this.entries.get(new ExtensionKey(i, messageLite)) != null) {
            Failures.fail();
        }
    }

    public LiteRegistry() {
        this.entries = Collections.EMPTY_MAP;
    }
}
