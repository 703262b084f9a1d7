package unnamed;

import java.util.Comparator;

/**
 * Orders additional prices by the price each gives on the reference price, lowest first. mode
 * only tells the caller apart (0 quote or price list, 1 quote footer, 2 rental, 3 sale, 4 multiple
 * sale); the order is the same for all.
 */
public final class PriceComparator implements Comparator {
    public final double precioReferencia;
    public final int mode;

    public PriceComparator(double precioReferencia, int mode) {
        this.precioReferencia = precioReferencia;
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return Double.compare(((PriceAdjustment) o1).applyTo(precioReferencia), ((PriceAdjustment) o2).applyTo(precioReferencia));
    }
}
