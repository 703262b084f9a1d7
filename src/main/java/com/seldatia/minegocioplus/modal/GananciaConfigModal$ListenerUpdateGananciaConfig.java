package com.seldatia.minegocioplus.modal;

public interface GananciaConfigModal$ListenerUpdateGananciaConfig {
    /**
     * Carries no data, so receivers must re-read the profit settings themselves.
     */
    void updateGananciaConfig();
}
