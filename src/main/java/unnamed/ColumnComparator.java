package unnamed;

import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.Comparator;

/**
 * kind picks what is compared: 12 credit rows by date (oldest first, as a payment is split across
 * them); every other kind agenda events by date. Ascending order.
 */
public final class ColumnComparator implements Comparator {
    public final int kind;

    public ColumnComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 12:
                return ((TransaccionInfo) o1).fecha.compareTo(((TransaccionInfo) o2).fecha);
            default:
                return ((Evento) o1).compareTo(o2);
        }
    }
}
