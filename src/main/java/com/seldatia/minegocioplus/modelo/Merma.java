/*
 * Represents a stock loss record for a product and keeps the producto table's stock and average
 * cost in step with it. Each write method first changes the merma row and then runs a compiled
 * UPDATE on the producto row. Any count other than expected is passed to
 * RowMapperDispatcher.throwSqlError. Inserting deducts cantidad, and deleting adds it back and
 * reweights costo_promedio. updateQuantity moves only the difference from the stored cantidad. The
 * object travels between components as a Parcelable and carries display fields that are never
 * written to the database.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PriceCalculator;
import unnamed.CallbackHub;
import unnamed.DbAccess;
import unnamed.ParcelCreator;
import unnamed.RecordCheck;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import com.seldatia.minegocioplus.AppConfig.AppConfig;

public class Merma extends SettingsStore implements Parcelable {
    public static final String TAG = "merma";
    private long id;
    private long producto;
    private String fecha;
    private double cantidad;
    /**
     * Fixed at construction; used as the unit cost whenever stock is returned to the product.
     */
    private final double costoPromedio;
    private double costo;
    private String info;
    /**
     * clave, unidad and nombre are filled only through setters and go into the parcel, but not
     * into the merma table.
     */
    private String clave;
    private String unidad;
    private String nombre;


    public Merma(long id, long producto, String fecha, double cantidad, double costoPromedio, double costo, String info) {
        this.id = id;
        this.producto = producto;
        this.fecha = fecha;
        this.cantidad = cantidad;
        this.costoPromedio = costoPromedio;
        this.costo = costo;
        this.info = info;
    }

    /**
     * Returns false without touching the database when id is not AppConfig.NEW_OBJECT; otherwise
     * wraps this record in RecordCheck, passes it to DbAccess.persistAll and returns that result.
     */
    public final boolean insertIfNew(Context context) {
        // Si el id es -1 es que es nuevo;
        if (id != AppConfig.NEW_OBJECT) return false;
        DbAccess db = new DbAccess(context);
        return db.persistAll(new RecordCheck(this, 1));
    }

    /**
     * Writes every column, including the explicit id, through the caller's ContentValues. It is
     * cleared first so values from a previously written record are not carried over.
     * SQLiteDatabase.insert returns -1 on failure, so the result is true only for a positive row
     * id. Unlike insertAndDeductStock, product stock is left untouched.
     */
    public final boolean insertRecord(ContentValues cv,
                                SQLiteDatabase db) {
        long rowid;

        cv.clear();
        cv.put("id", id);
        cv.put("producto", producto);
        cv.put("fecha", fecha);
        cv.put("cantidad", cantidad);
        cv.put("costo", costo);
        cv.put("costo_promedio", costoPromedio);
        cv.put("info", info);

        rowid = db.insert("merma", null, cv);


        return rowid > 0;
    }


    public final void setClave(String clave) {
        this.clave = clave;
    }

    public final void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public final void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final double getCantidad() {
        return cantidad;
    }

    public final String getClave() {
        return clave;
    }

    public final double getCosto() {
        return costo;
    }

    public final double getCostoPromedio() {
        return costoPromedio;
    }

    public final String getFecha() {
        return fecha;
    }

    public final String getInfo() {
        return info;
    }

    /**
     * Key made from the prefix img_ and the product id, so every loss of the same product yields
     * the same key.
     */
    public final String getImageKey() {
        return PriceCalculator.concatPair("img_",
                String.valueOf(producto));
    }

    public final String getNombre() {
        return nombre;
    }

    public final String getUnidad() {
        return unidad;
    }

    /**
     * Deletes this merma row and, only if a row was removed, returns its quantity to the product
     * while reweighting the product's average cost.
     */
    public final void deleteAndRevertStock(SQLiteDatabase db) {
        String whereClause;
        int effected;
        double cpTotal;
        StringBuilder builder;
        CallbackHub callbackHub = CallbackHub.getInstance();

        whereClause = SharedUtils.concatLong(id,
                "id=");

        effected = db.delete("merma", whereClause, null);

        if (effected > 0) {
            // Devolver el total de la merma
            cpTotal = callbackHub.roundTwoDecimals(cantidad * costoPromedio);

            // Ajustar el costo promedio del producto
            builder = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+",
                    cantidad,
                    ",costo_promedio= CASE WHEN cantidad<0" +
                            " THEN ").append(costoPromedio);
            // SQLite evaluates every SET expression against the row's old values, so cantidad
            // inside the CASE is the stock before the return. Example: stock 10 at cost 5 and a
            // loss of 2 at cost 6 give cpTotal 12 and a new cost of (50+12)/(10+2), about 5.17. If
            // the old stock was negative, the cost becomes 6.
            SharedUtils.appendDouble(builder,
                    " ELSE (cantidad*costo_promedio+",
                    cpTotal,
                    ")/(cantidad+");
            whereClause = builder.
                    append(cantidad).
                    append(") END WHERE id=").
                    append(producto).
                    toString();
            SQLiteStatement s = db.compileStatement(whereClause);
            int updated = s.executeUpdateDelete();
            s.close();
            // A count other than 1 means no product row with that id was updated, even though the
            // merma row is already deleted at this point.
            if (updated != 1)
                RowMapperDispatcher.throwSqlError( );
        }
        else RowMapperDispatcher.throwSqlError( );
    }

    /**
     * Reading must follow the field order used in writeToParcel.
     */
    public static final Creator<Merma> CREATOR = new ParcelCreator(17);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Order is id, producto, fecha, the three doubles, then info, clave, unidad, nombre;
        // CREATOR must read them back the same way.
        out.writeLong(id);
        out.writeLong(producto);
        out.writeString(fecha);
        out.writeDouble(cantidad);
        out.writeDouble(costoPromedio);
        out.writeDouble(costo);
        out.writeString(info);
        out.writeString(clave);
        out.writeString(unidad);
        out.writeString(nombre);
    }

    /**
     * Inserts a new merma row without an id, so the database assigns one, then lowers product
     * stock by cantidad. insertOrThrow throws on insert failure instead of returning -1.
     */
    public final void insertAndDeductStock(SQLiteDatabase db) {
        long rowid;
        ContentValues cv;
        String whereClause;
        SQLiteStatement s;

        cv = new ContentValues();
        cv.put("producto", producto);
        cv.put("fecha",fecha);
        cv.put("cantidad", cantidad);
        cv.put("costo", costo);
        cv.put("costo_promedio", costoPromedio);
        cv.put("info", info);

        rowid = db.insertOrThrow("merma", null, cv);

        if (rowid > 0) {
            // The AND condition makes the UPDATE match no row when stock would drop below zero.
            // For example, stock 3 and a loss of 5 give 3-5=-2, so updated is 0 and throwSqlError
            // is reached.
            whereClause = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-",
                    cantidad,
                    " WHERE id=").append(producto).
                    append(" AND cantidad-").
                    append(cantidad).
                    append(">=0").toString();
            s = db.compileStatement(whereClause);
            int updated = s.executeUpdateDelete();
            s.close();
            if (updated != 1)
                RowMapperDispatcher.throwSqlError( );
        }
        else RowMapperDispatcher.throwSqlError( );
    }

    /**
     * Stores the given quantity in the merma row and moves only the difference between it and the
     * current quantity into or out of product stock.
     */
    public final void updateQuantity(double cantidad, SQLiteDatabase db) {
        ContentValues cv;
        int effectedUm;
        String whereClause;
        SQLiteStatement s = null;
        double diferencia;

        cv = new ContentValues();
        cv.put("cantidad",cantidad);

        whereClause = SharedUtils.concatLong(id,
                "id=");
        effectedUm = db.update("merma", cv,
                whereClause,
                null);

        if (effectedUm > 0) {


            // Actualizar el stock del producto y el costo promedio
            diferencia = cantidad - this.cantidad;
            CallbackHub callbackHub = CallbackHub.getInstance();

            // Example: current 5 and new 3 give -2, so 2 units go back at costoPromedio with
            // cpTotal rounded to two decimals. Current 3 and new 5 give 2, deducted only if stock
            // stays at or above zero. A zero difference takes the deduction branch and still needs
            // the product row to match.
            if (diferencia < 0) {
                // disminuye la merma: se devuelve stock al producto
                diferencia = Math.abs(diferencia);
                double cpTotal = callbackHub.roundTwoDecimals(Math.abs(diferencia) * costoPromedio);
                StringBuilder builder = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+",
                        diferencia,
                        ",costo_promedio= CASE WHEN cantidad<0" +
                                " THEN ").append(costoPromedio);
                SharedUtils.appendDouble(builder,
                        " ELSE ROUND( ( ROUND(cantidad*costo_promedio,2) + ",
                        cpTotal,
                        ")/(cantidad+");
                whereClause = builder.
                        append(diferencia).
                        append("),2 ) END WHERE id=").
                        append(producto).
                        toString();

            }
            else {
                // aumenta la merma: se descuenta stock del producto
                whereClause = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-",
                        diferencia,
                        " WHERE id=").
                        append(producto).
                        append(" AND cantidad-").
                        append(diferencia).
                        append(">=0.0").toString();
            }

            s = db.compileStatement(whereClause);
            int updated = s.executeUpdateDelete();
            s.close();
            if (updated != 1)
                RowMapperDispatcher.throwSqlError( );
            else {
                // The field changes only after the product update succeeds, because diferencia was
                // computed against the old value.
                this.cantidad = cantidad;
            }
        }
        else RowMapperDispatcher.throwSqlError( );
    }

    /**
     * Applies the caller's column values to this merma row and copies newInfo into the field only
     * when a row was updated; nothing here ties cvMerma's contents to newInfo.
     */
    public final void updateInfo(ContentValues cvMerma,
                                    SQLiteDatabase db,
                                    String newInfo) {
        int effectedUm;
        String whereClause;


        whereClause = SharedUtils.concatLong(id,
                "id=");
        effectedUm = db.update("merma",
                cvMerma,
                whereClause,
                null);

        if (effectedUm > 0) {
            info = newInfo;
        }
        else RowMapperDispatcher.throwSqlError( );
    }
}
