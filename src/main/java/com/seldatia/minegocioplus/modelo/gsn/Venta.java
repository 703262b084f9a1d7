/*
 * Models a sale on top of SaleRecord: folio, tax, discount, client, items and payments, kept in
 * step with an SQLite store. Insert paths (insertSale, insertFullSale, saveItem) write rows to
 * transaccion, venta, transaccion_item, extra_item, transaccion_etiqueta and transaccion_pago, and
 * lower producto or manufactura stock. Removal paths (removeItem, cancelSale,
 * deleteAndRestoreStock) undo that, either returning stock at a weighted average cost or recording
 * merma. Methods taking a Context wrap this object in a request and pass it to
 * DbAccess.persistAll. Methods taking an SQLiteDatabase run SQL on the caller's database and, on a
 * bad row count, call RowMapperDispatcher.throwSqlError and return. The payment of a status 100
 * sale is recomputed from item subtotals, then the discount rate, then the tax rate, rounding each
 * step to two decimals.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BusinessDatabaseHelper;
import unnamed.CallbackHub;
import unnamed.ItemRecord;
import unnamed.PriceCalculator;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.DispatchCallback;
import unnamed.ListenerRouter;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.PersistenceAction2;
import unnamed.RowMapperDispatcher;
import unnamed.SaleCallback;
import unnamed.SaleRecord;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;
import unnamed.VentaCallback;
import unnamed.VentaPersistenceRequest;

/**
 * A sale.
 */
public class Venta extends SaleRecord {

    public static final String KEY_QR = "&vt&";
    public static final String TAG = "venta";

    /**
     * Stored as a field here; insertSale sets it to the row id returned by the venta insert.
     * Receipts and merma info print it through the DecimalFormat held by ListenerRouter.
     */
    private long folio;
    /**
     * May be null, meaning no tax. When set, getValorDecimal is applied as a rate after the sale
     * discount, so 0.16 adds 16 percent of the discounted total.
     */
    private Impuesto impuesto;
    /**
     * A percentage, not a fraction. getDescuentoRate divides it by 100, so 15 means 15 percent off
     * the subtotal.
     */
    private double descuento;
    /**
     * May be null. sendSale clears its direccion and info for serialization, and
     * updateCambioVendedor writes them back.
     */
    private Cliente cliente;
    /**
     * Free-text client name stored in venta.cliente_temp. insertFullSale also uses the client's
     * name here when the cliente column cannot be inserted.
     */
    private String clienteTemp;
    /**
     * Read by every stock, total and receipt loop, so it must not be null when those run. saveItem
     * and removeItem change it only after their database writes succeed.
     */
    private List<TransaccionItem> items;
    /**
     * Nullable. insertSale writes it only when non-null, and updateRecibe is the only method that
     * stores a null value.
     */
    private Double recibe;
    private String cupon;
    /**
     * Stays null until lockEditItems sets it to true, so callers of the getter must handle null as
     * well as true.
     */
    private Boolean blockEditItems;
    /**
     * Set by insertVendedorRelation after its insert succeeds. It is the id used by the update in
     * updateCambioVendedor, and sendSale copies it as clave onto each payment event.
     */
    private String referenciaGlobal;
    /**
     * In-memory copy of venta_vendedor.cambio. updateCambioVendedor advances it, and
     * clearCambioRelation sets it back to null.
     */
    private Long update;

    /**
     * id, fecha, status, info, tipo and pago go to SaleRecord. items is a raw List and is stored
     * without a check, so it must hold TransaccionItem elements or the loops over it fail when
     * they run.
     */
    public Venta(long id, String fecha, int status, String info, int tipo, List pago, long folio, Impuesto impuesto, double descuento, Cliente cliente, List items) {
        super(id, fecha, status, info, tipo, pago);
        this.folio = folio;
        this.impuesto = impuesto;
        this.descuento = descuento;
        this.cliente = cliente;
        this.items = items;
    }

    /**
     * Ejecuta la accion de persistencia 12 con el cliente y el nombre dados.
     */
    public final boolean saveClienteData(Context context, Cliente cliente, String nombre) {
        // The result is whatever DbAccess.persistAll reports for PersistenceAction2 with action
        // 12. No database work happens in this class for this call.
        return new DbAccess(context).persistAll(
                new PersistenceAction2(12, this, cliente, nombre));
    }

    /**
     * Serializa la venta y la persiste mediante {@link SaleCallback}.
     * La direccion y la info del cliente se quitan antes de serializar.
     */
    public final boolean sendSale(Context context) {
        // The client's direccion and info are removed before serializing so they stay out of the JSON. The
        // saved values travel separately to SaleCallback, and updateCambioVendedor puts them back
        // on the client.
        String clienteDatos = null;
        String clienteDatosExtra = null;
        // Taken before the client fields are cleared, and passed to SaleCallback with the JSON.
        long startTime = System.currentTimeMillis();
        if (this.cliente != null) {
            clienteDatos = this.cliente.getDireccion();
            clienteDatosExtra = this.cliente.getInfo();
            this.cliente.setDireccion(null);
            this.cliente.setInfo(null);
        }
        // eventosPagos is inherited and may be null. In that case no event is touched and the JSON
        // carries whatever the field holds.
        if (eventosPagos != null) {
            // Every payment event takes the sale's global reference as clave and tipoTransaccion 10
            // before being serialized with the sale.
            for (Evento evento : eventosPagos) {
                evento.setClave(referenciaGlobal);
                evento.setTipoTransaccion(10);
            }
        }

        // Gson serializes the non-transient fields of this object and its superclasses. Because
        // this runs after the client fields were nulled and the events stamped, the JSON reflects
        // those changes and leaves out direccion and info.
        String json = new Gson().toJson(this);

        // The return value is held in guardado so the client fields can be restored before
        // returning, whatever persistAll reports.
        boolean guardado = new DbAccess(context).persistAll(
                new SaleCallback(this, startTime, json, clienteDatos, clienteDatosExtra));
        // The client's data is put back even when the write failed before updateCambioVendedor
        // restored it.
        if (this.cliente != null) {
            this.cliente.setDireccion(clienteDatos);
            this.cliente.setInfo(clienteDatosExtra);
        }
        return guardado;
    }


    /**
     * Restaura el stock y marca la venta como eliminada (status 900).
     */
    public final void deleteAndRestoreStock(Context context, SQLiteDatabase db, String info) {
        // Neither this evento delete nor the transaccion_etiqueta delete checks its row count, so
        // a sale with no such rows passes straight through.
        db.delete("evento", SharedUtils.concatLongBetween("referencia=", " AND tipo=3", id), null);

        db.delete("transaccion_etiqueta", SharedUtils.concatLong(id, "transaccion="), null);

        // The number of deleted payment rows must equal the in-memory pagos size. If stored and
        // loaded payments differ, the method stops before any stock is changed.
        if (db.delete("transaccion_pago", SharedUtils.concatLong(id, "transaccion="), null) != pagos.size()) {
            RowMapperDispatcher.throwSqlError();
            return;
        }

        // Used only for roundTwoDecimals when component quantities are scaled below.
        CallbackHub callbackHub = CallbackHub.getInstance();
        for (TransaccionItem item : items) {
            switch (item.getPrototipo()) {
                case ItemRecord.PRODUCTO_PROTOTIPO: {
                    // In SQLite every SET expression reads the pre-update values, so the cost uses
                    // the old cantidad. Example: stock 10 at 5.0 with 2 returned at 8.0 gives
                    // cantidad 12 and costo_promedio (5*10 + 16)/(10 + 2) = 5.5. With negative
                    // stock the cost becomes the item's costo_promedio.
                    SQLiteStatement updt = db.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(item.getCantidad())
                            .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(item.getCostoPromedio())
                            .append(" ELSE (costo_promedio*cantidad + ").append(item.getCostoPromedio() * item.getCantidad())
                            .append(")/(cantidad+").append(item.getCantidad())
                            .append(") END WHERE id=").append(item.getItem()).toString());
                    int result = updt.executeUpdateDelete();
                    updt.close();
                    // Exactly one producto row must match the item id. Zero matches, for example a
                    // product removed from the catalog, ends the method with an error.
                    if (result != 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    break;
                }
                case ItemRecord.MANUFACTURA_PROTOTIPO: {
                    // A manufactura item with a null or empty sub-item list is an error, because
                    // the extra_item count check below could not hold.
                    if (item.getItems() == null || item.getItems().isEmpty()) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    // The probe and component updates below run for each sub-item, except that a
                    // manufactura with its own stock is restored once for all of them.
                    for (ManufacturaItem manufacturaItem : item.getItems()) {
                        // A no-op update used as a probe. It returns 1 only when the manufactura
                        // row exists and its cantidad is not NULL, which means the manufactura
                        // keeps its own stock.
                        SQLiteStatement updt = db.compileStatement("UPDATE manufactura SET info=info WHERE id=" + item.getItem() + " AND cantidad IS NOT NULL");
                        int result = updt.executeUpdateDelete();
                        updt.close();
                        if (result == 1) {
                            // Subquery text embedded in each produccion update. It is evaluated
                            // when that statement runs, which is after the increment on the next
                            // line.
                            String cantidadManufactura = "SELECT IFNULL(cantidad,0.0) cantidad FROM manufactura WHERE id=" + item.getItem();
                            // Returns the sold units to the manufactura's own stock.
                            updt = db.compileStatement("UPDATE manufactura SET cantidad=cantidad+" + item.getCantidad() + " WHERE id=" + item.getItem() + " AND cantidad IS NOT NULL");
                            result = updt.executeUpdateDelete();
                            updt.close();
                            if (result != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                            for (ManufacturaItem manufacturaItem1 : item.getItems()) {
                                // With M as the manufactura stock read by the subquery, q the
                                // units returned and c the component quantity per unit: cantidad
                                // becomes (M*cantidad + q*c)/(M + q). costo_promedio becomes
                                // (M*cantidad*costo + q*c*cp)/(M*cantidad + q*c). Example: M 10,
                                // cantidad 2, q 5, c 2 gives (20 + 10)/15 = 2.
                                updt = db.compileStatement(new StringBuilder("UPDATE produccion SET cantidad=( (")
                                        .append(cantidadManufactura).append(")*cantidad+").append(item.getCantidad()).append("*").append(manufacturaItem1.getCantidad()).append(")/( (")
                                        .append(cantidadManufactura).append(")+").append(item.getCantidad())
                                        .append("),costo_promedio=( (").append(cantidadManufactura).append(")*cantidad*costo_promedio+").append(item.getCantidad()).append("*").append(manufacturaItem1.getCantidad()).append("*").append(manufacturaItem1.getCostoPromedio())
                                        .append(")/( (").append(cantidadManufactura).append(")*cantidad+").append(item.getCantidad()).append("*").append(manufacturaItem1.getCantidad())
                                        .append(") WHERE manufactura=").append(item.getItem()).append(" AND item=").append(manufacturaItem1.getItem()).toString());
                                result = updt.executeUpdateDelete();
                                updt.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            }
                            // Leaves the sub-item loop, because the nested loop above already
                            // updated every component row.
                            break;
                        } else {
                            // Component quantity per unit times units sold, rounded to two
                            // decimals. For example, 0.25 per unit times 3 units gives 0.75
                            // returned to that product.
                            double cantidadFinal = callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * item.getCantidad());
                            double cantidadCostoManufacturaItem = manufacturaItem.getCostoPromedio() * cantidadFinal;
                            updt = db.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(cantidadFinal)
                                    .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(manufacturaItem.getCostoPromedio())
                                    .append(" ELSE (costo_promedio*cantidad + ").append(cantidadCostoManufacturaItem)
                                    .append(")/(cantidad+").append(cantidadFinal)
                                    .append(") END WHERE id=").append(manufacturaItem.getItem()).toString());
                            result = updt.executeUpdateDelete();
                            updt.close();
                            if (result != 1) {
                                // When no producto row matches, the component may be a servicio.
                                // This no-op update checks for a servicio row with that id, and
                                // only a miss on both tables is an error.
                                updt = db.compileStatement("UPDATE servicio SET info=info WHERE id=" + manufacturaItem.getItem());
                                result = updt.executeUpdateDelete();
                                updt.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            }
                        }
                    }
                    // extra_item rows tied to this transaction item must number exactly as many as
                    // its sub-items.
                    if (db.delete("extra_item", SharedUtils.concatLong(item.getId(), "item_extra="), null) != item.getItems().size()) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    break;
                }
            }
            // The item row is deleted only after its stock has been handled. Exactly one row must
            // go.
            if (db.delete("transaccion_item", SharedUtils.concatLong(item.getId(), "id="), null) != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }
        // The sale row is kept and marked with status 900. Its info comes from the info parameter,
        // and the update must touch at least one row.
        ContentValues content = new ContentValues();
        content.put("status", 900);
        content.put("info", info);
        if (db.update("transaccion", content, SharedUtils.concatLong(id, "id="), null) < 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Persiste mediante {@link VentaCallback} una venta que ya tiene id.
     */
    public final boolean saveSale(Context context, boolean enNube) {
        // A sale still at AppConfig.NEW_OBJECT returns false without opening the database.
        // Otherwise VentaCallback runs action 2 with the enNube flag.
        if (id != AppConfig.NEW_OBJECT)
            return new DbAccess(context)
                    .persistAll(
                            new VentaCallback(
                                    2,
                                    this,
                                    context,
                                    enNube));
        else return false;
    }


    /**
     * Persiste el item mediante {@link VentaPersistenceRequest} (accion 1) si la venta tiene status 100 o 200.
     */
    public final boolean persistItem(Context context, TransaccionItem item, boolean enNube) {
        // Any other status, such as 900 after a cancellation, returns false without touching the
        // database.
        if (status == 100 || status == 200) {
            return new DbAccess(context).persistAll(
                    new VentaPersistenceRequest(
                            this,
                            item,
                            enNube,
                            context,
                            1));
        } else {
            return false;
        }
    }

    /**
     * Registra como merma la cantidad del item, o la del sub-item de manufactura si se indica.
     */
    public final void insertMerma(Context context, SQLiteDatabase database, TransaccionItem item, ManufacturaItem subItem) {
        // One ContentValues is filled in either branch and inserted into merma once.
        ContentValues values = new ContentValues();
        // Without a sub-item, the whole item quantity is recorded against the item's own product
        // at the current time.
        if (subItem == null) {
            values.put("producto", item.getItem());
            values.put("fecha", DateFormatter.getInstance().format(Calendar.getInstance()));
            values.put("cantidad", item.getCantidad());
            values.put("costo", item.getCosto());
            values.put("costo_promedio", item.getCostoPromedio());
            values.put("info", context.getString(R.string.eliminar) + " " + context.getString(R.string.venta));
            if (database.insert("merma", null, values) < 1) {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            values.put("producto", subItem.getItem());
            values.put("fecha", DateFormatter.getInstance().format(Calendar.getInstance()));
            // The sub-item quantity is scaled by the item quantity. For example, 3 units with 0.5
            // per unit records 1.5.
            values.put("cantidad", CallbackHub.getInstance().roundTwoDecimals(item.getCantidad() * subItem.getCantidad()));
            values.put("costo", subItem.getCosto());
            values.put("costo_promedio", subItem.getCostoPromedio());
            // The cast requires ListenerRouter's target to be a DecimalFormat. Otherwise a
            // ClassCastException is thrown before the insert.
            values.put("info", context.getString(R.string.eliminar) + " " +
                    context.getString(R.string.venta) +
                    ": " + context.getString(R.string.folio) +
                    " " + ((DecimalFormat) ListenerRouter.getInstance().target).format(folio));
            // A failed sub-item insert is accepted when a servicio row with that id exists. The
            // item-level branch above has no such fallback.
            if (database.insert("merma", null, values) < 1) {
                SQLiteStatement updt = database.compileStatement("UPDATE servicio SET info=info WHERE id=" + subItem.getItem());
                int result = updt.executeUpdateDelete();
                updt.close();
                if (result != 1) {
                    RowMapperDispatcher.throwSqlError();
                }
            }
        }
    }

    /**
     * Pone en null el cambio de la venta en {@code venta_vendedor_rel}.
     */
    public final boolean clearCambioRelation(Context context) {
        // Works outside the caller's database: it opens its own helper and writable database.
        boolean result = false;
        SQLiteOpenHelper dbHelper = new BusinessDatabaseHelper(context);
        // try-with-resources closes the database. Any exception inside, including one raised by
        // the error path, is logged and leaves result false.
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            ContentValues values = new ContentValues();
            values.putNull("cambio");
            if (db.update("venta_vendedor_rel", values, SharedUtils.concatLong(id, "ventas="), null) == 1) {
                // update is cleared only when exactly one venta_vendedor_rel row for this sale was
                // changed.
                update = null;
            } else {
                RowMapperDispatcher.throwSqlError();
            }
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("traza", "error db:persistenciaMultiple");
        }
        // Closed after the try block, so the helper is released on both success and exception.
        dbHelper.close();

        return result;
    }

    /**
     * Es {@code true} si se deben bloquear los cambios de ítems de la venta.
     */
    public final Boolean getBlockEditItems() {
        // Returns null rather than false until lockEditItems has run.
        return blockEditItems;
    }

    public final Cliente getCliente() {
        return cliente;
    }

    public final String getClienteTemp() {
        return clienteTemp;
    }

    public final String getCupon() {
        return cupon;
    }

    public final double getDescuento() {
        return descuento;
    }

    /**
     * Converts the stored percentage to a fraction. A descuento of 15 gives 0.15.
     */
    public final double getDescuentoRate() {
        return descuento / 100;
    }

    public final long getFolio() {
        return folio;
    }

    /**
     * Obtiene las formas de pagos de la venta.
     * <p>
     * Las junta en un solo texto y las separa por una coma ({@code ,}).
     */
    public final String getFormaPagoText() {
        // Stays null and is returned as null when no payment qualifies.
        String formaPago = null;
        // Used as a set, so two payments with the same method name give one entry. HashMap
        // iteration order is not defined, so the order of names may vary.
        Map<String, String> mFormaPago = new HashMap<>();
        for (TransaccionPago payment : pagos) {
            // Payments without a forma de pago, or with an amount of zero or less, are left out.
            if (payment.getFormaPago() == null || payment.getPago() <= 0) continue;
            mFormaPago.put(payment.getFormaPago().getNombre(), "");
        }
        StringBuilder sbF = new StringBuilder();
        for (Map.Entry<String, String> entryF : mFormaPago.entrySet()) {
            sbF.append(", ").append(entryF.getKey());
        }
        if (mFormaPago.size() > 0) {
            // Each name was prefixed with ", ", so replaceFirst drops only the leading one. ", A,
            // B" becomes "A, B".
            return sbF.toString().replaceFirst(", ", "");
        }

        return formaPago;
    }

    public final Impuesto getImpuesto() {
        return impuesto;
    }

    public final List<TransaccionItem> getItems() {
        return items;
    }

    public final Double getRecibe() {
        return recibe;
    }

    public final String getReferenciaGlobal() {
        return referenciaGlobal;
    }

    /**
     * Construye el recibo de la venta.
     */
    public final String buildReceipt(Context context, boolean onlyResume) {
        // Lines are appended in a fixed order: folio, date, status, payment methods, info, item
        // block, then totals.
        StringBuilder result = new StringBuilder();
        if (SettingsStore.isShowFolio(context)) {
            result.append(context.getString(R.string.folio)).append(": ").append(((DecimalFormat) ListenerRouter.getInstance().target).format(folio)).append("\n");
        }
        result.append(context.getString(R.string.fecha)).append(": ").append(DateFormatter.getInstance().formatDate(fecha)).append("\n");

        if (SettingsStore.isShowStatus(context)) {
            String status;
            // Statuses 100 and 300 both print as paid, 200 as credit and 900 as deleted. Any other
            // value prints an empty label.
            switch (this.status) {
                case 100:
                    status = context.getString(R.string.pagado);
                    break;
                case 300:
                    status = context.getString(R.string.pagado);
                    break;
                case 200:
                    status = context.getString(R.string.credito);
                    break;
                case 900:
                    status = context.getString(R.string.eliminado);
                    break;
                default:
                    status = "";
            }
            result.append(context.getString(R.string.status)).append(": ").append(status).append("\n");
        }

        String formaPago = getFormaPagoText();
        if (!StringUtils.isEmpty(formaPago)) {
            result.append(context.getString(R.string.forma_pago)).append(": ")
                    .append(formaPago).append("\n");
        }

        // Settings read once per receipt: unit key display, number format and currency prefix.
        boolean showCodeUnitKey = SettingsStore.isShowUnitKey(context);
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));

        String currencyKey = SettingsStore.getCurrency(context);

        if (!StringUtils.isEmpty(info)) {
            result.append(info).append("\n");
        }
        NumberFormat numberFormat = numberFormats.decimalFormat;
        // onlyResume skips the item block between the asterisk lines and keeps only the header and
        // totals.
        if (!onlyResume) {
            result.append("\n****************\n");
            for (TransaccionItem transactionItem : items) {
                // A per-unit value: PriceCalculator.computeItemTotal applied to the price, times
                // the item discount factor. The line below prints quantity, currency and this
                // value, then quantity times it.
                double itemTotal = PriceCalculator.computeItemTotal(transactionItem, transactionItem.getPrecio()) * transactionItem.getFactorDescuento();
                result.append(transactionItem.getNombre());
                result.append(showCodeUnitKey ?
                        MiscUtils.concatFive("(",
                        StringUtils.isEmpty(transactionItem.getClave())?context.getString(R.string.sin_clave):transactionItem.getClave(),
                        ") (",
                        StringUtils.isEmpty(transactionItem.getUnidad())?context.getString(R.string.sin_unidad):transactionItem.getUnidad(),
                        ")") :
                        "");
                result.append(PriceCalculator.joinToBuilder("  #",numberFormat.format(transactionItem.getCantidad()),"  ",currencyKey, numberFormat.format(itemTotal)).append(" -> ").append(numberFormat.format(transactionItem.getCantidad()*itemTotal)).toString());
                result.append("\n");
            }
            result.append("****************\n\n");
        }
        // The subtotal comes from computeTotal, which uses factorPorcentaje. Item lines come from
        // computeItemTotal, so each side follows its own formula.
        double total = computeTotal();
        result.append("\n");
        result.append(context.getString(R.string.subtotal)).append(": ").append(currencyKey).append(numberFormat.format(total)).append("\n");
        // Discount first, then tax on the discounted amount. Example: subtotal 200 with descuento
        // 10 takes off 20, leaving 180. A 0.16 tax adds 28.8, for a total of 208.8.
        if (descuento != 0.0) {
            double descuento = numberFormats.round(getDescuentoRate() * total);
            result.append(context.getString(R.string.descuento)).append(": -").append(currencyKey).append(numberFormat.format(descuento)).append("\n");
            total -= descuento;
        }
        if (impuesto != null) {
            double impuesto = numberFormats.round(this.impuesto.getValorDecimal() * total);
            result.append(context.getString(R.string.impuesto)).append(": +").append(currencyKey).append(numberFormat.format(impuesto)).append("\n");
            total += impuesto;
        }
        result.append("\n\n");
        result.append(context.getString(R.string.total)).append(": ").append(currencyKey).append(numberFormat.format(total)).append("\n");
        // Credit (200) and status 300 sales also show payments so far and the remaining debt,
        // total minus getPagosTotal.
        if (status == 200 || status == 300) {
            result.append(context.getString(R.string.pagos)).append(": -").append(currencyKey).append(numberFormat.format(getPagosTotal())).append("\n");
            result.append(context.getString(R.string.deuda)).append(": ").append(currencyKey).append(numberFormat.format(total - getPagosTotal())).append("\n");
        }

        return result.toString();
    }

    /**
     * Computa el subtotal de la venta.
     */
    public final double computeTotal() {
        // Sums price times quantity times factorDescuento times factorPorcentaje per item, each
        // rounded to two decimals. No sale discount or tax is applied. Example: price 10, quantity
        // 3, factors 0.9 and 1.16 give 27 * 1.16 = 31.32. An empty list gives 0.
        double total = 0.0;
        CallbackHub callbackHub = CallbackHub.getInstance();
        for (TransaccionItem transaccionItem : items) {
            double baseItemTotal = transaccionItem.getPrecio() * transaccionItem.getCantidad();
            double itemTotal = transaccionItem.getFactorDescuento() * baseItemTotal;
            total += callbackHub.roundTwoDecimals(transaccionItem.getFactorPorcentaje() * itemTotal);
        }
        return total;
    }

    public final Long getUpdate() {
        return update;
    }

    /**
     * Cancela la venta. Con {@code withStock} devuelve las cantidades al inventario, si no las registra como merma.
     */
    public final void cancelSale(Context context, boolean withStock, SQLiteDatabase db) {
        // The id is converted once and used directly in the SQL conditions below.
        String strIdVenta = String.valueOf(id);
        db.delete("evento", SharedUtils.concat3Strings("referencia=", strIdVenta, " AND tipo=3"), null);

        // Scheduled notifications of the payment events are cancelled before any rows are removed.
        // They are skipped when eventosPagos is null.
        if (eventosPagos != null) {
            for (Evento evento : eventosPagos) {
                evento.cancelNotification(context);
            }
        }

        db.delete("transaccion_etiqueta", "transaccion=" + strIdVenta, null);

        // As in deleteAndRestoreStock, the deleted payment count must match pagos before any stock
        // is changed.
        if (db.delete("transaccion_pago", "transaccion=" + strIdVenta, null) != pagos.size()) {
            RowMapperDispatcher.throwSqlError();
            return;
        }

        CallbackHub callbackHub = CallbackHub.getInstance();
        for (TransaccionItem transaccionItem : items) {
            switch (transaccionItem.getPrototipo()) {
                case ItemRecord.PRODUCTO_PROTOTIPO:
                    // withStock returns the units at a weighted average cost. Without it,
                    // insertMerma records the loss and producto stock is left unchanged.
                    if (withStock) {
                        SQLiteStatement updt = db.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(transaccionItem.getCantidad())
                                .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(transaccionItem.getCostoPromedio())
                                .append(" ELSE (costo_promedio*cantidad + ").append(transaccionItem.getCostoPromedio() * transaccionItem.getCantidad())
                                .append(")/(cantidad+").append(transaccionItem.getCantidad())
                                .append(") END WHERE id=").append(transaccionItem.getItem()).toString());
                        int result = updt.executeUpdateDelete();
                        updt.close();
                        if (result != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    } else {
                        insertMerma(context, db, transaccionItem, null);
                    }
                    break;
                case ItemRecord.MANUFACTURA_PROTOTIPO: {
                    if (transaccionItem.getItems() == null || transaccionItem.getItems().isEmpty()) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    // Existence probe: 1 means the manufactura keeps its own non-NULL stock.
                    SQLiteStatement updt = db.compileStatement("UPDATE manufactura SET info=info WHERE id=" + transaccionItem.getItem() + " AND cantidad IS NOT NULL");
                    int result = updt.executeUpdateDelete();
                    updt.close();

                    boolean isManufacturaQuantitable = result == 1;
                    String cantidadManufactura = "SELECT IFNULL(cantidad,0.0) cantidad FROM manufactura WHERE id=" + transaccionItem.getItem();
                    // The manufactura's own stock rises only when it keeps stock and withStock is
                    // set. The component handling below depends on the same flag.
                    if (isManufacturaQuantitable && withStock) {
                        updt = db.compileStatement("UPDATE manufactura SET cantidad=cantidad+" + transaccionItem.getCantidad() + " WHERE id=" + transaccionItem.getItem() + " AND cantidad IS NOT NULL");
                        result = updt.executeUpdateDelete();
                        updt.close();
                        if (result != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    // Every sub-item is visited. With stock and a manufactura that keeps stock,
                    // produccion is averaged. With stock and no own stock, the component product,
                    // or a matching servicio, gets the units. Without stock, a merma row is
                    // written per sub-item.
                    for (ManufacturaItem manufacturaItem : transaccionItem.getItems()) {
                        if (withStock) {
                            if (isManufacturaQuantitable) {
                                updt = db.compileStatement(new StringBuilder("UPDATE produccion SET cantidad=( (")
                                        .append(cantidadManufactura).append(")*cantidad+").append(transaccionItem.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append(")/( (")
                                        .append(cantidadManufactura).append(")+").append(transaccionItem.getCantidad())
                                        .append("),costo_promedio=( (").append(cantidadManufactura).append(")*cantidad*costo_promedio+").append(transaccionItem.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append("*").append(manufacturaItem.getCostoPromedio())
                                        .append(")/( (").append(cantidadManufactura).append(")*cantidad+").append(transaccionItem.getCantidad()).append("*").append(manufacturaItem.getCantidad())
                                        .append(") WHERE manufactura=").append(transaccionItem.getItem()).append(" AND item=").append(manufacturaItem.getItem()).toString());
                                result = updt.executeUpdateDelete();
                                updt.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            } else {
                                // Units to return: per-unit component quantity times items sold,
                                // rounded. 0.5 times 4 gives 2.
                                double amount = callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * transaccionItem.getCantidad());
                                double costTotal = manufacturaItem.getCostoPromedio() * amount;
                                updt = db.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(amount)
                                        .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(manufacturaItem.getCostoPromedio())
                                        .append(" ELSE (costo_promedio*cantidad + ").append(costTotal)
                                        .append(")/(cantidad+").append(amount)
                                        .append(") END WHERE id=").append(manufacturaItem.getItem()).toString());
                                result = updt.executeUpdateDelete();
                                updt.close();
                                if (result != 1) {
                                    updt = db.compileStatement("UPDATE servicio SET info=info WHERE id=" + manufacturaItem.getItem());
                                    result = updt.executeUpdateDelete();
                                    updt.close();
                                    if (result != 1) {
                                        RowMapperDispatcher.throwSqlError();
                                        return;
                                    }
                                }
                            }
                        } else {
                            insertMerma(context, db, transaccionItem, manufacturaItem);
                        }
                    }
                    // Same rule as in deleteAndRestoreStock: the extra_item rows must match the
                    // sub-item count.
                    if (db.delete("extra_item", SharedUtils.concatLong(transaccionItem.getId(), "item_extra="), null) != transaccionItem.getItems().size()) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    break;
                }
            }
            // Each transaction item row is deleted after its stock or merma step and must match
            // exactly one row.
            if (db.delete("transaccion_item", "id=" + transaccionItem.getId(), null) != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }
        ContentValues content = new ContentValues();
        content.put("status", 900);
        content.put("info", info);
        // The sale keeps its row with status 900 and this object's own info, then at least one row
        // must change.
        if (db.update("transaccion", content, "id=" + strIdVenta, null) < 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Remueve un TransaccionItem por completo de la venta y de la BD.
     * Si la venta tiene status 100 se descuenta del primer pago el total del item.
     */
    public final void removeItem(TransaccionItem item, boolean storeStock, Context context, SQLiteDatabase database) {
        // The ContentValues is used only at the end, for the first payment's new amount.
        CallbackHub callbackHub = CallbackHub.getInstance();
        ContentValues contentValues = new ContentValues();
        switch (item.getPrototipo()) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                if (storeStock) {
                    // updateOrThrow's returned count must be 1. Stock and cost are restored with
                    // the same weighted average as in cancelSale.
                    if (updateOrThrow(database, new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(item.getCantidad())
                            .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(item.getCostoPromedio())
                            .append(" ELSE (costo_promedio*cantidad + ").append(item.getCostoPromedio() * item.getCantidad())
                            .append(")/(cantidad+").append(item.getCantidad())
                            .append(") END WHERE id=").append(item.getItem()).toString()) != 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                } else {
                    insertMerma(context, database, item, null);
                }
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                if (item.getItems() == null || item.getItems().isEmpty()) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // Probe through updateOrThrow. A count of 1 means the manufactura row has its own
                // non-NULL cantidad.
                boolean isQuantitable = updateOrThrow(database, SharedUtils.concatLongBetween("UPDATE manufactura SET info=info WHERE id=", " AND cantidad IS NOT NULL", item.getItem())) == 1;
                if (isQuantitable) {// Es cantidad de la manufactura
                    if (storeStock) {
                        // Read inside each produccion update, after the manufactura stock has been
                        // raised.
                        String strOldManufacturaCantidad = "SELECT IFNULL(cantidad,0.0) cantidad FROM manufactura WHERE id=" + item.getItem();
                        SQLiteStatement updateCantidad = database.compileStatement(SharedUtils.concatDouble("UPDATE manufactura SET cantidad=cantidad+", item.getCantidad(),
                                " WHERE id=").append(item.getItem()).append(" AND cantidad IS NOT NULL").toString());
                        int result2 = updateCantidad.executeUpdateDelete();
                        updateCantidad.close();
                        if (result2 != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        for (ManufacturaItem manufacturaItem : item.getItems()) {
                            SQLiteStatement query = database.compileStatement(new StringBuilder("UPDATE produccion SET cantidad=( (")
                                    .append(strOldManufacturaCantidad).append(")*cantidad+").append(item.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append(")/( (")
                                    .append(strOldManufacturaCantidad).append(")+").append(item.getCantidad())
                                    .append("),costo_promedio=( (").append(strOldManufacturaCantidad).append(")*cantidad*costo_promedio+").append(item.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append("*").append(manufacturaItem.getCostoPromedio())
                                    .append(")/( (").append(strOldManufacturaCantidad).append(")*cantidad+").append(item.getCantidad()).append("*").append(manufacturaItem.getCantidad())
                                    .append(") WHERE manufactura=").append(item.getItem()).append(" AND item=").append(manufacturaItem.getItem()).toString());
                            int result = query.executeUpdateDelete();
                            query.close();
                            if (result != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                    } else {
                        // Without storeStock, each sub-item gets a merma row scaled by the item
                        // quantity.
                        for (ManufacturaItem manufacturaItem : item.getItems()) {
                            insertMerma(context, database, item, manufacturaItem);
                        }
                    }
                } else {
                    // The manufactura keeps no stock of its own, so each component product, or a
                    // matching servicio, is handled directly.
                    for (ManufacturaItem manufacturaItem : item.getItems()) {
                        if (storeStock) {
                            double amount = callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * item.getCantidad());
                            double costTotal = manufacturaItem.getCostoPromedio() * amount;
                            SQLiteStatement query = database.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(amount)
                                    .append(",costo_promedio= CASE WHEN cantidad<0.0 THEN ").append(manufacturaItem.getCostoPromedio())
                                    .append(" ELSE (costo_promedio*cantidad + ").append(costTotal)
                                    .append(")/(cantidad+").append(amount)
                                    .append(") END WHERE id=").append(manufacturaItem.getItem()).toString());
                            int result = query.executeUpdateDelete();
                            query.close();
                            if (result != 1) {
                                query = database.compileStatement("UPDATE servicio SET info=info WHERE id=" + manufacturaItem.getItem());
                                result = query.executeUpdateDelete();
                                query.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            }
                        } else {
                            insertMerma(context, database, item, manufacturaItem);
                        }
                    }
                }
                if (database.delete("extra_item", SharedUtils.concatLong(item.getId(), "item_extra="), null) != item.getItems().size()) {//Todos los items extra son eliminados
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                break;
        }
        // The item row must be deleted exactly once before any payment change.
        if (database.delete("transaccion_item", SharedUtils.concatLong(item.getId(), "id="), null) != 1) {
            RowMapperDispatcher.throwSqlError();
            return;
        }
        // Only a paid sale (status 100) has its first payment lowered. The item value runs through
        // computeItemTotal and factorDescuento, then the sale discount and tax, rounding each
        // step. Example: item value 100, descuento 10 gives 90, tax 0.16 gives 104.4, and a
        // payment of 500 becomes 395.6.
        if (status == 100) {
            contentValues.clear();
            double total = item.getCantidad() * item.getPrecio();
            total = PriceCalculator.computeItemTotal(item, total);
            double totalItemFinal = total * item.getFactorDescuento();
            totalItemFinal = callbackHub.roundTwoDecimals(totalItemFinal);
            // Se aplican el descuento y el impuesto de la venta al total del item
            totalItemFinal = callbackHub.roundTwoDecimals((1.0 - getDescuentoRate()) * totalItemFinal);
            totalItemFinal = callbackHub.roundTwoDecimals(((impuesto == null ? 0.0 : impuesto.getValorDecimal()) + 1.0) * totalItemFinal);
            double newPayValue = pagos.get(0).getPago() - totalItemFinal;
            contentValues.put("pago", newPayValue);
            if (database.update("transaccion_pago", contentValues, SharedUtils.concatLong(pagos.get(0).getId(), "id="), null) != 1) {
                RowMapperDispatcher.throwSqlError();
                return;
            }
            // The in-memory payment changes only after the database row was updated.
            pagos.get(0).setPago(newPayValue);
        }
        // Removed from the list last, so an early return leaves the item in items.
        items.remove(item);
    }

    /**
     * Actualiza el descuento de la venta.
     */
    public final void updateDescuento(Double descuento, double pagoInicial, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        // A null discount is stored as 0.0 and mirrored as 0.0 in memory.
        if (descuento == null) {
            contentValues.put("descuento", 0.0);
        } else {
            contentValues.put("descuento", descuento);
        }
        String condition = SharedUtils.concatLong(id, "id=");
        // For status 100 the first payment is first set to the pagoInicial computed by the caller,
        // and only then is venta updated. Status 200 updates only venta. Any other status is an
        // error.
        if (status == 100) {
            if (pagos.get(0).updatePago(pagoInicial, database)) {
                if (database.update("venta", contentValues, condition, null) > 0) {
                    // The field changes only after both writes succeed.
                    this.descuento = (descuento == null) ? 0.0 : descuento;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else if (status == 200) {
            if (database.update("venta", contentValues, condition, null) > 0) {
                this.descuento = (descuento == null) ? 0.0 : descuento;
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Actualiza el impuesto de la venta en la base de datos.
     */
    public final void updateImpuesto(Impuesto newImpuesto, double pagoInicial, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        // A null tax is stored as NULL in venta.impuesto, and otherwise as the tax id.
        if (newImpuesto == null) {
            contentValues.putNull("impuesto");
        } else {
            contentValues.put("impuesto", newImpuesto.getId());
        }
        String condition = SharedUtils.concatLong(id, "id=");
        // Same status rules as updateDescuento: the paid status rewrites the first payment first,
        // credit only updates venta, and any other status is an error.
        if (status == 100) {
            if (pagos.get(0).updatePago(pagoInicial, database)) {
                if (database.update("venta", contentValues, condition, null) > 0) {
                    impuesto = newImpuesto;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else if (status == 200) {
            if (database.update("venta", contentValues, condition, null) > 0) {
                impuesto = newImpuesto;
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Inserta la venta con sus items, etiquetas y pagos en la BD y descuenta el inventario.
     */
    public final void insertSale(Context context, SQLiteDatabase database) {
        // The transaccion row is inserted first. Its generated id then keys the venta, item, label
        // and payment rows.
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha", fecha);
        contentValues.put("status", status);
        contentValues.put("info", info);
        contentValues.put("tipo", tipo);

        long ventaId;

        // insertOrThrow throws SQLException on failure rather than returning -1, so the else
        // branch only handles ids below 1.
        if ((ventaId = database.insertOrThrow("transaccion", null, contentValues)) >= 1) {
            contentValues.clear();
            contentValues.put("id", ventaId);
            if (impuesto != null) {
                contentValues.put("impuesto", impuesto.getId());
            }
            contentValues.put("descuento", descuento);
            if (cliente != null) {
                contentValues.put("cliente", cliente.getId());
            }
            if (clienteTemp != null) {
                contentValues.put("cliente_temp", clienteTemp);
            }
            if (recibe != null) {
                contentValues.put("recibe", recibe);
            }
            // A local folio shadows the field. It takes the row id returned by the venta insert
            // and is copied to the field only at the end.
            long folio = database.insertOrThrow("venta", null, contentValues);
            if (folio >= 1) {
                CallbackHub callbackHub = CallbackHub.getInstance();
                long itemId;
                // Running subtotal with the same per-item formula as computeTotal, used for the
                // payment of a paid sale.
                double total = 0;

                for (TransaccionItem item : items) {
                    contentValues.clear();
                    contentValues.put("transaccion", ventaId);
                    contentValues.put("item", item.getItem());
                    contentValues.put("costo", item.getCosto());
                    contentValues.put("costo_promedio", item.getCostoPromedio());
                    contentValues.put("precio", item.getPrecio());
                    contentValues.put("cantidad", item.getCantidad());
                    contentValues.put("descuento", item.getDescuento());
                    contentValues.put("porcentaje", item.getPorcentaje());
                    contentValues.put("prototipo", item.getPrototipo());
                    if ((itemId = database.insertOrThrow("transaccion_item", null, contentValues)) >= 1) {
                        SQLiteStatement updt;
                        int result;
                        switch (item.getPrototipo()) {
                            case ItemRecord.PRODUCTO_PROTOTIPO:
                                // A sale lowers producto stock by the quantity. costo_promedio is
                                // left as it is, since only returns average costs.
                                updt = database.compileStatement("UPDATE producto SET cantidad=cantidad-" + item.getCantidad() + " WHERE id=" + item.getItem());
                                result = updt.executeUpdateDelete();
                                updt.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                                break;
                            case ItemRecord.MANUFACTURA_PROTOTIPO:
                                if (item.getItems() == null || item.getItems().isEmpty()) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                                // isProduccion decides which stock is reduced. It is
                                // either the manufactura's own quantity or, in the loop below, the
                                // products that make it up.
                                if (item.isProduccion()) { // Es una cantidad de la manufactura
                                    updt = database.compileStatement("UPDATE manufactura SET cantidad=cantidad-" + item.getCantidad() + " WHERE id=" + item.getItem() + " AND cantidad IS NOT NULL");
                                    result = updt.executeUpdateDelete();
                                    updt.close();
                                    if (result != 1) {
                                        RowMapperDispatcher.throwSqlError();
                                        return;
                                    }
                                }

                                for (ManufacturaItem manufacturaItem : item.getItems()) {
                                    // Components are lowered only when the manufactura is not
                                    // produccion and the sub-item is not a servicio. The amount is
                                    // the per-unit quantity times items sold, rounded, so 0.5
                                    // times 4 takes off 2.
                                    if (manufacturaItem.getPrototipo() != ItemRecord.SERVICIO_PROTOTIPO && !item.isProduccion()) {
                                        updt = database.compileStatement("UPDATE producto SET cantidad=cantidad-" + callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * item.getCantidad()) + " WHERE id=" + manufacturaItem.getItem());
                                        result = updt.executeUpdateDelete();
                                        updt.close();
                                        if (result != 1) {
                                            RowMapperDispatcher.throwSqlError();
                                            return;
                                        }
                                    }
                                    // Every sub-item, servicio or not, gets an extra_item row
                                    // pointing through item_extra to the transaction item just
                                    // inserted.
                                    contentValues.clear();
                                    contentValues.put("transaccion", ventaId);
                                    contentValues.put("item", manufacturaItem.getItem());
                                    contentValues.put("item_extra", itemId);
                                    contentValues.put("cantidad", manufacturaItem.getCantidad());
                                    contentValues.put("costo", manufacturaItem.getCosto());
                                    contentValues.put("costo_promedio", manufacturaItem.getCostoPromedio());
                                    contentValues.put("precio", manufacturaItem.getPrecio());
                                    if (database.insertOrThrow("extra_item", null, contentValues) < 1) {
                                        RowMapperDispatcher.throwSqlError();
                                        return;
                                    }
                                }
                                break;
                        }
                        total += callbackHub.roundTwoDecimals(item.getCantidad() * item.getPrecio() * item.getFactorDescuento() * item.getFactorPorcentaje());
                    } else {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }
                if (etiquetas != null) {
                    for (Etiqueta etiqueta : etiquetas) {
                        contentValues.clear();
                        contentValues.put("etiqueta", etiqueta.getId());
                        if (etiqueta.getTipo() != null) {
                            contentValues.put("tipo", etiqueta.getTipo());
                        }
                        contentValues.put("transaccion", ventaId);
                        if (database.insertOrThrow("transaccion_etiqueta", null, contentValues) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                }

                // A paid sale always gets at least one payment. With fewer than two, the single
                // payment is set to the final total. Example: subtotal 250, descuento 20 takes off
                // 50 to give 200, and a 0.16 tax adds 32, for 232.
                if (status == 100) {
                    contentValues.clear();
                    if (pagos.isEmpty()) {
                        pagos.add(new TransaccionPago(AppConfig.NEW_OBJECT, fecha, null, 0.0));
                    }
                    if (pagos.size() < 2) {
                        double totalConDescuento = total;
                        totalConDescuento -= callbackHub.roundTwoDecimals(total * getDescuentoRate());
                        double totalFinal = (this.impuesto != null) ?
                                (callbackHub.roundTwoDecimals(this.impuesto.getValorDecimal() * totalConDescuento) + totalConDescuento) : totalConDescuento;
                        pagos.get(0).setPago(totalFinal);
                    }
                    for (TransaccionPago transaccionPago : pagos) {
                        FormaPago paymentMethod;
                        // With several payments, those of zero or less are not stored. A single
                        // payment is stored even at zero.
                        if (transaccionPago.getPago() <= 0 && (pagos.size() > 1)) continue;
                        paymentMethod = transaccionPago.getFormaPago();
                        // contentValues is cleared for each payment row, so no key carries over
                        // from the previous payment.
                        contentValues.clear();
                        contentValues.put("transaccion", ventaId);
                        contentValues.put("fecha", fecha);
                        if (paymentMethod != null)
                            contentValues.put("forma_pago", paymentMethod.getId());
                        contentValues.put("pago", transaccionPago.getPago());
                        if (database.insertOrThrow("transaccion_pago", null, contentValues) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                } else if (!pagos.isEmpty() && pagos.get(0).getPago() > 0.0) {
                    contentValues.clear();
                    pagos.get(0).setFecha(fecha);

                    FormaPago paymentMethod = (pagos.size() > 0) ? pagos.get(0).getFormaPago() : null;
                    contentValues.put("transaccion", ventaId);
                    contentValues.put("fecha", pagos.get(0).getFecha());
                    if (paymentMethod != null)
                        contentValues.put("forma_pago", paymentMethod.getId());
                    contentValues.put("pago", pagos.get(0).getPago());
                    if (database.insertOrThrow("transaccion_pago", null, contentValues) < 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }

                // Payment events are inserted only for credit sales.
                if (status == 200 && eventosPagos != null) {
                    Evento.insertAll(
                            context, database, ventaId, eventosPagos);
                }
                // id and folio are set only after every row was written, so an early return leaves
                // them unchanged.
                this.folio = folio;
                this.id = ventaId;
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Guarda un item en la base de datos si tiene un id -1 el item se agrega sino se actualiza.
     * Al actualizar, con {@code storeStock} la cantidad anterior vuelve al inventario; si no, la diferencia se registra como merma.
     */
    public final void saveItem(TransaccionItem item, boolean storeStock, Context context, SQLiteDatabase database) {
        CallbackHub callbackHub = CallbackHub.getInstance();
        ContentValues contentValues = new ContentValues();
        // These values are reused. For a new item they are cleared for extra_item rows. In the
        // update branch they are never cleared before the transaccion_item update, so that update
        // writes exactly these columns.
        contentValues.put("transaccion", id);
        contentValues.put("item", item.getItem());
        contentValues.put("costo", item.getCosto());
        contentValues.put("costo_promedio", item.getCostoPromedio());
        contentValues.put("precio", item.getPrecio());
        contentValues.put("cantidad", item.getCantidad());
        contentValues.put("descuento", item.getDescuento());
        contentValues.put("porcentaje", item.getPorcentaje());
        contentValues.put("prototipo", item.getPrototipo());
        // An item still at AppConfig.NEW_OBJECT is inserted. Any other id is treated as an update
        // of an item already in items.
        if (item.getId() == AppConfig.NEW_OBJECT) {
            long itemId = database.insertOrThrow("transaccion_item", null, contentValues);
            if (itemId >= 1) {
                SQLiteStatement query;
                int result;
                switch (item.getPrototipo()) {
                    case ItemRecord.PRODUCTO_PROTOTIPO:
                        query = database.compileStatement("UPDATE producto SET cantidad=cantidad-" + item.getCantidad() + " WHERE id=" + item.getItem());
                        result = query.executeUpdateDelete();
                        query.close();
                        if (result != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        break;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        if (item.getItems() == null || item.getItems().isEmpty()) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        // Unlike insertSale, which uses isProduccion, new items decide manufactura
                        // handling with this stock probe.
                        query = database.compileStatement("UPDATE manufactura SET info=info WHERE id=" + item.getItem() + " AND cantidad IS NOT NULL");
                        result = query.executeUpdateDelete();
                        query.close();
                        boolean quantitableManufactura = result == 1;

                        if (quantitableManufactura) {
                            // The manufactura's own stock is lowered by the rounded quantity. In
                            // that case the component products below are left unchanged.
                            query = database.compileStatement("UPDATE manufactura SET cantidad=cantidad-" + callbackHub.roundTwoDecimals(item.getCantidad()) + " WHERE id=" + item.getItem() + " AND cantidad IS NOT NULL");
                            result = query.executeUpdateDelete();
                            query.close();
                            if (result != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                        for (ManufacturaItem manufacturaItem : item.getItems()) {
                            if (manufacturaItem.getPrototipo() != ItemRecord.SERVICIO_PROTOTIPO && !quantitableManufactura) {
                                query = database.compileStatement("UPDATE producto SET cantidad=cantidad-" + callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * item.getCantidad()) + " WHERE id=" + manufacturaItem.getItem());
                                result = query.executeUpdateDelete();
                                query.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            }
                            contentValues.clear();
                            contentValues.put("transaccion", id);
                            contentValues.put("item", manufacturaItem.getItem());
                            contentValues.put("item_extra", itemId);
                            contentValues.put("cantidad", manufacturaItem.getCantidad());
                            contentValues.put("costo", manufacturaItem.getCosto());
                            contentValues.put("costo_promedio", manufacturaItem.getCostoPromedio());
                            contentValues.put("precio", manufacturaItem.getPrecio());
                            if (database.insertOrThrow("extra_item", null, contentValues) < 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                        break;
                }
                // The new item's value is computed before it joins items. computeTotal therefore
                // counts only the existing items and this value is added once.
                double total = item.getCantidad() * item.getPrecio();
                total = PriceCalculator.computeItemTotal(item, total);
                total *= item.getFactorDescuento();
                total = callbackHub.roundTwoDecimals(total);
                // Paid sales get the full payment rewritten. Example: existing 100 plus item 20 is
                // 120, descuento 10 gives 108, and a 0.16 tax gives 125.28.
                if (status == 100) {
                    total = computeTotal() + total;
                    total -= callbackHub.roundTwoDecimals(total * getDescuentoRate());
                    if (impuesto != null) {
                        total += callbackHub.roundTwoDecimals(impuesto.getValorDecimal() * total);
                    }
                    contentValues.clear();
                    contentValues.put("pago", total);
                    if (database.update("transaccion_pago", contentValues, SharedUtils.concatLong(pagos.get(0).getId(), "id="), null) != 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    pagos.get(0).setPago(total);
                }
                // The id is set and the item added only after every write succeeded.
                item.setId(itemId);
                items.add(item);
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        } else {
            // indexOf compares with equals, so the stored item is found by TransaccionItem's
            // equality. A miss is an error.
            int index = items.indexOf(item);
            if (index >= 0) {
                TransaccionItem itemOld = items.get(index);
                SQLiteStatement query;
                int result;
                // The stock change follows the stored item's prototype, not the incoming one.
                switch (itemOld.getPrototipo()) {
                    case ItemRecord.PRODUCTO_PROTOTIPO:
                        if (storeStock) {
                            // Returns the old quantity with cost averaging, then subtracts the new
                            // one. With stock 10, old 5 and new 3, stock goes 10 to 15 to 12.
                            if (updateOrThrow(database, new StringBuilder("UPDATE producto SET cantidad=cantidad+").append(itemOld.getCantidad())
                                    .append(",costo_promedio= CASE WHEN cantidad<0 THEN ").append(itemOld.getCostoPromedio())
                                    .append(" ELSE (costo_promedio*cantidad + ").append(itemOld.getCostoPromedio() * itemOld.getCantidad())
                                    .append(")/(cantidad+").append(itemOld.getCantidad())
                                    .append(") END WHERE id=").append(itemOld.getItem()).toString()) != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                            query = database.compileStatement("UPDATE producto SET cantidad=cantidad-" + item.getCantidad() + " WHERE id=" + item.getItem());
                            result = query.executeUpdateDelete();
                            query.close();
                            if (result != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        } else {
                            // Without storeStock, only the difference (old minus new) is recorded
                            // as merma and producto stock is unchanged. Old 5 and new 3 records 2.
                            insertMerma(context, database, new TransaccionItem(itemOld.getId(), itemOld.getItem(), itemOld.getClave(), itemOld.getUnidad(), itemOld.getNombre(), itemOld.getCosto(), itemOld.getCostoPromedio(), itemOld.getPrecio(), itemOld.getCantidad() - item.getCantidad(), itemOld.getDescuento(), itemOld.getPorcentaje(), itemOld.getPrototipo()), null);
                        }
                        break;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        if (itemOld.getItems() == null || itemOld.getItems().isEmpty()) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        boolean isQuantity = updateOrThrow(database, SharedUtils.concatLongBetween("UPDATE manufactura SET info=info WHERE id=", " AND cantidad IS NOT NULL", item.getItem())) == 1;
                        if (isQuantity) { // Es cantidad de la manufactura
                            if (storeStock) {
                                // Restores the old quantity, averages produccion, then subtracts
                                // the new quantity. The manufactura stock ends net of the change.
                                double updateCantidadManufactura = callbackHub.roundTwoDecimals(itemOld.getCantidad());
                                query = database.compileStatement(SharedUtils.concatDouble("UPDATE manufactura SET cantidad=cantidad+", updateCantidadManufactura,
                                        " WHERE id=").append(itemOld.getItem()).append(" AND cantidad IS NOT NULL").toString());
                                result = query.executeUpdateDelete();
                                query.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                                String cantidadManufacturaQuantity = "SELECT IFNULL(cantidad,0.0) cantidad FROM manufactura WHERE id=" + item.getItem();
                                for (ManufacturaItem manufacturaItem : itemOld.getItems()) {
                                    query = database.compileStatement(new StringBuilder("UPDATE produccion SET cantidad=(")
                                            .append("(").append(cantidadManufacturaQuantity).append(")*cantidad+").append(itemOld.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append(")/(")
                                            .append("(").append(cantidadManufacturaQuantity).append(")+").append(itemOld.getCantidad()).append("),")
                                            .append("costo_promedio=")
                                            .append("((").append(cantidadManufacturaQuantity).append(")*cantidad*costo_promedio+").append(itemOld.getCantidad()).append("*").append(manufacturaItem.getCantidad()).append("*").append(manufacturaItem.getCostoPromedio()).append(")/(")
                                            .append("(").append(cantidadManufacturaQuantity).append(")*cantidad+").append(itemOld.getCantidad()).append("*").append(manufacturaItem.getCantidad())
                                            .append(") WHERE manufactura=").append(itemOld.getItem()).append(" AND item=").append(manufacturaItem.getItem()).toString());
                                    result = query.executeUpdateDelete();
                                    query.close();
                                    if (result != 1) {
                                        RowMapperDispatcher.throwSqlError();
                                        return;
                                    }
                                }
                                updateCantidadManufactura = callbackHub.roundTwoDecimals(item.getCantidad());
                                query = database.compileStatement(SharedUtils.concatDouble("UPDATE manufactura SET cantidad=cantidad-", updateCantidadManufactura,
                                        " WHERE id=").append(item.getItem()).append(" AND cantidad IS NOT NULL").toString());
                                result = query.executeUpdateDelete();
                                query.close();
                                if (result != 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            } else {
                                // Holds the quantity difference. insertMerma scales each sub-item
                                // by it, so a difference of 2 with 0.5 per unit records 1.
                                TransaccionItem itemDiferencia = new TransaccionItem(itemOld.getId(), itemOld.getItem(), itemOld.getClave(), itemOld.getUnidad(), itemOld.getNombre(), itemOld.getCosto(), itemOld.getCostoPromedio(), itemOld.getPrecio(), itemOld.getCantidad() - item.getCantidad(), itemOld.getDescuento(), itemOld.getPorcentaje(), itemOld.getPrototipo());
                                for (ManufacturaItem manufacturaItem : itemOld.getItems()) {
                                    insertMerma(context, database, itemDiferencia, manufacturaItem);
                                }
                            }
                        } else {// Not a manufactura quantity
                            // Two passes over the old sub-items. The first returns the old
                            // component amounts with cost averaging, and the second takes the new
                            // amounts away. A servicio match counts as success in both passes.
                            if (storeStock) {
                                for (ManufacturaItem manufacturaItem : itemOld.getItems()) {
                                    double amountTotal = callbackHub.roundTwoDecimals(manufacturaItem.getCantidad() * itemOld.getCantidad());
                                    double addition = manufacturaItem.getCostoPromedio() * amountTotal;
                                    query = database.compileStatement(new StringBuilder("UPDATE producto SET cantidad=cantidad+")
                                            .append(amountTotal).append(",costo_promedio=")
                                            .append(" CASE WHEN cantidad<0 THEN ").append(manufacturaItem.getCostoPromedio())
                                            .append(" ELSE (costo_promedio*cantidad + ").append(addition)
                                            .append(")/(cantidad+").append(amountTotal).append(") END WHERE id=")
                                            .append(manufacturaItem.getItem()).toString());
                                    result = query.executeUpdateDelete();
                                    query.close();
                                    if (result != 1) {
                                        SQLiteStatement servicioQuery = database.compileStatement("UPDATE servicio SET info=info WHERE id=" + manufacturaItem.getItem());
                                        int servicioResult = servicioQuery.executeUpdateDelete();
                                        servicioQuery.close();
                                        if (servicioResult != 1) {
                                            RowMapperDispatcher.throwSqlError();
                                            return;
                                        }
                                    }
                                }
                                for (ManufacturaItem manufacturaItem : itemOld.getItems()) {
                                    double cantidad = callbackHub.roundTwoDecimals(item.getCantidad() * manufacturaItem.getCantidad());
                                    query = database.compileStatement(SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-", cantidad,
                                            " WHERE id=").append(manufacturaItem.getItem()).toString());
                                    result = query.executeUpdateDelete();
                                    query.close();
                                    if (result != 1) {
                                        SQLiteStatement servicioQuery = database.compileStatement("UPDATE servicio SET info=info WHERE id=" + manufacturaItem.getItem());
                                        int servicioResult = servicioQuery.executeUpdateDelete();
                                        servicioQuery.close();
                                        if (servicioResult == 1) continue;
                                        RowMapperDispatcher.throwSqlError();
                                        return;
                                    }
                                }
                            } else {
                                TransaccionItem itemDiferencia = new TransaccionItem(itemOld.getId(), itemOld.getItem(), itemOld.getClave(), itemOld.getUnidad(), itemOld.getNombre(), itemOld.getCosto(), itemOld.getCostoPromedio(), itemOld.getPrecio(), itemOld.getCantidad() - item.getCantidad(), itemOld.getDescuento(), itemOld.getPorcentaje(), itemOld.getPrototipo());
                                for (ManufacturaItem manufacturaItem : itemOld.getItems()) {
                                    insertMerma(context, database, itemDiferencia, manufacturaItem);
                                }
                            }
                        }
                        break;
                }
                // Writes the column values prepared at the top of the method over the existing
                // row, matched by the incoming item's id.
                if (database.update("transaccion_item", contentValues, SharedUtils.concatLong(item.getId(), "id="), null) == 1) {
                    // For a paid sale the payment is rebuilt: computeTotal, which still holds the
                    // old item, minus the old item value plus the new one, then discount and tax.
                    // Example: 100 - 20 + 30 = 110, descuento 10 gives 99, and a 0.16 tax gives
                    // 114.84.
                    if (status == 100) {
                        contentValues.clear();
                        double totalItemOld = itemOld.getPrecio() * itemOld.getCantidad();
                        totalItemOld = itemOld.getFactorDescuento() * totalItemOld;
                        totalItemOld = callbackHub.roundTwoDecimals(itemOld.getFactorPorcentaje() * totalItemOld);
                        double totalItemNew = item.getPrecio() * item.getCantidad();
                        totalItemNew = item.getFactorDescuento() * totalItemNew;
                        totalItemNew = callbackHub.roundTwoDecimals(item.getFactorPorcentaje() * totalItemNew);
                        double total = computeTotal() - totalItemOld + totalItemNew;
                        total -= callbackHub.roundTwoDecimals(total * getDescuentoRate());
                        if (impuesto != null) {
                            total += callbackHub.roundTwoDecimals(impuesto.getValorDecimal() * total);
                        }
                        contentValues.put("pago", total);
                        if (database.update("transaccion_pago", contentValues, SharedUtils.concatLong(pagos.get(0).getId(), "id="), null) != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        pagos.get(0).setPago(total);
                    }
                    // The list entry is replaced only after both rows were updated.
                    items.set(index, item);
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        }
    }

    /**
     * Inserta el id global y el status de la venta en la tabla {@code venta_vendedor}.
     */
    public final void insertVendedorRelation(ContentValues contentValues, String referenciaGlobal, long siguiente, String seller, SQLiteDatabase database) {
        // The caller's ContentValues is not cleared first, so any keys it already holds are
        // inserted too.
        contentValues.put("id", referenciaGlobal);
        contentValues.put("cambio", siguiente);
        contentValues.put("status", status);
        if (cliente != null) {
            contentValues.put("cliente", cliente.getReferencia());
        }
        contentValues.put("info", seller);

        if (database.insertOrThrow("venta_vendedor", null, contentValues) > 0) {
            // referenciaGlobal is kept only after a successful insert, so updateCambioVendedor
            // later targets this row.
            this.referenciaGlobal = referenciaGlobal;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Actualiza el cliente de la venta.
     */
    public final void updateCliente(Cliente newCliente, String clienteTemp, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        if (newCliente == null) {
            contentValues.putNull("cliente");
        } else {
            contentValues.put("cliente", newCliente.getId());
        }
        // Both null and empty text store NULL in cliente_temp, but the field keeps the given
        // value.
        if (StringUtils.isEmpty(clienteTemp)) {
            contentValues.putNull("cliente_temp");
        } else {
            contentValues.put("cliente_temp", clienteTemp);
        }
        // Fields change only when at least one venta row was updated.
        if (database.update("venta", contentValues, SharedUtils.concatLong(id, "id="), null) > 0) {
            cliente = newCliente;
            this.clienteTemp = clienteTemp;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Actualiza los pagos en la tabla {@code transaccion_pago}.
     */
    public final void updatePagos(List newPagos, ContentValues contentValues, SQLiteDatabase database) {
        // Every stored payment is deleted first, and the count must match the in-memory list
        // before new rows are written.
        if (database.delete("transaccion_pago", SharedUtils.concatLong(id, "transaccion="), null) == pagos.size()) {
            long pagoId;
            List<TransaccionPago> pagosGuardados = new ArrayList<>();
            // Unchecked cast of the raw list. Each element must be a TransaccionPago or the loop
            // fails at that element.
            for (TransaccionPago pago : (List<TransaccionPago>) newPagos) {
                // Payments of zero or less are not stored and are left out of the list assigned
                // to pagos below.
                if (pago.getPago() <= 0) continue;
                contentValues.clear();
                contentValues.put("transaccion", id);
                contentValues.put("fecha", fecha);
                if (pago.getFormaPago() != null) {
                    contentValues.put("forma_pago", pago.getFormaPago().getId());
                }
                contentValues.put("pago", pago.getPago());
                // Each stored payment receives its new row id before it is kept.
                if ((pagoId = database.insertOrThrow("transaccion_pago", null, contentValues)) >= 1) {
                    pago.setId(pagoId);
                    pagosGuardados.add(pago);
                } else {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
            // pagos is replaced only after every insert succeeded, so it then holds just the
            // stored positive payments.
            pagos = pagosGuardados;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    public final void updateRecibe(Double newRecibe, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        // A null value is stored as NULL, and memory is updated only after a venta row changes.
        if (newRecibe == null) {
            contentValues.putNull("recibe");
        } else {
            contentValues.put("recibe", newRecibe);
        }
        if (database.update("venta", contentValues, SharedUtils.concatLong(id, "id="), null) > 0) {
            recibe = newRecibe;
        } else {
            RowMapperDispatcher.throwSqlError();
        }
    }

    /**
     * Actualiza el cambio en la tabla {@code venta_vendedor} y los datos de sincronizacion del cliente.
     */
    public final void updateCambioVendedor(long cambio, String infoCambio, String datosCliente, String datosClienteExtra, SQLiteDatabase database) {
        // The current status is written along with the new cambio. The values bound for info and
        // id are text, so a null becomes "null".
        // The stored cambio only moves forward. If it is already at or above the given value it is
        // raised by 100, otherwise it takes the given value. For example, a stored 500 with cambio
        // 300 becomes 600, and a stored 200 with cambio 300 becomes 300.
        StringBuilder rawQuery = new StringBuilder("UPDATE venta_vendedor SET cambio=CASE WHEN cambio>=").append(cambio).append(" THEN cambio+100 ELSE ").append(cambio).append(" END , status=").append(status).append(", info=? WHERE id=?");

        // cambio and status are placed in the SQL text, while info and the id are bound as
        // parameters.
        SQLiteStatement statement = database.compileStatement(rawQuery.toString());
        statement.bindString(1, String.valueOf(infoCambio));
        statement.bindString(2, String.valueOf(referenciaGlobal));
        int result = statement.executeUpdateDelete();
        statement.close();
        if (result == 1) {
            // This mirrors the SQL CASE in memory, and only when exactly one venta_vendedor row
            // matched. A null update takes cambio, as the SQL CASE does for a NULL cambio.
            if (update != null && update >= cambio) {
                update += 100;
            } else {
                update = cambio;
            }
        }
        // Runs whether or not the update matched a row, so the client always gets the values
        // passed in.
        if (this.cliente != null) {
            this.cliente.setDireccion(datosCliente);
            this.cliente.setInfo(datosClienteExtra);
        }
    }

    /**
     * Guarda la venta si aun no tiene id (-1).
     */
    public final boolean saveNew(Context context) {
        // Short-circuit: when the id is already set, persistAll is never called and the result is
        // false.
        return id == AppConfig.NEW_OBJECT && new DbAccess(context).persistAll(
                new DispatchCallback(
                        13,
                        this,
                        context));
    }

    /**
     * Persiste el item mediante {@link VentaPersistenceRequest} (accion 0) si la venta tiene status 100 o 200.
     */
    public final boolean persistNewItem(Context context, TransaccionItem item, boolean isNube) {
        // Same status gate as persistItem, but VentaPersistenceRequest gets action 0 instead of 1.
        if (status == 100 || status == 200) {
            return new DbAccess(context).persistAll(
                    new VentaPersistenceRequest(
                            this,
                            item,
                            isNube,
                            context,
                            0));
        } else {
            return false;
        }
    }

    /**
     * Inserta en la BD la venta con su id, sus items, etiquetas y pagos.
     */
    public final boolean insertFullSale(ContentValues contentValues, SQLiteDatabase database) {
        // Unlike insertSale, this keeps the existing id and folio and uses insert, which returns
        // -1 on failure. Every failure returns false instead of calling throwSqlError.
        contentValues.clear();
        contentValues.put("id", id);
        contentValues.put("fecha", fecha);
        contentValues.put("status", status);
        contentValues.put("info", info);
        contentValues.put("tipo", tipo);
        if (database.insert("transaccion", null, contentValues) >= 1) {
            contentValues.clear();
            contentValues.put("id", id);
            contentValues.put("folio", folio);
            if (impuesto != null) {
                contentValues.put("impuesto", impuesto.getId());
            }
            contentValues.put("descuento", descuento);
            if (cliente != null) {
                contentValues.put("cliente", cliente.getId());
            }
            if (clienteTemp != null) {
                contentValues.put("cliente_temp", clienteTemp);
            }

            // When the venta insert fails and the client has a name, it is retried without the
            // cliente column, with the name in cliente_temp. Without a name it returns false.
            if (database.insert("venta", null, contentValues) < 1) {
                if (cliente == null || StringUtils.isEmpty(cliente.getNombre())) return false;
                contentValues.remove("cliente");
                contentValues.put("cliente_temp", cliente.getNombre());
                if (database.insert("venta", null, contentValues) < 1) return false;
            }

            CallbackHub callbackHub = CallbackHub.getInstance();
            double total = 0;
            // Items are inserted without touching stock or extra_item rows. Only their subtotal is
            // summed.
            for (TransaccionItem item : items) {
                contentValues.clear();
                contentValues.put("transaccion", id);
                contentValues.put("item", item.getItem());
                contentValues.put("costo", item.getCosto());
                contentValues.put("costo_promedio", item.getCostoPromedio());
                contentValues.put("precio", item.getPrecio());
                contentValues.put("cantidad", item.getCantidad());
                contentValues.put("descuento", item.getDescuento());
                contentValues.put("porcentaje", item.getPorcentaje());
                contentValues.put("prototipo", item.getPrototipo());
                if (database.insert("transaccion_item", null, contentValues) >= 1) {
                    total += callbackHub.roundTwoDecimals(
                            item.getCantidad() * item.getPrecio() *
                                    item.getFactorDescuento() * item.getFactorPorcentaje());
                } else {
                    return false;
                }
            }
            if (etiquetas != null) {
                for (Etiqueta etiqueta : etiquetas) {
                    contentValues.clear();
                    contentValues.put("etiqueta", etiqueta.getId());
                    if (etiqueta.getTipo() != null) {
                        contentValues.put("tipo", etiqueta.getTipo());
                    }
                    contentValues.put("transaccion", id);

                    if (database.insert("transaccion_etiqueta", null, contentValues) < 1) {
                        return false;
                    }
                }
            }
            FormaPago paymentMethod;
            // A paid sale stores one payment of the recomputed total, with the first payment's
            // method. Any stored amounts are ignored.
            if (status == 100) {
                contentValues.clear();
                total -= callbackHub.roundTwoDecimals(total * getDescuentoRate());
                if (impuesto != null) {
                    total += callbackHub.roundTwoDecimals(impuesto.getValorDecimal() * total);
                }
                paymentMethod = (pagos.size() > 0) ? pagos.get(0).getFormaPago() : null;

                contentValues.put("transaccion", id);
                contentValues.put("fecha", fecha);
                if (paymentMethod != null)
                    contentValues.put("forma_pago", paymentMethod.getId());
                contentValues.put("pago", total);
                if (database.insert("transaccion_pago", null, contentValues) < 1) {
                    return false;
                }
            } else if (pagos.size() > 0) {
                for (TransaccionPago pago : pagos) {
                    if (pago.getPago() > 0) {
                        contentValues.clear();
                        paymentMethod = pago.getFormaPago();
                        contentValues.put("transaccion", id);
                        contentValues.put("fecha", pago.getFecha());
                        if (paymentMethod != null)
                            contentValues.put("forma_pago", paymentMethod.getId());
                        contentValues.put("pago", pago.getPago());
                        if (database.insert("transaccion_pago", null, contentValues) < 1) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        // Reached only when every insert succeeded.
        return true;
    }

    /**
     * Prepara la venta para el envio.
     */
    public final boolean prepareAndSend(Context context) {
        long startTime = System.currentTimeMillis();
        // Joins the start time, "#" and the stored temporary seller setting into one string for
        // SaleCallback.
        String sellerTemp = startTime + "#" + SettingsStore.getSellerTemp(context);
        CallbackHub callbackHub = CallbackHub.getInstance();
        double total = computeTotal();
        // For a paid sale with at most one payment, that payment becomes subtotal minus discount
        // plus tax. Every payment then takes the sale's fecha.
        if (status == 100) {
            if (pagos.size() < 2) {
                double totalFinal = (total - callbackHub.roundTwoDecimals(total * getDescuentoRate()));
                if (impuesto != null) {
                    totalFinal += callbackHub.roundTwoDecimals(impuesto.getValorDecimal() * totalFinal);
                }
                if (pagos.isEmpty()) {
                    // A placeholder payment with the new-object id and amount 0.0 is created so
                    // there is a row to set.
                    pagos.add(new TransaccionPago(AppConfig.NEW_OBJECT, null, null, 0.0));
                }
                pagos.get(0).setPago(totalFinal);
            }
            for (TransaccionPago pago : pagos) {
                pago.setFecha(fecha);
            }
        } else {
            // Other statuses keep the first payment only when it is positive, giving it the sale
            // date and a time-based id. Otherwise all payments are cleared.
            if (!pagos.isEmpty() && pagos.get(0).getPago() > 0.0) {
                pagos.get(0).setFecha(fecha);
                pagos.get(0).setId(System.currentTimeMillis());
            } else {
                pagos.clear();
            }
        }

        // Items get consecutive ids starting 10 above the start time. A start of 1000 gives 1010,
        // 1011 and so on.
        long minimumTransactionId = startTime + 10;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setId(minimumTransactionId + i);
        }
        // An empty ContentValues is handed to SaleCallback for its own use.
        ContentValues contentValues = new ContentValues();

        // Serialized after the payment and item id changes, so the JSON carries them.
        String json = new Gson().toJson(this);

        return new DbAccess(context).persistAll(new SaleCallback(
                this, contentValues, sellerTemp, startTime, json));
    }

    /**
     * Block all actions to edit items.
     */
    public final void lockEditItems() {
        // Sets the flag to true. No method in this class sets it back.
        this.blockEditItems = true;
    }

    public final void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public final void setClienteTemp(String clienteTemp) {
        this.clienteTemp = clienteTemp;
    }

    public final void setCupon(String cupon) {
        this.cupon = cupon;
    }

    public final void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public final void setFolio(long folio) {
        this.folio = folio;
    }

    public final void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    /**
     * Raw list stored as given. Its elements must be TransaccionItem for later loops.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    public final void setRecibe(Double recibe) {
        this.recibe = recibe;
    }

    public final void setReferenciaGlobal(String referenciaGlobal) {
        this.referenciaGlobal = referenciaGlobal;
    }

    public final void setUpdate(Long update) {
        this.update = update;
    }
}
