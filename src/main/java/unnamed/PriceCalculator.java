/*
 * Gathers static helpers that share no state. They cover name and value lookups for small integer
 * codes, cursor and JSON readers and string building for labels and messages. They also cover
 * preference writes, SQL batches, resource release and small calendar and view updates. Each
 * method works on its arguments alone, so they can be called in any order. Two lookups end in
 * throw null, so an unexpected code there surfaces as a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class PriceCalculator {

    /**
     * Codes 1 to 9 map to constraint names; any other code reaches throw null and raises
     * NullPointerException.
     */
    public static String constraintName(int constraint) {
        switch (constraint) {
            case 1:
                return "NONE";

            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6: {
                return "BASELINE";
            }
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
        }

        throw null;
    }

    // Accepts only the values 1 to 4.
    public static int validateType(int type) {
        int result;
        switch (type) {
            case 1:
                return 1;

            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                return 4;
            // Any value outside 1 to 4 throws NullPointerException through throw null.
            default:
                throw null;
        }
        return result;
    }

    public static double readDoubleColumn(Cursor cursor, String columnName, CallbackHub converter) {
        // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException; the stored
        // value passes through roundTwoDecimals before it is returned.
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return (converter.roundTwoDecimals(cursor.getDouble(columnIndex)));
    }

    public static double computeItemTotal(TransaccionItem transaccionItem, double precio) {
        // For example, a price of 100 with factor 1.16 gives 116.
        return precio * transaccionItem.getFactorPorcentaje();
    }

    public static float lerp(float startX, float n, float factor, float controlPointX) {
        // For example, startX 10, n 4, factor 0.5 and controlPointX 2 give 5.
        return (startX - n) * factor + controlPointX;
    }

    /**
     * The text shown is prefix followed by text; the returned view is null when parent has no
     * child with that id.
     */
    public static View setTextAndFindView(String prefix, String text, TextView textView, View parent, int viewId) {
        textView.setText((CharSequence) (prefix + text));
        return parent.findViewById(viewId);
    }

    public static androidx.fragment.app.FragmentTransaction beginTransaction(androidx.fragment.app.FragmentManager source, androidx.fragment.app.FragmentManager manager) {
        return manager.beginTransaction();
    }

    public static <T> T fromJsonField(JsonObject source, String fieldName, Gson gson, Class<T> type) {
        // The field must hold a JSON string that is parsed a second time into type; a missing
        // field makes get return null, so getAsString throws.
        return gson.fromJson(source.get(fieldName).getAsString(), type);
    }

    /**
     * Concatena dos cadenas y un fragmento.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is appended through its toString.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat2(String prefix, String actual) {
        return prefix + actual;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAll(String first, String second, String third, String fourth, StringBuilder sb) {
        // The builder keeps what it held before, so the result is that text followed by the four
        // strings.
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String prependTo(String prefix, StringBuilder sb) {
        // For example, prefix "A" and a builder holding "BC" give "ABC", and the builder is not
        // changed.
        return new StringBuilder(prefix).append((Object) sb).toString();
    }

    public static String appendFormatted(DecimalFormat formatter, double valor, StringBuilder stringBuilder, String despuesDeNumero) {
        // For example, pattern 0.00 with 3.456 and suffix " MXN" appends 3.46 MXN; the decimal
        // separator is set by the format's locale.
        stringBuilder.append(formatter.format(valor));
        stringBuilder.append(despuesDeNumero);
        return stringBuilder.toString();
    }

    public static StringBuilder joinToBuilder(String antesDeModelo, String modelo, String despuesDeModelo, String antesDePrecio, String precioC) {
        return new StringBuilder(antesDeModelo)
                .append(modelo)
                .append(despuesDeModelo)
                .append(antesDePrecio)
                .append(precioC);
    }

    public static void logDebug(int value, String prefix, String tag) {
        // The third argument is the log tag; the message is prefix followed by value.
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void putPreferenceBoolean(Activity activity, String key, boolean value) {
        // Writes to the default shared preferences, a different file from "config"; apply saves to
        // disk in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, value).apply();
    }

    // Releases the resource in the way that fits its type.
    public static void closeQuietly(Cursor response) {
                try {
                    // A Cursor is AutoCloseable, so this first branch is the one a Cursor takes.
                    if (response instanceof AutoCloseable) {
                        ((AutoCloseable) response).close();
                    } else if (response instanceof ExecutorService) {
                        // An executor other than the common pool is shut down, then awaited in
                        // one-day steps until it terminates. The first interrupt switches to
                        // shutdownNow, and the thread's interrupt flag is set again once waiting
                        // ends.
                        ExecutorService service = (ExecutorService) response;
                        if (service != ForkJoinPool.commonPool()) {
                            if (!service.isTerminated()) {
                                service.shutdown();
                                boolean completedPool = false;
                                boolean interrupted = false;
                                while (!completedPool) {
                                    try {
                                        completedPool = service.awaitTermination(1L, TimeUnit.DAYS);
                                    } catch (InterruptedException e) {
                                        if (!interrupted) {
                                            interrupted = true;
                                            service.shutdownNow();
                                        }
                                    }
                                }
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    } else if (response instanceof TypedArray) {
                        ((TypedArray) response).recycle();
                    } else if (response instanceof MediaMetadataRetriever) {
                        ((MediaMetadataRetriever) response).release();
                    } else if ((Object) response instanceof MediaDrm) {
                        ((MediaDrm) (Object) response).release();
                    } else {
                        MultiTypeHelper.throwUnsupported();
                    }
                } catch (Throwable throwable) {
            // Any throwable, including checked ones from close, is rethrown unchanged rather than
            // suppressed.
            throw sneakyThrow(throwable);
        }

    }

    public static void execSqlStatements(SQLiteDatabase db, String sql1, String sql2, String sql3, String sql4) {
        // The statements run in order with no transaction opened here. If one fails, the later
        // ones are skipped and the earlier ones stay applied.
        db.execSQL(sql1);
        db.execSQL(sql2);
        db.execSQL(sql3);
        db.execSQL(sql4);
    }

    public static void reportQuoteSize(Cotizacion cotizacion, CotizacionItemsAdapter cotizacionItemsAdapter) {
        // The totals row sits at the item count.
        cotizacionItemsAdapter.notifyItemChanged(cotizacion.getItems().size());
    }

    public static void releaseIfNotNull(Object thrown) {
        // A null argument does nothing; any other value leads to DbResultAdapter.throwClassCast.
        if (!(thrown == null)) {
            DbResultAdapter.throwClassCast();
        }
    }

    public static void showConfirmDialog(String title, String separator, String message, Activity activity, DialogInterface.OnClickListener listener) {
        // Title and message are joined by the separator into one text for the alert.
        Mensaje.alert(activity, title + separator + message, listener);
    }

    public static void setTextConcat(String first, String second, String third, String fourth, TextView textView) {
        textView.setText(first + second + third + fourth);
    }

    public static void appendAllTo(String first, String second, String third, String fourth, StringBuilder sb) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static void appendWithNumbers(StringBuilder sb, String first, int firstNumber, String second, int secondNumber) {
        sb.append(first);
        // The ints are appended as decimal text; for example, "a", 1, "b", 2 adds "a1b2".
        sb.append(firstNumber);
        sb.append(second);
        sb.append(secondNumber);
    }

    public static void setCalendarMaxima(Calendar calendar, int firstSource, int firstTarget, int secondSource, int secondTarget) {
        // getMaximum is the largest value over all dates, not for this date. With DAY_OF_MONTH as
        // both source and target it sets 31 even in February, which a lenient calendar rolls into
        // the next month.
        calendar.set(firstTarget, calendar.getMaximum(firstSource));
        calendar.set(secondTarget, calendar.getMaximum(secondSource));
    }

    public static String concatPair(String prefix, String value) {
        return new StringBuilder(prefix)
                .append(value)
                .toString();
    }

    // Rethrows any throwable without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
