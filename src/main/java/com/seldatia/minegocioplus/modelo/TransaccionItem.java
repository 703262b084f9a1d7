/*
 * Holds one line of a transaction (item reference, code, unit, name, costs, price, quantity,
 * discount and percentage) and carries it between Android components as a Parcelable. The
 * constructor and CREATOR rebuild it from the same field order that writeToParcel emits, so the
 * two must be changed together. Only id, the constructor values, cantidadInventario and caducidad
 * cross the parcel; precioAdicionals, precioRef, isProduccion and items come back at their
 * defaults and must be set again. loadItems fills items from the database, but only when prototipo
 * is 30. Equality and hashing use just id and item.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.ArrayList;
import java.util.List;

public class TransaccionItem implements Parcelable {

    /**
     * Only id among the identity fields can change after construction, through setId, and it takes
     * part in equals and hashCode, so it should not change while the object sits in a hash-based
     * collection.
     */
    private long id;
    private final long item;
    private final String clave;
    private final String unidad,nombre;
    private double costo,costoPromedio,precio,cantidad,descuento;
    private final int prototipo;
    private List<PrecioAdicional> precioAdicionals;
    private Double precioRef;
    private boolean isProduccion;
    /**
     * Boxed so that "unknown" (null) can be told apart from zero; it is parcelled with
     * writeSerializable for the same reason.
     */
    private Double cantidadInventario;
    private double porcentaje;
    private List< ManufacturaItem> items;
    /**
     * Stays null rather than empty after unparcelling, because CREATOR only sets it when at least
     * one event was read.
     */
    private List<Evento> caducidad;


    public TransaccionItem(long id, long item, String clave, String unidad,String nombre, double costo,
                           double costoPromedio, double precio, double cantidad,double descuento
            ,double porcentaje, int prototipo) {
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
            // Argument order here must match the order of the first twelve writes in
            // writeToParcel: two longs, three strings, six doubles, one int.
            TransaccionItem transaccionItem = new TransaccionItem(in.readLong(), in.readLong(), in.readString(),
                    in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readDouble(),
                    in.readDouble(), in.readDouble(), in.readDouble(), in.readInt());
            // Reads the serializable written after prototipo, which may be null.
            transaccionItem.setCantidadInventario((Double) in.readSerializable());
            // writeToParcel always writes a list, possibly empty, so this read stays aligned; an
            // empty list leaves caducidad null.
            List<Evento> eventos = in.createTypedArrayList(Evento.CREATOR);
            if (eventos != null && eventos.size() > 0) {
                transaccionItem.setCaducidad(eventos);
            }
            return transaccionItem;
        }

        @Override
        public TransaccionItem[] newArray(int size) {
            return new TransaccionItem[size];
        }
    };

    /**
     * Does nothing unless prototipo is 30; otherwise replaces items with the rows of extra_item
     * whose item_extra equals this line's id (not its item field).
     */
    public void loadItems(Context context){
        if(prototipo != 30){
            return;
        }

        ControllerDB<List<ManufacturaItem>> manufacturaItemControllerDB= new ControllerDB<>(context);
        this.items = manufacturaItemControllerDB.queryObject("extra_item", null,
                String.format("%s=%s","item_extra",this.id),null,null,null,null, cursor -> {
                    List<ManufacturaItem> list= new ArrayList<>();
                    do {
                        // Each row fills only the item id, quantity, cost, average cost and price;
                        // the three text arguments are the literal "..." and the int argument is
                        // 0.
                        list.add(new ManufacturaItem(cursor.getLong(cursor.getColumnIndexOrThrow("item")),
                                "...","...","...",0,cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("precio"))));
                    }while (cursor.moveToNext());
                    return list;
                });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(item);
        parcel.writeString(clave);
        parcel.writeString(unidad);
        parcel.writeString(nombre);
        parcel.writeDouble(costo);
        parcel.writeDouble(costoPromedio);
        parcel.writeDouble(precio);
        parcel.writeDouble(cantidad);
        parcel.writeDouble(descuento);
        parcel.writeDouble(porcentaje);
        parcel.writeInt(prototipo);
        parcel.writeSerializable(cantidadInventario);
        // A null caducidad is written as an empty list so the reader always finds a typed list at
        // this position.
        parcel.writeTypedList((caducidad==null)?new ArrayList<>():caducidad);
    }


    public String getNombre() {
        return nombre;
    }

    public String getUnidad() {
        return unidad;
    }

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo){
        this.costo = costo;
    }

    public double getCostoPromedio() {
        return costoPromedio;
    }

    public void setCostoPromedio(double costoPromedio){
        this.costoPromedio = costoPromedio;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio){
        this.precio = precio;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public int getPrototipo() {
        return prototipo;
    }

    public List<PrecioAdicional> getPrecioAdicionals() {
        return precioAdicionals;
    }

    public void setPrecioAdicionals(List<PrecioAdicional> precioAdicionals) {
        this.precioAdicionals = precioAdicionals;
    }

    public Double getPrecioRef() {
        return precioRef;
    }

    public void setPrecioRef(Double precioRef) {
        this.precioRef = precioRef;
    }

    public String getClave() {
        return clave;
    }

    public long getItem() {
        return item;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Builds the image name from the item reference, e.g. item 42 gives "img_42".
     */
    public String getNameImg(){
        return String.format("img_%s",String.valueOf(this.item));
    }

    /**
     * Turns a percentage discount into a multiplier: descuento 15 gives 1 - 0.15 = 0.85, and 0
     * gives 1.
     */
    public double getDescuentoDecimal(){
        return 1 - (descuento / 100);
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public double getDescuento() {
        return descuento;
    }

    public double getPorcentaje(){
        return this.porcentaje;
    }

    /**
     * Turns the percentage into a markup multiplier: porcentaje 16 gives 0.16 + 1 = 1.16.
     */
    public Double getPorcentajeDecimal(){
        return (this.porcentaje / 100) + 1;
    }

    public Double getCantidadInventario() {
        return cantidadInventario;
    }

    public void setCantidadInventario(Double cantidadInventario) {
        this.cantidadInventario = cantidadInventario;
    }

    public boolean isProduccion() {
        return isProduccion;
    }

    public void setProduccion(boolean produccion) {
        isProduccion = produccion;
    }

    public List<ManufacturaItem> getItems() {
        return items;
    }

    public void setItems(List<ManufacturaItem> items) {
        this.items = items;
    }

    public void setPorcentaje(double porcentaje) {
        this.porcentaje = porcentaje;
    }

    public List<Evento> getCaducidad() {
        return caducidad;
    }

    public void setCaducidad(List<Evento> caducidad) {
        this.caducidad = caducidad;
    }

    /**
     * Two lines are equal only when the runtime class, id and item all match; prices, quantities
     * and the other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj.getClass() == this.getClass()) {
            TransaccionItem item=(TransaccionItem)obj;
            return this.id == item.getId() && this.item == item.getItem();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low halves, then combines them with
        // the usual 31 multiplier, so it agrees with equals.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (item ^ (item >>> 32));
        return result;
    }
}
