/*
 * One line of a transaction: the item reference, its row id, descriptive strings, cost, average
 * cost, price, quantity, discount and percentage, plus optional extras. writeToParcel writes the
 * twelve constructor fields, then cantidadInventario, the caducidad list and vinculoCostoPrecio.
 * CREATOR reads them back in the same order. items, precioRef, precioAdicionals and isProduccion
 * are not parceled, so they are lost on a parcel round trip. Equality and hashing use only id and
 * item.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemRecord;
import unnamed.PriceCalculator;
import unnamed.CursorMapper;
import unnamed.DbAccess;
import unnamed.PriceAdjustment;
import unnamed.SharedUtils;

public class TransaccionItem implements Parcelable {
    private final long item;
    private long id;
    private final String clave;
    private final String unidad;
    private final String nombre;
    private double costo;
    private double costoPromedio;
    private double precio;
    private final int prototipo;
    private double cantidad;
    private double descuento;
    private double porcentaje;
    private boolean isProduccion;
    private Double cantidadInventario;
    private Double vinculoCostoPrecio;
    private List<ManufacturaItem> items;
    private List<Evento> caducidad;
    private Double precioRef;
    private List<PriceAdjustment> precioAdicionals;

    public TransaccionItem(long id, long item, String clave, String unidad, String nombre, double costo, double costoPromedio, double precio, double cantidad, double descuento,double porcentaje, int prototipo) {
        this.id = id;
        this.item = item;
        this.clave = clave;
        this.unidad = unidad;
        this.nombre = nombre;
        this.costo = costo;
        this.costoPromedio = costoPromedio;
        this.precio = precio;
        this.cantidad = cantidad;
        this.descuento = descuento;
        this.porcentaje = porcentaje;
        this.prototipo = prototipo;

    }

    public static final Creator<TransaccionItem> CREATOR = new Creator<TransaccionItem>() {
        @Override
        public TransaccionItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order of the first twelve writes in writeToParcel.
            TransaccionItem transaccionItem = new TransaccionItem(in.readLong(), in.readLong(), in.readString(),
                    in.readString(), in.readString(), in.readDouble(), in.readDouble(),
                    in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(),
                    in.readInt());
            // Nullable Doubles go through writeSerializable and readSerializable, so a null
            // inventory quantity comes back as null rather than 0.
            transaccionItem.setCantidadInventario((Double) in.readSerializable());
            ArrayList<Evento> eventoList = in.createTypedArrayList(Evento.CREATOR);
            // writeToParcel writes an empty list in place of null, so an empty list read back is
            // left as null here. An empty non-null caducidad list therefore returns as null.
            if(eventoList != null && !eventoList.isEmpty())
                transaccionItem.setCaducidad(eventoList);
            transaccionItem.setVinculoCostoPrecio((Double) in.readSerializable());
            return transaccionItem;
        }

        @Override
        public TransaccionItem[] newArray(int size) {
            return new TransaccionItem[size];
        }
    };

    public long getItem() { return item; }

    public long getId() {
        return id;
    }

    public String getClave() {
        return clave;
    }

    public String getUnidad() {
        return unidad;
    }

    public String getNombre() {
        return nombre;
    }


    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public double getCostoPromedio() {
        return costoPromedio;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setCostoPromedio(double costoPromedio) {
        this.costoPromedio = costoPromedio;
    }

    public void setDescuento(double descuento){this.descuento = descuento;}

    public double getPorcentaje() {
        return porcentaje;
    }

    public int getPrototipo() {
        return prototipo;
    }

    public Double getCantidadInventario() {
        return cantidadInventario;
    }

    public void setCantidadInventario(Double cantidadInventario) {
        this.cantidadInventario = cantidadInventario;
    }

    public List<ManufacturaItem> getItems() {
        return items;
    }

    public boolean isProduccion() {
        return isProduccion;
    }

    public List<Evento> getCaducidad() {
        return caducidad;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getPrecioRef() { return precioRef; }
    public List getPrecioAdicionals() { return precioAdicionals; }
    public void setPrecioAdicionals(ArrayList precioAdicionals) { this.precioAdicionals = precioAdicionals; }
    public void setPrecioRef(Double precioRef) { this.precioRef = precioRef; }

    /**
     * Turns a percentage into a multiplier, for example porcentaje 16 gives 1.16.
     */
    public Double getFactorPorcentaje(){return 1+(porcentaje/100);}

    /**
     * Turns the discount into a multiplier, for example descuento 10 gives 0.9 and descuento 0
     * gives 1.0.
     */
    public double getFactorDescuento(){return 1-(descuento/100);}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || o.getClass() != this.getClass())
            return false;
        TransaccionItem newone = (TransaccionItem) o;
        // Two lines with the same id and item are equal even when quantities or prices differ.
        // Since setId changes id, change it only while the object is outside hash-based
        // collections.
        return (id == newone.id) && (item == newone.item);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XORing its high and low halves, weighting the id part by
        // 31, consistent with equals.
        return 31 * (int) (id ^ (id >>> 32)) + (int) (item ^ (item >>> 32));
    }

    public void setProduccion(boolean produccion) {
        isProduccion = produccion;
    }

    /**
     * The name combines the img_ prefix with the item reference, not with the line id.
     */
    public String getImagenName(){
        return PriceCalculator.concatPair("img_",String.valueOf(item));
    }

    public void loadItems(Context context) {
        // Only manufacture prototypes load components; other items keep items unchanged.
        if(prototipo != ItemRecord.MANUFACTURA_PROTOTIPO)
            return;
        // Filters extra_item on item_extra equal to this line's id, not its item reference.
        items = (List<ManufacturaItem>) new DbAccess(context).queryTableObject(
                "extra_item",null,
                SharedUtils.concatLong(id,"item_extra="),
                null,
                null,
                new CursorMapper(1)
        );
    }

    public void setCaducidad(ArrayList arrayList) {
        caducidad = arrayList;
    }

    public Double getVinculoCostoPrecio() {
        return vinculoCostoPrecio;
    }

    public void setVinculoCostoPrecio(Double vinculoCostoPrecio) {
        this.vinculoCostoPrecio = vinculoCostoPrecio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(item);
        dest.writeString(clave);
        dest.writeString(unidad);
        dest.writeString(nombre);
        dest.writeDouble(costo);
        dest.writeDouble(costoPromedio);
        dest.writeDouble(precio);
        dest.writeDouble(cantidad);
        dest.writeDouble(descuento);
        dest.writeDouble(porcentaje);
        dest.writeInt(prototipo);
        dest.writeSerializable(cantidadInventario);
        // An empty list stands in for null, so CREATOR can always read a typed list at this
        // position.
        dest.writeTypedList(caducidad != null ? caducidad : new ArrayList<>());
        dest.writeSerializable(vinculoCostoPrecio);
    }
}
