/*
 * Product category with an id and a nombre, stored in the categoria table and usable as a
 * SimpleSelectItem and as a Parcelable. listAll and save read and insert rows directly, while
 * transaccionItem creates, renames or deletes through DbAccess.persistAll. The static leeres, zero
 * and decode helpers read or overwrite the private nombre and id of a given instance.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionModeCallback;
import unnamed.PriceCalculator;
import unnamed.ComponentWrapper;
import unnamed.DbAccess;
import unnamed.MiscUtils;
import unnamed.ParcelCreator;
import unnamed.SetComponent;
import unnamed.SettingsStore;

public class Categoria extends SettingsStore implements SimpleSelectItem, Parcelable {

    private long id;
    private String nombre;
    /**
     * Builds instances from parcels; writeToParcel writes id then nombre, so reading follows that
     * order.
     */
    public static final Creator<Categoria> CREATOR = new ParcelCreator(4);

    public Categoria(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public static void leeres(Categoria concepto_categoria, String concepto) {
        concepto_categoria.nombre = concepto;
    }

    /**
     * Overwrites the id of the given category with the supplied value.
     */
    public static void zero(Categoria datIfEq, long productAlertStockZero) {
        datIfEq.id = productAlertStockZero;
    }

    public static String decode(Categoria concepto_categoria) {
        return concepto_categoria.nombre;
    }


    /**
     * Every categoria row ordered by nombre, mapped by SetComponent; the cast assumes the mapper
     * yields Categoria objects.
     */
    public static List<Categoria> listAll(Context context) {
        return (List<Categoria>) new DbAccess(context)
                .queryTableObject(
                        "categoria",
                        null,
                        null,
                        "nombre",
                        null,
                        new SetComponent(29));

    }

    //INSERTA LA CATEGORIA EN LA BASE DADA (importación)
    public static Categoria save(String nombre, SQLiteDatabase db) {
        // insertOrThrow raises on failure, so any category returned here carries the newly
        // assigned row id.
        return new Categoria(db.insertOrThrow("categoria", null, MiscUtils.contentValuesOf("nombre", nombre)), nombre);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getItemText() {
        return this.nombre;
    }

    /**
     * Copies listAll into a List<SimpleSelectItem>, or returns null when listAll does.
     */
    @Override
    public final List<SimpleSelectItem> getAllItem(Context context) {
        final List<Categoria> categoria = Categoria.listAll(context);
        if (categoria == null) return null;

        return new ArrayList<>(categoria);
    }

    /**
     * No item with a name creates, an item with a name renames, an item alone deletes; the
     * category comes back only when persistAll succeeds, otherwise null.
     */
    @Override
    public final SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String concepto) {
        DbAccess dbAccess;

        if (item == null && concepto != null) {
            Categoria concepto_categoria = new Categoria(AppConfig.NEW_OBJECT, concepto);
            if (concepto_categoria.getId() == AppConfig.NEW_OBJECT) {
                dbAccess = new DbAccess(context);
                if (dbAccess.persistAll(new ComponentWrapper(6, concepto_categoria))) {
                    return concepto_categoria;
                }
            }

        } else if (item != null && concepto != null) {
            Categoria concepto_categoria = (Categoria) item;
            // Where clause built from "id=" and the category id, used by the rename and delete
            // branches.
            String st = PriceCalculator.concatPair("id=", String.valueOf(concepto_categoria.getId()));
            ContentValues cv = MiscUtils.contentValuesOf("nombre", concepto);
            if (new DbAccess(context).persistAll(db -> {
                // The name changes in memory only after the row update matched.
                if (db.update("categoria", cv, st, null) <= 0) throw new SQLException();
                leeres(concepto_categoria, concepto);
            })) {
                return concepto_categoria;
            }

        } else if (item != null) {
            Categoria concepto_categoria = (Categoria) item;
            String st = PriceCalculator.concatPair("id=", String.valueOf(concepto_categoria.getId()));
            if (new DbAccess(context).persistAll(new ActionModeCallback(14, concepto_categoria, st))) {
                return concepto_categoria;
            }
        }

        return null;
    }

    public final long getId() {
        return this.id;
    }

    public final String getNombre() {
        return this.nombre;
    }

    /**
     * Writes id then nombre; CREATOR has to read them in this order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.nombre);
    }

    public Categoria() {
    }

}
