/*
 * Saves, deletes, renames and lists reusable transaction templates stored in the
 * transaction_plantilla table. Each template keeps an optional counterparty (a Proveedor or a
 * Cliente), an optional alias, an int type and its line items as JSON text in the info column.
 * Writes run inside ControllerDB.persistenciaMultiple callbacks, and reads go through queryObject
 * with a cursor callback. getAll picks the joined counterparty table by type: tipo 20 reads from
 * proveedor, any other value reads from cliente.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TransaccionPlantilla extends Modelo {

    private long id;
    /**
     * Expected to be null, a Proveedor or a Cliente; save casts anything that is not a Proveedor
     * to Cliente.
     */
    private Modelo person;
    private String alias;
    private int tipo;
    /**
     * Serialized to text on save and parsed back from the json column in getAll.
     */
    private JSONArray items;

    public TransaccionPlantilla(long id, Modelo person, String alias, int tipo, JSONArray items) {
        this.id = id;
        this.person = person;
        this.alias = alias;
        this.tipo = tipo;
        this.items = items;
    }

    @Override
    public boolean save(Context context) {
        ContentValues values= new ContentValues();
        // The && short-circuits, so a template whose id is not AppConfig.NEW_OBJECT returns false
        // without opening the database; the generated row id is not copied back into this.id.
        return this.id==AppConfig.NEW_OBJECT && new ControllerDB<>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                if (person != null) {
                    // The cliente column holds either a supplier id or a client id, and the
                    // template's tipo records which table it refers to when it is read back.
                    values.put("cliente",(person instanceof Proveedor)?((Proveedor)person).getId():((Cliente)person).getId());
                }
                // An empty alias is left out of the insert instead of being stored as an empty
                // string.
                if (!ValidarInput.isEmpty(alias)) {
                    values.put("alias", alias);
                }
                values.put("tipo", tipo);
                values.put("info", items.toString());
                db.insert("transaccion_plantilla",null,values);
            }
        });
    }

    @Override
    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // Any count other than exactly one deleted row, including zero when the id is
                // missing, is raised as SQLException inside the callback.
                if(db.delete("transaccion_plantilla",String.format("%s=%s",
                        "id",id),null) != 1){
                    throw new SQLException();
                }
            }
        });
    }

    public boolean updateAlias(Context context,String name_alias){
        return new ControllerDB<>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                ContentValues values= new ContentValues();
                values.put("alias",name_alias);
                if(db.update("transaccion_plantilla",values,String.format("%s=%s",
                        "id",id),null) != 1){
                    throw new SQLException();
                }
                // The in-memory alias changes only after the update touched exactly one row, so a
                // failed update leaves the object unchanged.
                alias=name_alias;
            }
        });
    }

    public long getId() {
        return id;
    }

    public Modelo getPerson() {
        return person;
    }

    public String getAlias() {
        return alias;
    }

    public JSONArray getItems() {
        return items;
    }

    /**
     * Returns true when at least one template of the given type exists; LIMIT 1 stops after the
     * first match.
     */
    public static Boolean checkPlantillas(Context context,int tipo) {
        String query= String.format("SELECT %s FROM %s WHERE %s=%s LIMIT 1",
                "id","transaccion_plantilla","tipo",tipo
                );
        return new ControllerDB<Boolean>(context).queryObject(query, new ControllerDB.ResultQuery<Boolean>() {
            @Override
            public Boolean onResult(Cursor cursor) {
                return (cursor.getCount() > 0);
            }
        });
    }

    public static List<TransaccionPlantilla> getAll(Context context,int tipo){
        // Both queries rename the template's info to json and the counterparty's second name
        // column to als, so the cursor callback can read the same column names from either table.
        // The template's own alias keeps the name alias. For tipo 20 the als column comes from
        // proveedor.empresa, and for other types from cliente.alias.
        String query=(tipo == 20)?String.format("SELECT p.%s,p.%s,p.%s,p.%s as json,cl.%s,cl.%s as als,cl.%s,cl.%s,cl.%s,cl.%s FROM %s p LEFT JOIN %s cl ON p.%s=cl.%s WHERE p.%s=%s",
				"id","alias","cliente","info","nombre","empresa","telefono","correo","info","direccion","transaccion_plantilla","proveedor","cliente","id",
                "tipo",tipo):String.format("SELECT p.%s,p.%s,p.%s,p.%s as json,cl.%s,cl.%s als,cl.%s,cl.%s,cl.%s,cl.%s FROM %s p LEFT JOIN %s cl ON p.%s=cl.%s WHERE p.%s=%s",
                "id","alias","cliente","info","nombre","alias","telefono","correo","info","direccion","transaccion_plantilla","cliente","cliente","id",
                "tipo",tipo);
        return new ControllerDB<List<TransaccionPlantilla>>(context).queryObject(query, new ControllerDB.ResultQuery<List<TransaccionPlantilla>>() {
            @Override
            public List<TransaccionPlantilla> onResult(Cursor cursor) {
                List<TransaccionPlantilla> list= new ArrayList<>();
                do {
                    try {
                        // With the LEFT JOIN, a template with no cliente value gets a null person.
                        // Otherwise it gets a Proveedor for tipo 20 and a Cliente for any other
                        // type, both built from the same seven columns.
                        list.add(new TransaccionPlantilla(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                                (cursor.isNull(cursor.getColumnIndexOrThrow("cliente")))?null
                                                        :(tipo == 20)?new Proveedor(cursor.getLong(cursor.
                                                                getColumnIndexOrThrow("cliente")),cursor.
                                                                getString(cursor.getColumnIndexOrThrow("nombre")),
                                                                cursor.getString(cursor.getColumnIndexOrThrow("als")),
                                                                cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                                                cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                                                cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                                                cursor.getString(cursor.getColumnIndexOrThrow("direccion")))
                                                        :new Cliente(cursor.getLong(cursor.
                                                        getColumnIndexOrThrow("cliente")),cursor.
                                                        getString(cursor.getColumnIndexOrThrow("nombre")),
                                                        cursor.getString(cursor.getColumnIndexOrThrow("als")),
                                                        cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                                        cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                                        cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                                        cursor.getString(cursor.getColumnIndexOrThrow("direccion"))),(cursor.isNull(cursor.
                                getColumnIndexOrThrow("alias")))?null:cursor.
                                getString(cursor.getColumnIndexOrThrow("alias")),
                                tipo,new JSONArray(cursor.getString(cursor.
                                        getColumnIndexOrThrow("json")))));
                    } catch (JSONException e) {
                        // A row whose json text fails to parse is skipped, and the loop goes on
                        // with the next row, so the list may be shorter than the row count.
                        e.printStackTrace();
                    }
                }while (cursor.moveToNext());
                return list;
            }
        });
    }
}
