/*
 * Defines an immutable record of one value at a timestamp with its label list; only the tags list
 * can be assigned after construction.
 */
package unnamed;

import java.util.List;

public final class MetricSnapshot {
    public final long timestamp;
    public final double value;
    public final List labels;
    public List tags;

    public MetricSnapshot(long timestamp, double value, List list) {
        this.timestamp = timestamp;
        this.value = value;
        this.labels = list;
    }
}
