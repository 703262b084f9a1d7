package com.seldatia.minegocioplus.modal;

public interface AlamaceTransferenciaModal$AlmacenMasivoDoneListaner {
    /**
     * Fired when a bulk transfer finishes, carrying a single boolean flag.
     */
    void onAlmacenMasivoDoneListaner(boolean parametrosReciclarCancelar);
}
