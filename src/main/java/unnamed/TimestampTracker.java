/*
 * Holds a sink together with first and last timestamps, both of which start at -1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcfp;

public final class TimestampTracker
{
    public final zzcfp sink;
    public long firstTimestamp;
    public long lastTimestamp;
    
    public TimestampTracker(final zzcfp sink) {
        this.sink = sink;
        this.firstTimestamp = -1L;
        this.lastTimestamp = -1L;
    }
}
