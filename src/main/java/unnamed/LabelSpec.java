/*
 * Immutable label with start and end positions and a kind; the three-argument constructor leaves
 * kind at -1.
 */
package unnamed;

public final class LabelSpec {
    public final String label;
    public final int start;
    public final int end;
    public final int kind;

    public LabelSpec(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.kind = -1;
    }

    public LabelSpec(int start, int end, int kind, String label) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }
}
