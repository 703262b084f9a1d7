/*
 * Holds a tax name and value in memory. The constructor tries to read both from a JSON object and
 * falls back to 0 and null when parsing fails, while update replaces both.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpuestoTemp {
    private Context context;
    private double valor;
    private String nombre;

    public ImpuestoTemp(Context context) {
        this.context = context;

        try {
            JSONObject jsonObject = new JSONObject("");
            valor = jsonObject.getDouble("valor");
            nombre = jsonObject.getString("nombre");
        } catch (JSONException e) {
            e.printStackTrace();
            // Defaults after a JSONException: a zero value and no name.
            valor = 0;
            nombre = null;
        }
    }

    public void update(String nombre, double valor) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nombre", nombre);
            jsonObject.put("valor", valor);
            // The fields are assigned only after both puts, so they stay unchanged if
            // JSONObject.put throws.
            this.nombre = nombre;
            this.valor = valor;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getValor() {
        return valor;
    }

    public String getNombre() {
        return nombre;
    }
}
