package com.seldatia.minegocioplus.AppConfig;

import android.content.Context;

import unnamed.SettingsStore;

/**
 * Names of the active database and of its preference files, the premium check and the report
 * credits. Everything is read and written by SettingsStore; this class only hands on to it.
 */
public class SystemApp {

    /**
     * File name of the active business database ("MiNegocio2.db" by default).
     */
    public static String baseDatos(Context context) {
        return SettingsStore.getDatabaseName(context);
    }

    /**
     * "config" for the default database; any other database keeps its own file.
     */
    public static String getPreferencesConfig(Context context) {
        return SettingsStore.getPrefsName(context);
    }

    /**
     * "info_negocio" for the default database; any other database keeps its own file.
     */
    public static String getPreferencesInfoNegocio(Context context) {
        return SettingsStore.getBusinessPrefsName(context);
    }

    /**
     * Premium flag, exactly as SettingsStore.checkSystemUpdate computes it.
     */
    public static boolean checkSystemX(Context context) {
        return SettingsStore.checkSystemUpdate(context);
    }

    /**
     * Report credits left.
     */
    public static long getSystem32vr(Context context) {
        return SettingsStore.getSystemCode(context);
    }

    public static void setSystem32vr(Context context, int creditos) {
        SettingsStore.saveSystemVr64(context, creditos);
    }
}
