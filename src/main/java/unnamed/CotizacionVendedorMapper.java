package unnamed;

import android.database.Cursor;

import com.google.gson.Gson;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;

import java.util.ArrayList;
import java.util.List;

/**
 * Seller mode: reads the quotes of cotizacion_vendedor, each stored as JSON in "info". The row id
 * replaces any id inside the JSON, so callers get the table key. The cursor is already on its first
 * row.
 */
public final class CotizacionVendedorMapper implements ControllerDB.ResultQuery {
    public final Gson gson;
    public final int kind;

    public CotizacionVendedorMapper(Gson gson, int kind) {
        this.gson = gson;
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        List<Cotizacion> cotizaciones = new ArrayList<>();
        do {
            Cotizacion cotizacion = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Cotizacion.class);
            cotizacion.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            cotizaciones.add(cotizacion);
        } while (cursor.moveToNext());
        return cotizaciones;
    }
}
