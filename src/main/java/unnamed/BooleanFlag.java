package unnamed;

import com.google.android.gms.internal.measurement.r;
import com.google.android.gms.internal.measurement.zzph;

/**
 * A flag implementation for handling Boolean (true/false) configuration values.
 * <p>
 * Conversion helpers: - {@link #b(String)}: Converts a string to a Boolean. -
 * {@link #c(Object)}: Converts a generic object to a Boolean. - {@link #a()}:
 * Returns the default value of this flag. - {@link #zze()}: Retrieves the
 * cached value of this flag. - {@link #zzh(Object)}: Updates the cached value
 * of this flag.
 */
public final class BooleanFlag extends r {

    /**
     * The value returned when the flag has no configured value.
     */
    public final boolean defaultValue;
    /**
     * Volatile, so a value written by zzh is visible to readers on other threads.
     */
    public volatile boolean cachedValue;

    public BooleanFlag(String key, zzph flagsProxy, boolean defaultVal) {
        super(key, flagsProxy);
        this.defaultValue = defaultVal;
    }

    @Override
    public final Object a() {
        return defaultValue;
    }

    @Override
    public final Object b(String str) {
        // Yields true only for "true" in any letter case. Null and any other text give false.
        return Boolean.parseBoolean(str);
    }

    @Override
    public final Object c(Object obj) {
        return (Boolean) obj;
    }

    @Override
    public final Object zze() {
        return cachedValue;
    }

    @Override
    public final void zzh(Object value) {
        // A null value fails on unboxing, and a non-Boolean value fails on the cast.
        cachedValue = (Boolean) value;
    }
}
