/*
 * Wraps another map entry. getKey passes the wrapped key through. setValue accepts only a zzrq,
 * hands it to the wrapped value's zzc and returns that result; any other value goes to
 * ExceptionHelper.illegalArgument with the message-set text, and null is returned.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqz;
import com.google.android.gms.internal.consent_sdk.zzrq;

import java.util.Map;

public final class LazyFieldEntry
        implements Map.Entry {
    public final Map.Entry entry;

    public LazyFieldEntry(final Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if ((zzqz) this.entry.getValue() != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final Object setValue(final Object o) {
        if (o instanceof zzrq) {
            return ((zzqz) this.entry.getValue()).zzc((zzrq) o);
        }
        ExceptionHelper.illegalArgument("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }
}
