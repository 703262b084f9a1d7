/*
 * Holds an item's descriptive fields, its price and its percentage, mostly fixed at construction.
 * Two parts are filled in later: tipoPorcentaje through its setter and itemsExtra through
 * loadItemsExtra. Until those calls, both getters return null. loadItemsExtra queries the database
 * only for items whose prototipo equals ItemRecord.MANUFACTURA_PROTOTIPO, and stores the rows the
 * query returns as the item's component list.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.Context;

import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Unidad;

import java.util.List;

import unnamed.DbAccess;
import unnamed.ItemRecord;
import unnamed.MultiTypeHelper;
import unnamed.SharedUtils;

public class ItemVendedor {
    private final long id;
    private final String nombre;
    private final String clave;
    private final String info;
    private List<ManufacturaItem> itemsExtra;
    private final Unidad unidad;
    private final Categoria categoria;
    private final String precios;
    private final double precio;
    /**
     * Holds the constructor's porcentaje argument; getPorcentaje returns it.
     */
    private final double porentaje;
    private final int prototipo;
    /**
     * Not set by the constructor, so it stays null until setTipoPorcentaje is called.
     */
    private Integer tipoPorcentaje;

    public ItemVendedor(long id, String nombre, String clave, Unidad unidad, Categoria categoria, String precios, String info,  double precio, double porcentaje,int prototipo) {
        this.id = id;
        this.nombre = nombre;
        this.clave = clave;
        this.unidad = unidad;
        this.categoria = categoria;
        this.precios = precios;
        this.info = info;
        this.precio = precio;
        this.porentaje = porcentaje;
        this.prototipo = prototipo;
    }



    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getClave() {
        return clave;
    }

    public Unidad getUnidad() {
        return unidad;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public String getPrecios() {
        return precios;
    }

    public String getInfo() { return info; }

    public double getPrecio() {
        return precio;
    }

    public double getPorcentaje() { return porentaje; }

    public List getItemsExtra() {
        return itemsExtra;
    }

    public Integer getTipoPorcentaje() {
        return tipoPorcentaje;
    }

    public void setTipoPorcentaje(Integer tipoPorcentaje) {
        this.tipoPorcentaje = tipoPorcentaje;
    }



    public void loadItemsExtra(Context context) {
        // For any other prototipo, itemsExtra keeps its current value, which is null unless it was
        // loaded earlier.
        if (prototipo != ItemRecord.MANUFACTURA_PROTOTIPO)
            return;
        //noinspection unchecked
        itemsExtra = (List<ManufacturaItem>) new DbAccess(context).queryRawObject(
                SharedUtils.concatLongBetween(
                "SELECT mp.item,i.clave,i.nombre,i.prototipo,u.nombre as nomUnidad,mp.cantidad,IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0) as costo,IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0) as costo_promedio,IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) as precio FROM manufactura_item mp JOIN item i ON mp.item=i.id LEFT JOIN producto p ON i.id=p.id LEFT JOIN servicio s ON i.id=s.id LEFT JOIN unidad u ON p.unidad=u.id WHERE mp.manufactura=",
                " ORDER BY i.nombre",
                        id
                ),
                new MultiTypeHelper(17)
        );
    }
}
