package unnamed;

public final class Vector2 {

    /**
     * Mask 3 has bit 0 set, so ZERO is (0, 0).
     */
    public static final Vector2 ZERO = new Vector2(3);
    public final float x;
    public final float y;

    // Bit 0 of the mask selects x = 0, otherwise x = 1; y is always 0.
    public Vector2(int mask) {
        this((mask & 1) != 0 ? 0.0F : 1.0F, 0.0F);
    }
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
