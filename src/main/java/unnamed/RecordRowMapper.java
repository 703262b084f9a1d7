package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Asistencia;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Import of an old backup. Kind 8: the legacy "empleado_asistencia" rows as Asistencia (id, date,
 * employee, type, description). Kind 7: the legacy config row of the sale labels, a JSON list of
 * names (or of objects with "nombre"), as the map name -> new label id (1, 2, ...).
 */
public final class RecordRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final int kind;

    public RecordRowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        if (kind == 7) {
            HashMap etiquetas = new HashMap();
            try {
                JSONArray lista = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("json")));
                for (int i = 0; i < lista.length(); i++) {
                    Object item = lista.get(i);
                    String nombre = item instanceof JSONObject ? ((JSONObject) item).optString("nombre") : String.valueOf(item);
                    if (!StringUtils.isEmpty(nombre) && !etiquetas.containsKey(nombre))
                        etiquetas.put(nombre, (long) etiquetas.size() + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return etiquetas;
        }
        ArrayList asistencias = new ArrayList();
        do {
            asistencias.add(new Asistencia(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), null),
                    cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("descripcion"))));
        } while (cursor.moveToNext());
        return asistencias;
    }
}
