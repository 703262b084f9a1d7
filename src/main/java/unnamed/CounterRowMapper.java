package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Servicio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Import of an old backup. Built (hub, counter): the legacy "servicios" as Servicio keyed by name,
 * each with the next item id. Built (counter, hub): the payroll rows (empleado_nomina with its
 * payment method) as the JSON records DataPersistenceRequest writes (id, fe, fp, if, em, pa), each
 * with the next transaction id.
 */
public final class CounterRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final boolean nomina;
    public final long[] counter;
    public final CallbackHub hub;

    public CounterRowMapper(CallbackHub hub, long[] counter) {
        this.nomina = false;
        this.counter = counter;
        this.hub = hub;
    }

    public CounterRowMapper(long[] counter, CallbackHub hub) {
        this.nomina = true;
        this.counter = counter;
        this.hub = hub;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        if (nomina) {
            JSONArray nominas = new JSONArray();
            try {
                do {
                    JSONObject nomina = new JSONObject();
                    nomina.put("id", ++counter[0]);
                    nomina.put("fe", VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), null));
                    nomina.put("fp", cursor.getLong(cursor.getColumnIndexOrThrow("id_forma_pago")));
                    nomina.put("if", cursor.getString(cursor.getColumnIndexOrThrow("descripcion")));
                    nomina.put("em", cursor.getLong(cursor.getColumnIndexOrThrow("folio")));
                    nomina.put("pa", hub.roundTwoDecimals(cursor.getDouble(cursor.getColumnIndexOrThrow("pago"))));
                    nominas.put(nomina);
                } while (cursor.moveToNext());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return nominas;
        }
        HashMap servicios = new HashMap();
        do {
            String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
            servicios.put(nombre, new Servicio(++counter[0], null, ItemRecord.ACTIVO_STATUS, nombre,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("p_compra")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("p_venta")),
                    cursor.getString(cursor.getColumnIndexOrThrow("precios_extra_venta")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info_adicional"))));
        } while (cursor.moveToNext());
        return servicios;
    }
}
