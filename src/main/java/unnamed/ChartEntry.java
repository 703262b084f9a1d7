package unnamed;

/**
 * One point of a report chart: id is the key of the row it comes from, title the text of its
 * axis position (a date, an hour, a name), label and secondaryLabel name the two values. The
 * second value is null when the chart shows only one.
 */
public final class ChartEntry {
    public final String id;
    public final String title;
    public final String label;
    public final String secondaryLabel;
    public final double value;
    public final Double secondaryValue;

    public ChartEntry(String id, String title, String label, String secondaryLabel, double value, Double secondaryValue) {
        this.id = id;
        this.title = title;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.value = value;
        this.secondaryValue = secondaryValue;
    }
}
