package com.seldatia.minegocioplus.modelo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * One line of the quotes summary report: an item with the quantity and the amount summed over
 * the quotes. tipo is the item's prototipo.
 */
public class CotizacionItem implements Parcelable {
    public static final Creator<CotizacionItem> CREATOR = new ParcelCreator(5);

    private final long id;
    private final String clave;
    private final String unidad;
    private final String nombre;
    private double total;
    private double cantidad;
    private final double costo;
    private final int tipo;

    public CotizacionItem(long id, String clave, String unidad, String nombre, double total, double cantidad, double costo, int tipo) {
        this.id = id;
        this.clave = clave;
        this.unidad = unidad;
        this.nombre = nombre;
        this.total = total;
        this.cantidad = cantidad;
        this.costo = costo;
        this.tipo = tipo;
    }

    public String getClave() {
        return clave;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Image file name of the item, as for Producto: id 42 gives "img_42".
     */
    public String getImgKey() {
        return "img_" + id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public int getTipo() {
        return tipo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor, which ParcelCreator(5) reads back.
        dest.writeLong(id);
        dest.writeString(clave);
        dest.writeString(unidad);
        dest.writeString(nombre);
        dest.writeDouble(total);
        dest.writeDouble(cantidad);
        dest.writeDouble(costo);
        dest.writeInt(tipo);
    }
}
