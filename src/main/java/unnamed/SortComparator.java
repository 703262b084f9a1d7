package unnamed;

import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.Comparator;

/**
 * kind picks what is compared, so it must match the list being sorted:
 * 4, 18, 19, 26 and 27 categories by name; 5 and 6 events by date; 8 suppliers by name, case
 * ignored; 2, 9, 10, 13 and 20 to 23 catalog items by name; 28 quoted items (the quotes report)
 * by clave, 29 by name, and both catalog items (the multi-ticket sale) by name; 11 day rows by date;
 * 14 to 17 credit rows by name, date, total and debt. All in ascending order.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 4:
            case 18:
            case 19:
            case 26:
            case 27:
                return ((Categoria) o1).getItemText().compareTo(((Categoria) o2).getItemText());
            case 5:
            case 6:
                return ((Evento) o1).compareTo(o2);
            case 8:
                return ((Proveedor) o1).getNombre().compareToIgnoreCase(((Proveedor) o2).getNombre());
            case 11:
                return ((DayInfo) o1).fecha.compareTo(((DayInfo) o2).fecha);
            case 14:
                return ((TransaccionInfo) o1).identificador.compareToIgnoreCase(((TransaccionInfo) o2).identificador);
            case 15:
                return ((TransaccionInfo) o1).fecha.compareTo(((TransaccionInfo) o2).fecha);
            case 16:
                return Double.compare(((TransaccionInfo) o1).total, ((TransaccionInfo) o2).total);
            case 17:
                return Double.compare(((TransaccionInfo) o1).total - ((TransaccionInfo) o1).getPagos(),
                        ((TransaccionInfo) o2).total - ((TransaccionInfo) o2).getPagos());
            case 28: if (o1 instanceof CotizacionItem) {
                // An item without clave sorts first.
                String clave1 = ((CotizacionItem) o1).getClave();
                String clave2 = ((CotizacionItem) o2).getClave();
                return (clave1 == null ? "" : clave1).compareToIgnoreCase(clave2 == null ? "" : clave2);
            }
            case 29: if (o1 instanceof CotizacionItem)
                return ((CotizacionItem) o1).getNombre().compareToIgnoreCase(((CotizacionItem) o2).getNombre());
            default:
                return ((ItemRecord) o1).getNombre().compareToIgnoreCase(((ItemRecord) o2).getNombre());
        }
    }
}
