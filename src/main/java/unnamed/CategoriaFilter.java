package unnamed;

import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Matches the items of one category: kind 0 manufacturas, 1 raw materials and 2 products (both
 * Producto). An item without a category never matches.
 */
public final class CategoriaFilter implements FiltroMatch {
    public final Categoria categoria;
    public final int kind;

    public CategoriaFilter(Categoria categoria, int kind) {
        this.categoria = categoria;
        this.kind = kind;
    }

    @Override
    public boolean onMatch(ItemRecord dato) {
        Categoria itemCategoria = kind == 0 ? ((Manufactura) dato).getCategoria() : ((Producto) dato).getCategoria();
        return itemCategoria != null && itemCategoria.getId() == categoria.getId();
    }
}
