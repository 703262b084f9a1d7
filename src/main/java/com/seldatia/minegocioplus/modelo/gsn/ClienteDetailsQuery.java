/*
 * Cursor callback used by Cliente.loadDetails. It copies direccion and info from the current row
 * into the owning Cliente and returns null, so the result is seen only through that object.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;

final class ClienteDetailsQuery
        implements ControllerDB.ResultQuery {
    final Cliente owner;

    public ClienteDetailsQuery(Cliente cliente) {
        this.owner = cliente;
    }

    @Override
    public final Object onResult(Cursor c) {
        // Reads only the current row, and the cursor must include both columns, or
        // getColumnIndexOrThrow throws.
        String direccion = c.getString(c.getColumnIndexOrThrow("direccion"));
        String info = c.getString(c.getColumnIndexOrThrow("info"));
        this.owner.setDireccion(direccion);
        this.owner.setInfo(info);
        return null;
    }
}
