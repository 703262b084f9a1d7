/*
 * Holds one callback interface whose method, updateGananciaConfig, takes no arguments.
 */
package com.seldatia.minegocioplus.modal;

public class GananciaConfigModal {

    public interface ListenerUpdateGananciaConfig {
        void updateGananciaConfig();
    }
}
