/*
 * Moves business data between SQLite databases and SharedPreferences, and wraps every database
 * access in an open, use, close pattern. Each query or persist method builds a fresh
 * BusinessDatabaseHelper, either on the default database or on one named by the caller. It hands
 * the open database, or a cursor on the first row, to a callback, then closes everything and turns
 * an Exception into a null or false result. importConfig and loadBusinessInfo read JSON rows
 * through those query methods and copy the fields into preferences, while exportConfig rebuilds
 * JSON from a preferences file and writes it with persistTo. No connection is kept between calls,
 * so the methods can be called in any order.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.BackupReceptor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DbAccess {
    /**
     * Used to build every helper and to reach SharedPreferences; the methods below also create new
     * DbAccess objects on this same context.
     */
    public final Context context;

    public DbAccess(Context context) {
        this.context = context;
    }

    /**
     * Reads the json table of MiNegocio2.db into a map through DbFactory(7), then applies what it
     * holds: the config goes to preferences, key 20 to the info_negocio file and key 30 to seller
     * info, and the result sets or cancels the daily backup reminder alarm. Any exception after
     * the map is read is logged and stops the import at that point. Preferences already applied
     * stay written, because each edit is applied on its own.
     */
    public final void importConfig() {
        // Key 15 holds the encoded config, key 10 the plain one.
        Integer keyEncoded = 15;
        Context context = this.context;
        JSONObject config = null;
        // A null map, from no row or from a query failure, ends the import with nothing changed.
        Map map = (Map) new DbAccess(context).queryObject("MiNegocio2.db", "json", null, null, "id ASC", null, new DbFactory(7));
        if (map == null) {
            return;
        }
        try {
            // Stays 0 unless one of the branches below finds a count.
            int reportCount = 0;
            if (map.containsKey(keyEncoded)) {
                config = new JSONObject(DialogUtils.decode((String) map.get(keyEncoded)));
                // In the encoded case the count comes from a single movimiento_inventario row
                // matched by a literal item value and mapped through DbFactory(8).
                String marker = (String) new DbAccess(context).queryObject("MiNegocio2.db", "movimiento_inventario", null, "item = 'TEST-:Fol#28037'", null, "1", new DbFactory(8));
                if (marker != null) {
                    try {
                        // Only a value ending in a space is parsed: the text between the first
                        // "&#&:" and the following "@x&=" is passed to DialogUtils.decode and read
                        // as an int. Any failure is printed and leaves the count at 0.
                        if (marker.endsWith(" ")) {
                            reportCount = Integer.parseInt(DialogUtils.decode(marker.split("&#&:")[1].split("@x&=")[0]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Integer keyPlain = 10;
                if (map.containsKey(keyPlain)) {
                    config = new JSONObject((String) map.get(keyPlain));
                    // The plain config carries the count itself, capped at 300: reportes 450 gives
                    // 300, and 120 stays 120.
                    reportCount = Math.min(config.getInt("reportes"), 300);
                }
            }
            // Defaults to false, so when no config is found the alarm below is cancelled.
            boolean recordatorioBackup = false;
            // Each get call not guarded by isNull requires its key. A missing key throws
            // JSONException, so the import ends partway and the settings written so far are kept.
            if (config != null) {
                SettingsStore.setCurrency(context, config.getString("moneda"));
                boolean costoPromedio = config.getBoolean("usingCostoPromedio");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("usaCostoPromedio", costoPromedio).apply();
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("using_recibo_qr", config.getBoolean("usingReciboQR")).apply();
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("desglose_pagos", config.getBoolean("desglosePagos")).apply();
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("using_info_cliente", config.getBoolean("usingInfoClienteRecibo")).apply();
                SettingsStore.setComprobanteFormat(context, config.getInt("comprobanteFormato"));
                SettingsStore.setTaxActive(context, config.getBoolean("impuestoActive"));
                SettingsStore.setGridItems(context, config.getBoolean("cuadriculaItems"));
                boolean scannerContinuo = config.getBoolean("scannerContinuo");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("scannerContinuo", scannerContinuo).apply();
                boolean scannerExterno = config.getBoolean("useScannerExterno");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("usaScannerExterno", scannerExterno).apply();
                SettingsStore.setNumericFormat(context, config.getInt("formatoNumerico"));
                SettingsStore.setInventorySort(context, config.getInt("ordenarInventario"));
                // Stores the report count worked out above, which is 0 when neither branch found
                // one.
                SettingsStore.saveSystemVr64(context, reportCount);
                // Both this value and the reminder below take the same lastBackup field.
                SettingsStore.setLastBackup(context, config.isNull("lastBackup") ? null : config.getString("lastBackup"));
                SettingsStore.setLastReminderBackup(context, config.isNull("lastBackup") ? null : config.getString("lastBackup"));
                // Keys checked with isNull, which is true for missing or JSON-null values, fall
                // back to defaults: versionRef, vendedorTemp and id 0, ventaMultiple false,
                // imagenItemSize 300 and editarFechaTransaccion true.
                int versionRef = config.isNull("versionRef") ? 0 : config.getInt("versionRef");
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("version_ref", versionRef).apply();
                recordatorioBackup = config.getBoolean("recordatorioBackup");
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("recordatorio_backup", recordatorioBackup).apply();
                SettingsStore.setAppId(context, config.isNull("id") ? 0L : config.getLong("id"));
                int vendedorTemp = config.isNull("vendedorTemp") ? 0 : config.getInt("vendedorTemp");
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("vendedor_temp", vendedorTemp).apply();
                boolean ventasMultiples = config.isNull("ventaMultiple") ? false : config.getBoolean("ventaMultiple");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ventasMultiples", ventasMultiples).apply();
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("imagen_item_size", config.isNull("imagenItemSize") ? 300 : config.getInt("imagenItemSize")).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("editarFechaTransaccion", config.isNull("editarFechaTransaccion") ? true : config.getBoolean("editarFechaTransaccion")).apply();
            }
            // Key 20 is read even when no config was found. A failure parsing it lands in the
            // catch below and skips the seller info and alarm steps.
            JSONObject businessInfo = new JSONObject((String) map.get(20));
            // JSON-null fields are stored as null strings, and textoFinal is saved under
            // texto_final.
            context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).edit().putString("negocio", businessInfo.isNull("negocio") ? null : businessInfo.getString("negocio")).putString("contacto", businessInfo.isNull("contacto") ? null : businessInfo.getString("contacto")).putString("telefono", businessInfo.isNull("telefono") ? null : businessInfo.getString("telefono")).putString("correo", businessInfo.isNull("correo") ? null : businessInfo.getString("correo")).putString("info", businessInfo.isNull("info") ? null : businessInfo.getString("info")).putString("texto_final", businessInfo.isNull("textoFinal") ? null : businessInfo.getString("textoFinal")).apply();
            // Seller info is only touched when the map has more than two entries; an empty value
            // is stored as null.
            if (map.size() > 2) {
                String sellerInfo = (String) map.get(30);
                SettingsStore.setSellerInfo(context, StringUtils.isEmpty(sellerInfo) ? null : sellerInfo);
            }
            // "alarm" is the value of Context.ALARM_SERVICE.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (alarmManager != null) {
                // Request code 0 with the same explicit BackupReceptor intent identifies one
                // PendingIntent, so cancel() below removes the alarm an earlier import set.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, BackupReceptor.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (recordatorioBackup) {
                    // Type 2 is ELAPSED_REALTIME_WAKEUP, and 86400000 ms is 24 hours. The first
                    // reminder fires a day from now and then about daily, and the system may shift
                    // it.
                    alarmManager.setInexactRepeating(2, SystemClock.elapsedRealtime() + 86400000L, 86400000L, broadcast);
                } else {
                    alarmManager.cancel(broadcast);
                }
                // This last write to MiNegocio2.db runs only when the alarm service was found, and
                // its boolean result is ignored.
                new DbAccess(context).persistTo(new DbFactory(this), "MiNegocio2.db");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("traza", "error importando config");
        }
    }

    /**
     * For each database name, reads the info column of the json row with id 20 and commits its
     * fields synchronously to the SharedPreferences file named after that database. Missing or
     * null fields become "", except moneda, which becomes "$", and id, which becomes 0. An
     * exception for one database is printed and skips only that one; the loop goes on.
     */
    public final void loadBusinessInfo(String[] dbNames) {
        for (String dbName : dbNames) {
            Context context = this.context;
            String[] columns = {"info"};
            // The selection is a literal, so no arguments are bound; RowMapper(0)'s result is cast
            // to String.
            String json = (String) new DbAccess(context).queryObject(dbName, "json", columns, "id=20", null, null, new RowMapper(0));
            try {
                JSONObject jSONObject = new JSONObject(json);
                String negocio = jSONObject.isNull("negocio") ? "" : jSONObject.getString("negocio");
                String contacto = jSONObject.isNull("contacto") ? "" : jSONObject.getString("contacto");
                String telefono = jSONObject.isNull("telefono") ? "" : jSONObject.getString("telefono");
                String correo = jSONObject.isNull("correo") ? "" : jSONObject.getString("correo");
                String info = jSONObject.isNull("info") ? "" : jSONObject.getString("info");
                // These keys match what exportConfig reads back into JSON.
                context.getSharedPreferences(dbName, Context.MODE_PRIVATE).edit().putString("negocio", negocio).putString("contacto", contacto).putString("telefono", telefono).putString("correo", correo).putString("info", info).putString("texto_final", jSONObject.isNull("textoFinal") ? "" : jSONObject.getString("textoFinal")).putLong("app_id", jSONObject.isNull("id") ? 0L : jSONObject.getLong("id")).putString("moneda", jSONObject.isNull("moneda") ? "$" : jSONObject.getString("moneda")).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the callback inside one transaction on the default database and returns true only if it
     * finished without an exception. In that case endTransaction commits. On an Exception the
     * transaction ends without being marked successful, so SQLite rolls back the callback's
     * writes, and the method returns false.
     */
    public final boolean persistAll(ControllerDB.RequestPersistencia persistencia) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context);
        SQLiteDatabase database = null;
        try {
            database = businessDatabaseHelper.getWritableDatabase();
            // If opening fails, database stays null, so only the helper is closed below.
            database.beginTransaction();
            persistencia.onPersistencia(database);
            // Marks success only; the commit happens at endTransaction after the try.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            businessDatabaseHelper.close();
            return false;
        } catch (Throwable th) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            throw th;
        }
        database.endTransaction();
        database.close();
        businessDatabaseHelper.close();
        return true;
    }

    /**
     * Same transaction handling as persistAll, but on the database named dbName; importConfig and
     * exportConfig write through it.
     */
    public final boolean persistTo(ControllerDB.RequestPersistencia persistencia, String dbName) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context, dbName);
        SQLiteDatabase database = null;
        try {
            database = businessDatabaseHelper.getWritableDatabase();
            database.beginTransaction();
            persistencia.onPersistencia(database);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            businessDatabaseHelper.close();
            return false;
        } catch (Throwable th) {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
            throw th;
        }
        database.endTransaction();
        database.close();
        businessDatabaseHelper.close();
        return true;
    }

    public final Object queryRawObject(String sql, ControllerDB.ResultQuery resultQuery) {
        // Convenience form for SQL with no ? placeholders.
        return queryRawObject(sql, null, resultQuery);
    }

    /**
     * Same as queryRawObject, with the values of the query's ? marks.
     */
    public final Object queryRawObject(String sql, String[] selectionArgs, ControllerDB.ResultQuery resultQuery) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context);
        SQLiteDatabase readableDatabase = null;
        Object result;
        try {
            readableDatabase = businessDatabaseHelper.getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery(sql, selectionArgs);
            // The callback sees the cursor already on its first row. With no row, or a null
            // cursor, the result is null and the callback is not called. Failures also return
            // null, so callers cannot tell an empty result from an error.
            result = (cursor == null || !cursor.moveToFirst()) ? null : resultQuery.onResult(cursor);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 2");
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            businessDatabaseHelper.close();
            return null;
        } catch (Throwable th) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            throw th;
        }
        readableDatabase.close();
        businessDatabaseHelper.close();
        return result;
    }

    /**
     * Like the two-argument queryRawObject, but run against the database named dbName, with no
     * bound arguments.
     */
    public final Object queryRawObjectIn(String dbName, String sql, ControllerDB.ResultQuery resultQuery) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context, dbName);
        SQLiteDatabase readableDatabase = null;
        Object result;
        try {
            readableDatabase = businessDatabaseHelper.getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery(sql, null);
            result = (cursor == null || !cursor.moveToFirst()) ? null : resultQuery.onResult(cursor);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 2");
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            businessDatabaseHelper.close();
            return null;
        } catch (Throwable th) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            throw th;
        }
        readableDatabase.close();
        businessDatabaseHelper.close();
        return result;
    }

    /**
     * Queries table on the database dbName with the given columns (null for all), selection,
     * orderBy and limit. It returns the callback's result for the first row, or null for no row or
     * any Exception. Selection args, groupBy and having are always null, so values must already be
     * written into the selection text, like importConfig's item filter.
     */
    public final Object queryObject(String dbName, String table, String[] columns, String selection, String orderBy, String limit, ControllerDB.ResultQuery resultQuery) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context, dbName);
        SQLiteDatabase readableDatabase = null;
        Object result;
        try {
            readableDatabase = businessDatabaseHelper.getReadableDatabase();
            Cursor cursor = readableDatabase.query(table, columns, selection, null, null, null, orderBy, limit);
            result = (cursor == null || !cursor.moveToFirst()) ? null : resultQuery.onResult(cursor);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 1");
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            businessDatabaseHelper.close();
            return null;
        } catch (Throwable th) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            throw th;
        }
        readableDatabase.close();
        businessDatabaseHelper.close();
        return result;
    }

    /**
     * Same as queryObject but on the default database, the one persistAll and queryRawObject use.
     */
    public final Object queryTableObject(String table, String[] columns, String selection, String orderBy, String limit, ControllerDB.ResultQuery resultQuery) {
        SQLiteOpenHelper businessDatabaseHelper = new BusinessDatabaseHelper(this.context);
        SQLiteDatabase readableDatabase = null;
        Object result;
        try {
            readableDatabase = businessDatabaseHelper.getReadableDatabase();
            Cursor cursor = readableDatabase.query(table, columns, selection, null, null, null, orderBy, limit);
            result = (cursor == null || !cursor.moveToFirst()) ? null : resultQuery.onResult(cursor);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:queryObject 1");
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            businessDatabaseHelper.close();
            return null;
        } catch (Throwable th) {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            throw th;
        }
        readableDatabase.close();
        businessDatabaseHelper.close();
        return result;
    }

    /**
     * Works the other way from loadBusinessInfo: it rebuilds the business-info JSON from the
     * preferences file named prefsName and hands it to ExportPersist, which runs in a transaction
     * on the database of the same name. Absent entries become "", except moneda, which becomes
     * "$", and id, which becomes 0. The write runs even if a put failed, and its result is
     * ignored.
     */
    public final void exportConfig(String prefsName) {
        JSONObject info = new JSONObject();
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            info.put("negocio", sharedPreferences.getString("negocio", ""));
            info.put("contacto", sharedPreferences.getString("contacto", ""));
            info.put("telefono", sharedPreferences.getString("telefono", ""));
            info.put("correo", sharedPreferences.getString("correo", ""));
            info.put("info", sharedPreferences.getString("info", ""));
            info.put("textoFinal", sharedPreferences.getString("texto_final", ""));
            // getLong requires a long under app_id, which loadBusinessInfo stores with putLong;
            // another type under that key makes it throw ClassCastException.
            info.put("id", sharedPreferences.getLong("app_id", 0L));
            info.put("moneda", sharedPreferences.getString("moneda", "$"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new DbAccess(context).persistTo(new ExportPersist(this, info, 0), prefsName);
    }
}
