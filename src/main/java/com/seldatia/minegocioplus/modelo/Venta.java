/*
 * Stores a sale as a Transaccion in SQLite and keeps the stock tables in step with it. save writes
 * the transaccion, venta, transaccion_item, extra_item, transaccion_etiqueta and transaccion_pago
 * rows and subtracts sold quantities from producto or manufactura. saveItem, deleteItem and both
 * delete methods either undo or re-apply those stock changes, or log the removed goods as merma
 * rows. Most write methods pass a lambda to ControllerDB.persistenciaMultiple and report a failed
 * step by throwing SQLException inside it. When status is 100, the first payment row holds the
 * sale total, so every edit of items, discount or tax recomputes it. saveVendedor must run before
 * updateVendedor, because updateVendedor finds its venta_vendedor row through the referenciaGlobal
 * that saveVendedor sets.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Transaccion fields id, fecha, status, info, tipo, pagos, etiquetas and eventosPagos are read
 * and written here directly. An id of -1 marks a sale that is not yet stored, which is what save
 * and delete test before doing anything.
 */
public class Venta extends Transaccion {
    public static final String KEY_QR = "&vt&";
    public static final String TAG = "venta";

    /**
     * Set by save to the row id that the venta insert returned; saveMigrar writes the existing
     * value back explicitly. getResumen and deleteToMerma display it through FolioFormato.
     */
    private long folio;
    private Impuesto impuesto;
    private double descuento;
    private Cliente cliente;
    /**
     * Kept in step with transaccion_item: saveItem adds or replaces entries and deleteItem removes
     * them, each only after the matching row changed. getSubTotal sums this list, so it must hold
     * exactly the stored lines.
     */
    private List<TransaccionItem> items;

    /**
     * Free-text client kept in the cliente_temp column, separate from the cliente reference.
     * updateCliente writes both columns together, and save writes this one only when it is
     * non-null.
     */
    private String clienteTemp;
    /**
     * Key of this sale's venta_vendedor row. saveVendedor sets it to the save time and vendedor id
     * joined by '#'. updateVendedor uses it both to find the row and to tag eventosPagos.
     */
    private String referenciaGlobal;
    /**
     * Local copy of the venta_vendedor cambio value. saveVendedor sets it to the insert time,
     * updateVendedor moves it forward by the same rule as its SQL, and desvincularVendedor sets it
     * back to null.
     */
    private Long update;

    private Boolean blockEditItems;
    /**
     * Nullable amount kept in the recibe column; save writes it only when set, while updateRecibe
     * can store NULL.
     */
    private Double recibe;
    private String cupon;

    /**
     * Passes the shared transaction fields to Transaccion and keeps the given item list itself
     * rather than a copy, so saveItem and deleteItem change the caller's list. clienteTemp,
     * recibe, referenciaGlobal and update start as null.
     */
    public Venta(long id, String fecha, int status, String info, int tipo, List<TransaccionPago> pagos, long folio
            , Impuesto impuesto, double descuento, Cliente cliente, List<TransaccionItem> items) {
        super(id, fecha, status, info, tipo, pagos);
        this.folio = folio;
        this.impuesto = impuesto;
        this.descuento = descuento;
        this.cliente = cliente;
        this.items = items;
    }

    public String getClienteTemp() {
        return clienteTemp;
    }

    public void setClienteTemp(String clienteTemp) {
        this.clienteTemp = clienteTemp;
    }

    /**
     * Inserts a new sale; if id is not -1 it returns false without touching the database. The
     * transaccion row goes first because its generated id keys every other row written here. Any
     * insert result below 1 is turned into an SQLException. id and folio are assigned at the very
     * end, so a save that fails part-way leaves the object still marked unsaved.
     */
    @Override
    public boolean save(Context context) {
        if (id != -1) return false;
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            //save transaccion
            ContentValues put = new ContentValues();
            put.put("fecha", fecha);
            put.put("status", status);
            put.put("info", info);
            put.put("tipo", tipo);
            // No id is put, so the table assigns one; fecha, status, info and tipo come straight
            // from the Transaccion fields.
            long transaccion = SQLiteDatabase.insertOrThrow("transaccion", null, put);
            if (transaccion < 1) {
                throw new SQLException();
            } else {
                put.clear();
                // The venta row reuses the transaccion id as its own id. impuesto, cliente,
                // cliente_temp and recibe are left out of the insert when they are null.
                put.put("id", transaccion);
                if (impuesto != null) put.put("impuesto", impuesto.getId());
                put.put("descuento", descuento);
                if (cliente != null) put.put("cliente", cliente.getId());
                if (clienteTemp != null) put.put("cliente_temp", clienteTemp);
                if (recibe != null) put.put("recibe", recibe);

                long venta = SQLiteDatabase.insertOrThrow("venta", null, put);
                if (venta < 1) {
                    throw new SQLException();
                } else {
                    // Running sum of the line totals, computed with the same formula as
                    // getSubTotal. It feeds the single-payment total in the status 100 branch
                    // below.
                    double subtotal = 0.0;
                    SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
                    for (TransaccionItem it : items) {
                        put.clear();
                        put.put("transaccion", transaccion);
                        put.put("item", it.getItem());
                        put.put("costo", it.getCosto());
                        put.put("costo_promedio", it.getCostoPromedio());
                        put.put("precio", it.getPrecio());
                        put.put("cantidad", it.getCantidad());
                        put.put("descuento", it.getDescuento());
                        put.put("porcentaje", it.getPorcentaje());
                        put.put("prototipo", it.getPrototipo());
                        // The returned row id is later stored as item_extra on the ingredient rows
                        // of a prototipo 30 line, which links those rows back to this line.
                        long item = SQLiteDatabase.insertOrThrow("transaccion_item", null, put);
                        if (item < 1) {
                            throw new SQLException();
                        } else {
                            // Only prototipo 10 and 30 change stock; a line of any other prototipo
                            // is just stored. A 10 line subtracts its cantidad from the producto
                            // row whose id is getItem, and that update must change exactly one
                            // row.
                            switch (it.getPrototipo()) {
                                case 10:
                                    if (updateOrThrow(SQLiteDatabase,
                                            String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                                    , "producto"
                                                    , "cantidad"
                                                    , "cantidad", it.getCantidad()
                                                    , "id", it.getItem())) != 1) {
                                        throw new SQLException();
                                    }
                                    break;
                                case 30:
                                    // A prototipo 30 line with no ManufacturaItem entries aborts
                                    // the whole save, because both its stock changes and its
                                    // extra_item rows are built from that list.
                                    if (it.getItems() == null || it.getItems().isEmpty()) {
                                        throw new SQLException();
                                    } else {
                                        // When isProduccion is true, the sold quantity comes out
                                        // of manufactura.cantidad. The IS NOT NULL filter makes
                                        // the update miss, and so abort the save, when that row's
                                        // cantidad is NULL.
                                        if (it.isProduccion()) {
                                            int res = updateOrThrow(SQLiteDatabase,
                                                    String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s AND %s IS NOT NULL",
                                                            "manufactura"
                                                            , "cantidad"
                                                            , "cantidad", it.getCantidad()
                                                            , "id", it.getItem()
                                                            , "cantidad"));
                                            if (res != 1) {
                                                throw new SQLException();
                                            }
                                        }
                                        for (ManufacturaItem item2 : it.getItems()) {
                                            // Ingredients are taken from producto only for
                                            // non-production lines and only when their prototipo
                                            // is not 20. The amount taken is the per-unit quantity
                                            // times the line quantity: for example, 0.25 per unit
                                            // on a line of 4 removes 1.0.
                                            if (item2.getPrototipo() != 20 && !it.isProduccion()) {
                                                double cantidad = formatoInner.getDoubleFormat(item2.getCantidad() * it.getCantidad());
                                                int res = updateOrThrow(SQLiteDatabase,
                                                        String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                                                , "producto"
                                                                , "cantidad"
                                                                , "cantidad", cantidad
                                                                , "id", item2.getItem()));
                                                if (res != 1) {
                                                    throw new SQLException();
                                                }
                                            }
                                            // Every ingredient gets an extra_item row with its
                                            // per-unit cantidad and costs, including prototipo 20
                                            // ingredients and ingredients of production lines.
                                            // deleteItem and delete later require the number of
                                            // deleted rows to equal the ingredient count.
                                            put.clear();
                                            put.put("transaccion", transaccion);
                                            put.put("item", item2.getItem());
                                            put.put("item_extra", item);
                                            put.put("cantidad", item2.getCantidad());
                                            put.put("costo", item2.getCosto());
                                            put.put("costo_promedio", item2.getCostoPromedio());
                                            put.put("precio", item2.getPrecio());
                                            if (SQLiteDatabase.insertOrThrow("extra_item", null, put) < 1) {
                                                throw new SQLException();
                                            }
                                        }
                                    }
                                    break;
                            }

                        }
                        subtotal += formatoInner.getDoubleFormat(it.getCantidad() * it.getPrecio() * it.getDescuentoDecimal() * it.getPorcentajeDecimal());
                    }
                    // Each tag is linked to the new transaccion id; the tipo column is written
                    // only when the tag has one.
                    if (etiquetas != null) {
                        for (Etiqueta et : etiquetas) {
                            put.clear();
                            put.put("etiqueta", et.getId());
                            if (et.getTipo() != null) put.put("tipo", et.getTipo());
                            put.put("transaccion", transaccion);
                            long query = SQLiteDatabase.insertOrThrow("transaccion_etiqueta", null, put);
                            if (query < 1) throw new SQLException();
                        }
                    }
                    // For status 100 the payments cover the full price. An empty pagos list first
                    // gets one zero payment dated with the sale. With fewer than two payments,
                    // that payment becomes the subtotal minus the descuento percent, plus tax on
                    // the discounted amount. For example, 100 with descuento 10 and a tax fraction
                    // of 0.16 gives 90 and then 104.4.
                    if (status == 100) {
                        put.clear();
                        if (pagos.isEmpty()) pagos.add(new TransaccionPago(-1, fecha, null, 0.0));
                        if (pagos.size() < 2) {
                            subtotal -= formatoInner.getDoubleFormat(getDescuentoDecimal() * subtotal);
                            if (impuesto != null)
                                subtotal += formatoInner.getDoubleFormat(impuesto.getValorDecimal() * subtotal);
                            pagos.get(0).setPago(subtotal);
                        }
                        // With several payments, entries of zero or less are skipped. A single
                        // payment is written even when its total is 0. Every row takes the sale
                        // fecha, not the payment's own date.
                        for (TransaccionPago pago : pagos) {
                            if (pago.getPago() <= 0 && pagos.size() > 1) {
                                continue;
                            }
                            put.clear();
                            put.put("transaccion", transaccion);
                            put.put("fecha", fecha);
                            if (pago.getFormaPago() != null) put.put("forma_pago", pago.getFormaPago().getId());
                            put.put("pago", pago.getPago());
                            long query = SQLiteDatabase.insertOrThrow("transaccion_pago", null, put);
                            if (query < 1) throw new SQLException();
                        }

                    } else {
                        // For any other status, only the first payment is stored, and only when
                        // its amount is positive; its fecha is overwritten with the sale date
                        // before the insert. Later entries of pagos are not written.
                        if (pagos.size() > 0 && pagos.get(0).getPago() > 0) {
                            FormaPago formaPago = null;
                            put.clear();
                            pagos.get(0).setFecha(fecha);
                            if (pagos.size() > 0) formaPago = pagos.get(0).getFormaPago();
                            put.put("transaccion", transaccion);
                            put.put("fecha", pagos.get(0).getFecha());
                            if (formaPago != null) put.put("forma_pago", formaPago.getId());
                            put.put("pago", pagos.get(0).getPago());
                            long query = SQLiteDatabase.insertOrThrow("transaccion_pago", null, put);
                            if (query < 1) throw new SQLException();
                        }
                    }
                    // Payment events are saved only for status 200, through the same database
                    // handle, so they are part of this same persistenciaMultiple call.
                    if (status == 200 && eventosPagos != null) {
                        Evento.save(context, SQLiteDatabase, transaccion, eventosPagos);
                    }
                    // folio takes the row id that insertOrThrow returned for the venta row, not
                    // the transaccion id.
                    this.folio = venta;
                    this.id = transaccion;
                }
            }
        });
    }

    /**
     * Updates both client columns of the venta row in one update. A null cliente stores NULL, and
     * a clienteTemp that ValidarInput.isEmpty reports as empty also stores NULL. Zero changed rows
     * throw, for example when no venta row has this id. The two fields change only after the
     * update succeeded.
     */
    public boolean updateCliente(Context context, Cliente cliente, String clienteTemp) {
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            ContentValues put = new ContentValues();
            int res;
            if (cliente == null) {
                put.putNull("cliente");
            } else {
                put.put("cliente", cliente.getId());
            }
            if (ValidarInput.isEmpty(clienteTemp)) {
                put.putNull("cliente_temp");
            } else {
                put.put("cliente_temp", clienteTemp);
            }
            res = SQLiteDatabase.update(
                    "venta",
                    put,
                    String.format("%s=%s", "id", id),
                    null
            );
            if (res <= 0) throw new SQLException();
            else {
                this.cliente = cliente;
                this.clienteTemp = clienteTemp;
            }
        });
    }

    /**
     * Stores recibe in the venta row with this id, or NULL when recibe is null. The field is
     * copied only after the update changed at least one row.
     */
    public boolean updateRecibe(Context context, Double recibe) {
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            ContentValues put = new ContentValues();
            int res;
            if (recibe == null) {
                put.putNull("recibe");
            } else {
                put.put("recibe", recibe);
            }
            res = SQLiteDatabase.update(
                    "venta",
                    put,
                    String.format("%s=%s", "id", id),
                    null
            );
            if (res <= 0) throw new SQLException();
            else {
                this.recibe = recibe;
            }
        });
    }

    /**
     * Copies a sale that already has its id and folio into the database handle passed in, reusing
     * the caller's ContentValues after clearing it. Unlike save, it uses plain insert and returns
     * false at the first failed step instead of throwing. It changes no stock and writes no
     * extra_item rows. Rows already written before a false result stay in the caller's handle.
     */
    public boolean saveMigrar(SQLiteDatabase SQLiteDatabase, ContentValues put) {
        FormaPago formaPago;
        //save transaccion
        put.clear();
        put.put("id", id);
        put.put("fecha", fecha);
        put.put("status", status);
        put.put("info", info);
        put.put("tipo", tipo);
        // The explicit id keeps the migrated transaccion under the same key that the items, tags
        // and payments below reference.
        long transaccion = SQLiteDatabase.insert("transaccion", null, put);
        if (transaccion < 1) {
            return false;
        }
        put.clear();
        put.put("id", id);
        put.put("folio", folio);
        if (impuesto != null) put.put("impuesto", impuesto.getId());
        put.put("descuento", descuento);
        if (cliente != null) put.put("cliente", cliente.getId());
        if (clienteTemp != null) put.put("cliente_temp", clienteTemp);
        long venta = SQLiteDatabase.insert("venta", null, put);
        // If the venta insert fails and the sale has a cliente with a name, the row is retried
        // once with that name in cliente_temp and no cliente reference. Without a name, the method
        // stops with false.
        if (venta < 1) {
            if (cliente != null && !ValidarInput.isEmpty(cliente.getNombre())) {
                put.remove("cliente");
                put.put("cliente_temp", cliente.getNombre());
            } else {
                return false;
            }
            venta = SQLiteDatabase.insert("venta", null, put);
            if (venta < 1) {
                return false;
            }
        }
        double subtotal = 0.0;
        SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
        // Each line is keyed by the kept id, not by a new insert result. The subtotal uses the
        // same formula as getSubTotal.
        for (TransaccionItem it : items) {
            put.clear();
            put.put("transaccion", id);
            put.put("item", it.getItem());
            put.put("costo", it.getCosto());
            put.put("costo_promedio", it.getCostoPromedio());
            put.put("precio", it.getPrecio());
            put.put("cantidad", it.getCantidad());
            put.put("descuento", it.getDescuento());
            put.put("porcentaje", it.getPorcentaje());
            put.put("prototipo", it.getPrototipo());
            long item = SQLiteDatabase.insert("transaccion_item", null, put);
            if (item < 1) {
                return false;
            } else {
                subtotal += formatoInner.getDoubleFormat(it.getCantidad() * it.getPrecio() * it.getDescuentoDecimal() * it.getPorcentajeDecimal());
            }
        }
        if (etiquetas != null) {
            for (Etiqueta et : etiquetas) {
                put.clear();
                put.put("etiqueta", et.getId());
                if (et.getTipo() != null) put.put("tipo", et.getTipo());
                put.put("transaccion", id);
                long query = SQLiteDatabase.insert("transaccion_etiqueta", null, put);
                if (query < 1) return false;
            }
        }
        // Status 100 gets exactly one payment row of the recomputed total, discount first and then
        // tax. It uses the FormaPago of the first entry when there is one, and ignores any further
        // entries.
        if (status == 100) {
            put.clear();
            subtotal -= formatoInner.getDoubleFormat(getDescuentoDecimal() * subtotal);
            if (impuesto != null)
                subtotal += formatoInner.getDoubleFormat(impuesto.getValorDecimal() * subtotal);
            formaPago = pagos.size() > 0 ? pagos.get(0).getFormaPago() : null;
            put.put("transaccion", id);
            put.put("fecha", fecha);
            if (formaPago != null) put.put("forma_pago", formaPago.getId());
            put.put("pago", subtotal);
            long returnedId = SQLiteDatabase.insert("transaccion_pago", null, put);
            if (returnedId < 1) return false;
        } else {
            // Other statuses keep every positive payment with its own fecha. save, by contrast,
            // stores only the first payment and dates it with the sale.
            if (pagos.size() > 0) {
                for (TransaccionPago pago : pagos) {
                    if (pago.getPago() <= 0) {
                        continue;
                    }
                    put.clear();
                    formaPago = pago.getFormaPago();
                    put.put("transaccion", id);
                    put.put("fecha", pago.getFecha());
                    if (formaPago != null) put.put("forma_pago", formaPago.getId());
                    put.put("pago", pago.getPago());
                    long query = SQLiteDatabase.insert("transaccion_pago", null, put);
                    if (query < 1) return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores the whole sale as Gson JSON in a new venta_vendedor row. The key combines the current
     * time with AppConfig.getVendedorTemp: a time of 5000 and vendedor 3 give '5000#3'. The local
     * update shadows the field, and the lambda copies it to Venta.this.update only after the
     * insert succeeded.
     */
    public boolean saveVendedor(Context context) {
        long time = System.currentTimeMillis();
        Long update = time;
        Integer idVen = AppConfig.getVendedorTemp(context);
        // referencia con formato timeStamp#idVendedor
        String refer = String.format("%s#%s", update, idVen);

        SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
        double subtotal = getSubTotal();
        // Same total rule as save: with fewer than two payments, the first (created if missing)
        // holds the subtotal minus discount plus tax. Every payment is then dated with the sale.
        if (status == 100) {
            if (pagos.size() < 2) {
                subtotal -= formatoInner.getDoubleFormat(getDescuentoDecimal() * subtotal);
                if (impuesto != null)
                    subtotal += formatoInner.getDoubleFormat(impuesto.getValorDecimal() * subtotal);

                if (pagos.isEmpty()) pagos.add(new TransaccionPago(-1, null, null, 0.0));
                pagos.get(0).setPago(subtotal);
            }
            for (TransaccionPago pago : pagos) {
                pago.setFecha(fecha);
            }
        } else {
            // For other statuses, a missing or non-positive first payment empties the list.
            // Otherwise only the first payment gets the sale date and an id taken from the clock.
            if (pagos.isEmpty() || pagos.get(0).getPago() <= 0) {
                pagos.clear();
            } else {
                pagos.get(0).setFecha(fecha);
                pagos.get(0).setId(System.currentTimeMillis());
            }
        }
        // Items get ids starting at the reference time plus 10, one apart in list order: a time of
        // 5000 gives 5010, 5011 and 5012. They are set on the objects before Gson reads them.
        long main = update + 10;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setId(i + main);
        }
        ContentValues put = new ContentValues();
        // Serialized before the lambda runs, so the stored JSON includes the payment and item
        // changes above but still holds the earlier referenciaGlobal and update.
        String json = new Gson().toJson(this);
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            long res;
            put.put("id", refer);
            put.put("cambio", update);
            put.put("status", status);
            // The client is stored by getReferencia rather than by its local id.
            if (cliente != null) {
                put.put("cliente", cliente.getReferencia());
            }
            put.put("info", json);
            res = SQLiteDatabase.insertOrThrow("venta_vendedor", null, put);
            if (res <= 0) {
                throw new SQLException();
            } else {
                referenciaGlobal = refer;
                Venta.this.update = update;
            }
        });
    }

    /**
     * Rewrites the venta_vendedor row found by referenciaGlobal with fresh JSON, the current
     * status and a new cambio value.
     */
    public boolean updateVendedor(Context context) {

        long time = System.currentTimeMillis();
        String cliDirec = null;
        String cliInfo = null;
        // The client's direccion and info are set to null during serialization; since Gson skips
        // null fields by default, they stay out of the JSON. They are restored after the write,
        // whether or not it succeeded.
        if (cliente != null) {
            cliDirec = cliente.getDireccion();
            cliInfo = cliente.getInfo();
            cliente.setDireccion(null);
            cliente.setInfo(null);
        }
        // Each payment event is tagged with referenciaGlobal and tipoTransaccion 10 before
        // serialization, so the stored JSON carries those values.
        if (eventosPagos != null) {
            for (Evento ev : eventosPagos) {
                ev.setClave(referenciaGlobal);
                ev.setTipoTransaccion(10);
            }
        }
        String json = new Gson().toJson(this);
        String cliDirecFinal = cliDirec;
        String cliInfoFinal = cliInfo;
        boolean guardado = new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            // cambio only moves forward. If the stored value is at or past the current time, it
            // grows by 100; otherwise it becomes the current time. Stored 5000 at time 4950 gives
            // 5100, and at time 6000 it gives 6000. The JSON and the key pass through
            // sqlEscapeString because they are spliced into the SQL text.
            int res = updateOrThrow(
                    SQLiteDatabase,
                    String.format("UPDATE %s SET %s=CASE WHEN %s>=%s THEN %s+%s ELSE %s END , %s=%s, %s=%s WHERE %s=%s",
                            "venta_vendedor",
                            "cambio",
                            "cambio", time, "cambio", 100L, time,
                            "status", status,
                            "info", DatabaseUtils.sqlEscapeString(json),
                            "id", DatabaseUtils.sqlEscapeString(String.valueOf(referenciaGlobal))
                    )
            );
            // The field advances by the same rule only when exactly one row matched, working from
            // its own value rather than re-reading cambio. Any other count leaves the field
            // unchanged, and this lambda does not throw.
            if (res == 1) {
                if (update != null && update >= time) {
                    update += 100L;
                } else {
                    update = time;
                }
            }
        });
        if (cliente != null) {
            cliente.setDireccion(cliDirecFinal);
            cliente.setInfo(cliInfoFinal);
        }
        return guardado;
    }

    /**
     * Replaces every payment row of this sale with the positive entries of nuevoPago, each dated
     * with the sale fecha. The delete must remove exactly as many rows as pagos currently holds; a
     * mismatch throws before any insert. Entries of zero or less are dropped. Accepted entries
     * receive their new row ids.
     */
    public boolean updatePagos(Context context, List<TransaccionPago> nuevoPago) {

        ContentValues put = new ContentValues();
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            long returnedId;
            if (SQLiteDatabase.delete("transaccion_pago"
                    , String.format("%s=%s", "transaccion", id), null)
                    != pagos.size()) {
                throw new SQLException();
            }
            List<TransaccionPago> guardados = new ArrayList<>();
            for (TransaccionPago pago : nuevoPago) {
                if (pago.getPago() <= 0) continue;
                put.clear();
                put.put("transaccion", id);
                put.put("fecha", fecha);
                if (pago.getFormaPago() != null)
                    put.put("forma_pago", pago.getFormaPago().getId());
                put.put("pago", pago.getPago());
                returnedId = SQLiteDatabase.insertOrThrow("transaccion_pago", null, put);
                if (returnedId < 1)
                    throw new SQLException();
                pago.setId(returnedId);
                guardados.add(pago);
            }
            // The stored payments replace the old list only after all inserts passed.
            this.pagos = guardados;
        });
    }

    /**
     * Adds a line when the item's id is -1, or otherwise replaces an existing line, applying the
     * stock effect. For status 100 it also rewrites the first payment to the new total. Sales
     * whose status is neither 100 nor 200 return false before any database call.
     */
    public boolean saveItem(Context context, TransaccionItem item, boolean aumentar) {
        if (status != 100 && status != 200) {
            return false;//no se agrego
        }
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            long returnedId;
            int query;
            SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
            ContentValues put = new ContentValues();
            // put holds the new line's columns. The edit path further down reuses it unchanged for
            // the transaccion_item update, so that path must not clear it first.
            put.put("transaccion", id);
            put.put("item", item.getItem());
            put.put("costo", item.getCosto());
            put.put("costo_promedio", item.getCostoPromedio());
            put.put("precio", item.getPrecio());
            put.put("cantidad", item.getCantidad());
            put.put("descuento", item.getDescuento());
            put.put("porcentaje", item.getPorcentaje());
            put.put("prototipo", item.getPrototipo());
            if (item.getId() == -1) {
                returnedId = SQLiteDatabase.insertOrThrow("transaccion_item", null, put);
                if (returnedId < 1) {
                    throw new SQLException();
                }
                // Same stock rules as save for a new line: prototipo 10 subtracts from producto,
                // and prototipo 30 needs a non-empty ingredient list.
                switch (item.getPrototipo()) {
                    case 10:
                        if (updateOrThrow(SQLiteDatabase,
                                String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                        , "producto"
                                        , "cantidad"
                                        , "cantidad", item.getCantidad()
                                        , "id", item.getItem()))
                                != 1) {
                            throw new SQLException();
                        }
                        break;
                    case 30:
                        if (item.getItems() == null || item.getItems().isEmpty()) {
                            throw new SQLException();
                        } else {
                            int produccion = 0;
                            // A no-op UPDATE (info=info) works as an existence test: it changes
                            // one row only when this manufactura exists with a non-null cantidad.
                            // Its result decides whether the line is taken from produced stock
                            // (produccion 1) or from its ingredients.
                            if (updateOrThrow(SQLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s WHERE %s=%s AND %s IS NOT NULL",
                                            "manufactura"
                                            , "info"
                                            , "info"
                                            , "id", item.getItem()
                                            , "cantidad")) == 1) {
                                produccion = 1;
                            }
                            if (produccion != 0) {
                                if (updateOrThrow(SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s AND %s IS NOT NULL",
                                                "manufactura"
                                                , "cantidad"
                                                , "cantidad",
                                                formatoInner.getDoubleFormat(item.getCantidad())
                                                , "id", item.getItem()
                                                , "cantidad"))
                                        != 1) {
                                    throw new SQLException();
                                }
                            }
                            // Ingredient stock is reduced only for non-production lines and never
                            // for prototipo 20 ingredients. Each ingredient still gets an
                            // extra_item row that points at the new line.
                            for (ManufacturaItem item2 : item.getItems()) {
                                if (item2.getPrototipo() != 20) {
                                    if (produccion == 0) {
                                        if (updateOrThrow(SQLiteDatabase,
                                                String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                                        , "producto"
                                                        , "cantidad"
                                                        , "cantidad"
                                                        , formatoInner.getDoubleFormat(item2.getCantidad() * item.getCantidad())
                                                        , "id", item2.getItem()))
                                                != 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }
                                put.clear();
                                put.put("transaccion", id);
                                put.put("item", item2.getItem());
                                put.put("item_extra", returnedId);
                                put.put("cantidad", item2.getCantidad());
                                put.put("costo", item2.getCosto());
                                put.put("costo_promedio", item2.getCostoPromedio());
                                put.put("precio", item2.getPrecio());
                                if (SQLiteDatabase.insertOrThrow("extra_item", null, put) < 1) {
                                    throw new SQLException();
                                }
                            }
                        }
                        break;
                }
                // Line total of the new item. For status 100 it is added to getSubTotal, which
                // does not include the new item yet because items.add comes last. Discount and tax
                // are then applied. The first payment row must already exist with its id.
                double subtotal = formatoInner.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getPorcentajeDecimal() * item.getDescuentoDecimal());
                if (status == 100) {
                    subtotal += getSubTotal();
                    subtotal -= formatoInner.getDoubleFormat(getDescuentoDecimal() * subtotal);
                    if (impuesto != null)
                        subtotal += formatoInner.getDoubleFormat(impuesto.getValorDecimal() * subtotal);
                    put.clear();
                    put.put("pago", subtotal);
                    query = SQLiteDatabase.update("transaccion_pago", put, String.format("%s=%s", "id", pagos.get(0).getId()), null);
                    if (query != 1) throw new SQLException();
                    else pagos.get(0).setPago(subtotal);
                }
                // The in-memory list grows only after every database step in this branch has
                // passed.
                item.setId(returnedId);
                items.add(item);
            } else {
                // The line to edit is found by TransaccionItem equality, and no match aborts.
                // itemEditar is the stored version of the line; item is its replacement.
                int posicion = items.indexOf(item);
                if (posicion < 0) {
                    throw new SQLException();
                }
                TransaccionItem itemEditar = items.get(posicion);
                switch (itemEditar.getPrototipo()) {
                    case 10:
                        // The whole old quantity goes back into producto, with costo_promedio
                        // blended in, and then the new quantity is subtracted. SQLite evaluates
                        // each SET expression on the row as it was before the update. So stock of
                        // 10 at 5, with 2 returned at 8, gives (5×10 + 16)/12 = 5.5. When stock is
                        // negative, the average takes the returned cost instead.
                        if (aumentar) {
                            double res = itemEditar.getCantidad() * itemEditar.getCostoPromedio();
                            if (updateOrThrow(
                                    SQLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                            , "producto"
                                            , "cantidad"
                                            , "cantidad", itemEditar.getCantidad()
                                            , "costo_promedio"
                                            , "cantidad", itemEditar.getCostoPromedio()
                                            , "costo_promedio", "cantidad", res
                                            , "cantidad", itemEditar.getCantidad()
                                            , "id", itemEditar.getItem()
                                    )) != 1) {
                                throw new SQLException();
                            }
                            if (updateOrThrow(SQLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                            , "producto"
                                            , "cantidad"
                                            , "cantidad", item.getCantidad()
                                            , "id", item.getItem()))
                                    != 1) {
                                throw new SQLException();
                            }
                        } else {
                            // Without aumentar, no stock moves. A copy of the old line, whose
                            // cantidad is old minus new (5 - 3 = 2, say), is logged as merma.
                            TransaccionItem menos = new TransaccionItem(itemEditar.getId(), itemEditar.getItem()
                                    , itemEditar.getClave(), itemEditar.getUnidad(), itemEditar.getNombre()
                                    , itemEditar.getCosto(), itemEditar.getCostoPromedio()
                                    , itemEditar.getPrecio(), itemEditar.getCantidad() - item.getCantidad()
                                    , itemEditar.getDescuento(), itemEditar.getPorcentaje(), itemEditar.getPrototipo());
                            deleteToMerma(context, SQLiteDatabase, menos, null);
                        }
                        break;
                    case 30:
                        if (itemEditar.getItems() == null || itemEditar.getItems().isEmpty()) {
                            throw new SQLException();
                        }
                        // Same manufactura existence test as for a new line; it decides between
                        // the production path and the ingredient path.
                        if (updateOrThrow(SQLiteDatabase,
                                String.format("UPDATE %s SET %s=%s WHERE %s=%s AND %s IS NOT NULL",
                                        "manufactura"
                                        , "info"
                                        , "info"
                                        , "id", item.getItem()
                                        , "cantidad")) == 1) {
                            // For a production item, the old quantity goes back to manufactura,
                            // each produccion ingredient row is re-blended, and then the new
                            // quantity is taken out.
                            if (aumentar) {
                                if (updateOrThrow(SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s AND %s IS NOT NULL",
                                                "manufactura"
                                                , "cantidad"
                                                , "cantidad",
                                                formatoInner.getDoubleFormat(itemEditar.getCantidad())
                                                , "id", itemEditar.getItem()
                                                , "cantidad"))
                                        != 1) {
                                    throw new SQLException();
                                }
                                // A scalar subquery embedded in the next UPDATE. It reads
                                // manufactura.cantidad when that UPDATE runs, which is after the
                                // return above. IFNULL turns NULL into 0.0.
                                String mCantidad = String.format("SELECT IFNULL(%s,0.0) %s FROM %s WHERE %s=%s", "cantidad"
                                        , "cantidad"
                                        , "manufactura"
                                        , "id", item.getItem());
                                for (ManufacturaItem item2 : itemEditar.getItems()) {
                                    // Each produccion row becomes a weighted blend with the
                                    // returned ingredient amounts. With M from mCantidad, stored
                                    // c, returned q and per-unit amount a, cantidad = (M·c +
                                    // q·a)/(M + q); M=4, c=2, q=1, a=3 gives 2.2. costo_promedio
                                    // is weighted the same way by the amounts. Each ingredient
                                    // must match exactly one row.
                                    if (updateOrThrow(SQLiteDatabase,
                                            String.format("UPDATE %s SET %s=((%s)*%s+%s*%s)/((%s)+%s),%s=((%s)*%s*%s+%s*%s*%s)/((%s)*%s+%s*%s) WHERE %s=%s AND %s=%s",
                                                    "produccion"
                                                    , "cantidad"
                                                    , mCantidad, "cantidad", itemEditar.getCantidad(), item2.getCantidad(), mCantidad, itemEditar.getCantidad()
                                                    , "costo_promedio", mCantidad, "cantidad", "costo_promedio", itemEditar.getCantidad(), item2.getCantidad(), item2.getCostoPromedio()
                                                    , mCantidad, "cantidad", itemEditar.getCantidad(), item2.getCantidad()
                                                    , "manufactura", itemEditar.getItem()
                                                    , "item", item2.getItem()))
                                            != 1) {
                                        throw new SQLException();
                                    }
                                }
                                if (updateOrThrow(SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s AND %s IS NOT NULL",
                                                "manufactura"
                                                , "cantidad"
                                                , "cantidad",
                                                formatoInner.getDoubleFormat(item.getCantidad())
                                                , "id", item.getItem()
                                                , "cantidad"))
                                        != 1) {
                                    throw new SQLException();
                                }
                            } else {
                                // Each ingredient of the production item gets a merma row for the
                                // quantity difference between the old and new line.
                                TransaccionItem menos = new TransaccionItem(itemEditar.getId(), itemEditar.getItem()
                                        , itemEditar.getClave(), itemEditar.getUnidad(), itemEditar.getNombre()
                                        , itemEditar.getCosto(), itemEditar.getCostoPromedio()
                                        , itemEditar.getPrecio(), itemEditar.getCantidad() - item.getCantidad()
                                        , itemEditar.getDescuento(), itemEditar.getPorcentaje(), itemEditar.getPrototipo());
                                for (ManufacturaItem item2 : itemEditar.getItems()) {
                                    deleteToMerma(context, SQLiteDatabase, menos, item2);
                                }
                            }
                        } else {
                            // The old usage of each ingredient (line quantity times per-unit
                            // amount) returns to producto with its cost blended in. When no
                            // producto row matches, a no-op update on servicio with that id must
                            // match instead; otherwise the edit aborts.
                            if (aumentar) {
                                for (ManufacturaItem item2 : itemEditar.getItems()) {
                                    double cantidad = formatoInner.getDoubleFormat(itemEditar.getCantidad() * item2.getCantidad());
                                    double promedio = item2.getCostoPromedio() * cantidad;
                                    query = updateOrThrow(
                                            SQLiteDatabase,
                                            String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                                    , "producto"
                                                    , "cantidad"
                                                    , "cantidad", cantidad
                                                    , "costo_promedio"
                                                    , "cantidad", item2.getCostoPromedio()
                                                    , "costo_promedio", "cantidad", promedio
                                                    , "cantidad", cantidad
                                                    , "id", item2.getItem()
                                            ));
                                    if (query != 1) {
                                        query = updateOrThrow(SQLiteDatabase,
                                                String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                                        , "servicio"
                                                        , "info"
                                                        , "info"
                                                        , "id", item2.getItem())
                                        );
                                        if (query != 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }
                                // Then the new usage of each ingredient is subtracted, using the
                                // same servicio fallback.
                                for (ManufacturaItem item2 : itemEditar.getItems()) {
                                    query = updateOrThrow(SQLiteDatabase,
                                            String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s"
                                                    , "producto"
                                                    , "cantidad"
                                                    , "cantidad"
                                                    , formatoInner.getDoubleFormat(item2.getCantidad() * item.getCantidad())
                                                    , "id", item2.getItem()
                                            ));
                                    if (query != 1) {
                                        query = updateOrThrow(SQLiteDatabase,
                                                String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                                        , "servicio"
                                                        , "info"
                                                        , "info"
                                                        , "id", item2.getItem())
                                        );
                                        if (query != 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }
                            } else {
                                TransaccionItem menos = new TransaccionItem(itemEditar.getId(), itemEditar.getItem()
                                        , itemEditar.getClave(), itemEditar.getUnidad(), itemEditar.getNombre()
                                        , itemEditar.getCosto(), itemEditar.getCostoPromedio()
                                        , itemEditar.getPrecio(), itemEditar.getCantidad() - item.getCantidad()
                                        , itemEditar.getDescuento(), itemEditar.getPorcentaje(), itemEditar.getPrototipo());
                                for (ManufacturaItem item2 : itemEditar.getItems()) {
                                    deleteToMerma(context, SQLiteDatabase, menos, item2);
                                }
                            }
                        }
                        break;
                }

                // Overwrites the stored line with the values put received at the start of the
                // lambda; exactly one row must change.
                query = SQLiteDatabase.update("transaccion_item"
                        , put, String.format("%s=%s", "id", item.getId()), null);

                if (query != 1) {
                    throw new SQLException();
                } else {
                    // For status 100, the first payment becomes the subtotal minus the old line
                    // plus the new line, then minus discount and plus tax. For example, subtotal
                    // 100, an old line of 20 and a new line of 30 give 110, which is 99 after a
                    // descuento of 10.
                    if (status == 100) {
                        double quitar = formatoInner.getDoubleFormat(itemEditar.getCantidad() * itemEditar.getPrecio() * itemEditar.getDescuentoDecimal() * itemEditar.getPorcentajeDecimal());
                        double poner = formatoInner.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getDescuentoDecimal() * item.getPorcentajeDecimal());
                        double subtotal = getSubTotal() - quitar + poner;
                        subtotal -= formatoInner.getDoubleFormat(getDescuentoDecimal() * subtotal);
                        if (impuesto != null)
                            subtotal += formatoInner.getDoubleFormat(impuesto.getValorDecimal() * subtotal);
                        put.clear();
                        put.put("pago", subtotal);
                        query = SQLiteDatabase.update("transaccion_pago", put, String.format("%s=%s", "id", pagos.get(0).getId()), null);
                        if (query != 1) throw new SQLException();
                        else pagos.get(0).setPago(subtotal);
                    }
                    // The replacement takes the old line's position in items, keeping the list
                    // order.
                    items.set(posicion, item);
                }
            }
        });
    }

    /**
     * Clears cambio in the venta_vendedor_rel row whose ventas column equals this id, going
     * through persistenciaAvanzado rather than persistenciaMultiple. Any count other than one
     * changed row throws. update is cleared only on success.
     */
    public boolean desvincularVendedor(Context context) {
        return new ControllerDB<>(context).persistenciaAvanzado(SQLiteDatabase -> {
            ContentValues put = new ContentValues();
            put.putNull("cambio");
            int update = SQLiteDatabase.update("venta_vendedor_rel", put, String.format("%s=%s", "ventas", id), null);
            if (update != 1) {
                throw new SQLException();
            } else {
                this.update = null;
            }
        });
    }

    /**
     * Removes one line from a status 100 or 200 sale. With eliminar true, the line's stock is put
     * back; with false, stock stays as it is and merma rows record the goods. For prototipo 30,
     * the removed extra_item rows must equal its ingredient count. For status 100, the first
     * payment is then reduced.
     */
    public boolean deleteItem(Context context, TransaccionItem item, boolean eliminar) {
        if (status != 100 && status != 200) {
            return false;
        }
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {
            int res;
            SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
            ContentValues put = new ContentValues();
            switch (item.getPrototipo()) {
                case 10:
                    if (!eliminar) {
                        deleteToMerma(context, SQLiteDatabase, item, null);
                    } else {
                        // Returns the line quantity to producto with the same weighted-average
                        // rule as saveItem. Because the SET uses the pre-update row, cantidad in
                        // the average is the stock before the return.
                        double res2 = item.getCantidad() * item.getCostoPromedio();
                        res = updateOrThrow(
                                SQLiteDatabase,
                                String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                        , "producto"
                                        , "cantidad"
                                        , "cantidad", item.getCantidad()
                                        , "costo_promedio"
                                        , "cantidad", item.getCostoPromedio()
                                        , "costo_promedio", "cantidad", res2
                                        , "cantidad", item.getCantidad()
                                        , "id", item.getItem()
                                ));
                        if (res != 1) {
                            throw new SQLException();
                        }
                    }
                    break;
                case 30:
                    if (item.getItems() == null || item.getItems().isEmpty()) {
                        throw new SQLException();
                    }
                    // The manufactura existence test chooses between returning the quantity to
                    // produced stock and returning it to each ingredient.
                    res = updateOrThrow(SQLiteDatabase,
                            String.format("UPDATE %s SET %s=%s WHERE %s=%s AND %s IS NOT NULL",
                                    "manufactura"
                                    , "info"
                                    , "info"
                                    , "id", item.getItem()
                                    , "cantidad"));
                    if (res == 1) {
                        if (eliminar) {
                            // Embedded as a subquery, so it sees manufactura.cantidad after the
                            // increment just below.
                            String mCantidad = String.format("SELECT IFNULL(%s,0.0) %s FROM %s WHERE %s=%s", "cantidad"
                                    , "cantidad"
                                    , "manufactura"
                                    , "id", item.getItem());
                            res = updateOrThrow(SQLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s AND %s IS NOT NULL",
                                            "manufactura"
                                            , "cantidad"
                                            , "cantidad", item.getCantidad()
                                            , "id", item.getItem()
                                            , "cantidad"));
                            if (res != 1) {
                                throw new SQLException();
                            }
                            for (ManufacturaItem item2 : item.getItems()) {
                                res = updateOrThrow(
                                        SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=( (%s)*%s+%s*%s)/( (%s)+%s),%s=( (%s)*%s*%s+%s*%s*%s)/( (%s)*%s+%s*%s) WHERE %s=%s AND %s=%s"
                                                , "produccion"
                                                , "cantidad"
                                                , mCantidad, "cantidad", item.getCantidad(), item2.getCantidad(), mCantidad, item.getCantidad()
                                                , "costo_promedio", mCantidad, "cantidad", "costo_promedio", item.getCantidad(), item2.getCantidad(), item2.getCostoPromedio()
                                                , mCantidad, "cantidad", item.getCantidad(), item2.getCantidad()
                                                , "manufactura", item.getItem()
                                                , "item", item2.getItem()
                                        ));
                                if (res != 1) {
                                    throw new SQLException();
                                }
                            }
                        } else {
                            for (ManufacturaItem item2 : item.getItems()) {
                                deleteToMerma(context, SQLiteDatabase, item, item2);
                            }
                        }
                    } else {
                        // Non-production items return each ingredient's full usage to producto,
                        // with servicio as the fallback; without eliminar, each ingredient becomes
                        // a merma row.
                        for (ManufacturaItem item2 : item.getItems()) {
                            if (eliminar) {
                                double cantidad = formatoInner.getDoubleFormat(item.getCantidad() * item2.getCantidad());
                                double promedio = item2.getCostoPromedio() * cantidad;
                                res = updateOrThrow(
                                        SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                                , "producto"
                                                , "cantidad"
                                                , "cantidad", cantidad
                                                , "costo_promedio"
                                                , "cantidad", item2.getCostoPromedio()
                                                , "costo_promedio", "cantidad", promedio
                                                , "cantidad", cantidad
                                                , "id", item2.getItem()
                                        ));
                                if (res != 1) {
                                    res = updateOrThrow(SQLiteDatabase,
                                            String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                                    , "servicio"
                                                    , "info"
                                                    , "info"
                                                    , "id", item2.getItem())
                                    );
                                    if (res != 1) {
                                        throw new SQLException();
                                    }
                                }
                            } else {
                                deleteToMerma(context, SQLiteDatabase, item, item2);
                            }
                        }
                    }
                    // The count of removed rows must match the ingredient list, the same number
                    // that save or saveItem inserted.
                    res = SQLiteDatabase.delete("extra_item"
                            , String.format("%s=%s", "item_extra", item.getId()), null);
                    if (res != item.getItems().size()) {
                        throw new SQLException();
                    }
                    break;
            }
            res = SQLiteDatabase.delete("transaccion_item"
                    , String.format("%s=%s", "id", item.getId()), null);
            if (res != 1) {
                throw new SQLException();
            } else {
                // The line's share is removed from the first payment after discount and tax are
                // applied to it. For example, a line of 50 with descuento 10 and a tax fraction of
                // 0.16 gives 45, then 52.2, so a payment of 200 becomes 147.8. Here the stored
                // payment is reduced, whereas saveItem recomputes the payment from getSubTotal.
                if (status == 100) {
                    double subtotal = formatoInner.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getPorcentajeDecimal() * item.getDescuentoDecimal());
                    subtotal = formatoInner.getDoubleFormat(subtotal * (1 - getDescuentoDecimal()));
                    subtotal = formatoInner.getDoubleFormat(subtotal * (1 + (impuesto == null ? 0 : impuesto.getValorDecimal())));
                    subtotal = pagos.get(0).getPago() - subtotal;
                    put.clear();
                    put.put("pago", subtotal);
                    res = SQLiteDatabase.update("transaccion_pago", put, String.format("%s=%s", "id", pagos.get(0).getId()), null);
                    if (res != 1) throw new SQLException();
                    else pagos.get(0).setPago(subtotal);
                }
                // items.remove finds the entry through TransaccionItem equality, like indexOf in
                // saveItem.
                items.remove(item);
            }
        });
    }

    /**
     * Returns the distinct names of the payment methods that have a positive amount, joined by ',
     * ', or null when there are none. HashMap keys remove duplicates, so the order follows the map
     * rather than the payments.
     */
    public String getFormasPago() {
        HashMap<String, String> formas = new HashMap<>();
        for (TransaccionPago pago : pagos) {
            if (pago.getFormaPago() != null) {
                if (pago.getPago() <= 0) {
                    continue;
                }
                formas.put(pago.getFormaPago().getNombre(), "");
            }
        }
        StringBuilder builder = new StringBuilder();
        // Each name is prefixed with ', ' and the first separator is then stripped, so 'A' and 'B'
        // become 'A, B'.
        for (Map.Entry<String, String> forma : formas.entrySet()) {
            builder.append(", ");
            builder.append(forma.getKey());
        }
        if (formas.size() > 0) return builder.toString().replaceFirst(", ", "");
        return null;
    }

    /**
     * Voids a stored sale and returns false at once for an unsaved one (id -1). It removes the
     * sale's events of tipo 3, its tags and its payments, reverses or logs the stock of every
     * line, and deletes the lines. Finally it marks the transaccion row with status 900 and the
     * current info. The venta row itself is kept.
     */
    public boolean delete(Context context, boolean eliminar) {
        if (id == -1) return false;
        return new ControllerDB<>(context).persistenciaMultiple(sqLiteDatabase -> {
            int res;
            String idS = String.valueOf(id);
            sqLiteDatabase.delete("evento"
                    , String.format("%s=%s AND %s=%s", "referencia", idS, "tipo", 3)
                    , null);
            // Each event's alarm is cancelled through deleteAlarma before the remaining rows are
            // deleted.
            if (eventosPagos != null) {
                for (Evento ev : eventosPagos) {
                    ev.deleteAlarma(context);
                }
            }
            sqLiteDatabase.delete("transaccion_etiqueta"
                    , String.format("%s=%s", "transaccion", idS)
                    , null);
            // The payment delete must remove exactly as many rows as pagos holds, so pagos has to
            // match the stored rows.
            if (sqLiteDatabase.delete("transaccion_pago"
                    , String.format("%s=%s", "transaccion", idS)
                    , null) != pagos.size()) {
                throw new SQLException();
            }
            SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
            // Each line is reversed by the same rules as deleteItem. With eliminar false, every
            // ingredient of a prototipo 30 line goes to merma, whether or not the item is a
            // production item.
            for (TransaccionItem item : items) {
                switch (item.getPrototipo()) {
                    case 10:
                        if (!eliminar) {
                            deleteToMerma(context, sqLiteDatabase, item, null);
                        } else {
                            double res2 = item.getCantidad() * item.getCostoPromedio();
                            res = updateOrThrow(
                                    sqLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                            , "producto"
                                            , "cantidad"
                                            , "cantidad", item.getCantidad()
                                            , "costo_promedio"
                                            , "cantidad", item.getCostoPromedio()
                                            , "costo_promedio", "cantidad", res2
                                            , "cantidad", item.getCantidad()
                                            , "id", item.getItem()
                                    ));
                            if (res != 1) {
                                throw new SQLException();
                            }
                        }
                        break;
                    case 30:
                        if (item.getItems() == null || item.getItems().isEmpty()) {
                            throw new SQLException();
                        }
                        res = updateOrThrow(sqLiteDatabase,
                                String.format("UPDATE %s SET %s=%s WHERE %s=%s AND %s IS NOT NULL",
                                        "manufactura"
                                        , "info"
                                        , "info"
                                        , "id", item.getItem()
                                        , "cantidad"));
                        // The existence test's result is kept for the ingredient loop. mCantidad
                        // is built once and embedded in each produccion update.
                        boolean produccion = res == 1;
                        String mCantidad = String.format("SELECT IFNULL(%s,0.0) %s FROM %s WHERE %s=%s", "cantidad"
                                , "cantidad"
                                , "manufactura"
                                , "id", item.getItem());
                        if (produccion) {
                            if (eliminar) {
                                res = updateOrThrow(sqLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s AND %s IS NOT NULL",
                                                "manufactura"
                                                , "cantidad"
                                                , "cantidad", item.getCantidad()
                                                , "id", item.getItem()
                                                , "cantidad"));
                                if (res != 1) {
                                    throw new SQLException();
                                }
                            }
                        }
                        for (ManufacturaItem item2 : item.getItems()) {
                            if (eliminar) {
                                if (produccion) {
                                    res = updateOrThrow(
                                            sqLiteDatabase,
                                            String.format("UPDATE %s SET %s=( (%s)*%s+%s*%s)/( (%s)+%s),%s=( (%s)*%s*%s+%s*%s*%s)/( (%s)*%s+%s*%s) WHERE %s=%s AND %s=%s"
                                                    , "produccion"
                                                    , "cantidad"
                                                    , mCantidad, "cantidad", item.getCantidad(), item2.getCantidad(), mCantidad, item.getCantidad()
                                                    , "costo_promedio", mCantidad, "cantidad", "costo_promedio", item.getCantidad(), item2.getCantidad(), item2.getCostoPromedio()
                                                    , mCantidad, "cantidad", item.getCantidad(), item2.getCantidad()
                                                    , "manufactura", item.getItem()
                                                    , "item", item2.getItem()
                                            ));
                                    if (res != 1) {
                                        throw new SQLException();
                                    }
                                } else {
                                    double cantidad = formatoInner.getDoubleFormat(item.getCantidad() * item2.getCantidad());
                                    double promedio = item2.getCostoPromedio() * cantidad;
                                    res = updateOrThrow(
                                            sqLiteDatabase,
                                            String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                                    , "producto"
                                                    , "cantidad"
                                                    , "cantidad", cantidad
                                                    , "costo_promedio"
                                                    , "cantidad", item2.getCostoPromedio()
                                                    , "costo_promedio", "cantidad", promedio
                                                    , "cantidad", cantidad
                                                    , "id", item2.getItem()
                                            ));
                                    if (res != 1) {
                                        res = updateOrThrow(sqLiteDatabase,
                                                String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                                        , "servicio"
                                                        , "info"
                                                        , "info"
                                                        , "id", item2.getItem())
                                        );
                                        if (res != 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }
                            } else {
                                deleteToMerma(context, sqLiteDatabase, item, item2);
                            }
                        }
                        // The removed extra_item rows must equal the ingredient count, as in
                        // deleteItem.
                        int resDelete = sqLiteDatabase.delete("extra_item"
                                , String.format("%s=%s", "item_extra", item.getId())
                                , null);
                        if (resDelete != item.getItems().size()) {
                            throw new SQLException();
                        }
                        break;
                }
                // Every line row must be deleted individually, one row each; otherwise the whole
                // void aborts.
                res = sqLiteDatabase.delete("transaccion_item"
                        , String.format("%s=%s", "id", item.getId()), null);
                if (res != 1) {
                    throw new SQLException();
                }
            }
            // The transaccion row is kept and given status 900, the value that getResumen labels
            // R.string.eliminado.
            ContentValues put = new ContentValues();
            put.put("status", 900);
            put.put("info", info);
            if (sqLiteDatabase.update("transaccion", put
                    , String.format("%s=%s", "id", idS), null) < 1) {
                throw new SQLException();
            }
        });
    }

    /**
     * Performs the same voiding steps on a database handle owned by the caller, without
     * persistenciaMultiple, so failures reach the caller as SQLException. It does not cancel
     * alarms, and it writes infoVenta into info. Every prototipo 30 line is handled through its
     * ingredients, without the manufactura test.
     */
    public void delete(Context context, SQLiteDatabase SQLiteDatabase, String infoVenta, boolean eliminar) {
        int res;
        SQLiteDatabase.delete("evento"
                , String.format("%s=%s AND %s=%s", "referencia", id, "tipo", 3)
                , null);
        SQLiteDatabase.delete("transaccion_etiqueta"
                , String.format("%s=%s", "transaccion", id)
                , null);
        if (SQLiteDatabase.delete("transaccion_pago"
                , String.format("%s=%s", "transaccion", id)
                , null) != pagos.size()) {
            throw new SQLException();
        }
        SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
        ContentValues update = new ContentValues();
        for (TransaccionItem item : items) {
            switch (item.getPrototipo()) {
                case 10:
                    if (!eliminar) {
                        deleteToMerma(context, SQLiteDatabase, item, null);
                    } else {
                        double res2 = item.getCantidad() * item.getCostoPromedio();
                        res = updateOrThrow(
                                SQLiteDatabase,
                                String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                        , "producto"
                                        , "cantidad"
                                        , "cantidad", item.getCantidad()
                                        , "costo_promedio"
                                        , "cantidad", item.getCostoPromedio()
                                        , "costo_promedio", "cantidad", res2
                                        , "cantidad", item.getCantidad()
                                        , "id", item.getItem()
                                ));
                        if (res != 1) {
                            throw new SQLException();
                        }
                    }
                    break;
                case 30:
                    if (item.getItems() == null || item.getItems().isEmpty()) {
                        throw new SQLException();
                    }
                    // With eliminar true, each ingredient's usage returns to producto, with
                    // servicio as the fallback; otherwise each ingredient becomes a merma row.
                    for (ManufacturaItem item2 : item.getItems()) {
                        if (eliminar) {
                            double cantidad = formatoInner.getDoubleFormat(item.getCantidad() * item2.getCantidad());
                            double promedio = item2.getCostoPromedio() * cantidad;
                            res = updateOrThrow(
                                    SQLiteDatabase,
                                    String.format("UPDATE %s SET %s=%s+%s,%s= CASE WHEN %s<0.0 THEN %s ELSE (%s*%s + %s)/(%s+%s) END WHERE %s=%s"
                                            , "producto"
                                            , "cantidad"
                                            , "cantidad", cantidad
                                            , "costo_promedio"
                                            , "cantidad", item2.getCostoPromedio()
                                            , "costo_promedio", "cantidad", promedio
                                            , "cantidad", cantidad
                                            , "id", item2.getItem()
                                    ));
                            if (res != 1) {
                                res = updateOrThrow(SQLiteDatabase,
                                        String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                                , "servicio"
                                                , "info"
                                                , "info"
                                                , "id", item2.getItem())
                                );
                                if (res != 1) {
                                    throw new SQLException();
                                }
                            }
                        } else {
                            deleteToMerma(context, SQLiteDatabase, item, item2);
                        }
                    }
                    res = SQLiteDatabase.delete("extra_item"
                            , String.format("%s=%s", "item_extra", item.getId()), null);
                    if (res != item.getItems().size()) {
                        throw new SQLException();
                    }
                    break;
            }
            res = SQLiteDatabase.delete("transaccion_item"
                    , String.format("%s=%s", "id", item.getId()), null);
            if (res != 1) {
                throw new SQLException();
            }
        }
        ContentValues put = new ContentValues();
        put.put("status", 900);
        put.put("info", infoVenta);
        if (SQLiteDatabase.update("transaccion", put
                , String.format("%s=%s", "id", id), null) < 1) {
            throw new SQLException();
        }
    }

    /**
     * Registra en merma el item eliminado de la venta, o el insumo de la manufactura si se indica
     */
    private void deleteToMerma(Context context, SQLiteDatabase db
            , TransaccionItem venta, ManufacturaItem item2EliminarDeMerma) {
        ContentValues put = new ContentValues();
        Calendar calendar = Calendar.getInstance();
        boolean resInner;
        long mermaInserted;
        // Whole-line case: one merma row with the line's own quantity and costs, dated now through
        // FechaFormato, with info built from the eliminar and venta strings. A failed insert
        // throws.
        if (item2EliminarDeMerma == null) {
            put.put("producto", venta.getItem());
            put.put("fecha", FechaFormato.getInstance().getFormatoSimple(calendar));
            put.put("cantidad", venta.getCantidad());
            put.put("costo", venta.getCosto());
            put.put("costo_promedio", venta.getCostoPromedio());
            put.put("info", String.format("%s %s"
                    , context.getString(R.string.eliminar)
                    , context.getString(R.string.venta)));
            mermaInserted = db.insert("merma", null, put);
            if (mermaInserted < 1) {
                throw new SQLException();
            }
        } else {
            // Ingredient case: the quantity is the line quantity times the per-unit ingredient
            // amount (3 × 0.5 = 1.5, say), and info adds the formatted folio.
            put.put("producto", item2EliminarDeMerma.getItem());
            put.put("fecha", FechaFormato.getInstance().getFormatoSimple(calendar));
            put.put("cantidad", SimpleNumeroFormato.getInstance().getDoubleFormat(venta.getCantidad() * item2EliminarDeMerma.getCantidad()));
            put.put("costo", item2EliminarDeMerma.getCosto());
            put.put("costo_promedio", item2EliminarDeMerma.getCostoPromedio());
            put.put("info", String.format("%s %s: %s %s"
                    , context.getString(R.string.eliminar)
                    , context.getString(R.string.venta)
                    , context.getString(R.string.folio), FolioFormato.getInstance().formatoShow(folio)));
            mermaInserted = db.insert("merma", null, put);
            if (mermaInserted < 1) {
                // If the merma insert fails, a no-op update on servicio with that id must match
                // one row instead. This way an ingredient found in servicio leaves no merma row
                // without aborting.
                resInner = updateOrThrow(
                        db,
                        String.format("UPDATE %s SET %s=%s WHERE %s=%s"
                                , "servicio"
                                , "info"
                                , "info"
                                , "id", item2EliminarDeMerma.getItem())
                ) == 1;
                if (!resInner) {
                    throw new SQLException();
                }
            }
        }
    }

    /*** METODOS VENTA *******/

    public boolean descuentoUpdate(Context context, Double descuento, double pagoNuevo) {

        // Stores a new descuento in the venta row, with null stored as 0.0. For status 100, the
        // first payment is set to pagoNuevo first, and a false result from pagoUpdate aborts.
        // Status 200 changes only the venta row, and any other status throws. The field changes
        // only after the venta update touched a row.
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {

            ContentValues put = new ContentValues();
            int res;
            if (descuento == null) {
                put.put("descuento", 0.0d);
            } else {
                put.put("descuento", descuento);
            }
            String where = String.format("%s=%s", "id", id);
            if (status == 100) {
                // pagoNuevo is not recomputed here; the caller must pass the total that matches
                // the new discount.
                if (pagos.get(0).pagoUpdate(SQLiteDatabase, pagoNuevo)) {
                    res = SQLiteDatabase.update("venta"
                            , put
                            , where
                            , null);
                    if (res <= 0) {
                        throw new SQLException();
                    } else {
                        this.descuento = descuento != null ? descuento : 0.0d;
                    }
                } else {
                    throw new SQLException();
                }
            } else if (status == 200) {
                res = SQLiteDatabase.update("venta"
                        , put
                        , where
                        , null);
                if (res <= 0) {
                    throw new SQLException();
                } else {
                    this.descuento = descuento != null ? descuento : 0.0d;
                }
            } else {
                throw new SQLException();
            }
        });
    }

    public boolean impuestoUpdate(Context context, Impuesto nuevo, double pagoNuevo) {

        // Same flow as descuentoUpdate, applied to the tax. null stores NULL. Status 100 first
        // moves the first payment to pagoNuevo, status 200 only rewrites the venta row, and any
        // other status throws.
        return new ControllerDB<>(context).persistenciaMultiple(SQLiteDatabase -> {

            ContentValues put = new ContentValues();
            int res;
            if (nuevo == null) {
                put.putNull("impuesto");
            } else {
                put.put("impuesto", nuevo.getId());
            }
            String where = String.format("%s=%s", "id", id);
            if (status == 100) {
                if (pagos.get(0).pagoUpdate(SQLiteDatabase, pagoNuevo)) {
                    res = SQLiteDatabase.update("venta"
                            , put
                            , where
                            , null);
                    if (res <= 0) {
                        throw new SQLException();
                    } else {
                        this.impuesto = nuevo;
                    }
                } else {
                    throw new SQLException();
                }
            } else if (status == 200) {
                res = SQLiteDatabase.update("venta"
                        , put
                        , where
                        , null);
                if (res <= 0) {
                    throw new SQLException();
                } else {
                    this.impuesto = nuevo;
                }
            } else {
                throw new SQLException();
            }
        });
    }

    //SETTER and GETTERS
    public double getDescuentoDecimal() {
        // descuento is a percentage, so 15 gives 0.15. save, saveItem, deleteItem and getResumen
        // multiply this value by the subtotal.
        return descuento / 100;
    }

    /**
     * Sum of the line totals before sale discount and tax. Each line is cantidad × precio × the
     * item's descuento and porcentaje factors, passed through getDoubleFormat before it is added.
     * For example, 2 × 10.0 plus 1 × 5.0 gives 25.0 when both factors are 1.
     */
    public double getSubTotal() {
        double res = 0;
        SimpleNumeroFormato formatoInner = SimpleNumeroFormato.getInstance();
        for (TransaccionItem item : items) {
            res += formatoInner.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getDescuentoDecimal() * item.getPorcentajeDecimal());
        }
        return res;
    }

    public long getFolio() {
        return folio;
    }

    public void setFolio(long folio) {
        this.folio = folio;
    }

    public Impuesto getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public List<TransaccionItem> getItems() {
        return items;
    }

    public void setItems(List<TransaccionItem> items) {
        this.items = items;
    }

    public String getReferenciaGlobal() {
        return referenciaGlobal;
    }

    public void setReferenciaGlobal(String referenciaGlobal) {
        this.referenciaGlobal = referenciaGlobal;
    }

    public Long getUpdate() {
        return update;
    }

    public void setUpdate(Long update) {
        this.update = update;
    }

    public Boolean getBlockEditItems() {
        return blockEditItems;
    }

    public void setBlockEditItems(Boolean blockEditItems) {
        this.blockEditItems = blockEditItems;
    }

    /**
     * Builds the plain-text receipt. Folio and status appear only when AppConfig enables them.
     * Statuses 100 and 300 share the pagado label, and any status outside the four listed prints
     * an empty label. blockDetalle true drops the per-line block.
     */
    public String getResumen(Context context, boolean blockDetalle) {
        StringBuilder res = new StringBuilder();
        if (AppConfig.getShowFolio(context)) {
            res.append(String.format("%s: %s", context.getString(R.string.folio), FolioFormato.getInstance().formatoShow(folio)));
            res.append("\n");
        }
        res.append(String.format("%s: %s", context.getString(R.string.fecha), FechaFormato.getInstance().formatSimpleShow(fecha)));
        res.append("\n");
        if (AppConfig.getShowStatus(context)) {
            String status = "";
            switch (this.status) {
                case 200:
                    status = context.getString(R.string.credito);
                    break;
                case 100:
                case 300:
                    status = context.getString(R.string.pagado);
                    break;
                case 900:
                    status = context.getString(R.string.eliminado);
                    break;
            }
            res.append(String.format("%s: %s", context.getString(R.string.status), status));
            res.append("\n");
        }
        String formasPago = getFormasPago();
        if (!ValidarInput.isEmpty(formasPago)) {
            res.append(String.format("%s: %s", context.getString(R.string.forma_pago), formasPago));
            res.append("\n");
        }
        // The number format and currency symbol are read once from AppConfig and used for every
        // amount below.
        boolean showClaves = AppConfig.getShowClaveUnidad(context);
        NumeroFormato formatoA = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        String moneda = AppConfig.getMoneda(context);
        if (!ValidarInput.isEmpty(info)) {
            res.append(info);
            res.append("\n");
        }
        double total;
        if (!blockDetalle) {
            res.append("\n****************\n");
            for (TransaccionItem item : items) {
                // Unit price after the item's porcentaje and descuento factors. Each line shows
                // the quantity, that price, and price times quantity.
                total = item.getPrecio() * item.getPorcentajeDecimal() * item.getDescuentoDecimal();
                res.append(item.getNombre());
                res.append(showClaves ? String.format("(%s) (%s)"
                        , ValidarInput.isEmpty(item.getClave()) ? context.getString(R.string.sin_clave) : item.getClave()
                        , ValidarInput.isEmpty(item.getUnidad()) ? context.getString(R.string.sin_unidad) : item.getUnidad()
                ) : "");
                res.append(String.format("  #%s  %s%s -> %s"
                        , formatoA.formatoShow(item.getCantidad()), moneda, formatoA.formatoShow(total)
                        , formatoA.formatoShow(total * item.getCantidad())));
                res.append("\n");
            }
            res.append("****************\n\n");
        }
        // Totals follow the same order as the stored payment: subtotal, minus the descuento
        // percent, plus tax on the discounted amount. For example, 200 with descuento 5 and a tax
        // fraction of 0.16 gives 190 and then 220.4.
        total = getSubTotal();
        res.append("\n");
        res.append(String.format("%s: %s%s", context.getString(R.string.subtotal), moneda, formatoA.formatoShow(total)));
        res.append("\n");
        if (getDescuento() != 0) {
            double descuento = formatoA.getDoubleFormat(getDescuentoDecimal() * total);
            res.append(String.format("%s: -%s%s", context.getString(R.string.descuento), moneda, formatoA.formatoShow(descuento)));
            res.append("\n");
            total -= descuento;
        }
        if (getImpuesto() != null) {
            double iva = formatoA.getDoubleFormat(getImpuesto().getValorDecimal() * total);
            res.append(String.format("%s: +%s%s", context.getString(R.string.impuesto), moneda, formatoA.formatoShow(iva)));
            res.append("\n");
            total += iva;
        }
        res.append("\n\n");
        res.append(String.format("%s: %s%s", context.getString(R.string.total), moneda, formatoA.formatoShow(total)));
        res.append("\n");
        // Only statuses 200 and 300 show the payments and the remaining debt, which is the total
        // minus getPagosTotal: 220.4 with 100 paid leaves 120.4.
        if (status == 200 || status == 300) {
            res.append(String.format("%s: -%s%s", context.getString(R.string.pagos), moneda, formatoA.formatoShow(getPagosTotal())));
            res.append("\n");
            res.append(String.format("%s: %s%s", context.getString(R.string.deuda), moneda, formatoA.formatoShow(total - getPagosTotal())));
            res.append("\n");
        }
        return res.toString();
    }

    public void setRecibe(Double recibe) {
        this.recibe = recibe;
    }

    public Double getRecibe() {
        return recibe;
    }

    public String getCupon() {
        return cupon;
    }

    public void setCupon(String cupon) {
        this.cupon = cupon;
    }
}
