package com.seldatia.minegocioplus.modal;

import com.seldatia.minegocioplus.modelo.Producto;

import java.util.List;

public class ExportQRConfigModal {

    public interface SelectResultConfigExportQR {
        /**
         * Delivers which fields to include in the QR export, plus the products.
         */
        void selectResultConfigExportQRListener(final boolean usarPrecio, final boolean usarClave,final boolean usarNombre,final boolean usarUnidad,final boolean usarCategoria,final boolean usarAlmacen, List<Producto> productos);
    }
}
