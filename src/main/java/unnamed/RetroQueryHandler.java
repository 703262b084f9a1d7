/*
 * Builds and runs SQLite queries for loss (merma) records and for loan transactions, and serves
 * two cursor callbacks. onResult turns query rows into ChartEntry items. requestBDObject copies
 * business contact fields from a JSON column into the "info_negocio" shared preferences.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves several callback interfaces.
 */
public final class RetroQueryHandler implements DB_MiNegocioRetro.RequestSearchObject,
        ControllerDB.ResultQuery {

    public final int kind;
    public final Context context;

    public RetroQueryHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * filtro must be present, since its Integer is unboxed for comparison. Code 1030 filters by
     * product id. Code 1020 matches a date prefix. Code 1040 takes an inclusive day range. Any
     * other code lists the newest 1000 by id.
     */
    public List queryMermas(ContentValues values) {
        String filtro = "";
        String orden = "id";
        String limit = "LIMIT 1000";
        if (values.getAsInteger("filtro") == 1030) {
            filtro = "AND m.producto=" + values.getAsLong("id");
        } else if (values.getAsInteger("filtro") == 1020) {
            orden = "fecha";
            filtro = "AND m.fecha LIKE "
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha") + "%");
            limit = "";
        } else if (values.getAsInteger("filtro") == 1040) {
            // The range runs from the start of the first day (00:00:00) to the end of the last day
            // (23:59:59), and both bounds are included.
            filtro = "AND "
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha_inicial") + " 00:00:00")
                    + "<=m.fecha AND m.fecha<="
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha_final") + " 23:59:59");
            limit = "";
        }
        Integer tipo_prototipo = values.getAsInteger("tipo");
        String query = "SELECT m.id,m.producto,m.fecha,m.cantidad,m.costo_promedio,m.costo,m.info,"
                + "i.clave,i.nombre as nomProducto,u.nombre as nomUnidad FROM merma m JOIN item i "
                + "ON m.producto=i.id JOIN producto p ON m.producto=p.id LEFT JOIN unidad u ON "
                + "p.unidad=u.id WHERE i.prototipo=" + tipo_prototipo + " " + filtro + " ORDER BY m."
                + orden + " DESC " + limit;
        return (List) new DbAccess(context).queryRawObject(query, new RowMapperDispatcher(4));
    }

    /**
     * Keys are checked in a fixed order: status, then fecha_inicial, then fecha, then nombre
     * together with tipo; with none of these, all type 60 and 70 transactions are listed. A
     * ContentValues holding several of these keys uses only the first match.
     */
    public List queryTransactions(ContentValues values) {
        boolean is_all;
        String limit;
        String where;
        if (values.containsKey("status")) {
            is_all = false;
            where = "(t.tipo=60 OR t.tipo=70) AND t.status=" + values.getAsInteger("status");
            limit = "";
        } else if (values.containsKey("fecha_inicial")) {
            is_all = false;
            where = " (t.tipo=60 OR t.tipo=70) AND "
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha_inicial") + " 00:00:00")
                    + "<=t.fecha AND t.fecha<="
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha_final") + " 23:59:59");
            limit = "LIMIT 1000";
        } else if (values.containsKey("fecha")) {
            is_all = false;
            where = "(t.tipo=60 OR t.tipo=70) AND t.fecha LIKE "
                    + DatabaseUtils.sqlEscapeString(values.getAsString("fecha").substring(0, 10).concat("%"));
            limit = "";
        } else if (values.containsKey("nombre") && values.containsKey("tipo")) {
            is_all = false;
            where = "t.tipo=" + values.getAsInteger("tipo") + " AND p.nombre=" + values.getAsLong("nombre");
            limit = "";
        } else {
            // is_all is passed to VentaListMapper, and only the unfiltered listing sets it.
            is_all = true;
            where = "t.tipo=60 OR t.tipo=70";
            limit = "LIMIT 1000";
        }
        // Type 60 rows join the client name and type 70 rows join the supplier name. GROUP BY t.id
        // collapses multiple payment rows into one line, with the absolute payments summed and the
        // distinct payment-method names joined.
        String query = "SELECT t.id,t.fecha,t.status,t.info,t.tipo,p.total,p.interes,p.nombre,cl.nombre as 'cliente'," +
                "pr.nombre as 'proveedor'," +
                "SUM(ABS(pa.pago)) as pago," +
                "GROUP_CONCAT( DISTINCT f.nombre) as forma_pago " +
                "FROM transaccion t " +
                "LEFT JOIN prestamo p ON t.id=p.id " +
                "LEFT JOIN cliente cl ON p.nombre=cl.id AND t.tipo=60 " +
                "LEFT JOIN proveedor pr ON p.nombre=pr.id AND t.tipo=70 " +
                "LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion " +
                "LEFT JOIN forma_pago f ON pa.forma_pago=f.id " +
                "WHERE " + where + " GROUP BY t.id" +
                " ORDER BY t.id DESC " + limit;
        return (List) new DbAccess(context).queryRawObject(query, new VentaListMapper(is_all, 3));
    }

    @Override
    public Object onResult(Cursor cursor) {
        ArrayList<ChartEntry> chartEntries = new ArrayList<>();
        // The do-while reads the current row before moving, so the cursor must already be on its
        // first row.
        do {
            double total = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
            // Each row becomes a ChartEntry with its id as a string, its date, the localized
            // "suma" label and its total.
            chartEntries.add(new ChartEntry(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("id"))),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    context.getString(R.string.suma), null, total, null));
        } while (cursor.moveToNext());
        return chartEntries;
    }

    @Override
    public Object requestBDObject(Cursor cursor) {
        try {
            JSONObject json = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("json")));
            // A JSON null or a missing field is saved as an empty string.
            String negocio = json.isNull("negocio") ? "" : json.getString("negocio");
            String contacto = json.isNull("contacto") ? "" : json.getString("contacto");
            String telefono = json.isNull("telefono") ? "" : json.getString("telefono");
            String correo = json.isNull("correo") ? "" : json.getString("correo");
            String info = json.isNull("adicional") ? "" : json.getString("adicional");
            // "adicional" is stored under the key "info". Any exception is thrown before edit()
            // runs, so a bad row saves nothing.
            context.getSharedPreferences("info_negocio",
                            Context.MODE_PRIVATE).edit()
                    .putString("negocio", negocio)
                    .putString("contacto", contacto)
                    .putString("telefono", telefono)
                    .putString("correo", correo)
                    .putString("info", info).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers always get null; the work is the preferences write.
        return null;
    }
}
