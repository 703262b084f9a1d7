/*
 * Ignores its first argument and returns the second byte array when its contents equal fallback,
 * otherwise fallback, so every result matches fallback's contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayChooser implements BiFunction {
    public final byte[] fallback;

    public ByteArrayChooser(byte[] fallback) {
        this.fallback = fallback;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        byte[] other = (byte[]) obj2;
        return Arrays.equals(other, this.fallback) ? other : this.fallback;
    }
}
