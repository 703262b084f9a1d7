/*
 * Holds a production run, with a timestamp, a produced quantity and its manufacture items, plus an
 * optional compact item list that is set after construction.
 */
package com.seldatia.minegocioplus.modelo;

import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;

import java.util.List;

public class TransaccionProduccion {

    public final long fecha;
    public final double cantidad;
    public final List<ManufacturaItem> items;
    /**
     * Not final and not set by the constructor, so it stays null until setItemsCompact is called.
     */
    public List<ItemTransaccionProduccion> itemsCompact;

    public  TransaccionProduccion(long fecha, double cantidad, List<ManufacturaItem> items){
        this.fecha=fecha;
        this.cantidad=cantidad;
        this.items=items;
    }

    public void setItemsCompact(List<ItemTransaccionProduccion> itemsCompact) {
        this.itemsCompact = itemsCompact;
    }
}
