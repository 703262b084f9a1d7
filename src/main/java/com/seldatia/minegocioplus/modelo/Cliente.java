/*
 * Models a client that can live in two tables: the table named by TAG, keyed by a numeric id, and
 * "cliente_vendedor", keyed by the text referencia. Plain methods read and write the TAG table
 * through id. Methods ending in Vendedor use the "cliente_vendedor" table through referencia, and
 * getAll links the two through "cliente_vendedor_rel_2". Each write passes a callback to
 * ControllerDB.persistenciaMultiple. The callback throws SQLException when no row is inserted or
 * affected, and it copies the new value into the object only as its last step, so a failed write
 * leaves the fields unchanged. The object also travels between Android components as a Parcelable.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from the constructors, from Parcel data via CREATOR, or from the static getAll
 * and getAllVendedor queries. The same object can then be written back to either table.
 */
public class Cliente extends Modelo implements Parcelable {
    public static final String TAG = "cliente";

    /**
     * Holds -1 while the client has no row in the TAG table; save only proceeds in that state, and
     * getAllVendedor builds every object with -1.
     */
    private long id;
    private String nombre;
    private String alias;
    private String telefono;
    private String correo;
    private String info;
    private String direccion;
    /**
     * Filled only by getAll from the joined "cliente_vendedor_rel_2" row and null when there is
     * none; it is neither parceled nor written by any save method here.
     */
    private Integer tipo;
    /**
     * Acts as the text key of a "cliente_vendedor" row and as the link value stored in
     * "cliente_vendedor_rel_2".
     */
    private String referencia;

    public Cliente(long id, String nombre, String alias, String telefono, String correo) {
        this.id = id;
        this.nombre = nombre;
        this.alias = alias;
        this.telefono = telefono;
        this.correo = correo;
    }

    /**
     * Leaves tipo and referencia null; CREATOR sets referencia separately after calling this
     * constructor.
     */
    public Cliente(long id, String nombre, String alias, String telefono, String correo, String info,String direccion) {
        this.id = id;
        this.nombre = nombre;
        this.alias = alias;
        this.telefono = telefono;
        this.correo = correo;
        this.info = info;
        this.direccion = direccion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(nombre);
        parcel.writeString(alias);
        parcel.writeString(telefono);
        parcel.writeString(correo);
        parcel.writeString(info);
        parcel.writeString(direccion);
        parcel.writeString(this.referencia);
    }

    public static final Parcelable.Creator<Cliente> CREATOR = new Creator<Cliente>() {
        @Override
        public Cliente createFromParcel(Parcel parcel) {
            // Constructor arguments are read in the order of writeToParcel: id, nombre, alias,
            // telefono, correo, info, direccion. Java evaluates them left to right, which keeps
            // that order.
            Cliente cliente = new Cliente(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
            // referencia is the eighth value written, so it must be read after the constructor has
            // consumed the first seven.
            cliente.referencia = parcel.readString();
            return cliente;
        }

        @Override
        public Cliente[] newArray(int i) {
            return new Cliente[i];
        }
    };

    @Override
    public boolean save(Context context) {
        // Returns false without touching the database once the client already has an id, so
        // calling save twice never inserts a duplicate row.
        if (this.id != -1) {
            return false;
        }

        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("nombre", this.nombre);
            cv.put("alias", this.alias);
            cv.put("telefono", this.telefono);
            cv.put("correo", this.correo);
            cv.put("info", this.info);
            cv.put("direccion", this.direccion);

            // The id column is left out, so the database assigns it; insertOrThrow raises on a
            // constraint error, and the check below also rejects a non-positive row id.
            long id = db.insertOrThrow(Cliente.TAG, null, cv);
            if (id <= 0) {
                throw new SQLException();
            }
            // The object only receives its id after the insert succeeds, so a failed save keeps id
            // at -1 and can be retried.
            this.id = id;
        });
    }

    /**
     * Runs on a database and ContentValues supplied by the caller and reuses cv for both inserts,
     * which is why it is cleared first. It reports failure by returning false instead of throwing.
     */
    public boolean saveMigrar(SQLiteDatabase db, ContentValues cv) {
        cv.clear();
        // A positive id is inserted explicitly, keeping the existing key; with id -1 the database
        // assigns a new one.
        if (this.id > 0) {
            cv.put("id", this.id);
        }
        cv.put("nombre", this.nombre);
        cv.put("alias", this.alias);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);

        // SQLiteDatabase.insert returns -1 on error rather than throwing, which the check below
        // turns into false.
        long id = db.insert(Cliente.TAG, null, cv);
        if (id <= 0) {
            return false;
        }
        // A relation row is added only when referencia is non-empty and does not end in "000". For
        // referencia "1700#5" the new client id, that referencia and tipo 200 go into
        // "cliente_vendedor_rel_2". For a null referencia, or one ending in "000", the else branch
        // stores the new id in the object instead.
        if(!ValidarInput.isEmpty(this.referencia) && !this.referencia.endsWith("000")){
            cv.clear();
            cv.put("cliente", id);
            cv.put("referencia", this.referencia);
            cv.put("tipo", 200);
            if(db.insert("cliente_vendedor_rel_2",null,cv) <= 0){
                return false;
            }
        }else{
            this.id = id;
        }
        return  true;
    }

    /**
     * Inserts into "cliente_vendedor" with a generated text key instead of a database id. This
     * object's id is neither checked nor changed.
     */
    public boolean saveVendedor(Context context) {
        long ltime = System.currentTimeMillis();
        int idvendedor = AppConfig.getVendedorTemp(context);
        // referencia con formato "<milisegundos>#<vendedor>"
        final String ref = String.format("%s#%s", ltime, idvendedor);
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            // The text reference is stored in the id column; every later Vendedor method finds the
            // row by matching this value.
            cv.put("id" , ref);
            cv.put("nombre", this.nombre);
            cv.put("alias", this.alias);
            cv.put("telefono", this.telefono);
            cv.put("correo", this.correo);
            cv.put("info", this.info);
            cv.put("direccion", this.direccion);

            long id = db.insertOrThrow("cliente_vendedor", null, cv);
            if (id <= 0) {
                throw new SQLException();
            }
            // referencia is set only after the insert succeeds, so the object keeps its old key if
            // the callback throws.
            this.referencia = ref;
        });
    }

    /**
     * Unlike saveMigrar, this does not clear cv, so any keys the caller left in it are inserted as
     * well. The referencia is supplied by the caller instead of being generated.
     */
    public boolean saveVendedor(SQLiteDatabase db,String referencia,ContentValues cv) {
        cv.put("id" , referencia);
        cv.put("nombre", this.nombre);
        cv.put("alias", this.alias);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);

        long id = db.insert("cliente_vendedor", null, cv);
        if (id <= 0) {
            return false;
        }
        this.referencia = referencia;
        return true;
    }

    @Override
    public boolean delete(Context context) {
        final String where = String.format("%s=%s", "id", this.id);
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            if (db.delete(TAG, where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = null;
        });
    }

    /**
     * Same as delete, but removes the "cliente_vendedor" row whose id column equals referencia,
     * quoted as text.
     */
    public boolean deleteVendedor(Context context) {
        final String where = String.format("%s='%s'", "id", this.referencia);
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            if (db.delete("cliente_vendedor", where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = null;
        });
    }

    /**
     * Keeps the row but sets status to 200 and blanks every other column written here except
     * nombre. The in-memory nombre is still set to null afterwards, although the stored name is
     * kept.
     */
    public boolean deshabilitar(Context context) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("status", 200);
            cv.put("alias", "");
            cv.put("telefono", "");
            cv.put("correo", "");
            cv.put("info", "");
            cv.put("direccion", "");
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = null;
        });
    }

    /**
     * Applies the same status change and blanking as deshabilitar to the "cliente_vendedor" row
     * found by referencia.
     */
    public boolean deshabilitarVendedor(Context context) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("status", 200);
            cv.put("alias", "");
            cv.put("telefono", "");
            cv.put("correo", "");
            cv.put("info", "");
            cv.put("direccion", "");

            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = null;
        });
    }

    /**
     * Each updateX method follows this pattern: update one column of the TAG row found by id,
     * throw if no row matched, and only then copy the new value into the field. With id -1 no row
     * matches, so the field keeps its old value.
     */
    public boolean updateNombre(Context context, String nombre) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("nombre", nombre);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = nombre;
        });
    }

    public boolean updateAlias(Context context, String alias) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("alias", alias);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.alias = alias;
        });
    }

    /**
     * Example: updateTelefono on a client with id 7 runs an update on that one row; if the row was
     * deleted earlier, zero rows match and telefono is left unchanged.
     */
    public boolean updateTelefono(Context context, String telefono) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("telefono", telefono);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.telefono = telefono;
        });
    }

    public boolean updateCorreo(Context context, String correo) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("correo", correo);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.correo = correo;
        });
    }

    public boolean updateDireccion(Context context, String direccion) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("direccion", direccion);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.direccion = direccion;
        });
    }

    public boolean updateInfo(Context context, String info) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("info", info);
            String where = String.format("%s=%s", "id", this.id);
            if (db.update(TAG, cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.info = info;
        });
    }

    /**
     * Each updateXVendedor method mirrors its plain counterpart but targets "cliente_vendedor"
     * through the quoted referencia. It needs a referencia that matches a row, as set by
     * saveVendedor or getAllVendedor.
     */
    public boolean updateNombreVendedor(Context context, String nombre) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("nombre", nombre);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.nombre = nombre;
        });
    }

    public boolean updateAliasVendedor(Context context, String alias) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("alias", alias);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.alias = alias;
        });
    }

    public boolean updateTelefonoVendedor(Context context, String telefono) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("telefono", telefono);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.telefono = telefono;
        });
    }

    public boolean updateCorreoVendedor(Context context, String correo) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("correo", correo);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.correo = correo;
        });
    }

    public boolean updateDireccionVendedor(Context context, String direccion) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("direccion", direccion);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.direccion = direccion;
        });
    }

    public boolean updateInfoVendedor(Context context, String info) {
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("info", info);
            String where = String.format("%s='%s'", "id", this.referencia);
            if (db.update("cliente_vendedor", cv, where, null) <= 0) {
                throw new SQLException();
            }
            this.info = info;
        });
    }

    /**
     * Used by getAll and getAllVendedor to attach the key read from the cursor.
     */
    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getNombre() {
        return nombre;
    }

    public String getAlias() {
        return alias;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCorreo() {
        return correo;
    }

    public String getInfo() {
        return info;
    }

    /**
     * tipo 200 selects the "cliente_vendedor" row by referencia; any other value selects the TAG
     * row by id. Only direccion and info are copied from the row, which completes objects loaded
     * by a query that left those columns out.
     */
    public void loadInfo(Context context,int tipo){
        String tabla;
        if(tipo == 200){
            tabla = "cliente_vendedor";
        }else{
            tabla = TAG;
        }
        (new ControllerDB(context)).queryObject(
                tabla,
                null,
                tipo == 200 ? String.format("%s='%s'","id", this.referencia) : String.format("%s=%s","id", this.id),
                null,null,null,null,
                (cursor) -> {
                    this.direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion"));
                    this.info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    return null;
                }
        );
    }

    /**
     * Builds a query that reads at most one id with status 100. The result is true when that query
     * returns a row.
     */
    public static Boolean checkClientes(Context context){
        String sql = String.format("SELECT %s FROM %s WHERE %s=%s LIMIT 1",
                "id",
                Cliente.TAG,
                "status",
                100);
        return (Boolean) (new ControllerDB(context)).queryObject(
                sql,
                (cursor -> {
                    Log.d("traza",""+cursor.getCount());
                    return cursor.getCount() > 0;
                })
        );
    }

    /**
     * activo limits the rows to status 100. infoCompleto adds info and direccion to the selected
     * columns, and only then are they copied into the objects. Rows are ordered by nombre.
     */
    public static List<Cliente> getAll(Context context, boolean infoCompleto, boolean activo) {
        String where = "";
        if (activo) {
            where = String.format("WHERE %s=%s", "status", 100);
        }
        String sql = "";
        if (infoCompleto) {
            // The join condition becomes "id=cliente", linking each client to the "cliente" column
            // of "cliente_vendedor_rel_2". A client with no relation row still appears, with
            // referencia and tipo null. A client with several relation rows appears once per row.
            sql = String.format("SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s FROM %s LEFT JOIN %s ON %s=%s %s ORDER BY %s",
                    "id",
                    "nombre",
                    "alias",
                    "telefono",
                    "correo",
                    "info",
                    "direccion",
                    "referencia",
                    "tipo",
                    Cliente.TAG,
                    "cliente_vendedor_rel_2",
                    "id",
                    Cliente.TAG,
                    where,
                    "nombre"
            );
        } else {
            sql = String.format("SELECT %s,%s,%s,%s,%s,%s,%s FROM %s LEFT JOIN %s ON %s=%s %s ORDER BY %s",
                    "id",
                    "nombre",
                    "alias",
                    "telefono",
                    "correo",
                    "referencia",
                    "tipo",
                    Cliente.TAG,
                    "cliente_vendedor_rel_2",
                    "id",
                    Cliente.TAG,
                    where,
                    "nombre"
            );
        }

        return (List<Cliente>) (new ControllerDB(context)).queryObject(
                sql,
                (cursor -> {
                    List<Cliente> list = new ArrayList<>();
                    // The loop reads the current row before calling moveToNext, so the callback
                    // relies on the cursor already standing on the first row.
                    do {
                        Cliente cliente = new Cliente(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.getString(cursor.getColumnIndexOrThrow("correo"))
                        );
                        cliente.setReferencia(cursor.getString(cursor.getColumnIndexOrThrow("referencia")));
                        // tipo is checked for SQL NULL first, because getInt would return 0 for a
                        // missing relation and could not be told apart from a real value.
                        cliente.setTipo(cursor.isNull(cursor.getColumnIndexOrThrow("tipo")) ? null : cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
                        if (infoCompleto) {
                            cliente.setInfo(cursor.getString(cursor.getColumnIndexOrThrow("info")));
                            cliente.setDireccion(cursor.getString(cursor.getColumnIndexOrThrow("direccion")));
                        }
                        list.add(cliente);
                    } while (cursor.moveToNext());
                    return list;
                })
        );
    }

    /**
     * A null column array selects every column, which supplies info and direccion when
     * infoCompleto is true. Only rows with status 100 are read.
     */
    public static List<Cliente> getAllVendedor(Context context, boolean infoCompleto) {
        String[] columns = {"id", "nombre", "alias", "telefono", "correo"};
        if (infoCompleto) {
            columns = null;
        }
        final String where = String.format("%s=%s", "status", 100);
        return (List<Cliente>) (new ControllerDB(context)).queryObject(
                "cliente_vendedor",
                columns,
                where,
                "nombre",
                null, null, null,
                (cursor -> {
                    List<Cliente> list = new ArrayList<>();
                    do {
                        // Objects from this table get id -1 and take their key from the row's id
                        // column as referencia, so they work with the Vendedor methods, not with
                        // the id-based ones.
                        Cliente cliente = new Cliente(
                                -1,
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.getString(cursor.getColumnIndexOrThrow("correo"))
                        );
                        cliente.setReferencia(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                        if (infoCompleto) {
                            cliente.setInfo(cursor.getString(cursor.getColumnIndexOrThrow("info")));
                            cliente.setDireccion(cursor.getString(cursor.getColumnIndexOrThrow("direccion")));
                        }
                        list.add(cliente);
                    } while (cursor.moveToNext());
                    return list;
                })
        );
    }
}
