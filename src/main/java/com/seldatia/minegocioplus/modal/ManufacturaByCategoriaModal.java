package com.seldatia.minegocioplus.modal;

import com.seldatia.minegocioplus.modelo.Manufactura;

/**
 * Callbacks of the manufactured-product picker by category (unnamed.CategoriaManufacturaAdapter).
 */
public class ManufacturaByCategoriaModal {

    public interface OnSelectProducto {
        void SetOnSelectProducto(Manufactura manufactura);
    }

    /**
     * Called on the main thread once the categories are loaded.
     */
    public interface PostLoadInfoManufacturaByCategoria {
        void postLoadInfoManufacturaByCategoriaListener();
    }
}
