/*
 * Serves as a database callback. onPersistencia deletes stock rows whose quantity has fallen to
 * zero or below, and onResult turns the rows of a query cursor into model objects chosen by type.
 * The other static helpers either read or set Configuration fields or throw one kind of exception
 * with a built message, so a caller can raise an error in a single call.
 */
package unnamed;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * type selects what onResult builds: 14 gives a list of Almacen, 0 a list of TransaccionProduccion, any
 * other value a map from product id to InventoryItem.
 */
public final class DbResultAdapter implements ControllerDB.ResultQuery, ControllerDB.RequestPersistencia {
    public final int type;

    public DbResultAdapter(int type) {
        this.type = type;
    }

    /**
     * The Manufactura argument is not read; this constructor only fixes type at 0, so onResult
     * builds production transactions.
     */
    public DbResultAdapter(Manufactura manufactura) {
        this.type = 0;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    /**
     * EOFException is checked; sneakyThrow rethrows it unchanged, so it escapes a method that
     * declares no throws clause.
     */
    public static void throwEof() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Example: prefix "bad: ", first 3 and second "x" give the message "bad: 3x"; no separator
     * goes between the parts.
     */
    public static void throwIllegalStateConcat(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNumberFormat(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new NumberFormatException(message);
    }

    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        // A null argument list is enough because the where clause has no placeholders; every
        // almacen_producto row with cantidad zero or negative is removed.
        sQLiteDatabase.delete("almacen_producto", "cantidad<=0.0", null);
    }

    @Override
    public Object onResult(Cursor cursor) {
        ArrayList arrayList;
        // Each branch is a do-while, so it reads the current row before calling moveToNext; the
        // cursor must already sit on a valid row when onResult is called.
        switch (this.type) {
            case 14:
                arrayList = new ArrayList();
                do {
                    arrayList.add(new Almacen(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("alias"))));
                } while (cursor.moveToNext());
                break;
            // default comes before case 0 in the text, but the switch still jumps to case 0 when
            // type is 0; only values other than 14 and 0 land here.
            default:
                HashMap hashMap = new HashMap();
                do {
                    // Keys come from the producto column, so a later row for the same product
                    // replaces the earlier entry and the map keeps the last row seen per product.
                    hashMap.put(SharedUtils.getLongColumn(cursor, "producto"), new InventoryItem(cursor.getLong(cursor.getColumnIndexOrThrow("almacen")), cursor.getLong(cursor.getColumnIndexOrThrow("producto")), cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), "", null, null));
                } while (cursor.moveToNext());
                return hashMap;
            case 0:
                arrayList = new ArrayList();
                Gson gson = new Gson();
                do {
                    // json_info is parsed with the list type given by TypeTokenHolder and kept as
                    // the production's compact items.
                    List list = (List) gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_info")), new TypeTokenHolder().getType());
                    // Only fecha and cantidad come straight from the row; the items are attached
                    // afterwards from the parsed JSON.
                    TransaccionProduccion amount = new TransaccionProduccion(cursor.getLong(cursor.getColumnIndexOrThrow("fecha")), cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), null);
                    amount.setItemsCompact(list);
                    arrayList.add(amount);
                } while (cursor.moveToNext());
                break;
        }
        return arrayList;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
