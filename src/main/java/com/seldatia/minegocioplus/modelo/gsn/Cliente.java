/*
 * Models a customer that can be read from and written to SQLite, and passed between Android
 * components as a Parcel. Static helpers turn cursor rows into Cliente lists, either from the
 * numeric cliente table joined to cliente_vendedor_rel_2 or from cliente_vendedor, where the text
 * id becomes referencia. Instance methods that take an SQLiteDatabase write one table directly.
 * The Context-taking methods hand this object to DbAccess.persistAll through request objects. Most
 * instance filters are built from the numeric id or the text referencia, so whichever one a method
 * uses must be set before it is called.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.interfaces.Modelo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClienteArgTransaction;
import unnamed.ClienteListQuery;
import unnamed.ClientePersistenceRequest;
import unnamed.DbAccess;
import unnamed.MiscUtils;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;

/**
 * Customer record held in two tables. "cliente" is keyed by the numeric id and "cliente_vendedor"
 * by the text referencia. Each mutator writes to the database first and changes the field only
 * when at least one row was affected; otherwise it calls RowMapperDispatcher.throwSqlError().
 */
public class Cliente extends Modelo implements Parcelable {
    /**
     * Row id in cliente. The value -1 marks a record not yet saved, which save checks, and
     * insertCliente replaces it with the new row id.
     */
    private long id;
    private String nombre;
    private String alias;
    private String telefono;
    private String correo;
    private String info;
    private String direccion;
    /**
     * Text key used as the id column of cliente_vendedor rows and as the referencia of the
     * cliente_vendedor_rel_2 link.
     */
    private String referencia;
    /**
     * Nullable: stays null when the join finds no link row. It is neither parceled nor set by
     * listFromCursorByReference.
     */
    private Integer tipo;
    public static final String TAG = "cliente";
    /**
     * Reads the id and six strings in constructor order, then referencia, mirroring writeToParcel.
     * Because tipo is never written, an unparceled Cliente has a null tipo.
     */
    public static final Parcelable.Creator<Cliente> CREATOR = new Parcelable.Creator<Cliente>(){

        @Override
        public Cliente createFromParcel(Parcel in) {
            Cliente cliente = new Cliente(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            cliente.setReferencia(in.readString());
            return cliente;
        }

        @Override
        public Cliente[] newArray(int size) {
            return new Cliente[size];
        }
    };

    /**
     * referencia and tipo remain null; callers set them afterwards, as the CREATOR does.
     */
    public Cliente(long id, String nombre, String alias, String telefono, String correo, String info, String direccion) {
        this.id = id;
        this.nombre = nombre;
        this.alias = alias;
        this.telefono = telefono;
        this.correo = correo;
        this.info = info;
        this.direccion = direccion;
    }

    /**
     * Takes the id last; info, direccion, referencia and tipo remain null until set.
     */
    public Cliente(String nombre, String alias, String telefono, String correo, long id) {
        this.id = id;
        this.nombre = nombre;
        this.alias = alias;
        this.telefono = telefono;
        this.correo = correo;
    }

    /**
     * The do-while reads before advancing, so the cursor must already sit on a row; an empty or
     * unpositioned cursor fails on the first read. With all=true the cursor must also carry
     * direccion and info, or getColumnIndexOrThrow throws.
     */
    public static ArrayList listFromCursor(boolean all, Cursor c) {
        ArrayList<Cliente> clientes = new ArrayList<Cliente>();
        do {
            long id = c.getLong(c.getColumnIndexOrThrow("id"));
            String nombre = c.getString(c.getColumnIndexOrThrow("nombre"));
            String alias = c.getString(c.getColumnIndexOrThrow("alias"));
            String telefono = c.getString(c.getColumnIndexOrThrow("telefono"));
            String correo = c.getString(c.getColumnIndexOrThrow("correo"));
            Cliente cliente = new Cliente(nombre, alias, telefono, correo, id);
            cliente.setReferencia(c.getString(c.getColumnIndexOrThrow("referencia")));
            // The isNull test keeps a customer without a link row at a null tipo instead of
            // whatever getInt yields for NULL.
            cliente.setTipo(c.isNull(c.getColumnIndexOrThrow("tipo")) ? null
                    : Integer.valueOf(c.getInt(c.getColumnIndexOrThrow("tipo"))));
            if (all) {
                String direccion = c.getString(c.getColumnIndexOrThrow("direccion"));
                String info = c.getString(c.getColumnIndexOrThrow("info"));
                cliente.setDireccion(direccion);
                cliente.setInfo(info);
            }
            clientes.add(cliente);
        } while (c.moveToNext());
        return clientes;
    }

    /**
     * Here the text "id" column goes into referencia and the numeric id is -1. save treats -1
     * as not yet saved.
     */
    public static ArrayList listFromCursorByReference(boolean all, Cursor c) {
        ArrayList<Cliente> clientes = new ArrayList<Cliente>();
        // Same positioning rule as listFromCursor: the first row is read before moveToNext is
        // called.
        do {
            String nombre = c.getString(c.getColumnIndexOrThrow("nombre"));
            String alias = c.getString(c.getColumnIndexOrThrow("alias"));
            String telefono = c.getString(c.getColumnIndexOrThrow("telefono"));
            String correo = c.getString(c.getColumnIndexOrThrow("correo"));
            Cliente cliente = new Cliente(nombre, alias, telefono, correo, -1L);
            cliente.setReferencia(c.getString(c.getColumnIndexOrThrow("id")));
            if (all) {
                String direccion = c.getString(c.getColumnIndexOrThrow("direccion"));
                String info = c.getString(c.getColumnIndexOrThrow("info"));
                cliente.setDireccion(direccion);
                cliente.setInfo(info);
            }
            clientes.add(cliente);
        } while (c.moveToNext());
        return clientes;
    }

    public static List listClientes(Context context, boolean fullInfo, boolean onlyActive) {
        // With onlyActive false the filter is empty, so the query runs straight from the join to
        // ORDER BY nombre. With true it keeps only rows whose status is 100.
        String ONLY_ACTIVE = onlyActive ? "WHERE status=100" : "";
        // The two column lists differ only by info and direccion, the columns listFromCursor reads
        // when its all flag is set. The LEFT JOIN keeps customers with no link row, giving them
        // null referencia and tipo.
        String query = fullInfo ? SharedUtils.concat3Strings("SELECT id,nombre,alias,telefono,correo,info,direccion,referencia,tipo FROM cliente LEFT JOIN cliente_vendedor_rel_2 ON id=cliente ", ONLY_ACTIVE, " ORDER BY nombre") : SharedUtils.concat3Strings("SELECT id,nombre,alias,telefono,correo,referencia,tipo FROM cliente LEFT JOIN cliente_vendedor_rel_2 ON id=cliente ", ONLY_ACTIVE, " ORDER BY nombre");
        DbAccess manager = new DbAccess(context);
        return (List)manager.queryRawObject(query, new ClienteListQuery(fullInfo, 0));
    }

    public static List listVendedorClientes(Context context, boolean fullInfo) {
        // When fullInfo is true, null is passed as the column list, so every column is selected
        // instead of these five.
        String[] BASIC_COLUMNS = new String[]{"id", "nombre", "alias", "telefono", "correo"};
        DbAccess manager = new DbAccess(context);
        // Rows are limited to status=100 and ordered by nombre.
        return (List)manager.queryTableObject("cliente_vendedor", fullInfo ? null : BASIC_COLUMNS, "status=100", "nombre", null, new ClienteListQuery(fullInfo, 1));
    }

    public final long getId() {
        return this.id;
    }

    public final String getNombre() {
        return this.nombre;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getTelefono() {
        return this.telefono;
    }

    public final Integer getTipo() {
        return this.tipo;
    }

    public final String getCorreo() {
        return this.correo;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getDireccion() {
        return this.direccion;
    }

    public final String getReferencia() {
        return this.referencia;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public final void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public final void deleteFromCliente(SQLiteDatabase db, String whereClause) {
        // whereClause is used as given, with no bound arguments. On success only nombre is cleared
        // in memory; the other fields keep their values.
        if (db.delete("cliente", whereClause, null) > 0) {
            this.nombre = null;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void deleteFromClienteVendedor(SQLiteDatabase db, String whereClause) {
        if (db.delete("cliente_vendedor", whereClause, null) > 0) {
            this.nombre = null;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void deactivateCliente(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        // Soft delete: the row keeps its id and nombre, but status becomes inactive and the
        // contact fields are blanked. In memory only nombre is nulled.
        cv.put("status", AppConfig.PERSON_INACTIVO);
        cv.put("alias", "");
        cv.put("telefono", "");
        cv.put("correo", "");
        cv.put("info", "");
        cv.put("direccion", "");
        if (db.update("cliente", cv, SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.nombre = null;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void deactivateClienteVendedor(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("status", AppConfig.PERSON_INACTIVO);
        cv.put("alias", "");
        cv.put("telefono", "");
        cv.put("correo", "");
        cv.put("info", "");
        cv.put("direccion", "");
        // The filter is assembled from id=' , referencia and a closing quote, so referencia must
        // be set beforehand.
        if (db.update("cliente_vendedor", cv, SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.nombre = null;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void insertCliente(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre", this.nombre);
        contentValues.put("alias", this.alias);
        contentValues.put("telefono", this.telefono);
        contentValues.put("correo", this.correo);
        contentValues.put("info", this.info);
        contentValues.put("direccion", this.direccion);
        // insertOrThrow raises an SQLException on a failed insert, so the else branch is reached
        // only for a non-positive row id.
        long id = db.insertOrThrow("cliente", null, contentValues);
        if (id > 0L) {
            this.id = id;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void insertClienteVendedor(SQLiteDatabase db, String connectionUid) {
        // The connection uid becomes the text id of the new row and, once inserted, this object's
        // referencia.
        ContentValues cv = MiscUtils.contentValuesOf("id", connectionUid);
        cv.put("nombre", this.nombre);
        cv.put("alias", this.alias);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);
        if (db.insertOrThrow("cliente_vendedor", null, cv) > 0L) {
            this.referencia = connectionUid;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateAlias(SQLiteDatabase db, String alias) {
        // Each update pair below follows this split: the plain variant filters cliente by the
        // numeric id, and the Vendedor variant filters cliente_vendedor by referencia.
        if (db.update("cliente", MiscUtils.contentValuesOf("alias", alias), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.alias = alias;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorAlias(SQLiteDatabase db, String alias) {
        // Needs referencia to be set, for example by insertClienteVendedor or
        // listFromCursorByReference.
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("alias", alias), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.alias = alias;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateCorreo(SQLiteDatabase db, String correo) {
        // Passing null writes SQL NULL to correo and then stores null in the field.
        if (db.update("cliente", MiscUtils.contentValuesOf("correo", correo), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.correo = correo;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorCorreo(SQLiteDatabase db, String correo) {
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("correo", correo), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.correo = correo;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateDireccion(SQLiteDatabase db, String direccion) {
        if (db.update("cliente", MiscUtils.contentValuesOf("direccion", direccion), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.direccion = direccion;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorDireccion(SQLiteDatabase db, String direccion) {
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("direccion", direccion), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.direccion = direccion;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateInfo(SQLiteDatabase db, String info) {
        if (db.update("cliente", MiscUtils.contentValuesOf("info", info), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.info = info;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorInfo(SQLiteDatabase db, String info) {
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("info", info), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.info = info;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateNombre(SQLiteDatabase db, String nombre) {
        // Renames only the cliente row; a cliente_vendedor row for the same customer keeps its old
        // nombre unless updateVendedorNombre is also called.
        if (db.update("cliente", MiscUtils.contentValuesOf("nombre", nombre), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.nombre = nombre;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorNombre(SQLiteDatabase db, String nombre) {
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("nombre", nombre), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.nombre = nombre;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateTelefono(SQLiteDatabase db, String telefono) {
        // Passing null writes SQL NULL to telefono. clearTelefono, by contrast, only blanks the
        // field in memory.
        if (db.update("cliente", MiscUtils.contentValuesOf("telefono", telefono), SharedUtils.concatLong(this.id, "id="), null) > 0) {
            this.telefono = telefono;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateVendedorTelefono(SQLiteDatabase db, String telefono) {
        if (db.update("cliente_vendedor", MiscUtils.contentValuesOf("telefono", telefono), SharedUtils.concat3Strings("id='", this.referencia, "'"), null) > 0) {
            this.telefono = telefono;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Fills direccion and info on this object through ClienteDetailsQuery. Any clientType other
     * than 200 reads cliente by the numeric id.
     */
    public final void loadDetails(Context context, int clientType) {
        DbAccess manager = new DbAccess(context);
        // Type 200 reads "cliente_vendedor" and filters on the quoted referencia. Only direccion
        // and info are filled in.
        manager.queryTableObject(clientType == 200 ? "cliente_vendedor" : "cliente", null, clientType == 200 ? SharedUtils.concat3Strings("id='", this.referencia, "'") : SharedUtils.concatLong(this.id, "id="), null, null, new ClienteDetailsQuery(this));
    }

    @Override
    public final boolean save(Context context) {
        // Only records still at -1 are persisted; an already saved record returns false without
        // any database access.
        if (this.id == -1L) {
            DbAccess manager = new DbAccess(context);
            return manager.persistAll(new ClientePersistenceRequest(this, 0));
        }
        return false;
    }

    public final boolean insertWithVendedor(ContentValues cv, SQLiteDatabase db) {
        // The caller's ContentValues is reused, so it is cleared here and again before the link
        // row is built.
        cv.clear();
        // The id is included only when positive, so an unsaved record at -1 lets SQLite assign a
        // new row id.
        if (this.id > 0L) {
            cv.put("id", this.id);
        }
        cv.put("nombre", this.nombre);
        cv.put("alias", this.alias);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);
        // insert returns -1 on failure rather than throwing, which leaves result false.
        long id = db.insert("cliente", null, cv);
        boolean result = false;
        if (id > 0L) {
            // Example: a referencia that is null, empty or ends in 000, such as 12000, stops here
            // and records the new id. Any other referencia gets a link row with tipo 200 instead,
            // and this.id is not updated in that branch.
            if (StringUtils.isEmpty(this.referencia) || this.referencia.endsWith("000")) {
                this.id = id;
                result = true;
            } else {
                cv.clear();
                cv.put("cliente", id);
                cv.put("referencia", this.referencia);
                cv.put("tipo", 200);
                // The result is true only when both the cliente row and its link row were
                // inserted.
                if (db.insert("cliente_vendedor_rel_2", null, cv) > 0L) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * cv is filled key by key without being cleared first, so any other keys it already holds are
     * inserted as well.
     */
    public final boolean insertInVendedor(ContentValues cv, SQLiteDatabase db, String connectionUid) {
        cv.put("id", connectionUid);
        cv.put("nombre", this.nombre);
        cv.put("alias", this.alias);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);
        // referencia is set only after a successful insert. On failure insert returns -1 and the
        // method returns false.
        if (db.insert("cliente_vendedor", null, cv) > 0L) {
            this.referencia = connectionUid;
            return true;
        }
        return false;
    }

    public final boolean assignUniqueReference(Context context) {
        // The uid joins the current time in milliseconds, a # and the seller value from
        // SettingsStore. It is then handed to ClienteArgTransaction with code 10.
        String uid = System.currentTimeMillis() + "#" + SettingsStore.getSellerTemp(context);
        DbAccess manager = new DbAccess(context);
        return manager.persistAll(new ClienteArgTransaction(this, uid, 10));
    }

    @Override
    public final boolean delete(Context context) {
        // The filter is built from the numeric id and passed to ClienteArgTransaction with code 9.
        // deleteByReferencia does the same with the quoted referencia and code 1.
        String self = SharedUtils.concatLong(this.id, "id=");
        DbAccess manager = new DbAccess(context);
        return manager.persistAll(new ClienteArgTransaction(this, self, 9));
    }

    public final boolean deleteByReferencia(Context context) {
        String self = SharedUtils.concat3Strings("id='", this.referencia, "'");
        DbAccess manager = new DbAccess(context);
        return manager.persistAll(new ClienteArgTransaction(this, self, 1));
    }

    public final void clearTelefono() {
        // Changes only the in-memory value; nothing is written to the database.
        this.telefono = "";
    }

    public final void clearCorreo() {
        this.correo = "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the CREATOR: id, the six constructor strings, then
        // referencia. tipo is not written.
        dest.writeLong(this.id);
        dest.writeString(this.nombre);
        dest.writeString(this.alias);
        dest.writeString(this.telefono);
        dest.writeString(this.correo);
        dest.writeString(this.info);
        dest.writeString(this.direccion);
        dest.writeString(this.referencia);
    }
}
