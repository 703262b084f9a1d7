/*
 * Holds the app's fixed codes and limits, plus a long run of static getters and setters over
 * Android SharedPreferences. Each accessor opens a preferences file by name and either reads one
 * key with a hard-coded default or writes one key with apply(). The values are spread over several
 * files: "config", the default file from androidx PreferenceManager, "config_extra", "vendedor",
 * "info_negocio", "notificaciones", "ads_local", and files whose names SystemApp returns at call
 * time. The user mode is handed to SettingsStore rather than read here. No call order is needed,
 * because a getter used before its setter returns its default.
 */
package com.seldatia.minegocioplus.AppConfig;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.R;

import unnamed.SettingsStore;

import java.util.Set;

/**
 * The class is never instantiated, and every accessor takes the Context it needs, so any component
 * that has a Context can read or change a setting without passing objects around. The numeric
 * codes below are unique only within their own group. For example, 200 is at once
 * REQUEST_IMAGE_CAPTURE, TICKET_FORMATO, VENDEDOR_MODO, PERSON_INACTIVO and JPG_FORMAT, so compare
 * a value only with the constants of the group it came from.
 */
public class AppConfig {
    public static final int ID_HISTORICO = 13;
    /**
     * These four values (200, 210, 220 and 221) differ from each other, so code that switches on
     * them can tell them apart. They are not distinct from other groups, because 200 is also
     * TICKET_FORMATO and JPG_FORMAT.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 200;
    public static final int REQUEST_IMAGE_GALERIA = 210;
    public static final int REQUEST_CONTACTO = 220;
    public static final int REQUEST_CONTACTO_2 = 221;
    /**
     * These are the two image-size choices. getImagenSize falls back to IMAGEN_ITEM_SIZE_300 when
     * nothing is stored under "imagen_item_size", but setImagenSize accepts any int, so a stored
     * value is not limited to these two.
     */
    public static final int IMAGEN_ITEM_SIZE_300 = 300;
    public static final int IMAGEN_ITEM_SIZE_500 = 500;
    /**
     * This pair of codes is told apart only by equality. REGISTRADO_CLIENTE and TEMPORAL_CLIENTE
     * reuse the same numbers (10 and 20), so a value from one pair also equals the matching
     * constant of the other.
     */
    public static final int VALOR_PORCENTAJE = 10;
    public static final int VALOR_FIJO = 20;
    /**
     * All four values are negative. Compared as ints, MAX_TIME_TRANSACCION_OLD (-6) is below
     * MIN_TIME_TRANSACCION_OLD (-3), so a bound check between them needs -6 as the lower end. For
     * example, -4 lies between them because -6 <= -4 <= -3.
     */
    public static final int HISTORICO_TIME_ANUAL = -12;
    public static final int HISTORICO_TIME_TRANSACCION = -24;
    public static final int MIN_TIME_TRANSACCION_OLD = -3;
    public static final int MAX_TIME_TRANSACCION_OLD = -6;
    public static final int MAX_ETIQUETAS = 5;
    public static final int CHECK_LIMIT_QUERY = 30;
    /**
     * This is SQL text that begins with the LIMIT keyword and has no leading space. When appended
     * to a query, it needs a separating space and must come after any WHERE or ORDER BY clause, or
     * the statement will not parse.
     */
    public static final String LIMIT_QUERY = "LIMIT 1000";
    /**
     * This is a string, not a number, so compare it with equals(). The leading zeros are part of
     * the value and would be lost if it were parsed as an int, since "000" would become 0.
     */
    public static final String IDENTIFICADOR_ADMIN_TEMP = "000";
    public static final int MAX_ITEMS_TRANSACCION = 75;
    /**
     * INTERFAZ_TRANSACCION_SELECT is the default of getInterfazTransaccion. These two values (1000
     * and 2000) equal DEFAULT_SCANNER_TIPO and GO_SCANNER_TIPO, so the interface setting and the
     * scanner setting must each be checked only against their own constants.
     */
    public static final int INTERFAZ_TRANSACCION_SELECT = 1000;
    public static final int INTERFAZ_TRANSACCION_TEXT = 2000;
    /**
     * getTipoScanner returns DEFAULT_SCANNER_TIPO until setTipoScanner stores something else. Any
     * int is accepted, so a stored value outside this pair is returned as is.
     */
    public static final int DEFAULT_SCANNER_TIPO = 1000;
    public static final int GO_SCANNER_TIPO = 2000;
    /**
     * 1010 here equals FILTRO_ULTIMOS, so the same number is both a permission code and a filter
     * code.
     */
    public static final int PERMISO_CAMARA = 1010;
    /**
     * getFormatoPrint and getFormatRecibo both default to RECIBO_FORMATO (100), but they read
     * different keys, "formato_print" and "format_recibo". Setting one leaves the other at its own
     * stored value or default.
     */
    public static final int TICKET_FORMATO = 200;
    public static final int RECIBO_FORMATO = 100;
    /**
     * These four filter codes step by ten, from 1010 to 1040. The first of them collides with
     * PERMISO_CAMARA.
     */
    public static final int FILTRO_ULTIMOS = 1010;
    public static final int FILTRO_FECHA = 1020;
    public static final int FILTRO_ITEM = 1030;
    public static final int FILTRO_INTERVALO = 1040;
    /**
     * The mode values 100 and 200 also equal PERSON_ACTIVO and PERSON_INACTIVO, so a mode and a
     * person status cannot be told apart by value alone.
     */
    public static final int ADMINISTRADOR_MODO = 100;
    public static final int VENDEDOR_MODO = 200;
    public static final int PERSON_ACTIVO = 100;
    public static final int PERSON_INACTIVO = 200;
    /**
     * These are sentinel ids, -1 and 0. getAppID and getFormaPagoDefault both return 0 when their
     * key is absent, which equals ID_TEMP_OBJECT, so a stored 0 and a missing entry read the same.
     */
    public static final long NEW_OBJECT = -1;
    public static final long ID_TEMP_OBJECT = 0;
    public static final int REGISTRADO_CLIENTE = 10;
    public static final int TEMPORAL_CLIENTE = 20;
    /**
     * getComprobanteFormato returns PDF_FORMAT until another format is stored. The values 200 and
     * 300 also appear in other groups.
     */
    public static final int PDF_FORMAT = 100;
    public static final int JPG_FORMAT = 200;
    public static final int TEXT_FORMAT = 300;

    /**
     * Unlike the constants around them, these two fields are not final. Any code may reassign them
     * for the whole process, and a reassigned value is lost on process restart because nothing in
     * this class stores it.
     */
    public static String EMAIL = "soporte@app.example";
    public static String TERMINOS_CONDICIONES_URL = "https://app.example/aviso-privacidad.html";

    /**
     * These are fixed key names. APP_NEGOCIO holds the same text as the literal key read by
     * getNegocio, but they are two separate literals, so changing one does not change the other.
     */
    public static final String APP_NEGOCIO = "negocio";
    public static final String APP_ID = "id";
    public static final String FECHA = "fecha";
    public static final String LOGO = "logo";
    public static final String LOGO_VENDEDOR = "logo_vendedor";

    /**
     * Six theme resource ids, so the valid indices are 0 through 5. getColorApp's default of 0
     * selects the first entry when used as an index. A stored value of 6 or more would be out of
     * range for this array.
     */
    public static final int[] temas = {R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, R.style.AppTheme5, R.style.AppTheme6};

    /**
     * Returns a fixed literal rather than reading the installed package information, so the value
     * changes only when this line is edited.
     */
    public static String getVersionName() {
        return "1.54";
    }

    /**
     * Opens the "config" file by name on every call. The platform keeps one instance per file name
     * within a process, so only the first open reads from disk, and later lookups are cheap. When
     * the key is missing, the given default (true here) is returned, and nothing is written back.
     */
    public static boolean getHideImageCatalogoBottomSheet(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("hide_image_cat_bottom_sheet", true);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background. A getter
     * called right after therefore sees the new value, but this method returns before the write is
     * stored and reports no failure.
     */
    public static void setHideImageCatalogoBottomSheet(Context context, boolean hide) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("hide_image_cat_bottom_sheet", hide)
                .apply();
    }

    /**
     * The value is stored as a float with a default of 60. A key keeps the type it was last
     * written with, so reading this key with getInt, or writing an int under it and then calling
     * getFloat, makes SharedPreferences throw ClassCastException.
     */
    public static float getHeightCatalogoBottomSheet(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getFloat("height_catalogo_bottomSheet", 60);
    }

    public static void setHeightCatalogoBottomSheet(Context context, float height) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putFloat("height_catalogo_bottomSheet", height)
                .apply();
    }

    public static boolean getCheckSizeImages(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("check_size_images", true);
    }

    public static void setCheckSizeImages(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("check_size_images", check)
                .apply();
    }

    /**
     * The value is stored as an int even though the setter's parameter is named check. Any int is
     * kept exactly as given, and 0 is returned until something is stored.
     */
    public static int getRecibirNotificacion(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("recibir_notificacion", 0);
    }

    public static void setRecibirNotificacion(Context context, int check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("recibir_notificacion", check)
                .apply();
    }

    /**
     * Reads the default preferences file from androidx PreferenceManager, not "config". This class
     * has no setter for "escalaImpresora" or "intensidadImpresora", so these two values change
     * only when some other writer of that file stores them. Until then they read 1 and 165.
     */
    public static int getScalingImpresion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("escalaImpresora", 1);
    }

    public static int getIntensidadImpresion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("intensidadImpresora", 165);
    }

    /**
     * Returns null until an address is stored. Passing null to setPrinterMAC removes the key,
     * because putString with a null value acts as remove, so the getter then returns null again.
     */
    public static String getPrinterMAC(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("printer_mac", null);
    }

    public static void setPrinterMAC(Context context, String address) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("printer_mac", address)
                .apply();
    }

    /**
     * The value is stored without checking it against RECIBO_FORMATO or TICKET_FORMATO, so any int
     * written here is what getFormatoPrint later returns.
     */
    public static void setFormatoPrint(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("formato_print", type)
                .apply();
    }

    public static int getFormatoPrint(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_print", RECIBO_FORMATO);
    }

    public static int getTipoScanner(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("tipo_scanner", DEFAULT_SCANNER_TIPO);
    }

    /**
     * Any int is accepted here, with nothing limiting the stored value to IMAGEN_ITEM_SIZE_300 or
     * IMAGEN_ITEM_SIZE_500.
     */
    public static void setImagenSize(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("imagen_item_size", type)
                .apply();
    }

    public static int getImagenSize(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("imagen_item_size", IMAGEN_ITEM_SIZE_300);
    }

    /**
     * Writes the same "tipo_scanner" key that getTipoScanner reads, even though the image-size
     * pair sits between the two methods.
     */
    public static void setTipoScanner(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("tipo_scanner", type)
                .apply();
    }

    /**
     * This flag lives in the default preferences file and reads false until it is set, so
     * biometric access is off on a fresh install.
     */
    public static boolean getAccesoBiometric(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoBiometric", false);
    }

    public static void setAccesoBiometric(Context context, boolean use) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoBiometric", use)
                .apply();
    }

    /**
     * The backup, download and brochure addresses all return null until set. Passing null to a
     * setter removes the key, which puts the getter back on its null default.
     */
    public static String getUrlBackup(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_backup", null);
    }

    public static void setUrlBackup(Context context, String url) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("url_backup", url)
                .apply();
    }

    public static String getUrlDescarga(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_descarga", null);
    }

    public static void setUrlDescarga(Context context, String url) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("url_descarga", url)
                .apply();
    }

    public static String getUrlFolleto(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_folleto", null);
    }

    public static void setUrlFolleto(Context context, String url) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("url_folleto", url)
                .apply();
    }

    /**
     * The file name comes from SystemApp.getPreferencesConfig(context) on every call, so the value
     * depends on what that call returns at that moment. If the name changes, this getter reads a
     * different file and may return 0 even though an id was stored earlier under the old name.
     */
    public static long getFormaPagoDefault(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).getLong("forma_pago_default", 0L);
    }

    public static void setFormaPagoDefault(Context context, long id) {
        context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).edit()
                .putLong("forma_pago_default", id)
                .apply();
    }

    /**
     * Defaults to INTERFAZ_TRANSACCION_SELECT. The setter accepts any int, including values
     * outside the two interface constants.
     */
    public static int getInterfazTransaccion(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("interfaz_transaccion", INTERFAZ_TRANSACCION_SELECT);
    }

    public static void setInterfazTransaccion(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("interfaz_transaccion", type)
                .apply();
    }

    /**
     * The drive domain and folder are separate keys in "config". Each returns null until set, so
     * code that uses them must handle null before building anything from them.
     */
    public static String getDominioDrive(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dominio_drive", null);
    }

    public static void setDominioDrive(Context context, String dominio) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("dominio_drive", dominio)
                .apply();
    }

    public static String getFolderDrive(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("folder_drive", null);
    }

    public static void setFolderDrive(Context context, String folder) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("folder_drive", folder)
                .apply();
    }

    /**
     * The currency symbol lives in the file that SystemApp.getPreferencesConfig names, not in
     * "config", and it reads "$" until set. Like the other SystemApp-named values, it follows that
     * file name at call time.
     */
    public static String getMoneda(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).getString("moneda", "$");
    }

    public static void setMoneda(Context context, String moneda) {
        context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).edit()
                .putString("moneda", moneda)
                .apply();
    }

    /**
     * Returns 0 until a color is stored, which is the first index of temas. setColorApp does not
     * check the value against the length of temas.
     */
    public static int getColorApp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("colorApp", 0);
    }

    public static void setColorApp(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("colorApp", type)
                .apply();
    }

    /**
     * Separate from "formato_print", though it has the same RECIBO_FORMATO default. The two
     * settings can hold different formats at the same time.
     */
    public static int getFormatRecibo(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("format_recibo", RECIBO_FORMATO);
    }

    public static void setFormatRecibo(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("format_recibo", type)
                .apply();
    }

    /**
     * These sales and cost flags are in the default preferences file. checkExistenciaVenta and
     * usaCostoPromedio read true when unset, while usingVendedores reads false.
     */
    public static boolean getCheckExistenciaVenta(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("checkExistenciaVenta", true);
    }

    public static void setCheckExistenciaVenta(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("checkExistenciaVenta", check)
                .apply();
    }

    public static boolean getUsingCostoPromedio(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usaCostoPromedio", true);
    }

    public static void setUsingCostoPromedio(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("usaCostoPromedio", check)
                .apply();
    }

    public static boolean getUsingVendedores(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usingVendedores", false);
    }

    public static void setUsingVendedores(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("usingVendedores", check)
                .apply();
    }

    /**
     * The mode kept in "config" under "user_modo" (default ADMINISTRADOR_MODO, 100). SettingsStore
     * holds the one cache of it, so a change made through either class is seen by both.
     */
    public static int userModo(Context context) {
        return SettingsStore.getUserMode(context);
    }

    public static void setUserModo(Context context, int type) {
        SettingsStore.setUserMode(context, type);
    }

    /**
     * Returns REGISTRADO_CLIENTE until another type is stored. Any int is accepted, including
     * values other than the two client constants.
     */
    public static int getClienteTipo(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("cliente_tipo", REGISTRADO_CLIENTE);
    }

    public static void setClienteTipo(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("cliente_tipo", type)
                .apply();
    }

    /**
     * Lives in the SystemApp-named config file. A missing entry reads 0, which is
     * indistinguishable from a stored 0 and equals ID_TEMP_OBJECT.
     */
    public static long getAppID(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).getLong("app_id", 0);
    }

    public static void setAppID(Context context, long id) {
        context.getSharedPreferences(SystemApp.getPreferencesConfig(context), Context.MODE_PRIVATE).edit()
                .putLong("app_id", id)
                .apply();
    }

    /**
     * The counter is stored as an int and reads 0 until first set. The setter replaces the value
     * rather than adding to it, so a caller that counts must read, add and write back.
     */
    public static int getVendedorTemp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("vendedor_temp", 0);
    }

    public static void setVendedorTemp(Context context, int times) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("vendedor_temp", times)
                .apply();
    }

    /**
     * This int is separate from getVersionName, which returns a fixed string. version_ref is a
     * stored value that reads 0 until set.
     */
    public static int getVersionRef(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("version_ref", 0);
    }

    public static void setVersionRef(Context context, int version) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("version_ref", version)
                .apply();
    }

    /**
     * These receipt and display flags all read true when unset, except "show_imagen_articulos",
     * which reads false. Each key is independent.
     */
    public static boolean getUsingReciboQR(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("using_recibo_qr", true);
    }

    public static void setUsingReciboQR(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("using_recibo_qr", check)
                .apply();
    }

    public static boolean getDesglosePagos(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("desglose_pagos", true);
    }

    public static void setDesglosePagos(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("desglose_pagos", check)
                .apply();
    }

    public static boolean getShowPagosProgramados(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_pagos_programados", true);
    }

    public static void setShowPagosProgramados(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_pagos_programados", check)
                .apply();
    }

    /**
     * getShowClaveUnidad pairs with setShowClaveUnidad further down, with the image pair between
     * them. Their keys differ ("show_clave_unidad" and "show_imagen_articulos"), so the order of
     * the methods has no effect.
     */
    public static boolean getShowClaveUnidad(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_clave_unidad", true);
    }

    public static void setShowImagenArticulo(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_imagen_articulos", check)
                .apply();
    }

    public static boolean getShowImagenArticulo(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_imagen_articulos", false);
    }

    public static void setShowClaveUnidad(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_clave_unidad", check)
                .apply();
    }

    public static boolean getShowFolio(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_folio", true);
    }

    public static void setShowFolio(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_folio", check)
                .apply();
    }

    public static boolean getShowStatus(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_status", true);
    }

    public static void setShowStatus(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("show_status", check)
                .apply();
    }

    public static boolean getRecibosConfirm(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recibos_confirm", true);
    }

    public static void setRecibosConfirm(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("recibos_confirm", check)
                .apply();
    }

    public static boolean getUsingInfoClienteRecibo(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("using_info_cliente", true);
    }

    public static void setUsingInfoClienteRecibo(Context context, boolean check) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("using_info_cliente", check)
                .apply();
    }

    /**
     * Returns PDF_FORMAT until set. JPG_FORMAT and TEXT_FORMAT are the other values this class
     * declares for the same group.
     */
    public static int getComprobanteFormato(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("comprobante_formato", PDF_FORMAT);
    }

    public static void setComprobanteFormato(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("comprobante_formato", type)
                .apply();
    }

    /**
     * The tax, grid and category-grouping flags read false until set, so each of these features is
     * off on a fresh install.
     */
    public static boolean getImpuestoActive(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("impuesto_active", false);
    }

    public static void setImpuestoActive(Context context, boolean active) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("impuesto_active", active)
                .apply();
    }

    public static boolean getCuadriculaItems(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("cuadricula_items", false);
    }

    public static void setCuadriculaItems(Context context, boolean active) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("cuadricula_items", active)
                .apply();
    }

    public static boolean getGroupCategory(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("group_category", false);
    }

    public static void setGroupCategory(Context context, boolean group) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("group_category", group)
                .apply();
    }

    /**
     * Continuous scanning defaults to true in the default preferences file, while the camera flag
     * defaults to false.
     */
    public static boolean getScannerContinuo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("scannerContinuo", true);
    }

    public static void setScannerContinuo(Context context, boolean multiple) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("scannerContinuo", multiple)
                .apply();
    }

    /**
     * This getter has no setter in this class, and its key is "scannerCamara", not a name derived
     * from the method. Any writer must use that exact key.
     */
    public static boolean getScannerCamaraFrontal(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("scannerCamara", false);
    }

    public static boolean getVentasMultiple(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ventasMultiples", false);
    }

    public static void setVentasMultiple(Context context, boolean multiple) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("ventasMultiples", multiple)
                .apply();
    }

    /**
     * Date editing and client change default to true, while multiple sales and the external
     * scanner default to false. All four are in the default preferences file.
     */
    public static boolean getEditarFechaTransaccion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("editarFechaTransaccion", true);
    }

    public static void setEditarFechaTransaccion(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("editarFechaTransaccion", check)
                .apply();
    }

    public static boolean getUseScannerExterno(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usaScannerExterno", false);
    }

    public static void setUseScannerExterno(Context context, boolean use) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("usaScannerExterno", use)
                .apply();
    }

    public static boolean getUsingCambioCliente(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usingCambioCliente", true);
    }

    public static void setUsingCambioCliente(Context context, boolean check) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("usingCambioCliente", check)
                .apply();
    }

    /**
     * The number format, inventory order and navigation item default to 1, 1111 and 110. Each
     * setter stores any int it is given without checking it.
     */
    public static int getFormatoNumerico(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_numerico", 1);
    }

    public static void setFormatoNumerico(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("formato_numerico", type)
                .apply();
    }

    public static int getOrdenarInventario(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("ordenar_inventario", 1111);
    }

    public static void setOrdenarInventario(Context context, int type) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("ordenar_inventario", type)
                .apply();
    }

    public static int getItemNavigationSelect(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("item_navigation", 110);
    }

    public static void setItemNavigationSelect(Context context, int option) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("item_navigation", option)
                .apply();
    }

    /**
     * Backup and clean-up times are stored as strings and return null until first set. Comparing
     * them requires every caller to write and parse one common format, because nothing here checks
     * the text.
     */
    public static String getLastBackup(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_backup", null);
    }

    public static void setLastBackup(Context context, String time) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("last_backup", time)
                .apply();
    }

    public static String getLastRecordatorioBackup(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_recordatorio_backup", null);
    }

    public static void setLastRecordatorioBackup(Context context, String time) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("last_recordatorio_backup", time)
                .apply();
    }

    public static String getLastCleanVentas(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_clean_ventas", null);
    }

    public static void setLastCleanVentas(Context context, String time) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("last_clean_ventas", time)
                .apply();
    }

    public static String getLastCleanCompras(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_clean_compras", null);
    }

    public static void setLastCleanCompras(Context context, String time) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("last_clean_compras", time)
                .apply();
    }

    public static String getLastCleanExtra(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_clean_extra", null);
    }

    public static void setLastCleanExtra(Context context, String time) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("last_clean_extra", time)
                .apply();
    }

    /**
     * The export flags live in their own file, "config_extra", so replacing or clearing "config"
     * leaves them intact. Each reads true when unset, except the button and quote-cart web flags,
     * which read false.
     */
    public static boolean getClaveExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("clave_export_vendedor", true);
    }

    public static void setClaveExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("clave_export_vendedor", set)
                .apply();
    }

    public static boolean getUnidadExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("unidad_export_vendedor", true);
    }

    public static void setUnidadExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("unidad_export_vendedor", set)
                .apply();
    }

    public static boolean getInfoExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("info_export_vendedor", true);
    }

    public static void setInfoExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("info_export_vendedor", set)
                .apply();
    }

    public static boolean getPreciosExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("precios_export_vendedor", true);
    }

    public static void setPreciosExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("precios_export_vendedor", set)
                .apply();
    }

    public static boolean getEtiquetasExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("etiquetas_export_vendedor", true);
    }

    public static void setEtiquetasExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("etiquetas_export_vendedor", set)
                .apply();
    }

    public static boolean getFormaPagoExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("forma_pago_export_vendedor", true);
    }

    public static void setFormaPagoExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("forma_pago_export_vendedor", set)
                .apply();
    }

    public static boolean getImpuestoExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("impuesto_export_vendedor", true);
    }

    public static void setImpuestoExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("impuesto_export_vendedor", set)
                .apply();
    }

    public static boolean getNombreLogoExportVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("nombre_logo_export_vendedor", true);
    }

    public static void setNombreLogoExportVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("nombre_logo_export_vendedor", set)
                .apply();
    }

    /**
     * The key is "permitir_descuento_export_vendedor", which differs from the method name. Any
     * other writer of this flag must use that exact key.
     */
    public static boolean getPermitirDescuentoVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("permitir_descuento_export_vendedor", true);
    }

    public static void setPermitirDescuentoVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("permitir_descuento_export_vendedor", set)
                .apply();
    }

    /**
     * The key "modificar_precio_vendedor" sits in "config_extra" beside the export flags and reads
     * true when unset.
     */
    public static boolean getModificarPrecioVendedor(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("modificar_precio_vendedor", true);
    }

    public static void setModificarPrecioVendedor(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("modificar_precio_vendedor", set)
                .apply();
    }

    /**
     * The web export flags use their own keys ending in "_web", so setting a vendor export flag
     * never changes the matching web flag.
     */
    public static boolean getClaveExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("clave_export_web", true);
    }

    public static void setClaveExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("clave_export_web", set)
                .apply();
    }

    public static boolean getUnidadExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("unidad_export_web", true);
    }

    public static void setUnidadExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("unidad_export_web", set)
                .apply();
    }

    public static boolean getPrecioExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("precio_export_web", true);
    }

    public static void setPrecioExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("precio_export_web", set)
                .apply();
    }

    public static boolean getImagenExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("imagen_export_web", true);
    }

    public static void setImagenExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("imagen_export_web", set)
                .apply();
    }

    public static boolean getInfoNegocioExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("negocio_info_export_web", true);
    }

    public static void setInfoNegocioExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("negocio_info_export_web", set)
                .apply();
    }

    /**
     * Unlike the other export flags, this one and the quote-cart flag below default to false, so
     * both stay off until they are set explicitly.
     */
    public static boolean getBotonWhatsAppExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("boton_whatsapp_export_web", false);
    }

    public static void setBotonWhatsAppExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("boton_whatsapp_export_web", set)
                .apply();
    }

    public static boolean getCarritoCotizacionExportWeb(Context context) {
        return context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).getBoolean("carrito_cotizacion_export_web", false);
    }

    public static void setCarritoCotizacionExportWeb(Context context, boolean set) {
        context.getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit()
                .putBoolean("carrito_cotizacion_export_web", set)
                .apply();
    }

    /**
     * The default is looked up from string resources on every call, so it follows the current
     * locale until a message is stored. Java evaluates the arguments first, so the resource lookup
     * runs even when a stored message exists.
     */
    public static String getMensajeRecordatorioPago(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("mensaje_recordatorio_pago", context.getString(R.string.recordatorio_default));
    }

    public static void setMensajeRecordatorioPago(Context context, String mensaje) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("mensaje_recordatorio_pago", mensaje)
                .apply();
    }

    /**
     * The backup reminder is off by default, and "last_recordatorio_backup" is a separate key that
     * keeps its own time string.
     */
    public static boolean getRecordatorioBackup(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recordatorio_backup", false);
    }

    public static void setRecordatorioBackup(Context context, boolean set) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("recordatorio_backup", set)
                .apply();
    }

    /**
     * Returns null until a value is stored. Passing null to the setter removes the key.
     */
    public static String getPasswordAcceso(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("password_acceso", null);
    }

    public static void setPasswordAcceso(Context context, String pass) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("password_acceso", pass)
                .apply();
    }

    //ACCESO
    public static boolean getAccesoInventario(Context context) {
        // Every access and lock flag from here through getAccesoClientes lives in the default
        // preferences file and reads false when unset. On a fresh install, each of them reports
        // false until a value is written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoInventario", false);
    }

    public static void setAccesoInventario(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoInventario", acceso)
                .apply();
    }

    public static boolean getAccesoInventarioAdd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoAgregarProductos", false);
    }

    public static void setAccesoInventarioAdd(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoAgregarProductos", acceso)
                .apply();
    }

    public static boolean getAccesoInventarioEdit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoEditarProductos", false);
    }

    public static void setAccesoInventarioEdit(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoEditarProductos", acceso)
                .apply();
    }

    public static boolean getAccesoCompra(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoCompras", false);
    }

    public static void setAccesoCompra(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoCompras", acceso)
                .apply();
    }

    public static boolean getAccesoCompraEdit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoEditarCompras", false);
    }

    public static void setAccesoCompraEdit(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoEditarCompras", acceso)
                .apply();
    }

    public static boolean getAccesoVentas(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoVentas", false);
    }

    public static void setAccesoVentas(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoVentas", acceso)
                .apply();
    }

    public static boolean getAccesoVentaEdit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoEditarVentas", false);
    }

    public static void setAccesoVentaEdit(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoEditarVentas", acceso)
                .apply();
    }

    /**
     * The three "bloquear" flags for price, discount and client changes also default to false, so
     * none of these blocks applies until one is set.
     */
    public static boolean getBloquearEditarPrecioVenta(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bloquearEditarPrecioVenta", false);
    }

    public static void setBloquearEditarPrecioVenta(Context context, boolean bloqueo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("bloquearEditarPrecioVenta", bloqueo)
                .apply();
    }

    public static boolean getBloquearDescuentoVentas(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bloquearDescuento", false);
    }

    public static void setBloquearDescuentoVentas(Context context, boolean bloqueo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("bloquearDescuento", bloqueo)
                .apply();
    }

    public static boolean getBloquearModificarClienteVentas(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bloquearModificarCliente", false);
    }

    public static void setBloquearModificarClienteVentas(Context context, boolean bloqueo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("bloquearModificarCliente", bloqueo)
                .apply();
    }

    /**
     * The key is spelled "accesoElimnarInfoApp" in both the getter and the setter. Any other
     * writer must use that exact text, or it creates a separate entry that these methods never
     * read.
     */
    public static boolean getBloquearEliminarInfoApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoElimnarInfoApp", false);
    }

    public static void setBloquearEliminarInfoApp(Context context, boolean bloquear) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoElimnarInfoApp", bloquear)
                .apply();
    }

    public static boolean getAccesoExtra(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoExtra", false);
    }

    public static void setAccesoExtra(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoExtra", acceso)
                .apply();
    }

    public static boolean getAccesoPrestamo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoPrestamo", false);
    }

    public static void setAccesoPrestamo(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoPrestamo", acceso)
                .apply();
    }

    public static boolean getAccesoRenta(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoRentas", false);
    }

    public static void setAccesoRenta(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoRentas", acceso)
                .apply();
    }

    public static boolean getAccesoReportes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoReportes", false);
    }

    public static void setAccesoReportes(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoReportes", acceso)
                .apply();
    }

    public static boolean getAccesoEmpleado(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoEmpleado", false);
    }

    public static void setAccesoEmpleado(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoEmpleado", acceso)
                .apply();
    }

    public static boolean getAccesoProveedores(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoProveedores", false);
    }

    public static void setAccesoProveedores(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoProveedores", acceso)
                .apply();
    }

    public static boolean getAccesoRecibo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoRecibo", false);
    }

    public static void setAccesoRecibo(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoRecibo", acceso)
                .apply();
    }

    public static boolean getAccesoConfiguracion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoConfiguracion", false);
    }

    public static void setAccesoConfiguracion(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoConfiguracion", acceso)
                .apply();
    }

    public static boolean getAccesoBackup(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoBackup", false);
    }

    public static void setAccesoBackup(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoBackup", acceso)
                .apply();
    }

    public static boolean getAccesoClientes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoClientes", false);
    }

    public static void setAccesoClientes(Context context, boolean acceso) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("accesoClientes", acceso)
                .apply();
    }


    //VENDEDORES
    public static String getInfoVendedor(Context context) {
        // The vendor data is held as a single string in its own "vendedor" file, and the getter
        // returns null until something is stored. Any structure inside the string is up to
        // callers.
        return context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).getString("info_vendedor", null);
    }

    public static void setInfoVendedor(Context context, String vendedor) {
        context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).edit()
                .putString("info_vendedor", vendedor)
                .apply();
    }

    //PREFERENCES INFO NEGOCIO
    public static String getNegocio(Context context) {
        // The business data is read from the file that SystemApp.getPreferencesInfoNegocio names
        // at call time. Each field returns "" when missing.
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("negocio", "");
    }

    public static void setNegocio(Context context, String negocio) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("negocio", negocio)
                .apply();
    }

    /**
     * Unlike getNegocio, this uses the literal file name "info_negocio", so "negocio_vendedor"
     * stays in that file whatever the SystemApp call returns.
     */
    public static String getNegocioVendedor(Context context) {
        return context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).getString("negocio_vendedor", "");
    }

    public static void setNegocioVendedor(Context context, String negocio) {
        context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).edit()
                .putString("negocio_vendedor", negocio)
                .apply();
    }

    /**
     * Contact, phone, messaging phone, email, info, closing text and the custom QR each have their
     * own key in the SystemApp-named business file. Every one of them reads "" until it is set.
     */
    public static String getContacto(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("contacto", "");
    }

    public static void setContacto(Context context, String contacto) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("contacto", contacto)
                .apply();
    }

    public static String getTelefono(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("telefono", "");
    }

    public static void setTelefono(Context context, String telefono) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("telefono", telefono)
                .apply();
    }

    public static String getTelefonoWhatsApp(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("telefono_whatsapp", "");
    }

    public static void setTelefonoWhatsApp(Context context, String telefono) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("telefono_whatsapp", telefono)
                .apply();
    }

    public static String getCorreo(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("correo", "");
    }

    public static void setCorreo(Context context, String correo) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("correo", correo)
                .apply();
    }

    public static String getInfo(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("info", "");
    }

    public static void setInfo(Context context, String info) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("info", info)
                .apply();
    }

    public static String getTextoFinal(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("texto_final", "");
    }

    public static void setTextoFinal(Context context, String info) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("texto_final", info)
                .apply();
    }

    public static String getCustomQR(Context context) {
        return context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).getString("custom_qr", "");
    }

    public static void setCustomQR(Context context, String custom) {
        context.getSharedPreferences(SystemApp.getPreferencesInfoNegocio(context), Context.MODE_PRIVATE).edit()
                .putString("custom_qr", custom)
                .apply();
    }

    /**
     * Replaces the whole set stored under "pendientes". Passing null removes the key, so
     * getNotificacionAgenda then returns null.
     */
    public static void setNotificacionAgenda(Context context, Set<String> pendientes) {
        context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).edit()
                .putStringSet("pendientes", pendientes)
                .apply();
    }

    /**
     * Returns null when nothing is stored. The returned set must not be modified in place, so to
     * change it, build a new set with the edits and pass that to setNotificacionAgenda.
     */
    public static Set<String> getNotificacionAgenda(Context context) {
        return context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).getStringSet("pendientes", null);
    }

    /**
     * The ad data lives in "ads_local", apart from "config". Each setter here overwrites its key
     * in full.
     */
    public static void setAdsJson(Context context, String ads) {
        context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).edit()
                .putString("ads_json", ads)
                .apply();
    }

    public static String getAdsJson(Context context) {
        return context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).getString("ads_json", "");
    }

    public static void setAdsTemp(Context context, long time) {
        context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).edit()
                .putLong("ads_time", time)
                .apply();
    }

    /**
     * Returns 0L until a time is stored. The value is a long, so writing this key as an int
     * elsewhere would make this getter throw ClassCastException.
     */
    public static long getAdsTemp(Context context) {
        return context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).getLong("ads_time", 0L);
    }

    public static void setRewardAdsViewsJson(Context context, String json) {
        context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).edit()
                .putString("reward_ads_views_json", json)
                .apply();
    }

    /**
     * The default is "{}", text that parses as an empty JSON object. A caller that parses the
     * result therefore gets a valid object even before anything is stored.
     */
    public static String getRewardAdsViewsJson(Context context) {
        return context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).getString("reward_ads_views_json", "{}");
    }

    public static void setRewardTime(Context context, String times) {
        context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).edit()
                .putString("reward_time", times)
                .apply();
    }

    /**
     * The default is the literal "0#0". setRewardTime stores whatever string it is given, so the
     * '#'-separated shape holds only if every writer follows it.
     */
    public static String getRewardTime(Context context) {
        return context.getSharedPreferences("ads_local", Context.MODE_PRIVATE).getString("reward_time", "0#0");
    }
}
