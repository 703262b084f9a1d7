/*
 * Reads and prunes extra transactions stored in SQLite through ControllerDB. getTranExtra loads
 * one transaction with its category and its payments. The payments arrive as a JSON text column
 * and are rebuilt into TransaccionPago objects. getTranExtraInfo picks one filter from the keys of
 * a ContentValues, builds a single grouped query and maps each row to a TransaccionInfo, capping
 * some searches at 1000 rows. The two clean methods first count and total the old tipo 30 or tipo
 * 40 transactions. Then, in one persistenciaMultiple call, they delete those rows and add the
 * total to the historico row.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import unnamed.CategoryItem;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.Use;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranExtraController {

    /**
     * Handed to every ControllerDB this class creates; each method opens a new ControllerDB
     * instead of keeping one.
     */
    private final Context context;

    public TranExtraController(Context context){
        this.context=context;
    }

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal without ending it,
     * for example it's becomes it''s. Null is returned unchanged, and String.format then writes it
     * as the text null.
     */
    private static String escaparTexto(String valor){
        return valor==null?null:valor.replace("'","''");
    }

    public TranExtra getTranExtra(long idtransaccion){
        // The inner joins on tran_extra and tran_categoria mean a transaction lacking either row
        // yields no result row. The payment and payment-method joins are LEFT, so a transaction
        // with no payments still comes back. GROUP BY t.id folds all payment rows into the one
        // column built by Use.groupCatSql and aliased pagos.
        String sql=String.format("SELECT t.%s,t.%s,t.%s,t.%s,t.%s,e.%s,e.%s,c.%s, %s as pagos " +
                        "FROM %s t JOIN %s e ON t.%s=e.%s JOIN %s c ON e.%s=c.%s LEFT JOIN %s pa ON t.%s=pa.%s " +
                        "LEFT JOIN %s f ON pa.%s=f.%s WHERE t.%s=%s GROUP BY t.%s",
                "id","fecha","status","info","tipo",
                "categoria","total","nombre",
                Use.groupCatSql(Use.jn("id","pa",null),Use.js("fecha","pa",null),
                        Use.jn("forma_pago","pa","idFormaPago"),Use.jsEscape("nombre","f","forma_pago"),
                        Use.jn("pago","pa",null)),
                "transaccion","tran_extra","id","id",
                "tran_categoria", "categoria","id","transaccion_pago","id","transaccion",
                "forma_pago","forma_pago","id","id",idtransaccion,
                "id");

        return new ControllerDB<TranExtra>(context).queryObject(sql, cursor -> {
            // A NULL pagos column leaves the payment list empty instead of failing.
            String jsonPagos=cursor.isNull(cursor.getColumnIndexOrThrow("pagos"))?null:cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
            List<TransaccionPago> pagos= new ArrayList<>();
            if(jsonPagos !=null){
                try{
                    // Each array element must carry the keys id, fecha, idFormaPago, forma_pago
                    // and pago, the names passed to Use.groupCatSql above. A null idFormaPago
                    // gives a payment with no FormaPago.
                    JSONArray arrayPagos=new JSONArray(jsonPagos);
                    JSONObject pagoObj;
                    int numPagos=arrayPagos.length();
                    for(int i=0;i<numPagos;i++){
                        pagoObj=arrayPagos.getJSONObject(i);
                        pagos.add(new TransaccionPago(
                                pagoObj.getLong("id"),
                                pagoObj.getString("fecha"),
                                pagoObj.isNull("idFormaPago")?null:
                                        new FormaPago(pagoObj.getLong("idFormaPago"),pagoObj.getString("forma_pago")),
                                pagoObj.getDouble("pago")
                        ));
                    }

                }catch (JSONException e){
                    // A parse error is only printed. Payments parsed before the bad element stay
                    // in the list, and the transaction is still returned.
                    e.printStackTrace();
                }
            }
            // tipo is read once because it feeds both the TranExtra and its CategoryItem.
            int tipo=cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            return  new TranExtra(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info")),
                    tipo,
                    pagos,
                    new CategoryItem(tipo, cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))
                    ), cursor.getDouble(cursor.getColumnIndexOrThrow("total"))
            );
        }) ;
    }

    /**
     * Filter keys are checked in a fixed order and only the first one found is used: status
     * (together with tipo), then fecha, categoria, forma_pago, etiqueta, info and fecha_inicial.
     * With none of them, every tipo 30 and 40 transaction is listed.
     */
    public List<TransaccionInfo> getTranExtraInfo(ContentValues arg){
        // limitar: drop the row read past the 1000-row cap
        boolean limitar;
        String info;
        // Stays empty for the status, fecha and categoria filters, so those queries have no LIMIT
        // clause and return every match.
        String limite="";
        // tipo 30: ingreso extra, tipo 40: gasto extra
        if(arg.containsKey("status")){
            limitar=false;
            info=String.format("t.%s=%s AND t.%s=%s",
                    "tipo",arg.getAsInteger("tipo"),
                    "status",arg.getAsInteger("status"));
        }else{
            if(arg.containsKey("fecha")){
                limitar=false;
                // Only the first ten characters of fecha are kept and % is appended, so any stored
                // fecha starting with that prefix matches. A fecha shorter than ten characters
                // throws StringIndexOutOfBoundsException.
                info=String.format("(t.%s=%s OR t.%s=%s) AND t.%s LIKE '%s'",
                        "tipo", 30,
                        "tipo", 40,
                        "fecha",escaparTexto(arg.getAsString("fecha").substring(0,10))+"%");
            }else if(arg.containsKey("categoria")){
                limitar=false;
                info=String.format("t.%s=%s AND c.%s=%s","tipo",arg.getAsInteger("tipo"),
                        "id",arg.getAsLong("categoria"));

            }else{
                // The 1000-row cap only applies to the forma_pago, etiqueta, info, fecha_inicial
                // and unfiltered searches. One row more is read, and limitar drops it.
                limite="LIMIT 1001";
                if(arg.containsKey("forma_pago")){
                    limitar=true;
                    // Selects transactions that have at least one payment made with that payment
                    // method; DISTINCT keeps each transaction id once in the subquery.
                    info=String.format("(t.%s=%s OR t.%s=%s) AND t.%s IN (SELECT DISTINCT %s FROM %s WHERE %s=%s)",
                            "tipo", 30,
                            "tipo", 40,
                            "id","transaccion","transaccion_pago",
                            "forma_pago",arg.getAsLong("forma_pago"));
                }else if(arg.containsKey("etiqueta")){
                    limitar=true;
                    // The inner LIMIT 1000 keeps only the 1000 highest transaccion_etiqueta ids
                    // for that tag, on top of the outer LIMIT 1001.
                    info=String.format("(t.%s=%s OR t.%s=%s) AND t.%s IN (SELECT %s FROM %s WHERE %s=%s ORDER BY %s DESC %s)",
                            "tipo", 30,
                            "tipo", 40,
                            "id","transaccion","transaccion_etiqueta",
                            "etiqueta",arg.getAsLong("etiqueta"),
                            "id","LIMIT 1000");
                }else if(arg.containsKey("info")){
                    limitar=true;
                    String texto=arg.getAsString("info");
                    // Single quotes in the search text are doubled and the text is wrapped in % on
                    // both sides, so it matches anywhere inside info. A % or _ inside the text
                    // still acts as a LIKE wildcard.
                    info=String.format("(t.%s=%s OR t.%s=%s) AND t.%s LIKE '%s'",
                            "tipo", 30,
                            "tipo", 40,
                            "info","%"+(texto==null?null:texto.replace("'","''"))+"%");
                }else if(arg.containsKey("fecha_inicial")){
                    limitar=true;
                    // Compares fecha as text against the first day at 00:00:00 and the last day at
                    // 23:59:59, so both days are included whole. fecha_final is read only in this
                    // branch.
                    info=String.format(" (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'",
                            "tipo", 30,
                            "tipo", 40,
                            escaparTexto(arg.getAsString("fecha_inicial")),
                            "fecha","fecha", escaparTexto(arg.getAsString("fecha_final")));
                }else {
                    limitar=true;
                    // No parentheses are needed here because this condition forms the whole WHERE
                    // clause.
                    info=String.format("t.%s=%s OR t.%s=%s",
                            "tipo", 30,
                            "tipo", 40);
                }
            }
        }

        // The LEFT JOINs keep transactions lacking a tran_extra row, a category or payments.
        // c.nombre is renamed nombreCategoria so it doesn't clash with the payment method names
        // that GROUP_CONCAT gathers into forma_pago. ORDER BY t.id DESC puts the highest ids
        // first, which the LIMIT and the trimming below depend on.
        String sql=String.format("SELECT t.%s,t.%s,t.%s,t.%s,t.%s,e.%s,e.%s,c.%s as 'nombreCategoria'," +
                "SUM(pa.%s) as %s,GROUP_CONCAT( DISTINCT f.%s) as %s " +
                "FROM %s t LEFT JOIN %s e ON t.%s=e.%s LEFT JOIN %s c ON e.%s=c.%s LEFT JOIN %s pa ON t.%s=pa.%s " +
                "LEFT JOIN %s f ON pa.%s=f.%s WHERE %s GROUP BY t.%s " +
                "ORDER BY t.%s DESC %s",
                "id","fecha","status","info","tipo","total","categoria","nombre",
                "pago","pago","nombre","forma_pago",
                "transaccion","tran_extra","id","id",
                "tran_categoria", "categoria","id","transaccion_pago","id","transaccion",
                "forma_pago","forma_pago","id",info,
                "id","id", limite);

        return new ControllerDB<List<TransaccionInfo>>(context)
                .queryObject(sql, cursor -> {
                    List<TransaccionInfo> list= new ArrayList<>();
                    // The row the cursor is on is read before the first moveToNext, so the
                    // callback expects a cursor already placed on its first row.
                    do{
                        list.add(new TransaccionInfo(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                                cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                0L,
                                cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")),
                                cursor.getString(cursor.getColumnIndexOrThrow("forma_pago")),
                                "",
                                cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("pago")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))
                        ));
                    }while (cursor.moveToNext());

                    // getCount() is the cursor's full row count, not the list size. Rows come
                    // newest id first, so removing the last entry drops the row past the cap.
                    if(cursor.getCount()>1000 && limitar){
                        // For example, 1500 matches under a capped filter give 1001 rows from
                        // LIMIT 1001. getCount is then 1001, so the last row is removed and 1000
                        // remain. With exactly 1000 matches nothing is removed.
                        list.remove(list.size()-1);
                    }
                    return list;
                });

    }

    /**
     * Sums the payments of tipo 30 transactions with status 100 or 300 dated before a cutoff,
     * deletes them, and adds that sum to ingresos_extra in the historico row whose id is
     * AppConfig.ID_HISTORICO.
     */
    public void cleanHistoricoIngreso(){

        Calendar fecha= Calendar.getInstance();
        // The cutoff is the current time shifted by AppConfig.HISTORICO_TIME_TRANSACCION months
        // and set to midnight. fecha values that compare as text below the formatted string count
        // as old.
        fecha.add(Calendar.MONTH,AppConfig.HISTORICO_TIME_TRANSACCION);
        fecha.set(Calendar.HOUR_OF_DAY,0);
        fecha.set(Calendar.MINUTE,0);
        fecha.set(Calendar.SECOND,0);

        String fechaStr= FechaFormato.getInstance().getFormatoSimple(fecha);

        // The inner query sums the rounded payments of each old transaction, and the outer one
        // counts those transactions and adds their sums. Example: one transaction paid 10.004 and
        // 5.006 rounds to 10.0 and 5.01, giving 15.01. A second one with no payments gives NULL,
        // which SUM skips. The result is num 2 and total 15.01.
        String sql=String.format("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.%s,2))" +
                " as pagos FROM %s t LEFT JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s)" +
                " AND t.%s<'%s' GROUP BY t.%s)","pago", "transaccion", "transaccion_pago", "id",
                "transaccion",
                "tipo", 30,
                "status",100,"status",300,
                "fecha",fechaStr,
                "id");

        double[] res=new ControllerDB<double[]>(context).queryObject(sql, cursor -> {
            return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
        });

        // When nothing matched, or the query gave no result, no row is deleted and historico is
        // left untouched.
        if(res!=null && res[0]>0){

            Log.d("traza","res historico:"+res[0]+" "+res[1]);

            new ControllerDB<>(context).persistenciaMultiple(db -> {

                 // Both filters pick the same old transactions: this one matches payment rows by
                 // their transaccion column, and w matches tran_extra rows by id.
                 String where_transaccion=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "transaccion",
                        "id","transaccion",
                        "tipo", 30,
                        "status",100,"status",300,
                        "fecha",fechaStr
                 );
                String w=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "id", "id","transaccion","tipo", 30,
                        "status",100,"status",300,
                        "fecha",fechaStr
                );

                // Payments and tran_extra rows go first because their filters look up the
                // transaccion rows that the next delete removes. In the reverse order those
                // subqueries would find nothing and the child rows would stay.
                db.delete("transaccion_pago", where_transaccion,null);

                db.delete("tran_extra",w,null);

                w=String.format("%s=%s AND (%s=%s OR %s=%s) AND %s<'%s'",
                        "tipo", 30,
                        "status",100,"status",300,
                        "fecha",fechaStr
                );

                // res[0] counts every old transaction, with or without payments, because its query
                // uses a LEFT JOIN. If this count differs, the whole batch is aborted by the
                // thrown SQLException.
                if(db.delete("transaccion",w,null)!=res[0]){
                    throw new SQLException();
                }

                // res[1] is written into the SQL as Double's text form and added to the running
                // sum already stored.
                String UPDATE2=String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s",
                        "historico","ingresos_extra","ingresos_extra",res[1],
                        "id",AppConfig.ID_HISTORICO
                );
                int updated=0;
                SQLiteStatement statement=db.compileStatement(UPDATE2);
                // executeUpdateDelete returns how many rows the UPDATE changed, which tells
                // whether the historico row exists.
                updated=statement.executeUpdateDelete();
                statement.close();

                // An update that changed no row is treated as a missing historico row, so the row
                // is created holding just this total. A failed insert throws, like the count check
                // above.
                if(updated!=1){
                    ContentValues cv=new ContentValues();
                    cv.put("id", AppConfig.ID_HISTORICO);
                    cv.put("ingresos_extra",res[1]);
                    if(db.insertOrThrow("historico",null,cv)<1)throw new SQLException();
                }
                Log.d("traza","clean succes");
            });

        }

        Log.d("traza","finish clean");
    }

    /**
     * Runs the same steps as cleanHistoricoIngreso, but for tipo 40 transactions, and adds the
     * moved total to gastos_extra. The filters of the two methods must change together to stay
     * consistent.
     */
    public void cleanHistoricoGasto(){

        Calendar fecha= Calendar.getInstance();
        fecha.add(Calendar.MONTH,AppConfig.HISTORICO_TIME_TRANSACCION);
        fecha.set(Calendar.HOUR_OF_DAY,0);
        fecha.set(Calendar.MINUTE,0);
        fecha.set(Calendar.SECOND,0);

        String fechaStr= FechaFormato.getInstance().getFormatoSimple(fecha);

        String sql=String.format("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.%s,2))" +
                        " as pagos FROM %s t LEFT JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s)" +
                        " AND t.%s<'%s' GROUP BY t.%s)","pago", "transaccion", "transaccion_pago", "id",
                "transaccion",
                "tipo", 40,
                "status",100,"status",300,
                "fecha",fechaStr,
                "id");

        double[] res=new ControllerDB<double[]>(context).queryObject(sql, cursor -> {
            return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
        });

        if(res!=null && res[0]>0){

            Log.d("traza","res historico:"+res[0]+" "+res[1]);

            new ControllerDB<>(context).persistenciaMultiple(db -> {

                String where_transaccion=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "transaccion",
                        "id","transaccion",
                        "tipo", 40,
                        "status",100,"status",300,
                        "fecha",fechaStr
                );
                String  w=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "id","id","transaccion",
                        "tipo", 40,
                        "status",100,"status",300,
                        "fecha",fechaStr
                );

                // As in the income cleanup, payment and tran_extra rows must be deleted while
                // their transaccion rows still exist.
                db.delete("transaccion_pago", where_transaccion,null);

                db.delete("tran_extra",w,null);

                w=String.format("%s=%s AND (%s=%s OR %s=%s) AND %s<'%s'",
                        "tipo", 40,
                        "status",100,"status",300,
                        "fecha",fechaStr
                );

                // The same count check as in the income cleanup: a delete count different from
                // res[0] throws inside the batch.
                if(db.delete("transaccion",w,null)!=res[0]){
                    throw new SQLException();
                }

                String UPDATE2=String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s",
                        "historico","gastos_extra","gastos_extra",res[1],
                        "id",AppConfig.ID_HISTORICO
                );
                int updated=0;
                SQLiteStatement statement=db.compileStatement(UPDATE2);
                updated=statement.executeUpdateDelete();
                statement.close();

                if(updated!=1){
                    ContentValues cv=new ContentValues();
                    cv.put("id", AppConfig.ID_HISTORICO);
                    cv.put("gastos_extra",res[1]);
                    if(db.insertOrThrow("historico",null,cv)<1)throw new SQLException();
                }
                Log.d("traza","clean succes");
            });
        }
        Log.d("traza","finish clean");
    }

}
