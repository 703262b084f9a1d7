/*
 * Records a supplier purchase across the transaccion, compra, transaccion_item,
 * transaccion_etiqueta and transaccion_pago tables, and moves each bought product's stock and
 * weighted average cost in producto as it goes. save, delete, saveItem, deleteItem and updatePagos
 * each run their statements inside one ControllerDB.persistenciaMultiple lambda and throw
 * SQLException on any unexpected row count; the boolean from persistenciaMultiple becomes their
 * result. Every stock change that save or saveItem applies is undone by the matching subtraction
 * formula in delete, saveItem and deleteItem. For status 100 the first TransaccionPago holds the
 * whole amount with tax, so item edits rewrite that one payment row. getResumen turns the
 * in-memory fields into a plain-text receipt.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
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
 * Status values used below: 100 and 300 print as pagado, 200 as credito and 900 as eliminado; 100
 * means the first payment must track the full total.
 */
public class Compra extends Transaccion {

    public static final String TAG = "compra";
    public static final String KEY_QR = "&co&";

    /**
     * Starts as whatever the caller passes; save overwrites it with the row id of the new compra
     * row, while saveMigrar writes it into that row as given.
     */
    public long folio;
    public Impuesto impuesto;
    public Proveedor proveedor;
    public List<TransaccionItem> items;
    /**
     * Warehouse that receives the stock; null puts it into the products' own stock.
     */
    public Almacen almacen;

    public Compra(long id, String fecha, int status, String info, int tipo, List<TransaccionPago> pagos, long folio, Impuesto impuesto, Proveedor proveedor, List<TransaccionItem> items) {
        super(id, fecha, status, info, tipo, pagos);
        this.folio = folio;
        this.impuesto = impuesto;
        this.proveedor = proveedor;
        this.items = items;
    }

    /**
     * Delegates to the main constructor so that every other field is set in one place, then adds
     * the receiving warehouse.
     */
    public Compra(long id, String fecha, int status, String info, int tipo, List<TransaccionPago> pagos, long folio, Impuesto impuesto, Proveedor proveedor, List<TransaccionItem> items, Almacen almacen) {
        this(id, fecha, status, info, tipo, pagos, folio, impuesto, proveedor, items);
        this.almacen = almacen;
    }

    /**
     * Works only on a new purchase (id == -1); for any other id it returns false without touching
     * the database.
     */
    @Override
    public boolean save(Context context) {
        if (id == -1 && new ControllerDB<>(context).persistenciaMultiple(db -> {
            Long idTransaccion, idCompra;
            ContentValues cv = new ContentValues();

            cv.put("fecha", fecha);
            cv.put("status", status);
            cv.put("info", info);
            cv.put("tipo", tipo);

            // The transaccion row comes first because its id is the key for the compra, item, tag
            // and payment rows written after it.
            idTransaccion = db.insertOrThrow("transaccion", null, cv);

            if (idTransaccion > 0) {

                cv.clear();
                // The compra row reuses the transaccion id as its own id; impuesto and proveedor
                // are written only when present.
                cv.put("id", idTransaccion);

                if (impuesto != null)
                    cv.put("impuesto", impuesto.getId());
                if (proveedor != null)
                    cv.put("proveedor", proveedor.getId());

                idCompra = db.insertOrThrow("compra", null, cv);

                if (idCompra >= 1) {
                    double costoItem, costoTotal = 0;

                    SimpleNumeroFormato simpleNumFormato = SimpleNumeroFormato.getInstance();
                    for (TransaccionItem item : items) {
                        cv.clear();
                        cv.put("transaccion", idTransaccion);
                        cv.put("item", item.getItem());
                        cv.put("costo", item.getCosto());
                        cv.put("costo_promedio", item.getCostoPromedio());
                        // Raw materials (MATERIA_PRIMA_PROTOTIPO) store their cost as price, and
                        // the producto update below does the same.
                        cv.put("precio", item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? item.getCosto() : item.getPrecio());
                        cv.put("cantidad", item.getCantidad());
                        cv.put("prototipo", item.getPrototipo());
                        costoItem = item.getCantidad() * item.getCosto();

                        // SQLite evaluates every SET expression against the row as it was before
                        // the update, so cantidad inside the average is the old stock. Example: 10
                        // units at average 5, buying 5 at 8 gives costoItem 40 and (10*5 + 40)/(10
                        // + 5) = 6, with stock 15. If the old stock was negative, the average
                        // resets to this purchase's cost. Exactly one producto row must change, or
                        // the purchase is rejected.
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s,%s=%s,%s=%s,%s= CASE WHEN %s<0.0 THEN %s ELSE ( %s*%s + %s)/(%s+%s) END WHERE %s=%s",
                                "producto",
                                "cantidad", "cantidad", item.getCantidad(),
                                "costo", item.getCosto(),
                                "precio", item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? item.getCosto() : item.getPrecio(),
                                "costo_promedio",
                                "cantidad", item.getCosto(),
                                "cantidad", "costo_promedio", costoItem, "cantidad", item.getCantidad(),
                                "id", item.getItem()
                        )) != 1)
                            throw new SQLException();

                        // The item row is inserted only after the producto update, so the subquery
                        // that follows can read the product's new stock and average.
                        long idItem = db.insertOrThrow("transaccion_item", null, cv);
                        if (idItem < 1)
                            throw new SQLException();


                        // Overwrites the item's stored costo_promedio with the product's updated
                        // average cost times its updated stock, both read from producto.
                        if (updateOrThrow(db, String.format("UPDATE %s SET %s=(SELECT %s*%s FROM %s WHERE %s=%s) WHERE %s=%s",
                                "transaccion_item",
                                "costo_promedio", "costo_promedio", "cantidad", "producto",
                                "id", item.getItem(),
                                "id", idItem
                        )) < 1)
                            throw new SQLException();


                        // costoTotal uses the unrounded cantidad*costo, unlike getSubTotal, which
                        // rounds each line.
                        costoTotal += costoItem;
                        if (item.getCaducidad() != null) {
                            for (Evento evento : item.getCaducidad()) {
                                // A failed expiry event is printed and skipped so that it does not
                                // abort the purchase; it shares db with the rest of the save.
                                try {
                                    evento.saveAndNotify(context, db);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    }
                    // Etiquetas
                    if (etiquetas != null) {
                        // Each tag becomes one transaccion_etiqueta row; tipo is written only when
                        // the tag has one.
                        for (Etiqueta etiqueta : etiquetas) {
                            cv.clear();
                            cv.put("etiqueta", etiqueta.getId());
                            cv.put("transaccion", idTransaccion);
                            if (etiqueta.getTipo() != null) {
                                cv.put("tipo", etiqueta.getTipo());
                            }
                            if (db.insertOrThrow("transaccion_etiqueta", null, cv) < 1) {
                                throw new SQLException();
                            }
                        }
                    }
                    // Pago
                    if (status == 100) {
                        // Paid purchase: the payments must add up to the purchase total.
                        cv.clear();

                        // Si no hay pagos, se agrega uno vacio.
                        if (pagos.isEmpty()) {
                            // Adds to the caller's pagos list itself, so after save the object
                            // holds one payment even if none were given.
                            pagos.add(new TransaccionPago(-1, fecha, null, 0));
                        }
                        // Con un solo pago, este cubre el total con impuesto.
                        if (pagos.size() < 2) {
                            // With zero or one payment, that payment is set to the subtotal plus
                            // its tax, the tax rounded by getDoubleFormat. Example: subtotal 100
                            // and rate 0.16 give 16, so the payment becomes 116.
                            if (impuesto != null) {
                                costoTotal += simpleNumFormato.getDoubleFormat(costoTotal * impuesto.getValorDecimal());
                            }
                            pagos.get(0).setPago(costoTotal);
                        }

                        for (TransaccionPago p : pagos) {
                            // With several payments, non-positive ones are skipped; a lone payment
                            // is written even when its amount is 0.
                            if (p.getPago() <= 0 && pagos.size() > 1) continue;

                            cv.clear();
                            cv.put("transaccion", idTransaccion);
                            cv.put("fecha", fecha);
                            if (p.getFormaPago() != null) {
                                cv.put("forma_pago", p.getFormaPago().getId());
                            }
                            cv.put("pago", p.getPago());

                            if (db.insertOrThrow("transaccion_pago", null, cv) < 1)
                                throw new SQLException();
                        }
                    } else {
                        // Any other status stores at most the first payment, and only when it is
                        // positive; later entries in pagos are not written.
                        if (pagos.size() > 0 && pagos.get(0).getPago() > 0) {
                            cv.clear();

                            // Forma de pago del primer pago
                            FormaPago fp = null;
                            if (pagos.size() > 0) {
                                fp = pagos.get(0).getFormaPago();
                            }

                            cv.put("transaccion", idTransaccion);
                            cv.put("fecha", fecha);
                            if (fp != null) {
                                cv.put("forma_pago", fp.getId());
                            }
                            cv.put("pago", pagos.get(0).getPago());

                            if (db.insertOrThrow("transaccion_pago", null, cv) < 1) {
                                throw new SQLException();
                            }
                        }
                    }

                    // Eventos de pago
                    if (status == 200 && eventosPagos != null) {
                        // Only credit purchases (status 200) get their payment-reminder events
                        // inserted, linked to the new transaccion id.
                        Evento.insertAll(context, db, idTransaccion, eventosPagos);
                    }

                    // The ids are copied to the object only at the end, after every insert in the
                    // lambda has succeeded.
                    id = idTransaccion;
                    folio = idCompra;
                } else {
                    throw new SQLException();
                }

            } else {
                throw new SQLException();
            }
        })) {

            return true;
        }
        return false;
    }

    /**
     * Writes the purchase with its existing id and folio into the db and ContentValues the caller
     * passes, with no transaction of its own and no producto stock update. Most failures return
     * false; a failed payment insert for status 100 throws instead.
     */
    public boolean saveMigrar(SQLiteDatabase db, ContentValues cv) {
        Long idTransaccion, idCompra;
        cv.clear();

        // Transaccion
        cv.put("id", id);
        // Unlike save, the transaccion id is written explicitly so that it stays the same.
        cv.put("fecha", fecha);
        cv.put("status", status);
        cv.put("info", info);
        cv.put("tipo", tipo);

        // db.insert returns -1 rather than throwing on failure, so the result checks below decide
        // the outcome.
        idTransaccion = db.insert("transaccion", null, cv);

        if (idTransaccion > 0) {

            cv.clear();
            cv.put("id", idTransaccion);
            // folio is kept as given instead of being taken from the new row id.
            cv.put("folio", folio);

            if (impuesto != null)
                cv.put("impuesto", impuesto.getId());
            if (proveedor != null)
                cv.put("proveedor", proveedor.getId());

            idCompra = db.insert("compra", null, cv);

            // When the compra insert fails and a proveedor was set, it is retried once without
            // proveedor; without a proveedor there is nothing left to drop, so it returns false.
            if (idCompra < 1) {
                if (proveedor == null) {
                    return false;
                }

                // Removing only the proveedor key keeps id, folio and impuesto for the retry.
                cv.remove("proveedor");
                idCompra = db.insert("compra", null, cv);

                if (idCompra < 1) {
                    return false;
                }
            }
            double costoItem, costoTotal = 0;

            // Items are copied as they are, with precio always taken from getPrecio, even for raw
            // materials.
            for (TransaccionItem item : items) {
                cv.clear();
                cv.put("transaccion", idTransaccion);
                cv.put("item", item.getItem());
                cv.put("costo", item.getCosto());
                cv.put("costo_promedio", item.getCostoPromedio());
                cv.put("precio", item.getPrecio());
                cv.put("cantidad", item.getCantidad());
                cv.put("prototipo", item.getPrototipo());
                costoItem = item.getCantidad() * item.getCosto();
                if (db.insert("transaccion_item", null, cv) < 1)
                    return false;
                costoTotal += costoItem;

            }
            // Pago
            if (status == 100) {
                // A paid purchase gets exactly one payment equal to the total with rounded tax,
                // using the first payment's method and the purchase date, whatever amounts pagos
                // hold.
                cv.clear();
                if (impuesto != null) {
                    costoTotal += SimpleNumeroFormato.getInstance().getDoubleFormat(impuesto.getValorDecimal() * costoTotal);
                }


                // Forma de pago del primer pago
                FormaPago fp = null;
                if (pagos.size() > 0) {
                    fp = pagos.get(0).getFormaPago();
                }

                cv.put("transaccion", idTransaccion);
                cv.put("fecha", fecha);
                if (fp != null) {
                    cv.put("forma_pago", fp.getId());
                }
                cv.put("pago", costoTotal);

                // This one insert uses insertOrThrow, so a failure here raises SQLException
                // instead of returning false.
                if (db.insertOrThrow("transaccion_pago", null, cv) <= 0)
                    throw new SQLException();
            } else {
                // Other statuses copy every positive payment with its own date and method.
                if (pagos.size() > 0) {
                    for (TransaccionPago p : pagos) {
                        if (p.getPago() > 0) {
                            cv.clear();
                            FormaPago fp = p.getFormaPago();

                            cv.put("transaccion", idTransaccion);
                            cv.put("fecha", p.getFecha());
                            if (fp != null) {
                                cv.put("forma_pago", fp.getId());
                            }
                            cv.put("pago", p.getPago());

                            if (db.insert("transaccion_pago", null, cv) < 1)
                                return false;
                        }
                    }
                }
            }
            return true;

        }

        return false;
    }

    /**
     * Requires a saved purchase (id != -1). It reverses the stock and removes items, payments and
     * tags, but keeps the transaccion row and marks it status 900.
     */
    public boolean delete(Context context) {

        return id != -1 && new ControllerDB<>(context).persistenciaMultiple(db -> {
            // Eventos
            final String idT = String.valueOf(id);
            // Removes the stored events whose referencia is this transaction and whose tipo is 3.
            db.delete("evento", String.format("%s=%s AND %s=%s",
                    "referencia", idT,
                    "tipo", 3
            ), null);

            // Cancels the scheduled notification of each in-memory payment event; this needs no
            // database access.
            if (eventosPagos != null) {
                for (Evento evento : eventosPagos) {
                    evento.cancelNotification(context);
                }
            }
            // Etiquetas
            db.delete("transaccion_etiqueta", String.format("%s=%s",
                    "transaccion", idT
            ), null);

            // Pago
            if (db.delete("transaccion_pago", String.format("%s=%s",
                    "transaccion", idT
            ), null) != pagos.size()) {
                // Thrown when the number of payment rows deleted differs from pagos.size(), so the
                // in-memory payments must match the stored ones.
                throw new SQLException();
            }
            // Productos

            double costoItem;

            // Each item is reversed with the formula used in deleteItem and in the edit branch of
            // saveItem.
            for (TransaccionItem item : items) {

                // The SET expressions read the old stock again. Example: 15 units at average 6,
                // removing 5 bought at 8 gives (15*6 - 40)/(15 - 5) = 5. When the stock would fall
                // below 0 the average is kept. When it falls to exactly 0, SQLite's division by
                // zero gives NULL and IFNULL keeps the old average.
                costoItem = item.getCantidad() * item.getCosto();

                if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s,%s = CASE WHEN %s-%s<0.0 THEN %s ELSE IFNULL( ( %s*%s - %s)/(%s-%s),%s ) END WHERE %s=%s",
                        "producto",
                        "cantidad", "cantidad", item.getCantidad(),
                        "costo_promedio",
                        "cantidad", item.getCantidad(),
                        "costo_promedio", "costo_promedio", "cantidad", costoItem, "cantidad", item.getCantidad(), "costo_promedio",
                        "id", item.getItem()
                )) != 1)
                    throw new SQLException();

                // Item
                if (db.delete("transaccion_item", String.format("%s=%s",
                        "id", item.getId()
                ), null) < 1)
                    throw new SQLException();
            }

            // Actualizar
            ContentValues cv = new ContentValues();
            // Marking 900 instead of deleting the row keeps the purchase listed as eliminado, with
            // its info written back.
            cv.put("status", 900);
            cv.put("info", info);
            if (db.update("transaccion", cv,
                    String.format("%s=%s", "id", idT), null) < 1)
                throw new SQLException();

        });
    }

    /**
     * Guarda o actualiza un item de la compra.
     * Solo aplica a compras pagadas o a credito.
     *
     * @param context context
     * @param item    item
     * @return true si se guardo correctamente item, false de lo contrario
     */
    public boolean saveItem(Context context, TransaccionItem item) {
        // Only paid (100) or credit (200) purchases qualify. An item whose id is -1 is added; any
        // other item replaces the entry in items that indexOf matches. A paid purchase's first
        // payment row is then rewritten to the new total with tax.
        return (status == 100 || status == 200) && new ControllerDB<>(context).persistenciaMultiple(db -> {
            SimpleNumeroFormato simpleNumFormato = SimpleNumeroFormato.getInstance();
            ContentValues cv = new ContentValues();

            cv.put("transaccion", id);
            cv.put("item", item.getItem());
            cv.put("costo", item.getCosto());
            cv.put("costo_promedio", item.getCostoPromedio());
            cv.put("precio", item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? item.getCosto() : item.getPrecio());
            cv.put("cantidad", item.getCantidad());
            cv.put("prototipo", item.getPrototipo());

            double costoAnterior, costoNuevo;

            // New item: the producto update and item insert are the same as in save.
            if (item.getId() == -1) {
                costoAnterior = item.getCantidad() * item.getCosto();
                if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s, %s=%s, %s=%s,%s= CASE WHEN %s<0.0 THEN %s ELSE ( %s*%s + %s)/(%s+%s) END WHERE %s=%s",
                        "producto",
                        "cantidad", "cantidad", item.getCantidad(),
                        "costo", item.getCosto(),
                        "precio", item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? item.getCosto() : item.getPrecio(),
                        "costo_promedio",
                        "cantidad", item.getCosto(),
                        "cantidad", "costo_promedio", costoAnterior, "cantidad", item.getCantidad(),
                        "id", item.getItem()
                )) != 1)
                    throw new SQLException();

                long idT = db.insertOrThrow("transaccion_item", null, cv);
                if (idT < 1)
                    throw new SQLException();

                if (updateOrThrow(db, String.format("UPDATE %s SET %s=(SELECT %s*%s FROM %s WHERE %s=%s) WHERE %s=%s",
                        "transaccion_item",
                        "costo_promedio", "costo_promedio", "cantidad", "producto",
                        "id", item.getItem(),
                        "id", idT
                )) < 1)
                    throw new SQLException();


                // Pago
                if (status == 100) {
                    cv.clear();
                    // getSubTotal still excludes the new item, because items.add runs last, so its
                    // cost is added by hand. Example: a subtotal of 100 plus 5*8 gives 140, and
                    // with rate 0.16 the payment becomes 162.4.
                    double costoTotal = getSubTotal() + costoAnterior;
                    if (impuesto != null) {
                        costoTotal += simpleNumFormato.getDoubleFormat(costoTotal * impuesto.getValorDecimal());
                    }
                    cv.put("pago", costoTotal);

                    // Updates the stored first payment by its id, then mirrors the amount in
                    // memory; pagos must hold at least one entry.
                    if (db.update("transaccion_pago", cv,
                            String.format("%s=%s", "id", pagos.get(0).getId()), null) != 1)
                        throw new SQLException();
                    pagos.get(0).setPago(costoTotal);
                }

                // The item gets its new row id before it joins items, so later edits or deletes
                // can address the row.
                item.setId(idT);
                items.add(item);
            } else {
                // The stored entry (tmp) holds the old quantity and cost; item holds the new
                // values.
                int index = items.indexOf(item);
                if (index < 0)
                    throw new SQLException();

                TransaccionItem tmp = items.get(index);
                // The old line cost is taken from tmp, not from the edited item, so the exact
                // amount first added to the product is the amount taken back out.
                costoAnterior = tmp.getCosto() * tmp.getCantidad();

                // Removes the old quantity from tmp's product with the delete formula, which keeps
                // the average when the stock ends at or below 0.
                if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s,%s = CASE WHEN %s-%s<0.0 THEN %s ELSE IFNULL( ( %s*%s - %s)/(%s-%s),%s )  END WHERE %s=%s",
                        "producto",
                        "cantidad", "cantidad", tmp.getCantidad(),
                        "costo_promedio",
                        "cantidad", tmp.getCantidad(),
                        "costo_promedio", "costo_promedio", "cantidad", costoAnterior, "cantidad", tmp.getCantidad(), "costo_promedio",
                        "id", tmp.getItem()
                )) != 1)
                    throw new SQLException();

                costoNuevo = item.getCantidad() * item.getCosto();

                // Adds the new quantity to item's product, which may differ from tmp's. Unlike
                // save, a negative stock keeps the current average instead of taking the new cost,
                // and costo and precio are left untouched.
                if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s+%s, %s= CASE WHEN %s<0.0 THEN %s ELSE ( %s*%s + %s)/(%s+%s) END WHERE %s=%s",
                        "producto",
                        "cantidad", "cantidad", item.getCantidad(),
                        "costo_promedio",
                        "cantidad", "costo_promedio",
                        "cantidad", "costo_promedio", costoNuevo, "cantidad", item.getCantidad(),
                        "id", item.getItem()
                )) != 1)
                    throw new SQLException();


                // Rewrites the existing transaccion_item row with the new values put into cv
                // above.
                if (db.update("transaccion_item", cv, String.format("%s=%s",
                        "id", item.getId()), null) != 1)
                    throw new SQLException();

                if (updateOrThrow(db, String.format("UPDATE %s SET %s=(SELECT %s*%s FROM %s WHERE %s=%s) WHERE %s=%s",
                        "transaccion_item",
                        "costo_promedio", "costo_promedio", "cantidad", "producto",
                        "id", item.getItem(),
                        "id", item.getId()
                )) < 1)
                    throw new SQLException();

                // Pago
                if (status == 100) {
                    cv.clear();
                    double costoTotal = simpleNumFormato.getDoubleFormat(getSubTotal() - costoAnterior + costoNuevo);
                    if (impuesto != null) {
                        costoTotal += simpleNumFormato.getDoubleFormat(costoTotal * impuesto.getValorDecimal());
                    }

                    cv.put("pago", costoTotal);
                    if (db.update("transaccion_pago", cv,
                            String.format("%s=%s", "id", pagos.get(0).getId()), null) != 1)
                        throw new SQLException();
                    pagos.get(0).setPago(costoTotal);
                }
                // The replacement goes in at the same position, keeping the item order.
                items.set(index, item);
            }

        });

    }

    /**
     * Elimina un item de la compra.
     * Solo aplica a compras pagadas o a credito.
     *
     * @param context context
     * @param item    item
     * @return true si se elimino correctamente item, false de lo contrario
     */
    public boolean deleteItem(Context context, TransaccionItem item) {
        // Only paid (100) or credit (200) purchases qualify. The stock is reversed, the item row
        // deleted, and for status 100 the line's taxed cost is taken off the first payment.
        return (status == 100 || status == 200) && new ControllerDB<>(context).persistenciaMultiple(db -> {

            SimpleNumeroFormato simpleNumFormato = SimpleNumeroFormato.getInstance();
            double costoAnterior;

            costoAnterior = item.getCantidad() * item.getCosto();

            if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s,%s = CASE WHEN %s-%s<0.0 THEN %s ELSE IFNULL( ( %s*%s - %s)/(%s-%s),%s )  END WHERE %s=%s",
                    "producto",
                    "cantidad", "cantidad", item.getCantidad(),
                    "costo_promedio",
                    "cantidad", item.getCantidad(),
                    "costo_promedio", "costo_promedio", "cantidad", costoAnterior, "cantidad", item.getCantidad(), "costo_promedio",
                    "id", item.getItem()
            )) != 1)
                throw new SQLException();

            // Exactly one row must be deleted, so the item must already have its database id.
            if (db.delete("transaccion_item", String.format("%s=%s", "id", item.getId()), null) != 1)
                throw new SQLException();


            if (status == 100) {
                ContentValues cv = new ContentValues();
                double costoTotal = simpleNumFormato.getDoubleFormat(item.getCantidad() * item.getCosto());
                double impuestoValue = impuesto == null ? 0 : impuesto.getValorDecimal();
                // The line cost is rounded, then multiplied by the rounded (1 + rate). Example:
                // 5*8 = 40 at rate 0.16 gives 40*1.16 = 46.4, so a payment of 162.4 drops to 116.
                // The result itself is not rounded again.
                costoTotal = costoTotal * simpleNumFormato.getDoubleFormat(impuestoValue + 1);
                double newPago = pagos.get(0).getPago() - costoTotal;
                cv.put("pago", newPago);
                Log.d("traza", "" + newPago);

                if (db.update("transaccion_pago", cv,
                        String.format("%s=%s", "id", pagos.get(0).getId()), null) != 1)
                    throw new SQLException();
                pagos.get(0).setPago(newPago);
            }

            // items.remove works by equality, like indexOf in saveItem, so the passed item must
            // match a stored entry.
            items.remove(item);

        });
    }

    /**
     * Replaces all stored payments of this purchase with the positive entries of the given list,
     * keeping the purchase date on every row.
     */
    public boolean updatePagos(Context context, List<TransaccionPago> pagos) {
        // One ContentValues is created outside the lambda and cleared before each insert.
        ContentValues cv = new ContentValues();
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // The delete must remove exactly as many rows as this.pagos holds; otherwise the whole
            // replacement is rejected.
            if (db.delete("transaccion_pago", String.format("%s=%s",
                    "transaccion", id), null) == this.pagos.size()) {

                for (TransaccionPago pago : pagos) {
                    // Zero or negative amounts are left out of the database but stay in the list
                    // that becomes this.pagos.
                    if (pago.getPago() <= 0) continue;

                    cv.clear();
                    cv.put("transaccion", id);
                    cv.put("fecha", fecha);
                    if (pago.getFormaPago() != null) {
                        cv.put("forma_pago", pago.getFormaPago().getId());
                    }
                    cv.put("pago", pago.getPago());

                    long pagoId = db.insertOrThrow("transaccion_pago", null, cv);
                    if (pagoId < 1)
                        throw new SQLException();
                    // Each stored payment receives its new row id, so later updates by id address
                    // the right row.
                    pago.setId(pagoId);
                }
                this.pagos = pagos;
            } else {
                throw new SQLException();
            }

        });
    }

    /**
     * Rounds each line with getDoubleFormat before adding it, so the sum can differ from the
     * unrounded costoTotal in save. With an empty items list it returns 0.
     */
    public double getSubTotal() {
        double subTotal = 0;
        SimpleNumeroFormato simpleNumFormato = SimpleNumeroFormato.getInstance();

        for (TransaccionItem item : items) {
            subTotal += simpleNumFormato.getDoubleFormat(item.getCantidad() * item.getCosto());
        }

        return subTotal;
    }

    /**
     * Subtotal plus its tax, the tax rounded on its own as in save.
     */
    public double getTotal() {
        double subTotal = getSubTotal();
        return impuesto == null ? subTotal : subTotal + SimpleNumeroFormato.getInstance().getDoubleFormat(subTotal * impuesto.getValorDecimal());
    }

    /**
     * Returns the distinct payment method names joined by ", ", or null when no payment has a
     * method. Their order follows HashMap iteration, not the order of pagos.
     */
    public String getFormasPago() {
        Map<String, String> definidos = new HashMap<>();

        for (TransaccionPago pago : pagos) {
            if (pago.getFormaPago() == null) continue;

            // The map serves only as a set: names are its keys and the values are unused empty
            // strings.
            definidos.put(pago.getFormaPago().getNombre(), "");
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : definidos.entrySet()) {
            sb.append(", ");
            sb.append(entry.getKey());
        }
        // Every name was prefixed with ", ", so removing the first occurrence drops only the
        // leading separator. Example: "Efectivo" and "Tarjeta" give ", Efectivo, Tarjeta", which
        // becomes "Efectivo, Tarjeta".
        if (definidos.size() > 0)
            return sb.toString().replaceFirst(", ", "");

        return null;
    }

    public long getFolio() {
        return folio;
    }

    public Impuesto getImpuesto() {
        return impuesto;
    }

    public Proveedor getProveedor() {
        return proveedor;
    }

    public List<TransaccionItem> getItems() {
        return items;
    }

    public void setItems(List<TransaccionItem> items) {
        this.items = items;
    }

    public void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    public void setProveedor(Proveedor proveedor) {
        this.proveedor = proveedor;
    }

    /**
     * Builds a plain-text receipt: optional folio, the date, optional status, the payment methods,
     * the item lines between asterisk rows, then subtotal, tax, total and, for credit-like
     * statuses, payments and debt. Money uses the currency prefix and number format from
     * AppConfig.
     */
    public String getResumen(Context context) {
        StringBuilder sb = new StringBuilder();
        // The folio line and the status line each appear only when AppConfig enables them.
        if (AppConfig.getShowFolio(context)) {
            sb.append(String.format("%s: %s", context.getString(R.string.folio), FolioFormato.getInstance().formatoShow(folio)));
            sb.append("\n");
        }
        sb.append(String.format("%s: %s", context.getString(R.string.fecha), FechaFormato.getInstance().formatSimpleShow(fecha)));
        sb.append("\n");

        if (AppConfig.getShowStatus(context)) {
            String sstatus;
            // Any status not listed here prints an empty label after the status caption.
            switch (status) {
                default:
                    sstatus = "";
                    break;
                case 100:
                    sstatus = context.getString(R.string.pagado);
                    break;
                case 200:
                    sstatus = context.getString(R.string.credito);
                    break;
                case 300:
                    sstatus = context.getString(R.string.pagado);
                    break;
                case 900:
                    sstatus = context.getString(R.string.eliminado);
                    break;
            }
            sb.append(String.format("%s: %s", context.getString(R.string.status), sstatus));
            sb.append("\n");
        }

        String formasPago = getFormasPago();
        // The payment-method line, followed by a blank line, is skipped when getFormasPago returns
        // null or empty.
        if (!ValidarInput.isEmpty(formasPago)) {
            sb.append(String.format("%s: %s", context.getString(R.string.forma_pago), formasPago));
            sb.append("\n\n");
        }

        boolean showClave = AppConfig.getShowClaveUnidad(context);
        NumeroFormato numF = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        String prefijo = AppConfig.getMoneda(context);

        sb.append("****************");
        sb.append("\n");
        double total;
        for (TransaccionItem item : items) {
            // The shown unit value applies getFactorPorcentaje and getFactorDescuento to the
            // cost, while the subtotal below is recomputed from the plain cost.
            total = item.getCosto() * item.getFactorPorcentaje() * item.getFactorDescuento();
            sb.append(item.getNombre());
            // The code and unit are shown in parentheses only when enabled, with placeholder text
            // for empty values.
            sb.append(showClave ? String.format("(%s) (%s)",
                    ValidarInput.isEmpty(item.getClave()) ? context.getString(R.string.sin_clave) : item.getClave(),
                    ValidarInput.isEmpty(item.getUnidad()) ? context.getString(R.string.sin_unidad) : item.getUnidad()
            ) : "");
            sb.append(String.format("  #%s  %s%s -> %s",
                    numF.formatoShow(item.getCantidad()),
                    prefijo,
                    numF.formatoShow(total),
                    numF.formatoShow(total * item.getCantidad())
            ));
            sb.append("\n");
        }
        sb.append("****************");
        sb.append("\n");
        sb.append("\n");
        // The totals block starts again from getSubTotal, so it does not depend on the unit values
        // shown above.
        total = getSubTotal();
        sb.append(String.format("%s: %s%s", context.getString(R.string.subtotal), prefijo, numF.formatoShow(total)));
        sb.append("\n");
        if (getImpuesto() != null) {
            // The tax is rounded with NumeroFormato.getDoubleFormat, not the SimpleNumeroFormato
            // used in save and getTotal, so the printed total can differ from the stored payment.
            double valorImpuesto = numF.getDoubleFormat(getImpuesto().getValorDecimal() * total);
            sb.append(String.format("%s: +%s%s", context.getString(R.string.impuesto),
                    prefijo, numF.formatoShow(valorImpuesto)));
            sb.append("\n");
            total += valorImpuesto;
        }

        sb.append("\n");
        sb.append("\n");
        sb.append(String.format("%s: %s%s",
                context.getString(R.string.total), prefijo, numF.formatoShow(total)));
        sb.append("\n");

        // Statuses 200 and 300 also show the paid amount and the remaining debt, computed as the
        // printed total minus getPagosTotal().
        if (status == 200 || status == 300) {
            sb.append(String.format("%s: -%s%s", context.getString(R.string.pagos), prefijo, numF.formatoShow(getPagosTotal())));
            sb.append("\n");
            sb.append(String.format("%s: %s%s", context.getString(R.string.deuda), prefijo, numF.formatoShow(total - getPagosTotal())));
            sb.append("\n");
        }

        return sb.toString();
    }
}
