/*
 * Models a rental transaction and keeps its SQLite rows in step with it: the shared transaccion
 * row, a renta row keyed by the same id, transaccion_item rows, a first payment and events. Every
 * write runs inside a ControllerDB.persistenciaMultiple callback and throws SQLException at the
 * first unexpected row count, and in-memory fields change only after the statements before them
 * have passed. Product stock is taken out when an item is saved and put back, with its average
 * cost recomputed, when an item is edited, deleted with actualizar set, or the rental is
 * finalized. Status 200 is the state that allows discount, tax and finalizar; finalizar moves it
 * to 300 and delete marks 900.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ItemRecord;

/**
 * A Renta's id is the transaccion row id, while folio is the renta row id, so the two numbers need
 * not match.
 */
public class Renta extends Transaccion {
    /**
     * TAG doubles as the renta table name in every insert and update below.
     */
    public static final String TAG = "renta";
    private Cliente cliente;
    /**
     * Free-text client written to cliente_temp; it is stored alongside cliente, not instead of it,
     * and either may be null.
     */
    private String clienteTemp;
    private Impuesto impuesto;
    private long folio;
    /**
     * Discount as a percentage; getDescuentoDecimal turns 10 into 0.10.
     */
    private double descuento;
    /**
     * Live list: saveItem and deleteItem add, replace and remove entries only after their database
     * writes succeed.
     */
    private List<TransaccionItem> items;

    public Renta(long id, String fecha, int status, String info, List<TransaccionPago> pagos, long folio, Impuesto impuesto, double descuento, Cliente cliente, List<TransaccionItem> items) {
        // tipo is fixed at 90 for every rental and is written to the transaccion row by save.
        super(id, fecha, status, info, 90, pagos);
        this.folio = folio;
        this.impuesto = impuesto;
        this.descuento = descuento;
        this.cliente = cliente;
        this.items = items;
    }

    @Override
    public boolean save(final Context context) {
        // Only an unsaved object (id equal to AppConfig.NEW_OBJECT) is written; otherwise the call
        // returns false without touching the database.
        return id == AppConfig.NEW_OBJECT && new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();

                values.put("fecha", fecha);
                values.put("status", status);
                values.put("info", info);
                values.put("tipo", tipo);

                // The parent transaccion row goes first because its generated id keys the renta
                // row, every item row and the payment.
                long idInsertTransaccion = db.insertOrThrow("transaccion", null, values);
                // insertOrThrow already throws on failure; this guard also rejects a non-positive
                // row id.
                if (idInsertTransaccion < 1) throw new SQLException();
                values.clear();
                // The renta row reuses the transaction id as its own id column.
                values.put("id", idInsertTransaccion);
                if (impuesto != null) values.put("impuesto", impuesto.getId());
                values.put("descuento", descuento);
                if (cliente != null) values.put("cliente", cliente.getId());
                if (clienteTemp != null) values.put("cliente_temp", clienteTemp);
                // idInsertRenta is the renta row id, kept as the folio at the end.
                long idInsertRenta = db.insertOrThrow(Renta.TAG, null, values);
                if (idInsertRenta < 1) throw new SQLException();

                SimpleNumeroFormato simpleNumeroFormato = SimpleNumeroFormato.getInstance();


                // Each item is inserted against the transaction id and, for stocked products,
                // deducted from inventory in the same batch.
                for (TransaccionItem item : items) {
                    values.clear();
                    values.put("transaccion", idInsertTransaccion);
                    values.put("item", item.getItem());
                    values.put("costo", item.getCosto());
                    values.put("costo_promedio", item.getCostoPromedio());
                    values.put("precio", item.getPrecio());
                    values.put("cantidad", item.getCantidad());
                    values.put("descuento", item.getDescuento());
                    values.put("porcentaje", item.getPorcentaje());
                    values.put("prototipo", item.getPrototipo());
                    if (db.insertOrThrow("transaccion_item", null, values) < 1) throw new SQLException();


                    // prototipo 10: producto con inventario
                    if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        // Deducts the rented quantity from producto; exactly one row must change,
                        // so an unknown product id aborts the whole save. Example: stock 10 and
                        // cantidad 3 leave 7.
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s", "producto", "cantidad", "cantidad", item.getCantidad(),
                                "id", item.getItem())) != 1) {
                            throw new SQLException();
                        }
                    }
                    double subTotalItem = item.getCantidad() * item.getPrecio() * item.getFactorDescuento();
                    simpleNumeroFormato.getDoubleFormat(item.getFactorPorcentaje() * subTotalItem);
                }

                // Only the first payment is persisted, and only when positive; a zero initial
                // payment writes no transaccion_pago row.
                if (pagos.size() > 0 && pagos.get(0).getPago() > 0) {
                    values.clear();
                    // The payment takes the rental's date, replacing whatever date it carried.
                    pagos.get(0).setFecha(fecha);
                    FormaPago formaPago = pagos.size() > 0 ? pagos.get(0).getFormaPago() : null;
                    values.put("transaccion", idInsertTransaccion);
                    values.put("fecha", pagos.get(0).getFecha());
                    if (formaPago != null)
                        values.put("forma_pago", formaPago.getId());
                    values.put("pago", pagos.get(0).getPago());

                    long idInsertPago = db.insertOrThrow("transaccion_pago", null, values);
                    if (idInsertPago < 1) throw new SQLException();
                }

                //agregar eventos
                if (status == 200 && eventosPagos != null) {
                    Evento.insertAll(context, db, idInsertTransaccion, eventosPagos);
                }

                // Assigned last, so a throw in any earlier step leaves id at NEW_OBJECT and save
                // still treats the object as unsaved.
                folio = idInsertRenta;
                id = idInsertTransaccion;
            }
        });
    }


    public Impuesto getImpuesto() {
        return impuesto;
    }

    public double getDescuento() {
        return descuento;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public String getClienteTemp() {
        return clienteTemp;
    }

    public long getFolio() {
        return folio;
    }

    public List<TransaccionItem> getItems() {
        return items;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public void setClienteTemp(String clienteTemp) {
        this.clienteTemp = clienteTemp;
    }

    public void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    /**
     * Sums cantidad × precio × factorDescuento × factorPorcentaje per item, rounding each item
     * with getDoubleFormat before adding. Example: 2 × 10 × 0.9 × 1.16 = 20.88. The rental-level
     * discount and tax are not included; getResumen applies them.
     */
    public double getSubTotal() {
        double val = 0d;
        SimpleNumeroFormato simpleNumeroFormato = SimpleNumeroFormato.getInstance();
        for (TransaccionItem item : items) {
            val += simpleNumeroFormato.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getFactorDescuento() * item.getFactorPorcentaje());
        }
        return val;
    }

    public double getDescuentoDecimal() {
        return this.descuento / 100d;
    }

    /**
     * Builds a plain-text receipt; AppConfig settings decide whether folio, status and
     * clave/unidad appear, and ocultarItems drops the item list but keeps the totals.
     */
    public String getResumen(Context context, boolean ocultarItems) {
        StringBuilder resumen = new StringBuilder();

        // general
        if (AppConfig.getShowFolio(context)) {
            resumen.append(String.format("%s: %s", context.getString(R.string.folio), FolioFormato.getInstance().formatoShow(folio)));
            resumen.append("\n");
        }
        resumen.append(String.format("%s: %s", context.getString(R.string.fecha), FechaFormato.getInstance().formatSimpleShow(fecha)));
        resumen.append("\n");
        if (AppConfig.getShowStatus(context)) {
            String statusStr = "";
            // Status 200 prints the rental label, 100 and 300 both print as paid, 900 as deleted;
            // any other code leaves the label blank.
            switch (status) {
                case 200: {
                    statusStr = context.getString(R.string.renta);
                    break;
                }
                case 300: {
                    statusStr = context.getString(R.string.pagado);
                    break;
                }
                case 100: {
                    statusStr = context.getString(R.string.pagado);
                    break;
                }
                case 900: {
                    statusStr = context.getString(R.string.eliminado);
                    break;
                }
            }
            resumen.append(String.format("%s: %s", context.getString(R.string.status), statusStr));
            resumen.append("\n");
        }

        boolean mostrarClave = AppConfig.getShowClaveUnidad(context);
        NumeroFormato numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        String moneda = AppConfig.getMoneda(context);
        if (!ValidarInput.isEmpty(info)) {
            resumen.append(info);
            resumen.append("\n");
        }

        // items de la renta
        if (!ocultarItems) {
            resumen.append("\n");
            resumen.append("****************");
            resumen.append("\n");
            for (TransaccionItem item : items) {
                // The shown unit price already carries the item's percentage and discount factors,
                // so the line total is that price times cantidad.
                double precio = item.getPrecio() * item.getFactorPorcentaje() * item.getFactorDescuento();
                resumen.append(item.getNombre());
                resumen.append(mostrarClave ? String.format("(%s) (%s)", ValidarInput.isEmpty(item.getClave()) ? context.getString(R.string.sin_clave) : item.getClave(),
                        ValidarInput.isEmpty(item.getUnidad()) ? context.getString(R.string.sin_unidad) : item.getUnidad()) : "");
                resumen.append(String.format("  #%s  %s%s -> %s", numeroFormato.formatoShow(item.getCantidad()), moneda, numeroFormato.formatoShow(precio), numeroFormato.formatoShow(precio * item.getCantidad())));
                resumen.append("\n");
            }
            resumen.append("****************");
            resumen.append("\n\n");
        }

        // total de la renta
        double total = getSubTotal();
        resumen.append("\n");
        resumen.append(String.format("%s: %s%s", context.getString(R.string.subtotal), moneda, numeroFormato.formatoShow(total)));
        resumen.append("\n");
        if (getDescuento() != 0) {
            double saldo = numeroFormato.getDoubleFormat(getDescuentoDecimal() * total);
            resumen.append(String.format("%s: -%s%s", context.getString(R.string.descuento), moneda, numeroFormato.formatoShow(saldo)));
            resumen.append("\n");
            total = total - saldo;
        }
        if (getImpuesto() != null) {
            double unidades = numeroFormato.getDoubleFormat(getImpuesto().getValorDecimal() * total);
            resumen.append(String.format("%s: +%s%s", context.getString(R.string.impuesto), moneda, numeroFormato.formatoShow(unidades)));
            resumen.append("\n");
            total = total + unidades;
        }
        resumen.append("\n\n");
        resumen.append(String.format("%s: %s%s", context.getString(R.string.total), moneda, numeroFormato.formatoShow(total)));
        resumen.append("\n");
        // Payments and the remaining debt appear only for status 200 and 300; debt is the final
        // total minus getPagosTotal.
        if (status == 200 || status == 300) {
            resumen.append(String.format("%s: -%s%s", context.getString(R.string.pagos), moneda, numeroFormato.formatoShow(getPagosTotal())));
            resumen.append("\n");
            resumen.append(String.format("%s: %s%s", context.getString(R.string.deuda), moneda, numeroFormato.formatoShow(total - getPagosTotal())));
            resumen.append("\n");
        }
        return resumen.toString();
    }

    /**
     * Replaces the rental-level discount percentage, storing null as 0. Only a rental with status
     * 200 whose renta row exists can change; otherwise the batch throws.
     */
    public boolean descuentoUpdate(Context context, final Double descuentoNuevo, final double total) {
        return new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                if (descuentoNuevo == null) {
                    values.put("descuento", 0d);
                } else {
                    values.put("descuento", descuentoNuevo);
                }
                String whereUpdate = String.format("%s=%s", "id", id);
                if (status != 200) throw new SQLException();
                if (db.update(Renta.TAG, values, whereUpdate, null) <= 0) throw new SQLException();
                // The field changes only after the row update succeeded.
                descuento = descuentoNuevo != null ? descuentoNuevo : 0d;
            }
        });
    }

    /**
     * Sets the tax on the renta row, or clears it to NULL when impuestoNuevo is null; as with
     * descuentoUpdate, status must be 200 and the field changes only after the update succeeds.
     */
    public boolean impuestoUpdate(Context context, final Impuesto impuestoNuevo, final double total) {
        return new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                if (impuestoNuevo == null) {
                    values.putNull("impuesto");
                } else {
                    values.put("impuesto", impuestoNuevo.getId());
                }
                String whereUpdate = String.format("%s=%s", "id", id);
                if (status != 200) throw new SQLException();
                if (db.update(Renta.TAG, values, whereUpdate, null) <= 0) throw new SQLException();
                impuesto = impuestoNuevo;
            }
        });
    }

    /**
     * Writes both client columns at once, storing NULL for a null Cliente or an empty temporary
     * name. Unlike the discount and tax updates, this applies at any status.
     */
    public boolean updateCliente(Context context, Cliente clienteTrue, String clienteTemporal) {
        return new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                if (clienteTrue == null) {
                    values.putNull("cliente");
                } else {
                    values.put("cliente", clienteTrue.getId());
                }
                if (ValidarInput.isEmpty(clienteTemporal)) {
                    values.putNull("cliente_temp");
                } else {
                    values.put("cliente_temp", clienteTemporal);
                }
                String whereUpdate = String.format("%s=%s", "id", id);
                if (db.update(Renta.TAG, values, whereUpdate, null) <= 0) throw new SQLException();
                cliente = clienteTrue;
                clienteTemp = clienteTemporal;
            }
        });
    }

    /**
     * Inserts a new item (id equal to AppConfig.NEW_OBJECT) or rewrites an existing one, keeping
     * producto stock in step and touching items only after the database steps succeed.
     */
    public boolean saveItem(Context context, final TransaccionItem item) {
        return new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                values.put("transaccion", id);
                values.put("item", item.getItem());
                values.put("costo", item.getCosto());
                values.put("costo_promedio", item.getCostoPromedio());
                values.put("precio", item.getPrecio());
                values.put("cantidad", item.getCantidad());
                values.put("descuento", item.getDescuento());
                values.put("porcentaje", item.getPorcentaje());
                values.put("prototipo", item.getPrototipo());
                if (item.getId() == AppConfig.NEW_OBJECT) {
                    long idInsertItem = db.insertOrThrow("transaccion_item", null, values);
                    if (idInsertItem < 1) throw new SQLException();
                    if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s", "producto", "cantidad", "cantidad", item.getCantidad(),
                                "id", item.getItem())) != 1)
                            throw new SQLException();
                    }
                    // The generated row id is stored on the item so later edits and deletes can
                    // target that row.
                    item.setId(idInsertItem);
                    items.add(item);
                } else {
                    // Existing items are located with indexOf, so the argument must be equal to a
                    // list entry under TransaccionItem.equals; no match aborts the edit.
                    int indexItem = items.indexOf(item);
                    if (indexItem < 0) throw new SQLException();
                    TransaccionItem temp = items.get(indexItem);
                    if (temp.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        // devuelve la cantidad anterior al inventario y recalcula el costo promedio
                        double subTotalTemp = temp.getCantidad() * temp.getCostoPromedio();
                        // Returns the old quantity and blends its cost into costo_promedio. SQLite
                        // evaluates every SET expression against the row's old values, so cantidad
                        // in the CASE is the stock before the return. Example: stock 10 at 5.0
                        // receiving 2 at 8.0 gives (5×10 + 16)/(10+2) = 5.5 and stock 12; with
                        // negative stock, costo_promedio simply becomes 8.0.
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s", "producto",
                                "cantidad", "cantidad", temp.getCantidad(),
                                "costo_promedio", "cantidad", temp.getCostoPromedio(), "costo_promedio", "cantidad", subTotalTemp, "cantidad", temp.getCantidad(),
                                "id", temp.getItem())) != 1)
                            throw new SQLException();
                        // Then deducts the new quantity from the edited item's product, so stock
                        // moves by the difference. Example: old 3 and new 5 leave stock 2 lower
                        // than before the edit.
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s", "producto", "cantidad", "cantidad", item.getCantidad(),
                                "id", item.getItem())) != 1)
                            throw new SQLException();
                    }
                    // The item row itself must match exactly one id before the list entry is
                    // replaced.
                    int countUpdateItem = db.update("transaccion_item", values, String.format("%s=%s", "id", item.getId()), null);
                    if (countUpdateItem != 1) throw new SQLException();
                    items.set(indexItem, item);
                }
            }
        });
    }


    /**
     * Lists distinct names of payment methods with a positive amount, joined by ", ", or returns
     * null when there are none. The HashMap provides uniqueness, so name order is not fixed.
     */
    public String getFormasPago() {
        Map<String, String> formas = new HashMap<>();
        for (TransaccionPago pago : pagos) {
            if (pago.getFormaPago() != null) {
                if (!(pago.getPago() <= 0))
                    formas.put(pago.getFormaPago().getNombre(), "");
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry par : formas.entrySet()) {
            stringBuilder.append(", ");
            stringBuilder.append(par.getKey());
        }
        // Every name was prefixed with ", ", so dropping the first occurrence removes the leading
        // separator: names A and B give "A, B".
        if (formas.size() > 0) return stringBuilder.toString().replaceFirst(", ", "");
        else return null;
    }

    /**
     * Allowed only for status 100 or 200. For stocked products, actualizar returns the quantity to
     * producto with the average-cost blend; otherwise the quantity is logged as a merma row dated
     * with the rental and stock is left as it is.
     */
    public boolean deleteItem(Context context, final TransaccionItem item, final boolean actualizar) {
        return (status == 100 || status == 200) && new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                    if (actualizar) {
                        double subTotalTemp = item.getCantidad() * item.getCostoPromedio();
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s", "producto",
                                "cantidad", "cantidad", item.getCantidad(),
                                "costo_promedio", "cantidad", item.getCostoPromedio(), "costo_promedio", "cantidad", subTotalTemp, "cantidad", item.getCantidad(),
                                "id", item.getItem())) != 1)
                            throw new SQLException();
                    } else {
                        values.clear();
                        values.put("producto", item.getItem());
                        values.put("fecha", fecha);
                        values.put("cantidad", item.getCantidad());
                        values.put("costo", item.getCosto());
                        values.put("costo_promedio", item.getCostoPromedio());
                        values.put("info", String.format("%s %s", context.getString(R.string.eliminar), context.getString(R.string.renta)));
                        long mermaId = db.insertOrThrow("merma", null, values);
                        if (mermaId < 1) throw new SQLException();
                    }
                }
                // The row must be deleted exactly once before the item leaves the in-memory list.
                int countDeleteItem = db.delete("transaccion_item", String.format("%s=%s", "id", item.getId()), null);
                if (countDeleteItem != 1) throw new SQLException();
                items.remove(item);
            }
        });
    }


    /**
     * Requires a saved rental. Removes its events, payments and items, then keeps the transaccion
     * row marked with status 900 rather than deleting it.
     */
    public boolean delete(Context context, final boolean actualizar) {
        return id != AppConfig.NEW_OBJECT && new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                String strId = String.valueOf(id);
                // Event rows of tipo 3 that reference this transaction are removed, and their
                // scheduled notifications cancelled.
                db.delete("evento", String.format("%s=%s AND %s=%s", "referencia", strId, "tipo", 3), null);
                //delete eventos
                if (eventosPagos != null) {
                    for (Evento ev : eventosPagos) ev.cancelNotification(context);
                }

                int countDeletePago = db.delete("transaccion_pago", String.format("%s=%s", "transaccion", strId), null);
                // The number of deleted payment rows must match the in-memory pagos list; any
                // difference aborts the deletion.
                if (countDeletePago != pagos.size()) throw new SQLException();

                ContentValues values = new ContentValues();

                for (TransaccionItem item : items) {
                    // A rental with status 300 already had its stock returned by finalizar, so its
                    // products are skipped here to avoid returning them twice.
                    if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO && status != 300) {
                        if (actualizar) {
                            double subTotalTemp = item.getCantidad() * item.getCostoPromedio();
                            if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s", "producto",
                                    "cantidad", "cantidad", item.getCantidad(),
                                    "costo_promedio", "cantidad", item.getCostoPromedio(), "costo_promedio", "cantidad", subTotalTemp, "cantidad", item.getCantidad(),
                                    "id", item.getItem())) != 1)
                                throw new SQLException();
                        } else {
                            values.clear();
                            values.put("producto", item.getItem());
                            values.put("fecha", fecha);
                            values.put("cantidad", item.getCantidad());
                            values.put("costo", item.getCosto());
                            values.put("costo_promedio", item.getCostoPromedio());
                            values.put("info", String.format("%s %s", context.getString(R.string.eliminar), context.getString(R.string.venta)));
                            long mermaId = db.insertOrThrow("merma", null, values);
                            if (mermaId < 1) throw new SQLException();
                        }
                    }
                    int countDeleteItem = db.delete("transaccion_item", String.format("%s=%s", "id", item.getId()), null);
                    if (countDeleteItem != 1) throw new SQLException();
                }

                // The transaccion row survives with status 900 and the current info, which
                // getResumen labels as deleted.
                ContentValues values1 = new ContentValues();
                values1.put("status", 900);
                values1.put("info", info);
                if (db.update("transaccion", values1, String.format("%s=%s", "id", strId), null) < 1)
                    throw new SQLException();
            }
        });
    }

    /**
     * Only a rental with status 200 can be finalized: it becomes 300, every stocked product is
     * returned to producto with the average-cost blend, and its tipo 3 events and notifications
     * are removed.
     */
    public boolean finalizar(Context context) {
        return status == 200 && new ControllerDB(context).persistenciaMultiple(new ControllerDB.AccionDB() {
            @Override
            public void lanzarDB(SQLiteDatabase db) throws SQLException {
                ContentValues values = new ContentValues();
                values.put("status", 300);
                if (db.update("transaccion", values, String.format("%s=%s", "id", id), null) < 1)
                    throw new SQLException();

                values.clear();
                for (TransaccionItem item : items) {
                    if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        double subTotalTemp = item.getCantidad() * item.getCostoPromedio();
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s", "producto",
                                "cantidad", "cantidad", item.getCantidad(),
                                "costo_promedio", "cantidad", item.getCostoPromedio(), "costo_promedio", "cantidad", subTotalTemp, "cantidad", item.getCantidad(),
                                "id", item.getItem())) != 1)
                            throw new SQLException();
                    }
                }

                //delete de eventos
                db.delete("evento", String.format("%s=%s AND %s=%s", "tipo", 3, "referencia", id), null);
                if (eventosPagos != null) {
                    for (Evento ev : eventosPagos) ev.cancelNotification(context);
                }
                // The field changes last, once every statement in the batch has passed.
                status = 300;
            }
        });
    }
}
