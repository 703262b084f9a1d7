/*
 * Holds a shared zero-length float array; loading the class also sets the low byte of
 * BitFlags.bits[0].
 */
package unnamed;

public abstract class EmptyFloats {
    public static final float[] EMPTY;

    static {
        long[] flags = BitFlags.bits;
        // Clears the low eight bits with the -256 mask, then sets all of them, leaving the upper
        // bits as they were.
        flags[0] = (flags[0] & -256) | 255;
        EMPTY = new float[0];
    }
}
