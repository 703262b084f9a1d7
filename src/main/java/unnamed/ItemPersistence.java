/*
 * Applies one change to a purchase's line item inside a single SQLite callback, keeping several
 * tables and the in-memory CompraModel in step. With mode 0 it inserts a new item (id -1) or
 * replaces an existing one, and any other mode deletes the item. Each path adjusts the product's
 * stock and running average cost, the per-warehouse stock when the purchase has an almacen, and
 * the transaccion_item row. When the purchase status is 100, it also adjusts the amount of the
 * first payment. Every failed check calls PersistenceErrors.throwSqlException and returns, and the
 * in-memory list and payment change only after all writes of that path have succeeded.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import java.util.List;

public final class ItemPersistence implements ControllerDB.RequestPersistencia {
    public final CompraModel model;
    public final TransaccionItem item;
    /**
     * Mode 0 selects insert or update; every other value selects delete.
     */
    public final int mode;

    public ItemPersistence(CompraModel model, TransaccionItem item, int mode) {
        this.mode = mode;
        this.model = model;
        this.item = item;
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        CompraModel compraModel = model;
        switch (mode) {
            case 0: {
                List<TransaccionItem> listItems = compraModel.items;
                TransaccionItem transaccionItem = item;

                CallbackHub res = CallbackHub.getInstance();

                long rows;
                // costo_entrada stays 0 until a path sets it to the incoming item's quantity times
                // its cost, and the payment recalculation reuses it.
                double costo_entrada = 0;

                ContentValues cv = new ContentValues();
                ContentValues cvAlmacenProducto = new ContentValues();

                // cv collects every column of the item row. The insert path writes it whole and
                // the update path reuses it for the row update, so it is filled before either
                // branch.
                cv.put("transaccion", compraModel.id);
                cv.put("item", transaccionItem.getItem());
                cv.put("costo", transaccionItem.getCosto());
                cv.put("costo_promedio", transaccionItem.getCostoPromedio());
                // Items with prototipo 15 store their cost as their price, here and in the product
                // update below.
                cv.put("precio", transaccionItem.getPrototipo() == 15 ? transaccionItem.getCosto() : transaccionItem.getPrecio());
                cv.put("cantidad", transaccionItem.getCantidad());
                cv.put("prototipo", transaccionItem.getPrototipo());

                if (transaccionItem.getId() == -1) { // valor default
                    costo_entrada = transaccionItem.getCantidad() * transaccionItem.getCosto();

                    // SQLite evaluates every SET expression against the row's old values, so
                    // cantidad inside the CASE is the stock before this purchase. Example: stock
                    // 10 at average 4, buying 5 at cost 6, gives costo_entrada 30 and a new
                    // average of (10*4 + 30)/(10 + 5) = 4.67. With an almacen, the stock column
                    // gains 0 because the quantity goes to almacen_producto instead, yet the
                    // average still divides by cantidad plus the quantity. A negative stock resets
                    // the average to the new cost. Any result other than exactly one updated
                    // product row is an error.
                    int res_exe = compraModel.executeUpdate(db, "UPDATE producto SET cantidad=cantidad+" + ((compraModel.almacen == null) ? transaccionItem.getCantidad() : 0d) + ", costo=" + transaccionItem.getCosto() + ", precio=" + (transaccionItem.getPrototipo() == 15 ? transaccionItem.getCosto() : transaccionItem.getPrecio()) + ",costo_promedio= CASE WHEN cantidad<0.0 THEN " + transaccionItem.getCosto() + " ELSE ( cantidad*costo_promedio + " + (costo_entrada) + ")/(cantidad+" + (transaccionItem.getCantidad()) + ") END WHERE id=" + (transaccionItem.getItem()));
                    if (res_exe != 1) {
                        PersistenceErrors.throwSqlException();
                        return;
                    }

                    if (compraModel.almacen != null) {

                        int updateAlmacenProducto = 0;

                        try {
                            // The warehouse row is incremented first. An exception or zero updated
                            // rows both mean that no row exists yet, and the row is then inserted
                            // with the purchased quantity.
                            SQLiteStatement statementAlmacenProducto = db.compileStatement("UPDATE almacen_producto SET cantidad=cantidad+" + transaccionItem.getCantidad() + " WHERE almacen=" + compraModel.almacen.getId() + " AND producto=" + (transaccionItem.getItem()));
                            updateAlmacenProducto = statementAlmacenProducto.executeUpdateDelete();
                            statementAlmacenProducto.close();
                        } catch (Exception e) {
                            updateAlmacenProducto = 0;
                        }

                        if (updateAlmacenProducto == 0) {
                            cvAlmacenProducto.put("almacen", compraModel.almacen.getId());
                            cvAlmacenProducto.put("producto", transaccionItem.getItem());
                            cvAlmacenProducto.put("cantidad", transaccionItem.getCantidad());
                            // insertOrThrow returns the new row id, so a value below 1 is treated
                            // as a failed insert.
                            rows = db.insertOrThrow("almacen_producto", null, cvAlmacenProducto);
                            if (rows < 1) {
                                PersistenceErrors.throwSqlException();
                                return;
                            }
                        }
                    }

                    // The returned row id becomes the item's id; the next statement uses it, and
                    // it is stored on the item at the end.
                    rows = db.insertOrThrow("transaccion_item", null, cv);

                    if (rows < 1) {
                        PersistenceErrors.throwSqlException();
                        return;
                    }

                    // Inside the subquery, cantidad and costo_promedio refer to producto, so the
                    // item stores the product's average cost times its stock after this purchase;
                    // for 15 units at 4.67 that is 70.
                    SQLiteStatement stts = db.compileStatement("UPDATE transaccion_item SET costo_promedio=(SELECT costo_promedio*cantidad FROM producto WHERE id=" + (transaccionItem.getItem()) + ") WHERE id=" + rows);
                    res_exe = stts.executeUpdateDelete();
                    stts.close();

                    if (res_exe < 1) {
                        PersistenceErrors.throwSqlException();
                        return;
                    }

                    // Only purchases with status 100 have their first payment recomputed.
                    if (compraModel.status == 100) {
                        // recalcular el pago registrado
                        cv.clear();

                        // Example: a subtotal of 100 plus costo_entrada 30 gives 130; with tasa
                        // 0.16 the rounded tax of 20.80 is added, for 150.80. Only the tax is
                        // rounded, not the sum.
                        double pago = compraModel.getSubtotal();
                        pago = pago + costo_entrada;
                        Impuesto impuesto = compraModel.impuesto;

                        if (impuesto != null)
                            pago += res.roundTwoDecimals(impuesto.getTasa() * pago);

                        cv.put("pago", pago);
                        // pagos.get(0) needs at least one payment in the model, and an empty list
                        // throws IndexOutOfBoundsException. The database amount is written before
                        // the in-memory payment changes.
                        res_exe = db.update("transaccion_pago", cv, "id=" + compraModel.pagos.get(0).getId(), null);
                        if (res_exe != 1) {
                            PersistenceErrors.throwSqlException();
                            return;
                        }
                        compraModel.pagos.get(0).setPago(pago);
                    }

                    transaccionItem.setId(rows);
                    listItems.add(transaccionItem);


                } else {

                    // indexOf matches by TransaccionItem.equals, and an item missing from the list
                    // is reported as an SQL error before any write.
                    int index = listItems.indexOf(item);

                    if (index >= 0) {

                        TransaccionItem oldItem = listItems.get(index);

                        // costo_anterior is the old line total, quantity times cost, which the
                        // next statement removes from the product's average.
                        double costo_anterior = oldItem.getCosto() * oldItem.getCantidad();

                        // Reverses the old line first. Example: 15 units at an average of 4.67
                        // (total 70), losing an old line of 5 at 6 (total 30), gives (70 - 30)/(15
                        // - 5) = 4. If the remaining stock would go negative, the average is kept.
                        // IFNULL also keeps it when the remaining stock is 0, since SQLite yields
                        // NULL for division by zero.
                        int res_exe = compraModel.executeUpdate(db, "UPDATE producto SET cantidad=cantidad-" + ((compraModel.almacen == null) ? oldItem.getCantidad() : 0d) + ",costo_promedio = CASE WHEN cantidad-" + (oldItem.getCantidad()) + "<0.0 THEN costo_promedio ELSE IFNULL( ( costo_promedio*cantidad - " + costo_anterior + ")/(cantidad-" + (oldItem.getCantidad()) + "),costo_promedio )  END WHERE id=" + (oldItem.getItem()));
                        if (res_exe != 1) {
                            PersistenceErrors.throwSqlException();
                            return;
                        }

                        costo_entrada = transaccionItem.getCantidad() * transaccionItem.getCosto();

                        // Applies the new line with the same average formula as an insert, except
                        // that a negative stock keeps the current average; this path never touches
                        // the cost and price columns of producto.
                        SQLiteStatement sttProducto = db.compileStatement("UPDATE producto SET cantidad=cantidad+" + ((compraModel.almacen == null) ? transaccionItem.getCantidad() : 0d) + ", costo_promedio= CASE WHEN cantidad<0.0 THEN costo_promedio ELSE ( cantidad*costo_promedio + " + (costo_entrada) + ")/(cantidad+" + (transaccionItem.getCantidad()) + ") END WHERE id=" + transaccionItem.getItem());
                        res_exe = sttProducto.executeUpdateDelete();
                        sttProducto.close();

                        if (res_exe != 1) {
                            PersistenceErrors.throwSqlException();
                            return;
                        }

                        if (compraModel.almacen != null) {

                            int updateAlmacenProducto = 0;

                            // The old quantity leaves the old product's warehouse row and the new
                            // quantity is added to the new product's row, so 8 replacing 5 nets 3.
                            // A missing row is inserted with the new quantity.
                            SQLiteStatement statementAlmacenAnterior = db.compileStatement("UPDATE almacen_producto SET cantidad=cantidad-" + oldItem.getCantidad() + " WHERE almacen=" + compraModel.almacen.getId() + " AND producto=" + oldItem.getItem());
                            // The row count of this decrement is not checked, so a missing
                            // warehouse row for the old product does not stop the update.
                            statementAlmacenAnterior.executeUpdateDelete();
                            statementAlmacenAnterior.close();

                            try {
                                SQLiteStatement statementAlmacenProducto = db.compileStatement("UPDATE almacen_producto SET cantidad=cantidad+" + transaccionItem.getCantidad() + " WHERE almacen=" + compraModel.almacen.getId() + " AND producto=" + transaccionItem.getItem());
                                updateAlmacenProducto = statementAlmacenProducto.executeUpdateDelete();
                                statementAlmacenProducto.close();
                            } catch (Exception e) {
                                updateAlmacenProducto = 0;
                            }

                            if (updateAlmacenProducto == 0) {
                                cvAlmacenProducto.put("almacen", compraModel.almacen.getId());
                                cvAlmacenProducto.put("producto", transaccionItem.getItem());
                                cvAlmacenProducto.put("cantidad", transaccionItem.getCantidad());
                                rows = db.insertOrThrow("almacen_producto", null, cvAlmacenProducto);
                                if (rows < 1) {
                                    PersistenceErrors.throwSqlException();
                                    return;
                                }
                            }
                        }

                        // cv still holds every item column set at the top of the method, including
                        // transaccion, and it overwrites the existing row matched by the item's
                        // id.
                        int rowsAffected = db.update("transaccion_item", cv, "id=" + transaccionItem.getId(), null);
                        if (rowsAffected != 1) {
                            PersistenceErrors.throwSqlException();
                            return;
                        }

                        // Stores the same product-derived value as the insert path, keyed by the
                        // existing item id.
                        SQLiteStatement stts = db.compileStatement("UPDATE transaccion_item SET costo_promedio=(SELECT costo_promedio*cantidad FROM producto WHERE id=" + (transaccionItem.getItem()) + ") WHERE id=" + transaccionItem.getId());
                        res_exe = stts.executeUpdateDelete();
                        stts.close();

                        if (res_exe < 1) {
                            PersistenceErrors.throwSqlException();
                            return;
                        }

                        if (compraModel.status == 100) {
                            // recalcular el pago registrado
                            cv.clear();

                            // Example: a subtotal of 130, an old line of 30 and a new line of 48
                            // give 148; tasa 0.16 then adds 23.68, for 171.68. Unlike the insert
                            // path, the sum is rounded before the tax.
                            double pago = res.roundTwoDecimals(compraModel.getSubtotal() - costo_anterior + costo_entrada);
                            Impuesto impuesto = compraModel.impuesto;

                            if (impuesto != null)
                                pago = pago + res.roundTwoDecimals(impuesto.getTasa() * pago);

                            cv.put("pago", pago);
                            res_exe = db.update("transaccion_pago", cv, "id=" + compraModel.pagos.get(0).getId(), null);
                            if (res_exe != 1) {
                                PersistenceErrors.throwSqlException();
                                return;
                            }
                            compraModel.pagos.get(0).setPago(pago);
                        }

                        // The model's entry at the index found earlier is replaced by the new item
                        // object.
                        listItems.set(index, transaccionItem);

                    } else {
                        PersistenceErrors.throwSqlException();
                        return;
                    }
                }
                break;
            }
            default: {
                CallbackHub res = CallbackHub.getInstance();

                double cantidad = item.getCantidad();

                // costo_salida is the outgoing line total, subtracted from the product's average
                // the same way the update path reverses an old line.
                double costo_salida = cantidad * item.getCosto();

                int res_exe = compraModel.executeUpdate(db, "UPDATE producto SET cantidad=cantidad-" + ((compraModel.almacen == null) ? item.getCantidad() : 0d) + ",costo_promedio = CASE WHEN cantidad-" + (item.getCantidad()) + "<0.0 THEN costo_promedio ELSE IFNULL( ( costo_promedio*cantidad - " + costo_salida + ")/(cantidad-" + (item.getCantidad()) + "),costo_promedio )  END WHERE id=" + (item.getItem()));
                if (res_exe != 1) {
                    PersistenceErrors.throwSqlException();
                    return;
                }

                if (compraModel.almacen != null) {
                    //QUITAR DEL ALMACEN SI LO  TIENE

                    SQLiteStatement stt = db.compileStatement("UPDATE almacen_producto SET cantidad=cantidad-" + (item.getCantidad()) + " WHERE cantidad-" + (item.getCantidad()) + " >= 0 AND almacen=" + compraModel.almacen.getId() + " AND producto=" + (item.getItem()));
                    res_exe = stt.executeUpdateDelete();
                    stt.close();

                    if (res_exe != 1) {
                        PersistenceErrors.throwSqlException();
                        return;
                    }
                }

                res_exe = db.delete("transaccion_item", "id=" + item.getId(), null);
                if (res_exe != 1) {
                    PersistenceErrors.throwSqlException();
                    return;
                }

                if (compraModel.status == 100) {

                    ContentValues cv = new ContentValues();

                    // Example: cost 6 and quantity 5 give 30; tasa 0.16 gives a factor of 1.16, so
                    // 34.8 is taken off the stored payment. The factor 1 + tasa is rounded to two
                    // decimals before the multiplication, and the product itself is not rounded.
                    double diminuir = res.roundTwoDecimals(item.getCosto() * item.getCantidad());
                    Impuesto impuesto = compraModel.impuesto;
                    diminuir = res.roundTwoDecimals((impuesto == null ? 0d : impuesto.getTasa()) + 1) * diminuir;
                    // The new amount starts from the payment held in memory rather than from a
                    // subtotal, so it depends on pagos.get(0) matching the database row.
                    double pago = compraModel.pagos.get(0).getPago() - diminuir;

                    cv.put("pago", pago);

                    // Logs the new payment under the tag traza.
                    Log.d("traza", "" + (pago));
                    res_exe = db.update("transaccion_pago", cv, "id=" + compraModel.pagos.get(0).getId(), null);
                    if (res_exe != 1) {
                        PersistenceErrors.throwSqlException();
                        return;
                    }
                    compraModel.pagos.get(0).setPago(pago);
                }
                // Removes the item by equals, the same matching that the update path uses through
                // indexOf.
                compraModel.items.remove(item);
            }
        }
    }
}
