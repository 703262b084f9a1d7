/*
 * Maps rows of the evento table, each a dated entry tied to a referencia, to and from Evento
 * objects, and keeps an AlarmManager broadcast to ReceptorNotificacion in step with each stored
 * row. Static readers turn an already positioned Cursor into a list, and static writers replace or
 * insert the events of one referencia inside a database callback. Instance methods insert or
 * delete a single row. Every path that gets a row id schedules the alarm with that id as request
 * code, and deletes cancel with the same code, so the id must be set before scheduling. Events
 * also travel in a Parcel and sort by fecha.
 */
package com.seldatia.minegocioplus.modelo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.fragments.notificacion.ReceptorNotificacion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CallbackAdapter3;
import unnamed.ContextCallback;
import unnamed.CursorRowParser;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.RowMapperDispatcher;
import unnamed.ParcelCreator;
import unnamed.SettingsStore;
import unnamed.SharedUtils;

import static unnamed.SettingsStore.getDatabaseName;

public class Evento implements Parcelable, Comparable{

    public final static Creator<Evento> CREATOR = new ParcelCreator(9);

    /**
     * Intent extra key that carries the database name into the scheduled broadcast.
     */
    public static final String ID_NEGOCIO = "id_negocio";

        /* TIPO */
    public final static int CADUCIDAD_TIPO      = 2;
    /**
     * Values kept in the tipo column: listAllWithDetails joins item rows for 2 and transaccion
     * rows for 3, listFromCotizacionCursor builds events of type 4, and replaceForReferencia
     * deletes only type 3 rows.
     */
    public final static int COTIZACION_TIPO     = 4;
    public final static int NORMAL_TIPO         = 1;
    public final static int PAGO_TIPO           = 3;

    public final static String INFO         = "info";
    public final static String TIPO         = "tipo";
    public final static String REFERENCIA   = "referencia";

    public final static String PAGO   = "pago";

    /**
     * Day offset added to the current date by deleteOldEvents; being negative, it moves the cutoff
     * ten days into the past.
     */
    public final static int FECHA_DELETE = -10;

    /**
     * Row id, also used after a cast to int as the alarm request code; insertIfNew treats -1 as
     * not yet stored.
     */
    private long id;
    private final int tipo;
    private String fecha;
    private Long referencia;
    private String info;

    /**
     * Filled only by the cursor readers and setters, never by the constructors, and not written to
     * the Parcel, so they are null after unparcelling.
     */
    private String clave;
    private String nombre;
    private Double pago;
    private Integer tipoTransaccion;

    public Evento(long id, int tipo, String fecha, Long referencia, String info){
        this.id=id;
        this.tipo = tipo;
        this.fecha = fecha;
        this.referencia = referencia;
        this.info = info;
    }

    /**
     * Reads every row from the cursor's current position onward; the do-while reads before moving,
     * so the caller must have moved to the first row and the cursor must not be empty. Column
     * names match the aliases produced by listAllWithDetails.
     */
    public static ArrayList listFromCursorWithTransaccion(Cursor cursor){
        ArrayList list = new ArrayList();
        do{
            Evento e = new Evento(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    SharedUtils.getLongColumn(cursor, "referencia"),
                    cursor.getString(cursor.getColumnIndexOrThrow("info"))
            );
            // Read with getDouble and autoboxed, so pago is never null on events built here.
            e.setPago(cursor.getDouble(cursor.getColumnIndexOrThrow("pago")));
            /* los tres campos básicos deben existir(clave, nombre, pago} */
            if(cursor.isNull(cursor.getColumnIndexOrThrow("tipoTransaccion"))){
                e.setClave(cursor.getString(cursor.getColumnIndexOrThrow("clave")));
                e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("producto")));
            }else{
                // A null tipoTransaccion means the row has no transaction, so clave and nombre
                // come from the clave and producto columns; otherwise nombre comes from a column
                // chosen by the kind. Kinds not listed, and kind 20 when proveedor is null, leave
                // nombre null.
                e.setTipoTransaccion(cursor.getInt(cursor.getColumnIndexOrThrow("tipoTransaccion")));
                switch(e.getTipoTransaccion()){
                    case 10:
                    case 60:
                    case 90:
                        // Prefers the cliente name and falls back to cliente_temp only when
                        // cliente is NULL; if both are null, nombre stays null.
                        String campo = "cliente";
                        if(cursor.isNull(cursor.getColumnIndexOrThrow(campo)))
                            campo="cliente_temp";
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow(campo)) );
                        break;
                    case 70:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("proveedor")));
                        break;
                    case 30:
                    case 40:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("categoria")));
                        break;
                    case 20:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("proveedor")));
                }
            }

            list.add(e);
        }while(cursor.moveToNext());
        return list;
    }

    /**
     * Builds events with only the five constructor columns and pago; like the other readers, it
     * needs a non-empty cursor already on its first row.
     */
    public static ArrayList listFromCursorMinimal(Cursor cursor) {
        ArrayList list = new ArrayList();
        do{
            Evento e = new Evento(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    SharedUtils.getLongColumn(cursor, "referencia"),
                    cursor.getString(cursor.getColumnIndexOrThrow("info"))
            );
            e.setPago(cursor.getDouble(cursor.getColumnIndexOrThrow("pago")));
            list.add(e);
        }while(cursor.moveToNext());
        return list;
    }
    public static ArrayList listFromCursorBasic(Cursor cursor) {
        ArrayList list = new ArrayList();
        do{
            Evento e = new Evento(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    SharedUtils.getLongColumn(cursor, "referencia"),
                    cursor.getString(cursor.getColumnIndexOrThrow("info"))
            );
            e.setPago(cursor.getDouble(cursor.getColumnIndexOrThrow("pago")));
            list.add(e);
        }while(cursor.moveToNext());
        return list;
    }

    /**
     * Same mapping as listFromCursorWithTransaccion, except that kind 90 is not in the client
     * group, so kind 90 rows get no nombre here.
     */
    public static ArrayList listFromCursorWithDetalle(Cursor cursor){
        ArrayList<Evento> list = new ArrayList();
        do{
            Evento e = new Evento(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    SharedUtils.getLongColumn(cursor, "referencia"),
                    cursor.getString(cursor.getColumnIndexOrThrow("info")));
            e.setPago(cursor.getDouble(cursor.getColumnIndexOrThrow("pago")));
            /* los tres campos básicos deben existir(clave, nombre, pago} */
            if(cursor.isNull(cursor.getColumnIndexOrThrow("tipoTransaccion"))){
                e.setClave(cursor.getString(cursor.getColumnIndexOrThrow("clave")));
                e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("producto")));
            }else{
                e.setTipoTransaccion(cursor.getInt(cursor.getColumnIndexOrThrow("tipoTransaccion")));
                switch(e.getTipoTransaccion()){
                    case 10:
                    case 60:
                        String campo = "cliente";
                        if(cursor.isNull(cursor.getColumnIndexOrThrow(campo)))
                            campo="cliente_temp";
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow(campo)) );
                        break;
                    case 70:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("proveedor")));
                        break;
                    case 30:
                    case 40:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("categoria")));
                        break;
                    case 20:
                        e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("proveedor")));
                }
            }
            list.add(e);
        }while(cursor.moveToNext());
        return list;
    }

    /**
     * Turns quotation rows into events of type 4 with a null referencia and pago taken from the
     * computed total. Only the first "00:00:00" in fecha_caducidad is replaced with "23:59:59", so
     * a midnight expiry becomes the last second of that same day. A null fecha_caducidad would
     * throw on replaceFirst.
     */
    public static ArrayList listFromCotizacionCursor(Cursor cursor) {
        ArrayList list=new ArrayList();
        do{
            Evento e = new Evento(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    COTIZACION_TIPO,
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad")).replaceFirst("00:00:00","23:59:59"),
                    null,
                    cursor.getString(cursor.getColumnIndexOrThrow("info"))
            );
            // Here the tipo column is the quotation kind, not the event type; kind 20 names the
            // supplier, and any other kind uses cliente_temp unless it is NULL, then
            // nombreCliente.
            e.setTipoTransaccion(cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
            String aux;
            if(e.getTipoTransaccion()==20)
                aux = "nombreProveedor";
            else{
                aux = "cliente_temp";
                if(cursor.isNull(cursor.getColumnIndexOrThrow(aux)))
                    aux="nombreCliente";
            }
            e.setNombre(cursor.getString(cursor.getColumnIndexOrThrow(aux)));
            e.setPago(cursor.getDouble(cursor.getColumnIndexOrThrow("total")));
            list.add(e);
        }while(cursor.moveToNext());
        return list;
    }

    /**
     * Meant to run inside a database transaction, on the db handed in. Only type 3 rows of this
     * referencia are deleted; other types stay. Alarms are cancelled for the objects in
     * eliminados, using their own ids, not for the rows the delete removed.
     */
    public static void replaceForReferencia(long referencia, List eliminados, Context context, List nuevos, SQLiteDatabase db){

        /* eliminamos los pagos programados (tipo 3) que están en referencia */
        db.delete("evento", SharedUtils.concatLong(referencia,"tipo=3 AND "+REFERENCIA+"="),null);
        // Null lists are skipped, so a null eliminados cancels nothing and a null nuevos only
        // deletes.
        if(eliminados!=null){
            for(Evento evento : (List<Evento>)eliminados)
                evento.cancelNotification(context);
        }
        /* insertamos todos los eventos nuevos */
        ContentValues valuesEvento = new ContentValues();
        if(nuevos!=null){
            for(Evento evento : (List<Evento>)nuevos){
                // One ContentValues is reused, so it is cleared for each event; every key is put
                // again, including a null pago.
                valuesEvento.clear();
                valuesEvento.put("tipo", evento.tipo);
                valuesEvento.put("fecha", evento.fecha);
                valuesEvento.put("referencia", referencia);
                valuesEvento.put("info", evento.info);
                valuesEvento.put("pago",evento.pago);
                // Scheduling must follow the insert: the new row id becomes the event's id and
                // thus the alarm request code. insertOrThrow aborts the loop on the first failed
                // insert.
                evento.id = db.insertOrThrow("evento",null, valuesEvento);
                evento.referencia = referencia;
                evento.scheduleNotification(context, getDatabaseName(context));
            }
        }
    }

    /**
     * Replaces the events of referencia (a transaction) by nuevos in one transaction; the alarms of
     * eliminados, the events shown before, are cancelled.
     */
    public static boolean update(Context context, Long referencia, List nuevos, List eliminados) {
        return new DbAccess(context).persistAll(db -> replaceForReferencia(referencia, eliminados, context, nuevos, db));
    }

    /**
     * Inserts each event under idTransaccion and updates its id and referencia in place. The alarm
     * is scheduled only for a positive row id, and insertOrThrow throws rather than returning -1.
     */
    public static void insertAll(Context context, SQLiteDatabase db, final long idTransaccion, List eventos) {
        ContentValues valuesEvento = new ContentValues();
        for(Evento evento : (List<Evento>)eventos){
            valuesEvento.clear();
            valuesEvento.put("tipo", evento.tipo);
            valuesEvento.put("fecha", evento.fecha);
            valuesEvento.put("referencia", idTransaccion);
            valuesEvento.put("info", evento.info);
            valuesEvento.put("pago", evento.pago);
            long row = db.insertOrThrow("evento", null, valuesEvento);
            if(row>0){
                evento.id = row;
                evento.referencia = idTransaccion;
                evento.scheduleNotification(context, getDatabaseName(context));
            }
        }
    }

    public static void setPagoOf(Evento pagoEvento, Double total_transaccion) {
        pagoEvento.setPago(total_transaccion);
    }

    /**
     * Builds a calendar ten days before now and hands it, with the shared DateFormatter, to the
     * callback run by persistAll.
     */
    public static void deleteOldEvents(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, FECHA_DELETE);
        DateFormatter dateFormatter = DateFormatter.getInstance();
        DbAccess databaseAccess = new DbAccess(context);
        databaseAccess.persistAll(new CallbackAdapter3(19, dateFormatter, calendar));
    }

    /* ********************* LISTAR, BUSCAR  ****************************/
    public static List listAllWithDetails(Context context) {
        DbAccess databaseAccess = new DbAccess(context);
        // The LEFT JOINs follow the event to its source. Type 2 events join item on referencia,
        // and type 3 join transaccion; the transaction kind then picks venta (10), prestamo (60 or
        // 70), tran_extra (30 or 40), renta (90) or compra (20). cliente is matched through venta,
        // renta or prestamo of kind 60, proveedor through compra or prestamo of kind 70, and
        // categoria through tran_extra. cliente_temp comes only from venta. The format arguments
        // must stay in the same order as the placeholders. Too few arguments throws at runtime,
        // and extras are silently ignored.
        String rawSql = String.format("SELECT e.%s,e.%s,e.%s,e.%s,e.%s,e.%s,t.%s as tipoTransaccion,i.%s as %s,i.%s as %s,cl.%s as %s,v.%s," +
                        "pr.%s as %s,ca.%s as %s FROM %s e " +
                        "LEFT JOIN %s i ON e.%s=%s AND e.%s=i.%s " +
                        "LEFT JOIN %s t ON e.%s=%s AND e.%s=t.%s " +
                        "LEFT JOIN %s v ON t.%s=%s AND t.%s=v.%s " +
                        "LEFT JOIN %s pre ON (t.%s=%s OR t.%s=%s) AND t.%s=pre.%s " +
                        "LEFT JOIN %s ex ON (t.%s=%s OR t.%s=%s) AND t.%s=ex.%s " +
                        "LEFT JOIN %s ren ON t.%s=%s AND t.%s=ren.%s " +
                        "LEFT JOIN %s c ON t.%s=%s AND t.%s=c.%s " +
                        "LEFT JOIN %s cl ON (v.%s=cl.%s OR (t.%s=%s AND pre.%s=cl.%S) OR ren.%s=cl.%s) " +
                        "LEFT JOIN %s pr ON (c.%s=pr.%s OR (t.%s=%s AND pre.%s=pr.%s) ) " +
                        "LEFT JOIN %s ca ON ex.%s=ca.%s ORDER BY e.%s"

                , "id"              , "tipo"          , "fecha"          , "referencia"
                , "info"            , "pago"          , "tipo"           , "clave"          , "clave"
                , "nombre"          , "producto"      , "nombre"         , "cliente"        , "cliente_temp"
                , "nombre"          , "proveedor"     , "nombre"         , "categoria"      , "evento"
                , "item"            , "tipo"          , 2                , "referencia"     , "id"
                , "transaccion"     , "tipo"          , 3                , "referencia"     , "id"
                , "venta"           , "tipo"          , 10               , "id"             , "id"
                , "prestamo"        , "tipo"          , 60               , "tipo"           , 70
                , "id"              , "id"
                , "tran_extra"      , "tipo"          , 30               , "tipo"           , 40
                , "id"              , "id"
                , "renta"           , "tipo"          , 90               , "id"             , "id"
                , "compra"          , "tipo"          , 20               , "id"             , "id"
                , "cliente"         , "cliente"       , "id"             , "tipo"           , 60
                , "nombre"          , "id"            , "cliente"        , "id"
                , "proveedor"       , "proveedor"     , "id"             , "tipo"           , 70
                , "nombre"          , "id"
                , "tran_categoria"  , "categoria"     , "id"             , "fecha");
        return (List) databaseAccess.queryRawObject(rawSql, new CursorRowParser(18));
    }

    /**
     * The selection is built only when referencia is non-null. With a null referencia it stays
     * null, so every evento row is returned whatever tipo is. Both values are concatenated into
     * the SQL text. Rows are ordered by fecha.
     */
    public static List listByTipoReferencia(Context context, Integer tipo, Long referencia) {
        String selection = null;
        if (referencia != null) selection = "tipo=" + tipo + " AND referencia=" + referencia;
        DbAccess databaseAccess = new DbAccess(context);
        return (List) databaseAccess.queryTableObject("evento",null,selection,"fecha",null, new CursorRowParser(15));
    }

    /**
     * Reads every evento row of the named database, ordered by fecha.
     */
    public static List listByTable(Context context, String databaseName) {
        DbAccess databaseAccess = new DbAccess(context);
        return (List) databaseAccess.queryObject(databaseName,"evento",null,null,"fecha",null,new CursorRowParser(16));
    }

    public static List listCotizacionesSince(Context context, String databaseHelper, String fecha) {

        // Each item line is cantidad*precio less its percentage discount, rounded to 2 decimals.
        // The lines are summed, the header discount is applied with rounding to 2, then tax is
        // added, using 0 when there is no impuesto. Example: 2×10 at 10% gives 18.00 and 1×5 gives
        // 5.00, so the sum is 23.00; with no header discount and a tax of 16 the total is 26.68.
        // The inner JOIN leaves out quotations without items, and at most 200 are returned, latest
        // expiry first.
        String rawSql = "SELECT c.id,c.tipo,c.fecha,c.fecha_caducidad,cl.nombre as nombreCliente,c.cliente_temp," +
                "p.nombre as nombreProveedor,c.info,ROUND(SUM(ROUND(ci.cantidad*ci.precio*(1.0 - ci.descuento/100.0 ),2) " +
                ")* ( 1.0-c.descuento/100.0 ),2) *(1.0+IFNULL(im.valor,0.0)/100.0) as total " +
                "FROM cotizacion c " +
                "JOIN cotizacion_item ci ON c.id=ci.transaccion " +
                "LEFT JOIN impuesto im ON c.impuesto=im.id " +
                "LEFT JOIN proveedor p ON c.proveedor=p.id " +
                "LEFT JOIN cliente cl ON c.cliente=cl.id " +
                "WHERE c.fecha_caducidad>='" + fecha + "' GROUP BY c.id ORDER BY c.fecha_caducidad DESC LIMIT 200";

        DbAccess databaseAccess = new DbAccess(context);
        return (List) databaseAccess.queryRawObjectIn(databaseHelper,rawSql,new CursorRowParser(17));
    }

    /* *********************** INSTANCE OPERATIONS ****************************/

    public final long getId(){
        return this.id;
    }
    public final void setId(long id){
        this.id = id;
    }
    public final int getTipo(){
        return this.tipo;
    }
    public final String getFecha(){
        return this.fecha;
    }
    public final Long getReferencia(){
        return this.referencia;
    }
    public final String getInfo(){
        return this.info;
    }

    /**
     * The caller's ContentValues is cleared, so it can be reused across calls. id is written too,
     * so the row keeps the given id. db.insert returns -1 on failure instead of throwing, and then
     * no alarm is set. The alarm extra gets the fixed name "MiNegocio2.db", not getDatabaseName.
     */
    public final void insertWithValues(Context context, SQLiteDatabase db, ContentValues valuesEvento){
        valuesEvento.clear();
        valuesEvento.put("id", id);
        valuesEvento.put("tipo", tipo);
        valuesEvento.put("fecha", fecha);
        valuesEvento.put("referencia", referencia);
        valuesEvento.put("info", info);
        // When pago is null the column is left out of the insert rather than set to NULL.
        if(pago!=null)
            valuesEvento.put("pago", pago);
        long rowId = db.insert("evento",null, valuesEvento);
        if(rowId>0L){
            id = rowId;
            scheduleNotification(context,"MiNegocio2.db");
        }
    }

    /**
     * Deletes by id. When no row matched, throwSqlError is called and the alarm is left alone;
     * only a successful delete cancels it.
     */
    public final void deleteFromDatabase(Context context, SQLiteDatabase db){
        int row = db.delete("evento",SharedUtils.concatLong(id,"id="),null);
        if(row<1) RowMapperDispatcher.throwSqlError();
        else cancelNotification(context);
    }

    /**
     * id is not put, so the database assigns a new one; that id then becomes the alarm request
     * code. A non-positive row id goes to throwSqlError.
     */
    public final void saveAndNotify(Context context, SQLiteDatabase db){
        ContentValues contentValues = new ContentValues();
        contentValues.put("tipo", tipo);
        contentValues.put("fecha", fecha);
        contentValues.put("referencia", referencia);
        contentValues.put("info", info);
        if(pago!=null) contentValues.put(PAGO,pago);
        long row = db.insertOrThrow("evento",null, contentValues);
        if(row>0){
            id=row;
            scheduleNotification(context,SettingsStore.getDatabaseName(context));
        }else RowMapperDispatcher.throwSqlError();
    }

    /**
     * Same steps as saveAndNotify: PAGO is "pago", and the key is left out when pago is null.
     */
    public final void insertWithNotification(Context context, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("tipo", tipo);
        values.put("fecha", fecha);
        values.put("referencia", referencia);
        values.put("info", info);
        if(pago!=null) values.put(PAGO,pago);
        long row = db.insertOrThrow("evento",null, values);
        if(row>0L){
            id=row;
            scheduleNotification(context, getDatabaseName(context));
        } else RowMapperDispatcher.throwSqlError();
    }

    public final boolean insertIfNew(Context context){
        // Short-circuits, so an event that already has an id touches no database and returns
        // false.
        return (id==-1L) && new DbAccess(context).persistAll(new ContextCallback(this, context, 0));
    }

    /**
     * Removes the event and its alarm (ContextCallback kind 1 runs deleteFromDatabase): the screens
     * call it when an event is removed or a scheduled payment is paid.
     */
    public final boolean updateInDatabase(Context context){
        return new DbAccess(context).persistAll(new ContextCallback(this, context, 1));
    }

    public final void setClave(String clave){
        this.clave = clave;
    }
    public final String getClave(){
        return this.clave;
    }
    public final String getNombre(){
        return this.nombre;
    }
    public final Integer getTipoTransaccion(){
        return this.tipoTransaccion;
    }
    public final Double getPago(){
        return this.pago;
    }
    public final void setPago(Double value){
        this.pago = value;
    }
    public final void setNombre(String nombre){
        this.nombre = nombre;
    }
    public final void setTipoTransaccion(Integer tipoTransaccion){
        this.tipoTransaccion = tipoTransaccion;
    }
    public final void setFecha(String fecha) {
        this.fecha = fecha;
    }
    public final void setInfo(String info) {
        this.info = info;
    }
    public final void setReferencia(Long referencia) {
        this.referencia = referencia;
    }

    /* ***************** Parcelable ******************************/

    public final int describeContents(){
        return 0;
    }
    /**
     * Field order here must match the Parcel constructor exactly. writeValue lets referencia and
     * pago be null; clave, nombre and tipoTransaccion are not written.
     */
    public final void writeToParcel(Parcel out, int flags){
        out.writeLong(this.id);
        out.writeInt(this.tipo);
        out.writeString(this.fecha);
        out.writeValue(this.referencia);
        out.writeString(this.info);
        out.writeValue(this.pago);
    }

    /**
     * Reads in the same order as writeToParcel; a boxed value written as null comes back as null.
     */
    public Evento(Parcel in){
        this.id = in.readLong();
        this.tipo = in.readInt();
        this.fecha = in.readString();
        this.referencia = (Long)in.readValue(Long.class.getClassLoader());
        this.info = in.readString();
        this.pago = (Double)in.readValue(Double.class.getClassLoader());
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares the fecha strings, so the order follows their text, and a null fecha on either
        // side throws NullPointerException.
        return this.fecha.compareTo(((Evento)obj).fecha);
    }

    /**
     * Builds an Intent with the same component and the same request code as scheduleNotification,
     * so it matches the scheduled PendingIntent. Extras do not take part in that match. No alarm
     * service means nothing is cancelled.
     */
    public final void cancelNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReceptorNotificacion.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) alarmManager.cancel(pendingIntent);
    }

    /**
     * The alarm fires at fecha only when fecha parses and is not before now. An unparseable or
     * past fecha leaves no alarm. databaseHelper travels under ID_NEGOCIO so the receiver knows
     * which database the event belongs to.
     */
    public final void scheduleNotification(Context context, String databaseHelper){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Date date = DateFormatter.getInstance().parse(fecha);
        if(date!=null){
            Calendar ahora = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            /* ¿Es una fecha válida? */
            if(!c.before(ahora)){
                Intent intent = new Intent(context, ReceptorNotificacion.class);
                intent.putExtra("info", this.info);
                intent.putExtra("tipo",this.tipo);
                intent.putExtra("referencia",this.referencia);
                intent.putExtra(ID_NEGOCIO,databaseHelper);
                if(this.pago!=null ) intent.putExtra("pago",this.pago);
                // The request code is id cast to int, which ties the alarm to this row.
                // FLAG_CANCEL_CURRENT replaces any earlier alarm of the same row.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,(int)id,intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if(alarmManager!=null){
                    try{
                        // setAndAllowWhileIdle lets the RTC_WAKEUP alarm fire even in idle mode.
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
                    }catch(Exception e){
                        e.printStackTrace();
                        try{
                            // On a failure the call is retried once with FLAG_UPDATE_CURRENT only.
                            // If that also throws, the error is printed and no alarm is set.
                            pendingIntent =  PendingIntent.getBroadcast(context,(int)id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }


            }
        }
    }

}
