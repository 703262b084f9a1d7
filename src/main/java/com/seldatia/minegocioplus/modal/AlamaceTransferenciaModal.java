/*
 * Holds two callback interfaces: one passes a Double quantity, the other a single boolean.
 */
package com.seldatia.minegocioplus.modal;

public class AlamaceTransferenciaModal {

    public interface AlmacenDoneListaner {
        void onAlmacenDoneListaner(Double cantidad);
    }

    public interface AlmacenMasivoDoneListaner {
        void onAlmacenMasivoDoneListaner(boolean parametrosReciclarCancelar);
    }
}
