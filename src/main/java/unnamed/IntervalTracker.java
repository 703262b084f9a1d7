/*
 * Learns a nominal interval between timestamps and flags arrivals that stray from it. The first
 * two samples fix the interval. Each later gap is compared with it, and a deviation over 1,000,000
 * marks a slot in a 15-entry ring as an outlier, while an in-tolerance sample clears that slot.
 * reset clears the counts and flags, so the next sample seeds firstTime again.
 */
package unnamed;

import java.util.Arrays;

public final class IntervalTracker {

    public long interval;
    public final boolean[] outlierFlags = new boolean[15];
    public long lastTime;
    public long firstTime;
    public long sampleCount;
    public long validCount;
    public long intervalSum;
    public int outlierCount;

    public final void reset() {
        sampleCount = 0;
        validCount = 0;
        intervalSum = 0;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }

    public final boolean isStable() {
        // Needs at least 16 samples and no flagged slot, so a fresh tracker is never stable before
        // its ring has filled once.
        return sampleCount > 15 && outlierCount == 0;
    }

    public final void addSample(long timestamp) {

        if (sampleCount == 0) {
            firstTime = timestamp;

        } else if (sampleCount == 1) {
            // The interval stays fixed after this point; later gaps only add to intervalSum and
            // validCount.
            interval = timestamp - firstTime;
            intervalSum = interval;
            validCount = 1;

        } else {
            final long intervalDeviation = (timestamp - lastTime) - interval;
            // The slot is the sample number mod 15, so an outlier at sample 17 stays in slot 2
            // until an in-tolerance sample lands there again, at 32 or later.
            final long index = sampleCount % 15;
            if (Math.abs(intervalDeviation) > 1000000L) {
                if (!outlierFlags[(int) index]) {
                    outlierFlags[(int) index] = true;
                    outlierCount++;
                }
            } else {
                validCount++;
                intervalSum += timestamp - lastTime;
                if (outlierFlags[(int) index]) {
                    outlierFlags[(int) index] = false;
                    outlierCount--;
                }
            }
        }
        sampleCount++;
        lastTime = timestamp;

    }
}
