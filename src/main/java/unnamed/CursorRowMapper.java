/*
 * Turns every row of a database cursor into either a JSON array of payment records (mode 0) or a
 * map of Servicio objects keyed by nombre (mode 1). The two constructors differ only in argument
 * order, and that order picks the mode. Both modes read rows with do-while, so the cursor must
 * already sit on a valid first row. The caller's one-element idCounter array is advanced once per
 * row, so ids continue across mappers that share the array.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro$RequestSearchObject;
import com.seldatia.minegocioplus.modelo.Servicio;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CursorRowMapper implements DB_MiNegocioRetro$RequestSearchObject {
    /**
     * One-element array held by the caller, so the caller sees the last id after mapping; starting
     * from 0, three rows get ids 1, 2 and 3.
     */
    public final long[] idCounter;
    public final int mode;
    public final CallbackHub formatter;

    public CursorRowMapper(long[] idCounter, CallbackHub formatter) {
        this.mode = 0;
        this.idCounter = idCounter;
        this.formatter = formatter;
    }

    public CursorRowMapper(CallbackHub formatter, long[] idCounter) {
        this.mode = 1;
        this.formatter = formatter;
        this.idCounter = idCounter;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        switch (this.mode) {
            case 0:
                JSONArray jSONArray = new JSONArray();
                do {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // The shared counter hands out consecutive ids
                        jSONObject.put("id", this.idCounter[0] += 1L);
                        // Appends ':00' to the stored fecha text.
                        jSONObject.put("fe", cursor.getString(cursor.getColumnIndexOrThrow("fecha")) + ":00");
                        // formatter.target must hold a DecimalFormat; any other type makes the
                        // cast throw ClassCastException, which the JSONException catch below does
                        // not handle.
                        jSONObject.put("pa", ((DecimalFormat) this.formatter.target).format(cursor.getDouble(cursor.getColumnIndexOrThrow("pago"))));
                        jSONObject.put("fp", cursor.getLong(cursor.getColumnIndexOrThrow("id_forma_pago")));
                        jSONObject.put("if", cursor.getString(cursor.getColumnIndexOrThrow("descripcion")));
                        jSONObject.put("em", cursor.getLong(cursor.getColumnIndexOrThrow("folio")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jSONArray.put(jSONObject);
                } while (cursor.moveToNext());
                return jSONArray;
            default:
                HashMap hashMap = new HashMap();
                do {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("precios_extra_venta"));
                    double readDoubleColumn = CommonUtils.readDoubleColumn(cursor, "p_venta", this.formatter);
                    // Strings of two characters or fewer, such as '[]', are kept as stored; longer
                    // ones are parsed as a JSON array of numbers.
                    if (string.length() > 2) {
                        try {
                            JSONArray jSONArray2 = new JSONArray(string);
                            ArrayList arrayList = new ArrayList();
                            for (int i = 0; i < jSONArray2.length(); i++) {
                                // Each stored price becomes its difference from p_venta, rounded
                                // to two decimals; for example 12.5 with p_venta 10 gives 2.5.
                                arrayList.add(new PriceAdjustment("", this.formatter.roundTwoDecimals(jSONArray2.getDouble(i) - readDoubleColumn), true));
                            }
                            string = PriceAdjustment.listToJson(arrayList);
                        } catch (Exception e2) {
                            // Any parse failure, including a non-numeric element, replaces the
                            // list with an empty JSON array.
                            string = "[]";
                        }
                    }
                    // A repeated nombre overwrites the earlier entry in the map, yet each row
                    // still uses up an id.
                    hashMap.put(cursor.getString(cursor.getColumnIndexOrThrow("nombre")), new Servicio(this.idCounter[0] += 1L, null, 1, cursor.getString(cursor.getColumnIndexOrThrow("nombre")), CommonUtils.readDoubleColumn(cursor, "p_compra", this.formatter), readDoubleColumn, string, cursor.getString(cursor.getColumnIndexOrThrow("info_adicional"))));
                } while (cursor.moveToNext());
                return hashMap;
        }
    }
}
