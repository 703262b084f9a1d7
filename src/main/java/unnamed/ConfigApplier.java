package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;

import org.json.JSONObject;

/**
 * A legacy "config" row (its "json" text) during the import of an old backup: the settings and
 * business data it holds under the names the app's own configuration uses (moneda,
 * formatoNumerico, comprobanteFormato; negocio, contacto, telefono, correo, info, textoFinal) are
 * applied; anything else is left. The row is read for its effect; the result is null.
 */
public final class ConfigApplier implements DB_MiNegocioRetro.RequestSearchObject {
    public final Context context;
    public final int value;

    public ConfigApplier(Context context, int value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        try {
            JSONObject config = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("json")));
            if (config.has("moneda"))
                SettingsStore.setCurrency(context, config.getString("moneda"));
            if (config.has("formatoNumerico"))
                SettingsStore.setNumericFormat(context, config.getInt("formatoNumerico"));
            if (config.has("comprobanteFormato"))
                SettingsStore.setComprobanteFormat(context, config.getInt("comprobanteFormato"));
            SharedPreferences.Editor negocio = context.getSharedPreferences(SettingsStore.getBusinessPrefsName(context), Context.MODE_PRIVATE).edit();
            String[][] claves = {{"negocio", "negocio"}, {"contacto", "contacto"}, {"telefono", "telefono"}, {"correo", "correo"}, {"info", "info"}, {"textoFinal", "texto_final"}};
            for (String[] clave : claves)
                if (config.has(clave[0]))
                    negocio.putString(clave[1], config.getString(clave[0]));
            negocio.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
