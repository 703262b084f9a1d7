package unnamed;

import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import java.util.Comparator;

/**
 * kind picks what is compared, so it must match the list being sorted: 2 events by date; 7 and 8
 * clients by name; 11 tags by id and type; 14 transaction items by name; 15 and 16 categories by
 * name; 25 to 29 chart entries by title (the hour); every other kind catalog items by name. All
 * in ascending order, names with case ignored.
 */
public final class ComparatorFactory implements Comparator {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 2:
                return ((Evento) o1).compareTo(o2);
            case 7:
            case 8:
                return ((Cliente) o1).getNombre().compareToIgnoreCase(((Cliente) o2).getNombre());
            case 11: {
                // The order must tell apart exactly the tags that equals() tells apart, since
                // callers binary-search for a tag already in the list.
                Etiqueta e1 = (Etiqueta) o1;
                Etiqueta e2 = (Etiqueta) o2;
                int byId = Long.compare(e1.getId(), e2.getId());
                if (byId != 0) {
                    return byId;
                }
                return Integer.compare(e1.getTipo() == null ? 0 : e1.getTipo(), e2.getTipo() == null ? 0 : e2.getTipo());
            }
            case 14:
                return ((TransaccionItem) o1).getNombre().compareToIgnoreCase(((TransaccionItem) o2).getNombre());
            case 15:
            case 16:
                return ((Categoria) o1).getNombre().compareToIgnoreCase(((Categoria) o2).getNombre());
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                return ((ChartEntry) o1).title.compareTo(((ChartEntry) o2).title);
            default:
                return ((ItemRecord) o1).getNombre().compareToIgnoreCase(((ItemRecord) o2).getNombre());
        }
    }
}
