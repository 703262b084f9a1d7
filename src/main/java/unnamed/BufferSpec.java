/*
 * Immutable value holding a capacity, a count and an enabled flag; the constructor takes count
 * before enabled.
 */
package unnamed;

public final class BufferSpec {

    public final int capacity;

    public final boolean enabled;

    public final int count;

    public BufferSpec(int capacity, int count, boolean enabled) {
        this.capacity = capacity;
        this.enabled = enabled;
        this.count = count;
    }
}
