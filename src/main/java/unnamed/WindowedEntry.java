/*
 * Pairs a payload with its creation and expiry times, plus a mutable lastAccess time that the
 * constructor leaves at zero.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzav;

public final class WindowedEntry {
    public final zzav payload;
    public final long createdAt;
    public final long expiresAt;
    public long lastAccess;

    public WindowedEntry(zzav payload, long createdAt, long expiresAt) {
        this.payload = payload;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }
}
