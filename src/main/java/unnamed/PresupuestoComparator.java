package unnamed;

import com.seldatia.minegocioplus.modelo.CotizacionItem;

import java.util.Comparator;

/**
 * Orders the lines of the budget report, largest first: kind 0 by quantity, kind 1 by total.
 */
public final class PresupuestoComparator implements Comparator<Object> {
    public final int kind;

    public PresupuestoComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        CotizacionItem a = (CotizacionItem) o1;
        CotizacionItem b = (CotizacionItem) o2;
        return kind == 0 ? Double.compare(b.getCantidad(), a.getCantidad()) : Double.compare(b.getTotal(), a.getTotal());
    }
}
