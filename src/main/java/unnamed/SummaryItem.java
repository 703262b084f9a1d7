package unnamed;

/**
 * One line of a report's summary list: the string resource of its name and the text of its
 * amount.
 */
public final class SummaryItem {
    public final int header;
    public final String value;

    public SummaryItem(int header, String value) {
        this.header = header;
        this.value = value;
    }
}
