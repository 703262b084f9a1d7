package com.seldatia.minegocioplus.modal;

import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Callbacks of the product picker by category (unnamed.CategoriaProductoAdapter).
 */
public class ProductoByCategoriaModal {

    public interface OnSelectProducto {
        void SetOnSelectProducto(Producto producto);
    }

    /**
     * Called on the main thread once the categories are loaded.
     */
    public interface PostLoadInfoProductoByCategoria {
        void postLoadInfoProductoByCategoriaListener();
    }

    /**
     * Result of a search by key; null when no product has it.
     */
    public interface PostSearchProducto {
        void resultBackground(Producto producto);
    }
}
