/*
 * Pairs a zzapj payload with an integer priority. Items sort by priority in ascending order, and
 * the payload plays no part in ordering.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzapj;

public final class PriorityItem implements Comparable {
    public final int priority;
    public final zzapj payload;

    public PriorityItem(int i, zzapj obj) {
        this.priority = i;
        this.payload = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // Comparing against an object of any other type throws ClassCastException. Equal
        // priorities compare as 0 even when the payloads differ.
        int otherPriority = ((PriorityItem) obj).priority;
        return Integer.compare(this.priority, otherPriority);
    }
}
