/*
 * Defines the on-device SQLite schema at version 22 through SQLiteOpenHelper. For a missing file
 * the platform calls onCreate, which issues 23 CREATE TABLE statements and then seeds unidad from
 * a string-array resource. For a file with a lower stored version it calls onUpgrade, which runs
 * cumulative per-version blocks instead. The helper is lazy, so neither method runs until a
 * database is first requested. The two nested interfaces are the mapping contract for rows read
 * from these tables; nothing in this class calls them.
 */
package com.seldatia.minegocioplus.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldatia.minegocioplus.R;

import java.util.List;

/**
 * Creates and migrates BD_MiNegocio. onCreate must yield the same tables and column order as
 * running every onUpgrade block on an older file, because ADD COLUMN appends at the end and
 * positional reads of SELECT * rely on that order. Only the import of old data reads it: the
 * queries run through unnamed/MultiListenerHolder (kind 15), which hands each cursor, already on its
 * first row, to one of the two callbacks below.
 */
public final class DB_MiNegocioRetro extends SQLiteOpenHelper {
    /**
     * Read only in onCreate, to fetch the unit names used to seed the unidad table.
     */
    public final Context context;

    /**
     * Callback for lookups that expect one record: the implementation reads the columns of the
     * cursor's current row and returns the object built from them.
     */
    public interface RequestSearchObject{
        Object requestBDObject(Cursor cursor);
    }

    /**
     * Callback for lookups that expect several rows; it returns a raw List, so callers cast the
     * elements themselves.
     */
    public interface RequestSearchList{
        List requestBDList(Cursor cursor);
    }

    /**
     * Only records the file name "BD_MiNegocio", the default cursor factory and the version; the
     * file is opened, created or upgraded later, on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DB_MiNegocioRetro(Context context) {
        // Version 22 is one past the highest onUpgrade block (oldVersion <= 21), so a version bump
        // needs a new block for the old number and the same change in onCreate.
        super(context, "BD_MiNegocio", null, 22 /*version*/);
        this.context = context;
    }

    /**
     * Runs once, only for a file that does not exist yet, and builds the complete version 22
     * schema directly rather than replaying onUpgrade.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // An integer primary key aliases the SQLite rowid, so an insert that omits id_unidad gets
        // the next rowid; this is how the seed loop below assigns ids.
        db.execSQL("CREATE TABLE unidad (id_unidad integer primary key," +
                "nombre text unique)");
        // Rows are keyed by the text column key, and nombre is also unique. descripcion,
        // precios_extra_venta and categoria come last because upgrade blocks 15, 16 and 18 append
        // them in that order.
        db.execSQL("CREATE TABLE producto (key text primary key," +
                "nombre text not null unique," +
                "cantidad real not null," +
                "p_compra real not null," +
                "p_venta real not null," +
                "reserva real not null," +
                "descripcion text default ''," +
                "precios_extra_venta text default '[]'," +
                "categoria integer default 0)");
        // Every column after total is one that blocks 12, 20 and 21 append to older files; their
        // order here matches those ADD COLUMN steps.
        db.execSQL("CREATE TABLE venta (folio integer primary key," +
                "fecha text not null," +
                "total real not null," +
                "hora text default ''," +
                "status integer default 1," +
                "nombre_cliente text default ''," +
                "id_cliente integer default 0," +
                "pagos text default ''," +
                "direccion text default ''," +
                "id_forma_pago integer default 0," +
                "etiqueta text default '')");
        // Line items tied to venta by folio, with no key of their own, so one sale can have any
        // number of rows; tipo is last because block 18 appends it.
        db.execSQL("CREATE TABLE venta_producto (folio integer not null," +
                "nombre text not null," +
                "p_compra real not null," +
                "p_venta real not null," +
                "cantidad real not null," +
                "subtotal real not null," +
                "tipo integer default 1," +
                "FOREIGN KEY(folio) REFERENCES venta(folio))");

        // Only onCreate creates proveedor; no onUpgrade block creates or alters it.
        db.execSQL("CREATE TABLE proveedor (folio integer primary key," +
                "empresa text," +
                "contacto text not null," +
                "telefono1 text," +
                "telefono2 text," +
                "correo text," +
                "comentario text)");
        // Same statement as upgrade block 11. Each of cantidad, p_compra, p_venta and reserva is
        // stored twice, once plain and once with an _old suffix. There is no primary key, so
        // identical rows may repeat.
        db.execSQL("CREATE TABLE compra (fecha text not null," +
                "tipo integer not null," +
                "key text not null," +
                "nombre text not null," +
                "cantidad real not null," +
                "p_compra real not null," +
                "p_venta real not null," +
                "reserva real not null," +
                "cantidad_old real not null," +
                "p_compra_old real not null," +
                "p_venta_old real not null," +
                "reserva_old real not null)");
        // id_forma_pago and info_adicional close the list because blocks 20 and 21 append them to
        // tables first created by block 13.
        db.execSQL("CREATE TABLE compra_pedido (folio integer primary key," +
                "fecha text not null," +
                "total real not null," +
                "hora text default ''," +
                "status integer default 1," +
                "nombre_proveedor text default ''," +
                "id_proveedor integer default 0," +
                "pagos text default ''," +
                "id_forma_pago integer default 0," +
                "info_adicional text default ''" +
                ")");
        // Unlike venta_producto, it has no subtotal or tipo column.
        db.execSQL("CREATE TABLE compra_producto (folio integer not null," +
                "nombre text not null," +
                "p_compra real not null," +
                "p_venta real not null," +
                "cantidad real not null," +
                "FOREIGN KEY(folio) REFERENCES compra_pedido(folio))");

        // info_adicional is last because block 17 appends it to the table that block 14 creates.
        db.execSQL("CREATE TABLE cliente (folio integer primary key," +
                "nombre_cliente text not null," +
                "alias text," +
                "telefono1 text," +
                "correo text," +
                "direccion text," +
                "info_adicional text default '')");
        // pagos defaults to '[]' here, whereas venta and compra_pedido default pagos to ''.
        // id_forma_pago comes from block 20.
        db.execSQL("CREATE TABLE cuenta_nominal (folio integer primary key," +
                "fecha text not null," +
                "hora text not null," +
                "tipo integer not null," +
                "categoria text not null," +
                "total real not null," +
                "descripcion text not null," +
                "status integer not null," +
                "pagos text default '[]'," +
                "id_forma_pago integer default 0" +
                ")");
        // Has no key or unique constraint, so the same categoria and tipo pair can be stored more
        // than once.
        db.execSQL("CREATE TABLE categoria_nominal (categoria text not null," +
                "tipo integer not null)");
        db.execSQL("CREATE TABLE cotizacion (folio integer primary key," +
                "fecha text not null," +
                "fecha_caducidad text not null," +
                "total real not null," +
                "nombre_cliente text not null," +
                "id_cliente integer default 0," +
                "info_adicional text default '')");

        // tipo defaults to 1 and is last, matching the ALTER in block 18.
        db.execSQL("CREATE TABLE cotizacion_producto (folio integer not null," +
                "key text not null," +
                "nombre text not null," +
                "p_compra real not null," +
                "p_venta real not null," +
                "cantidad real not null," +
                "subtotal real not null," +
                "tipo integer default 1," +
                "FOREIGN KEY(folio) REFERENCES cotizacion(folio))");
        // Each integer key holds one JSON text document.
        db.execSQL("CREATE TABLE config (key integer primary key," +
                "json text not null)");
        // nombre is unique, so inserting an existing category name fails the insert.
        db.execSQL("CREATE TABLE categorias (folio integer primary key," +
                "nombre text not null unique)");
        db.execSQL("CREATE TABLE servicios (nombre text primary key," +
                "p_venta real not null," +
                "p_compra real default 0.0," +
                "info_adicional text default ''," +
                "precios_extra_venta text default '[]'" +
                ")");

        db.execSQL("CREATE TABLE eventos (id_evento integer primary key," +
                "key text default ''," +
                "fecha text not null," +
                "descripcion text not null," +
                "tipo integer not null" +
                ")");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows and starts at 1. The
        // id_forma_pago columns elsewhere default to 0, which therefore matches no row here.
        db.execSQL("CREATE TABLE forma_pago (id_forma_pago integer primary key autoincrement," +
                "nombre text not null unique" +
                ")");
        // Also AUTOINCREMENT, so a folio is never handed out twice even after deletes.
        db.execSQL("CREATE TABLE merma (folio integer primary key autoincrement," +
                "key text not null," +
                "nombre text not null," +
                "cantidad real not null," +
                "p_compra real not null," +
                "fecha text not null," +
                "descripcion text default ''" +
                ")");
        // Also AUTOINCREMENT, so a folio is never handed out twice even after deletes.
        db.execSQL("CREATE TABLE pedido (folio integer primary key," +
                "fecha text not null," +
                "fecha_caducidad text not null," +
                "total real not null," +
                "id_proveedor integer default 0," +
                "nombre_proveedor text default ''," +
                "info_adicional text default ''," +
                "json text not null" +
                ")");

        // pago is the only nullable column without a default, so an insert that omits it stores
        // NULL.
        db.execSQL("CREATE TABLE empleado (folio integer primary key," +
                "nombre text not null," +
                "etiqueta text default ''," +
                "pago real," +
                "telefono1 text default ''," +
                "correo text default ''," +
                "info_adicional text default ''" +
                ")"
        );

        // Holds any number of rows per employee folio; id is its own rowid key.
        db.execSQL("CREATE TABLE empleado_nomina (id integer primary key," +
                "folio integer not null," +
                "fecha text not null," +
                "pago real not null," +
                "id_forma_pago integer default 0," +
                "descripcion text default ''," +
                "FOREIGN KEY(folio) REFERENCES empleado(folio)" +
                ")"
        );

        db.execSQL("CREATE TABLE empleado_asistencia (id integer primary key," +
                "folio integer not null," +
                "fecha text not null," +
                "tipo integer not null," +
                "descripcion text default ''," +
                "FOREIGN KEY(folio) REFERENCES empleado(folio)" +
                ")"
        );


        Log.d("traza", "BD_MiNegocio crear bd");
        // Generar las unidades
        // Obtener las unidades definidas en los recursos
        Resources resources = this.context.getResources();
        // Each array element becomes one unidad row, in array order, so ids follow that order
        // starting from 1 on a new file.
        String[] arrayUnidades = resources.getStringArray(R.array.init_unidades);

        // Crear las unidades en la bd
        db.beginTransaction();
        if (arrayUnidades != null) {
            try {
                for (String nombreUnidad : arrayUnidades) {
                    //Crear valores de la unidad
                    ContentValues values = new ContentValues();
                    // Only nombre is supplied; id_unidad comes from the rowid.
                    values.put("nombre", nombreUnidad);

                    // Insertar la unidad
                    db.insert("unidad", null, values);
                }
                // Reached only when every iteration returned normally; without this mark
                // endTransaction rolls the inserts back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Any exception in the loop skips the success mark, so none of the seed rows are
                // kept.
                Log.d("msg", e.getMessage());
            } finally {
                // Runs on both the normal and the exceptional path, so the transaction is always
                // closed.
                db.endTransaction();
            }
        } else {
            // Closes the transaction opened above when there is no array to insert.
            db.endTransaction();
        }
    }

    /**
     * The blocks are separate ifs, not else-ifs, so each one whose threshold is at least
     * oldVersion runs, in ascending order. For oldVersion 19, blocks 19, 20 and 21 run. newVersion
     * is only logged. ALTER TABLE ADD COLUMN with a default makes existing rows read that default;
     * for example, older venta rows get status 1.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("traza", "BD_MiNegocio update: " +oldVersion+ "  " +newVersion);
        // Step from version 11: adds the compra table with the same definition onCreate uses.
        if(oldVersion<=11) {
            db.execSQL("CREATE TABLE compra (fecha text not null," +
                    "tipo integer not null," +
                    "key text not null," +
                    "nombre text not null," +
                    "cantidad real not null," +
                    "p_compra real not null," +
                    "p_venta real not null," +
                    "reserva real not null," +
                    "cantidad_old real not null," +
                    "p_compra_old real not null," +
                    "p_venta_old real not null," +
                    "reserva_old real not null)");
        }

        if(oldVersion<=12){
            // These six columns must be appended in exactly this order to keep venta's column
            // order equal to onCreate.
            db.execSQL("ALTER TABLE venta ADD COLUMN hora text default ''");
            db.execSQL("ALTER TABLE venta ADD COLUMN status integer default 1");
            db.execSQL("ALTER TABLE venta ADD COLUMN nombre_cliente text default ''");
            db.execSQL("ALTER TABLE venta ADD COLUMN id_cliente integer default 0");

            db.execSQL("ALTER TABLE venta ADD COLUMN pagos text default ''");
            db.execSQL("ALTER TABLE venta ADD COLUMN direccion text default ''");
        }

        // Creates compra_pedido without id_forma_pago and info_adicional; blocks 20 and 21 append
        // them, so the final order matches onCreate.
        if (oldVersion <= 13) {
            db.execSQL("CREATE TABLE compra_pedido (folio integer primary key,"+
                    "fecha text not null,"+
                    "total real not null,"+
                    "hora text default ''," +
                    "status integer default 1," +
                    "nombre_proveedor text default ''," +
                    "id_proveedor integer default 0," +
                    "pagos text default ''" +
                    ")");
            db.execSQL("CREATE TABLE compra_producto (folio integer not null,"+
                    "nombre text not null,"+
                    "p_compra real not null,"+
                    "p_venta real not null,"+
                    "cantidad real not null,"+
                    "FOREIGN KEY(folio) REFERENCES compra_pedido(folio))");

        }
        // Created without info_adicional, which block 17 appends.
        if (oldVersion <= 14){
            db.execSQL("CREATE TABLE cliente (folio integer primary key," +
                    "nombre_cliente text not null," +
                    "alias text," +
                    "telefono1 text," +
                    "correo text," +
                    "direccion text" +
                    ")");
        }
        // cuenta_nominal starts without id_forma_pago, and cotizacion_producto without tipo; later
        // blocks add both.
        if(oldVersion <= 15){
            db.execSQL("CREATE TABLE cuenta_nominal (folio integer primary key," +
                    "fecha text not null," +
                    "hora text not null," +
                    "tipo integer not null," +
                    "categoria text not null," +
                    "total real not null," +
                    "descripcion text not null," +
                    "status integer not null," +
                    "pagos text default '[]'"+
                    ")");
            db.execSQL("CREATE TABLE categoria_nominal (categoria text not null," +
                    "tipo integer not null)");
            // First of the three producto columns appended across blocks 15, 16 and 18.
            db.execSQL("ALTER TABLE producto ADD COLUMN descripcion text default ''");
            db.execSQL("CREATE TABLE cotizacion (folio integer primary key," +
                    "fecha text not null," +
                    "fecha_caducidad text not null," +
                    "total real not null," +
                    "nombre_cliente text not null," +
                    "id_cliente integer default 0," +
                    "info_adicional text default '')");

            db.execSQL( "CREATE TABLE cotizacion_producto (folio integer not null," +
                    "key text not null," +
                    "nombre text not null," +
                    "p_compra real not null," +
                    "p_venta real not null," +
                    "cantidad real not null," +
                    "subtotal real not null," +
                    "FOREIGN KEY(folio) REFERENCES cotizacion(folio))"
            );
        }

        // Appended after descripcion, matching its place in onCreate.
        if(oldVersion<=16){
            db.execSQL("ALTER TABLE producto ADD COLUMN precios_extra_venta text default '[]'");
        }

        // Appends info_adicional to the cliente table from block 14, and adds config.
        if(oldVersion<=17){
            db.execSQL("ALTER TABLE cliente ADD COLUMN info_adicional text default ''");

            db.execSQL("CREATE TABLE config (key integer primary key," +
                    "json text not null)");
        }

        // Appends producto.categoria, creates categorias and servicios, and gives both line-item
        // tables a tipo column defaulting to 1.
        if(oldVersion<=18){
            db.execSQL("ALTER TABLE producto ADD COLUMN categoria integer default 0");

            db.execSQL("CREATE TABLE categorias (folio integer primary key," +
                    "nombre text not null unique)");

            db.execSQL("CREATE TABLE servicios (nombre text primary key," +
                    "p_venta real not null," +
                    "p_compra real default 0.0,"+
                    "info_adicional text default ''," +
                    "precios_extra_venta text default '[]'" +
                    ")");
            db.execSQL("ALTER TABLE venta_producto ADD COLUMN tipo integer default 1");
            db.execSQL("ALTER TABLE cotizacion_producto ADD COLUMN tipo integer default 1");
        }

        // Creates eventos; the statement text is identical to the one in onCreate.
        if(oldVersion<=19) {
            String ary = "CREATE TABLE eventos (id_evento integer primary key," +
                    "key text default ''," +
                    "fecha text not null," +
                    "descripcion text not null," +
                    "tipo integer not null" +
                    ")";
            db.execSQL(ary);
        }

        // forma_pago is created before the three id_forma_pago columns, whose default 0 leaves
        // existing rows pointing at no payment form.
        if(oldVersion<=20) {
            db.execSQL("CREATE TABLE forma_pago (id_forma_pago integer primary key autoincrement," +
                    "nombre text not null unique)");

            db.execSQL("ALTER TABLE venta ADD COLUMN id_forma_pago integer default 0");
            db.execSQL("ALTER TABLE compra_pedido ADD COLUMN id_forma_pago integer default 0");
            db.execSQL("ALTER TABLE cuenta_nominal ADD COLUMN id_forma_pago integer default 0");

            db.execSQL("CREATE TABLE merma (folio integer primary key autoincrement,"+
                    "key text not null," +
                    "nombre text not null," +
                    "cantidad real not null," +
                    "p_compra real not null," +
                    "fecha text not null," +
                    "descripcion text default ''" +
                    ")");
        }
        // Last block, taking a version 21 file to 22: appends venta.etiqueta and
        // compra_pedido.info_adicional and creates the pedido and employee tables.
        if(oldVersion<=21) {
            db.execSQL("ALTER TABLE venta ADD COLUMN etiqueta text default ''");

            db.execSQL("ALTER TABLE compra_pedido ADD COLUMN info_adicional text default ''");

            db.execSQL("CREATE TABLE pedido (folio integer primary key," +
                    "fecha text not null," +
                    "fecha_caducidad text not null," +
                    "total real not null," +
                    "id_proveedor integer default 0," +
                    "nombre_proveedor text default ''," +
                    "info_adicional text default ''," +
                    "json text not null" +
                    ")");

            // Created ahead of empleado_nomina and empleado_asistencia, the two tables whose folio
            // references it, in the same order as onCreate.
            db.execSQL("CREATE TABLE empleado (folio integer primary key," +
                    "nombre text not null," +
                    "etiqueta text default ''," +
                    "pago real," +
                    "telefono1 text default ''," +
                    "correo text default ''," +
                    "info_adicional text default ''" +
                    ")");

            db.execSQL("CREATE TABLE empleado_nomina (id integer primary key," +
                    "folio integer not null," +
                    "fecha text not null," +
                    "pago real not null," +
                    "id_forma_pago integer default 0," +
                    "descripcion text default ''," +
                    "FOREIGN KEY(folio) REFERENCES empleado(folio)" +
                    ")");

            db.execSQL("CREATE TABLE empleado_asistencia (id integer primary key," +
                    "folio integer not null," +
                    "fecha text not null," +
                    "tipo integer not null," +
                    "descripcion text default ''," +
                    "FOREIGN KEY(folio) REFERENCES empleado(folio)" +
                    ")");
        }
    }

}
