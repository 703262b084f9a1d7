package com.seldatia.minegocioplus.modelo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * One component of a manufactura (a row of manufactura_item): the item used, how much of it goes
 * into one unit, and its cost and price. For a service the unit is null.
 */
public class ManufacturaItem implements Parcelable {

    private final long item;
    private final String clave;
    private final String nombre;
    private final String unidad;
    private final int prototipo;
    private double cantidad;
    private final double costo;
    private final double costoPromedio;
    private final double precio;
    //Cantidad en inventario del item (ci); null para servicios
    private Double ci;

    public ManufacturaItem(long item, String clave, String nombre, String unidad, int prototipo,
                           double cantidad, double costo, double costoPromedio, double precio) {
        this.item = item;
        this.clave = clave;
        this.nombre = nombre;
        this.unidad = unidad;
        this.prototipo = prototipo;
        this.cantidad = cantidad;
        this.costo = costo;
        this.costoPromedio = costoPromedio;
        this.precio = precio;
    }

    public static final Parcelable.Creator<ManufacturaItem> CREATOR = new ParcelCreator(11);

    public final long getItem() {
        return item;
    }

    public final String getClave() {
        return clave;
    }

    public final String getNombre() {
        return nombre;
    }

    public final String getUnidad() {
        return unidad;
    }

    public final int getPrototipo() {
        return prototipo;
    }

    public final double getCantidad() {
        return cantidad;
    }

    public final void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public final double getCosto() {
        return costo;
    }

    public final double getCostoPromedio() {
        return costoPromedio;
    }

    public final double getPrecio() {
        return precio;
    }

    public final Double getCi() {
        return ci;
    }

    public final void setCi(Double ci) {
        this.ci = ci;
    }

    //Dos renglones son el mismo componente si usan el mismo item
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ManufacturaItem && item == ((ManufacturaItem) obj).item;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(item);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // ParcelCreator(11) reads the constructor values in this order, then ci.
        dest.writeLong(item);
        dest.writeString(clave);
        dest.writeString(nombre);
        dest.writeString(unidad);
        dest.writeInt(prototipo);
        dest.writeDouble(cantidad);
        dest.writeDouble(costo);
        dest.writeDouble(costoPromedio);
        dest.writeDouble(precio);
        dest.writeSerializable(ci);
    }
}
