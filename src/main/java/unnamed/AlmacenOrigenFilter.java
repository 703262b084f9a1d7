/*
 * Predicate over Almacen objects, true for the one whose id equals the item's almacenId; any other
 * type passed in throws ClassCastException.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Almacen;

import java.util.function.Predicate;

/**
 * Matches the warehouse the item is transferred from.
 */
public final class AlmacenOrigenFilter implements Predicate {
    public final InventoryItem item;

    public AlmacenOrigenFilter(InventoryItem item) {
        this.item = item;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Almacen) obj).getId() == item.almacenId;
    }
}
