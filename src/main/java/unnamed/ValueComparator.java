/*
 * Orders PriceAdjustment objects in ascending order by the value each gives when applied to the
 * fixed pivot, compared with Double.compare.
 */
package unnamed;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final double pivot;

    public ValueComparator(double pivot) {
        this.pivot = pivot;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        PriceAdjustment e1 = (PriceAdjustment) o1;
        PriceAdjustment e2 = (PriceAdjustment) o2;

        return Double.compare(e1.applyTo(this.pivot), e2.applyTo(this.pivot));
    }
}
