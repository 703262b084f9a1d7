/*
 * Pairs a string label with a FieldValue, both fixed at construction.
 */
package unnamed;

public final class LabeledValue {

    public final String label;
    public final FieldValue value;

    public LabeledValue(String label, FieldValue value) {
        this.label = label;
        this.value = value;
    }
}
