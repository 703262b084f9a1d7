/*
 * Groups several unrelated callbacks in one object: a Play services task failure logger, a
 * consent-update failure logger, a corner-size mapper for Material shapes, a Producto filter and a
 * database cursor reader. The kind value fixed at construction selects the cursor mapping that
 * onResult performs. onMatch applies the same test whatever kind is, and the other callbacks
 * ignore it. Static helpers throw exceptions, several with messages built by concatenation, so a
 * caller can raise them with a single call.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.database.Cursor;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class MultiTypeHelper implements OnFailureListener, ControllerDB.ResultQuery, ConsentInformation.OnConsentInfoUpdateFailureListener, ShapeAppearanceModel.CornerSizeUnaryOperator, FiltroMatch {

    /**
     * Read by onMatch and onResult. onResult handles 15, 16, 17, 22 and 23, and sends any other
     * value to Manufactura.fromCursor.
     */
    public final int kind;

    public MultiTypeHelper(int i) {
        this.kind = i;
    }

    /**
     * A plain cast: a value of another type raises ClassCastException, and null comes back as
     * null.
     */
    public static ApplicationExitInfo asApplicationExitInfo(Object value) {
        return (ApplicationExitInfo) value;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * This and the other message helpers put the message first and the value after it with no
     * separator, e.g. throwIntMessage(5, "bad index ") throws IllegalArgumentException with "bad
     * index 5". None of them returns normally.
     */
    public static void throwIntMessage(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwObjectMessage(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    /**
     * The arguments are joined in order with no separators, so prefix "x" with 1 and 2 gives
     * "x12".
     */
    public static void throwThreeArgs(String prefix, Object a, Object b) {
        throw new IllegalArgumentException(prefix + a + b);
    }

    public static void throwFiveArgs(String prefix, Object a, Object b, Object c, Object d) {
        throw new IllegalArgumentException(prefix + a + b + c + d);
    }

    /**
     * Wraps the throwable as the cause of an unchecked RuntimeException, so checked exceptions can
     * pass through code that does not declare them.
     */
    public static void throwCause(Throwable t) {
        throw new RuntimeException(t);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalArgumentMessage(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException((message + value).toString());
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // Absolute sizes become a ClampedCornerSize with the same value. Any other CornerSize is
        // returned unchanged as the same instance.
        if (cornerSize instanceof AbsoluteCornerSize) {
            return new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).getCornerSize());
        }
        return cornerSize;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError error) {
        // The FormError is not inspected; only a fixed debug line under the tag traza is logged.
        Log.d("traza", "error consentimiento");
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Logs at error level and passes the exception, so its stack trace is included in the log
        // entry.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override // com.seldatia.minegocioplus.interfaces.FiltroMatch
    public boolean onMatch(ItemRecord pojo) {
        // Both branches apply the same test. A Producto matches when its cantidad is at most its
        // reserva: cantidad 2 with reserva 5 matches, as do equal values, while 6 with 5 does not.
        // A non-Producto argument raises ClassCastException.
        switch (this.kind) {
            case 27:
                Producto producto = (Producto) pojo;
                return producto.getCantidad() <= producto.getReserva();
            default:
                Producto producto2 = (Producto) pojo;
                return producto2.getCantidad() <= producto2.getReserva();
        }
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.ResultQuery
    public Object onResult(Cursor cursor) {
        // Each list-building branch uses do-while and reads the current row before calling
        // moveToNext. The cursor must therefore already sit on its first row, because an
        // unpositioned or empty cursor throws on the first read instead of yielding an empty list.
        switch (this.kind) {
            case 15: {
                ArrayList list = new ArrayList<>();
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String clave = cursor.getString(cursor.getColumnIndexOrThrow("clave"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int prototipo = cursor.getInt(cursor.getColumnIndexOrThrow("prototipo"));
                    // The ItemRecord constructor takes status and prototipo first, then id, nombre
                    // and clave, which is not the order the columns are read.
                    list.add(new ItemRecord(status, prototipo, id, nombre, clave));
                } while (cursor.moveToNext());
                return list;
            }
            case 16:
                // Reads only the current row: any status other than 1 yields the id through
                // SharedUtils.getLongColumn, and status 1 yields null.
                return cursor.getInt(cursor.getColumnIndexOrThrow("status")) != 1 ? SharedUtils.getLongColumn(cursor, "id") : null;
            case 17: {
                ArrayList list = new ArrayList<>();
                do {
                    long item = cursor.getLong(cursor.getColumnIndexOrThrow("item"));
                    String clave = cursor.getString(cursor.getColumnIndexOrThrow("clave"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                    String nomUnidad = cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad"));
                    // prototipo is looked up with getColumnIndex, which returns -1 instead of
                    // throwing when the column is absent, unlike every other column here.
                    int prototipo = cursor.getInt(cursor.getColumnIndex("prototipo"));
                    double cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                    double costoPromedio = cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                    double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                    list.add(new ManufacturaItem(item, clave, nombre, nomUnidad, prototipo, cantidad, costo, costoPromedio, precio));
                } while (cursor.moveToNext());
                return list.size() > 0 ? list : null;
            }
            case 22: {
                ArrayList list = new ArrayList<>();
                do {
                    long item = cursor.getLong(cursor.getColumnIndexOrThrow("item"));
                    String clave = cursor.getString(cursor.getColumnIndexOrThrow("clave"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                    String nomUnidad = cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad"));
                    int prototipo = cursor.getInt(cursor.getColumnIndexOrThrow("prototipo"));
                    double cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                    double costoPromedio = cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                    double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                    ManufacturaItem manufacturaItem = new ManufacturaItem(item, clave, nombre, nomUnidad, prototipo, cantidad, costo, costoPromedio, precio);
                    // ci is tested with isNull first so that a SQL NULL stays null rather than a
                    // number, because Cursor.getDouble on NULL is implementation-defined.
                    manufacturaItem.setCi(cursor.isNull(cursor.getColumnIndexOrThrow("ci")) ? null
                            : Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("ci"))));
                    list.add(manufacturaItem);
                } while (cursor.moveToNext());
                return !list.isEmpty() ? list : null;
            }
            // Reads the same columns, ci included, and builds the same list as case 22.
            case 23: {
                ArrayList list = new ArrayList<>();
                do {
                    long item = cursor.getLong(cursor.getColumnIndexOrThrow("item"));
                    String clave = cursor.getString(cursor.getColumnIndexOrThrow("clave"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
                    String nomUnidad = cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad"));
                    int prototipo = cursor.getInt(cursor.getColumnIndexOrThrow("prototipo"));
                    double cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                    double costoPromedio = cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                    double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                    ManufacturaItem manufacturaItem = new ManufacturaItem(item, clave, nombre, nomUnidad, prototipo, cantidad, costo, costoPromedio, precio);
                    manufacturaItem.setCi(cursor.isNull(cursor.getColumnIndexOrThrow("ci")) ? null
                            : Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("ci"))));
                    list.add(manufacturaItem);
                } while (cursor.moveToNext());
                return !list.isEmpty() ? list : null;
            }
            default:
                // Every other kind value, including one used only with onMatch, is handed to
                // Manufactura.fromCursor.
                return Manufactura.fromCursor(cursor);
        }
    }
}
