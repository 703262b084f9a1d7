/*
 * Converts the device's time since boot, sleep included, to nanoseconds. Mode 0 reads it directly;
 * any other mode multiplies milliseconds by 1,000,000, giving millisecond resolution.
 */
package unnamed;

import android.os.SystemClock;

public final class ClockSource extends TimeSource {
    public final int mode;

    @Override
    public final long now() {
        switch (this.mode) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                return SystemClock.elapsedRealtime() * 1000000L;
        }
    }

    public ClockSource(int i) {
        this.mode = i;
    }
}
