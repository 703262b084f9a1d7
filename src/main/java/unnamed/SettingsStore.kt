/*
 * Stores and reads the app's settings in Android SharedPreferences through static getter and
 * setter pairs, and adds a few small helpers for views, packed floats, hashing, coroutines and
 * files. Settings are spread across several preference files: "config", the default preferences,
 * "system_64x" and "system_64x_armv", "vendedor", "notificaciones", and a per-database file. The
 * name of that per-database file comes from getPrefsName or getBusinessPrefsName, and both of
 * those depend on the cached database name. Two companion fields cache values read from storage,
 * so writes must go through the matching setter to stay visible to later reads. A long block of
 * aliases near the end forwards other names to the main accessors without adding behaviour.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup

import androidx.preference.PreferenceManager

import com.seldatia.minegocioplus.AppConfig.AppConfig
import com.seldatia.minegocioplus.R
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal.EliminacionMasivaListener
import com.seldatia.minegocioplus.util.BarcodeGoManager
import com.seldatia.minegocioplus.util.BarcodeGoManager.BarcodeResult

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import java.util.regex.Pattern

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

import org.xmlpull.v1.XmlPullParser

/**
 * Has no instance members; every method and field lives in the companion object, so callers use
 * the class name and never create an instance.
 */
abstract class SettingsStore {
    companion object {
        // Cached name of the active database file
        var databaseName: String? = null

        /**
         * Shared by every call to suppressLayout in the process; once it turns false, later calls
         * below API 29 do nothing.
         */
        var groupApiAvailable = true

        const val STATE_NONE = 0

        const val FLAGS_NONE = 0

        /**
         * Null means the mode has not been read yet; getUserMode fills it from "user_modo" and
         * setUserMode overwrites it, so a write to "user_modo" made any other way is not seen
         * until the process restarts.
         */
        var cachedUserMode: Int? = null

        /**
         * Holds six style resources, so a stored index into it must stay in 0..5 or the lookup
         * throws ArrayIndexOutOfBoundsException.
         */
        @JvmField
        val THEMES = intArrayOf(
            R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, R.style.AppTheme5,
            R.style.AppTheme6
        )

        /**
         * Returns 100 until a value has been saved under "format_recibo" in the "config" file.
         */
        @JvmStatic
        fun getReceiptFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("format_recibo", 100)

        @JvmStatic
        fun setReceiptFormat(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("format_recibo", value).apply()

        /**
         * The default of 1 applies until setNumericFormat writes "formato_numerico"; many aliases
         * below read this same value.
         */
        @JvmStatic
        fun getNumericFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_numerico", 1)

        @JvmStatic
        fun setNumericFormat(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("formato_numerico", value).apply()

        /**
         * Has no setter in this class; until something else writes "formato_print", the result is
         * 100.
         */
        @JvmStatic
        fun getPrintFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_print", 100)

        /**
         * Writes into the per-database file from getPrefsName, so each database keeps its own
         * app_id, and getAppId reads it back from the same file.
         */
        @JvmStatic
        fun setAppId(context: Context, value: Long) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putLong("app_id", value).apply()

        /**
         * Updates the stored name and the cached field together, so getDatabaseName and the
         * preference-file names built from it switch at once.
         */
        @JvmStatic
        fun setDatabaseName(context: Context, value: String?) {
            // SharedPreferences treats a null value in putString as a remove, so storing null
            // makes the next read fall back to "MiNegocio2.db".
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit().putString("b4s3d4t0s", value).apply()
            databaseName = value
        }

        @JvmStatic
        fun getDatabaseName(context: Context): String? {
            // After the first read, the cached name is returned without touching storage; only
            // setDatabaseName changes it afterwards.
            val name = databaseName
            if (name == null) {
                // When nothing is stored, the default "MiNegocio2.db" is used, so the result is
                // not null in practice, which the !! in getPrefsName and getBusinessPrefsName
                // relies on.
                val stored = context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                    .getString("b4s3d4t0s", "MiNegocio2.db")
                databaseName = stored
                return stored
            }
            return name
        }

        // One flag per character of the stored "1"/"0" string
        @JvmStatic
        fun getProfitConfig(context: Context): BooleanArray {
            // Read from "ganancia_config"; the default string has 14 characters, so it gives 14
            // flags with only the first set.
            val raw = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("ganancia_config", "10000000000000")
            // Splitting on an empty pattern gives one element per character, with no leading empty
            // element: "101" becomes ["1","0","1"], which maps to [true,false,true].
            val parts = Pattern.compile("").split(raw!!)
            val flags = BooleanArray(parts.size)
            for (i in parts.indices) {
                // Any character other than "1" gives false; a stored empty string splits to a
                // single empty element and so yields one false flag.
                flags[i] = parts[i] == "1"
            }
            return flags
        }

        /**
         * Formats the identity hash code in hex, so 255 becomes "ff"; two distinct objects can
         * still share a value.
         */
        fun hexAddress(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

        @JvmStatic
        fun isGridItems(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("cuadricula_items", false)

        @JvmStatic
        fun setGridItems(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("cuadricula_items", value).apply()

        /**
         * The default 1111 is returned until setInventorySort stores a value under
         * "ordenar_inventario".
         */
        @JvmStatic
        fun getInventorySort(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("ordenar_inventario", 1111)

        @JvmStatic
        fun setInventorySort(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("ordenar_inventario", value).apply()

        @JvmStatic
        fun getPrinterMac(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("printer_mac", null)

        /**
         * Writes the same "printer_mac" key that getPrinterMac reads.
         */
        @JvmStatic
        fun setPrinterAddress(context: Context, value: String?) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("printer_mac", value).apply()

        @JvmStatic
        fun getAccessPassword(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("password_acceso", null)

        /**
         * Reads storage only on the first call in the process; later calls return the cached mode.
         */
        @JvmStatic
        fun getUserMode(context: Context): Int {
            var mode = cachedUserMode
            if (mode == null) {
                // Falls back to AppConfig.ADMINISTRADOR_MODO when "user_modo" has never been
                // written.
                mode = context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("user_modo", AppConfig.ADMINISTRADOR_MODO)
                cachedUserMode = mode
            }
            return mode
        }

        @JvmStatic
        fun getScannerType(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("tipo_scanner", AppConfig.DEFAULT_SCANNER_TIPO)

        @JvmStatic
        fun getTransactionInterface(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("interfaz_transaccion", AppConfig.INTERFAZ_TRANSACCION_SELECT)

        @JvmStatic
        fun setTransactionInterface(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("interfaz_transaccion", value).apply()

        /**
         * Unlike most getters here, this reads the default preferences file from
         * PreferenceManager, not "config".
         */
        @JvmStatic
        fun isDiscountBlocked(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bloquearDescuento", false)

        @JvmStatic
        fun isPaymentBreakdown(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("desglose_pagos", true)

        @JvmStatic
        fun getImageItemSize(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("imagen_item_size", 300)

        @JvmStatic
        fun getSystemCode(context: Context): Int {
            // When "system_vr64" is missing, the default has the form "NN;11001;NN", where each NN
            // is from randomSeedText and the middle part is 25 written in binary.
            val raw = context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                .getString("system_vr64", MiscUtils.concatFiveString(randomSeedText(), ";", Integer.toBinaryString(25), ";", randomSeedText()))
            return try {
                // Takes the middle field as base 2, so "42;11001;67" gives 25; a string with no
                // ";" or with a non-binary middle field is caught and gives 0.
                Integer.parseInt(raw!!.split(";")[1], 2)
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun checkSystemUpdate(context: Context): Boolean {
            // Looks at the older "system_64x" file first; this branch runs only when its
            // "system_app_64x" differs from the default 386599.
            if (context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                    .getLong("system_app_64x", 386599L) != 386599L) {
                Log.d("traza", "system64old update")
                // Checks whether the stored long equals "cache_temp" times 751, using 751 as
                // cache_temp when that key is missing.
                if (context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .getLong("system_app_64x", 386599L) ==
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .getInt("cache_temp", 751) * 751L
                ) {
                    // On a match, writes fresh values into "system_64x_armv" with 751 as the base,
                    // then resets both keys in the old file to their defaults, so this branch
                    // cannot fire again for the same data.
                    saveSystemAppValues(context, 751)
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putLong("system_app_64x", 386599).apply()
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putInt("cache_temp", 751).apply()
                    Log.d("traza", "system64old update true")
                    return true
                } else {
                    // On a mismatch, the old keys are reset to their defaults as well, so both
                    // outcomes leave the "system_64x" file in the state that skips this branch
                    // next time.
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putLong("system_app_64x", 386599).apply()
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putInt("cache_temp", 751).apply()
                }
            }
            // The result depends only on "system_64x_armv": it is true when "system_app_64x"
            // equals cache_temp × 751. With the file empty, 386599 is compared with 751 × 751 =
            // 564001, which gives false. After saveSystemAppValues(context, 751) with cache_temp
            // 42, the stored 31542 equals 42 × 751, which gives true.
            return context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE)
                .getLong("system_app_64x", 386599L) ==
                context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE)
                    .getInt("cache_temp", 751) * 751L
        }

        @JvmStatic
        fun isTaxActive(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("impuesto_active", false)

        @JvmStatic
        fun setTaxEnabled(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("impuesto_active", value).apply()

        /**
         * Reads from the business file named by getBusinessPrefsName, so each database has its own
         * business info.
         */
        @JvmStatic
        fun getBusinessInfo(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("info", "")

        /**
         * The default database maps to the "info_negocio" file; any other database name is used
         * directly as the preferences file name.
         */
        @JvmStatic
        fun getBusinessPrefsName(context: Context): String {
            val name = getDatabaseName(context)!!
            return if (name == "MiNegocio2.db") "info_negocio" else name
        }

        @JvmStatic
        fun getBuffer64Sum(context: Context): Int? {
            val raw = context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                .getString("type_buffer_64_32", null)
            // Sums the character codes of the stored string, so "ab" gives 97 + 98 = 195; a
            // missing or empty value gives null instead of 0.
            return if (raw == null || raw.isEmpty()) null else raw.chars().sum()
        }

        @JvmStatic
        fun getNotificationMode(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("recibir_notificacion", 0)

        @JvmStatic
        fun setNotificationMode(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("recibir_notificacion", value).apply()

        /**
         * Returns 0 when no default payment form is stored for the current database.
         */
        @JvmStatic
        fun getDefaultPaymentForm(context: Context): Long =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getLong("forma_pago_default", 0)

        @JvmStatic
        fun setDefaultPaymentForm(context: Context, value: Long) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putLong("forma_pago_default", value).apply()

        /**
         * Each database keeps its own currency, with "$" used until one is stored.
         */
        @JvmStatic
        fun getCurrency(context: Context): String? =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getString("moneda", "$")

        @JvmStatic
        fun setCurrency(context: Context, value: String?) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putString("moneda", value).apply()

        @JvmStatic
        fun getLastBackup(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("last_backup", null)

        @JvmStatic
        fun setLastBackup(context: Context, value: String?) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("last_backup", value).apply()

        @JvmStatic
        fun getComprobanteFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("comprobante_formato", 100)

        @JvmStatic
        fun setComprobanteFormat(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("comprobante_formato", value).apply()

        @JvmStatic
        fun isBackupReminder(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recordatorio_backup", false)

        @JvmStatic
        fun isShowUnitKey(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_clave_unidad", true)

        fun resolveAttributeOr(context: Context, attr: Int, fallback: Int): Int {
            val tv = TypedValue()
            context.theme.resolveAttribute(attr, tv, true)
            return if (tv.resourceId != 0) attr else fallback
        }

        @JvmStatic
        fun setSellerInfo(context: Context, value: String?) =
            context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).edit().putString("info_vendedor", value).apply()

        /**
         * Always reads the fixed "info_negocio" file, not getBusinessPrefsName, so it reads the
         * default database's value even when another database is active.
         */
        @JvmStatic
        fun getBusinessSellerName(context: Context): String? =
            context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).getString("negocio_vendedor", "")

        /**
         * Returns null when nothing is stored; the returned set is the one SharedPreferences
         * holds, so callers should copy it before changing it.
         */
        @JvmStatic
        fun getPendingNotifications(context: Context): Set<String>? =
            context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).getStringSet("pendientes", null)

        @JvmStatic
        fun isUsingAvgCost(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usaCostoPromedio", true)

        @JvmStatic
        fun isContinuousScanner(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("scannerContinuo", true)

        /**
         * Writes only false; no method here sets "checkExistenciaVenta" back to true.
         */
        @JvmStatic
        fun disableStockCheckOnSale(context: Context) =
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("checkExistenciaVenta", false).apply()

        @JvmStatic
        fun isShowScheduledPayments(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_pagos_programados", true)

        @JvmStatic
        fun getPhone(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("telefono", "")

        @JvmStatic
        fun isShowStatus(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_status", true)

        @JvmStatic
        fun getCustomQr(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("custom_qr", "")

        @JvmStatic
        fun isExternalScanner(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usaScannerExterno", false)

        /**
         * Same mapping as getBusinessPrefsName, except that the default database maps to "config",
         * so settings of the default database share the "config" file with the global ones.
         */
        @JvmStatic
        fun getPrefsName(context: Context): String {
            val name = getDatabaseName(context)!!
            return if (name == "MiNegocio2.db") "config" else name
        }

        @JvmStatic
        fun isEditTransactionDate(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("editarFechaTransaccion", true)

        /**
         * Without a theme, attributes come straight from the resources with no theme or style
         * resolution; with a theme, no default style attribute or resource is applied (both 0).
         */
        fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
            return if (theme == null) res.obtainAttributes(set, attrs) else theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        // MurmurHash3 mixing step
        fun mixHash(x: Int): Int {
            // The multiplications overflow and wrap within Int, which the mixing depends on; no
            // final-mix step is applied here.
            var h = x * -862048943
            h = Integer.rotateLeft(h, 15)
            h *= 461845907
            return h
        }

        /**
         * Treats each long as a 2D float vector and returns their dot product: if a packs (1, 2)
         * and b packs (3, 4), the result is 1·3 + 2·4 = 11.
         */
        fun probablyCompareNumbers(a: Long, b: Long): Float {
            return unpackFloat1(a) * unpackFloat1(b) + unpackFloat2(a) * unpackFloat2(b)
        }

        @JvmStatic
        fun saveSystemVr64(context: Context, value: Int) {
            // Stores the value in binary in the middle field between two random numbers, which is
            // the layout getSystemCode parses back.
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64", MiscUtils.concatFiveString(randomSeedText(), ";", Integer.toBinaryString(value), ";", randomSeedText())).apply()
            // The "_x2" and "_x3" entries get only random numbers in the same three-field layout
            // and are not read by any method here.
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64_x2", MiscUtils.concatFiveString(randomSeedText(), ";", randomSeedText(), ";", randomSeedText())).apply()
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64_x3", MiscUtils.concatFiveString(randomSeedText(), ";", randomSeedText(), ";", randomSeedText())).apply()
        }

        // Packed vectors keep x in the high 32 bits and y in the low 32 bits
        fun unpackFloat1(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun setUserMode(context: Context, value: Int) {
            // Updates the cache right after the write, so getUserMode returns the new value at
            // once even before apply has reached disk.
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("user_modo", value).apply()
            cachedUserMode = value
        }

        @JvmStatic
        fun getFinalText(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("texto_final", "")

        @JvmStatic
        fun getDriveDomain(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dominio_drive", null)

        @JvmStatic
        fun getBackupUrl(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_backup", null)

        @JvmStatic
        fun getBrochureUrl(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_folleto", null)

        /**
         * Writes the same business-file key, "custom_qr", that getCustomQr reads.
         */
        @JvmStatic
        fun setCustomQr(context: Context, value: String?) =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).edit().putString("custom_qr", value).apply()

        /**
         * Returns 0 until setAppId has stored an id for the current database.
         */
        @JvmStatic
        fun getAppId(context: Context): Long =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getLong("app_id", 0)

        @JvmStatic
        fun isShowFolio(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_folio", true)

        @JvmStatic
        fun isUsingQrReceipt(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("using_recibo_qr", true)

        @JvmStatic
        fun setBusinessName(context: Context, value: String?) =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).edit().putString("negocio", value).apply()

        /**
         * Stores the given set under "pendientes"; passing null removes the key, after which
         * getPendingNotifications returns null.
         */
        @JvmStatic
        fun setPendingNotifications(context: Context, value: Set<String>?) =
            context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).edit().putStringSet("pendientes", value).apply()

        @JvmStatic
        fun getSellerInfo(context: Context): String? =
            context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).getString("info_vendedor", null)

        @JvmStatic
        fun getEmail(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("correo", "")

        /**
         * Masks away the high 32 bits and reinterprets the low 32 as a float; a packed value whose
         * low half is 0x3F800000 gives 1.0f.
         */
        fun unpackFloat2(value: Long): Float = Float.fromBits((value and 0xFFFFFFFFL).toInt())

        // Below API 29 the hidden method may be missing; stop trying after the first failure
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            // From API 29 onward the public method exists, so it is called directly and the flag
            // is neither read nor changed.
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(suppress)
                return
            }
            if (groupApiAvailable) {
                try {
                    // On older releases the call can fail at run time with NoSuchMethodError,
                    // which is caught here rather than thrown to the caller.
                    group.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    groupApiAvailable = false
                }
            }
        }

        @JvmStatic
        fun getContact(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("contacto", "")

        @JvmStatic
        fun setLastReminderBackup(context: Context, value: String?) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("last_recordatorio_backup", value).apply()

        @JvmStatic
        fun isUsingClientInfo(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("using_info_cliente", true)

        /**
         * Splits a 0..1 fraction into two weights, and only one of them is non-zero: 0.25 gives
         * [0.5, 0], 0.75 gives [0, 0.5], and 0.5 gives [0, 0]. The array needs at least two slots.
         */
        fun computeHalfStops(fraction: Float, stops: FloatArray) {
            if (fraction <= 0.5f) {
                stops[0] = (1.0f - fraction * 2.0f)
                stops[1] = 0.0f
            } else {
                stops[0] = 0.0f
                stops[1] = (fraction * 2.0f - 1.0f)
            }
        }

        fun randomSeedText(): String {
            // Math.random() is in [0, 1), so r is in [11, 91) and the truncated result is one of
            // the two-digit numbers 11 to 90.
            val r = 11.0 + Math.random() * 80.0
            return r.toInt().toString()
        }

        @JvmStatic
        fun setReceiptsConfirm(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("recibos_confirm", value).apply()

        @JvmStatic
        fun getBusinessName(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("negocio", "")

        @JvmStatic
        fun getSellerTemp(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("vendedor_temp", 0)

        @JvmStatic
        fun saveSystemAppValues(context: Context, value: Long) {
            // nextInt(91) + 10 gives a value from 10 to 100.
            val tempInt = Random().nextInt(101 - 10) + 10
            // commit writes synchronously, so the read on the next line returns this new
            // cache_temp and not an older one.
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putInt("cache_temp", tempInt).commit()
            val cached = context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).getInt("cache_temp", 751)
            // The stored product is what checkSystemUpdate later compares with cache_temp × 751;
            // the two match only when value is 751.
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x", value * cached).apply()
            // The "64x2" and "64x3" keys hold value times or plus a fresh random number in
            // 10..100, and no method here reads them back.
            val second = (Random().nextInt(101 - 10) + 10) * value
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x2", second).apply()
            val third = value + (Random().nextInt(101 - 10) + 10)
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x3", third).apply()
        }

        // The same dialog as MasivaEliminacionModal, which holds it
        @JvmStatic
        fun showMassSelectionDialog(context: Context, type: Int, listener: EliminacionMasivaListener) =
            MasivaEliminacionModal().show(context, type, listener)

        /**
         * Used as a precondition check; for example ("count", -1) throws "count (-1) must be >=
         * 0", while zero passes.
         */
        fun checkNonNegative(name: String, value: Long) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * Throws when the caller reports that rounding changed the value; a true condition returns
         * without effect.
         */
        fun checkRoundingUnnecessary(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun delayOrSuspend(delay: Delay, timeMillis: Long) {
            // Zero or negative times return at once without suspending; otherwise the coroutine
            // suspends until the Delay resumes it, and it can be cancelled while waiting.
            if (timeMillis > 0L) {
                suspendCancellableCoroutine<Unit> { cont -> delay.scheduleResumeAfterDelay(timeMillis, cont) }
            }
        }

        /**
         * Returns a fixed string, not the version from the installed package.
         */
        @JvmStatic
        fun getVersionName(): String = "1.71"

        /**
         * Checks only the Android resource namespace; the same attribute name with no namespace or
         * another prefix does not count.
         */
        fun hasAndroidAttribute(parser: XmlPullParser, name: String): Boolean =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null

        @JvmStatic
        fun startBarcodeScan(context: Context, result: BarcodeResult) {
            BarcodeGoManager.launch(context, result)
        }

        /**
         * Writes the package's lastUpdateTime as an 8-byte big-endian long and replaces any
         * earlier file content.
         */
        fun saveLastUpdateTime(info: PackageInfo, dir: File) {
            val file = File(dir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                // use closes the stream even when writeLong throws; an IOException from opening or
                // writing is swallowed, so a failure leaves no file or a partial one, and nothing
                // tells the caller.
                DataOutputStream(FileOutputStream(file)).use { it.writeLong(info.lastUpdateTime) }
            } catch (e: IOException) {
                return
            }
        }

        // The same settings under the names other callers use for them
        @JvmStatic fun getAccountType(context: Context): Int = getUserMode(context)
        /**
         * Every alias in this block forwards with the same arguments and adds no caching or checks
         * of its own, so changing a main accessor changes all of its aliases.
         */
        @JvmStatic fun getModoEmpresa(context: Context): Int = getUserMode(context)
        @JvmStatic fun getSalesMode(context: Context): Int = getUserMode(context)
        @JvmStatic fun getTicketMode(context: Context): Int = getUserMode(context)
        @JvmStatic fun getTipoVenta(context: Context): Int = getUserMode(context)
        @JvmStatic fun getUserModeCached(context: Context): Int = getUserMode(context)
        @JvmStatic fun getUserType(context: Context): Int = getUserMode(context)
        /**
         * Returns the same cached name, so it has the same caching rules as getDatabaseName.
         */
        @JvmStatic fun getActiveDatabase(context: Context): String? = getDatabaseName(context)
        @JvmStatic fun getPreferencesName(context: Context): String = getBusinessPrefsName(context)
        @JvmStatic fun getNombreNegocio(context: Context): String? = getBusinessName(context)
        @JvmStatic fun getDialogTitle(context: Context): String? = getBusinessName(context)
        @JvmStatic fun setStoredCode(context: Context, value: String?) = setBusinessName(context, value)
        @JvmStatic fun getSellerName(context: Context): String? = getBusinessSellerName(context)
        @JvmStatic fun getAddress(context: Context): String? = getContact(context)
        @JvmStatic fun getDireccion(context: Context): String? = getContact(context)
        @JvmStatic fun getBusinessPhone(context: Context): String? = getPhone(context)
        @JvmStatic fun getTelefono(context: Context): String? = getPhone(context)
        @JvmStatic fun getCorreo(context: Context): String? = getEmail(context)
        @JvmStatic fun getFooterText(context: Context): String? = getFinalText(context)
        /**
         * Returns the stored "url_folleto" value, with null when unset.
         */
        @JvmStatic fun getCarpetaExport(context: Context): String? = getBrochureUrl(context)
        @JvmStatic fun getMoneda(context: Context): String? = getCurrency(context)
        @JvmStatic fun getMonedaSymbol(context: Context): String? = getCurrency(context)
        @JvmStatic fun getCurrencySymbol(context: Context): String? = getCurrency(context)
        @JvmStatic fun getCurrencyCode(context: Context): String? = getCurrency(context)
        /**
         * These three aliases return the per-database "moneda" string, "$" by default, like
         * getCurrency.
         */
        @JvmStatic fun getCompanyKey(context: Context): String? = getCurrency(context)
        @JvmStatic fun getStoreCode(context: Context): String? = getCurrency(context)
        @JvmStatic fun getSucursalId(context: Context): String? = getCurrency(context)
        @JvmStatic fun setCurrencySymbol(context: Context, value: String?) = setCurrency(context, value)
        @JvmStatic fun setSimboloMoneda(context: Context, value: String?) = setCurrency(context, value)
        @JvmStatic fun getCurrencyFormat(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getCurrencySettings(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getDecimalConfig(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getDecimalFormat(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getDecimalPlaces(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getFormatPreference(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getNumberFormat(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun getNumberFormatConfig(context: Context): Int = getNumericFormat(context)
        @JvmStatic fun setFormatoNumerico(context: Context, value: Int) = setNumericFormat(context, value)
        @JvmStatic fun getDocumentFormat(context: Context): Int = getComprobanteFormat(context)
        @JvmStatic fun getSuccessConfig(context: Context): Int = getComprobanteFormat(context)
        /**
         * Returns the "comprobante_formato" integer, 100 by default.
         */
        @JvmStatic fun getThemeColor(context: Context): Int = getComprobanteFormat(context)
        @JvmStatic fun getTipoAccion(context: Context): Int = getComprobanteFormat(context)
        @JvmStatic fun getPrintDriver(context: Context): Int = getPrintFormat(context)
        @JvmStatic fun getPrinterAddress(context: Context): String? = getPrinterMac(context)
        @JvmStatic fun getDefaultPaymentMethodId(context: Context): Long = getDefaultPaymentForm(context)
        @JvmStatic fun setDefaultPaymentMethodId(context: Context, value: Long) = setDefaultPaymentForm(context, value)
        @JvmStatic fun getInterfaz(context: Context): Int = getTransactionInterface(context)
        @JvmStatic fun setInterfaz(context: Context, value: Int) = setTransactionInterface(context, value)
        @JvmStatic fun getLectorInterfaz(context: Context): Int = getScannerType(context)
        /**
         * Returns the "tipo_scanner" integer from getScannerType.
         */
        @JvmStatic fun getPinMode(context: Context): Int = getScannerType(context)
        @JvmStatic fun getScanMode(context: Context): Int = getScannerType(context)
        @JvmStatic fun getScanType(context: Context): Int = getScannerType(context)
        @JvmStatic fun getScannerMode(context: Context): Int = getScannerType(context)
        /**
         * Reads "scannerContinuo" from the default preferences, which is true when unset.
         */
        @JvmStatic fun isCameraEnabled(context: Context): Boolean = isContinuousScanner(context)
        /**
         * These six aliases all return the "usaScannerExterno" flag, which is false when unset.
         */
        @JvmStatic fun isManualMode(context: Context): Boolean = isExternalScanner(context)
        @JvmStatic fun isPinEnabled(context: Context): Boolean = isExternalScanner(context)
        @JvmStatic fun isScanDelayEnabled(context: Context): Boolean = isExternalScanner(context)
        @JvmStatic fun isScannerEnabled(context: Context): Boolean = isExternalScanner(context)
        @JvmStatic fun isSpecialMode(context: Context): Boolean = isExternalScanner(context)
        @JvmStatic fun useBuiltInScanner(context: Context): Boolean = isExternalScanner(context)
        /**
         * These four aliases start the same barcode scan through BarcodeGoManager.launch.
         */
        @JvmStatic fun launchExternalScanner(context: Context, result: BarcodeResult) = startBarcodeScan(context, result)
        @JvmStatic fun requestPin(context: Context, result: BarcodeResult) = startBarcodeScan(context, result)
        @JvmStatic fun runOnActivity(context: Context, result: BarcodeResult) = startBarcodeScan(context, result)
        @JvmStatic fun showScannerOptions(context: Context, result: BarcodeResult) = startBarcodeScan(context, result)
        @JvmStatic fun getImageMaxSize(context: Context): Int = getImageItemSize(context)
        @JvmStatic fun getNotificationPermission(context: Context): Int = getNotificationMode(context)
        @JvmStatic fun getNotificationPermissionFlag(context: Context): Int = getNotificationMode(context)
        @JvmStatic fun getNotificationPermissionState(context: Context): Int = getNotificationMode(context)
        @JvmStatic fun setNotificationPermission(context: Context, value: Int) = setNotificationMode(context, value)
        @JvmStatic fun setNotificationPermissionState(context: Context, value: Int) = setNotificationMode(context, value)
        @JvmStatic fun getProfitFlags(context: Context): BooleanArray = getProfitConfig(context)
        @JvmStatic fun getSystemVr64(context: Context): Int = getSystemCode(context)
        /**
         * This getter is not read-only: through checkSystemUpdate it can rewrite keys in both
         * "system_64x" and "system_64x_armv" on the first call after old data is found.
         */
        @JvmStatic fun isPremium(context: Context): Boolean = checkSystemUpdate(context)
        /**
         * Both return the "bloquearDescuento" flag from the default preferences.
         */
        @JvmStatic fun hasPermission(context: Context): Boolean = isDiscountBlocked(context)
        @JvmStatic fun isVentasMode(context: Context): Boolean = isDiscountBlocked(context)
        @JvmStatic fun isAltPriceEnabled(context: Context): Boolean = isUsingAvgCost(context)
        @JvmStatic fun isDateTimeEnabled(context: Context): Boolean = isEditTransactionDate(context)
        /**
         * Returns "editarFechaTransaccion", which is true when unset; it does not inspect the
         * device.
         */
        @JvmStatic fun isTablet(context: Context): Boolean = isEditTransactionDate(context)
        @JvmStatic fun isClientDetailsEnabled(context: Context): Boolean = isUsingClientInfo(context)
        @JvmStatic fun isFolioEnabled(context: Context): Boolean = isShowFolio(context)
        /**
         * Both return "show_clave_unidad", which is true when unset.
         */
        @JvmStatic fun isFullItemLayout(context: Context): Boolean = isShowUnitKey(context)
        @JvmStatic fun isKeyUnitViewEnabled(context: Context): Boolean = isShowUnitKey(context)
        @JvmStatic fun isPaymentDetailEnabled(context: Context): Boolean = isPaymentBreakdown(context)
        @JvmStatic fun isSaleQrEnabled(context: Context): Boolean = isUsingQrReceipt(context)
        @JvmStatic fun isScheduledPaymentsEnabled(context: Context): Boolean = isShowScheduledPayments(context)
        @JvmStatic fun isStatusEnabled(context: Context): Boolean = isShowStatus(context)
        @JvmStatic fun setTaxActive(context: Context, value: Boolean) = setTaxEnabled(context, value)
        /**
         * Sets "checkExistenciaVenta" to false in the default preferences, with no way back from
         * this class.
         */
        @JvmStatic fun saveSkipConfirm(context: Context) = disableStockCheckOnSale(context)
        @JvmStatic fun setLastBackupDate(context: Context, value: String?) = setLastBackup(context, value)
        /**
         * Writes "last_recordatorio_backup", a different key from the "last_backup" key used by
         * setLastBackupDate.
         */
        @JvmStatic fun setLastBackupCheck(context: Context, value: String?) = setLastReminderBackup(context, value)
        /**
         * Each call builds a new MasivaEliminacionModal, so no dialog state carries over between
         * calls.
         */
        @JvmStatic fun showMassDelete(context: Context, type: Int, listener: EliminacionMasivaListener) = showMassSelectionDialog(context, type, listener)

        /**
         * Cleared together with the rest of the business info when the default database is deleted.
         */
        @JvmStatic
        fun setStoredValue(context: Context, value: String?) =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).edit().putString("texto_final", value).apply()
    }


}
