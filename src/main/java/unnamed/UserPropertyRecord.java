/*
 * Immutable user property entry whose constructor rejects bad input before storing any field.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class UserPropertyRecord {
    public final String origin;
    public final String appId;
    public final String name;
    public final long creationTimestamp;
    public final Object value;

    public UserPropertyRecord(String origin, String appId, String name, long creationTimestamp, Object value) {
        // origin and name must be non-empty and value non-null, or construction throws. appId and
        // the timestamp are stored unchecked, so appId may be null or empty.
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
    }
}
