package unnamed;

import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.util.Comparator;

/**
 * kind picks what is compared, so it must match the list being sorted: 0 chart hours by title;
 * 2 salary receipts, newest first; 4 employees by name; 6 brochure files by name; 12 and 13
 * identifier summaries by label; 14 unit rows by name; 16 manufactures by name; 18 and 19 events
 * by date; 21, 22, 23 and 27 payments by date; 24 payments, newest first; 25 history rows,
 * newest first; 26 item rows by total, highest first. Names ignore case.
 */
public final class PagoSortComparator implements Comparator {
    public final int kind;

    public PagoSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                return ((ChartEntry) o1).title.compareTo(((ChartEntry) o2).title);
            case 2:
                return ((SaleRecord) o2).getFecha().compareTo(((SaleRecord) o1).getFecha());
            case 4:
                return ((Empleado) o1).getNombre().compareToIgnoreCase(((Empleado) o2).getNombre());
            case 6:
                return ((DocumentFile) o1).getName().compareToIgnoreCase(((DocumentFile) o2).getName());
            case 12:
            case 13:
                return ((IdentificadorSummary) o1).label.compareToIgnoreCase(((IdentificadorSummary) o2).label);
            case 14:
                return ((GrupoAtributoItem) o1).identificador.compareToIgnoreCase(((GrupoAtributoItem) o2).identificador);
            case 16:
                return ((ItemRecord) o1).getNombre().compareToIgnoreCase(((ItemRecord) o2).getNombre());
            case 18:
            case 19:
                return ((Evento) o1).compareTo(o2);
            case 24:
                return ((TransaccionPago) o2).getFecha().compareTo(((TransaccionPago) o1).getFecha());
            case 25:
                return ((DayInfo) o2).fecha.compareTo(((DayInfo) o1).fecha);
            case 26:
                return Double.compare(((GrupoAtributoItem) o2).total, ((GrupoAtributoItem) o1).total);
            default:
                return ((TransaccionPago) o1).getFecha().compareTo(((TransaccionPago) o2).getFecha());
        }
    }
}
