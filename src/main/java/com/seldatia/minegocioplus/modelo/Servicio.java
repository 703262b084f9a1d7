package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.Checks;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.ItemRecord;
import unnamed.MultiListenerHolder;
import unnamed.NumberFormats;
import unnamed.ParcelCreator;
import unnamed.PriceAdjustment;
import unnamed.SettingsStore;

/**
 * Service (prototipo 20): an item row plus a servicio row with the same id. It has no stock, unit
 * or category.
 */
public class Servicio extends ItemRecord implements Parcelable {

    /**
     * Kept in memory only (the image file name of an import); it is neither stored nor parcelled.
     */
    private String tag;
    private double costo;
    private double precio;
    private String preciosAdicionalJson;
    private String info;

    public Servicio(long id, String clave, int status, String nombre, double costo, double precio,
                    String preciosAdicionalJson, String info) {
        super(status, SERVICIO_PROTOTIPO, id, nombre, clave);
        this.costo = costo;
        this.precio = precio;
        this.preciosAdicionalJson = preciosAdicionalJson;
        this.info = info;
    }

    public static final Parcelable.Creator<Servicio> CREATOR = new ParcelCreator(28);

    //LISTA LOS SERVICIOS CON EL STATUS DADO, ORDENADOS POR NOMBRE; NULL SI NO HAY
    public static List<Servicio> getAll(Context context, int status) {
        return (List<Servicio>) new DbAccess(context).queryRawObject(
                "SELECT i.id,i.clave,i.status,i.nombre,s.costo,s.precio,s.precios_adicional_json,s.info" +
                        " FROM item i JOIN servicio s ON i.id=s.id WHERE i.prototipo=? AND i.status=? ORDER BY i.nombre",
                new String[]{String.valueOf(SERVICIO_PROTOTIPO), String.valueOf(status)}, new Checks(20));
    }

    //INSERTA EL ITEM Y SU FILA DE SERVICIO EN UNA TRANSACCION
    public final boolean insert(Context context) {
        return new DbAccess(context).persistAll(new MultiListenerHolder(0, this));
    }

    /**
     * An id of -1 inserts the service; any other id updates its item and servicio rows. The
     * caller's cv is cleared and reused. Failures throw, so the result is true when it returns.
     */
    public final boolean save(ContentValues cv, SQLiteDatabase db) {
        cv.clear();
        if (id == AppConfig.NEW_OBJECT) {
            long insertedId = insertRow(db);
            cv.put("id", insertedId);
            putValores(cv);
            db.insertOrThrow("servicio", null, cv);
            id = insertedId;
        } else {
            String[] args = {String.valueOf(id)};
            cv.put("nombre", nombre);
            cv.put("clave", clave);
            cv.put("status", status);
            if (db.update("item", cv, "id=?", args) != 1) throw new SQLException();
            cv.clear();
            putValores(cv);
            if (db.update("servicio", cv, "id=?", args) != 1) throw new SQLException();
        }
        return true;
    }

    private void putValores(ContentValues cv) {
        cv.put("costo", costo);
        cv.put("precio", precio);
        cv.put("precios_adicional_json", preciosAdicionalJson == null ? "[]" : preciosAdicionalJson);
        cv.put("info", info == null ? "" : info);
    }

    /**
     * Migration insert: keeps the given id (renaming on a clash, as Producto.insertNew does). A
     * failed servicio insert leaves id unchanged.
     */
    public final void insertNew(ContentValues cv, SQLiteDatabase db) {
        cv.clear();
        long insertedId = insertWithRenamedRetry(db);
        if (insertedId >= 1) {
            cv.clear();
            cv.put("id", insertedId);
            putValores(cv);
            if (db.insert("servicio", null, cv) > 0) id = insertedId;
        }
    }

    //SOLO EL COSTO
    public final void updateCosto(Context context, double newCosto, SQLiteDatabase db) {
        updateValor(context, R.string.costo, "costo", costo, newCosto, db);
        costo = newCosto;
    }

    //SOLO EL PRECIO
    public final void updatePrecio(Context context, double newPrecio, SQLiteDatabase db) {
        updateValor(context, R.string.precio, "precio", precio, newPrecio, db);
        precio = newPrecio;
    }

    /**
     * Logs the change in movimiento_inventario, as Producto does ("Precio: 10 -> 12"), then writes
     * the column. Zero updated rows throws.
     */
    private void updateValor(Context context, int etiqueta, String columna, double anterior, double nuevo, SQLiteDatabase db) {
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        ContentValues cv = new ContentValues();
        cv.put("fecha", DateFormatter.getInstance().format(Calendar.getInstance()));
        cv.put("item", id);
        cv.put("info", context.getString(etiqueta) + ": " + numberFormats.format(anterior) + " -> " + numberFormats.format(nuevo));
        db.insertOrThrow("movimiento_inventario", null, cv);
        cv.clear();
        cv.put(columna, nuevo);
        if (db.update("servicio", cv, "id=?", new String[]{String.valueOf(id)}) <= 0) throw new SQLException();
    }

    public final void updateInfo(SQLiteDatabase db, String newInfo) {
        ContentValues cv = new ContentValues();
        cv.put("info", newInfo);
        if (db.update("servicio", cv, "id=?", new String[]{String.valueOf(id)}) <= 0) throw new SQLException();
        info = newInfo;
    }

    public final void updatePreciosAdicionalJson(SQLiteDatabase db, String pAdicionalJson) {
        ContentValues cv = new ContentValues();
        cv.put("precios_adicional_json", pAdicionalJson);
        if (db.update("servicio", cv, "id=?", new String[]{String.valueOf(id)}) <= 0) throw new SQLException();
        preciosAdicionalJson = pAdicionalJson;
    }

    //Retorna el precio adicional que da el precio mas bajo, solo si es un descuento (como Producto).
    public final PriceAdjustment getMejorPrecioAdicional() {
        ArrayList<PriceAdjustment> al = PriceAdjustment.listFromJson(preciosAdicionalJson);
        if (al == null || al.isEmpty())
            return null;

        PriceAdjustment bestOption = null;
        for (PriceAdjustment option : al) {
            if (bestOption == null || option.applyTo(precio) < bestOption.applyTo(precio)) {
                bestOption = option;
            }
        }
        return bestOption.value < 0 ? bestOption : null;
    }

    //GETTERS AND SETTERS
    public final double getCosto() {
        return costo;
    }

    public final double getPrecio() {
        return precio;
    }

    public final String getPreciosAdicionalJson() {
        return preciosAdicionalJson;
    }

    public final String getInfo() {
        return info;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Image file name of the service, as for Producto: id 42 gives "img_42".
     */
    public final String getImgKey() {
        return "img_" + id;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor, which ParcelCreator(28) reads back.
        dest.writeLong(id);
        dest.writeString(clave);
        dest.writeInt(status);
        dest.writeString(nombre);
        dest.writeDouble(costo);
        dest.writeDouble(precio);
        dest.writeString(preciosAdicionalJson);
        dest.writeString(info);
    }

}
