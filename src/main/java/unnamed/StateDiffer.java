/*
 * Turns per-input counts into edge events: an input counts as active while its count is above
 * zero, and diff reports which inputs changed since the previous diff. diff runs only while dirty
 * is set and computed is clear. It returns the same changes array each time, so the next diff
 * overwrites what the caller received.
 */
package unnamed;

import java.util.Arrays;

public final class StateDiffer {
    public final long[] counts;
    public final boolean[] lastActive;
    public final int[] changes;
    public boolean dirty;
    public boolean computed;

    public StateDiffer(int inputCount) {
        this.counts = new long[inputCount];
        this.lastActive = new boolean[inputCount];
        this.changes = new int[inputCount];
        Arrays.fill(this.counts, 0L);
        Arrays.fill(this.lastActive, false);
    }

    public final int[] diff() {
        synchronized (this) {
            // Otherwise null is returned. This method sets computed and nothing here clears it, so
            // another caller has to reset computed for a later diff to run.
            if (this.dirty && !this.computed) {
                int length = this.counts.length;

                for(int i = 0; i < length; ++i) {
                    boolean current = this.counts[i] > 0L;
                    boolean previous = this.lastActive[i];
                    // 1 = became active, 2 = became inactive, 0 = unchanged
                    if (current != previous) {
                        // For example, a count going from 0 to 3 while lastActive is false yields
                        // 1, and lastActive becomes true, so the next diff yields 0 for that
                        // input.
                        this.changes[i] = current ? 1 : 2;
                    } else {
                        this.changes[i] = 0;
                    }

                    this.lastActive[i] = current;
                }

                this.computed = true;
                this.dirty = false;
                return this.changes;
            } else {
                return null;
            }
        }
    }
}
