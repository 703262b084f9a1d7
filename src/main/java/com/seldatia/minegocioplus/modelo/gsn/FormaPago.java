/*
 * An id-and-name record stored in the forma_pago table that can be shown as a selectable item and
 * passed between Android components as a Parcelable. transaccionItem inserts, renames or deletes
 * the row, depending on which of its two arguments are null. Each change runs through
 * DbAccess.persistAll, and the method returns null when that reports failure. listAll and findById
 * read database rows. findByIdFromJson instead searches the seller info JSON kept by
 * SettingsStore. The Parcel constructor and writeToParcel must keep the same field order: id, then
 * name.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.PriceCalculator;
import unnamed.DbAccess;
import unnamed.MiscUtils;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.SharedUtils;

public class FormaPago implements SimpleSelectItem, Parcelable {

    private long id;
    private String nombre;
    /**
     * Serves as the table name in every database call here and as the JSON key read in
     * findByIdFromJson.
     */
    public static final String TAG = "forma_pago";

    /**
     * Reads in the order writeToParcel writes: id first, then name.
     */
    public FormaPago(Parcel in) {
        id = in.readLong();
        nombre = in.readString();
    }

    public static final Creator<FormaPago> CREATOR = new Creator<FormaPago>() {
        @Override
        public FormaPago createFromParcel(Parcel in) {
            return new FormaPago(in);
        }

        @Override
        public FormaPago[] newArray(int size) {
            return new FormaPago[size];
        }
    };

    public FormaPago(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    /**
     * Leaves id at 0 and the name null.
     */
    public FormaPago() {}

    @Override
    public String getItemText() { return nombre; }

    public String getNombre() {
        return nombre;
    }
    public long getId(){return id;}


    public static String getNombre(FormaPago formaPago){return formaPago.getNombre();}
    /**
     * Writes the private field of the given instance directly; transaccionItem uses it to keep
     * memory in step with the database.
     */
    public static void setNombre(FormaPago formaPago, String nombre){formaPago.nombre = nombre;}

    public static void setId(FormaPago formaPago, long id) {
        formaPago.id = id;
    }

    @Override
    public SimpleSelectItem transaccionItem(Context context, SimpleSelectItem itemSelect, String itemchanged) {
        // Cases: a null item with text inserts; an item with text renames; an item with null text
        // deletes; both null fall through to return null.
        if(itemSelect == null && itemchanged!= null){
            FormaPago nuevaformaPago = new FormaPago(AppConfig.NEW_OBJECT,itemchanged); //Id provisional; el id correcto lo da la base de datos
            if (nuevaformaPago.getId() == AppConfig.NEW_OBJECT) {
                DbAccess dbAccess = new DbAccess(context);
                if (dbAccess.persistAll(database -> {
                    ContentValues cv = new ContentValues();
                    cv.put("nombre", nuevaformaPago.getNombre());
                    // insertOrThrow returns the row id of the new row, which replaces the
                    // provisional NEW_OBJECT id on the returned object.
                    setId(nuevaformaPago,database.insertOrThrow(TAG, null, cv));
                })) {
                    return nuevaformaPago;
                } else
                    return null;
            }
        }
        else if(itemSelect!= null && itemchanged != null) {
            // The cast assumes the selected item is a FormaPago, and the where clause targets its
            // id.
            String where = PriceCalculator.concatPair("id=", String.valueOf(((FormaPago) itemSelect).getId()));
            ContentValues cv = MiscUtils.contentValuesOf("nombre", itemchanged);
            DbAccess dbAccess = new DbAccess(context);
            if (dbAccess.persistAll(database -> {
                // The name is changed in memory only after at least one row was updated. Zero
                // matching rows goes to throwSqlError instead.
                if (database.update(TAG, cv, where, null) > 0) {
                    setNombre((FormaPago) itemSelect, itemchanged);
                } else RowMapperDispatcher.throwSqlError();
            }))
                return itemSelect;
            else
                return null;
        }
        else if(itemSelect!= null) {
            String where = PriceCalculator.concatPair("id=", String.valueOf(((FormaPago) itemSelect).getId()));
            DbAccess dbAccess = new DbAccess(context);
            if (dbAccess.persistAll(database -> {
                if (database.delete(TAG, where, null) > 0) {
                    // After at least one row is deleted, the name is cleared to null and the same
                    // object is returned, so callers can tell it was removed. Zero deleted rows
                    // goes to throwSqlError.
                    setNombre(((FormaPago) itemSelect), null);
                } else RowMapperDispatcher.throwSqlError();
            }))
                return itemSelect;
            else
                return null;
        }
        // Reached when both arguments are null.
        return null;
    }

    @Override
    public List getAllItem(Context context) {
        List<FormaPago> formaPagoList = listAll(context);
        if(formaPagoList == null)
            return null;
        // Copies into a new list, so callers can change it without touching the list listAll
        // built; a null from listAll is passed on as null.
        return new ArrayList<>(formaPagoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nombre);
    }

    public static List listAll(Context context){
        return (List) new DbAccess(context).queryTableObject(
                TAG,null,null,
                "nombre",null,cursor -> {
            List<FormaPago> formaPagoResultQuerys = new ArrayList<>();
            // The do-while maps the row under the cursor before advancing, so it relies on
            // queryTableObject handing over a cursor already positioned on its first row.
            do
                formaPagoResultQuerys.add(new FormaPago(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nombre")))
            );while (cursor.moveToNext());
            return formaPagoResultQuerys;
        });
    }

    public static FormaPago findById(Context context, long id){
        return (FormaPago) new DbAccess(context).queryTableObject(
                TAG,null,SharedUtils.concatLong(id,"id="),null,
                "1",cursor -> new FormaPago(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nombre"))
                )
        );
    }

    /**
     * Parses the seller info as a JSON object. It returns null when that parses to null or when
     * the forma_pago key is missing or JSON null. Otherwise it deserializes the array and returns
     * the first element whose id matches, or null if none does. For example, with ids 3 and 7 and
     * id 7, the second element is returned.
     */
    public static FormaPago findByIdFromJson(Context context,long id){
        Gson gson = new Gson();
        JsonObject tarjetasObject = gson.fromJson(SettingsStore.getSellerInfo(context), JsonObject.class);
        if(tarjetasObject == null || tarjetasObject.get(TAG) == null || tarjetasObject.get(TAG).isJsonNull())
            return null;
        FormaPago[] formaPagos = PriceCalculator.fromJsonField(tarjetasObject,TAG,gson,FormaPago[].class);
        if(formaPagos == null)
            return null;
        for(FormaPago formaPago : formaPagos){
            if(formaPago.getId() == id)
                return formaPago;
        }
        return null;
    }

}
