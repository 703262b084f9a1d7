/*
 * Fixed-size list backed by a given array, with one shared zero-length EMPTY instance.
 */
package unnamed;

public final class ImmutableArrayList extends ImmutableListBase {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0]);
    public final Object[] elements;

    public ImmutableArrayList(Object[] objArr) {
        super(0, 0);
        // Keeps the array as given, without copying it.
        this.elements = objArr;
    }

    @Override
    public final Object get(int i) {
        // Reads the array directly, so an index outside 0 to length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return this.elements[i];
    }
}
