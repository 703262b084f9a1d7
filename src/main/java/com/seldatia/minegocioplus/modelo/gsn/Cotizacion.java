/*
 * Models a quote or, when tipo is 20, a purchase order, with dates, optional tax, a percentage
 * discount, client and supplier references and a list of line items. It persists itself to the
 * cotizacion header table plus its cotizacion_item rows (saveWithItems, insertWithItems), or as a
 * Gson snapshot in cotizacion_vendedor (queueSync through saveVendedor), and the two delete
 * methods remove those rows again. It also travels between components as a Parcelable and renders
 * itself as plain text with subtotal, discount, tax and total. A successful write on a new object
 * replaces id with the row id it used.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.DbAccess;
import unnamed.PriceCalculator;
import unnamed.CallbackHub;

public class Cotizacion implements Parcelable {

    public static final String TAG="cotizacion",
        KEY_CT_QR="&ct&",KEY_OC_QR="&oc&";
    /**
     * Row id; holds AppConfig.NEW_OBJECT until a save assigns a real one, and saveWithItems,
     * saveVendedor and queueSync branch on that value.
     */
    private long id;
    private String fecha,fechaCaducidad;
    private Impuesto impuesto;
    /**
     * Discount as a percentage: getDescuentoFraction divides it by 100, so 10 means 10%.
     */
    private double descuento;
    private String info;
    /**
     * 20 selects the purchase-order rendering in buildDocumentText; any other value renders as a
     * quote.
     */
    private int tipo;
    private Cliente cliente;
    /**
     * Free-text client written to cliente_temp, only when not null.
     */
    private String clienteTemp;
    /**
     * getItems hands out this same list, so callers edit the quote's lines in place.
     */
    private final List<TransaccionItem> items;
    private Proveedor proveedor;

    public Cotizacion(long id, String fecha, String fechaCaducidad, Impuesto impuesto,
                      double descuento, String info, int tipo, List<TransaccionItem> items) {
        this.id = id;
        this.fecha = fecha;
        this.fechaCaducidad=fechaCaducidad;
        this.impuesto = impuesto;
        this.descuento=descuento;
        this.info = info;
        this.tipo=tipo;
        this.items=items;
    }

    public static final Creator<Cotizacion> CREATOR = new Creator<Cotizacion>() {
        @Override
        public Cotizacion createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes: the eight constructor values first,
            // then cliente, proveedor and clienteTemp through setters; changing the order on
            // either side shifts every later field.
            Cotizacion cotizacion=new Cotizacion(in.readLong(),in.readString(),in.readString(),
                    (Impuesto) in.readParcelable(Impuesto.class.getClassLoader()),in.readDouble(),
                    in.readString(),in.readInt(),in.createTypedArrayList(TransaccionItem.CREATOR));
            cotizacion.setCliente((Cliente) in.readParcelable(Cliente.class.getClassLoader()));
            cotizacion.setProveedor((Proveedor) in.readParcelable(Proveedor.class.getClassLoader()));
            cotizacion.setClienteTemp(in.readString());
            return cotizacion;
        }

        @Override
        public Cotizacion[] newArray(int size) {
            return new Cotizacion[size];
        }
    };

    public final int getTipo() {
        return tipo;
    }

    public final void deleteFromDatabase(SQLiteDatabase db){
        // The header delete runs only if the item delete removed at least one row; when either
        // delete removes nothing, throwSqlError is called.
        if (db.delete("cotizacion_item","transaccion="+id,null)
                > 0) {
            if (db.delete("cotizacion", "id=" + id, null) > 0) return;
        }
        RowMapperDispatcher.throwSqlError();
    }

    public final void deleteVendedorRow(SQLiteDatabase db){
        // Exactly one cotizacion_vendedor row must be removed; zero or several raise the SQL
        // error.
        if (db.delete("cotizacion_vendedor",SharedUtils.concatLong(id,"id="),null)!=1)RowMapperDispatcher.throwSqlError();
    }

    public final void saveWithItems(SQLiteDatabase db){
        ContentValues v=new ContentValues();
        // An existing quote first drops its old item rows so the reinsert below does not duplicate
        // them; if none were deleted it raises the SQL error and returns before touching the
        // header. A new quote leaves id out of the values, so the insert assigns one.
        if (id!=AppConfig.NEW_OBJECT){
            int q = db.delete("cotizacion_item", SharedUtils.concatLong(id,"transaccion="), null);
            if (q<=0){
                RowMapperDispatcher.throwSqlError();
                return;
            }
            v.put("id",id);
        }
        v.put("fecha",fecha);
        v.put("fecha_caducidad",fechaCaducidad);
        if (impuesto!=null)v.put("impuesto",impuesto.getId());
        v.put("descuento", descuento);
        v.put("info",info);
        if (proveedor!=null)v.put("proveedor",proveedor.getId());
        if (cliente!=null)v.put("cliente",cliente.getId());
        if (clienteTemp!=null)v.put("cliente_temp",clienteTemp);
        v.put("tipo",tipo);
        // CONFLICT_REPLACE lets an existing id overwrite its header row; k is the resulting row
        // id, used as every item's transaccion key.
        long k=db.insertWithOnConflict("cotizacion",null,v,SQLiteDatabase.CONFLICT_REPLACE);
        if (k >0){
            for (TransaccionItem item:items){
                v.clear();
                v.put("transaccion",k);
                v.put("item",item.getItem());
                v.put("precio",item.getPrecio());
                v.put("cantidad",item.getCantidad());
                v.put("descuento",item.getDescuento());
                v.put("porcentaje",item.getPorcentaje());
                v.put("prototipo",item.getPrototipo());
                long l=db.insertOrThrow("cotizacion_item",null,v);
                if (l<1){
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
            // id changes only after every item row was inserted.
            id=k;
        }
        else RowMapperDispatcher.throwSqlError();
    }

    /**
     * Adds to the caller's ContentValues without clearing it, so keys already present are written
     * too. The client is stored by getReferencia, not by getId as in the header tables.
     */
    public final void saveVendedor(ContentValues v,long vendedorId,String jsonInfo,SQLiteDatabase db){
        v.put("id",vendedorId);
        if (cliente!=null)v.put("cliente",cliente.getReferencia());
        v.put("info",jsonInfo);
        // A new quote inserts and adopts vendedorId as its id; an existing one updates the row
        // matching its current id, which must hit exactly one row.
        if (id==AppConfig.NEW_OBJECT){
            if (db.insertOrThrow("cotizacion_vendedor",null,v)>0)id=vendedorId;
            else RowMapperDispatcher.throwSqlError();
        }
        else{
            int q = db.update("cotizacion_vendedor",
                    v, SharedUtils.concatLong(id,"id="), null);
            if (q!=1)RowMapperDispatcher.throwSqlError();
        }
    }

    public final boolean insertWithItems(ContentValues v,SQLiteDatabase db){
        // Clears the shared values first and always writes id, NEW_OBJECT included; plain insert
        // returns -1 on failure instead of throwing, which the checks below turn into false.
        v.clear();
        v.put("id",id);
        v.put("fecha",fecha);
        v.put("fecha_caducidad",fechaCaducidad);
        if (impuesto!=null)v.put("impuesto",impuesto.getId());
        v.put("descuento", descuento);
        v.put("info", info);
        if (proveedor!=null)v.put("proveedor",proveedor.getId());
        if (cliente!=null)v.put("cliente",cliente.getId());
        if (clienteTemp!=null)v.put("cliente_temp",clienteTemp);
        v.put("tipo",tipo);
        long k=db.insert("cotizacion",null,v);
        if (k >0){
            for (TransaccionItem item:items){
                v.clear();
                v.put("transaccion",k);
                v.put("item",item.getItem());
                v.put("precio",item.getPrecio());
                v.put("cantidad",item.getCantidad());
                v.put("descuento",item.getDescuento());
                v.put("porcentaje",item.getPorcentaje());
                v.put("prototipo",item.getPrototipo());
                long t = db.insert("cotizacion_item", null, v);
                // Returns false at the first item that fails, before id is updated.
                if (t<1)return false;
            }
            id=k;
            return true;
        }
        return false;
    }

    //guarda la cotizacion serializada en la tabla del vendedor
    public final boolean queueSync(Context c){
        // A new quote gets the current time in milliseconds as its cotizacion_vendedor id; an
        // existing one reuses its id, which makes saveVendedor update instead of insert.
        long id2=this.id;
        if (id==AppConfig.NEW_OBJECT)id2=System.currentTimeMillis();
        final ContentValues v=new ContentValues();
        Gson g=new Gson();
        // Serialized before the write, so the JSON of a new quote still carries the NEW_OBJECT id,
        // not the one saveVendedor assigns.
        final String jsonCotizacion=g.toJson(this);
        final long finalId2=id2;
        DbAccess db=new DbAccess(c);
        // Returns persistAll's result; saveVendedor runs inside its callback.
        return db.persistAll(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                saveVendedor(v,finalId2,jsonCotizacion,db);
            }
        });
    }

    public final void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public final void setClienteTemp(String clienteTemp) {
        this.clienteTemp = clienteTemp;
    }

    public final void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public final void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setProveedor(Proveedor proveedor) {
        this.proveedor = proveedor;
    }

    public final void setTipo(int tipo) {
        this.tipo = tipo;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final Cliente getCliente() {
        return cliente;
    }

    public final String getClienteTemp() {
        return clienteTemp;
    }

    public final double getDescuento(){
        return descuento;
    }

    /**
     * E.g. descuento 15 gives 0.15.
     */
    public final double getDescuentoFraction(){
        return descuento/100;
    }

    public final String getFecha() {
        return fecha;
    }

    public final String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public final long getId() {
        return id;
    }

    public final Impuesto getImpuesto() {
        return impuesto;
    }

    public final String getInfo() {
        return info;
    }

    public final List<TransaccionItem> getItems(){
        return items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fecha);
        dest.writeString(fechaCaducidad);
        // A null impuesto, cliente or proveedor is written as a null parcelable and read back as
        // null.
        dest.writeParcelable(impuesto,flags);
        dest.writeDouble(descuento);
        dest.writeString(info);
        dest.writeInt(tipo);
        dest.writeTypedList(items);
        dest.writeParcelable(cliente,flags);
        dest.writeParcelable(proveedor,flags);
        dest.writeString(clienteTemp);
    }

    public final Proveedor getProveedor() {
        return proveedor;
    }

    /**
     * Both branches produce the same layout. The purchase order (tipo 20) prices its lines with
     * getCosto, and the quote uses getPrecio. The subtotal in both branches comes from
     * computeSubtotal.
     */
    public final String buildDocumentText(Context c){
        StringBuilder sb=new StringBuilder();
        // tipo 20 selects the purchase-order heading and cost-based line prices.
        final boolean isCompra=tipo==20;
        if (isCompra){
            sb.append(c.getString(R.string.orden_compra)).append("\n");
            MiscUtils.appendConcatThreeThen(c.getString(R.string.fecha),": ",DateFormatter.getInstance().formatDate(fecha),sb,"\n");
            MiscUtils.appendConcatThreeThen(c.getString(R.string.fecha_vencimiento),": ",DateFormatter.getInstance().formatDate(fechaCaducidad),sb,"\n");
            if (!StringUtils.isEmpty(info)){
                sb.append(info).append("\n");
            }
            // When set, each line gets the item's key and unit in parentheses, with fallback
            // strings when either is empty.
            final boolean showKey=SettingsStore.isShowUnitKey(c);
            // Number format and currency come from user settings, read once per call.
            NumberFormats format=NumberFormats.create(SettingsStore.getNumericFormat(c));
            final String moneda=SettingsStore.getCurrency(c);
            sb.append("****************").append("\n");
            for (final TransaccionItem item:items){
                // The unit price shown is the computed item price times factorDescuento. The line
                // amount is that price times cantidad.
                Double precio=PriceCalculator.computeItemTotal(item,item.getCosto());
                precio*=item.getFactorDescuento();
                sb.append(item.getNombre()).append(showKey?MiscUtils.concatFive("(",StringUtils.isEmpty(item.getClave())?c.getString(R.string.sin_clave):item.getClave(),") (",StringUtils.isEmpty(item.getUnidad())?c.getString(R.string.sin_unidad):item.getUnidad(),")"):"");
                // Each line shows quantity, unit price and price times quantity, all through the
                // format chosen in settings.
                sb.append(PriceCalculator.joinToBuilder("  #",format.decimalFormat.format(item.getCantidad()),"  ",moneda,format.decimalFormat.format(precio)).append(" -> ").append(format.decimalFormat.format(precio * item.getCantidad())).toString());
                sb.append("\n");
            }
            sb.append("****************").append("\n\n");
            Double totalReal=computeSubtotal();
            //Obtener Subtotal
            MiscUtils.appendConcatFourTo(c.getString(R.string.subtotal),": ",moneda,format.decimalFormat.format(totalReal),sb);
            sb.append("\n");
            //Obtener total con Descuento
            if (descuento!=0){
                // totalReal briefly holds the discount amount: subtotal 200 with descuento 10
                // gives 20, printed as a negative line, then the total is recomputed as subtotal
                // minus discount, 180.
                totalReal=format.round(getDescuentoFraction()*totalReal);
                MiscUtils.appendConcatFourTo(c.getString(R.string.descuento),": -",moneda,format.decimalFormat.format(totalReal),sb);
                sb.append("\n");
                totalReal=computeSubtotal()-totalReal;
            }
            // Tax applies to the discounted total: with getValorDecimal 0.16 and 180 it adds 28.8,
            // for a total of 208.8, each amount passing through format.round.
            if (impuesto!=null){
                Double impuestoMonto=format.round(impuesto.getValorDecimal()*totalReal);
                MiscUtils.appendConcatFourTo(c.getString(R.string.impuesto),": +",moneda,format.decimalFormat.format(impuestoMonto),sb);
                sb.append("\n");
                totalReal+=impuestoMonto;
            }
            sb.append("\n\n");
            MiscUtils.appendConcatFourTo(c.getString(R.string.total),": ",moneda,format.decimalFormat.format(totalReal),sb);
            sb.append("\n");
        }
        else {
            sb.append(c.getString(R.string.cotizacion)).append("\n");
            MiscUtils.appendConcatThreeThen(c.getString(R.string.fecha),": ",DateFormatter.getInstance().formatDate(fecha),sb,"\n");
            MiscUtils.appendConcatThreeThen(c.getString(R.string.fecha_vencimiento),": ",DateFormatter.getInstance().formatDate(fechaCaducidad),sb,"\n");
            if (!StringUtils.isEmpty(info)){
                sb.append(info).append("\n");
            }
            final boolean showKey=SettingsStore.isShowUnitKey(c);
            NumberFormats format=NumberFormats.create(SettingsStore.getNumericFormat(c));
            final String moneda=SettingsStore.getCurrency(c);
            sb.append("****************").append("\n");
            for (final TransaccionItem item:items){
                Double precio=PriceCalculator.computeItemTotal(item,item.getPrecio());
                precio*=item.getFactorDescuento();
                sb.append(item.getNombre()).append(showKey?MiscUtils.concatFive("(",StringUtils.isEmpty(item.getClave())?c.getString(R.string.sin_clave):item.getClave(),") (",StringUtils.isEmpty(item.getUnidad())?c.getString(R.string.sin_unidad):item.getUnidad(),")"):"");
                sb.append(PriceCalculator.joinToBuilder("  #",format.decimalFormat.format(item.getCantidad()),"  ",moneda,format.decimalFormat.format(precio)).append(" -> ").append(format.decimalFormat.format(precio * item.getCantidad())).toString());
                sb.append("\n");
            }
            sb.append("****************").append("\n\n");
            Double totalReal=computeSubtotal();
            //Obtener Subtotal
            MiscUtils.appendConcatFourTo(c.getString(R.string.subtotal),": ",moneda,format.decimalFormat.format(totalReal),sb);
            sb.append("\n");
            //Obtener total con Descuento
            if (descuento!=0){
                // Same two steps as the purchase-order branch: the variable first holds the
                // discount, then subtotal minus discount.
                totalReal=format.round(getDescuentoFraction()*totalReal);
                MiscUtils.appendConcatFourTo(c.getString(R.string.descuento),": -",moneda,format.decimalFormat.format(totalReal),sb);
                sb.append("\n");
                totalReal=computeSubtotal()-totalReal;
            }
            if (impuesto!=null){
                Double impuestoMonto=format.round(impuesto.getValorDecimal()*totalReal);
                MiscUtils.appendConcatFourTo(c.getString(R.string.impuesto),": +",moneda,format.decimalFormat.format(impuestoMonto),sb);
                sb.append("\n");
                totalReal+=impuestoMonto;
            }
            sb.append("\n\n");
            MiscUtils.appendConcatFourTo(c.getString(R.string.total),": ",moneda,format.decimalFormat.format(totalReal),sb);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Each line is cantidad × precio × factorDescuento × factorPorcentaje, rounded to two decimals before
     * summing. Example: 3 × 9.99 × 1 × 1 = 29.97. An empty item list gives 0.
     */
    public final double computeSubtotal(){
        Double totalReal=0.0;
        CallbackHub sr=CallbackHub.getInstance();
        for (final TransaccionItem item:items) {
            double cant = item.getCantidad();
            double iVal = (cant * item.getPrecio()) * item.getFactorDescuento();
            double disc = sr.roundTwoDecimals(iVal * item.getFactorPorcentaje());
            totalReal += disc;
        }
        return totalReal;
    }
}
