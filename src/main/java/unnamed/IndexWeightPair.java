/*
 * Immutable pair of an int index and a float weight.
 */
package unnamed;

public final class IndexWeightPair
{
    public final int index;
    public final float weight;
    
    public IndexWeightPair(final int index, final float weight) {
        this.index = index;
        this.weight = weight;
    }
}
