/*
 * Warehouse record, an id plus an alias stored in the almacen table, usable as a SimpleSelectItem
 * and passed between components as a Parcelable. Listing, creating, renaming and deleting go
 * through DbAccess, while insert, update and delete do the row work on a SQLiteDatabase supplied
 * by the caller. Per-warehouse stock lives in almacen_producto; when a warehouse id equals
 * AppConfig.NEW_OBJECT, transfers use producto.cantidad instead. Both transfer methods first debit
 * the source, refusing to go below zero, then credit the destination, inserting an
 * almacen_producto row when the destination has none.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AlmacenTask;
import unnamed.CallbackAdapter3;
import unnamed.PriceCalculator;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.DbResultAdapter;
import unnamed.InventoryItem;
import unnamed.MiscUtils;
import unnamed.ParcelCreator;
import unnamed.PersistenceCallback;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.SharedUtils;

public class Almacen extends SettingsStore implements SimpleSelectItem, Parcelable {

    /**
     * Row id in the almacen table; insert replaces it with the id SQLite assigns.
     */
    private long id;
    /**
     * Text returned by getItemText; update sets it to the new name and delete clears it to null.
     */
    private String alias;

    /**
     * Builds instances from parcels; writeToParcel writes id then alias, so reading has to follow
     * that order.
     */
    public static final Creator<Almacen> CREATOR = new ParcelCreator(2);

    public Almacen(long id, String alias) {
        this.id = id;
        this.alias = alias;
    }

    /**
     * No-arg constructor leaves id at 0 and alias null.
     */
    public Almacen() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getItemText() {
        return this.alias;
    }

    /**
     * Loads every almacen row ordered by alias, mapped by a DbResultAdapter, and copies it into a
     * List<SimpleSelectItem>; a null query result is passed on as null.
     */
    @Override
    public final List<SimpleSelectItem> getAllItem(Context context) {
        final List<Almacen> almacens = (List<Almacen>) new DbAccess(context)
                .queryTableObject(
                        "almacen",
                        null,
                        null,
                        "alias",
                        null,
                        new DbResultAdapter(14));

        if (almacens != null) {
            return new ArrayList<>(almacens);
        }

        return null;
    }

    /**
     * The arguments choose the operation: no item plus a name creates a warehouse, an item plus a
     * name renames it, and an item alone deletes it. A branch returns the affected Almacen only
     * when persistAll reports success; every other path, including both arguments null, returns
     * null.
     */
    @Override
    public final SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String concepto) {
        DbAccess dbAccess;

        if (item == null && concepto != null) {
            // A fresh instance carries AppConfig.NEW_OBJECT as its id until persisted, so the id
            // check below holds and the AlmacenTask performs the write.
            Almacen concepto_alamcen = new Almacen(AppConfig.NEW_OBJECT, concepto);
            if (concepto_alamcen.getId() == AppConfig.NEW_OBJECT) {
                dbAccess = new DbAccess(context);
                if (dbAccess.persistAll(new AlmacenTask(concepto_alamcen))) {
                    return concepto_alamcen;
                }
            }

        } else if (item != null && concepto != null) {
            Almacen concepto_alamcen = (Almacen) item;
            // Where clause built from the warehouse id, handed with the new alias values to the
            // persistence callback.
            String st = SharedUtils.concatLong(concepto_alamcen.getId(), "id=");
            ContentValues cv = MiscUtils.contentValuesOf("alias", concepto);
            if (new DbAccess(context).persistAll(new PersistenceCallback(concepto_alamcen, cv, st, concepto, 1))) {
                return concepto_alamcen;
            }

        } else if (item != null) {
            Almacen concepto_alamcen = (Almacen) item;
            String st = SharedUtils.concatLong(concepto_alamcen.getId(), "id=");
            // Delete branch: the same id-based where clause goes to a CallbackAdapter3, and the
            // instance is returned only if persistAll succeeds.
            if (new DbAccess(context).persistAll(new CallbackAdapter3(8, concepto_alamcen, st, false))) {
                return concepto_alamcen;
            }
        }

        return null;
    }

    public final long getId() {
        return this.id;
    }

    public final String getAlias() {
        return this.alias;
    }

    /**
     * Stock lines of this warehouse, limited to items whose prototipo equals the argument and
     * ordered by item name. Unit can come back null through the LEFT JOIN, and the selected column
     * names are the ones readProductos reads.
     */
    public final List<InventoryItem> listProductos(final FragmentActivity c,int prototipo) {
        String consultaProductos = "SELECT ap.producto,i.clave,i.nombre,u.nombre as unidad,ap.cantidad"
                + " FROM almacen_producto ap"
                + " JOIN item i ON ap.producto=i.id"
                + " JOIN producto p ON i.id=p.id"
                + " LEFT JOIN unidad u ON p.unidad=u.id"
                + " WHERE ap.almacen=" + this.id+" AND i.prototipo="+prototipo+" "
                + " ORDER BY i.nombre";

        // Rows are mapped by an AlmacenTask wrapping this warehouse.
        return (List<InventoryItem>) new DbAccess(c).queryRawObject(consultaProductos, new AlmacenTask(this));
    }

    /**
     * Reads the current row before advancing, so the cursor must already sit on a valid first row.
     * Each InventoryItem gets this warehouse's id, and null unidad or clave columns stay null
     * instead of becoming strings.
     */
    public final ArrayList<InventoryItem> readProductos(Cursor cursor) {
        ArrayList<InventoryItem> inventarioItemList = new ArrayList<>();
        do {
            inventarioItemList.add(new InventoryItem(this.id,
                    cursor.getLong(cursor.getColumnIndexOrThrow("producto")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                    (cursor.isNull(cursor.getColumnIndexOrThrow("unidad"))) ? null : cursor.getString(cursor.getColumnIndexOrThrow("unidad")),
                    (cursor.isNull(cursor.getColumnIndexOrThrow("clave"))) ? null : cursor.getString(cursor.getColumnIndexOrThrow("clave"))
            ));
        } while (cursor.moveToNext());

        return inventarioItemList;
    }

    //insert
    public final void insert(SQLiteDatabase dbAccess) {
        // Only the alias is inserted; insertOrThrow raises on failure, so the generated row id is
        // stored only for a successful insert.
        ContentValues cv = new ContentValues();
        cv.put("alias", this.alias);

        this.id = dbAccess.insertOrThrow("almacen", null, cv);
    }

    /**
     * Applies cv to the almacen rows matched by st; the in-memory alias changes only when at least
     * one row was updated, otherwise throwSqlError is called.
     */
    public final void update(ContentValues cv, String st, String concepto, SQLiteDatabase dbAccess) {
        if (dbAccess.update("almacen", cv, st, null) > 0) {
            this.alias = concepto;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Deletes the rows matched by st and clears alias only when one or more rows went; zero rows
     * goes to throwSqlError.
     */
    public final void delete(SQLiteDatabase dbAccess, String st) {
        if (dbAccess.delete("almacen", st, null) > 0) {
            this.alias = null;
            Log.d("traza", "alamcen eliminada");
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    //metodos importantes para la producto y trazabilidad
    public final void transferirProductos(List<InventoryItem> productos,
                             Almacen destino,
                             Context mContext,
                             final SQLiteDatabase db) {
        // Each InventoryItem moves in two steps, a source debit and then a destination credit. The
        // loop stops at the first failing step after calling throwSqlError; statements already run
        // on db for earlier items are not undone here.
        for (InventoryItem ap : productos) {
            //hago la resta de donde saco paa sumar al origen
            if (this.id == AppConfig.NEW_OBJECT) {
                double cantidadProductoActual = ap.quantity;

                // The WHERE guard makes the update match nothing when stock would go negative:
                // with stock 3 and quantity 5, 3-5 >= 0 is false, zero rows change and the item
                // fails.
                String consulta = "UPDATE producto SET cantidad=cantidad-" + cantidadProductoActual
                        + " WHERE cantidad-" + cantidadProductoActual + " >= 0"
                        + " AND id=" + ap.productId;

                int numRow = executeUpdate(db, consulta);
                // Exactly one changed row is required; zero means the product is missing or its
                // stock is short.
                if (numRow != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            } else {
                double cantidadProductoActual = ap.quantity;
                StringBuilder almacenUpdate = new StringBuilder();
                // Same non-negative guard, applied to this warehouse's own almacen_producto row
                // for the product.
                almacenUpdate.append("UPDATE almacen_producto SET cantidad=cantidad-" + cantidadProductoActual
                        + " WHERE cantidad-" + cantidadProductoActual + " >= 0")
                        .append(" AND almacen=" + this.id)
                        .append(" AND producto=" + ap.productId);

                int numRow = this.executeUpdate(db, almacenUpdate.toString());
                if (numRow != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }

            //hago la suma de donde se envia lo obtengo paa restar la origen
            if (destino.id == AppConfig.NEW_OBJECT) {
                double cantidadProductoActual = ap.quantity;

                // Crediting producto needs no guard, but the product row must exist, so one
                // changed row is still required.
                String consulta = "UPDATE producto SET cantidad=cantidad+" + cantidadProductoActual + " WHERE id=" + ap.productId;
                int numRow = this.executeUpdate(db, consulta);
                if (numRow != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            } else if (destino.id == 0) {
                // destino 0: la cantidad se registra como merma
                String fechaMerma = DateFormatter.getInstance().format(Calendar.getInstance());
                double cantidadProductoActual = ap.quantity;
                // Info text is the localized almacen label, a colon and this source warehouse's
                // alias.
                String infoMerma = PriceCalculator.concat3(
                        mContext.getString(R.string.almacen),
                        ": ", this.alias);

                StringBuilder mermaInsert = new StringBuilder();
                mermaInsert.append("INSERT INTO merma (producto,fecha,cantidad,costo,costo_promedio,'info') ");
                // The loss row copies costo and costo_promedio from the product's current producto
                // row and embeds the formatted date as a quoted literal; nothing is inserted when
                // no such product exists.
                mermaInsert.append("SELECT id,'" + fechaMerma + "'," + cantidadProductoActual + ",costo,costo_promedio,? ");
                mermaInsert.append("FROM producto WHERE id = " + ap.productId);

                final SQLiteStatement sQLiteStatement = db.compileStatement(mermaInsert.toString());
                // el texto se enlaza como parámetro para admitir comillas en el alias
                if (infoMerma == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, infoMerma);
                }

                long cantidadMerma = sQLiteStatement.executeInsert();
                sQLiteStatement.close();

                // executeInsert returns the new row id, and any value below 1 counts as failure.
                if (cantidadMerma < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }

            } else {
                //hago la suma al destino
                int rowUpdate;
                // Credits an existing almacen_producto row of the destination; an exception here
                // is treated like zero matched rows.
                try {
                    rowUpdate = executeUpdate(db,
                            "UPDATE "
                                    + "almacen_producto"
                                    + " SET "
                                    + "cantidad"
                                    + "="
                                    + "cantidad"
                                    + "+"
                                    + ap.quantity
                                    + " WHERE "
                                    + "almacen"
                                    + "="
                                    + destino.id
                                    + " AND "
                                    + "producto"
                                    + "="
                                    + ap.productId);
                } catch (Exception e) {
                    rowUpdate = 0;
                }
                // Zero rows means the destination holds no row for this product yet, so one is
                // inserted with the moved quantity: moving 4 units to a warehouse without that
                // product creates a row with cantidad 4.
                if (rowUpdate == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("almacen", destino.id);
                    cv.put("producto", ap.productId);
                    cv.put("cantidad", ap.quantity);

                    if (db.insertOrThrow("almacen_producto", null, cv) < 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Compiles and runs one UPDATE or DELETE on dbAccess and returns the changed-row count, which
     * the transfer methods require to be exactly 1.
     */
    public final int executeUpdate(SQLiteDatabase dbAccess, String sql) {
        SQLiteStatement s = dbAccess.compileStatement(sql);
        int i = s.executeUpdateDelete();
        s.close();
        return i;
    }

    /**
     * Single-item form of the transfer loop: the same guarded debit and destination credit, but
     * without the merma case, so a destination id of 0 is credited in almacen_producto like any
     * other warehouse.
     */
    public final void transferirProducto(SQLiteDatabase dbAccess, Almacen destino, InventoryItem producto) {
        long almacenProductoId = producto.productId;

        //hago la resta de donde saco paa sumar al origen
        if (this.id == AppConfig.NEW_OBJECT) {
            double cantidadProductoActual = producto.quantity;

            String consulta = "UPDATE producto SET cantidad=cantidad-" + cantidadProductoActual + " WHERE cantidad-" + cantidadProductoActual + " >= 0 AND id=" + almacenProductoId;
            int numRow = executeUpdate(dbAccess, consulta);
            if (numRow != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        } else {
            double cantidadProductoActual = producto.quantity;
            StringBuilder almacenUpdate = new StringBuilder();
            almacenUpdate.append("UPDATE almacen_producto SET cantidad=cantidad-" + cantidadProductoActual + " WHERE cantidad-" + cantidadProductoActual + " >= 0 AND almacen=" + this.id + " AND producto=" + almacenProductoId);
            int numRow = this.executeUpdate(dbAccess, almacenUpdate.toString());
            if (numRow != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }

        //hago la suma de donde se envia lo obtengo paa restar la origen
        if (destino.id == AppConfig.NEW_OBJECT) {
            double cantidadProductoActual = producto.quantity;

            String consulta = "UPDATE producto SET cantidad=cantidad+" + cantidadProductoActual + " WHERE id=" + almacenProductoId;
            int numRow = this.executeUpdate(dbAccess, consulta);
            if (numRow != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        } else {
            //hacer la suma ar destino
            //hago la suma  del producto
            String almacenUpdate = "UPDATE almacen_producto SET cantidad=cantidad+" + producto.quantity + " WHERE almacen=" + destino.id + " AND producto=" + almacenProductoId;
            // Starting at 0 means a failing update falls through to inserting a new destination
            // row.
            int rowUpdate = 0;

            try {
                rowUpdate = executeUpdate(dbAccess, almacenUpdate);
            } catch (Exception e) {
            }

            if (rowUpdate == 0) {
                ContentValues cv = new ContentValues();
                cv.put("almacen", destino.id);
                cv.put("producto", almacenProductoId);
                cv.put("cantidad", producto.quantity);
                long id = dbAccess.insertOrThrow("almacen_producto", null, cv);
                // An insert result below 1 calls throwSqlError; no later step remains to skip.
                if (id < 1) {
                    RowMapperDispatcher.throwSqlError();
                }
            }
        }
    }

    /**
     * Writes id then alias; CREATOR has to read them back in this order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.alias);
    }

}
