package com.seldatia.minegocioplus.modal;

public interface AlamaceTransferenciaModal$AlmacenDoneListaner {
    /**
     * Quantity arrives boxed as Double, so implementations must handle null.
     */
    void onAlmacenDoneListaner(Double cantidad);
}
