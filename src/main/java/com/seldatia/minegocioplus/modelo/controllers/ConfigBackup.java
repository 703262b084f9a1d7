/*
 * Copies the app's settings, business details and seller data between SharedPreferences (mostly
 * through AppConfig) and a table named "json" in an SQLite database, one JSON or text row per kind
 * of data. The set methods build a payload and write it with insert-or-replace under a fixed row
 * id (10 config, 20 business info, 30 seller), so each kind keeps one row that each write
 * overwrites. The load methods read those rows back and push the values into preferences.
 * loadConfigInfo also re-arms or cancels the daily backup reminder alarm. loadConfigInfo finds
 * rows by position, so the ids' ascending order is what links each row to its meaning.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.AppConfig.SystemApp;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.BackupReceptor;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigBackup {

    /**
     * Used for every preference read and write, for opening the databases and for getting the
     * alarm service.
     */
    private final Context context;

    /**
     * Row ids in the "json" table; loadConfigInfo sorts by id ascending and expects 10, 20 and 30
     * at positions 0, 1 and 2, so changing their relative order changes what it restores.
     */
    private final int CONFIG = 10;
    private final int INFO = 20;
    private final int VENDEDOR = 30;

    public ConfigBackup(Context context) {
        this.context = context;
    }

    /**
     * Snapshots every AppConfig setting plus the app id into one JSON object and stores it as row
     * 10 of MiNegocio2.db, returning whatever persistenciaMultiple reports.
     */
    public boolean setJsonConfig(){

        JSONObject jsonConfig = new JSONObject();

        try {
            jsonConfig.put("moneda", AppConfig.getMoneda(context));
            jsonConfig.put("usingCostoPromedio", AppConfig.getUsingCostoPromedio(context));
            jsonConfig.put("usingReciboQR", AppConfig.getUsingReciboQR(context));
            jsonConfig.put("desglosePagos", AppConfig.getDesglosePagos(context));
            jsonConfig.put("usingInfoClienteRecibo", AppConfig.getUsingInfoClienteRecibo(context));
            jsonConfig.put("comprobanteFormato", AppConfig.getComprobanteFormato(context));
            jsonConfig.put("impuestoActive", AppConfig.getImpuestoActive(context));
            jsonConfig.put("cuadriculaItems", AppConfig.getCuadriculaItems(context));
            jsonConfig.put("scannerContinuo", AppConfig.getScannerContinuo(context));
            jsonConfig.put("useScannerExterno", AppConfig.getUseScannerExterno(context));
            jsonConfig.put("formatoNumerico", AppConfig.getFormatoNumerico(context));
            jsonConfig.put("ordenarInventario", AppConfig.getOrdenarInventario(context));
            jsonConfig.put("reportes", SystemApp.getSystem32vr(context));
            jsonConfig.put("lastBackup", AppConfig.getLastBackup(context));
            jsonConfig.put("recordatorioBackup", AppConfig.getRecordatorioBackup(context));
            jsonConfig.put("versionRef", AppConfig.getVersionRef(context));
            jsonConfig.put("ventaMultiple", AppConfig.getVentasMultiple(context));
            jsonConfig.put("imagenItemSize", AppConfig.getImagenSize(context));
            jsonConfig.put("editarFechaTransaccion", AppConfig.getEditarFechaTransaccion(context));
            // The app id is read straight from the "config" preferences and defaults to 0 when
            // absent; loadConfigInfo puts it back through AppConfig.setAppID.
            jsonConfig.put("id", context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("app_id", 0));
            jsonConfig.put("vendedorTemp", AppConfig.getVendedorTemp(context));

        } catch (JSONException e) {
            // A failed put only stops adding keys; the object built so far is still stored below.
            e.printStackTrace();
        }

        ControllerDB<Void> db = new ControllerDB<>(context);

        return db.persistenciaMultiple(dataBase -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", CONFIG);
            contentValues.put("info", jsonConfig.toString());

            // CONFLICT_REPLACE swaps out any existing row 10, so repeated backups never add rows.
            dataBase.insertWithOnConflict("json", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }, "MiNegocio2.db");
    }

    /**
     * Stores the "info_negocio" preferences as row 20 of MiNegocio2.db; keys that were never set
     * are saved as empty strings.
     */
    public void setJsonInfo(){

        JSONObject jsonInfo = new JSONObject();
        SharedPreferences infoNegocio = context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE);

        try {
            jsonInfo.put("negocio", infoNegocio.getString("negocio", ""));
            jsonInfo.put("contacto", infoNegocio.getString("contacto", ""));
            jsonInfo.put("telefono", infoNegocio.getString("telefono", ""));
            jsonInfo.put("correo", infoNegocio.getString("correo", ""));
            jsonInfo.put("info", infoNegocio.getString("info", ""));
            // The preference key "texto_final" is saved under the JSON key "textoFinal", and both
            // load methods map it back.
            jsonInfo.put("textoFinal", infoNegocio.getString("texto_final", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ControllerDB<Void> db = new ControllerDB<>(context);

        db.persistenciaMultiple(dataBase -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", INFO);
            contentValues.put("info", jsonInfo.toString());

            dataBase.insertWithOnConflict("json", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }, "MiNegocio2.db");
    }

    /**
     * Same as the no-argument form, but name is used both as the preferences file and as the
     * database, and the payload also carries the app id (default 0) and currency (default "$"),
     * which loadJsonInfo restores.
     */
    public void setJsonInfo(String name){

        JSONObject jsonInfo = new JSONObject();
        SharedPreferences infoNegocio = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        try {
            jsonInfo.put("negocio", infoNegocio.getString("negocio", ""));
            jsonInfo.put("contacto", infoNegocio.getString("contacto", ""));
            jsonInfo.put("telefono", infoNegocio.getString("telefono", ""));
            jsonInfo.put("correo", infoNegocio.getString("correo", ""));
            jsonInfo.put("info", infoNegocio.getString("info", ""));
            jsonInfo.put("textoFinal", infoNegocio.getString("texto_final", ""));
            jsonInfo.put("id", infoNegocio.getLong("app_id", 0));
            jsonInfo.put("moneda", infoNegocio.getString("moneda", "$"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ControllerDB<Void> db = new ControllerDB<>(context);

        db.persistenciaMultiple(dataBase -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", INFO);
            contentValues.put("info", jsonInfo.toString());

            dataBase.insertWithOnConflict("json", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }, name);
    }

    /**
     * For each name, reads row 20 from the database with that name and writes its fields into the
     * preferences file with the same name, the reverse of setJsonInfo(String).
     */
    public void loadJsonInfo(String[] namesDb){
        //load info
        for(String name : namesDb) {

            ControllerDB<String> db = new ControllerDB<>(context);
            // The selection text becomes "id=20"; the mapper reads only the "info" column of the
            // matching row.
            String jsonStr = db.queryObject(name, "json", new String[]{"info"},
                    String.format("%s=%s", "id", INFO), null, null, null, null,
                    cursor -> cursor.getString(cursor.getColumnIndexOrThrow("info")));

            try {
                JSONObject jsonInfo = new JSONObject(jsonStr);

                SharedPreferences info = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = info.edit();

                // isNull is true for both a missing key and a JSON null, so such fields fall back
                // to "", 0 or "$" and older payloads that lack id or moneda still load; commit
                // writes synchronously before the next name is handled.
                editor.putString("negocio", jsonInfo.isNull("negocio") ? "" : jsonInfo.getString("negocio"))
                        .putString("contacto", jsonInfo.isNull("contacto") ? "" : jsonInfo.getString("contacto"))
                        .putString("telefono", jsonInfo.isNull("telefono") ? "" : jsonInfo.getString("telefono"))
                        .putString("correo", jsonInfo.isNull("correo") ? "" : jsonInfo.getString("correo"))
                        .putString("info", jsonInfo.isNull("info") ? "" : jsonInfo.getString("info"))
                        .putString("texto_final", jsonInfo.isNull("textoFinal") ? "" : jsonInfo.getString("textoFinal"))
                        .putLong("app_id", jsonInfo.isNull("id") ? 0 : jsonInfo.getLong("id"))
                        .putString("moneda", jsonInfo.isNull("moneda") ? "$" : jsonInfo.getString("moneda"))
                        .commit();

            } catch (Exception e) {
                // Catching per name lets one bad or missing row be skipped while the other names
                // still load.
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the seller text from AppConfig as row 30 of MiNegocio2.db; a value that
     * ValidarInput.isEmpty rejects is saved as "".
     */
    public void setInfoVendedor(){

        ControllerDB<Void> db = new ControllerDB<>(context);

        db.persistenciaMultiple(dataBase -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", VENDEDOR);

            String infoVendedor = AppConfig.getInfoVendedor(context);

            contentValues.put("info", ValidarInput.isEmpty(infoVendedor) ? "" : infoVendedor);

            dataBase.insertWithOnConflict("json", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }, "MiNegocio2.db");
    }

    /**
     * Restores config, business info and seller data from MiNegocio2.db, then schedules or cancels
     * the backup reminder according to the restored flag.
     */
    public void loadConfigInfo() {

        //load config
        ControllerDB<List<String>> db = new ControllerDB<>(context);
        // All rows are read ordered by id, so with rows 10, 20 and 30 the list is [config, info,
        // seller].
        List<String> jsons = db.queryObject("MiNegocio2.db", "json", null, null
                , "id ASC", null, null, null, cursor -> {
                    List<String> infoList = new ArrayList<>();
                    // do-while reads the row the cursor already points at before advancing, so
                    // that row and each one after it are collected.
                    do {
                        infoList.add(cursor.getString(cursor.getColumnIndexOrThrow("info")));
                    }while (cursor.moveToNext());
                    return infoList;
        });

        try {
            JSONObject jsonConfig = new JSONObject(jsons.get(0));

            // Keys read without an isNull guard must be present; if one is missing getX throws,
            // the catch below ends the restore, and settings already applied before it stay
            // applied.
            AppConfig.setMoneda(context, jsonConfig.getString("moneda"));
            AppConfig.setUsingCostoPromedio(context, jsonConfig.getBoolean("usingCostoPromedio"));
            AppConfig.setUsingReciboQR(context, jsonConfig.getBoolean("usingReciboQR"));
            AppConfig.setDesglosePagos(context, jsonConfig.getBoolean("desglosePagos"));
            AppConfig.setUsingInfoClienteRecibo(context, jsonConfig.getBoolean("usingInfoClienteRecibo"));
            AppConfig.setComprobanteFormato(context, jsonConfig.getInt("comprobanteFormato"));
            AppConfig.setImpuestoActive(context, jsonConfig.getBoolean("impuestoActive"));
            AppConfig.setCuadriculaItems(context, jsonConfig.getBoolean("cuadriculaItems"));
            AppConfig.setScannerContinuo(context, jsonConfig.getBoolean("scannerContinuo"));
            AppConfig.setUseScannerExterno(context, jsonConfig.getBoolean("useScannerExterno"));
            AppConfig.setFormatoNumerico(context, jsonConfig.getInt("formatoNumerico"));
            AppConfig.setOrdenarInventario(context, jsonConfig.getInt("ordenarInventario"));
            SystemApp.setSystem32vr(context, jsonConfig.getInt("reportes"));
            // The same "lastBackup" value sets both the last-backup date and the last-reminder
            // date.
            AppConfig.setLastBackup(context, jsonConfig.isNull("lastBackup") ? null
                    : jsonConfig.getString("lastBackup"));
            AppConfig.setLastRecordatorioBackup(context, jsonConfig.isNull("lastBackup") ? null
                    : jsonConfig.getString("lastBackup"));
            AppConfig.setVersionRef(context, jsonConfig.isNull("versionRef") ? 0
                    : jsonConfig.getInt("versionRef"));
            // Kept in a local because it later decides whether the alarm is set or cancelled.
            boolean isRecordatorio = jsonConfig.getBoolean("recordatorioBackup");
            AppConfig.setRecordatorioBackup(context, isRecordatorio);
            AppConfig.setAppID(context, jsonConfig.isNull("id") ? 0
                    : jsonConfig.getLong("id"));
            // Keys added to the payload later are guarded, so a snapshot without them gets
            // defaults: 0 for versionRef and vendedorTemp, false for ventaMultiple, 300 for
            // imagenItemSize.
            AppConfig.setVendedorTemp(context, jsonConfig.isNull("vendedorTemp") ? 0
                    : jsonConfig.getInt("vendedorTemp"));
            AppConfig.setVentasMultiple(context, jsonConfig.isNull("ventaMultiple")
                    ? false : jsonConfig.getBoolean("ventaMultiple"));
            AppConfig.setImagenSize(context, jsonConfig.isNull("imagenItemSize")
                    ? 300 : jsonConfig.getInt("imagenItemSize"));
            // Defaults to true when missing or null: isNull true short-circuits the OR, while a
            // stored false gives false || false = false.
            AppConfig.setEditarFechaTransaccion(context, jsonConfig.isNull("editarFechaTransaccion")
                    || jsonConfig.getBoolean("editarFechaTransaccion"));


            //load info
            JSONObject jsonInfo = new JSONObject(jsons.get(1));

            // Unlike loadJsonInfo, missing fields are written as null here rather than "", and
            // apply() saves asynchronously.
            context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).edit()
                    .putString("negocio", jsonInfo.isNull("negocio") ? null
                            : jsonInfo.getString("negocio"))
                    .putString("contacto", jsonInfo.isNull("contacto") ? null
                            : jsonInfo.getString("contacto"))
                    .putString("telefono", jsonInfo.isNull("telefono") ? null
                            : jsonInfo.getString("telefono"))
                    .putString("correo", jsonInfo.isNull("correo") ? null
                            : jsonInfo.getString("correo"))
                    .putString("info", jsonInfo.isNull("info") ? null
                            : jsonInfo.getString("info"))
                    .putString("texto_final", jsonInfo.isNull("textoFinal") ? null
                            : jsonInfo.getString("textoFinal"))
                    .apply();

            //vendedor
            if(jsons.size() > 2) {

                // The seller row only exists if setInfoVendedor has run, hence the size check; the
                // stored "" comes back as null.
                String infoVendedor = jsons.get(2);

                AppConfig.setInfoVendedor(context, ValidarInput.isEmpty(infoVendedor) ? null
                        : infoVendedor);
            }

            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Without the alarm service the reminder is left as it was, but everything above has
            // already been restored.
            if(alarm == null) return;

            Intent intent = new Intent(context, BackupReceptor.class);
            // Request code 0 with the same receiver intent gives the same PendingIntent on each
            // call, so cancel below matches an alarm set earlier and FLAG_UPDATE_CURRENT reuses
            // it; FLAG_IMMUTABLE satisfies the mutability flag newer Android versions demand.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE);

            if(isRecordatorio) {
                // First fires about one day after now on the elapsed-time clock, waking the
                // device, then repeats roughly daily; inexact timing lets the system batch it.
                alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                        + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
            }else{
                alarm.cancel(pendingIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing or applying, including a missing row at position 0 or 1,
            // ends here with a debug log under tag "traza".
            Log.d("traza", "error importando config");
        }
    }
}
