/*
 * Abstract set of typed value getters plus asMap, whose flag is named for removing NaN values;
 * implementations supply all the behavior.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzlk;

import java.util.Map;

public abstract class EventParams implements zzlk {
    public abstract Boolean getBoolean();
    public abstract Integer getInt();
    public abstract Long getLong();
    public abstract Double getDouble();
    public abstract String getString();
    public abstract Map asMap(boolean removeNanValues);
}
