package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Shader
import android.os.Build
import android.os.Trace
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback

import com.seldatia.minegocioplus.R
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal.EliminacionMasivaListener
import com.seldatia.minegocioplus.modelo.CategoriaManufactura
import com.seldatia.minegocioplus.modelo.CategoriaProducto
import com.seldatia.minegocioplus.modelo.Producto
import com.seldatia.minegocioplus.modelo.Servicio
import com.seldatia.minegocioplus.util.BarcodeGoManager.BarcodeResult
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.measurement.zzvy
import com.google.android.gms.internal.measurement.zzws

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Random
import java.util.concurrent.Executor
import java.util.regex.Pattern

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

import org.xmlpull.v1.XmlPullParser

abstract class SettingsStore : zzagn {
    companion object {
        // Cached name of the active database file
        var databaseName: String? = null

        var groupApiAvailable = true

        const val STATE_NONE = 0

        const val FLAGS_NONE = 0

        var cachedUserMode: Int? = null

        val THEMES = intArrayOf(
            R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4, R.style.AppTheme5,
            R.style.AppTheme6
        )

        val INDEXED_ACTION = IndexedAction(6)

        val INDEXED_FUNCTION = IndexedFunction(14)

        val MIGRATION_1_2 = VersionMigration(1, 2, 0)

        val MIGRATION_3_4 = VersionMigration(3, 4, 1)

        val MIGRATION_4_5 = VersionMigration(4, 5, 2)

        val MIGRATION_6_7 = VersionMigration(6, 7, 3)

        val MIGRATION_7_8 = VersionMigration(7, 8, 4)

        val MIGRATION_8_9 = VersionMigration(8, 9, 5)

        val MIGRATION_11_12 = VersionMigration(11, 12, 6)

        @JvmStatic
        fun getReceiptFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("format_recibo", 100)

        @JvmStatic
        fun setReceiptFormat(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("format_recibo", value).apply()

        @JvmStatic
        fun getNumericFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_numerico", 1)

        @JvmStatic
        fun setNumericFormat(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("formato_numerico", value).apply()

        @JvmStatic
        fun getPrintFormat(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("formato_print", 100)

        @JvmStatic
        fun setAppId(context: Context, value: Long) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putLong("app_id", value).apply()

        @JvmStatic
        fun setDatabaseName(context: Context, value: String?) {
            // apply() writes to disk in the background. The cache is set here too, so getters that
            // go through getDatabaseName see the new name at once.
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit().putString("b4s3d4t0s", value).apply()
            databaseName = value
        }

        /**
         * The first read caches the stored name, or the default "MiNegocio2.db". Only
         * setDatabaseName changes the cache after that.
         */
        @JvmStatic
        fun getDatabaseName(context: Context): String? {
            val name = databaseName
            if (name == null) {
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
            // The returned array is as long as the stored string, so callers must not assume a
            // fixed count. The default has 14 characters and gives 14 flags with only index 0
            // true.
            val raw = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("ganancia_config", "10000000000000")
            val parts = Pattern.compile("").split(raw!!)
            val flags = BooleanArray(parts.size)
            for (i in parts.indices) {
                flags[i] = parts[i] == "1"
            }
            return flags
        }

        /**
         * Uses the identity hash, so an overridden hashCode is ignored. Two live objects can still
         * print the same value.
         */
        fun hexAddress(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

        @JvmStatic
        fun isGridItems(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("cuadricula_items", false)

        @JvmStatic
        fun setGridItems(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("cuadricula_items", value).apply()

        @JvmStatic
        fun getInventorySort(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("ordenar_inventario", 1111)

        @JvmStatic
        fun setInventorySort(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("ordenar_inventario", value).apply()

        @JvmStatic
        fun getPrinterMac(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("printer_mac", null)

        fun setPrinterMac(context: Context, value: String?) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("printer_mac", value).apply()

        @JvmStatic
        fun getAccessPassword(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("password_acceso", null)

        /**
         * The cached value is refreshed only by setUserMode. A write to "user_modo" made any other
         * way is not seen until the process restarts.
         */
        fun getUserMode(context: Context): Int {
            var mode = cachedUserMode
            if (mode == null) {
                mode = context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("user_modo", 100)
                cachedUserMode = mode
            }
            return mode
        }

        @JvmStatic
        fun getScannerType(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("tipo_scanner", 1000)

        @JvmStatic
        fun getTransactionInterface(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("interfaz_transaccion", 1000)

        @JvmStatic
        fun setTransactionInterface(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("interfaz_transaccion", value).apply()

        @JvmStatic
        fun isDiscountBlocked(context: Context): Boolean =
            PreferencesProvider.get(context).getBoolean("bloquearDescuento", false)

        @JvmStatic
        fun isPaymentBreakdown(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("desglose_pagos", true)

        @JvmStatic
        fun getImageItemSize(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("imagen_item_size", 300)

        /**
         * With nothing stored, the default middle field is the binary text of 25, so this returns
         * 25. A stored value without two ';'-separated fields, or a middle field that is not
         * binary, returns 0 instead of throwing.
         */
        @JvmStatic
        fun getSystemCode(context: Context): Int {
            val raw = context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                .getString("system_vr64", MiscUtils.concatFiveString(randomSeedText(), ";", Integer.toBinaryString(25), ";", randomSeedText()))
            return try {
                Integer.parseInt(raw!!.split(";")[1], 2)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Runs in two stages. The legacy "system_64x" file is checked only when its value differs
         * from 386599. It is then reset to the defaults whether or not it matched.
         */
        @JvmStatic
        fun checkSystemUpdate(context: Context): Boolean {
            if (context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                    .getLong("system_app_64x", 386599L) != 386599L) {
                Log.d("traza", "system64old update")
                // A match means the legacy long equals the legacy cache_temp times 751. The values
                // are then moved to "system_64x_armv" and true is returned at once, without
                // reaching the final check.
                if (context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .getLong("system_app_64x", 386599L) ==
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .getInt("cache_temp", 751) * 751L
                ) {
                    saveSystemAppValues(context, 751)
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putLong("system_app_64x", 386599).apply()
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putInt("cache_temp", 751).apply()
                    Log.d("traza", "system64old update true")
                    return true
                } else {
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putLong("system_app_64x", 386599).apply()
                    context.getSharedPreferences("system_64x", Context.MODE_PRIVATE)
                        .edit().putInt("cache_temp", 751).apply()
                }
            }
            // The final check needs the long to equal cache_temp * 751 in "system_64x_armv". With
            // both keys unset this compares 386599 to 564001 (751 * 751), so it is false.
            return context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE)
                .getLong("system_app_64x", 386599L) ==
                context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE)
                    .getInt("cache_temp", 751) * 751L
        }

        fun isTaxEnabled(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("impuesto_active", false)

        @JvmStatic
        fun setTaxEnabled(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("impuesto_active", value).apply()

        @JvmStatic
        fun getBusinessInfo(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("info", "")

        /**
         * The default database keeps business data in "info_negocio". Any other database uses its
         * own file name, so each database has separate business info.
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
            // Adds up the UTF-16 code units. For example "ab" gives 97 + 98 = 195. A missing or
            // empty value gives null rather than 0.
            return if (raw == null || raw.isEmpty()) null else raw.chars().sum()
        }

        @JvmStatic
        fun getNotificationMode(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("recibir_notificacion", 0)

        @JvmStatic
        fun setNotificationMode(context: Context, value: Int) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("recibir_notificacion", value).apply()

        @JvmStatic
        fun getDefaultPaymentForm(context: Context): Long =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getLong("forma_pago_default", 0)

        @JvmStatic
        fun setDefaultPaymentForm(context: Context, value: Long) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putLong("forma_pago_default", value).apply()

        @JvmStatic
        fun getCurrency(context: Context): String? =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getString("moneda", "$")

        @JvmStatic
        fun setCurrency(context: Context, value: String?) =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).edit().putString("moneda", value).apply()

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

        fun isBackupReminder(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recordatorio_backup", false)

        @JvmStatic
        fun isShowUnitKey(context: Context): Boolean =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("show_clave_unidad", true)

        /**
         * Returns the attribute id itself, not the resolved resource, when the theme maps it to a
         * resource. Otherwise it returns the fallback.
         */
        fun resolveAttributeOr(context: Context, attr: Int, fallback: Int): Int {
            val tv = TypedValue()
            context.theme.resolveAttribute(attr, tv, true)
            return if (tv.resourceId != 0) attr else fallback
        }

        @JvmStatic
        fun setSellerInfo(context: Context, value: String?) =
            context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).edit().putString("info_vendedor", value).apply()

        fun getSellerBusinessName(context: Context): String? =
            context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).getString("negocio_vendedor", "")

        /**
         * SharedPreferences requires that the returned set is not modified. Copy it before editing
         * and store the copy through setPendingNotifications.
         */
        @JvmStatic
        fun getPendingNotifications(context: Context): Set<String>? =
            context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).getStringSet("pendientes", null)

        @JvmStatic
        fun isUsingAvgCost(context: Context): Boolean =
            PreferencesProvider.get(context).getBoolean("usaCostoPromedio", true)

        @JvmStatic
        fun isContinuousScanner(context: Context): Boolean =
            PreferencesProvider.get(context).getBoolean("scannerContinuo", true)

        @JvmStatic
        fun disableStockCheckOnSale(context: Context) =
            PreferencesProvider.get(context).edit().putBoolean("checkExistenciaVenta", false).apply()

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
            PreferencesProvider.get(context).getBoolean("usaScannerExterno", false)

        /**
         * The default database uses the shared "config" file. Other databases use their own name,
         * so app id, currency and payment form are kept per database.
         */
        @JvmStatic
        fun getPrefsName(context: Context): String {
            val name = getDatabaseName(context)!!
            return if (name == "MiNegocio2.db") "config" else name
        }

        fun loadComplexColor(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, attr: Int): ComplexColor {
            val hasName = parser.getAttributeValue("http://schemas.android.com/apk/res/android", name)
            if (hasName != null) {
                val value = TypedValue()
                a.getValue(attr, value)
                val type = value.type
                // TypedValue types 28 to 31 are the inline color-int formats, so the color is
                // taken directly without inflating a resource.
                if (type >= 28 && type <= 31) {
                    return ComplexColor(null as Shader?, null as ColorStateList?, value.data)
                }
                val resources = a.resources
                val id = a.getResourceId(attr, 0)
                try {
                    // Used for resource colors such as state lists or gradients. If inflation
                    // fails or returns null, the color-0 result at the end is used.
                    val complex = ComplexColor.inflate(resources, id, theme)
                    if (complex != null) return complex
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                }
            }
            // Also returned when the attribute is absent from the XML, so callers get color 0 and
            // not null.
            return ComplexColor(null as Shader?, null as ColorStateList?, 0)
        }

        @JvmStatic
        fun isEditTransactionDate(context: Context): Boolean =
            PreferencesProvider.get(context).getBoolean("editarFechaTransaccion", true)

        fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
            // Without a theme, theme attributes in the set stay unresolved.
            return if (theme == null) res.obtainAttributes(set, attrs) else theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        // MurmurHash3 mixing step
        fun mixHash(x: Int): Int {
            var h = x * -862048943
            h = Integer.rotateLeft(h, 15)
            h *= 461845907
            return h
        }

        // Byte arrays are copied so callers cannot change the stored value
        fun getPreferenceValue(prefs: PreferenceMap, key: PreferenceKey, default: Serializable): Any {
            var value = prefs.map.get(key)
            if (value is ByteArray) {
                value = value.copyOf()
            }
            return value ?: default
        }

        fun probablyCompareNumbers(a: Long, b: Long): Float {
            // Returns the dot product x1*x2 + y1*y2. For example (1,2) and (3,4) give 3 + 8 = 11.
            return unpackFloat1(a) * unpackFloat1(b) + unpackFloat2(a) * unpackFloat2(b)
        }

        @JvmStatic
        fun saveSystemVr64(context: Context, value: Int) {
            // Only the middle field of "system_vr64" carries the value, as binary text. The outer
            // fields and the two extra keys get random numbers from randomSeedText.
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64", MiscUtils.concatFiveString(randomSeedText(), ";", Integer.toBinaryString(value), ";", randomSeedText())).apply()
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64_x2", MiscUtils.concatFiveString(randomSeedText(), ";", randomSeedText(), ";", randomSeedText())).apply()
            context.getSharedPreferences("system_64x", Context.MODE_PRIVATE).edit()
                .putString("system_vr64_x3", MiscUtils.concatFiveString(randomSeedText(), ";", randomSeedText(), ";", randomSeedText())).apply()
        }

        // Packed vectors keep x in the high 32 bits and y in the low 32 bits
        fun unpackFloat1(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun setUserMode(context: Context, value: Int) {
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("user_modo", value).apply()
            // Keeps the getUserMode cache in step with the stored value.
            cachedUserMode = value
        }

        @JvmStatic
        fun getFinalText(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("texto_final", "")

        fun subtractVectors(a: Long, b: Long): Long {
            return PackedVector.pack(unpackFloat1(a) - unpackFloat1(b), unpackFloat2(a) - unpackFloat2(b))
        }

        @JvmStatic
        fun getDriveDomain(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("dominio_drive", null)

        fun getBackupUrl(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_backup", null)

        @JvmStatic
        fun getBrochureUrl(context: Context): String? =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("url_folleto", null)

        @JvmStatic
        fun setCustomQr(context: Context, value: String?) =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).edit().putString("custom_qr", value).apply()

        /**
         * Divides by the length. For example (3,4) has length 5 and becomes (0.6, 0.8).
         */
        fun normalizeVector(v: Long): Long {
            val sx = unpackFloat1(v); val sy = unpackFloat2(v)
            val mag = Math.sqrt((sx * sx + sy * sy).toDouble()).toFloat()
            if (mag > 0.0f) {
                return divideVector(v, mag)
            }
            // A zero-length vector has no direction. The 0L return is reached only if this call
            // returns.
            MathUtils.throwIllegalArgumentWithMessage("Can't get the direction of a 0-length vector")
            return 0L
        }

        @JvmStatic
        fun getAppId(context: Context): Long =
            context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE).getLong("app_id", 0)

        fun addPacked(left: Long, right: Long): Long {
            val x = unpackFloat1(left) + unpackFloat1(right)
            val y = unpackFloat2(left) + unpackFloat2(right)
            return PackedVector.pack(x, y)
        }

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
         * Passing null removes the key.
         */
        @JvmStatic
        fun setPendingNotifications(context: Context, value: HashSet<String>?) =
            context.getSharedPreferences("notificaciones", Context.MODE_PRIVATE).edit().putStringSet("pendientes", value).apply()

        @JvmStatic
        fun getSellerInfo(context: Context): String? =
            context.getSharedPreferences("vendedor", Context.MODE_PRIVATE).getString("info_vendedor", null)

        @JvmStatic
        fun getEmail(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("correo", "")

        fun unpackFloat2(value: Long): Float = Float.fromBits((value and 0xFFFFFFFFL).toInt())

        // Below API 29 the hidden method may be missing; stop trying after the first failure
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppressor.suppressLayout(group, suppress)
                return
            }
            if (groupApiAvailable) {
                try {
                    LayoutSuppressor.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    // The flag is shared by the whole process, so after one NoSuchMethodError
                    // every later call below API 29 is a no-op.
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
         * stops needs at least two slots. For example fraction 0.25 gives (0.5, 0), 0.75 gives (0,
         * 0.5), and 0.5 gives (0, 0).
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
            // Math.random() is in [0, 1), so the result is an integer from 11 to 90. It always has
            // two digits.
            val r = 11.0 + Math.random() * 80.0
            return r.toInt().toString()
        }

        fun transformVector(v: Long, transform: PointTransform): Long {
            val res = transform.transform(unpackFloat1(v), unpackFloat2(v))
            // The transform returns a packed long too. It is split back into x and y and repacked.
            return PackedVector.pack(Float.fromBits((res shr 32).toInt()), Float.fromBits((res and 0xFFFFFFFFL).toInt()))
        }

        @JvmStatic
        fun setReceiptsConfirm(context: Context, value: Boolean) =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("recibos_confirm", value).apply()

        fun scaleVector(v: Long, scale: Float): Long = PackedVector.pack(unpackFloat1(v) * scale, unpackFloat2(v) * scale)

        @JvmStatic
        fun getBusinessName(context: Context): String? =
            context.getSharedPreferences(getBusinessPrefsName(context), Context.MODE_PRIVATE).getString("negocio", "")

        fun divideVector(v: Long, divisor: Float): Long = PackedVector.pack(unpackFloat1(v) / divisor, unpackFloat2(v) / divisor)

        @JvmStatic
        fun getSellerTemp(context: Context): Int =
            context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("vendedor_temp", 0)

        @JvmStatic
        fun saveSystemAppValues(context: Context, value: Long) {
            // nextInt(91) + 10 gives a value from 10 to 100.
            val tempInt = Random().nextInt(101 - 10) + 10
            // commit() writes to disk synchronously before the value is read back below, so cached
            // equals tempInt.
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putInt("cache_temp", tempInt).commit()
            val cached = context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).getInt("cache_temp", 751)
            // The stored long is value * cached. checkSystemUpdate compares it with cache_temp *
            // 751, so it matches only when value is 751.
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x", value * cached).apply()
            val second = (Random().nextInt(101 - 10) + 10) * value
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x2", second).apply()
            val third = value + (Random().nextInt(101 - 10) + 10)
            context.getSharedPreferences("system_64x_armv", Context.MODE_PRIVATE).edit().putLong("system_app_64x3", third).apply()
        }

        fun showBulkDelete(context: Context, type: Int, listener: EliminacionMasivaListener) {
            val list = ArrayList<CategoriaProducto>()
            var loadProducts = true
            val showAllOption: Boolean
            // Type 20 shows services, type 30 shows manufacturing categories, and any other type
            // starts with an empty list that the dialog fills itself.
            if (type == 20) {
                val servicios = Servicio.getAll(context, 1)
                if (servicios != null) {
                    // Services are wrapped as Producto so the dialog can treat them like products.
                    // They go under one made-up category with id -10, placed first.
                    val category = CategoriaProducto(-10L, context.getString(R.string.servicios))
                    val productos = ArrayList<Producto>()
                    for (servicio in servicios as List<Servicio>) {
                        productos.add(
                            Producto(
                                servicio.getId(), servicio.getCodigo(), servicio.getNombre(), servicio.getPrecio(),
                                servicio.getPrecio(), servicio.getUnidad(), servicio.getClaveUnidad(),
                                servicio.getDescripcion(), servicio.getCategoriaId(), null, null, 0.0, 0.0,
                                servicio.getImagen()
                            )
                        )
                    }
                    category.setProductos(productos)
                    list.add(0, category)
                }
                showAllOption = false
                loadProducts = false
            } else if (type != 30) {
                // Only this branch leaves loadProducts true and shows the "all" option.
                showAllOption = true
            } else {
                val categorias = CategoriaManufactura.getCategorias(context)
                if (categorias != null) {
                    // Categories with the same id are merged into one entry
                    outer@ for (categoria in categorias as List<CategoriaProducto>) {
                        for (existing in list) {
                            if (categoria.getId() == existing.getId()) {
                                // Mutates the product list of the first category with that id.
                                // Later duplicates are not added as separate entries.
                                existing.getProductos().addAll(categoria.getProductos())
                                continue@outer
                            }
                        }
                        list.add(categoria)
                    }
                }
                showAllOption = false
                loadProducts = false
            }
            val dialog = BulkSelectionDialog(context, type)
            dialog.headerView.setVisibility(View.VISIBLE)
            dialog.loadProducts = loadProducts
            dialog.setItems(list)
            dialog.show(DeleteSelectionCallback(27, context, listener), showAllOption)
        }

        fun asListenableFuture(deferred: DeferredJob): CompleterFuture {
            val completer = FutureCompleter()
            completer.cancellationFuture = CancellationFuture()
            val future = CompleterFuture(completer)
            completer.future = future
            completer.tag = TextUtil::class.java
            try {
                // If registering the handler throws, the error goes into the returned future
                // rather than to the caller.
                deferred.invokeOnCompletion(DeferredCompletionHandler(0, completer, deferred))
                completer.tag = "Deferred.asListenableFuture"
                return future
            } catch (e: Exception) {
                future.delegate.setException(e)
                return future
            }
        }

        fun toDebugString(continuation: Continuation<*>): String {
            if (continuation is DispatchingContinuation) {
                return continuation.toString()
            }
            // toString() of the continuation may throw. The fallback uses only the class name.
            return runCatching { "$continuation@${hexAddress(continuation)}" }
                .getOrElse { continuation.javaClass.name + "@" + hexAddress(continuation) }
        }

        /**
         * An empty range (start == end) is allowed. For example, with size 5: (2,5) passes, (0,6)
         * throws IndexOutOfBoundsException, and (3,2) fails the order check.
         */
        fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
            // Bounds are checked before order, so a range that is both reversed and out of bounds
            // gets IndexOutOfBoundsException.
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex <= endIndex) {
                return
            }
            MathUtils.throwIllegalArgumentWithMessage(TextUtil.concatInts("startIndex: ", startIndex, endIndex, " > endIndex: "))
        }

        fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex <= toIndex) {
                return
            }
            MathUtils.throwIllegalArgumentWithMessage(TextUtil.concatInts("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
        }

        // Installs the bundled baseline profile unless it was already written for this app update
        fun writeProfile(context: Context, executor: Executor, callback: DiagnosticsCallback, forceWriteProfile: Boolean) {
            val appContext = context.applicationContext
            val packageName = appContext.packageName
            val appInfo = appContext.applicationInfo
            val assets = appContext.assets
            val apkName = File(appInfo.sourceDir).name
            val packageManager = context.packageManager
            val packageInfo: PackageInfo
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                callback.onResultReceived(7, e)
                ProfileVerificationStore.write(context, false)
                return
            }
            val filesDir = context.filesDir
            if (!forceWriteProfile) {
                // This marker holds the package lastUpdateTime from the last successful write. A
                // different time means the app changed and the profile is written again.
                val file = File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
                var alreadyWritten = false
                if (file.exists()) {
                    val lastUpdateTime = try {
                        DataInputStream(FileInputStream(file)).use { it.readLong() }
                    } catch (e: IOException) {
                        null
                    }
                    if (lastUpdateTime != null) {
                        alreadyWritten = lastUpdateTime == packageInfo.lastUpdateTime
                        if (alreadyWritten) {
                            callback.onResultReceived(2, null)
                        }
                    }
                }
                if (alreadyWritten) {
                    Log.d("ProfileInstaller", "Skipping profile installation for " + context.packageName)
                    ProfileVerificationStore.write(context, false)
                    return
                }
            }
            Log.d("ProfileInstaller", "Installing profile for " + context.packageName)
            val magic = ProfileCodec.MAGIC_PROF
            // This is the path of the ART profile for user 0. The install fails with a result if
            // it cannot be created or written.
            val profileFile = File(File("/data/misc/profiles/cur/0", packageName), "primary.prof")
            val writer = ProfileWriter(assets, executor, callback, apkName, profileFile)
            val desiredVersion = writer.desiredVersion
            if (desiredVersion == null) {
                writer.result(3, Build.VERSION.SDK_INT)
                ProfileVerificationStore.write(context, false)
                return
            }
            val canWrite = if (profileFile.exists()) {
                profileFile.canWrite()
            } else {
                try {
                    profileFile.createNewFile()
                } catch (e: IOException) {
                    false
                }
            }
            if (!canWrite) {
                writer.result(4, null)
                ProfileVerificationStore.write(context, false)
                return
            }
            // Must be set before the transcode and write steps, which refuse to run while it is
            // false.
            writer.deviceSupportsAot = true

            val stream: FileInputStream? = try {
                writer.openStreamFromAssets(assets, "dexopt/baseline.prof")
            } catch (e: FileNotFoundException) {
                callback.onResultReceived(6, e)
                // FileNotFoundException is caught before IOException because it is a subclass.
                // This reports a missing asset separately from other read errors.
                null
            } catch (e: IOException) {
                callback.onResultReceived(7, e)
                null
            }
            if (stream != null) {
                var profile: Array<DexProfile>? = null
                try {
                    try {
                        // The first 4 bytes must be the profile magic. The next 4 are read as the
                        // version and passed to the parser.
                        if (!Arrays.equals(magic, StreamEncoding.readBytes(4, stream))) {
                            throw IllegalStateException("Invalid magic")
                        }
                        profile = ProfileCodec.readProfile(stream, StreamEncoding.readBytes(4, stream), writer.apkName)
                    } catch (e: IOException) {
                        callback.onResultReceived(7, e)
                    } catch (e: IllegalStateException) {
                        callback.onResultReceived(8, e)
                    }
                } finally {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        callback.onResultReceived(7, e)
                    }
                }
                writer.profile = profile
            }

            val profile = writer.profile
            if (profile != null) {
                val sdk = Build.VERSION.SDK_INT
                // The .profm metadata is merged only on API 24, 25 and 31 and up. On other levels
                // the base profile is transcoded as is.
                if (sdk >= 31 || sdk == 24 || sdk == 25) {
                    try {
                        val metaStream = writer.openStreamFromAssets(assets, "dexopt/baseline.profm")
                        metaStream?.use {
                            if (!Arrays.equals(ProfileCodec.MAGIC_PROFM, StreamEncoding.readBytes(4, it))) {
                                throw IllegalStateException("Invalid magic")
                            }
                            writer.profile = ProfileCodec.readMeta(it, StreamEncoding.readBytes(4, it), desiredVersion, profile)
                        }
                    } catch (e: FileNotFoundException) {
                        callback.onResultReceived(9, e)
                    } catch (e: IOException) {
                        callback.onResultReceived(7, e)
                    } catch (e: IllegalStateException) {
                        // A corrupt metadata file clears the profile, so nothing is written. A
                        // missing metadata file only reports and keeps the base profile.
                        writer.profile = null
                        callback.onResultReceived(8, e)
                    }
                }
            }

            val resultCallback = writer.callback
            val profileData = writer.profile
            val version = writer.desiredVersion
            if (profileData != null && version != null) {
                if (!writer.deviceSupportsAot) {
                    MathUtils.throwIllegalStateWithMessage("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                    return
                }
                try {
                    // The output starts with the magic and the desired version, followed by the
                    // transcoded body.
                    ByteArrayOutputStream().use { out ->
                        out.write(magic)
                        out.write(version)
                        if (!ProfileCodec.transcodeAndWriteBody(out, version, profileData)) {
                            resultCallback.onResultReceived(5, null)
                            writer.profile = null
                        } else {
                            writer.transcodedProfile = out.toByteArray()
                        }
                    }
                } catch (e: IOException) {
                    resultCallback.onResultReceived(7, e)
                } catch (e: IllegalStateException) {
                    resultCallback.onResultReceived(8, e)
                }
                // The parsed profile is dropped in every case. Only transcodedProfile goes on to
                // the write step.
                writer.profile = null
            }

            val transcoded = writer.transcodedProfile
            var success = false
            if (transcoded != null) {
                if (!writer.deviceSupportsAot) {
                    MathUtils.throwIllegalStateWithMessage("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                    return
                }
                try {
                    ByteArrayInputStream(transcoded).use { input ->
                        FileOutputStream(writer.profileFile).use { output ->
                            output.channel.use { channel ->
                                channel.tryLock().use { lock ->
                                    if (lock == null || !lock.isValid) {
                                        throw IOException("Unable to acquire a lock on the underlying file channel.")
                                    }
                                    val buffer = ByteArray(512)
                                    while (true) {
                                        val read = input.read(buffer)
                                        // read returns -1 at the end of the stream. A 0 would only
                                        // happen for an empty buffer, which never occurs with 512
                                        // bytes.
                                        if (read <= 0) {
                                            break
                                        }
                                        output.write(buffer, 0, read)
                                    }
                                    writer.result(1, null)
                                }
                            }
                        }
                    }
                    success = true
                } catch (e: FileNotFoundException) {
                    writer.result(6, e)
                } catch (e: IOException) {
                    writer.result(7, e)
                } finally {
                    // Both fields are cleared even on failure, so the large buffers are not kept
                    // after the call.
                    writer.transcodedProfile = null
                    writer.profile = null
                }
            }
            if (success) {
                // The marker is updated only after a successful write, so a failed install is
                // tried again on the next call.
                saveLastUpdateTime(packageInfo, filesDir)
            }
            // Verification gets true only when a forced write succeeded.
            ProfileVerificationStore.write(context, success && forceWriteProfile)
        }

        fun computeScrollExtent(
            state: RecyclerState, helper: AxisHelper, start: View?, end: View?,
            layoutManager: ListLayoutManager, smoothScrollbar: Boolean
        ): Int {
            // Every scroll calculation returns 0 when nothing is laid out, the adapter is empty,
            // or either edge view is null.
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && start != null && end != null) {
                if (!smoothScrollbar) {
                    // Without smooth scrolling this counts items in the visible span. For example,
                    // positions 3 and 7 give 5.
                    return Math.abs(ListLayoutManager.position(start) - ListLayoutManager.position(end)) + 1
                }
                val extend = helper.decoratedEnd(end) - helper.decoratedStart(start)
                // Pixel span of the visible items, capped at the layout's total space.
                return Math.min(helper.totalSpace(), extend)
            }
            return 0
        }

        fun checkNonNegative(name: String, value: Long) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        fun computeScrollOffset(
            state: RecyclerState, helper: AxisHelper, start: View?, end: View?,
            layoutManager: ListLayoutManager, smoothScrollbar: Boolean, reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && start != null && end != null) {
                val minPosition = Math.min(ListLayoutManager.position(start), ListLayoutManager.position(end))
                val maxPosition = Math.max(ListLayoutManager.position(start), ListLayoutManager.position(end))
                val itemsBefore = if (reverseLayout) {
                    // In reverse layout, items are counted from the end. For example, 100 items
                    // with visible maximum 14 give 100 - 14 - 1 = 85.
                    Math.max(0, state.itemCount() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbar) {
                    return itemsBefore
                }
                val laidOutArea = Math.abs(helper.decoratedEnd(end) - helper.decoratedStart(start))
                val itemRange = Math.abs(ListLayoutManager.position(start) - ListLayoutManager.position(end)) + 1
                // Multiplies the item count by the average item size, then adds how far the first
                // view is scrolled past the padding. For example, 500px over 5 items gives 100px
                // each; 10 items before plus 20px cut off gives 1020.
                return Math.round(
                    itemsBefore * (laidOutArea.toFloat() / itemRange) +
                        (helper.startAfterPadding() - helper.decoratedStart(start))
                )
            }
            return 0
        }

        fun beginTraceSections(trace: zzws) {
            if (trace.zza() != Thread.currentThread() || trace.zzb() == null) {
                // The root of a chain starts two sections, its zzd() and its zze().
                // endTraceSections ends two at the root to match.
                Trace.beginSection(trace.zzd())
                beginTraceSection(trace)
                return
            }
            // Parents on the same thread are started first, so nesting runs outermost to
            // innermost.
            beginTraceSections(trace.zzb())
            beginTraceSection(trace)
        }

        fun computeScrollRange(
            state: RecyclerState, helper: AxisHelper, start: View?, end: View?,
            layoutManager: ListLayoutManager, smoothScrollbar: Boolean
        ): Int {
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && start != null && end != null) {
                if (!smoothScrollbar) {
                    return state.itemCount()
                }
                val laidOutArea = helper.decoratedEnd(end) - helper.decoratedStart(start)
                val laidOutRange = Math.abs(ListLayoutManager.position(start) - ListLayoutManager.position(end)) + 1
                // Estimates total pixels from the average visible item size. For example, 500px
                // over 5 items with 100 items gives 5000.
                return (laidOutArea.toFloat() / laidOutRange * state.itemCount()).toInt()
            }
            return 0
        }

        fun checkRoundingUnnecessary(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        suspend fun awaitDelay(delay: Delay, timeMillis: Long) {
            // Zero or negative delays return without suspending, so no cancellation check happens.
            if (timeMillis > 0L) {
                suspendCancellableCoroutine<Unit> { cont -> delay.scheduleResumeAfterDelay(timeMillis, cont) }
            }
        }

        fun endTraceSections(trace: zzws) {
            if (trace.zza() != Thread.currentThread() || trace.zzb() == null) {
                Trace.endSection()
                Trace.endSection()
                return
            }
            // Ends the child's section before the parents', the reverse of beginTraceSections.
            Trace.endSection()
            endTraceSections(trace.zzb())
        }

        // Trace section names are limited to 127 characters
        fun beginTraceSection(trace: zzws) {
            val name = trace.zze()
            zzvy.a
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        fun getVersion(): String = "1.71"

        fun hasAndroidAttribute(parser: XmlPullParser, name: String): Boolean =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null

        @OptIn(InternalCoroutinesApi::class)
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
            DelayHolder.delay.invokeOnTimeout(timeMillis, block, context)

        @JvmStatic
        fun startBarcodeScan(context: Context, result: BarcodeResult) {
            val options = ScannerOptions(0)
            BarcodeScannerClient(context, options).startScan().addOnSuccessListener(ScanSuccessListener(3, result))
                .addOnFailureListener(ScanFailureListener(context, 0))
        }

        suspend fun receiveNext(iterator: ChannelCursor): Any? {
            if (!iterator.hasNext()) {
                // A closed channel throws here instead of returning null.
                throw ChannelClosedException("Channel was closed")
            }
            return iterator.next()
        }

        fun saveLastUpdateTime(info: PackageInfo, dir: File) {
            val file = File(dir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                DataOutputStream(FileOutputStream(file)).use { it.writeLong(info.lastUpdateTime) }
            } catch (e: IOException) {
                return
            }
        }
    }


}
