/*
 * Turns rows of an Android Cursor into the app's model objects, picking the mapping by the integer
 * type fixed at construction, and also counts characters for a TextInputLayout. The looping
 * branches read the current row before calling moveToNext, so onResult needs a cursor already
 * placed on its first row; the other branches read only that row. The return type changes with the
 * branch: a List, a Map, a double array or a single TranExtra, so the caller must cast to match
 * the type it built this object with. The static members cast an object to TopicsManager, return
 * its class, or throw a chosen exception with a built message.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.database.Cursor;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as a cursor mapper and a text length counter. The type
 * field only affects onResult.
 */
public final class Checks implements ControllerDB.ResultQuery, TextInputLayout.LengthCounter {
    // Selects the row mapping applied in onResult
    public final int type;
    /**
     * The type is fixed once here; a value with no case below is not rejected and falls through to
     * the default num and total pair.
     */
    public Checks(int in){ type = in; }

    /**
     * Takes the cursor as it is, with no moveToFirst, and reads rows through do-while loops, so an
     * empty cursor or one not yet on a row fails on the first column read instead of returning an
     * empty list. getColumnIndexOrThrow makes a missing column throw IllegalArgumentException
     * rather than read a wrong index.
     */
    @Override
    public Object onResult(Cursor cursor) {
        // The branches return unrelated types, so the same object cannot be reused for a different
        // kind of query.
        switch (type) {
            // Builds one GrupoAtributoItem per row from id, identificador, alias, cantidad, total
            // and ganancia; alias goes into the nombre position and total into costo.
            case 0: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                // The do-while consumes the current row before advancing, so the row the cursor
                // starts on is included and the loop stops when moveToNext returns false.
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String identificador = cursor.getString(cursor.getColumnIndexOrThrow("identificador"));
                    String nombre = cursor.getString(cursor.getColumnIndexOrThrow("alias"));
                    double cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                    double ganancia = cursor.getDouble(cursor.getColumnIndexOrThrow("ganancia"));
                    GrupoAtributoItem reg = new GrupoAtributoItem(id, identificador, nombre, cantidad, costo, ganancia);
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            case 1: {
                List<TransaccionPago> result = new ArrayList<>();
                do {
                    TransaccionPago trs = new TransaccionPago(
                            cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("forma_pago"))? null:
                                    new FormaPago(
                                            cursor.getLong(cursor.getColumnIndexOrThrow("forma_pago")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))
                                    ),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("pago"))
                    );
                    result.add(trs);
                } while (cursor.moveToNext());
                return result;
            }
            // Builds one PaymentSummary per row by folding a JSON list of typed totals into
            // outgoing and incoming amounts.
            case 2: {
                List<PaymentSummary> result = new ArrayList<>();
                do {
                    // The six amounts restart at zero for every row, so a tipo missing from a
                    // row's JSON adds nothing rather than carrying over from the previous row.
                    double venta = 0, obt = 0, cxc = 0, rsdc = 0, cxp = 0, obg = 0;
                    try {
                        // The params column must hold a JSON array of objects, each with an
                        // integer tipo and a numeric total; a null or malformed value throws
                        // JSONException into the catch below.
                        JSONArray arr = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("params")));
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject ele = arr.getJSONObject(i);
                            int tipo = ele.getInt("tipo");
                            // Tipos 40 and 50 are added together into obg, while every other
                            // listed tipo overwrites its amount, so a repeated tipo keeps only its
                            // last total; tipos not listed are ignored.
                            switch (tipo){
                                case 10:
                                    cxp = ele.getDouble("total");
                                    break;
                                case 20:
                                    rsdc = ele.getDouble("total");
                                    break;
                                case 30:
                                    obt = ele.getDouble("total");
                                    break;
                                case 40:
                                case 50:
                                    obg += ele.getDouble("total");
                                    break;
                                case 60:
                                    venta = ele.getDouble("total");
                                    break;
                                case 70:
                                    cxc = ele.getDouble("total");
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Inside a do-while, continue jumps to the moveToNext condition, so a row
                        // with bad JSON adds no entry and the loop still advances to the next row.
                        continue;
                    }
                    // a negative balance goes to the outgoing total, otherwise to the incoming one
                    double inicioCaja = venta + cxc;
                    if(inicioCaja < 0){
                        obg += Math.abs(inicioCaja);
                    }else{
                        obt += inicioCaja;
                    }
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String identificador = cursor.getString(cursor.getColumnIndexOrThrow("identificador"));
                    cursor.getString(cursor.getColumnIndexOrThrow("alias"));
                    // The summary carries cxp, rsdc and the adjusted obt and obg; venta and cxc
                    // are not stored on their own.
                    result.add(
                            new PaymentSummary(
                                    id,
                                    identificador,
                                    cxp,
                                    rsdc,
                                    obt,
                                    obg
                            )
                    );
                } while (cursor.moveToNext());
                return result;
            }
            // Reads only the current row and returns two numbers: back plus historico first, then
            // next; for example back 100, historico 50, next 20 gives {150, 20}.
            case 3: {
                double total = cursor.getDouble(cursor.getColumnIndexOrThrow("back"));
                total += cursor.getDouble(cursor.getColumnIndexOrThrow("historico"));
                return new double[]{total, cursor.getDouble(cursor.getColumnIndexOrThrow("next"))};
            }
            // Same mapping as type 0 but with an optional extra value, so one mapper serves
            // queries that do and do not select that column.
            case 4: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                do {
                    Long extra = null;
                    // getColumnIndex returns -1 when the column is absent, so extra stays null for
                    // such queries instead of the lookup throwing.
                    if(cursor.getColumnIndex("extra") >= 0) {
                        extra = SharedUtils.getLongColumn(cursor, "extra");
                    }
                    GrupoAtributoItem reg = new GrupoAtributoItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("identificador")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("ganancia")),
                            extra
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Maps the same six columns as type 0 without the extra argument.
            case 5: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                do {
                    GrupoAtributoItem reg = new GrupoAtributoItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("identificador")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("ganancia"))
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Builds one BalanceRow per row, keyed by the num column and carrying total plus the
            // three extra columns.
            case 6: {
                List<BalanceRow> result = new ArrayList<>();
                do {
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    int idMotivo =  cursor.getInt(cursor.getColumnIndexOrThrow("num"));
                    BalanceRow reg = new BalanceRow(idMotivo,
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra2")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra3"))
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Reads payment rows and turns negative payments into positive amounts.
            case 7: {
                List<TransaccionPago> result = new ArrayList<>();
                do {
                    double pago = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                    // Rows with folio 0 are kept only when pago is negative: folio 0 with pago 0
                    // or 25 is skipped, folio 0 with pago -50 is kept as 50, and folio 7 with pago
                    // -20 is kept as 20. The continue still advances through moveToNext.
                    if(id == 0 && pago >= 0){
                        continue;
                    }
                    TransaccionPago abn = new TransaccionPago(
                            id,
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("forma_pago"))? null:
                                    new FormaPago(
                                            cursor.getLong(cursor.getColumnIndexOrThrow("forma_pago")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))
                                    ),
                            Math.abs(pago)
                    );
                    result.add(abn);
                } while (cursor.moveToNext());
                return result;
            }
            // Reads the identifier from nombre instead of identificador and derives the profit
            // from price and cost.
            case 8: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                do {
                    // The price fills the costo position, and the profit is price minus the costo
                    // column; for example precio 12 and costo 8 give 12 and 4.
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                    GrupoAtributoItem reg = new GrupoAtributoItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            costo,
                            (costo - cursor.getDouble(cursor.getColumnIndexOrThrow("costo")))
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Maps nombre and empresa into the text positions and passes the costo column for both
            // of the last two numeric arguments.
            case 9: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                do {
                    GrupoAtributoItem reg = new GrupoAtributoItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getString(cursor.getColumnIndexOrThrow("empresa")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Uses the same column mapping as types 5 and 0.
            case 10: {
                List<GrupoAtributoItem> result = new ArrayList<>();
                do {
                    GrupoAtributoItem reg = new GrupoAtributoItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("identificador")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("ganancia"))
                    );
                    result.add(reg);
                } while (cursor.moveToNext());
                return result;
            }
            // Keeps only rows whose pago is above zero; a zero or negative payment is skipped and
            // the loop moves on through moveToNext.
            case 11: {
                List<TransaccionPago> result = new ArrayList<>();
                do {
                    double pago = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));
                    if(pago <= 0){
                        continue;
                    }
                    TransaccionPago trs = new TransaccionPago(
                            cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("forma_pago"))? null:
                                    new FormaPago(
                                            cursor.getLong(cursor.getColumnIndexOrThrow("forma_pago")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))
                                    ),
                            pago
                    );
                    result.add(trs);
                } while (cursor.moveToNext());
                return result;
            }
            case 12: {
                // Keyed by employee, so when two rows share an empleado value the later row's
                // salario replaces the earlier one.
                Map<Long, Double> map = new HashMap<>();
                do {
                    map.put(SharedUtils.getLongColumn(cursor, "empleado"), cursor.getDouble(cursor.getColumnIndexOrThrow("salario")));
                } while (cursor.moveToNext());
                return map;
            }
            case 13: {
                // Same keying as type 12 but reads comision; a repeated empleado keeps the last
                // row's value.
                Map<Long, Double> map = new HashMap<>();
                do {
                    map.put(SharedUtils.getLongColumn(cursor, "empleado"), cursor.getDouble(cursor.getColumnIndexOrThrow("comision")));
                } while (cursor.moveToNext());
                return map;
            }
            // Builds one Servicio per row, with the extra-prices JSON and info columns passed on
            // as raw strings.
            case 20: {
                List<Servicio> list = new ArrayList<>();
                do {
                    list.add(new Servicio(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                            cursor.getString(cursor.getColumnIndexOrThrow("precios_adicional_json")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info"))));
                } while (cursor.moveToNext());
                return list;
            }
            // Returns the same num and total pair as the default branch, read from the current row
            // only.
            case 27: {
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
            }
            // Builds one CategoryItem per row from tipo, id and nombre.
            case 26: {
                List<CategoryItem> list = new ArrayList<>();
                do {
                    list.add(new CategoryItem(
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
                } while (cursor.moveToNext());
                return list;
            }
            // Reads one row into a TranExtra, with its payments parsed from a JSON array held in
            // the pagos column.
            case 28: {
                // A SQL NULL in pagos leaves the payment list empty instead of failing the whole
                // row.
                String pagos = cursor.isNull(cursor.getColumnIndexOrThrow("pagos"))? null:
                        cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
                List<TransaccionPago> payments = new ArrayList<>();
                if(pagos != null){
                    try {
                        // Each element needs id, fecha and pago, plus forma_pago when idFormaPago
                        // is not null; a JSON null idFormaPago gives a payment with no FormaPago.
                        JSONArray array = new JSONArray(pagos);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject stt = array.getJSONObject(i);
                            payments.add(new TransaccionPago(
                                    stt.getLong("id"),
                                    stt.getString("fecha"),
                                    stt.isNull("idFormaPago")? null:
                                            new FormaPago(
                                                    stt.getLong("idFormaPago"),
                                                    stt.getString("forma_pago")
                                            ),
                                    stt.getDouble("pago")
                            ));
                        }
                    } catch (JSONException e) {
                        // A parse failure keeps the payments added before the bad element, drops
                        // the rest, and still builds the TranExtra.
                        e.printStackTrace();
                    }
                }
                // The tipo column is used twice, as the transaction type and as the category type,
                // and the category id comes from the categoria column.
                return new TranExtra(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                        cursor.getString(cursor.getColumnIndexOrThrow("info")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                        payments,
                        new CategoryItem(
                                cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre"))),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("total")));
            }
            // Any type without its own branch maps the current row to a num and total pair.
            default:
                // Reads only the current row, like type 27, so the cursor must already be on a
                // row.
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
        }
    }

    /**
     * Counts characters for the text field's counter; a null Editable counts as 0 instead of
     * throwing.
     */
    @Override
    public int countLength(@Nullable Editable editable) {
        return editable != null ? editable.length() : 0;
    }

    /**
     * A plain cast: null comes back as null, and any object that is not a TopicsManager throws
     * ClassCastException.
     */
    public static TopicsManager asTopicsManager(@Nullable Object object) {
        return (TopicsManager) object;
    }

    /**
     * Returns the class object for TopicsManager, for callers that need the type rather than an
     * instance.
     */
    public static Class<TopicsManager> topicsManagerClass() {
        return TopicsManager.class;
    }
    /**
     * Always throws, with no message, so a call never returns normally.
     */
    public static void illegalArg(){
        throw new IllegalArgumentException();
    }
    /**
     * Always throws; the message is msg followed directly by obj, so "bad index " and 3 give "bad
     * index 3".
     */
    public static void illegalState(int obj, String msg){
        throw new IllegalStateException(msg+obj);
    }
    /**
     * Always throws a NullPointerException carrying the given message.
     */
    public static void nullPointer(String msg){
        throw new NullPointerException(msg);
    }
    /**
     * Always throws; msg, o and c are joined by string concatenation with no separators, and a
     * null argument shows as the text "null".
     */
    public static void exhaustive(String msg, Object o, Object c){ throw new NoWhenBranchMatchedException(msg + o + c); }
    /**
     * Always throws, wrapping th as the cause, with id appended directly after msg in the message.
     */
    public static void runtime(String msg, Object id, Throwable th){ throw new RuntimeException(msg+id, th); }
    /**
     * Always throws a RuntimeException with the given message, keeping th as the cause.
     */
    public static void runtime(String msg, Throwable th){ throw new RuntimeException(msg, th); }
}
