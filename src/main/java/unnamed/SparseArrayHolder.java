/*
 * Holds two int keys fixed at construction and five sparse arrays that start empty. It also holds
 * a callback and a listener that other code assigns later.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayHolder
{
    public final int primaryKey;
    public final int secondaryKey;
    public final SparseArray valuesA;
    public final SparseArray valuesB;
    public final SparseArray valuesC;
    public final SparseArray valuesD;
    public final SparseArray valuesE;
    public VarintReader callback;
    public HolderListener listener;

    public SparseArrayHolder(int primaryKey, int secondaryKey)
    {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.valuesA = new SparseArray();
        this.valuesB = new SparseArray();
        this.valuesC = new SparseArray();
        this.valuesD = new SparseArray();
        this.valuesE = new SparseArray();
    }
}
