/*
 * Keeps a name plus a growing list of byte arrays that are distinct by content, updated without
 * locks. The field u starts as one array and becomes an array of arrays on the first distinct
 * addition. Each later addition copies that array one slot larger and publishes it with a
 * compare-and-swap. The static initializer resolves the field's memory offset once, at class load,
 * before any addition can run. Instances compare against plain strings by name.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class CasByteArrayList implements Comparable<String> {
    /**
     * Memory offset of u, shared by the compare-and-swap and the volatile read in addIfAbsent.
     */
    public static final long valueOffset;
    public final String name;
    // Holds either a single byte[] or a byte[][]; the field is looked up by name below.
    public volatile Object u;

    /**
     * Starts in the single-array form, storing the passed array itself.
     */
    public CasByteArrayList(String name, byte[] value) {
        this.name = name;
        this.u = value;
    }

    /**
     * Compares by content with Arrays.equals. Example: u holds A; adding B builds {A, B}; adding A
     * or B again returns with nothing changed.
     */
    public void addIfAbsent(byte[] value) {
        // Entries before this index are already known to differ from value; the list only grows.
        int checked = 0;
        retry:
        while (true) {
            Object current = this.u;
            byte[][] updated;
            if (current instanceof byte[]) {
                byte[] single = (byte[]) current;
                if (Arrays.equals(value, single)) {
                    return;
                }
                updated = new byte[][]{single, value};
                // Index 0 of the new two-element array is the single value already compared, so
                // scanning may resume at 1 after a retry.
                checked = 1;
            } else {
                byte[][] entries = (byte[][]) current;
                while (checked < entries.length) {
                    if (!Arrays.equals(value, entries[checked])) {
                        checked++;
                    } else {
                        return;
                    }
                }
                // The old array is left unchanged, so a reader holding the previous snapshot never
                // sees it altered.
                updated = Arrays.copyOf(entries, entries.length + 1);
                updated[entries.length] = value;
            }
            // The same swap is retried while u still holds the snapshot; once another thread has
            // replaced it, the outer loop re-reads and compares only entries from checked onward.
            while (true) {
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = valueOffset;
                if (unsafe.compareAndSwapObject(this, offset, current, updated)) {
                    return;
                }
                if (unsafe.getObjectVolatile(this, offset) != current) {
                    continue retry;
                }
            }
        }
    }

    /**
     * Orders an instance against a String by name, not against another instance.
     */
    @Override
    public int compareTo(String str) {
        return this.name.compareTo(str);
    }

    static {
        try {
            // The lookup is by the literal name "u", so renaming the field makes class
            // initialization fail here.
            valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(CasByteArrayList.class.getDeclaredField("u"));
        } catch (Throwable t) {
            // Rethrows whatever the lookup raised, including checked exceptions, without wrapping
            // it.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to an inferred type lets a checked Throwable escape without a throws clause; it
     * never returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
