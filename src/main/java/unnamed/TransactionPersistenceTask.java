/*
 * Writes a purchase to SQLite in one of two modes chosen by mode: 0 reverses a stored purchase,
 * and any other value inserts a new one. Reversal removes the purchase's tipo 3 events, tags,
 * payments and item rows. It takes item quantities back out of product stock, or out of warehouse
 * stock when a warehouse is set, undoes each item's share of the average cost, then sets the
 * status to 900. Insertion writes the transaccion and compra rows, then each item with its stock
 * and average-cost updates, then expiry events, tags, payments and payment events, and finally
 * stores the new ids on the Compra. Each failed write goes to RowMapperDispatcher.throwSqlError
 * followed by a return, so no later step runs.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Compra;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import java.util.Iterator;
import java.util.List;

public final class TransactionPersistenceTask implements ControllerDB.RequestPersistencia {
    /**
     * 0 selects the reversal branch of onPersistencia; every other value selects insertion.
     */
    public final int mode;
    public final Compra transaction;
    public final Context context;

    public TransactionPersistenceTask(Compra transaction, Context context, int mode) {
        this.mode = mode;
        this.transaction = transaction;
        this.context = context;
    }

    @Override
    public final void onPersistencia(final SQLiteDatabase db) {
        switch (mode) {
            case 0: {
                String transactionId = String.valueOf(transaction.id);
                // Stored events are removed by reference and tipo, then notifications are
                // cancelled for the in-memory payment events.
                db.delete("evento", SharedUtils.concat3Strings("referencia=", transactionId, " AND tipo=3"), null);
                List<Evento> eventosPagos = transaction.eventosPagos;
                if (eventosPagos != null) {
                    for (Evento evento : eventosPagos) {
                        evento.cancelNotification(context);
                    }
                }
                // Tags and payments of the purchase are removed before any stock changes.
                db.delete("transaccion_etiqueta", "transaccion=" + transactionId, null);
                // Every payment in transaction.pagos with a row id must have a stored row; a count
                // mismatch throws before any stock is touched.
                int delete = db.delete("transaccion_pago", "transaccion=" + transactionId, null);
                if (delete == PersistenceAction2.countStoredPagos(transaction.pagos)) {
                    Iterator it = transaction.items.iterator();
                    while (it.hasNext()) {
                        TransaccionItem transaccionItem = (TransaccionItem) it.next();
                        // costo is the item's full cost, quantity times unit cost, which the CASE
                        // below removes from the stored average.
                        double costo = transaccionItem.getCosto() * transaccionItem.getCantidad();
                        // With no warehouse, product stock drops by the item quantity. With a
                        // warehouse, product stock stays as it is and only almacen_producto is
                        // reduced below.
                        double stockDelta = transaction.almacen == null ? transaccionItem.getCantidad() : 0.0d;
                        double cantidad = transaccionItem.getCantidad();
                        double cantidadDivisor = transaccionItem.getCantidad();
                        long item = transaccionItem.getItem();
                        // SQLite evaluates every SET expression on the old row, so cantidad in the
                        // CASE is the stock before this update. For example, stock 5, average 10
                        // and an item of 2 at 12 (costo 24): 5-2 is not negative, so the average
                        // becomes (10*5-24)/(5-2)=26/3. An item quantity equal to the stock makes
                        // the divisor 0, SQLite yields NULL, and IFNULL keeps the old average; a
                        // negative result also keeps it.
                        StringBuilder builder = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-", stockDelta, ",costo_promedio = CASE WHEN cantidad-");
                        builder.append(cantidad);
                        SharedUtils.appendDouble(builder, "<0.0 THEN costo_promedio ELSE IFNULL( ( costo_promedio*cantidad - ", costo, ")/(cantidad-");
                        SQLiteStatement compileStatement = db.compileStatement(builder.append(cantidadDivisor).append("),costo_promedio ) END WHERE id=").append(item).toString());
                        int updated = compileStatement.executeUpdateDelete();
                        compileStatement.close();
                        // Exactly one product row must match the id.
                        if (updated != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        if (transaction.almacen != null) {
                            double cantidadAlmacen = transaccionItem.getCantidad();
                            double cantidadMinima = transaccionItem.getCantidad();
                            long almacenId = transaction.almacen.getId();
                            long producto = transaccionItem.getItem();
                            // The WHERE clause only matches when warehouse stock stays at or above
                            // 0, so stock 1 with an item quantity of 2 updates no row and takes
                            // the error path.
                            StringBuilder almacenBuilder = SharedUtils.concatDouble("UPDATE almacen_producto SET cantidad=cantidad-", cantidadAlmacen, " WHERE cantidad-");
                            almacenBuilder.append(cantidadMinima);
                            SharedUtils.appendLongWith(almacenBuilder, " >= 0 AND almacen=", almacenId, " AND producto=");
                            SQLiteStatement almacenStatement = SharedUtils.compileAppended(almacenBuilder, producto, db);
                            int almacenUpdated = almacenStatement.executeUpdateDelete();
                            almacenStatement.close();
                            if (almacenUpdated != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                        // Each item row is deleted by its own id, after its stock changes succeed.
                        if (db.delete("transaccion_item", SharedUtils.concatLong(transaccionItem.getId(), "id="), null) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    ContentValues contentValues = new ContentValues();
                    // The purchase row is kept; only its status and info change.
                    contentValues.put("status", 900);
                    contentValues.put("info", transaction.info);
                    // Zero updated rows means no transaccion row has this id.
                    if (db.update("transaccion", contentValues, "id=" + transactionId, null) < 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    return;
                }
                RowMapperDispatcher.throwSqlError();
                return;
            }

            default: {
                // One ContentValues is cleared and reused for the transaccion, compra, item, tag
                // and payment rows.
                final ContentValues contentValues2 = new ContentValues();
                contentValues2.put("fecha", transaction.fecha);
                contentValues2.put("status", transaction.status);
                contentValues2.put("info", transaction.info);
                contentValues2.put("tipo", transaction.tipo);
                // insertOrThrow raises on an SQL failure; a non-positive row id is handled by the
                // error path at the end.
                long lastInsertId = db.insertOrThrow("transaccion", null, contentValues2);
                if (lastInsertId > 0) {
                    contentValues2.clear();
                    // The compra row shares the transaccion row id; its own returned row id
                    // becomes the folio at the end.
                    contentValues2.put("id", lastInsertId);
                    Impuesto impuesto = transaction.impuesto;
                    if (impuesto != null) {
                        contentValues2.put("impuesto", impuesto.getId());
                    }
                    Proveedor proveedor = transaction.proveedor;
                    if (proveedor != null) {
                        contentValues2.put("proveedor", proveedor.getId());
                    }
                    final Almacen almacen = transaction.almacen;
                    if (almacen != null) {
                        contentValues2.put("almacen", almacen.getId());
                    }
                    final long insertOrThrow = db.insertOrThrow("compra", null, contentValues2);
                    if (insertOrThrow < 1L) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                    // Used only for tax rounding in the status 100 payment total.
                    final CallbackHub calculator = CallbackHub.getInstance();
                    double costoTotal = 0.0;
                    ContentValues almacenValues = null;
                    Iterator it = transaction.items.iterator();
                    while (it.hasNext()) {
                        TransaccionItem transaccionItem = (TransaccionItem) it.next();
                        // Values for the item row are collected first but inserted only after the
                        // stock updates, which do not touch contentValues2.
                        contentValues2.clear();
                        contentValues2.put("transaccion", lastInsertId);
                        contentValues2.put("item", transaccionItem.getItem());
                        contentValues2.put("costo", transaccionItem.getCosto());
                        contentValues2.put("costo_promedio", transaccionItem.getCostoPromedio());
                        // Items whose prototipo equals MATERIA_PRIMA_PROTOTIPO store their cost as
                        // the price.
                        contentValues2.put("precio", transaccionItem.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? transaccionItem.getCosto() : transaccionItem.getPrecio());
                        contentValues2.put("cantidad", transaccionItem.getCantidad());
                        contentValues2.put("prototipo", transaccionItem.getPrototipo());
                        // total is the item's cost contribution (for example, 3 units at 12 give
                        // 36) and is added to costoTotal once the item is stored.
                        final double total = transaccionItem.getCantidad() * transaccionItem.getCosto();
                        if (transaction.almacen == null) {
                            double cantidad = transaccionItem.getCantidad();
                            double costo = transaccionItem.getCosto();
                            double precio = transaccionItem.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? transaccionItem.getCosto() : transaccionItem.getPrecio();
                            double costoPromedio = transaccionItem.getCosto();
                            double cantidadDivisor = transaccionItem.getCantidad();
                            long item = transaccionItem.getItem();
                            // Adds the quantity, sets cost and price, and re-averages over the old
                            // stock. For example, stock 5 at average 10 plus 3 at 12 gives
                            // (5*10+36)/(5+3)=10.75. Negative old stock resets the average to the
                            // item cost.
                            StringBuilder builder = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+", cantidad, ",costo=");
                            builder.append(costo);
                            SharedUtils.appendDouble(builder, ",precio=", precio, ",costo_promedio= CASE WHEN cantidad<0.0 THEN ");
                            builder.append(costoPromedio);
                            SharedUtils.appendDouble(builder, " ELSE ( cantidad*costo_promedio + ", total, ")/(cantidad+");
                            SQLiteStatement productoStatement = db.compileStatement(builder.append(cantidadDivisor).append(") END WHERE id=").append(item).toString());
                            int productoUpdated = productoStatement.executeUpdateDelete();
                            productoStatement.close();
                            if (productoUpdated != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        } else {
                            double costo = transaccionItem.getCosto();
                            double precio = transaccionItem.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? transaccionItem.getCosto() : transaccionItem.getPrecio();
                            double costoPromedio = transaccionItem.getCosto();
                            double cantidad = transaccionItem.getCantidad();
                            long item = transaccionItem.getItem();
                            // With a warehouse, product stock is not changed. Cost, price and the
                            // average are still updated using the product's current cantidad, and
                            // the quantity goes to almacen_producto instead.
                            StringBuilder builder = SharedUtils.concatDouble("UPDATE producto SET costo=", costo, ",precio=");
                            builder.append(precio);
                            SharedUtils.appendDouble(builder, ",costo_promedio= CASE WHEN cantidad<0.0 THEN ", costoPromedio, " ELSE ( cantidad*costo_promedio + ");
                            builder.append(total);
                            SharedUtils.appendDouble(builder, ")/(cantidad+", cantidad, ") END WHERE id=");
                            SQLiteStatement productoStatement = SharedUtils.compileAppended(builder, item, db);
                            int productoUpdated = productoStatement.executeUpdateDelete();
                            productoStatement.close();
                            if (productoUpdated != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                            int almacenUpdated;
                            // Any exception while compiling or running the warehouse update counts
                            // as zero updated rows, which sends the item to the insert path below.
                            try {
                                double cantidadAlmacen = transaccionItem.getCantidad();
                                long almacenId = transaction.almacen.getId();
                                long producto = transaccionItem.getItem();
                                SQLiteStatement almacenStatement = db.compileStatement("UPDATE " + "almacen_producto" + " SET " + "cantidad" + "=" + "cantidad" + "+" + cantidadAlmacen + " WHERE " + "almacen" + "=" + almacenId + " AND " + "producto" + "=" + producto);
                                almacenUpdated = almacenStatement.executeUpdateDelete();
                                almacenStatement.close();
                            } catch (Exception e) {
                                almacenUpdated = 0;
                            }
                            if (almacenUpdated == 0) {
                                // No stock row for this warehouse yet, so create it
                                if (almacenValues == null) {
                                    almacenValues = new ContentValues();
                                } else {
                                    almacenValues.clear();
                                }
                                almacenValues.put("almacen", transaction.almacen.getId());
                                almacenValues.put("producto", transaccionItem.getItem());
                                almacenValues.put("cantidad", transaccionItem.getCantidad());
                                // The new row starts with this item's quantity as its stock.
                                if (db.insertOrThrow("almacen_producto", null, almacenValues) < 1) {
                                    RowMapperDispatcher.throwSqlError();
                                    return;
                                }
                            }
                        }
                        long itemId = db.insertOrThrow("transaccion_item", null, contentValues2);
                        if (itemId < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        long productoId = transaccionItem.getItem();
                        // Runs after the product update, so the subquery reads the new average.
                        // cantidad inside the subquery resolves to the producto row, so the item
                        // row stores the average times product stock.
                        SQLiteStatement costoStatement = SharedUtils.compileAppended(new StringBuilder("UPDATE transaccion_item SET costo_promedio=(SELECT costo_promedio*cantidad FROM producto WHERE id=").append(productoId).append(") WHERE id="), itemId, db);
                        int costoUpdated = costoStatement.executeUpdateDelete();
                        costoStatement.close();
                        if (costoUpdated < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        costoTotal += total;
                        if (transaccionItem.getCaducidad() != null) {
                            for (Evento evento : transaccionItem.getCaducidad()) {
                                // An exception from an expiry event is printed and skipped rather
                                // than aborting the purchase.
                                try {
                                    evento.saveAndNotify(context, db);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Each tag becomes a transaccion_etiqueta row linked to the new id.
                    if (transaction.etiquetas != null) {
                        for (Etiqueta etiqueta : transaction.etiquetas) {
                            contentValues2.clear();
                            contentValues2.put("etiqueta", etiqueta.getId());
                            contentValues2.put("transaccion", lastInsertId);
                            // tipo is written only when the tag has one; otherwise it is left out
                            // of the row.
                            if (etiqueta.getTipo() != null) {
                                contentValues2.put("tipo", etiqueta.getTipo());
                            }
                            if (db.insertOrThrow("transaccion_etiqueta", null, contentValues2) < 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                    }
                    // Status 100 writes every payment, after making sure there is one and, when
                    // there is only one, setting it to the full amount.
                    if (transaction.status == 100) {
                        contentValues2.clear();
                        if (transaction.pagos.isEmpty()) {
                            // Adds a zero-amount placeholder with id -1 and no payment method to
                            // the Compra's own list, so the caller sees it afterwards.
                            transaction.pagos.add(new TransaccionPago(-1L, transaction.fecha, null, 0.0d));
                        }
                        if (transaction.pagos.size() < 2) {
                            final Impuesto impuesto2 = transaction.impuesto;
                            // The total is costoTotal plus its tax rounded by roundTwoDecimals;
                            // for example, costoTotal 86 at a rate of 0.16 gives 86 plus a rounded
                            // 13.76. With no tax it is costoTotal.
                            double totalPago = impuesto2 != null ? calculator.roundTwoDecimals(impuesto2.getValorDecimal() * costoTotal) + costoTotal : costoTotal;
                            transaction.pagos.get(0).setPago(totalPago);
                        }
                        for (TransaccionPago transaccionPago : transaction.pagos) {
                            // Non-positive amounts are skipped only when there are several
                            // payments, so a lone zero payment is still stored.
                            if (transaccionPago.getPago() <= 0.0d && transaction.pagos.size() > 1) {
                                continue;
                            }
                            contentValues2.clear();
                            contentValues2.put("transaccion", lastInsertId);
                            contentValues2.put("fecha", transaction.fecha);
                            if (transaccionPago.getFormaPago() != null) {
                                contentValues2.put("forma_pago", transaccionPago.getFormaPago().getId());
                            }
                            contentValues2.put("pago", transaccionPago.getPago());
                            if (db.insertOrThrow("transaccion_pago", null, contentValues2) < 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                    } else if (!transaction.pagos.isEmpty() && transaction.pagos.get(0).getPago() > 0.0) {
                        // Other statuses store at most the first payment, and only when its amount
                        // is positive.
                        contentValues2.clear();
                        FormaPago formaPago = transaction.pagos.isEmpty() ? null : transaction.pagos.get(0).getFormaPago();
                        contentValues2.put("transaccion", lastInsertId);
                        contentValues2.put("fecha", transaction.fecha);
                        if (formaPago != null) {
                            contentValues2.put("forma_pago", formaPago.getId());
                        }
                        contentValues2.put("pago", transaction.pagos.get(0).getPago());
                        if (db.insertOrThrow("transaccion_pago", null, contentValues2) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    if (transaction.status == 200 && transaction.eventosPagos != null) {
                        Evento.insertAll(context, db, lastInsertId, transaction.eventosPagos);
                    }
                    // The Compra's id and folio are set only after every write has succeeded, so a
                    // failure leaves them unchanged.
                    transaction.id = lastInsertId;
                    transaction.folio = insertOrThrow;
                    return;
                }
                // Reached when the transaccion insert returned a non-positive row id.
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }
    }
}
