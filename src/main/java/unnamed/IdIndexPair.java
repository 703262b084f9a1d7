/*
 * Immutable pair; the constructor takes index before id.
 */
package unnamed;

public final class IdIndexPair {
    public final long id;
    public final int index;

    public IdIndexPair(int index, long id) {
        this.id = id;
        this.index = index;
    }
}
