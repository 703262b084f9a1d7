/*
 * Builds each query as concatenated SQL text and hands it to DbAccess.queryRawObject with a row
 * mapper picked per query, casting the result to List or Compra. Text values pass through
 * escapeLiteral before they sit between quotes, while numeric values are appended straight from
 * their Java types. categoryReport and labelReport both finish through runSelect and its Checks(4)
 * mapper, and the other queries pick their own mappers.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.util.Use;

import java.util.List;

/**
 * Runs the purchase and sales report SQL on the local database.
 */
public final class ReportQueries {
    public final int kind;
    public final Context context;

    public ReportQueries(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    // Doubles single quotes so a value can sit inside a SQL string literal.
    private static String escapeLiteral(String value) {
        // A null value comes back as null, and where a caller joins it with +, Java writes the
        // text null. Example: it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Sums totals per calendar day for transactions of type tipo. Rows with status 900 are
     * excluded. desde is the lower date bound and hasta the upper one, each followed by a time
     * suffix.
     */
    public static List dailySalesTotals(String desde, int tipo, Context context, String hasta) {
        // The inner select keeps only the first ten characters of t.fecha, the date part, so the
        // outer query can group rows per day; the bounds are compared against t.fecha as strings.
        String innerQuery = MiscUtils.appendTwo(escapeLiteral(desde), " 00:00'", PriceCalculator.joinToBuilder("SELECT t.id,SUBSTR(t.fecha,1,10) as fecha,ig.total FROM transaccion t JOIN tran_extra ig ON t.id=ig.id WHERE t.status<>900 ", MiscUtils.concatIntString(tipo, "AND t.tipo="), " AND '", escapeLiteral(hasta), " 59:59' >= t.fecha AND t.fecha>='"));
        // id is neither aggregated nor grouped, so each day's id is taken from one of that day's
        // rows.
        String query = SharedUtils.concat3Strings("SELECT id,fecha,SUM(total) as total FROM(", innerQuery, ") GROUP BY fecha ORDER BY fecha ASC");
        return (List) new DbAccess(context).queryRawObject(query, new ContextRowMapper(context, 1));
    }

    /**
     * Returns one purchase row with supplier, tax, warehouse and the etiquetas, items and pagos
     * columns built by Use.groupCatSql. The inner joins to compra, transaccion_item, item and
     * producto mean that a transaction without a compra row or without product items matches
     * nothing.
     */
    public Compra getTransactionById(long id) {
        String etiquetas = Use.groupCatSql(Use.jn("id", "te", null), Use.jn("etiqueta", "te", null), Use.jsEscape("nombre", "e", null), Use.jsEscape("nombre", "em", "empleado"), Use.jn("tipo", "te", null));
        String items = Use.groupCatSql(Use.jn("id", "ti", null), Use.jn("item", "ti", null), Use.jsEscape("clave", "i", null), Use.jsEscape("nombre", "i", "producto"), Use.jsEscape("nombre", "u", "unidad"), Use.jn("costo", "ti", null), Use.jn("costo_promedio", "ti", null), Use.jn("precio", "ti", null), Use.jn("cantidad", "ti", null), Use.jn("prototipo", "ti", null));
        String pagos = Use.groupCatSql(Use.jn("id", "pa", null), Use.js("fecha", "pa", null), Use.jn("forma_pago", "pa", "idFormaPago"), Use.jsEscape("nombre", "f", "nombreFormaPago"), Use.jn("pago", "pa", null));
        StringBuilder sb = PriceCalculator.joinToBuilder("SELECT t.id,t.fecha,t.status,t.info,c.folio,c.impuesto,im.nombre as nombreImpuesto,im.valor,c.proveedor,p.nombre as nombreProveedor,p.empresa,p.telefono,p.correo,p.info as infProveedor,p.direccion,c.almacen,al.alias, ", etiquetas, " as etiquetas,", items, " as items, ");
        sb.append(pagos);
        // Both tag joins start from the same transaccion_etiqueta row, but e matches only tipo 10
        // and em only tipo 20, so each tag fills at most one of the two names.
        sb.append(" as pagos FROM transaccion t JOIN compra c ON t.id=c.id LEFT JOIN proveedor p ON c.proveedor=p.id LEFT JOIN impuesto im ON c.impuesto=im.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id JOIN producto pr ON i.id=pr.id LEFT JOIN unidad u ON pr.unidad=u.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id LEFT JOIN almacen al ON al.id=c.almacen WHERE t.id=");
        // id is a long appended as digits, so it needs no quoting or escaping.
        sb.append(id);
        sb.append(" GROUP BY t.id LIMIT 1");
        String sql = sb.toString();
        return (Compra) new DbAccess(this.context).queryRawObject(sql, new DbFactory(5));
    }

    /**
     * Lists purchases only, since the query is fixed to t.tipo=20. Only the first key found, in
     * the order checked below, filters the list; any other keys are ignored. limitRows goes to the
     * row mapper.
     */
    public List queryTransactions(ContentValues contentValues) {
        String filter;
        String limitClause;
        boolean limitRows;
        // The first matching key decides the filter and the trailing LIMIT clause.
        if (contentValues.containsKey("id")) {
            // fecha is matched as a prefix of t.fecha after the dashes are removed from t.fecha,
            // so it must be passed without dashes.
            Long asLong = contentValues.getAsLong("id");
            String datePattern = escapeLiteral(contentValues.getAsString("fecha")) + "%";
            filter = "AND c.id=" + asLong + " AND REPLACE(t.fecha,'-','') LIKE '" + datePattern + "'";
            limitClause = "";
            limitRows = false;
        } else if (contentValues.containsKey("status")) {
            filter = "AND t.status=" + contentValues.getAsInteger("status");
            limitClause = "";
            limitRows = false;
        } else if (contentValues.containsKey("fecha")) {
            // Only the first ten characters of fecha form the LIKE prefix, so any time part is
            // ignored; a shorter value throws StringIndexOutOfBoundsException.
            filter = SharedUtils.concat3Strings("AND t.fecha LIKE '", escapeLiteral(contentValues.getAsString("fecha").substring(0, 10)).concat("%"), "'");
            limitClause = "";
            limitRows = false;
        } else if (contentValues.containsKey("folio")) {
            filter = "AND c.folio=" + contentValues.getAsLong("folio");
            limitClause = "";
            limitRows = false;
        } else if (contentValues.containsKey("proveedor")) {
            // This is the only branch that reads the limit key, and without that key the query has
            // no LIMIT.
            filter = "AND p.id=" + contentValues.getAsLong("proveedor");
            if (contentValues.containsKey("limit")) {
                limitClause = PriceCalculator.concatPair("LIMIT ", String.valueOf(contentValues.getAsLong("limit")));
            } else {
                limitClause = "";
            }
            limitRows = false;
        } else if (contentValues.containsKey("forma_pago")) {
            // The payment subquery and the outer query are each capped at 3000.
            filter = "AND t.id IN (SELECT DISTINCT transaccion FROM transaccion_pago WHERE forma_pago=" + contentValues.getAsLong("forma_pago") + " LIMIT 3000)";
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else if (contentValues.containsKey("etiqueta")) {
            // Labels use tipo 10 and the empleado branch below uses tipo 20 in the same table,
            // each taking the 3000 newest links by id.
            filter = SharedUtils.concat3Strings("AND t.id IN (SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=", String.valueOf(contentValues.getAsLong("etiqueta")), " AND tipo=10 ORDER BY id DESC LIMIT 3000)");
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else if (contentValues.containsKey("empleado")) {
            filter = SharedUtils.concat3Strings("AND t.id IN (SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=", String.valueOf(contentValues.getAsLong("empleado")), " AND tipo=20 ORDER BY id DESC LIMIT 3000)");
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else if (contentValues.containsKey("info")) {
            // Matches info containing the text anywhere.
            filter = SharedUtils.concat3Strings("AND t.info LIKE '", "%" + escapeLiteral(contentValues.getAsString("info")) + "%", "'");
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else if (contentValues.containsKey("fecha_inicial")) {
            // Both bounds are inclusive and compared as text, and unlike the other capped
            // branches, limitRows stays false here.
            filter = MiscUtils.concatFive("AND '", escapeLiteral(contentValues.getAsString("fecha_inicial")), "'<=t.fecha AND t.fecha<='", escapeLiteral(contentValues.getAsString("fecha_final")), "'");
            limitClause = "LIMIT 3000";
            limitRows = false;
        } else if (contentValues.containsKey("clave")) {
            // clave must match the item key exactly.
            filter = SharedUtils.concat3Strings("AND t.id IN (SELECT ti.transaccion FROM transaccion_item ti JOIN item i ON ti.item=i.id WHERE i.clave='", escapeLiteral(contentValues.getAsString("clave")), "')");
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else if (contentValues.containsKey("item")) {
            filter = "AND t.id IN (SELECT transaccion FROM transaccion_item WHERE item=" + contentValues.getAsInteger("item") + ")";
            limitClause = "LIMIT 3000";
            limitRows = true;
        } else {
            // With none of the keys present, all purchases are listed newest first, up to the
            // limit.
            filter = "";
            limitClause = "LIMIT 3000";
            limitRows = true;
        }
        // The inner query yields one row per transaction and item line, so its LIMIT counts item
        // lines: 3000 lines spread over purchases with several items cover fewer than 3000
        // purchases.
        StringBuilder joinToBuilder = PriceCalculator.joinToBuilder("SELECT t.id,t.fecha,t.status,t.info,c.folio,c.proveedor,p.nombre as nombreProveedor,im.valor,GROUP_CONCAT( DISTINCT f.nombre) as formaPago,GROUP_CONCAT( DISTINCT IFNULL(e.nombre,'')||IFNULL(em.nombre,'')) as etiquetas,ti.costo,ti.cantidad,", Use.groupCatSql(Use.jn("id", "pa", null), Use.jn("pago", "pa", null)), " as pagos FROM transaccion t JOIN compra c ON t.id=c.id LEFT JOIN proveedor p ON c.proveedor=p.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto im ON c.impuesto=im.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 WHERE t.tipo=20 ", filter, " GROUP BY t.id,ti.id ORDER BY t.id DESC ");
        joinToBuilder.append(limitClause);
        String query = SharedUtils.concat3Strings("SELECT id,fecha,status,info,folio,proveedor,nombreProveedor,formaPago,etiquetas,SUM(ROUND(costo*cantidad,2))*(1.0+IFNULL(valor,0.0)/100.0) as total,pagos FROM (", joinToBuilder.toString(), ") GROUP BY id ORDER BY id DESC");
        return (List) new DbAccess(this.context).queryRawObject(query, new BooleanRowMapper(limitRows, 2));
    }

    public List runSelect(String sql) {
        // Both report methods pass this mapper SQL that selects id, identificador, alias,
        // cantidad, total and ganancia.
        return (List) new DbAccess(this.context).queryRawObject(sql, new Checks(4));
    }

    public List categoryReport(String desde, int tipo, String hasta, boolean includeCredit) {
        // When includeCredit is true, status-200 rows are kept; when false they are dropped. Status
        // 900 is always excluded.
        String statusFilter = includeCredit ? "AND t.status<>900" : "AND t.status<>900 AND t.status<>200";
        // Days are whole and inclusive, from desde at 00:00:00 through hasta at 23:59:59. Rows
        // group per category, counting distinct transactions and summing rounded tran_extra
        // totals, with ganancia fixed at 0.0.
        String query = PriceCalculator.appendAll(escapeLiteral(desde), " 00:00:00'<=fecha AND fecha<='", escapeLiteral(hasta), " 23:59:59' GROUP BY te.categoria ORDER BY identificador", new StringBuilder("SELECT te.categoria as id,ca.nombre as identificador,'' as alias,COUNT(DISTINCT t.id) as cantidad,SUM( ROUND( te.total ,2) ) as total,0.0 as ganancia FROM transaccion t JOIN tran_extra te ON t.id=te.id JOIN tran_categoria ca ON te.categoria=ca.id WHERE t.tipo=").append(tipo).append(" ").append(statusFilter).append(" AND '"));
        return runSelect(query);
    }

    public List labelReport(String desde, int tipo, String hasta, boolean includeCredit) {
        String innerQuery;
        String statusFilter;
        // labelReport applies the same status rule as categoryReport.
        if (includeCredit) {
            statusFilter = "AND t.status<>900";
        } else {
            statusFilter = "AND t.status<>900 AND t.status<>200";
        }
        // Sales (tipo 10) price each line after its discount, its surcharge and the sale discount,
        // and tax enters total but not ganancia. Example: cantidad 2, precio 100, ti.descuento 10,
        // other discounts and porcentaje 0, tax 16, costo 60 give total 2*100*0.9*1.16 = 208.80
        // and ganancia 2*(90-60) = 60.
        if (tipo == 10) {
            StringBuilder sb = new StringBuilder("SELECT te.etiqueta as id,e.nombre as identificador,'' as alias,COUNT(DISTINCT t.id) as cantidad,SUM( ROUND( (1.0+IFNULL(im.valor,0.0)/100.0)*(1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0) ,2) ) as total,SUM( ROUND(ti.cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0)-ti.costo),2) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN impuesto im ON v.impuesto=im.id WHERE t.tipo=");
            sb.append(tipo);
            sb.append(" ");
            sb.append(statusFilter);
            sb.append(" AND '");
            innerQuery = PriceCalculator.appendAll(escapeLiteral(desde), " 00:00:00'<=fecha AND fecha<='", escapeLiteral(hasta), " 23:59:59' GROUP BY te.etiqueta,te.tipo", sb);
        } else {
            // Other types total cost times quantity after the line discount plus the purchase's
            // tax, and report no profit.
            StringBuilder sb = new StringBuilder("SELECT te.etiqueta as id,e.nombre as identificador,'' as alias,COUNT(DISTINCT t.id) as cantidad,SUM( ROUND( (1.0+IFNULL(im.valor,0.0)/100.0)*ti.cantidad*ti.costo*(1.0-ti.descuento/100.0) ,2) ) as total,0.0 as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN compra c ON t.id=c.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN impuesto im ON c.impuesto=im.id WHERE t.tipo=");
            sb.append(tipo);
            sb.append(" ");
            sb.append(statusFilter);
            sb.append(" AND '");
            innerQuery = PriceCalculator.appendAll(escapeLiteral(desde), " 00:00:00'<=fecha AND fecha<='", escapeLiteral(hasta), " 23:59:59' GROUP BY te.etiqueta,te.tipo", sb);
        }
        // e is joined only for tipo 10, so transactions without a label, or tagged only with an
        // employee, get a null identificador and are dropped here.
        return runSelect("SELECT id,identificador,alias,cantidad,total,ganancia FROM (" + innerQuery + ") WHERE identificador IS NOT NULL ORDER BY identificador");
    }
}
