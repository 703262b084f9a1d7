/*
 * Lists the stored clients for display by running one SQL query on the cliente table and mapping
 * each row into a ClienteInfo. The query returns the id, nombre and alias columns as they are. In
 * place of the contact fields it returns 0/1 flags saying whether each field holds text. Rows are
 * sorted by name in descending order.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.Context;

import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.ArrayList;
import java.util.List;

public class ClienteController {
    private Context context;

    public ClienteController(Context context) {
        this.context = context;
    }

    public List<ClienteInfo> getClientesInfo() {
        StringBuilder sql = new StringBuilder();
        sql.append(String.format(
                "SELECT %s," +
                        "%s," +
                        "%s," +
                        "CASE %s WHEN '' THEN 0 ELSE 1 END as %s," +
                        "CASE %s WHEN '' THEN 0 ELSE 1 END as %s," +
                        "CASE %s WHEN '' THEN 0 ELSE 1 END as %s," +
                        "CASE %s WHEN '' THEN 0 ELSE 1 END as %s " +
                        "FROM %s " +
                        "ORDER BY %s DESC",
                "id",
                "nombre",
                "alias",
                "telefono", "telefono",
                "correo", "correo",
                "info", "info",
                "direccion", "direccion",
                "cliente",
                "nombre"
        ));

        return new ControllerDB<List<ClienteInfo>>(context).queryObject(sql.toString(), cursor -> {
            List<ClienteInfo> clienteList = new ArrayList<>();
            // do-while reads the current row before advancing, so it relies on the cursor already
            // being on the first row when the mapper runs.
            do {
                clienteList.add(new ClienteInfo(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                        cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("telefono")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("correo")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("direccion")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("info"))
                ));
            } while (cursor.moveToNext());
            return clienteList;
        });
    }
    /**
     * Flag fields hold 1 when the matching column is not an empty string, and 0 otherwise.
     */
    public static class ClienteInfo{
        public final long id;
        public final String nomre;
        public final String alias;
        public final int isTelefono;
        public final int isCorreo;
        public final int isDireccion;
        public final int isInfo;

        public ClienteInfo(long id, String nomre, String alias, int isTelefono, int isCorreo, int isDireccion, int isInfo) {
            this.id = id;
            this.nomre = nomre;
            this.alias = alias;
            this.isTelefono = isTelefono;
            this.isCorreo = isCorreo;
            this.isDireccion = isDireccion;
            this.isInfo = isInfo;
        }
    }

}
