package unnamed;

import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;

/**
 * Matches the items of one unit: kind 0 manufacturas, 1 raw materials and 2 products (both
 * Producto). An item without a unit never matches.
 */
public final class UnidadFilter implements FiltroMatch {
    public final Unidad unidad;
    public final int kind;

    public UnidadFilter(Unidad unidad, int kind) {
        this.unidad = unidad;
        this.kind = kind;
    }

    @Override
    public boolean onMatch(ItemRecord dato) {
        Unidad itemUnidad = kind == 0 ? ((Manufactura) dato).getUnidad() : ((Producto) dato).getUnidad();
        return itemUnidad != null && itemUnidad.getId() == unidad.getId();
    }
}
