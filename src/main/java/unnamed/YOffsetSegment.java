/*
 * Segment that always reports isSpecialType as true and forwards applyOffset to its
 * SpecialTypeMarker with the second value reduced by offset.
 */
package unnamed;

public final class YOffsetSegment extends VariantComponent {
    public final SpecialTypeMarker delegate;
    public final float offset;

    public YOffsetSegment(SpecialTypeMarker specialTypeMarker, float f) {
        super(0);
        this.delegate = specialTypeMarker;
        this.offset = f;
    }

    @Override
    public final boolean isSpecialType() {
        return true;
    }

    @Override
    public final void applyOffset(float f, float f2, float f3, PathBuilder pathBuilder) {
        // For example, offset 4 and f2 10 reach the delegate as 6.
        this.delegate.applyOffset(f, f2 - this.offset, f3, pathBuilder);
    }
}
