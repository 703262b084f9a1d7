/*
 * Reads and writes sales, which are transaccion rows with a matching venta row, in the app's
 * SQLite database. The loaders run one GROUP BY query per sale whose tag, item and payment columns
 * come back as JSON array text, and parse it into Venta objects. The list and export methods build
 * WHERE, LIMIT and WITH fragments from ContentValues filter keys and pass the SQL to DbAccess with
 * a mapper that shapes the rows. saveVentas matches each incoming sale's client to stored clients,
 * then persistVentas uses the venta_vendedor_rel row for the sale's global reference and its
 * cambio value to choose one path per sale: retag it, report it, apply changes, call
 * deleteAndRestoreStock, or insert it. The class also acts as a cursor callback: onResult builds
 * chart entries and requestBDObject copies currency and number-format settings.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB.ResultQuery;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro.RequestSearchObject;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.VentaController.ListenerExportVentas;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Use;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both cursor-callback interfaces, so an instance can act as the result handler for
 * either kind of query; both callbacks use the stored context for strings and settings.
 */
public final class VentaRepository implements RequestSearchObject, ResultQuery {
    /**
     * Set to 1 by the single-argument constructor, or to the caller's value by the two-argument
     * constructor.
     */
    public final int kind;
    /**
     * Used to open DbAccess and BusinessDatabaseHelper, load strings and read or write settings.
     * The single-argument constructor stores the application context here; the two-argument one
     * stores the context it is given.
     */
    public final Context context;

    /**
     * Storing getApplicationContext ties the held context to the application instead of the
     * calling component, so keeping this repository does not keep that component alive.
     */
    public VentaRepository(Context context){
        this.kind=1;
        this.context = context.getApplicationContext();
    }

    /**
     * Static and given an open database, so persistVentas can call it inside its own connection
     * and transactions. It finds the sale through venta_vendedor_rel.referencia and returns a full
     * Venta with tags, items, payments, reference and cambio, or null on any failure, including
     * when no row matches.
     */
    public static Venta loadVentaByReference(SQLiteDatabase db, String referencia) {
        // Each joined transaccion_etiqueta row becomes one JSON object. The nombre key comes from
        // etiqueta, joined only for tipo 10, and the empleado key comes from empleado, joined only
        // for tipo 20, so at most one of the two is filled per tag.
        String columnasEtiquetas= Use.groupCatSql(
                Use.jn("id", "te",null),
                Use.jn("etiqueta", "te",null),
                Use.jsEscape("nombre", "e", null),
                Use.jsEscape("nombre", "em", "empleado"),
                Use.jn("tipo", "te",null));
        // Both unit names are selected, one through producto and one through manufactura, because
        // the item loop only chooses between them after it reads the prototype.
        String columnasItems= Use.groupCatSql(
                Use.jn("id", "ti",null),
                Use.jn("item", "ti",null),
                Use.jsEscape("clave", "i", null),
                Use.jsEscape("nombre", "i", "producto"),
                Use.jsEscape("nombre", "u", "unidad_producto"),
                Use.jn("costo", "ti",null),
                Use.jn("costo_promedio", "ti",null),
                Use.jn("precio", "ti",null),
                Use.jn("cantidad", "ti",null),
                Use.jn("prototipo", "ti",null),
                Use.jsEscape("nombre", "um", "unidad_manufactura"),
                Use.jn("descuento", "ti",null),
                Use.jn("porcentaje", "ti",null));
        // The aliases idFormaPago and nombreFormaPago are the keys the payment loop reads; a
        // payment without a form of payment carries a null idFormaPago.
        String columnasPagos= Use.groupCatSql(
                Use.jn("id", "pa",null),
                Use.js("fecha", "pa", null),
                Use.jn("forma_pago", "pa","idFormaPago"),
                Use.jsEscape("nombre", "f","nombreFormaPago"),
                Use.jn("pago", "pa",null));
        // The SELECT head is passed as the last argument to PriceCalculator.appendAll, and the
        // reference is bound through the ? placeholder. The inner JOINs on transaccion_item, item
        // and venta_vendedor_rel mean a sale with no items or no link row yields no row, which
        // makes this method return null.
        String subQuery=PriceCalculator.appendAll(columnasPagos,
                " as pagos FROM transaccion t JOIN venta v ON t.id=v.id LEFT JOIN cliente c ON v.cliente=c.id LEFT JOIN impuesto im ON v.impuesto=im.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN producto pr ON i.id=pr.id LEFT JOIN unidad u ON pr.unidad=u.id LEFT JOIN manufactura m ON i.id=m.id LEFT JOIN unidad um ON m.unidad=um.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id JOIN venta_vendedor_rel vv ON v.id=vv.ventas WHERE vv.referencia=",
                "?", " GROUP BY t.id LIMIT 1",
                SharedUtils.concat5("SELECT t.id,t.fecha,t.status,t.info,t.tipo,v.folio,v.descuento,v.impuesto,im.nombre as nombreImpuesto,im.valor,v.cliente,c.nombre as nombreCliente,c.alias,c.telefono,c.correo,c.info as infCliente,c.direccion,vv.referencia,vv.cambio,",
                        columnasEtiquetas, " as etiquetas,", columnasItems, " as items, "));
        Cursor cursor=null;
        try{
            // String.valueOf binds a null reference as the text "null", so it finds no real row
            // instead of raising an error.
            cursor=db.rawQuery(subQuery,new String[]{String.valueOf(referencia)});
            List<Etiqueta> etiquetas;
            // The result of moveToFirst is not checked. With no row, the next getString throws,
            // and the catch block turns that into a null return.
            cursor.moveToFirst();
            String jsonEtiquetas=cursor.getString(cursor.getColumnIndexOrThrow("etiquetas"));
            JSONArray arrayEtiquetas=new JSONArray(jsonEtiquetas);
            etiquetas=new ArrayList<>();
            for(int i=0;i<arrayEtiquetas.length();i++){
                JSONObject jsonObject=arrayEtiquetas.getJSONObject(i);
                // A tag object with a null id is the shape produced when the LEFT JOIN found no
                // tag rows, and a tag with both names empty has neither an etiqueta nor an
                // empleado behind it. Both are skipped, so a sale without tags gets an empty list.
                if(jsonObject.isNull("id")||(StringUtils.isEmpty(jsonObject.getString("nombre"))&& StringUtils.isEmpty(jsonObject.getString("empleado")))){
                    continue;
                }
                int tipo=jsonObject.getInt("tipo");
                // The Etiqueta id is the referenced etiqueta or employee id (te.etiqueta), while
                // the transaccion_etiqueta row's own id is kept as the reference. Tipo 20 takes
                // the employee name and any other tipo takes the tag name.
                Etiqueta etiqueta=new Etiqueta(jsonObject.getLong("etiqueta"),tipo==20?jsonObject.getString("empleado"):jsonObject.getString("nombre"));
                etiqueta.setReferencia(jsonObject.getLong("id"));
                etiqueta.setTipo(tipo);
                etiquetas.add(etiqueta);
            }
            String jsonItems=cursor.getString(cursor.getColumnIndexOrThrow("items"));
            JSONArray arrayItems=new JSONArray(jsonItems);
            List<TransaccionItem> items=new ArrayList<>();
            for(int i=0;i<arrayItems.length();i++){
                JSONObject jsonObject=arrayItems.getJSONObject(i);
                // For every row after the first, JSONObject.getString throws when a key is absent,
                // which aborts the whole load with null.
                String clave=jsonObject.getString("clave");
                String unidad_producto=jsonObject.getString("unidad_producto");
                String unidad_manufactura=jsonObject.getString("unidad_manufactura");
                int prototipo=jsonObject.getInt("prototipo");
                // prototype 30 takes the unit of the manufactura, every other one the unit of the product
                String unidad=prototipo==ItemRecord.MANUFACTURA_PROTOTIPO?unidad_manufactura:unidad_producto;
                // An empty clave or unit is passed to TransaccionItem as null rather than as an
                // empty string.
                TransaccionItem transaccionItem=new TransaccionItem(jsonObject.getLong("id")
                        ,jsonObject.getLong("item")
                        ,StringUtils.isEmpty(clave)? null :clave
                        ,StringUtils.isEmpty(unidad)? null :unidad
                        ,jsonObject.getString("producto")
                        ,jsonObject.getDouble("costo")
                        ,jsonObject.getDouble("costo_promedio"),jsonObject.getDouble("precio"),jsonObject.getDouble("cantidad")
                        ,jsonObject.getDouble("descuento"),jsonObject.getDouble("porcentaje"),prototipo);
                items.add(transaccionItem);
            }
            // Payments use the same null-id skip as tags, because a sale without payments still
            // produces one all-null object from the LEFT JOIN.
            List<TransaccionPago> pagos=new ArrayList<>();
            String jsonPagos=cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
            JSONArray arrayPagos=new JSONArray(jsonPagos);
            for(int i=0;i<arrayPagos.length();i++){
                JSONObject jsonObject=arrayPagos.getJSONObject(i);
                if(jsonObject.isNull("id")){
                    continue;
                }
                // A FormaPago is created only when the payment has a form-of-payment id; otherwise
                // the TransaccionPago holds null for it.
                Long IDformaPago=jsonObject.isNull("idFormaPago")?null:jsonObject.getLong("idFormaPago");
                TransaccionPago transaccionPago=new TransaccionPago(jsonObject.getLong("id"),jsonObject.getString("fecha")
                        ,IDformaPago==null?null:new FormaPago(jsonObject.getLong("idFormaPago"),jsonObject.getString("nombreFormaPago"))
                        ,jsonObject.getDouble("pago"));
                pagos.add(transaccionPago);
            }
            // The impuesto and cliente columns are nullable. A null value means no Impuesto or
            // Cliente object is built, and the columns joined from those tables are not read.
            Long impuesto=cursor.isNull(cursor.getColumnIndexOrThrow("impuesto"))?null:cursor.getLong(cursor.getColumnIndexOrThrow("impuesto"));
            Long cliente=cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))?null:cursor.getLong(cursor.getColumnIndexOrThrow("cliente"));
            Venta venta=new Venta(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                    ,cursor.getString(cursor.getColumnIndexOrThrow("fecha"))
                    ,cursor.getInt(cursor.getColumnIndexOrThrow("status")),cursor.getString(cursor.getColumnIndexOrThrow("info"))
                    ,cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))
                    ,pagos,cursor.getLong(cursor.getColumnIndexOrThrow("folio"))
                    , impuesto==null? null : new Impuesto(impuesto,cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto"))
                            ,cursor.getDouble(cursor.getColumnIndexOrThrow("valor")))
                    ,cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")), cliente==null? null : new Cliente(cliente,
                    cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")),cursor.getString(cursor.getColumnIndexOrThrow("alias"))
                    ,cursor.getString(cursor.getColumnIndexOrThrow("telefono")),cursor.getString(cursor.getColumnIndexOrThrow("correo"))
                    ,cursor.getString(cursor.getColumnIndexOrThrow("infCliente")),cursor.getString(cursor.getColumnIndexOrThrow("direccion"))), items);
            venta.setEtiquetas(etiquetas);
            // The global reference and cambio come from venta_vendedor_rel. persistVentas compares
            // this cambio with an incoming sale's update value.
            venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("referencia")));
            venta.setUpdate(cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));
            // The aggregate cursor is closed before the variable is reused for the per-item
            // queries, so the catch block only has to close whichever cursor is open at the time.
            cursor.close();
            for(TransaccionItem item:venta.getItems()){
                // Only manufactured items (prototype 30) load their components. The query matches
                // extra_item.item_extra against the transaccion_item id that getId returns.
                if(item.getPrototipo()==30){
                    cursor=db.query("extra_item",null,"item_extra="+item.getId(),null,null,null,null);
                    List<ManufacturaItem> extraItems=new ArrayList<>();
                    // A do-while after an unchecked moveToFirst reads the first row
                    // unconditionally. A prototype-30 item with no extra_item rows throws here,
                    // and the whole sale loads as null.
                    cursor.moveToFirst();
                    do{
                        extraItems.add( new ManufacturaItem(cursor.getLong(cursor.getColumnIndexOrThrow("item")),"...","...","..."
                                ,0,cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))
                                ,cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),cursor.getDouble(cursor.getColumnIndexOrThrow("precio"))));
                    }while(cursor.moveToNext());
                    cursor.close();
                    item.setItems(extraItems);
                }
            }
            return venta;
        }catch (Exception e){
            // Any failure here, whether a missing row, malformed JSON, a missing key or an absent
            // component row, is printed and reported only as a null result. persistVentas then
            // skips or reports that sale.
            e.printStackTrace();
            if(cursor!=null) cursor.close();
            return null;
        }
    }

    /**
     * Returns the number of rows that executeUpdateDelete changed. persistVentas compares this
     * count with 1 or 0 both to confirm a stock change and, through no-op updates such as SET
     * nombre=nombre, to test whether a row exists.
     */
    public static int executeUpdate(SQLiteDatabase db, final String query){
        SQLiteStatement stm=db.compileStatement(query);
        final int afectadas = stm.executeUpdateDelete();
        stm.close();
        return afectadas;
    }

    /**
     * Filter keys are checked in a fixed order: status, fecha, categoria, then forma_pago,
     * etiqueta, info and fecha_inicial. Only the first key present applies. Every branch after
     * categoria also gets LIMIT 1000, and all rows come back newest id first.
     */
    public List findVentas(ContentValues params){
        boolean usarConsultaOptimizada=false;
        String condicion;
        String fechaLimite="";
        // The status branch also reads tipo. If tipo is missing, the condition becomes
        // t.tipo=null, which SQL never treats as true, so no rows are returned.
        if(params.containsKey("status")){
            final Integer tipo=params.getAsInteger("tipo");
            final Integer status=params.getAsInteger("status");
            condicion="t.tipo="+tipo+" AND t.status="+status;
        }
        else if(params.containsKey("fecha")){
            // Keeps the first 10 characters and appends %, so a value holding a date and a time
            // matches every transaction of that day. A value shorter than 10 characters makes
            // substring throw.
            condicion=PriceCalculator.concat3("(t.tipo=30 OR t.tipo=40) AND t.fecha LIKE '", params.getAsString("fecha").substring(0,10).concat("%"), "'");
        }
        else if(params.containsKey("categoria")){
            final Integer tipo=params.getAsInteger("tipo");
            final Long categoria=params.getAsLong("categoria");
            condicion="t.tipo="+tipo+" AND c.id="+categoria;
        }
        else {
            // This limit applies to all remaining branches, including the date range and the
            // unfiltered case.
            fechaLimite="LIMIT 1000";
            if(params.containsKey("forma_pago")){
                // DISTINCT collapses several payments of one transaction with the same form of
                // payment before the IN test.
                condicion="(t.tipo=30 OR t.tipo=40) AND t.id IN (SELECT DISTINCT transaccion FROM transaccion_pago WHERE forma_pago="+params.getAsLong("forma_pago")+")";
                // The flag is passed to VentaListMapper together with the value 6. It is set for
                // every branch in this block except fecha_inicial.
                usarConsultaOptimizada=true;
            }else if(params.containsKey("etiqueta")){
                condicion=PriceCalculator.concat3("(t.tipo=30 OR t.tipo=40) AND t.id IN (SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=", params.getAsString("etiqueta"), " ORDER BY id DESC LIMIT 1000)");
                usarConsultaOptimizada=true;
            }else if(params.containsKey("info")){
                // Single quotes are doubled so the value stays inside the SQL literal, and % on
                // both sides gives a substring match. String.valueOf turns a missing info value
                // into the text "null".
                condicion=PriceCalculator.concat3("(t.tipo=30 OR t.tipo=40) AND t.info LIKE '", "%" +String.valueOf(params.getAsString("info")).replace("'","''")+"%", "'");
                usarConsultaOptimizada=true;
            }else if(params.containsKey("fecha_inicial")){
                // The bounds are widened to the whole first and last day, 00:00:00 through
                // 23:59:59 inclusive. This relies on t.fecha being stored as text that sorts in
                // that date-time format.
                condicion=MiscUtils.concatFiveString(" (t.tipo=30 OR t.tipo=40) AND '", params.getAsString("fecha_inicial"), " 00:00:00'<=t.fecha AND t.fecha<='", params.getAsString("fecha_final"), " 23:59:59'");
            }
            else {
                condicion="t.tipo=30 OR t.tipo=40";
                usarConsultaOptimizada=true;
            }
        }

        // One row per transaction: SUM(pa.pago) adds its payments and GROUP_CONCAT(DISTINCT
        // f.nombre) lists the names of its payment forms. ORDER BY t.id DESC puts the newest
        // first, and fechaLimite, which may be empty, ends the statement.
        final String sql = "SELECT t.id,t.fecha,t.status,t.info,t.tipo,e.total,e.categoria,c.nombre as 'nombreCategoria',SUM(pa.pago) as pago,GROUP_CONCAT( DISTINCT f.nombre) as forma_pago FROM transaccion t LEFT JOIN tran_extra e ON t.id=e.id LEFT JOIN tran_categoria c ON e.categoria=c.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id WHERE "
                + condicion + " GROUP BY t.id ORDER BY t.id DESC " + fechaLimite;
        DbAccess db=new DbAccess(context);
        // DbAccess runs the raw SQL and returns whatever the mapper produces. The cast to List
        // depends on VentaListMapper producing one.
        return (List) db.queryRawObject(sql, new VentaListMapper(usarConsultaOptimizada, 6));
    }

    /**
     * Uses the same column layout as loadVentaByReference, adding v.recibe and v.cliente_temp.
     * venta_vendedor_rel is LEFT JOINed here, so a sale with no link row is still found, with a
     * null reference. CursorMapper with 10 turns the single row into the Venta.
     */
    public Venta findVentaById(long id){
        final String columnasEtiquetas= Use.groupCatSql(
                Use.jn("id", "te",null),
                Use.jn("etiqueta", "te",null),
                Use.jsEscape("nombre", "e", null),
                Use.jsEscape("nombre", "em", "empleado"),
                Use.jn("tipo", "te",null));
        final String columnasItems= Use.groupCatSql(
                Use.jn("id", "ti",null),
                Use.jn("item", "ti",null),
                Use.jsEscape("clave", "i", null),
                Use.jsEscape("nombre", "i", "producto"),
                Use.jsEscape("nombre", "u", "unidad_producto"),
                Use.jn("costo", "ti",null),
                Use.jn("costo_promedio", "ti",null),
                Use.jn("precio", "ti",null),
                Use.jn("cantidad", "ti",null),
                Use.jn("prototipo", "ti",null),
                Use.jsEscape("nombre", "um", "unidad_manufactura"),
                Use.jn("descuento", "ti",null),
                Use.jn("porcentaje", "ti",null));
        final String columnasPagos= Use.groupCatSql(
                Use.jn("id", "pa",null),
                Use.js("fecha", "pa", null),
                Use.jn("forma_pago", "pa","idFormaPago"),
                Use.jsEscape("nombre", "f","nombreFormaPago"),
                Use.jn("pago", "pa",null));
        String sql=SharedUtils.concat5("SELECT t.id,t.fecha,t.status,t.info,t.tipo,v.folio,v.descuento,v.impuesto,im.nombre as nombreImpuesto,im.valor,v.recibe,v.cliente_temp,v.cliente,c.nombre as nombreCliente,c.alias,c.telefono,c.correo,c.info as infCliente,c.direccion,vv.referencia,vv.cambio,",
                        columnasEtiquetas, " as etiquetas,", columnasItems, " as items, ").append(columnasPagos)
                .append(" as pagos FROM transaccion t JOIN venta v ON t.id=v.id LEFT JOIN cliente c ON v.cliente=c.id LEFT JOIN impuesto im ON v.impuesto=im.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN producto pr ON i.id=pr.id LEFT JOIN unidad u ON pr.unidad=u.id LEFT JOIN manufactura m ON i.id=m.id LEFT JOIN unidad um ON m.unidad=um.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id LEFT JOIN venta_vendedor_rel vv ON v.id=vv.ventas WHERE t.id=")
                .append(id).append(" GROUP BY t.id LIMIT 1").toString();
        DbAccess db=new DbAccess(context);
        // The id is embedded as a number rather than bound; GROUP BY with LIMIT 1 yields at most
        // one row.
        return (Venta) db.queryRawObject(sql,new CursorMapper(10));
    }

    /**
     * Builds one row per sale (t.tipo = 10) with items and payments as JSON text, tag and
     * payment-form names as comma lists, and tax and client details. ExportVentasMapper with 7 and
     * the listener turns the rows into the returned File.
     */
    public File exportVentas(ContentValues params, ListenerExportVentas listenerExportVentas) {
        final String filtro;
        // fecha_inicial takes precedence over group. Here the bounds are compared as given, with
        // no time of day appended. group is a comma-separated id list placed inside IN (...), and
        // with neither key every sale is exported.
        if(params.containsKey("fecha_inicial"))filtro=MiscUtils.concatFiveString("AND '", params.getAsString("fecha_inicial"), "'<=t.fecha AND t.fecha<='", params.getAsString("fecha_final"), "'");
        else if(params.containsKey("group"))filtro=PriceCalculator.concat3("AND t.id IN (", params.getAsString("group"), ")");
        else filtro="";

        // The item unit is joined on either the product's or the manufactura's unit. A tag entry
        // concatenates the etiqueta and empleado names, and only one of them is non-null per row
        // because of the tipo conditions.
        final String query=MiscUtils.appendTwo(filtro, " GROUP BY t.id ORDER BY t.id DESC",
                SharedUtils.concat5("SELECT t.id,t.fecha,t.status,t.info,v.folio,v.cliente_temp,v.descuento as descuentoTotal,im.valor,im.nombre as nombreImpuesto,v.cliente,c.nombre as nombreCliente,GROUP_CONCAT( DISTINCT f.nombre) as formaPago,GROUP_CONCAT( DISTINCT IFNULL(e.nombre,'')||IFNULL(em.nombre,'')) as etiquetas,",
                        Use.groupCatSql(Use.jn("cantidad", "ti", null), Use.jn("precio", "ti", null),
                                Use.jn("descuento", "ti", null), Use.jn("porcentaje", "ti", null),
                                Use.jsEscape("nombre", "i", null), Use.jsEscape("clave", "i", null),
                                Use.jsEscape("nombre", "u", "unidad")), " as items,",
                        Use.groupCatSql(Use.jn("id", "pa", null), Use.jn("pago", "pa", null)),
                        " as pagos FROM transaccion t JOIN venta v ON t.id=v.id LEFT JOIN cliente c ON v.cliente=c.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion  LEFT JOIN item i ON ti.item=i.id LEFT JOIN producto p ON i.id=p.id LEFT JOIN manufactura m ON i.id=m.id LEFT JOIN unidad u ON (p.unidad=u.id OR m.unidad=u.id)   LEFT JOIN impuesto im ON v.impuesto=im.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id  AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 WHERE t.tipo = 10 "));
        DbAccess db=new DbAccess(context);
        return (File) db.queryRawObject(query, new ExportVentasMapper(7, listenerExportVentas));
    }

    /**
     * Returns one page of sales, newest first. merarHasta works as a keyset cursor: only ids below
     * it are returned, so the next page is requested with the smallest id of the previous one. For
     * example, a page ending at id 500 adds " AND t.id<500".
     */
    public List findVentasPage(ContentValues params, Long merarHasta){
        System.currentTimeMillis();
        String subTabla="";
        // Branches that use their own WITH sub-table clear this, because they apply the same id
        // bound inside the sub-table instead.
        String limite= merarHasta ==null? "" : " AND t.id<"+ merarHasta;
        boolean respuestaOptimizada=false;
        String condicion;
        String interseccion="";
        String fechaLimite="";
        String nombreTablaUI="";
        // Finds one sale by venta id and a date prefix. REPLACE removes the dashes from t.fecha,
        // so the fecha parameter is matched as digits without separators, and any prefix length
        // works.
        if(params.containsKey("id")){
            final Long id= params.getAsLong("id");
            final String fecha= params.getAsString("fecha") + "%";
            condicion="AND v.id="+id+" AND REPLACE(t.fecha,'-','') LIKE '"+fecha+"'";
        }else if(params.containsKey("status") && params.containsKey("cliente")){
            final Integer status=params.getAsInteger("status");
            final Long cliente=params.getAsLong("cliente");
            condicion="AND t.status="+status+" AND c.id="+cliente;
            limite="";
            fechaLimite="LIMIT 1";
        }else if(params.containsKey("referencia")){
            // Matches every sale linked to the global reference through venta_vendedor_rel.
            condicion=PriceCalculator.concat3("AND v.id IN (SELECT ventas FROM venta_vendedor_rel WHERE referencia='", params.getAsString("referencia"), "')");
        }
        else if(!params.containsKey("status")){
            // The default page size for every branch in this block. The folio branch narrows it to
            // 1 and the fecha_inicial branch removes it.
            fechaLimite="LIMIT 1500";
            if(params.containsKey("fecha")){
                // Like findVentas, this keeps the first 10 characters plus %, so the whole day
                // matches, and a shorter value throws.
                condicion=PriceCalculator.concat3("AND t.fecha LIKE '", params.getAsString("fecha").substring(0,10).concat("%"), "'");
            }
            else if(params.containsKey("folio")){
                condicion="AND v.folio="+params.getAsLong("folio");
                fechaLimite="LIMIT 1";
            }
            else if(!params.containsKey("cliente")){
                // Filters that would scan a large join are first reduced in a WITH sub-table that
                // applies the forma_pago filter, the id bound and its own LIMIT 1500. interseccion
                // then limits the item-total CTE to those transactions, and nombreTablaUI JOINs
                // the sub-table so only they are returned. The trailing comma is needed because
                // the sub-table comes before items_transaccion_total in the same WITH list.
                if(params.containsKey("forma_pago")){
                    String limiteSubTabla=merarHasta==null?"":" AND transaccion<"+merarHasta;
                    subTabla="pago_formapago AS ( SELECT DISTINCT transaccion FROM transaccion_pago WHERE  forma_pago = "
                            +params.getAsLong("forma_pago")+" "+limiteSubTabla+" ORDER BY transaccion DESC LIMIT 1500  ),";
                    interseccion="WHERE ti.transaccion IN (SELECT transaccion FROM pago_formapago)";
                    nombreTablaUI="JOIN pago_formapago ui ON t.id = ui.transaccion";
                    condicion="";
                    respuestaOptimizada=true;
                    limite="";
                }else if(params.containsKey("etiqueta")){
                    // Same pattern for a tag: only tipo 10 rows of transaccion_etiqueta. The
                    // sub-table is ordered by the tag row id, while its bound is applied to the
                    // transaccion id.
                    String limiteSubTabla=merarHasta==null?"":" AND transaccion<"+merarHasta;
                    subTabla=MiscUtils.concatFiveString("transaccion_etiquetas AS ( SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=",
                            params.getAsString("etiqueta"), " AND tipo=10 ", limiteSubTabla, " ORDER BY id DESC LIMIT 1500  ),");
                    interseccion="WHERE ti.transaccion IN (SELECT transaccion FROM transaccion_etiquetas)";
                    nombreTablaUI="JOIN transaccion_etiquetas ui ON t.id = ui.transaccion";
                    condicion="";
                    respuestaOptimizada=true;
                    limite="";
                }else if(params.containsKey("info")){
                    // Substring match on info, with single quotes doubled as in findVentas. It
                    // keeps the id bound and LIMIT 1500.
                    condicion=PriceCalculator.concat3("AND t.info LIKE '", "%" +String.valueOf(params.getAsString("info")).replace("'","''")+"%", "'");
                    respuestaOptimizada=true;
                }else if(params.containsKey("fecha_inicial")){
                    // A date range is compared as plain text and clears the limit, so the whole
                    // range comes back in one result, still limited by the id bound.
                    condicion=MiscUtils.concatFiveString("AND '", params.getAsString("fecha_inicial"), "'<=t.fecha AND t.fecha<='", params.getAsString("fecha_final"), "'");
                    fechaLimite="";
                }
                else if(params.containsKey("empleado")){
                    // Same sub-table pattern as the tag branch, but with tipo 20, the type that
                    // the main query joins to empleado.
                    String limiteSubTabla=merarHasta==null?"":" AND transaccion<"+merarHasta;
                    subTabla=MiscUtils.concatFiveString("transaccion_empleado_temp AS ( SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=",
                            params.getAsString("empleado"), " AND tipo=20 ", limiteSubTabla, " ORDER BY id DESC LIMIT 1500),");
                    interseccion="WHERE ti.transaccion IN (SELECT transaccion FROM transaccion_empleado_temp)";
                    nombreTablaUI="JOIN transaccion_empleado_temp ui ON t.id = ui.transaccion";
                    condicion="";
                    respuestaOptimizada=true;
                    limite="";
                }else if(params.containsKey("clave")){
                    String limiteSubTabla=merarHasta==null?"":" AND transaccion<"+merarHasta;
                    // Matches by the item's clave text, with quotes doubled. The sub-table takes
                    // the transactions of every transaction_item whose item has that clave.
                    subTabla=MiscUtils.concatFiveString("transaccion_clave_items_temp AS (SELECT ti.transaccion FROM transaccion_item ti JOIN item i ON ti.item=i.id WHERE i.clave='",
                            String.valueOf(params.getAsString("clave")).replace("'","''"), "' ", limiteSubTabla, " ORDER BY ti.transaccion DESC LIMIT 1500),");
                    interseccion="WHERE ti.transaccion IN (SELECT transaccion FROM transaccion_clave_items_temp)";
                    nombreTablaUI="JOIN transaccion_clave_items_temp ui ON t.id = ui.transaccion";
                    condicion="";
                    respuestaOptimizada=true;
                    limite="";
                }
                else if(!params.containsKey("item")){
                    condicion="";
                    respuestaOptimizada=true;
                }
                else{
                    String limiteSubTabla=merarHasta==null?"":" AND transaccion<"+merarHasta;
                    // Filters by item id. getAsInteger turns a missing or non-numeric value into
                    // null, which the query text then contains as-is.
                    subTabla="transaccion_items_temp AS ( SELECT transaccion FROM transaccion_item WHERE item="
                            +params.getAsInteger("item")+" "+limiteSubTabla+" ORDER BY transaccion DESC LIMIT 1500),";
                    interseccion="WHERE ti.transaccion IN (SELECT transaccion FROM transaccion_items_temp)";
                    nombreTablaUI="JOIN transaccion_items_temp ui ON t.id = ui.transaccion";
                    condicion="";
                    respuestaOptimizada=true;
                    limite="";
                }
            }
            else{
                // cliente 0 means a client typed in without a record, matched by name
                condicion=params.getAsInteger("cliente").intValue() == 0L
                        ? PriceCalculator.concat3("AND lower(v.cliente_temp)='", params.getAsString("nombre").toLowerCase().replace("'","''"), "'")
                        : "AND c.id="+params.getAsLong("cliente");
                // An optional limit value replaces the default LIMIT 1500 for client queries.
                if(params.containsKey("limit"))fechaLimite=PriceCalculator.concat2("LIMIT ", params.getAsString("limit"));
            }
        }
        else{
            // Reached only when status is present without cliente, and no id or referencia key
            // matched first. No limit is applied.
            condicion="AND t.status="+params.getAsInteger("status");
        }
        // Per-transaction subtotal =
        // SUM(ROUND(precio*cantidad*(1-descuento/100)*(1+porcentaje/100),2)). Total = subtotal -
        // ROUND(subtotal*sale discount/100,2), plus ROUND of that amount*tax/100 to 2 decimals.
        // Example: price 100 × 2 at a 10% item discount gives 180.00; a 5% sale discount leaves
        // 171.00; a 16% tax adds 27.36, for 198.36. The pagos column is JSON built by hand, with
        // IFNULL writing a JSON null for a sale without payments.
        String sql=PriceCalculator.appendAll(" ", condicion, " GROUP BY t.id ORDER BY t.id DESC ", fechaLimite,
                SharedUtils.concat5(MiscUtils.concatFiveString("WITH ", subTabla,
                                " items_transaccion_total AS ( SELECT ti.transaccion AS id, SUM( ROUND( ti.precio * ti.cantidad * (1.0 - ti.descuento/100.0) * (1.0 + ti.porcentaje/100.0), 2)  ) AS items_subtotal  FROM transaccion_item AS ti ",
                                interseccion, " GROUP BY ti.transaccion)"),
                        "  SELECT t.id,t.fecha,t.status,t.info,v.folio,v.cliente_temp,v.cliente,c.nombre AS nombreCliente,\n  '['|| GROUP_CONCAT( DISTINCT '{'|| '\"id\":'||IFNULL(pa.id,'null')||','||'\"pago\":'||IFNULL(pa.pago,'null') || '}' ) ||']' as pagos,\nGROUP_CONCAT(DISTINCT f.nombre) AS formaPago,\n  GROUP_CONCAT(\n    DISTINCT\n    COALESCE(e.nombre, '') || COALESCE(em.nombre, '')\n  ) AS etiquetas,\n tp.items_subtotal - ROUND( tp.items_subtotal * IFNULL(v.descuento, 0.0)/100.0,2) + ROUND( (tp.items_subtotal - ROUND( tp.items_subtotal * IFNULL(v.descuento, 0.0)/100.0,2)) * IFNULL(im.valor, 0.0)/100.0 ,2)  AS total FROM transaccion AS t\n ",
                        nombreTablaUI,
                        "  JOIN venta             v  ON t.id = v.id\n  LEFT JOIN cliente      c  ON v.cliente  = c.id\n  LEFT JOIN impuesto     im ON v.impuesto = im.id\n  LEFT JOIN items_transaccion_total tp ON t.id = tp.id\n  LEFT JOIN transaccion_pago     pa ON t.id = pa.transaccion\n  LEFT JOIN forma_pago           f  ON pa.forma_pago = f.id\n  LEFT JOIN transaccion_etiqueta te ON t.id = te.transaccion\n  LEFT JOIN etiqueta             e  ON te.etiqueta = e.id AND te.tipo = 10\n  LEFT JOIN empleado             em ON te.etiqueta = em.id AND te.tipo = 20\nWHERE t.tipo = 10 ",
                        limite));
        DbAccess db=new DbAccess(context);
        // The value 7 and the flag set by the chosen branch are handed to VentaListMapper together
        // with the SQL.
        return (List) db.queryRawObject(sql, new VentaListMapper(respuestaOptimizada, 7));
    }

    /**
     * params may be null. An id filter is compared as quoted text, while time is compared
     * numerically as v.cambio>=time. Rows come oldest cambio first, and GsonCursorMapper with 1
     * converts them.
     */
    public List findVentaVendedores(ContentValues params){
        String condicion=params!=null && params.containsKey("id") ? PriceCalculator.concat3("WHERE v.id='",params.getAsString("id"),"'")
                : params!=null && params.containsKey("time") ? PriceCalculator.concat2("WHERE v.cambio>=",params.getAsString("time"))
                : "";
        Gson gson=new Gson();
        String sql=PriceCalculator.concat3("SELECT v.id,v.cambio,v.status,v.cliente,v.info,c.nombre,c.alias,c.telefono,c.correo,c.info as infoCliente,c.direccion FROM venta_vendedor v LEFT JOIN cliente_vendedor c ON v.cliente=c.id ",
                condicion, " ORDER BY v.cambio ASC");
        DbAccess db=new DbAccess(context);
        return (List) db.queryRawObject(sql, new GsonCursorMapper(gson, 1));
    }

    /**
     * Lists venta_vendedor rows newest cambio first. Later keys overwrite the WHERE text set by
     * earlier ones: referencia overrides a non-empty cliente, which overrides status. The limit of
     * 250 applies only when none of status, fecha, cliente or referencia is given.
     */
    public List listVentasVendedor(ContentValues params,boolean listViewModo){
        Gson gson=new Gson();
        // These builders and the set are created fresh for each call and are shared by every row
        // that SaleRowMapper processes in this query.
        StringBuilder idItems=new StringBuilder();
        StringBuilder idPagos=new StringBuilder();
        HashSet idVisitados=new HashSet<>();
        CallbackHub callbackHub = CallbackHub.getInstance();
        String status;
        String limite;
        if(params.containsKey("status")){
            status="status="+params.getAsInteger("status");
            limite=null;
        }else{
            limite="250";
            status=null;
        }
        String fecha;
        if(params.containsKey("fecha")){
            // Only the first 10 characters are kept. The date, like a client name, is passed to
            // SaleRowMapper rather than placed in the WHERE clause.
            fecha=params.getAsString("fecha").substring(0,10);
            limite=null;
        }else{
            fecha=null;
        }
        String cliente;
        if(params.containsKey("cliente")){
            // An empty cliente value means the match is made by name, through the mapper. A
            // non-empty value becomes the SQL filter and replaces any status condition.
            if(StringUtils.isEmpty(params.getAsString("cliente"))){
                cliente=params.getAsString("nombre");
            }else {
                status = PriceCalculator.concat3("cliente='", params.getAsString("cliente"), "'");
                cliente=null;
            }
            limite=null;
        }else{
            cliente=null;
        }
        if(params.containsKey("referencia")){
            status = PriceCalculator.concat3("id='", params.getAsString("referencia"), "'");
            limite=null;
        }
        DbAccess db=new DbAccess(context);
        // The number format read from settings is built once per call and given to the mapper
        // together with listViewModo.
        return (List) db.queryTableObject("venta_vendedor", null
                , status, "cambio DESC", limite, new SaleRowMapper(gson, fecha, cliente, idItems, idPagos, idVisitados, NumberFormats.create(SettingsStore.getNumericFormat(context)), listViewModo));
    }

    /**
     * Returns an empty string when every sale was stored, the accumulated per-sale messages when
     * some failed, or the generic save error when the database could not be used at all. Client
     * matching is done before any write, so persistVentas sees each sale with the id and tipo of
     * the stored client it matched.
     */
    public String saveVentas(Venta[] ventas,Empleado empleado) {
        Context context=this.context;
        boolean sucess=false;
        List<Cliente> clientes = Cliente.listClientes(context, false,false);
        // Maps a client reference to the id of a client inserted earlier in the same import. This
        // lets later sales with the same new client reuse that row instead of creating another.
        HashMap<String,Long> clientesNuevos=new HashMap<>();
        if(clientes!=null){
            for(Venta venta:ventas){
                // Only sales whose client has a reference are matched; the others keep the client
                // id they arrived with.
                if(!(venta.getCliente() != null && venta.getCliente().getReferencia() != null))continue;
                final boolean telefonoVacio=StringUtils.isEmpty(venta.getCliente().getTelefono());
                final boolean correoVacio=StringUtils.isEmpty(venta.getCliente().getCorreo());
                for(Cliente cliente:clientes){
                    boolean esUsuarioEcart=false;
                    // A reference ending in "000" is also compared by its part before "#". For
                    // example, "7#x000" matches the stored client whose id is 7, provided that
                    // part is numeric.
                    if(venta.getCliente().getReferencia().endsWith("000")){
                        final String[] referencia=venta.getCliente().getReferencia().split("#");
                        esUsuarioEcart = referencia.length > 0 && StringUtils.isNumeric(referencia[0]) && cliente.getId() == Long.parseLong(referencia[0]);
                    }
                    // A match needs the same reference, or the same phone with spaces removed
                    // (when the incoming phone is not empty), or the same e-mail ignoring case
                    // (when the incoming e-mail is not empty), or the numeric prefix rule. The
                    // first stored client that matches wins.
                    if(venta.getCliente().getReferencia().equals(cliente.getReferencia())||(!telefonoVacio && venta.getCliente().getTelefono().replaceAll(" ","").equals(cliente.getTelefono() == null ? null : cliente.getTelefono().replaceAll(" ","")))
                            || (!correoVacio && venta.getCliente().getCorreo().equalsIgnoreCase(cliente.getCorreo()))||esUsuarioEcart){
                        venta.getCliente().setId(cliente.getId());
                        venta.getCliente().setTipo(cliente.getTipo());
                        break;
                    }
                }
            }
        }
        ContentValues values=new ContentValues();
        StringBuilder resultado = new StringBuilder();
        ListenerRouter listenerRouter = ListenerRouter.getInstance();
        BusinessDatabaseHelper mdbHelper =new BusinessDatabaseHelper(context);
        // try-with-resources closes the database when persistVentas returns or throws. Only an
        // exception that escapes persistVentas leaves sucess false, because per-sale failures are
        // caught inside it and written to resultado.
        try(SQLiteDatabase db=mdbHelper.getWritableDatabase())
        {
            persistVentas(ventas, values, empleado, resultado, listenerRouter, clientesNuevos, db);
            sucess=true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza","error db:persistenciaMultiple");
        }
        mdbHelper.close();
        if(!sucess)return context.getString(R.string.error_guardar);
        return resultado.toString();
    }

    /**
     * The caller owns db and the shared objects. values is cleared before each use, resultado
     * collects one message per failed sale, and clientesNuevos grows as clients are inserted. Each
     * sale takes the first of four paths that applies, chosen by the link row for its global
     * reference: stored cambio at least as new, cambio null, stored cambio older, or no link row
     * at all.
     */
    public void persistVentas(Venta[] ventas, ContentValues values, Empleado empleado, StringBuilder resultado, ListenerRouter listenerRouter, HashMap<String, Long> clientesNuevos, SQLiteDatabase db) {
        Context context = this.context;
        Integer tipoEmpleado = Etiqueta.EMPLEADO_TIPO;

        for (Venta venta : ventas) {
            values.clear();
            // Each update below writes the same reference back, so it changes nothing and serves
            // only as an existence test: a count above 0 means a link row matching that path's
            // condition exists.
            values.put("referencia", venta.getReferenciaGlobal());
            final String[] whereReferencia = {String.valueOf(venta.getReferenciaGlobal())};
            // The incoming update value is embedded as a number. For example, with stored cambio
            // 50, an incoming 40 or 50 takes this retag path and an incoming 60 takes the change
            // path. A null cambio satisfies neither comparison, so it reaches only the unlinked
            // path.
            final String whereActualizada = "referencia=? AND cambio IS NOT NULL AND " + venta.getUpdate() + "<=cambio";
            final String whereDesvinculada = "referencia=? AND cambio IS NULL";
            final String whereCambio = "referencia=? AND " + venta.getUpdate() + ">cambio";
            if (db.update("venta_vendedor_rel", values, whereActualizada, whereReferencia) > 0) {
                values.clear();
                Log.d("traza", "1.update etiquetas <" + venta.getReferenciaGlobal() + " update:" + venta.getUpdate());
                // If the linked sale can no longer be loaded, this sale is skipped without a
                // message.
                final Venta ventaGuardada = loadVentaByReference(db, venta.getReferenciaGlobal());
                if (ventaGuardada == null) continue;
                Log.d("traza", "venta:" + ventaGuardada.getId());
                // The importing employee is added as one more tag of type Etiqueta.EMPLEADO_TIPO.
                // This changes the Venta passed in, and the same is done on the change and insert
                // paths.
                if (empleado != null) {
                    final Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                    etiqueta.setTipo(tipoEmpleado);
                    if (venta.getEtiquetas() == null) {
                        final ArrayList<Etiqueta> etiquetas = new ArrayList<>();
                        etiquetas.add(etiqueta);
                        venta.setEtiquetas(etiquetas);
                    } else venta.getEtiquetas().add(etiqueta);
                }
                try {
                    db.beginTransaction();
                    // The existing tags are deleted and the incoming ones inserted inside one
                    // transaction, so a failed insert rolls back to the old tags and only the
                    // folio-and-date message is recorded.
                    db.delete("transaccion_etiqueta", "transaccion=" + ventaGuardada.getId(), null);
                    if (venta.getEtiquetas() != null) {
                        for (Etiqueta etiqueta : venta.getEtiquetas()) {
                            values.clear();
                            values.put("etiqueta", Long.valueOf(etiqueta.getId()));
                            if (etiqueta.getTipo() != null) values.put("tipo", etiqueta.getTipo());
                            values.put("transaccion", Long.valueOf(ventaGuardada.getId()));
                            if (db.insertOrThrow("transaccion_etiqueta", null, values) < 1L) throw new SQLException();
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    resultado.append(context.getString(R.string.folio) + ": " + listenerRouter.formatCount(ventaGuardada.getFolio()) + " -> "
                            + venta.getFecha() + "\n" + context.getString(R.string.error_importar_venta_update) + "\n\n");
                } finally {
                    db.endTransaction();
                }
                continue;
            }

            // A link row whose cambio is null is never overwritten. Only a message is recorded,
            // with the folio when the stored sale could be loaded and with the date alone when it
            // could not.
            if (db.update("venta_vendedor_rel", values, whereDesvinculada, whereReferencia) > 0) {
                Log.d("traza", "2 desvinculada <" + venta.getReferenciaGlobal() + " update:" + venta.getUpdate());
                final Venta ventaGuardada = loadVentaByReference(db, venta.getReferenciaGlobal());
                if (ventaGuardada == null) {
                    resultado.append(PriceCalculator.joinToBuilder(context.getString(R.string.fecha), ": ", venta.getFecha(), "\n",
                            context.getString(R.string.error_actualizar_venta_vinculada)).append("\n\n").toString());
                } else {
                    String folio = context.getString(R.string.folio);
                    String folioFormateado = listenerRouter.formatCount(ventaGuardada.getFolio());
                    String fecha = venta.getFecha();
                    String errorMsg = context.getString(R.string.error_actualizar_venta_vinculada);
                    resultado.append(PriceCalculator.joinToBuilder(folio, ": ", folioFormateado, " -> ", fecha).append("\n").append(errorMsg).append("\n\n").toString());
                }
                continue;
            }

            if (db.update("venta_vendedor_rel", values, whereCambio, whereReferencia) > 0) {
                Log.d("traza", "3 hacer cambio:" + venta.getReferenciaGlobal() + " update:" + venta.getUpdate());
                final Venta ventaGuardada = loadVentaByReference(db, venta.getReferenciaGlobal());
                if (ventaGuardada == null) continue;
                // For any status other than 900, the stored sale takes the incoming status, info,
                // tax, discount, recibe, tags, client details and payments in one transaction. Its
                // items and stock are not touched on this path.
                if (venta.getStatus() != 900) {
                    db.beginTransaction();
                    try {
                        values.clear();
                        values.put("status", Integer.valueOf(venta.getStatus()));
                        values.put("info", venta.getInfo());
                        if (db.update("transaccion", values, "id=" + ventaGuardada.getId(), null) < 1)
                            throw new SQLException();
                        values.clear();
                        // When the incoming sale has no tax, the impuesto column is left out of
                        // the update and keeps its stored value. recibe, by contrast, is
                        // explicitly set to null.
                        if (venta.getImpuesto() != null)
                            values.put("impuesto", Long.valueOf(venta.getImpuesto().getId()));
                        values.put("descuento", Double.valueOf(venta.getDescuento()));
                        if (venta.getRecibe() == null) values.putNull("recibe");
                        else values.put("recibe", venta.getRecibe());
                        if (db.update("venta", values, "id=" + ventaGuardada.getId(), null) < 1)
                            throw new SQLException();
                        if (empleado != null) {
                            final Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                            etiqueta.setTipo(tipoEmpleado);
                            if (venta.getEtiquetas() == null) {
                                final ArrayList<Etiqueta> etiquetas = new ArrayList<>();
                                etiquetas.add(etiqueta);
                                venta.setEtiquetas(etiquetas);
                            } else venta.getEtiquetas().add(etiqueta);
                        }
                        db.delete("transaccion_etiqueta", "transaccion=" + ventaGuardada.getId(), null);
                        if (venta.getEtiquetas() != null) {
                            for (Etiqueta etiqueta : venta.getEtiquetas()) {
                                values.clear();
                                values.put("etiqueta", Long.valueOf(etiqueta.getId()));
                                if (etiqueta.getTipo() != null) values.put("tipo", etiqueta.getTipo());
                                values.put("transaccion", Long.valueOf(ventaGuardada.getId()));
                                if (db.insertOrThrow("transaccion_etiqueta", null, values) < 1L) throw new SQLException();
                            }
                        }
                        // Client details are copied only for a client of tipo 200 with a known id.
                        // The result of this update is not checked, so a missing client row does
                        // not abort the change.
                        if (venta.getCliente() != null && venta.getCliente().getId() != -1L
                                && venta.getCliente().getTipo() != null && venta.getCliente().getTipo().intValue() == 200) {
                            values.clear();
                            values.put("nombre", venta.getCliente().getNombre());
                            values.put("alias", venta.getCliente().getAlias());
                            values.put("telefono", venta.getCliente().getTelefono());
                            values.put("correo", venta.getCliente().getCorreo());
                            values.put("info", venta.getCliente().getInfo());
                            values.put("direccion", venta.getCliente().getDireccion());
                            db.update("cliente", values, "id=" + venta.getCliente().getId(), null);
                        }
                        // Payments are replaced as a whole. A payment with no form of payment is
                        // stored with that column left out.
                        db.delete("transaccion_pago", "transaccion=" + ventaGuardada.getId(), null);
                        for (TransaccionPago transaccionPago : venta.getPagos()) {
                            values.clear();
                            values.put("transaccion", Long.valueOf(ventaGuardada.getId()));
                            values.put("fecha", transaccionPago.getFecha());
                            if (transaccionPago.getFormaPago() != null)
                                values.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                            values.put("pago", Double.valueOf(transaccionPago.getPago()));
                            if (db.insertOrThrow("transaccion_pago", null, values) < 1L) throw new SQLException();
                        }
                        values.clear();
                        values.put("cambio", venta.getUpdate());
                        // Storing the incoming update value as cambio makes a later import of the
                        // same version compare as at least as new, so it takes only the retag
                        // path. Exactly one link row must change, or the transaction rolls back.
                        if (db.update("venta_vendedor_rel", values, "ventas=" + ventaGuardada.getId(), null) != 1)
                            throw new SQLException();
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultado.append(context.getString(R.string.folio) + ": " + listenerRouter.formatCount(ventaGuardada.getFolio()) + " -> "
                                + venta.getFecha() + "\n" + context.getString(R.string.error_importar_venta_update) + "\n\n");
                    } finally {
                        Log.d("traza", "endTransaction");
                        db.endTransaction();
                    }
                    continue;
                }

                db.beginTransaction();
                try {
                    // The employee name is appended to the info JSON's "e" value, separated by ",
                    // " when that value is not empty; for example "A" becomes "A, B". Info that is
                    // not valid JSON is left unchanged and the error is ignored.
                    if (empleado != null) {
                        try {
                            final JSONObject json = new JSONObject(venta.getInfo());
                            if (json.has("e")) {
                                final String e = json.getString("e");
                                json.put("e", e + (StringUtils.isEmpty(e) ? "" : ", ") + empleado.getNombre());
                            }
                            venta.setInfo(json.toString());
                        } catch (Exception jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    // deleteAndRestoreStock receives the possibly updated info and works inside
                    // this transaction, so its changes and the new cambio are committed or rolled
                    // back together.
                    ventaGuardada.deleteAndRestoreStock(context, db, venta.getInfo());
                    values.clear();
                    values.put("cambio", venta.getUpdate());
                    if (db.update("venta_vendedor_rel", values, "ventas=" + ventaGuardada.getId(), null) != 1)
                        throw new SQLException();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    resultado.append(context.getString(R.string.folio) + ": " + listenerRouter.formatCount(ventaGuardada.getFolio()) + " -> "
                            + venta.getFecha() + "\n" + context.getString(R.string.error_importar_venta_update) + "\n\n");
                } finally {
                    db.endTransaction();
                }
                continue;
            }

            Log.d("traza", "4 insert: nueva transaccion");
            // Maps item id to Manufactura for every manufactured item; the manufactura branch
            // reads cost and average cost from it. The list from getAll(context, 1) is added last,
            // so it wins when both lists hold the same id. The map is rebuilt for each new sale,
            // including status 900 sales, which this path does not store.
            final HashMap produccionMap = new HashMap<>();
            final List manufacturas = Manufactura.getAll(context, 1);
            final List productos = Manufactura.getAll(context, 2);
            if (productos != null) {
                for (Manufactura manufactura : (List<Manufactura>) productos) {
                    produccionMap.put(manufactura.getId(), manufactura);
                }
            }
            if (manufacturas != null) {
                for (Manufactura manufactura : (List<Manufactura>) manufacturas) {
                    produccionMap.put(manufactura.getId(), manufactura);
                }
            }

            // New sales with status 900 are neither inserted nor reported.
            if (venta.getStatus() != 900) {
                db.beginTransaction();
                Log.d("traza", "insert: beginTransaction");
                // Holds the message for the step most likely to fail. It is set before a step that
                // can fail and cleared after it succeeds, and the catch block falls back to a
                // general message when it is null.
                String errorMessage = null;
                try {
                    values.clear();
                    values.put("fecha", venta.getFecha());
                    values.put("status", Integer.valueOf(venta.getStatus()));
                    values.put("info", venta.getInfo());
                    values.put("tipo", Integer.valueOf(venta.getTipo()));
                    final long transaccionId = db.insertOrThrow("transaccion", null, values);
                    if (transaccionId < 1L) throw new SQLException();
                    boolean clienteNuevo = false;
                    final Cliente cliente = venta.getCliente();
                    if (cliente != null) {
                        // A client created earlier in this import under the same reference takes
                        // that id here, so it goes down the update branch instead of being
                        // inserted again.
                        final Long clienteNuevoId = clientesNuevos.get(venta.getCliente().getReferencia());
                        if (clienteNuevoId != null) {
                            venta.getCliente().setId(clienteNuevoId);
                        }
                        // A known client of tipo 200 gets its stored details overwritten. A client
                        // with id -1 is inserted and linked in cliente_vendedor_rel_2 with tipo
                        // 200. Any other client is only referenced by id.
                        if (venta.getCliente().getId() != -1L && venta.getCliente().getTipo() != null
                                && venta.getCliente().getTipo().intValue() == 200) {
                            values.clear();
                            values.put("nombre", venta.getCliente().getNombre());
                            values.put("alias", venta.getCliente().getAlias());
                            values.put("telefono", venta.getCliente().getTelefono());
                            values.put("correo", venta.getCliente().getCorreo());
                            values.put("info", venta.getCliente().getInfo());
                            values.put("direccion", venta.getCliente().getDireccion());
                            db.update("cliente", values, "id=" + venta.getCliente().getId(), null);
                        } else if (venta.getCliente().getId() == -1L) {
                            values.clear();
                            values.put("nombre", venta.getCliente().getNombre());
                            values.put("alias", venta.getCliente().getAlias());
                            values.put("telefono", venta.getCliente().getTelefono());
                            values.put("correo", venta.getCliente().getCorreo());
                            values.put("info", venta.getCliente().getInfo());
                            values.put("direccion", venta.getCliente().getDireccion());
                            final long clienteId = db.insertOrThrow("cliente", null, values);
                            venta.getCliente().setId(clienteId);
                            if (clienteId < 1L) throw new Exception();
                            values.clear();
                            values.put("cliente", Long.valueOf(venta.getCliente().getId()));
                            values.put("referencia", venta.getCliente().getReferencia());
                            values.put("tipo", Integer.valueOf(200));
                            if (db.insertOrThrow("cliente_vendedor_rel_2", null, values) < 1L)
                                throw new Exception();
                            // The new client is recorded in clientesNuevos only after the commit
                            // (see below), so a rolled-back insert is never reused.
                            clienteNuevo = true;
                        }
                    }
                    values.clear();
                    // The venta row uses the transaccion id. The row id returned by the insert is
                    // later set as the sale's folio.
                    values.put("id", Long.valueOf(transaccionId));
                    if (venta.getImpuesto() != null)
                        values.put("impuesto", Long.valueOf(venta.getImpuesto().getId()));
                    values.put("descuento", Double.valueOf(venta.getDescuento()));
                    if (venta.getCliente() != null)
                        values.put("cliente", Long.valueOf(venta.getCliente().getId()));
                    if (venta.getClienteTemp() != null)
                        values.put("cliente_temp", venta.getClienteTemp());
                    if (venta.getRecibe() != null)
                        values.put("recibe", venta.getRecibe());
                    final long ventaId = db.insertOrThrow("venta", null, values);
                    if (ventaId < 1L) throw new SQLException();
                    final CallbackHub callbackHub = CallbackHub.getInstance();
                    double total = 0.0;
                    for (final TransaccionItem transaccionItem : venta.getItems()) {
                        final int prototipo = transaccionItem.getPrototipo();
                        // For a product, INSERT ... SELECT copies costo and costo_promedio from
                        // producto at the moment of sale. A deleted product yields no row,
                        // executeInsert returns -1, and the sale fails with the element-deleted
                        // message.
                        if (prototipo == ItemRecord.PRODUCTO_PROTOTIPO) {
                            final SQLiteStatement sql = db.compileStatement("INSERT INTO transaccion_item (transaccion,item,costo,costo_promedio,precio,cantidad,descuento,porcentaje,prototipo) SELECT "
                                    + transaccionId + "," + transaccionItem.getItem() + ",costo,costo_promedio," + transaccionItem.getPrecio()
                                    + "," + transaccionItem.getCantidad() + "," + transaccionItem.getDescuento() + "," + transaccionItem.getPorcentaje()
                                    + "," + transaccionItem.getPrototipo() + " FROM producto WHERE id=" + transaccionItem.getItem());
                            final long row = sql.executeInsert();
                            sql.close();
                            if (row < 1L) {
                                errorMessage = context.getString(R.string.fecha) + ": " + venta.getFecha() + "\n"
                                        + context.getString(R.string.producto) + ": " + transaccionItem.getNombre() + " "
                                        + context.getString(R.string.error_elemento_eliminado) + "\n\n";
                                throw new SQLException();
                            }
                            // Product stock is reduced by the sold quantity, and exactly one
                            // producto row must change.
                            if (executeUpdate(db, "UPDATE producto SET cantidad=cantidad-" + transaccionItem.getCantidad() + " WHERE id=" + transaccionItem.getItem()) != 1)
                                throw new SQLException();
                        } else if (prototipo == ItemRecord.SERVICIO_PROTOTIPO) {
                            // A service stores its costo as both costo and costo_promedio and has
                            // no stock to reduce.
                            final SQLiteStatement sql = db.compileStatement("INSERT INTO transaccion_item (transaccion,item,costo,costo_promedio,precio,cantidad,descuento,porcentaje,prototipo) SELECT "
                                    + transaccionId + "," + transaccionItem.getItem() + ",costo,costo," + transaccionItem.getPrecio()
                                    + "," + transaccionItem.getCantidad() + "," + transaccionItem.getDescuento() + "," + transaccionItem.getPorcentaje()
                                    + "," + transaccionItem.getPrototipo() + " FROM servicio WHERE id=" + transaccionItem.getItem());
                            final long row = sql.executeInsert();
                            sql.close();
                            if (row < 1L) {
                                errorMessage = context.getString(R.string.fecha) + ": " + venta.getFecha() + "\n"
                                        + context.getString(R.string.servicio) + ": " + transaccionItem.getNombre() + " "
                                        + context.getString(R.string.error_elemento_eliminado) + "\n\n";
                                throw new SQLException();
                            }
                        } else if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                            // A manufactured item must arrive with its components, because they
                            // drive the stock changes and extra_item rows below. The preset
                            // message also covers a manufactura missing from produccionMap.
                            if (transaccionItem.getItems() == null || transaccionItem.getItems().isEmpty()) {
                                throw new SQLException();
                            }
                            errorMessage = context.getString(R.string.fecha) + ": " + venta.getFecha() + "\n"
                                    + context.getString(R.string.manufactura) + ": " + transaccionItem.getNombre() + " "
                                    + context.getString(R.string.error_elemento_eliminado) + "\n\n";
                            Log.d("traza", transaccionItem.getItem() + " " + transaccionItem.getNombre() + " " + transaccionItem.getPrecio()
                                    + " " + transaccionItem.getCosto() + " " + transaccionItem.getCostoPromedio());
                            final Manufactura itemSelected = (Manufactura) produccionMap.get(transaccionItem.getItem());
                            if (itemSelected == null) throw new SQLException();
                            values.clear();
                            values.put("transaccion", Long.valueOf(transaccionId));
                            values.put("item", Long.valueOf(transaccionItem.getItem()));
                            // Cost and average cost come from the stored Manufactura, not from the
                            // incoming item, while price, quantity and the two percentages come
                            // from the sale.
                            values.put("costo", Double.valueOf(itemSelected.getCosto()));
                            values.put("costo_promedio", Double.valueOf(itemSelected.getCostoPromedio()));
                            values.put("precio", Double.valueOf(transaccionItem.getPrecio()));
                            values.put("cantidad", Double.valueOf(transaccionItem.getCantidad()));
                            values.put("descuento", Double.valueOf(transaccionItem.getDescuento()));
                            values.put("porcentaje", Double.valueOf(transaccionItem.getPorcentaje()));
                            values.put("prototipo", Integer.valueOf(transaccionItem.getPrototipo()));
                            final long transaccionItemId = db.insertOrThrow("transaccion_item", null, values);
                            if (transaccionItemId < 1L) throw new SQLException();
                            errorMessage = null;
                            // only a manufactura that keeps its own stock is touched by this no-op update
                            final boolean isProduccion = executeUpdate(db, "UPDATE manufactura SET info=info WHERE id=" + transaccionItem.getItem() + " AND cantidad IS NOT NULL") == 1;
                            // A manufactura with its own stock has that stock reduced by the sold
                            // quantity rounded to two decimals. Its components then take their
                            // quantities from produccion and their stock is not reduced.
                            if (isProduccion) {
                                Log.d("traza", "produccion" + transaccionItem.getNombre());
                                final double d = callbackHub.roundTwoDecimals(transaccionItem.getCantidad());
                                if (executeUpdate(db, "UPDATE manufactura SET cantidad=cantidad-" + d + " WHERE id=" + transaccionItem.getItem() + " AND cantidad IS NOT NULL") != 1)
                                    throw new SQLException();
                            }
                            // For a manufactura without its own stock, each component whose
                            // prototype is not 20 has its product stock reduced by component
                            // quantity × sold quantity, rounded to two decimals. For example, 0.5
                            // per unit with 3 sold reduces it by 1.5.
                            for (final ManufacturaItem manufacturaItem : transaccionItem.getItems()) {
                                if (manufacturaItem.getPrototipo() != 20 && !isProduccion) {
                                    if (executeUpdate(db, "UPDATE producto SET cantidad=cantidad-" + callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * transaccionItem.getCantidad()) + " WHERE id=" + manufacturaItem.getItem()) != 1)
                                        throw new SQLException();
                                }
                                final long row;
                                if (isProduccion) {
                                    // IFNULL(...,1.0) multiplies the producto and servicio values
                                    // so whichever table holds the component supplies the figure.
                                    // A product costing 12 with no service row gives 12 × 1.0 =
                                    // 12. Quantity and average cost come from the produccion row
                                    // for this manufactura.
                                    final SQLiteStatement sql = db.compileStatement("INSERT INTO extra_item (transaccion,item,item_extra,cantidad,costo,costo_promedio,precio) SELECT "
                                            + transaccionId + "," + manufacturaItem.getItem() + "," + transaccionItemId
                                            + ",pro.cantidad,IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0),pro.costo_promedio,IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) FROM item i  LEFT JOIN (SELECT item,cantidad,costo_promedio FROM produccion WHERE manufactura = "
                                            + transaccionItem.getItem() + ") pro ON i.id=pro.item  LEFT JOIN producto p ON i.id=p.id LEFT JOIN servicio s ON i.id=s.id WHERE i.id="
                                            + manufacturaItem.getItem());
                                    row = sql.executeInsert();
                                    sql.close();
                                } else {
                                    // Without its own stock, the component's quantity comes from
                                    // the incoming component, and its average cost is the producto
                                    // average cost times the servicio cost, using the same IFNULL
                                    // rule.
                                    final SQLiteStatement sql = db.compileStatement("INSERT INTO extra_item (transaccion,item,item_extra,cantidad,costo,costo_promedio,precio) SELECT "
                                            + transaccionId + "," + manufacturaItem.getItem() + "," + transaccionItemId + "," + manufacturaItem.getCantidad()
                                            + ",IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0),IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0),IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) FROM item i LEFT JOIN producto p ON i.id=p.id LEFT JOIN servicio s ON i.id=s.id WHERE i.id="
                                            + manufacturaItem.getItem());
                                    row = sql.executeInsert();
                                    sql.close();
                                }
                                // No row means the component's item no longer exists, and the
                                // whole sale is rolled back with the element-deleted message.
                                if (row < 1L) {
                                    errorMessage = context.getString(R.string.fecha) + ": " + venta.getFecha() + "\n"
                                            + context.getString(R.string.producto) + ": " + transaccionItem.getNombre() + " "
                                            + context.getString(R.string.error_elemento_eliminado) + "\n\n";
                                    throw new SQLException();
                                }
                            }
                        }
                        // Adds each line rounded to two decimals, using the item's discount and
                        // percentage factors. The sum is used only when status is 100, to compute
                        // the payment.
                        total += callbackHub.roundTwoDecimals(transaccionItem.getCantidad() * transaccionItem.getPrecio() * transaccionItem.getFactorDescuento() * transaccionItem.getFactorPorcentaje());
                    }
                    if (empleado != null) {
                        final Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                        etiqueta.setTipo(tipoEmpleado);
                        if (venta.getEtiquetas() == null) {
                            final ArrayList<Etiqueta> etiquetas = new ArrayList<>();
                            etiquetas.add(etiqueta);
                            venta.setEtiquetas(etiquetas);
                        } else venta.getEtiquetas().add(etiqueta);
                    }
                    if (venta.getEtiquetas() != null) {
                        for (final Etiqueta etiqueta : venta.getEtiquetas()) {
                            values.clear();
                            values.put("etiqueta", Long.valueOf(etiqueta.getId()));
                            if (etiqueta.getTipo() != null) values.put("tipo", etiqueta.getTipo());
                            values.put("transaccion", Long.valueOf(transaccionId));
                            if (db.insertOrThrow("transaccion_etiqueta", null, values) < 1L) throw new SQLException();
                        }
                    }
                    // For any status except 100, payments are stored only when the list is not
                    // empty and its first payment is above 0; in that case every payment in the
                    // list is inserted.
                    if (venta.getStatus() != 100) {
                        if (!venta.getPagos().isEmpty() && venta.getPagos().get(0).getPago() > 0.0) {
                            for (final TransaccionPago transaccionPago : venta.getPagos()) {
                                values.clear();
                                values.put("transaccion", Long.valueOf(transaccionId));
                                values.put("fecha", transaccionPago.getFecha());
                                // the payment method is linked only while it still exists
                                if (transaccionPago.getFormaPago() != null && executeUpdate(db, "UPDATE forma_pago SET nombre=nombre WHERE id=" + transaccionPago.getFormaPago().getId()) > 0)
                                    values.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                                values.put("pago", Double.valueOf(transaccionPago.getPago()));
                                if (db.insertOrThrow("transaccion_pago", null, values) < 1L) throw new SQLException();
                            }
                        }
                    } else {
                        // For status 100, the payment is computed. A sale without payments gets
                        // one of 0 with id -1 and the sale date. With fewer than two payments, the
                        // first is set to total - round(total × discount rate) plus rounded tax on
                        // the result. For example, 200 at rate 0.1 gives 180, and a tax decimal of
                        // 0.16 adds 28.8, for 208.8.
                        values.clear();
                        if (venta.getPagos().isEmpty()) {
                            venta.getPagos().add(new TransaccionPago(-1L, venta.getFecha(), null, 0.0));
                        }
                        if (venta.getPagos().size() < 2) {
                            double totalPago = total - callbackHub.roundTwoDecimals(total * venta.getDescuentoRate());
                            if (venta.getImpuesto() != null)
                                totalPago += callbackHub.roundTwoDecimals(venta.getImpuesto().getValorDecimal() * totalPago);
                            venta.getPagos().get(0).setPago(totalPago);
                        }
                        for (final TransaccionPago transaccionPago : venta.getPagos()) {
                            // Payments of 0 or less are not stored. Stored payments take the
                            // sale's date rather than their own.
                            if (transaccionPago.getPago() <= 0.0) continue;
                            values.clear();
                            values.put("transaccion", Long.valueOf(transaccionId));
                            values.put("fecha", venta.getFecha());
                            if (transaccionPago.getFormaPago() != null) {
                                final long formaPagoId = transaccionPago.getFormaPago().getId();
                                // As above, the payment form is linked only when the no-op update
                                // finds its row.
                                if (executeUpdate(db, "UPDATE forma_pago SET nombre=nombre WHERE id=" + formaPagoId) > 0)
                                    values.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                            }
                            values.put("pago", Double.valueOf(transaccionPago.getPago()));
                            if (db.insertOrThrow("transaccion_pago", null, values) < 1L) throw new SQLException();
                        }
                    }
                    // The new ids are written back to the Venta, and the link row is inserted with
                    // the incoming cambio. A later import of the same reference and version then
                    // takes the retag path.
                    venta.setFolio(ventaId);
                    venta.setId(transaccionId);
                    values.clear();
                    values.put("ventas", Long.valueOf(venta.getId()));
                    values.put("referencia", venta.getReferenciaGlobal());
                    values.put("cambio", venta.getUpdate());
                    if (db.insertOrThrow("venta_vendedor_rel", null, values) < 1L) throw new SQLException();
                    db.setTransactionSuccessful();
                    if (clienteNuevo)
                        clientesNuevos.put(venta.getCliente().getReferencia(), venta.getCliente().getId());
                    Log.d("traza", "insert final");
                } catch (Exception e) {
                    // Any failure rolls back every insert and stock change made for this sale. The
                    // import then continues with the next sale.
                    e.printStackTrace();
                    if (errorMessage == null) {
                        errorMessage = context.getString(R.string.fecha) + ": " + venta.getFecha() + "\n" + context.getString(R.string.error_importar_venta_agregar) + "\n\n";
                    }
                    resultado.append(errorMessage);
                } finally {
                    Log.d("traza", "endTransaction");
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Each row, from the first onward, becomes a ChartEntry with its id, date, total, cost and two
     * labels from the app's strings. The do-while reads the current row before moving, so the
     * cursor must already be on a row.
     */
    @Override
    public Object onResult(Cursor cursor) {
        final List<ChartEntry> gastos = new ArrayList<>();
        do{
            final double total=cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
            ChartEntry dataEntry=new ChartEntry(String.valueOf(cursor
                    .getString(cursor.getColumnIndexOrThrow("id")))
                    ,cursor.getString(cursor.getColumnIndexOrThrow("fecha")),context.getString(R.string.suma),context.getString(R.string.check),total,
                    Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))));
            gastos.add(dataEntry);
        }while(cursor.moveToNext());
        return gastos;
    }

    @Override
    public Object requestBDObject(Cursor cursor) {
        final Context context=this.context;
        try {
            final JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("json")));
            SettingsStore.setSimboloMoneda(context,jsonObject.getString("simbolo_moneda"));
            HashMap<Integer,Integer> mapping = new HashMap<>();
            mapping.put(1, 3);
            mapping.put(2, 1);
            mapping.put(3, 2);
            Integer precision = mapping.get(jsonObject.getInt("formato_numerico"));
            if(precision != null) SettingsStore.setFormatoNumerico(context,precision);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the single-argument constructor, this stores the given context itself rather than its
     * application context.
     */
    public VentaRepository(Context context, int kind){
        this.kind = kind;
        this.context = context;
    }
}
