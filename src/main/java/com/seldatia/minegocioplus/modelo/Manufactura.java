/*
 * Manufactured items stored across the item, manufactura and manufactura_item tables, plus the
 * production stock that tracks them. getAll runs one grouped query and hands its cursor to
 * fromCursor, which builds each object with its component sums. Methods that take a Context wrap
 * their writes in DbAccess.persistAll and return its result. Methods that take an SQLiteDatabase
 * run on the caller's connection and signal failure by throwing. The in-memory fields are assigned
 * only after the matching write has gone through. Production state is switched on by
 * activarProduccion, changed by saveAmounts and eliminarProduccion, and cleared by
 * desactivarProduccion.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackHub;
import unnamed.DbAccess;
import unnamed.DbResultAdapter;
import unnamed.ItemRecord;
import unnamed.MultiTypeHelper;
import unnamed.PersistenceCallback;

/**
 * Manufactured item (prototipo 30): an item row, a manufactura row with the same id and one
 * manufactura_item row per component. costo, costoPromedio and precio are the sums over the
 * components. porcentaje is the margin added to precio: a percentage when porcentajeTipo is
 * VALOR_PORCENTAJE, a fixed amount when it is VALOR_FIJO. cantidad is the produced stock; null
 * means production is off.
 */
public class Manufactura extends ItemRecord implements Parcelable {

    private double porcentaje;
    //columna tipo_pocentaje
    public int porcentajeTipo = AppConfig.VALOR_PORCENTAJE;
    /**
     * Optional note. saveItems stores an empty string when it is null.
     */
    private String info;
    private Unidad unidad;
    private Categoria categoria;
    /**
     * costo, costoPromedio and precio are final, set only from the query that built the object.
     * agregarItem and removeItem therefore leave them as they were until the list is loaded again.
     */
    private final double costo;
    private final double costoPromedio;
    private final double precio;
    private Double cantidad;
    //Costo de la existencia producida (tabla produccion)
    private double costoProduccion;
    /**
     * Components. They are null until cargarItems or setItems fills them, and writeToParcel does
     * not carry them.
     */
    private List<ManufacturaItem> items;

    /**
     * The constructor leaves porcentajeTipo at VALOR_PORCENTAJE and cantidad at null. fromCursor
     * overwrites both afterwards from their columns.
     */
    public Manufactura(long id, String clave, int status, String nombre, double porcentaje, String info,
                       Unidad unidad, Categoria categoria, double costo, double costoPromedio, double precio) {
        super(status, MANUFACTURA_PROTOTIPO, id, nombre, clave);
        this.porcentaje = porcentaje;
        this.info = info;
        this.unidad = unidad;
        this.categoria = categoria;
        this.costo = costo;
        this.costoPromedio = costoPromedio;
        this.precio = precio;
    }

    public static final Parcelable.Creator<Manufactura> CREATOR = new ManufacturaCreator();

    //LISTA LAS MANUFACTURAS CON EL STATUS DADO Y SUS TOTALES, ORDENADAS POR NOMBRE; NULL SI NO HAY
    public static List<Manufactura> getAll(Context context, int status) {
        // LEFT JOIN manufactura_item keeps a manufacture that has no components, as one row whose
        // sums are NULL. Each component joins either producto or servicio, so the missing side's
        // IFNULL gives 1.0 and leaves a single real factor. For example, 2 units of a product
        // costing 3.5 add ROUND(2*3.5*1.0,2)=7.00 to costo.
        return (List<Manufactura>) new DbAccess(context).queryRawObject(
                "SELECT i.id,i.clave,i.status,i.nombre,m.porcentaje,m.info,m.unidad,u.nombre as nomUnidad," +
                        "m.categoria,c.nombre as nomCategoria,m.tipo_pocentaje,m.cantidad," +
                        "SUM(ROUND(mp.cantidad*IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0) ,2)) as costo," +
                        "SUM(ROUND(mp.cantidad*IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0) ,2)) as costo_promedio," +
                        "SUM(ROUND(mp.cantidad*IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) ,2)) as precio" +
                        " FROM item i JOIN manufactura m ON i.id=m.id LEFT JOIN manufactura_item mp ON m.id=mp.manufactura" +
                        " LEFT JOIN producto p ON mp.item=p.id LEFT JOIN servicio s ON mp.item=s.id" +
                        " LEFT JOIN unidad u ON m.unidad=u.id LEFT JOIN categoria c ON m.categoria=c.id" +
                        " WHERE i.prototipo=? AND i.status=? GROUP BY m.id ORDER BY i.nombre",
                new String[]{String.valueOf(MANUFACTURA_PROTOTIPO), String.valueOf(status)}, Manufactura::fromCursor);
    }

    //CONVIERTE LAS FILAS DEL CURSOR (YA EN LA PRIMERA) EN MANUFACTURAS
    public static ArrayList<Manufactura> fromCursor(Cursor cursor) {
        ArrayList<Manufactura> manufacturas = new ArrayList<>();
        do {
            // A unit or category is built only when both its id and its joined name are present.
            // An id whose row no longer exists gives a NULL name through the LEFT JOIN, and so
            // becomes null.
            Unidad un = cursor.isNull(cursor.getColumnIndexOrThrow("unidad")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))
                    ? null : new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));
            Categoria cat = cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomCategoria"))
                    ? null : new Categoria(cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nomCategoria")));
            Manufactura manufactura = new Manufactura(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info")),
                    un, cat,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")));
            // These two columns are not constructor arguments, so they are set afterwards. The
            // isNull check keeps a NULL cantidad as null, meaning production is off.
            manufactura.porcentajeTipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo_pocentaje"));
            manufactura.cantidad = cursor.isNull(cursor.getColumnIndexOrThrow("cantidad")) ? null
                    : cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
            manufacturas.add(manufactura);
        } while (cursor.moveToNext());
        return manufacturas;
    }

    //GUARDA LA MANUFACTURA NUEVA CON SUS ITEMS
    public final boolean save(Context context) {
        // The current items list is handed to the callback when save is called, so set it before
        // saving.
        return new DbAccess(context).persistAll(new PersistenceCallback(this, new ContentValues(), items, context, 2));
    }

    /**
     * Inserts the item row, then the manufactura row with the same id and one manufactura_item row
     * per component. id is set only after every row is in.
     */
    public final void saveItems(ContentValues cv, List items, Context context, SQLiteDatabase db) {
        // The id returned for the new item row is reused as the manufactura primary key and as the
        // manufactura key of every component row.
        long insertedId = insertRow(db);
        cv.clear();
        cv.put("id", insertedId);
        cv.put("porcentaje", porcentaje);
        cv.put("info", info == null ? "" : info);
        // Null unit, category or stock are left out of the insert, so those columns take their
        // table defaults.
        if (unidad != null) cv.put("unidad", unidad.getId());
        if (categoria != null) cv.put("categoria", categoria.getId());
        cv.put("tipo_pocentaje", porcentajeTipo);
        if (cantidad != null) cv.put("cantidad", cantidad);
        db.insertOrThrow("manufactura", null, cv);
        for (ManufacturaItem item : (List<ManufacturaItem>) items) {
            cv.clear();
            cv.put("manufactura", insertedId);
            cv.put("item", item.getItem());
            cv.put("cantidad", item.getCantidad());
            db.insertOrThrow("manufactura_item", null, cv);
        }
        // id is assigned last. If any insertOrThrow above throws, the object keeps its previous
        // id.
        id = insertedId;
    }

    //CARGA LOS COMPONENTES CON SU EXISTENCIA (ci); null si no tiene
    public final List<ManufacturaItem> cargarItems(Context context) {
        // ci is p.cantidad, which is NULL for a component that is not a product, such as a
        // service. getCantidadMaxima skips those components. The result replaces the items field,
        // including with null.
        items = (List<ManufacturaItem>) new DbAccess(context).queryRawObject(
                "SELECT mp.item,i.clave,i.nombre,i.prototipo,u.nombre as nomUnidad,mp.cantidad," +
                        "IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0) as costo,IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0) as costo_promedio," +
                        "IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) as precio,p.cantidad as ci" +
                        " FROM manufactura_item mp JOIN item i ON mp.item=i.id LEFT JOIN producto p ON i.id=p.id" +
                        " LEFT JOIN servicio s ON i.id=s.id LEFT JOIN unidad u ON p.unidad=u.id" +
                        " WHERE mp.manufactura=? ORDER BY i.nombre",
                new String[]{String.valueOf(id)}, new MultiTypeHelper(22));
        return items;
    }

    public final boolean agregarItem(Context context, ManufacturaItem item) {
        // The item joins the list only after its row is inserted, and the list is created on the
        // first add.
        return new DbAccess(context).persistAll(db -> {
            ContentValues cv = new ContentValues();
            cv.put("manufactura", id);
            cv.put("item", item.getItem());
            cv.put("cantidad", item.getCantidad());
            db.insertOrThrow("manufactura_item", null, cv);
            if (items == null) items = new ArrayList<>();
            items.add(item);
        });
    }

    public final boolean removeItem(Context context, ManufacturaItem item) {
        return new DbAccess(context).persistAll(db -> {
            // Deleting no row throws, so the list is left unchanged in that case.
            if (db.delete("manufactura_item", "manufactura=? AND item=?",
                    new String[]{String.valueOf(id), String.valueOf(item.getItem())}) <= 0) throw new SQLException();
            items.remove(item);
        });
    }

    public final boolean actualizarCategoria(Context context, Categoria newCategoria) {
        // The Context wrappers open a DbAccess.persistAll around the db-level saves below.
        return new DbAccess(context).persistAll(db -> saveCategory(newCategoria, db));
    }

    public final boolean actualizarUnidad(Context context, Unidad newUnidad) {
        return new DbAccess(context).persistAll(db -> saveUnit(newUnidad, db));
    }

    //UPDATE SOLO LA CATEGORIA, PUEDE SER NULA
    public final void saveCategory(Categoria newCategoria, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        // putNull writes an explicit NULL, so passing null clears the category instead of skipping
        // the column.
        if (newCategoria == null) cv.putNull("categoria");
        else cv.put("categoria", newCategoria.getId());
        update(cv, db);
        categoria = newCategoria;
    }

    //UPDATE SOLO LA UNIDAD, PUEDE SER NULA
    public final void saveUnit(Unidad newUnidad, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        if (newUnidad == null) cv.putNull("unidad");
        else cv.put("unidad", newUnidad.getId());
        update(cv, db);
        unidad = newUnidad;
    }

    public final void saveText(SQLiteDatabase db, String newInfo) {
        ContentValues cv = new ContentValues();
        cv.put("info", newInfo);
        update(cv, db);
        info = newInfo;
    }

    //GANANCIA: tipo 10 porcentaje, 20 monto fijo
    public final void guardarPrecioExtra(Context context, int tipo, double valor, SQLiteDatabase db) {
        // Margin and type are written in one update so they change together. For example, tipo 20
        // and valor 15 make getPrecioFinal return precio + 15.
        ContentValues cv = new ContentValues();
        cv.put("porcentaje", valor);
        cv.put("tipo_pocentaje", tipo);
        update(cv, db);
        porcentaje = valor;
        porcentajeTipo = tipo;
    }

    //ACTIVA EL INVENTARIO DE PRODUCCION EMPEZANDO EN 0
    public final boolean activarProduccion(Context context) {
        return new DbAccess(context).persistAll(db -> {
            ContentValues cv = new ContentValues();
            // Starting at 0.0 instead of NULL is what makes isProduccionActiva true.
            cv.put("cantidad", 0.0);
            update(cv, db);
            cantidad = 0.0;
        });
    }

    //DESACTIVA LA PRODUCCION: borra su existencia y su historial
    public final boolean desactivarProduccion(Context context) {
        return new DbAccess(context).persistAll(db -> {
            String[] args = {String.valueOf(id)};
            // These deletes do not check their counts, since a manufacture with no production
            // history has nothing to remove. The stock is cleared afterwards, in the same
            // persistAll.
            db.delete("produccion", "manufactura=?", args);
            db.delete("transaccion_produccion", "manufactura=?", args);
            ContentValues cv = new ContentValues();
            cv.putNull("cantidad");
            update(cv, db);
            cantidad = null;
            costoProduccion = 0;
        });
    }

    /**
     * Registers a production of produccion.cantidad units with produccion.items: each product
     * component loses its quantity times the units, the produccion rows keep the per-unit quantity
     * and average cost weighted with the stock already produced, the manufactura stock grows, and
     * the entry is kept in transaccion_produccion with the components as json_info.
     */
    public final void saveAmounts(TransaccionProduccion produccion, CallbackHub hub, ContentValues cv, SQLiteDatabase db) {
        // A null stock counts as 0 here, so a first production starts the weighted averages from
        // nothing.
        double existencia = cantidad == null ? 0.0 : cantidad;
        double unidades = produccion.cantidad;
        List<ItemTransaccionProduccion> compactos = new ArrayList<>();
        for (ManufacturaItem item : produccion.items) {
            // usado is the total consumed for this component, rounded to two decimals. For
            // example, per-unit 1.5 times 4 units gives 6.00.
            double usado = hub.roundTwoDecimals(item.getCantidad() * unidades);
            // Services have no stock, so only other components are discounted from producto.
            if (item.getPrototipo() != SERVICIO_PROTOTIPO)
                db.execSQL("UPDATE producto SET cantidad=cantidad-? WHERE id=?", new Object[]{usado, item.getItem()});
            // SQLite evaluates every SET expression against the row's old values, so
            // costo_promedio is weighted with the old per-unit cantidad. For example, with stock
            // 10, old per-unit 2 and old average 5, producing 5 units at per-unit 3 and average 6
            // (usado 15) gives cantidad (20+15)/15=2.33 and costo_promedio (100+90)/35=5.43.
            SQLiteStatement s = db.compileStatement("UPDATE produccion SET cantidad=(?*cantidad+?)/(?+?)," +
                    "costo_promedio=(?*cantidad*costo_promedio+?)/(?*cantidad+?) WHERE manufactura=? AND item=?");
            s.bindDouble(1, existencia);
            s.bindDouble(2, unidades * item.getCantidad());
            s.bindDouble(3, existencia);
            s.bindDouble(4, unidades);
            s.bindDouble(5, existencia);
            s.bindDouble(6, usado * item.getCostoPromedio());
            s.bindDouble(7, existencia);
            s.bindDouble(8, usado);
            s.bindLong(9, id);
            s.bindLong(10, item.getItem());
            int actualizados = s.executeUpdateDelete();
            s.close();
            // No row updated means this component has no produccion row yet. It is inserted with
            // the per-unit quantity and the component's average cost.
            if (actualizados == 0) {
                cv.clear();
                cv.put("manufactura", id);
                cv.put("item", item.getItem());
                cv.put("costo_promedio", item.getCostoPromedio());
                cv.put("cantidad", item.getCantidad());
                db.insertOrThrow("produccion", null, cv);
            }
            // Each compact entry keeps the per-unit quantity, the cost and the item id that go
            // into json_info.
            compactos.add(new ItemTransaccionProduccion(item.getCantidad(), item.getCosto(), item.getItem()));
        }
        cv.clear();
        // The new stock is the old stock plus the units made. For example, 10 + 5 gives 15.
        cv.put("cantidad", existencia + unidades);
        update(cv, db);
        cv.clear();
        // fecha and manufactura together are the key that eliminarProduccion uses to find this
        // entry.
        cv.put("fecha", produccion.fecha);
        cv.put("manufactura", id);
        cv.put("cantidad", unidades);
        cv.put("json_info", new Gson().toJson(compactos));
        db.insertOrThrow("transaccion_produccion", null, cv);
        cantidad = existencia + unidades;
    }

    /**
     * Removes a production entry and its units from the stock. With devolver the components go
     * back to the products (per-unit quantity times the units, rounded); otherwise they are lost.
     */
    public final void eliminarProduccion(TransaccionProduccion produccion, boolean devolver, CallbackHub hub,
                                         ContentValues cv, Context context, SQLiteDatabase db) {
        // Exactly one entry must match. Otherwise the method throws before any stock is returned
        // or reduced.
        if (db.delete("transaccion_produccion", "fecha=? AND manufactura=?",
                new String[]{String.valueOf(produccion.fecha), String.valueOf(id)}) != 1) throw new SQLException();
        // Without devolver, or with no compact items, nothing goes back to producto.
        if (devolver && produccion.itemsCompact != null) {
            for (ItemTransaccionProduccion item : produccion.itemsCompact) {
                // Each returned amount is rounded to two decimals. For example, 1.5 times 4 units
                // returns 6.00.
                db.execSQL("UPDATE producto SET cantidad=cantidad+? WHERE id=?",
                        new Object[]{hub.roundTwoDecimals(item.v * produccion.cantidad), item.i});
            }
        }
        // Only the manufactured stock is reduced, for example 15 - 5 = 10. The per-component
        // averages in produccion are left as they are.
        double restante = (cantidad == null ? 0.0 : cantidad) - produccion.cantidad;
        cv.clear();
        cv.put("cantidad", restante);
        update(cv, db);
        cantidad = restante;
    }

    //HISTORIAL DE PRODUCCION, EL MAS RECIENTE PRIMERO
    public final List getProducciones(Context context) {
        // Ordering by fecha DESC puts the newest entry first.
        return (List) new DbAccess(context).queryRawObject(
                "SELECT fecha,cantidad,json_info FROM transaccion_produccion WHERE manufactura=? ORDER BY fecha DESC",
                new String[]{String.valueOf(id)}, new DbResultAdapter(this));
    }

    /**
     * Zero rows updated throws SQLException. The field assignment after each call to this method
     * is then skipped.
     */
    private void update(ContentValues cv, SQLiteDatabase db) {
        if (db.update("manufactura", cv, "id=?", new String[]{String.valueOf(id)}) <= 0) throw new SQLException();
    }

    //Cantidad que alcanza a fabricarse con la existencia de los componentes; null si ninguno la lleva
    public final Double getCantidadMaxima() {
        // The result is the smallest ratio of stock to per-unit need, and it is not rounded down.
        // For example, a component with 10 in stock needing 2 allows 5, and one with 9 needing 3
        // allows 3, so the result is 3. Components with no stock value or a zero per-unit quantity
        // are ignored.
        Double maxima = null;
        if (items != null) {
            for (ManufacturaItem item : items) {
                if (item.getCi() != null && item.getCantidad() > 0) {
                    double alcanza = item.getCi() / item.getCantidad();
                    if (maxima == null || alcanza < maxima) maxima = alcanza;
                }
            }
        }
        return maxima;
    }

    public final double getFactorGanancia() {
        // porcentaje 20 gives a factor of 1.2.
        return 1 + porcentaje / 100;
    }

    //Precio con la ganancia: 100 con 20% da 120, con 20 fijo (tipo 20) da 120
    public final double getPrecioFinal() {
        return porcentajeTipo == AppConfig.VALOR_FIJO ? precio + porcentaje : precio * getFactorGanancia();
    }

    public final boolean isProduccionActiva() {
        return cantidad != null;
    }

    //GETTERS AND SETTERS
    public final double getPorcentaje() {
        return porcentaje;
    }

    public final int getTipoPorcentaje() {
        return porcentajeTipo;
    }

    //Sin tipo (nunca se abrio el dialogo) queda el porcentaje
    public final void setTipoPorcentaje(Integer tipo) {
        this.porcentajeTipo = tipo == null ? AppConfig.VALOR_PORCENTAJE : tipo;
    }

    public final String getInfo() {
        return info;
    }

    public final Unidad getUnidad() {
        return unidad;
    }

    public final Categoria getCategoria() {
        return categoria;
    }

    public final double getCosto() {
        return costo;
    }

    public final double getCostoPromedio() {
        return costoPromedio;
    }

    public final double getPrecio() {
        return precio;
    }

    public final Double getCantidad() {
        return cantidad;
    }

    public final void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public final double getCostoProduccion() {
        return costoProduccion;
    }

    public final void setCostoProduccion(double costoProduccion) {
        this.costoProduccion = costoProduccion;
    }

    public final List<ManufacturaItem> getItems() {
        return items;
    }

    public final void setItems(List<ManufacturaItem> items) {
        this.items = items;
    }

    /**
     * Image file name, as for Producto: id 42 gives "img_42".
     */
    public final String getImgKey() {
        return "img_" + id;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // ManufacturaCreator reads the constructor values in this order, then porcentajeTipo and
        // cantidad. items are not written.
        dest.writeLong(id);
        dest.writeString(clave);
        dest.writeInt(status);
        dest.writeString(nombre);
        dest.writeDouble(porcentaje);
        dest.writeString(info);
        // Unit and category go as nested Parcelables and may be null.
        dest.writeParcelable(unidad, flags);
        dest.writeParcelable(categoria, flags);
        dest.writeDouble(costo);
        dest.writeDouble(costoPromedio);
        dest.writeDouble(precio);
        dest.writeInt(porcentajeTipo);
        // writeSerializable carries a null cantidad, meaning production is off, through the parcel
        // round trip.
        dest.writeSerializable(cantidad);
    }
}
