/*
 * Producto holds one product whose data is split over two tables. The "item" row carries id,
 * nombre, clave, status and prototipo through ItemRecord, and the "producto" row with the same id
 * carries prices, costs, stock, unit, category, extra prices JSON and porcentaje. Reads build
 * joined SQL and hand each row to RowMapperDispatcher mappers; fromCursorList turns cursor rows
 * into objects. Write methods that take an SQLiteDatabase change the database first and update the
 * in-memory field only after the write reports affected rows, sending failures to
 * RowMapperDispatcher.throwSqlError. The Context-taking wrappers pass a callback to
 * DbAccess.persistAll instead. Whenever prototipo equals MATERIA_PRIMA_PROTOTIPO, the stored
 * precio is written from costo.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.MasivaConfiguracionModal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.PriceAdjustment;
import unnamed.ItemRecord;
import unnamed.UpdateCostoCallback;
import unnamed.ParcelCreator;
import unnamed.NumberFormats;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.DbAccess;
import unnamed.EmptyNamedValue;
import unnamed.CallbackHub;
import unnamed.DispatchCallback;

/**
 * Inherits id, nombre, clave, status and prototipo from ItemRecord; only the fields below belong
 * to the producto table or to memory.
 */
public class Producto extends ItemRecord implements Parcelable {

    public static final String TAG = "producto";
    /**
     * Free slot for callers; it is never stored in the database nor written to a Parcel.
     */
    private Object tag;
    private double precio;
    private double costo;
    private double costoPromedio;
    private double cantidad;
    private double reserva;
    private String info;
    /**
     * Read by getMejorPrecioAdicional through PriceAdjustment.listFromJson. update, save and
     * insertNew store "[]" when it is null, while insert stores it as it is.
     */
    private String preciosAdicionalJson;
    private Unidad unidad;
    private Categoria categoria;
    /**
     * Events that only insert saves, each linked to the new product id; it is not parceled.
     */
    private List<Evento> caducidad;
    //Porcentaje vinculado al precio (columna porcentaje)
    private Double vinculo;


    /**
     * Arguments follow the column order used by fromCursorList and writeToParcel. vinculo, tag and
     * caducidad stay unset, so fromCursorList assigns vinculo afterwards.
     */
    public Producto(long id,String clave, String nombre, double costoPromedio, double costo, double precio, String preciosAdicionalJson, String info,
                    int status, Unidad unidad, Categoria categoria, double cantidad, double reserva, int prototipo) {

         // The superclass takes its values in a different order from this constructor: status,
         // prototipo, id, nombre, clave.
         super(status,prototipo,id,nombre,clave);
        this.costoPromedio = costoPromedio;
        this.costo = costo;
        this.precio = precio;
        this.preciosAdicionalJson=preciosAdicionalJson;
        this.info = info;
        this.unidad=unidad;
        this.categoria=categoria;
        this.cantidad = cantidad;
        this.reserva = reserva;

    }

    //CARGA EL PRODUCTO DESDE LA BASE DE DATOS, LANZA EXCEPCION SI NO EXISTE
    public Producto(Context context, long idProducto, String dbName) throws Exception {
        // Placeholder values; every one of them is overwritten from the loaded row below.
        super(0, 0, idProducto, "", null);
        // A null dbName falls back to the database currently active in settings.
        String database = dbName == null ? SettingsStore.getActiveDatabase(context) : dbName;
        // This query does not select p.porcentaje and vinculo is not copied below, so a product
        // loaded here keeps vinculo null.
        String sqlQuery = "SELECT i.id,i.status,i.prototipo,i.clave,i.nombre,p.costo_promedio,p.costo,p.precio,p.precios_adicional_json,p.info,p.unidad,p.categoria,p.cantidad,p.reserva,u.nombre as nomUnidad,c.nombre as nomCategoria FROM item i JOIN producto p ON i.id=p.id LEFT JOIN unidad u ON p.unidad=u.id LEFT JOIN categoria c ON p.categoria=c.id WHERE i.id="
                + idProducto + " LIMIT 1";
        // A constructor cannot replace this, so the mapper builds a temporary Producto and its
        // fields are copied one by one.
        Producto producto = (Producto) new DbAccess(context).queryRawObjectIn(database, sqlQuery, new RowMapperDispatcher(16));
        if (producto == null) {
            throw new Exception();
        }
        id = producto.id;
        nombre = producto.nombre;
        clave = producto.clave;
        status = producto.status;
        prototipo = producto.prototipo;
        costoPromedio = producto.costoPromedio;
        costo = producto.costo;
        precio = producto.precio;
        preciosAdicionalJson = producto.preciosAdicionalJson;
        info = producto.info;
        unidad = producto.unidad;
        categoria = producto.categoria;
        cantidad = producto.cantidad;
        reserva = producto.reserva;
    }

    /**
     * Parcel data is read back in the order writeToParcel writes it, so both sides must change
     * together.
     */
    public static final Parcelable.Creator<Producto> CREATOR = new ParcelCreator(0);

    //LISTA EL INVENTARIO SEGUN PROTOTIPO Y STATUS, ORDENADO SEGUN LA CONFIGURACION
    public static List listFiltered(Context context, ContentValues cv) {

        // cv must hold "prototipo" and "status"; both are concatenated straight into the WHERE
        // clause. Unlike the loading constructor, this query selects p.porcentaje, which
        // fromCursorList needs.
        String sqlQuery = "SELECT i.id,i.status,i.prototipo,i.clave,i.nombre,p.costo_promedio,p.costo,p.precio,p.precios_adicional_json," +
                "p.info,p.unidad,p.categoria,p.cantidad,p.reserva,u.nombre as nomUnidad,c.nombre as nomCategoria ," +
                "p.porcentaje FROM item i JOIN producto p ON i.id=p.id " +
                "LEFT JOIN unidad u ON p.unidad=u.id  LEFT JOIN categoria c ON p.categoria=c.id WHERE i.prototipo="+cv.getAsLong("prototipo")+" AND i.status="+cv.getAsString("status");

        // The stored sort code picks the ORDER BY; any code not listed below falls to ordering by
        // name.
        int invSort = SettingsStore.getInventorySort(context);

        switch (invSort){
            case 5555 :
                sqlQuery+=" ORDER BY p.cantidad ASC";
                break;
            case 4444 :
                sqlQuery+=" ORDER BY p.cantidad DESC";
                break;
            case 3333 :
                // Sorting by highest value uses costo for prototipo 15 and precio for every other
                // prototipo.
                sqlQuery+=" ORDER BY" +
                        (cv.getAsLong("prototipo")==15L ? " p.costo" : " p.precio")+" DESC";
                break;
            case 2222:
                sqlQuery+=" ORDER BY i.clave";
                break;
            default:
                sqlQuery+=" ORDER BY i.nombre";
                break;
        }

        // Mapper 17 receives this query's columns, including porcentaje.
        return (List) new DbAccess(context).queryRawObject(sqlQuery, new RowMapperDispatcher(17));
    }

    //CONVIERTE LAS FILAS DEL CURSOR EN PRODUCTOS
    public static ArrayList fromCursorList(Cursor cursor){
        // The do-while reads the current row before moving, so the cursor must already sit on its
        // first row; an empty or unpositioned cursor cannot be passed in.
        ArrayList al =new ArrayList();
        do{
            // The unit is null when either its id or its joined name is null, for example when the
            // LEFT JOIN found no unit row.
            Unidad un = cursor.isNull(cursor.getColumnIndexOrThrow("unidad"))||cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))
                    ?null:new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));

            Categoria cat=cursor.isNull(cursor.getColumnIndexOrThrow("categoria"))||cursor.isNull(cursor.getColumnIndexOrThrow("nomCategoria"))
                    ?null:new Categoria(cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nomCategoria")));

            Producto producto=new Producto(
                     cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                     cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                     cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                     cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),
                     cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                     cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                     cursor.getString(cursor.getColumnIndexOrThrow("precios_adicional_json")),
                     cursor.getString(cursor.getColumnIndexOrThrow("info")),
                     cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                     un,
                     cat,
                     cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                     cursor.getDouble(cursor.getColumnIndexOrThrow("reserva")),
                     cursor.getInt(cursor.getColumnIndexOrThrow("prototipo")));

            // getColumnIndexOrThrow requires a porcentaje column in the cursor; a SQL NULL becomes
            // a null vinculo rather than 0.0.
            producto.vinculo =cursor.isNull(cursor.getColumnIndexOrThrow("porcentaje"))?null:
                    cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje"));
            al.add(producto);
        }while (cursor.moveToNext());
        return al;
    }


    /**
     * The products list is cast to Producto elements, and one ContentValues is reused and cleared
     * for every product.
     */
    public static void updateBatchPrices(List products, MasivaConfiguracionModal.ConfiguracionMasiva priceSettings, SQLiteDatabase db) {
        CallbackHub callbackHub=CallbackHub.getInstance();
        double newValue;
        ContentValues cv = new ContentValues();

        for (Producto p : (List<Producto>) products) {

            cv.clear();

            // Each flag chooses whether that column is recalculated from the product's current
            // value with getNewValor and rounded to two decimals.
            if (priceSettings.precio){ //Precio de Venta
                newValue= priceSettings.getNewValor(p.getPrecio());
                cv.put("precio", callbackHub.roundTwoDecimals(newValue));
            }

            if (priceSettings.costo){ //Costo
                newValue= priceSettings.getNewValor(p.getCosto());
                cv.put("costo", callbackHub.roundTwoDecimals(newValue));
            }

            // For prototipo 15 the stored precio always mirrors costo.
            if (p.prototipo == MATERIA_PRIMA_PROTOTIPO){
                // This overrides any precio put above: it uses the cost computed in this pass when
                // present, otherwise the product's stored costo. For example, costo 8 raised to
                // 8.8 gives precio 8.8.
                cv.put("precio", cv.containsKey("costo") ? cv.getAsDouble("costo") : p.getCosto());
            }

            // Columns are added only when their flag is set (for prototipo 15, precio follows
            // costo), so at least one of precio or
            // costo must be true, since SQLiteDatabase.update rejects empty values. Only the
            // rows change; the Producto objects in the list keep their old precio and costo.
            if (db.update("producto",cv,
                    "id="+p.id,null)!=1){
                // An update count other than exactly 1 is reported, and the break stops the
                // remaining products from being processed.
                RowMapperDispatcher.throwSqlError();
                break;
            }
        }
    }
    //MODIFICA PRECIO Y/O COSTO DE LOS PRODUCTOS EN UNA TRANSACCION
    public static boolean modificacionMasiva(Context context, MasivaConfiguracionModal.ConfiguracionMasiva configuracion, List<Producto> productos) {
        // Hands the list and the settings to persistAll through callback code 0 and returns
        // persistAll's result.
        return new DbAccess(context).persistAll(new DispatchCallback(0, productos, configuracion));
    }

    //GETTERS AND SETTERS
    public final Double getVinculo() {
        return vinculo;
    }

    public final void setVinculo(Double vinculo) {
        this.vinculo = vinculo;
    }

    public final Object getTag() {
        return tag;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final double getCantidad() {
        return cantidad;
    }

    public final void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public final double getPrecio() {
        return precio;
    }

    public final double getCosto() {
        return costo;
    }

    public final double getCostoPromedio() {
        return costoPromedio;
    }

    public final double getReserva() {
        return reserva;
    }

    public final Unidad getUnidad() {
        return unidad;
    }

    public final Categoria getCategoria() {
        return categoria;
    }

    public final String getInfo() {
        return info;
    }

    public final String getPreciosAdicionalJson() {
        return preciosAdicionalJson;
    }

    /**
     * Set before insert, which is the only method that saves these events.
     */
    public final void setCaducidad(List caducidad) {
        this.caducidad = caducidad;
    }

    //Retorna el precio adicional que da el precio mas bajo, solo si es un descuento (porcentaje o dinero).
    public final PriceAdjustment getMejorPrecioAdicional(){

        // A null or empty list means no extra price exists, so null is returned.
        ArrayList<PriceAdjustment> al = PriceAdjustment.listFromJson(preciosAdicionalJson);

        if (al == null || al.size()==0)
            return null;

        PriceAdjustment bestOption=null;
        double actualPrecioAdicional;
        double actualBestPrecio;

        // Each option is priced against precio, flat ones by adding value and others by
        // multiplying by getMultiplier. The strict < keeps the earlier option on ties. Example:
        // precio 100 with flat options -5 and +10 gives 95 and 110, so -5 wins.
        for (PriceAdjustment option : al) {

            actualPrecioAdicional = option.isFlat ?
                    precio + option.value : precio*option.getMultiplier();

            // Reset each pass; it is only read when a best option already exists.
            actualBestPrecio = 0;

            if (bestOption != null){
                actualBestPrecio = bestOption.isFlat?
                    precio + bestOption.value:precio*bestOption.getMultiplier();
            }

            if (bestOption == null || actualPrecioAdicional < actualBestPrecio){
                bestOption = option;
            }
        }

        // The cheapest option is returned only when its value is negative. With +10 as the only
        // option the result is null.
        return bestOption.value < 0 ? bestOption:null;
    }

    //INSERT
    public final void insert(Context context, SQLiteDatabase db) {
        // The inherited insertRow writes the item row; its returned id becomes the primary key of
        // the producto row too.
        long idProducto = insertRow(db); //Inserta valores de la clase padre ItemRecord
        if (idProducto > 0) {
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("id", idProducto);
            cv.put("costo_promedio", costoPromedio);
            cv.put("costo",costo);
            // For MATERIA_PRIMA_PROTOTIPO, costo is stored as precio.
            cv.put("precio", prototipo == MATERIA_PRIMA_PROTOTIPO ? costo
                    : precio);
            cv.put("precios_adicional_json", preciosAdicionalJson);
            cv.put("info", info);
            // A null unidad or categoria is left out here, so the column gets its table default
            // rather than an explicit NULL.
            if (unidad!=null) cv.put("unidad", unidad.getId());
            if (categoria!=null) cv.put("categoria", categoria.getId());
            cv.put("cantidad", cantidad);
            cv.put("reserva",reserva);
            // porcentaje is written only when vinculo is set.
            if (vinculo !=null){cv.put("porcentaje", vinculo);}
            // insertOrThrow throws SQLException on a database error; a non-positive row id is also
            // reported.
            long inserted = db.insertOrThrow("producto", null, cv);
            if (inserted > 0) {
                // id changes only after both rows exist, and then every event gets the new id as
                // its reference and is saved on the same db.
                id=idProducto;
                if (caducidad != null) {
                    for (Evento e : caducidad) {
                        e.setReferencia(idProducto);
                        e.saveAndNotify(context,db);
                    }
                }
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    //UPDATE DE TODOS LOS CAMPOS
    public final void update(SQLiteDatabase db) {

        ContentValues cv = new ContentValues();
        cv.put("nombre", nombre);
        cv.put("clave", clave);
        cv.put("status", status);
        cv.put("prototipo",prototipo);
        String where = "id=" + id;
        int updated = db.update("item", cv, where, null);

        if (updated == 1) {
            cv.clear();
            cv.put("costo_promedio", costoPromedio);
            cv.put("costo", costo);
            cv.put("precio", prototipo == MATERIA_PRIMA_PROTOTIPO ? costo :
                    precio);
            // A null JSON is stored as "[]" and a null info as "", while a null unidad or
            // categoria is stored as NULL, clearing any earlier link.
            if (preciosAdicionalJson == null){
                cv.put("precios_adicional_json", "[]");
            }else{
                cv.put("precios_adicional_json", preciosAdicionalJson);
            }
            if (info==null){
                cv.put("info", "");
            }else {
                cv.put("info", info);
            }
            if (unidad==null){
                cv.putNull("unidad");
            }else {
                cv.put("unidad", unidad.getId());//Objeto unidad es no nulo
            }
            if(categoria==null){
                cv.putNull("categoria");
            }else {
                cv.put("categoria", categoria.getId());//Objeto categoria es no nulo
            }
            cv.put("cantidad", cantidad);
            cv.put("reserva",reserva);
            // A null vinculo leaves the stored porcentaje unchanged here, whereas save clears it
            // to NULL.
            if (vinculo !=null){cv.put("porcentaje", vinculo);}
            if (db.update("producto",cv,where,null)!=1){
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    //SOLO PARA ACTUALIZAR LA CANTIDAD
    public final void updateCantidad(Context context, double newCantidad, SQLiteDatabase db) {
        // The movement text uses the user's numeric format; for example, going from 5 to 8 logs
        // "<cantidad label>: 5 -> 8".
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String fecha=DateFormatter.getInstance().format(Calendar.getInstance());
        String infoMov = context.getString(R.string.cantidad) + ": " +
                numberFormats.decimalFormat.format(cantidad) + " -> " +
                numberFormats.decimalFormat.format(newCantidad);

        ContentValues cvFecha = MiscUtils.contentValuesOf("fecha" ,fecha);
        cvFecha.put("item",id);
        cvFecha.put("info",infoMov);

        // The movement row is written before the stock change, so a failed log means cantidad is
        // never touched. A row id below 1 is treated as a failure.
        if(db.insertOrThrow("movimiento_inventario",null,cvFecha)>=1){
            String where = "id=" + id;
            ContentValues cvInv = new ContentValues();
            cvInv.put("cantidad", newCantidad);

            // The in-memory cantidad changes only after the row update succeeds.
            if (db.update("producto",cvInv,where,null)>0){
                cantidad = newCantidad;
            }else {RowMapperDispatcher.throwSqlError();}
        }else{RowMapperDispatcher.throwSqlError();}

    }

    //UPDATE TODO SOLO LOS PRECIOS
    public final void updatePrecio(Context context, double newPrecio, EmptyNamedValue vincDescuento, SQLiteDatabase db) {

        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String fecha=DateFormatter.getInstance().format(Calendar.getInstance());
        // Logs the old precio held in memory next to the new one, using the same movement format
        // as updateCantidad.
        String infoMov = context.getString(R.string.precio) + ": " +
                numberFormats.decimalFormat.format(precio) + " -> " +
                numberFormats.decimalFormat.format(newPrecio);

        ContentValues cvFecha = MiscUtils.contentValuesOf("fecha" ,fecha);
        cvFecha.put("item",id);
        cvFecha.put("info",infoMov);

        if(db.insertOrThrow("movimiento_inventario",null,cvFecha)>=1){
            String where = "id=" + id;
            ContentValues cvInv = new ContentValues();
            cvInv.put("precio", newPrecio);
            // The discount link is stored signed: a value of 10 with the sign flag (isFlat) set becomes -10.0. A
            // null vincDescuento clears porcentaje.
            Double nVinculo = vincDescuento==null?null :
                    vincDescuento.value *(vincDescuento.isFlat?-1.0:1.0);

            if (nVinculo==null){
                cvInv.putNull("porcentaje");
            }else {
                cvInv.put("porcentaje", nVinculo);
            }

            // precio and vinculo are changed together, only after the row update succeeds.
            if (db.update("producto",cvInv,where,null)>0){
                precio = newPrecio;
                vinculo = nVinculo;
            }else {RowMapperDispatcher.throwSqlError();}

        }else{RowMapperDispatcher.throwSqlError();}

    }

    //UPDATE TODO SOLO EL COSTO
    public final void updateCosto(Context context, double newCosto, boolean updateCostoPromedio, SQLiteDatabase db) {

        // Logs the change first; the row then gets costo, plus precio for MATERIA_PRIMA_PROTOTIPO
        // and costo_promedio when requested.
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String fecha=DateFormatter.getInstance().format(Calendar.getInstance());
        String infoMov = context.getString(R.string.costo) + ": " +
                numberFormats.decimalFormat.format(costo) + " -> " +
                numberFormats.decimalFormat.format(newCosto);

        ContentValues cvFecha = MiscUtils.contentValuesOf("fecha" ,fecha);
        cvFecha.put("item",id);
        cvFecha.put("info",infoMov);

        if(db.insertOrThrow("movimiento_inventario",null,cvFecha)>=1){
            String where = "id=" + id;
            ContentValues cvInv = new ContentValues();
            cvInv.put("costo", newCosto);
            if (prototipo==MATERIA_PRIMA_PROTOTIPO){
                cvInv.put("precio",newCosto);
            }
            if(updateCostoPromedio){
                cvInv.put("costo_promedio", newCosto);
            }

            // Memory mirrors the same set of columns. Example: a raw material with
            // updateCostoPromedio set, moving from 10 to 12, gets costo, precio and costoPromedio
            // all set to 12.
            if (db.update("producto",cvInv,where,null)>0){
                costo = newCosto;

                if (prototipo==MATERIA_PRIMA_PROTOTIPO){
                    precio = newCosto;
                }
                if(updateCostoPromedio){
                    costoPromedio =  newCosto;
                }

            }else {RowMapperDispatcher.throwSqlError();}

        }else{RowMapperDispatcher.throwSqlError();}
    }

    //SOLO COSTO PROMEDIO
    public final void updateCostoPromedio(Context context, double newCostoPromedio, SQLiteDatabase db) {

        // Same flow as updateCantidad: a movement row is written first, then only costo_promedio
        // is updated.
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String fecha=DateFormatter.getInstance().format(Calendar.getInstance());
        String infoMov = context.getString(R.string.costo_promedio) + ": " +
                numberFormats.decimalFormat.format(costoPromedio) + " -> " +
                numberFormats.decimalFormat.format(newCostoPromedio);

        ContentValues cvFecha = MiscUtils.contentValuesOf("fecha" ,fecha);
        cvFecha.put("item",id);
        cvFecha.put("info",infoMov);

        if(db.insertOrThrow("movimiento_inventario",null,cvFecha)>=1){
            String where = "id=" + id;
            ContentValues cvInv = new ContentValues();
            cvInv.put("costo_promedio", newCostoPromedio);

            if (db.update("producto",cvInv,where,null)>0){
                costoPromedio =  newCostoPromedio;

            }else {RowMapperDispatcher.throwSqlError();}

        }else{RowMapperDispatcher.throwSqlError();}
    }

    //UPDATE TODO SOLO LA CATEGORIA PUEDE SER NULO
    public final void updateCategoria(Categoria newCategoria, SQLiteDatabase db) {

        // A null category stores NULL. Success means more than zero rows changed, not exactly one.
        String where = "id=" + id;
        ContentValues cv = new ContentValues();

         if (newCategoria==null) {
             cv.putNull("categoria");
         }else {
             cv.put("categoria", newCategoria.getId());
         }

        if(db.update("producto",cv,where,null)>0){
            categoria=newCategoria;
        }else {RowMapperDispatcher.throwSqlError();}
    }

    /**
     * Unlike the price and stock setters, this and the single-column setters below write no
     * movement row.
     */
    public final void updateInfo(SQLiteDatabase db, String newInfo) {

        String where = "id=" + id;
        ContentValues cv = MiscUtils.contentValuesOf("info" ,newInfo);

        if(db.update("producto",cv,where,null)>0){
            info=newInfo;
        }else{RowMapperDispatcher.throwSqlError();}
    }

    public final void updateUnidad(Unidad newUnidad, SQLiteDatabase db) {

        String where = "id=" + id;
        ContentValues cv = new ContentValues();
        if (newUnidad==null) {cv.putNull("unidad");}
        else {
              cv.put("unidad", newUnidad.getId());
             }

        if(db.update("producto",cv,where,null)>0){
            unidad= newUnidad;
        }else{RowMapperDispatcher.throwSqlError();}
    }

    /**
     * Only reserva is written; no movement is logged for it.
     */
    public final void updateReserva(double newReserva, SQLiteDatabase db) {

        String where = "id=" + id;
        ContentValues cv = new ContentValues();
            cv.put("reserva",newReserva);

        if (db.update("producto",cv,where,null)>0){
            reserva = newReserva;
        }else {RowMapperDispatcher.throwSqlError();}
    }

    /**
     * Stores the JSON text as given, with no "[]" substitution for null.
     */
    public final void updatePreciosAdicionalJson(SQLiteDatabase db, String pAdicionalJson){

        String where = "id=" + id;
        ContentValues cv = MiscUtils.contentValuesOf("precios_adicional_json" ,pAdicionalJson);

        if(db.update("producto",cv,where,null)>0){
            preciosAdicionalJson=pAdicionalJson;
        }else{RowMapperDispatcher.throwSqlError();}
    }

    /**
     * The caller's ContentValues is cleared and reused as scratch, so its previous contents are
     * lost. The inherited insertWithRenamedRetry writes the item row and returns its id.
     */
    public final void insertNew(ContentValues cv, SQLiteDatabase db) {

        cv.clear();
        long insertedId = insertWithRenamedRetry(db);

        // Failures here are not reported: db.insert returns -1 instead of throwing, and id is left
        // as it was. Callers can only detect success by checking id afterwards. Events in
        // caducidad are not saved.
        if (insertedId >= 1) {
            cv.clear();
            cv.put("id", insertedId);
            cv.put("costo_promedio", costoPromedio);
            cv.put("costo", costo);
            cv.put("precio", prototipo == MATERIA_PRIMA_PROTOTIPO ? costo
                    : precio);

            if (preciosAdicionalJson == null) {
                cv.put("precios_adicional_json", "[]");
            } else {
                cv.put("precios_adicional_json", preciosAdicionalJson);
            }

            if (info == null) {
                cv.put("info", "");
            } else {
                cv.put("info", info);
            }

            if (unidad == null) {
                cv.putNull("unidad");
            } else {
                cv.put("unidad", unidad.getId());
            }
            if (categoria == null) {
                cv.putNull("categoria");
            } else {
                cv.put("categoria", categoria.getId());
            }
            cv.put("cantidad", cantidad);
            cv.put("reserva", reserva);

            if (vinculo != null){
                cv.put("porcentaje", vinculo);
            }

            if (db.insert("producto", null, cv) > 0) {
                id = insertedId;
            }
        }
    }

    /**
     * Inserts when id equals AppConfig.NEW_OBJECT and updates both tables otherwise. The caller's
     * ContentValues is cleared and used as scratch.
     */
    public final boolean save(ContentValues cv, SQLiteDatabase db) {

        cv.clear();
        String where;

        if (id == AppConfig.NEW_OBJECT) {
            // The new item id is reused as the producto id, following the same steps as insert but
            // always writing "[]", "" and explicit NULLs for empty fields.
            long insertedId = insertRow(db);
            if (insertedId < 1) {
               RowMapperDispatcher.throwSqlError();
                return false;
            }
            cv.clear();
            cv.put("id", insertedId);
            cv.put("costo_promedio", costoPromedio);
            cv.put("costo", costo);
            cv.put("precio", prototipo == MATERIA_PRIMA_PROTOTIPO ? costo
                    : precio);

            if (preciosAdicionalJson == null) {
                cv.put("precios_adicional_json", "[]");
            } else {
                cv.put("precios_adicional_json", preciosAdicionalJson);
            }

            if (info == null) {
                cv.put("info", "");
            } else {
                cv.put("info", info);
            }

            if (unidad == null) {
                cv.putNull("unidad");
            } else {
                cv.put("unidad", unidad.getId());
            }
            if (categoria == null) {
                cv.putNull("categoria");
            } else {
                cv.put("categoria", categoria.getId());
            }
            cv.put("cantidad", cantidad);
            cv.put("reserva", reserva);

            if (vinculo != null) {cv.put("porcentaje", vinculo);}
            if (db.insertOrThrow("producto", null, cv)>0){
                // id takes the new value only once the producto row exists.
                id = insertedId;
            }else {RowMapperDispatcher.throwSqlError();}

        } else {
            // Update path: item row first, then the producto row, and each must change exactly one
            // row.
            cv.put("nombre", nombre);
            cv.put("clave", clave);
            cv.put("status", status);
            cv.put("prototipo",prototipo);

            where = "id=" + id;
            int updated = db.update("item", cv, where, null);

            if (updated == 1) {
                cv.clear();
                cv.put("costo_promedio", costoPromedio);
                cv.put("costo", costo);
                cv.put("precio", prototipo == MATERIA_PRIMA_PROTOTIPO ? costo :
                        precio);
                if (preciosAdicionalJson == null){
                    cv.put("precios_adicional_json", "[]");
                }else{
                    cv.put("precios_adicional_json", preciosAdicionalJson);
                }
                if (info==null){
                    cv.put("info", "");
                }else {
                    cv.put("info", info);
                }
                if (unidad==null){
                    cv.putNull("unidad");
                }else {
                    cv.put("unidad", unidad.getId());//Objeto unidad es no nulo
                }
                if(categoria==null){
                    cv.putNull("categoria");
                }else {
                    cv.put("categoria", categoria.getId());//Objeto categoria es no nulo
                }
                cv.put("cantidad", cantidad);
                cv.put("reserva",reserva);

                // Unlike update, a null vinculo clears the stored porcentaje here.
                if(vinculo ==null){
                    cv.putNull("porcentaje");
                }else {
                    cv.put("porcentaje", vinculo);}

                if (db.update("producto",cv,where,null)!=1){
                    RowMapperDispatcher.throwSqlError();
                }
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        }
        // Every failure above throws, so reaching here means the row was written.
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field order must match the constructor order used when reading back; tag and caducidad
        // are not written.
        dest.writeLong(id);
        dest.writeString(clave);
        dest.writeString(nombre);
        dest.writeDouble(costoPromedio);
        dest.writeDouble(costo);
        dest.writeDouble(precio);
        dest.writeString(preciosAdicionalJson);
        dest.writeString(info);
        dest.writeInt(status);
        // unidad and categoria are nested Parcelables and may be null.
        dest.writeParcelable(unidad,flags);
        dest.writeParcelable(categoria,flags);
        dest.writeDouble(cantidad);
        dest.writeDouble(reserva);
        dest.writeInt(prototipo);
        // Written as Serializable so a null vinculo survives the round trip, which writeDouble
        // could not carry.
        dest.writeSerializable(vinculo);
    }

    public final String getImgKey(){
        // Built from the current id, for example id 42 gives "img_42"; an unsaved object therefore
        // yields a key based on its unsaved id.
        return "img_"+id;
    }

    public final boolean updateUnidad(Context context, Unidad unidad) {
        // Passes this product and the new unit to persistAll with callback code 2; the categoria
        // variant below uses code 3.
        return new DbAccess(context).persistAll(new DispatchCallback(2, this, unidad));
    }


    public final boolean updateCategoria(Context context, Categoria cat) {
        return new DbAccess(context).persistAll(new DispatchCallback(3, this, cat));
    }

    //El costo promedio solo se actualiza si es igual al costo y el producto no tiene transacciones
    public final boolean tryUpdateCosto(Context context, double newValue) {

        // Uses exact double equality: costo 10.0 with costoPromedio 10.0 qualifies, while 9.5 does
        // not.
        boolean updateAvg = costo == costoPromedio;

        if (updateAvg) {
            // Counts transaccion_item rows pointing at this product; any linked row keeps the
            // average cost unchanged.
            String query = "SELECT COUNT(*) as total FROM transaccion_item WHERE item=" + id + " LIMIT 1";

            Integer totalLinked = (Integer)
                    new DbAccess(context).queryRawObject(query, new RowMapperDispatcher(18));

            // A null count from the mapper is treated the same as zero links.
            updateAvg = totalLinked == null || totalLinked == 0;
        }

        // The decision is passed to UpdateCostoCallback together with the new value, and
        // persistAll's result is returned.
        return new DbAccess(context).persistAll(new UpdateCostoCallback(this, context, newValue, updateAvg));
    }
    public final boolean guardar(Context context) {
        // Because of short-circuit evaluation, an already saved product returns false without
        // reaching the database; only new objects are handed to callback code 1.
        return id == AppConfig.NEW_OBJECT && new DbAccess(context).persistAll(new DispatchCallback(1, this, context));
    }

}
