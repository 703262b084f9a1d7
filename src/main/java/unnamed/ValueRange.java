package unnamed;

public final class ValueRange {
    public static final int[] ONE_ARRAY = {1};
    public static final int[] ONE_ZERO_ARRAY = {1, 0};
    public float endValue;
    public int index = 0;
    public float startValue;

    public ValueRange() {}

    /** Position of {@code f} between {@code f2} (0) and {@code f3} (1). */
    public static float inverseLerp(float f, float f2, float f3) {
        // Example: f 2.5 between 0 and 10 gives 0.25; equal bounds give NaN or infinity.
        return 1.0f - ((f - f3) / (f2 - f3));
    }

    public ValueRange(int i) {}
}
