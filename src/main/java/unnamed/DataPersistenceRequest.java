/*
 * Writes a batch of business records into SQLite in one onPersistencia pass, in a fixed order:
 * units, categories, products, payment methods, tags, clients, suppliers, employees, attendances,
 * transaction categories, services, sales, quotes, purchases, expenses, payroll, then waste and
 * event records. One ContentValues is shared by every step and by the model classes' own insert
 * methods, and it is cleared before each row is built. Purchases, expenses and payroll each write
 * a transaccion row first and attach detail and payment rows to it. Most collections are skipped
 * when null, but units, suppliers, transactionCategories and quotes are iterated unconditionally
 * and must be non-null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import com.seldatia.minegocioplus.modelo.TranExtra;

/**
 * Inserts the given records into the database, table by table.
 */
public final class DataPersistenceRequest implements ControllerDB.RequestPersistencia {
    public final List units;
    @SuppressWarnings("FieldCanBeLocal")
    public final ContentValues values;
    public final List categories;
    public final List paymentMethods;
    public final List clients;
    public final List employees;
    public final List attendances;
    public final List sales;
    public final List purchases;
    public final List expenses;
    public final List wasteRecords;
    public final HashMap products;
    /**
     * The key is the tag name and the value its Long id, written as nombre and id.
     */
    public final HashMap tags;
    public final ArrayList suppliers;
    /**
     * The key is the category name, and the value is a CategoryItem that supplies the id and type
     * columns.
     */
    public final HashMap transactionCategories;
    public final HashMap services;
    public final ArrayList quotes;
    /**
     * Each object must carry the keys id, fe, fp, if, em and pa; the payroll loop shows which
     * columns they fill.
     */
    public final JSONArray payrollRecords;
    public final List events;
    public final Context context;

    @SuppressWarnings("rawtypes")
    public DataPersistenceRequest(List units, ContentValues values, List categories, HashMap products, List paymentMethods, HashMap tags, List clients, ArrayList suppliers, List employees, List attendances, HashMap transactionCategories, HashMap services, List sales, ArrayList quotes, List purchases, List expenses, JSONArray payrollRecords, List wasteRecords, List events, Context context) {
        this.units = units;
        this.values = values;
        this.categories = categories;
        this.products = products;
        this.paymentMethods = paymentMethods;
        this.tags = tags;
        this.clients = clients;
        this.suppliers = suppliers;
        this.employees = employees;
        this.attendances = attendances;
        this.transactionCategories = transactionCategories;
        this.services = services;
        this.sales = sales;
        this.quotes = quotes;
        this.purchases = purchases;
        this.expenses = expenses;
        this.payrollRecords = payrollRecords;
        this.wasteRecords = wasteRecords;
        this.events = events;
        this.context = context;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        Iterator it = units.iterator();
        ContentValues cv = values;
        while (it.hasNext()) {
            Unidad unidad = (Unidad) it.next();
            // Clearing first keeps columns left over from the previous row out of this insert.
            cv.clear();
            cv.put("id", unidad.getId());
            cv.put("nombre", unidad.getNombre());
            db.insert("unidad", null, cv);
        }
        List categorias = categories;
        if (categorias != null) {
            Iterator categoriaIt = categorias.iterator();
            while (categoriaIt.hasNext()) {
                Categoria categoria = (Categoria) categoriaIt.next();
                cv.clear();
                cv.put("id", categoria.getId());
                cv.put("nombre", categoria.getNombre());
                db.insert("categoria", null, cv);
            }
        }
        HashMap productos = products;
        if (productos != null) {
            // Only the map's values are written; the keys play no part.
            for (Map.Entry entry : (Set<Map.Entry>) productos.entrySet()) {
                Producto producto = (Producto) entry.getValue();
                producto.insertNew(cv, db);
            }
        }
        List formas = paymentMethods;
        if (formas != null) {
            Iterator formaPagoIt = formas.iterator();
            while (formaPagoIt.hasNext()) {
                FormaPago formaPago = (FormaPago) formaPagoIt.next();
                cv.clear();
                cv.put("id", formaPago.getId());
                cv.put("nombre", formaPago.getNombre());
                db.insert("forma_pago", null, cv);
            }
        }
        HashMap etiquetas = tags;
        if (etiquetas != null) {
            for (Map.Entry etiquetaEntry : (Set<Map.Entry>) etiquetas.entrySet()) {
                cv.clear();
                cv.put("id", (Long) etiquetaEntry.getValue());
                cv.put("nombre", (String) etiquetaEntry.getKey());
                db.insert("etiqueta", null, cv);
            }
        }
        List clientes = clients;
        if (clientes != null) {
            Iterator clienteIt = clientes.iterator();
            while (clienteIt.hasNext()) {
                ((Cliente) clienteIt.next()).insertWithVendedor(cv, db);
            }
        }
        Iterator proveedorIt = suppliers.iterator();
        while (proveedorIt.hasNext()) {
            ((Proveedor) proveedorIt.next()).saveMigrar(db, cv);
        }
        List empleados = employees;
        if (empleados != null) {
            Iterator empleadoIt = empleados.iterator();
            while (empleadoIt.hasNext()) {
                ((Empleado) empleadoIt.next()).insertEmpleado(cv, db);
            }
        }
        List asistencias = attendances;
        if (asistencias != null) {
            Iterator asistenciaIt = asistencias.iterator();
            while (asistenciaIt.hasNext()) {
                Asistencia asistencia = (Asistencia) asistenciaIt.next();
                cv.clear();
                cv.put("id", asistencia.getId());
                cv.put("fecha", asistencia.getFecha());
                cv.put("empleado", asistencia.getEmpleado());
                cv.put("tipo", asistencia.getTipo());
                cv.put("info", asistencia.getInfo());
                db.insert("empleado_asistencia", null, cv);
            }
        }
        for (Map.Entry categoriaEntry : (Set<Map.Entry>) transactionCategories.entrySet()) {
            cv.clear();
            cv.put("id", ((CategoryItem) categoriaEntry.getValue()).id);
            cv.put("nombre", (String) categoriaEntry.getKey());
            cv.put("tipo", ((CategoryItem) categoriaEntry.getValue()).type);
            db.insert("tran_categoria", null, cv);
        }
        HashMap servicios = services;
        if (servicios != null) {
            for (Map.Entry servicioEntry : (Set<Map.Entry>) servicios.entrySet()) {
                ((Servicio) servicioEntry.getValue()).insertNew(cv, db);
            }
        }
        List ventas = sales;
        if (ventas != null) {
            Iterator ventaIt = ventas.iterator();
            while (ventaIt.hasNext()) {
                ((Venta) ventaIt.next()).insertFullSale(cv, db);
            }
        }
        Iterator cotizacionIt = quotes.iterator();
        while (cotizacionIt.hasNext()) {
            Cotizacion cotizacion = (Cotizacion) cotizacionIt.next();
            // When insertWithItems returns false and a client is set, the quote is retried once
            // with the client's name moved into the temp field and the client link removed. The
            // outcome of the retry is not examined.
            if (!cotizacion.insertWithItems(cv, db) && cotizacion.getCliente() != null) {
                cotizacion.setClienteTemp(cotizacion.getCliente().getNombre());
                cotizacion.setCliente(null);
                cotizacion.insertWithItems(cv, db);
            }
        }
        List compras = purchases;
        if (compras != null) {
            Iterator compraIt = compras.iterator();
            while (compraIt.hasNext()) {
                Compra compra = (Compra) compraIt.next();
                cv.clear();
                cv.put("id", compra.id);
                cv.put("fecha", compra.fecha);
                cv.put("status", compra.status);
                cv.put("info", compra.info);
                cv.put("tipo", compra.tipo);
                // The purchase keeps its own id in transaccion, but compra, item and payment rows
                // use the returned rowid. SQLiteDatabase.insert returns -1 on failure, and in that
                // case nothing more is written for this purchase.
                long insert = db.insert("transaccion", null, cv);
                if (insert > 0) {
                    cv.clear();
                    cv.put("id", insert);
                    cv.put("folio", compra.getFolio());
                    Impuesto impuesto = compra.getImpuesto();
                    if (impuesto != null) {
                        cv.put("impuesto", impuesto.getId());
                    }
                    Proveedor proveedor = compra.getProveedor();
                    if (proveedor != null) {
                        cv.put("proveedor", proveedor.getId());
                    }
                    // If the compra insert fails and a supplier is set, it is retried once without
                    // the proveedor column. Otherwise, or if the retry also fails, the purchase
                    // keeps only its transaccion row.
                    if (db.insert("compra", null, cv) < 1) {
                        if (compra.getProveedor() == null) {
                            continue;
                        }
                        cv.remove("proveedor");
                        if (db.insert("compra", null, cv) < 1) {
                            continue;
                        }
                    }
                    CallbackHub sa = CallbackHub.getInstance();
                    double total = 0.0d;
                    List parts = compra.getItems();
                    Iterator itemIt = parts.iterator();
                    boolean itemsSaved = true;
                    // total sums costo × cantidad over the items inserted so far. Example: items
                    // of 2 × 10.0 and 3 × 5.0 give 35.0.
                    while (itemIt.hasNext()) {
                        TransaccionItem transaccionItem = (TransaccionItem) itemIt.next();
                        cv.clear();
                        cv.put("transaccion", insert);
                        cv.put("item", transaccionItem.getItem());
                        cv.put("costo", transaccionItem.getCosto());
                        cv.put("costo_promedio", transaccionItem.getCostoPromedio());
                        cv.put("precio", transaccionItem.getPrecio());
                        cv.put("cantidad", transaccionItem.getCantidad());
                        cv.put("prototipo", transaccionItem.getPrototipo());
                        double d = transaccionItem.getCantidad();
                        double g = transaccionItem.getCosto();
                        if (db.insert("transaccion_item", null, cv) < 1) {
                            itemsSaved = false;
                            break;
                        }
                        total += g * d;
                    }
                    // a failed item stops the payments of this purchase
                    if (!itemsSaved) {
                        continue;
                    }
                    // Status 100 writes one payment for the full total, using the first payment's
                    // method if there is one. Example: 35.0 with a tax value of 0.16 adds the
                    // rounded 5.6, for a payment of 40.6. insertOrThrow throws SQLException on
                    // failure instead of returning -1.
                    if (compra.status == 100) {
                        cv.clear();
                        Impuesto impuestos = compra.getImpuesto();
                        if (impuestos != null) {
                            total += sa.roundTwoDecimals(total * impuestos.getValorDecimal());
                        }
                        FormaPago formaPagoCompra = null;
                        if (compra.pagos.size() > 0) {
                            formaPagoCompra = compra.pagos.get(0).getFormaPago();
                        }
                        cv.put("transaccion", insert);
                        cv.put("fecha", compra.fecha);
                        if (formaPagoCompra != null) {
                            cv.put("forma_pago", formaPagoCompra.getId());
                        }
                        cv.put("pago", total);
                        if (db.insertOrThrow("transaccion_pago", null, cv) <= 0) {
                            RowMapperDispatcher.throwSqlError();
                        }
                    } else if (compra.pagos.size() > 0) {
                        Iterator pagoIt = compra.pagos.iterator();
                        while (true) {
                            if (!pagoIt.hasNext()) {
                                break;
                            }
                            TransaccionPago transaccionPago = (TransaccionPago) pagoIt.next();
                            if (transaccionPago.getPago() > 0) {
                                cv.clear();
                                FormaPago formaPagoItem = transaccionPago.getFormaPago();
                                cv.put("transaccion", insert);
                                cv.put("fecha", transaccionPago.getFecha());
                                if (formaPagoItem != null) {
                                    cv.put("forma_pago", formaPagoItem.getId());
                                }
                                cv.put("pago", transaccionPago.getPago());
                                if (db.insert("transaccion_pago", null, cv) < 1) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        List gastos = expenses;
        if (gastos != null) {
            Iterator gastoIt = gastos.iterator();
            while (gastoIt.hasNext()) {
                TranExtra gasto = (TranExtra) gastoIt.next();
                cv.clear();
                cv.put("id", gasto.id);
                cv.put("fecha", gasto.fecha);
                cv.put("status", gasto.status);
                cv.put("info", gasto.info);
                cv.put("tipo", gasto.tipo);
                // tran_extra uses gasto.id, while payments use the returned rowid gastoRowId.
                // gasto.categoria must be non-null.
                long gastoRowId = db.insert("transaccion", null, cv);
                // As with purchases, the tran_extra and payment rows are written only when the
                // transaccion insert returns a rowid.
                if (gastoRowId >= 1) {
                    cv.clear();
                    cv.put("id", gasto.id);
                    cv.put("categoria", gasto.categoria.id);
                    cv.put("total", gasto.total);
                    if (db.insert("tran_extra", null, cv) >= 1) {
                        // Status 100 writes only the first payment, so pagos must be non-empty or
                        // get(0) throws IndexOutOfBoundsException. The result of this insert is
                        // ignored.
                        if (gasto.status == 100) {
                            cv.clear();
                            cv.put("transaccion", gastoRowId);
                            cv.put("fecha", gasto.fecha);
                            if (gasto.pagos.get(0).getFormaPago() != null) {
                                cv.put("forma_pago", gasto.pagos.get(0).getFormaPago().getId());
                            }
                            cv.put("pago", gasto.pagos.get(0).getPago());
                            db.insert("transaccion_pago", null, cv);
                        } else if (gasto.pagos.size() > 0) {
                            Iterator gastoPagoIt = gasto.pagos.iterator();
                            while (true) {
                                if (!gastoPagoIt.hasNext()) {
                                    break;
                                }
                                TransaccionPago pagoGasto = (TransaccionPago) gastoPagoIt.next();
                                if (pagoGasto.getPago() > 0) {
                                    cv.clear();
                                    FormaPago formaPagoGasto = pagoGasto.getFormaPago();
                                    cv.put("transaccion", gastoRowId);
                                    cv.put("fecha", pagoGasto.getFecha());
                                    if (formaPagoGasto != null) {
                                        cv.put("forma_pago", formaPagoGasto.getId());
                                    }
                                    cv.put("pago", pagoGasto.getPago());
                                    if (db.insert("transaccion_pago", null, cv) < 1) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        JSONArray nominas = payrollRecords;
        if (nominas != null) {
            int i = 0;
            // A record with a JSON error is skipped after the stack trace is printed; the records
            // after it are still written.
            while (i < nominas.length()) {
                try {
                    cv.clear();
                    JSONObject jSONObject = nominas.getJSONObject(i);
                    // A missing or mistyped key throws JSONException partway through the record,
                    // and any rows already inserted for it stay. For example, a missing em key
                    // leaves a transaccion row without its nomina and payment rows.
                    long nominaId = jSONObject.getLong("id");
                    String fecha = jSONObject.getString("fe");
                    long formaPagoId = jSONObject.getLong("fp");
                    cv.put("id", nominaId);
                    cv.put("fecha", fecha);
                    cv.put("status", 100);
                    cv.put("info", jSONObject.getString("if"));
                    cv.put("tipo", 50);
                    // Insert results are ignored here. The nomina and payment rows use the JSON id
                    // rather than a returned rowid, and status and tipo are fixed at 100 and 50.
                    db.insert("transaccion", null, cv);
                    cv.clear();
                    cv.put("id", nominaId);
                    cv.put("empleado", jSONObject.getLong("em"));
                    db.insert("nomina", null, cv);
                    cv.clear();
                    cv.put("transaccion", nominaId);
                    cv.put("fecha", fecha);
                    // An fp of 0 leaves forma_pago out of the payment row.
                    if (formaPagoId != 0) {
                        cv.put("forma_pago", formaPagoId);
                    }
                    cv.put("pago", jSONObject.getDouble("pa"));
                    db.insert("transaccion_pago", null, cv);
                    i++;
                } catch (Exception e) {
                    e.printStackTrace();
                    i++;
                }
            }
        }
        List mermas = wasteRecords;
        if (mermas != null) {
            Iterator mermaIt = mermas.iterator();
            while (mermaIt.hasNext()) {
                ((Merma) mermaIt.next()).insertRecord(cv, db);
            }
        }
        // Events are the only records whose insert also receives the Context.
        List eventos = events;
        if (eventos != null) {
            Iterator eventoIt = eventos.iterator();
            while (eventoIt.hasNext()) {
                ((Evento) eventoIt.next()).insertWithValues(context, db, cv);
            }
        }
    }
}
