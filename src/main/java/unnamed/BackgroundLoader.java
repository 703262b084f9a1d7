/*
 * Runs 25 kinds of background work as an AsyncTask: database loads, old-data cleanups, a CSV
 * export and a flyer image export, each for one screen or dialog, chosen by the integer taskType
 * passed to the constructor. For every job, onPreExecute first shows a progress dialog or loading
 * indicator on the target. doInBackground then does the work on a worker thread, and onPostExecute
 * gets its return value to fill adapters, labels, calendars or action-bar subtitles and to hide
 * the progress UI. Several jobs return null and instead write their results into fields of the
 * target, which the matching onPostExecute branch reads afterwards, so those fields pass data from
 * one thread to the other in that order. Types 0 and 25, 1 and 15, and 14 and 19 repeat the same
 * steps with different targets, comparators or fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.os.BundleKt;

import com.alamkanak.weekview.WeekView;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.ScannerContinuousActivity;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaDetail;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.fragments.notificacion.Agenda;
import com.seldatia.minegocioplus.fragments.notificacion.Notificaciones;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.promo.CuponList;
import com.seldatia.minegocioplus.fragments.promo.FolletoAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.fragments.reporte.InventarioModificacionReporte;
import com.seldatia.minegocioplus.fragments.reporte.PresupuestoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.CleanManager;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.controllers.TranExtraController;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Runs one of several screen-specific loading jobs, selected by {@link #taskType},
 * against the screen or dialog held in {@link #target}.
 */
public final class BackgroundLoader extends AsyncTask {
    /**
     * Selects the branch in all three lifecycle methods. The handled values are 0 to 10, 12 to 23,
     * 25 and 26. For 11, 24 or any other value, doInBackground returns null and the other two
     * methods do nothing.
     */
    public final int taskType;
    /**
     * Screen, dialog or listener the task reads from and writes to. Its runtime type must match
     * taskType, for example AlmacenTransferDialog for 2 and DialogClickListener for 3; a mismatch
     * throws ClassCastException at the first cast. Any other taskType loads nothing.
     */
    public final Object target;

    /**
     * Only stores the two values. Nothing is checked here, so a target of the wrong type fails in
     * the first method that casts it, which is onPreExecute, run on the thread that calls execute.
     */
    public BackgroundLoader(int type, Object ref) {
        this.taskType = type;
        this.target = ref;
    }

    /**
     * Worker-thread step. Returns the loaded data for onPostExecute, or null when the branch
     * stores its results directly on the target (0, 6, 10, 21, 23, 25), or has nothing to load.
     */
    @Override
    public final Object doInBackground(Object[] arrObject) {
        // Each case casts target to the screen type it expects. Whatever the case returns becomes
        // the result argument of onPostExecute, where the same taskType casts it to the type this
        // branch produced.
        switch (this.taskType) {
            case 0: {
                AdministradorVendedores vendedores = (AdministradorVendedores) this.target;
                // The category list is built only once per settings object. When categorias is
                // already set, the whole load is skipped and onPostExecute just reopens the
                // settings with the cached data.
                if (vendedores.exportOptions.settings.categorias == null) {
                    // A null from the product query becomes an empty list, so the service category
                    // and the manufactured categories below can still be added to it.
                    List list = CategoriaProducto.loadProductosByPrototipo(vendedores.activity, ItemRecord.PRODUCTO_PROTOTIPO);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    List servicios = Servicio.getAll(vendedores.activity, 1);
                    if (servicios != null) {
                        String string = vendedores.getString(R.string.servicios);
                        // The services get a synthetic category with id -10 and the localized
                        // "servicios" name. Because the merge below matches by id, a manufactured
                        // category with that same id would be merged into it.
                        CategoriaProducto categoriaServicios = new CategoriaProducto(-10L, string);
                        ArrayList productos = new ArrayList<>();
                        for (Servicio servicio : (List<Servicio>) servicios) {
                            // Each service is wrapped as a Producto so it can sit in a category
                            // list. The service price fills all three price arguments, and the
                            // prototype is carried over from the service, while the remaining
                            // fields get nulls or zeros.
                            productos.add(new Producto(servicio.getId(), servicio.getClave(), servicio.getNombre(),
                                    servicio.getPrecio(), servicio.getPrecio(), servicio.getPrecio(),
                                    servicio.getPreciosAdicionalJson(), servicio.getInfo(), servicio.getStatus(), null,
                                    null, 0.0, 0.0, servicio.getPrototipo()));
                        }
                        categoriaServicios.setProductos(productos);
                        // Inserting at index 0 puts the service category ahead of every product
                        // category.
                        list.add(0, categoriaServicios);
                    }
                    List manufacturas = CategoriaManufactura.listManufacturasSinCosto(vendedores.activity);
                    if (manufacturas != null) {
                        // merge manufactured categories into existing ones with the same id
                        nextManufactura:
                        for (CategoriaProducto manufactura : (List<CategoriaProducto>) manufacturas) {
                            for (CategoriaProducto categoria : (List<CategoriaProducto>) list) {
                                if (manufactura.getId() == categoria.getId()) {
                                    categoria.getProductos().addAll(manufactura.getProductos());
                                    // The labelled continue skips the append below, so a
                                    // manufactured category whose id matches is never added a
                                    // second time as its own entry.
                                    continue nextManufactura;
                                }
                            }
                            list.add(manufactura);
                        }
                    }
                    for (CategoriaProducto categoria : (List<CategoriaProducto>) list) {
                        // Sorting runs after the merge, so services, products and merged
                        // manufactured items are all ordered within their category by the
                        // comparator from ComparatorFactory(1).
                        Collections.sort(categoria.getProductos(), new ComparatorFactory(1));
                    }
                    // The result is stored on the settings object instead of being returned.
                    // onPostExecute case 0 relies on this when it calls open.
                    vendedores.exportOptions.settings.setProductos(list);
                }
                return null;
            }
            case 1: {
                Agenda agenda = (Agenda) this.target;
                List list;
                // With VENDEDOR_MODO the agenda comes from the vendor tables. It combines the
                // events stored inside each sale returned by findVentaVendedores for status 200
                // with one type-4 event per row of cotizacion_vendedor.
                if (agenda.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    ContentValues values = new ContentValues();
                    ArrayList eventos = new ArrayList<>();
                    list = eventos;
                    // The status value 200 is the only filter handed to findVentaVendedores
                    // through the ContentValues.
                    values.put("status", Integer.valueOf(200));
                    Activity activity = agenda.activity;
                    List ventas = new VentaRepository(activity, 5).findVentaVendedores(values);
                    if (ventas != null) {
                        for (Venta venta : (List<Venta>) ventas) {
                            if (venta.getEventosPagos() != null) {
                                // Sales whose getEventosPagos is null add nothing. The others
                                // append all their payment events to the same list that is later
                                // returned.
                                eventos.addAll(venta.getEventosPagos());
                            }
                        }
                    }
                    Gson gson = new Gson();
                    CallbackHub hub = CallbackHub.getInstance();
                    List cotizaciones = (List) new CotizacionController(agenda.activity)
                            .getCotizacionVendedorInfo(null);
                    if (cotizaciones != null) {
                        for (CotizacionController.CotizacionInfo cotizacion : (List<CotizacionController.CotizacionInfo>) cotizaciones) {
                            // Replacing the first "00:00:00" with "23:59:59" moves a quote whose
                            // expiry is stored at midnight to the last second of that same day. An
                            // expiry string without that text is kept unchanged.
                            Evento evento = new Evento(cotizacion.id, 4,
                                    cotizacion.fechaCaducidad.replaceFirst("00:00:00", "23:59:59"), null, cotizacion.info);
                            evento.setNombre(cotizacion.persona);
                            evento.setPago(cotizacion.total);
                            eventos.add(evento);
                        }
                    }
                    // list and eventos are the same ArrayList, so the sort covers both the sale
                    // events and the quote events with the comparator from ColumnComparator(0).
                    Collections.sort(list, new ColumnComparator(0));
                } else {
                    // Old events are deleted before reading, so the list loaded below no longer
                    // contains them.
                    Evento.deleteOldEvents(agenda.activity);
                    Calendar instance = Calendar.getInstance();
                    // Zeroing hour, minute and second gives today at 00:00:00 as the date passed to listProximos.
                    // Milliseconds are left as they are.
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    // The date is formatted with the agenda's own formatter, and that string is
                    // the lower bound passed to listCotizacionesSince.
                    String fecha = agenda.dateFormatter.dateFormat.format(instance.getTime());
                    list = Evento.listAllWithDetails(agenda.activity);
                    Activity activity = agenda.activity;
                    // Only a non-null proximos causes the merge and the sort. When it is null,
                    // list stays exactly as listAllWithDetails returned it, unsorted and possibly
                    // null, and onPostExecute stores it as is.
                    List proximos = Evento.listCotizacionesSince(activity, SettingsStore.getDatabaseName(activity), fecha);
                    if (proximos != null) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(proximos);
                        Collections.sort(list, new ComparatorFactory(2));
                    }
                }
                // In both modes the list may be null or empty. onPostExecute case 1 assigns it to
                // agenda.eventos without a check.
                return list;
            }
            case 2: {
                Context context = ((AlmacenTransferDialog) this.target).getContext();
                // The fourth argument of queryTableObject holds the sort clause, as in case 10
                // where "fecha DESC" is passed there, so the warehouses come back ordered by
                // alias. DbResultAdapter(14) maps each row.
                return (List) new DbAccess(context).queryTableObject("almacen", null, null, "alias", null, new DbResultAdapter(14));
            }
            case 3: {
                DialogClickListener listener = (DialogClickListener) this.target;
                // The origin, the destination and the selected items are all read on the worker
                // thread from the listener and its dialog. They must stay unchanged until
                // persistAll finishes.
                Almacen origen = (Almacen) listener.origen;
                AlmacenTransferDialog dialog = (AlmacenTransferDialog) listener.transferDialog;
                Context context = dialog.getContext();
                Almacen destino = (Almacen) listener.destino;
                List items = dialog.items;
                // The value returned by persistAll becomes the result that onPostExecute case 3
                // casts to Boolean and passes to masivoDoneListener.
                return new DbAccess(context).persistAll(new PersistenceCallback(origen, items, destino, context));
            }
            case 4: {
                AlmacenHome home = (AlmacenHome) this.target;
                File file = null;
                try {
                    // Any exception from the CSV export is swallowed and leaves file null.
                    // onPostExecute case 4 turns that null into the error_guardar alert instead of
                    // the share dialog.
                    file = new CSVManager(home.requireActivity()).exportarAlmacen(home.productAdapter.items);
                } catch (Exception e) {
                }
                return file;
            }
            case 5: {
                ClienteList clienteList = (ClienteList) this.target;
                // VENDEDOR_MODO reads clients from the vendor tables; otherwise the local client
                // table is used. Case 6 passes false as the first flag where this passes true.
                return clienteList.userMode == AppConfig.VENDEDOR_MODO
                        ? Cliente.listVendedorClientes(clienteList.getContext(), true)
                        : Cliente.listClientes(clienteList.activity, true, true);
            }
            case 6: {
                ClienteDialog dialog = (ClienteDialog) this.target;
                int modo = dialog.deviceType;
                CatalogoAdapter adapter = dialog.adapter;
                if (modo == AppConfig.VENDEDOR_MODO) {
                    // The list is written straight into the adapter's filteredList from the worker
                    // thread. The method returns null, and onPostExecute case 6 only has to show
                    // the dialog.
                    adapter.filteredList = Cliente.listVendedorClientes(dialog.getContext(), false);
                } else {
                    adapter.filteredList = Cliente.listClientes(dialog.getContext(), false, true);
                }
                return null;
            }
            case 7: {
                CompraList compraList = (CompraList) this.target;
                // The cleanup is gated by CleanManager.checkClean with the value 20. When the
                // check fails, only the transaction query at the end runs.
                if (CleanManager.checkClean(compraList.activity, 20)) {
                    Calendar instance = Calendar.getInstance();
                    // The cutoff is 24 months back, at 00:00:00 of that day.
                    // A run at 15:40 on any day gives the same calendar day two years earlier, at
                    // midnight.
                    instance.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    String fecha = DateFormatter.getInstance().dateFormat.format(instance.getTime());
                    // The inner query sums the payments of each transaction, so num counts
                    // transactions and not payment rows. Only type 20 transactions with status 100
                    // or 300 dated before the cutoff count, and the inner JOIN leaves out
                    // transactions with no payment rows. Worked example: payments 10.004 and 5 on
                    // one transaction and 3.333 on another give pagos 15.00 and 3.33, so num is 2
                    // and total is 18.33.
                    String sql = SharedUtils.concat3Strings("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.pago,2)) as pagos FROM transaccion t JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.tipo=20 AND (t.status=100 OR t.status=300) AND t.fecha<'",
                            fecha, "' GROUP BY t.id)");
                    Context context = compraList.listAdapter.context;
                    double[] totals = (double[]) new DbAccess(context).queryRawObject(sql, new DbFactory(4));
                    // Cleanup runs only when at least one matching transaction was counted. A null
                    // array, or a count of zero, skips it.
                    if (totals != null && totals[0] > 0.0) {
                        // The same cutoff string and totals array go to CleanupRequest with the
                        // value 0. Case 26 passes 3 and 2 for its own transaction types.
                        new DbAccess(context).persistAll(new CleanupRequest(fecha, totals, 0));
                    }
                    Log.d("traza", "finish clean");
                }
                // The list query runs after any cleanup, so it reads the database as the cleanup
                // left it. The filterValues that onPreExecute used for the subtitle choose the
                // rows.
                return compraList.listAdapter.queryTransactions(compraList.filterValues);
            }
            case 8: {
                CotizacionList cotizacionList = (CotizacionList) this.target;
                List cotizaciones;
                if (cotizacionList.perfil == 200) {
                    Context context = cotizacionList.optionsAdapter.context;
                    // In profile 200, pending rows of cotizacion_vendedor are read first, mapped
                    // by RowMapper(1), and handed to CotizacionSyncRequest only when there is at
                    // least one.
                    List pendientes = (List) new DbAccess(context).queryTableObject("cotizacion_vendedor", null, null, null, null, new RowMapper(1));
                    if (pendientes != null && pendientes.size() > 0) {
                        new DbAccess(context).persistAll(new CotizacionSyncRequest(pendientes));
                    }
                    VentaRepository repository = cotizacionList.optionsAdapter;
                    Gson gson = new Gson();
                    CallbackHub hub = CallbackHub.getInstance();
                    // The vendor quote list is read after the sync above, so it reflects whatever
                    // the sync wrote.
                    cotizaciones = (List) new CotizacionController(repository.context)
                            .getCotizacionVendedorInfo(null);
                } else {
                    Activity activity = cotizacionList.activity;
                    // DbFactory(19) is persisted before the read. Case 17 does the same before its
                    // own quote query in the non-vendor mode.
                    new DbAccess(activity).persistAll(new DbFactory(19));
                    VentaRepository repository = cotizacionList.optionsAdapter;
                    int tipo = cotizacionList.tipo;
                    String sql = "SELECT c.id,c.fecha,c.fecha_caducidad,cl.nombre as nombreCliente,c.cliente_temp,c.cliente as idCliente,p.nombre as nombreProveedor,c.proveedor as idProveedor,c.info,ROUND(SUM(ROUND(ci.cantidad*ci.precio*(1.0 - ci.descuento/100.0 ),2) )* ( 1.0-c.descuento/100.0 ),2) *(1.0+IFNULL(im.valor,0.0)/100.0) as total FROM cotizacion c JOIN cotizacion_item ci ON c.id=ci.transaccion LEFT JOIN impuesto im ON c.impuesto=im.id LEFT JOIN proveedor p ON c.proveedor=p.id LEFT JOIN cliente cl ON c.cliente=cl.id WHERE c.tipo="
                            + tipo + " GROUP BY c.id ORDER BY c.fecha DESC";
                    Context context = repository.context;
                    // The quotes are filtered by the list's tipo field. The list is handed to
                    // onPostExecute case 8, which stores it only while the fragment still has an
                    // activity.
                    cotizaciones = new CotizacionController(context).getCotizacionInfo(tipo);
                }
                return cotizaciones;
            }
            case 9: {
                CuponList cuponList = (CuponList) this.target;
                Activity activity = cuponList.activity;
                // The formatted current date is the argument for DbCleanupAction with the value 1.
                // It is persisted before the coupons are queried, so the query sees the result.
                String fecha = cuponList.formatter.formatDate(Calendar.getInstance());
                new DbAccess(activity).persistAll(new DbCleanupAction(fecha, 1));
                // A null filter is passed to queryCoupons. onPostExecute case 9 then counts the
                // active coupons from this list.
                return Coupon.queryCoupons(cuponList.activity, null);
            }
            case 10: {
                EmpleadoDetail detail = (EmpleadoDetail) this.target;
                Activity activity = detail.activity;
                Empleado empleado = detail.empleado;
                long id = empleado.getId();
                // Attendance rows for this employee are stored newest first ("fecha DESC").
                // onPostExecute case 10 depends on this order when it treats the element at index
                // 0 as the latest record.
                empleado.setAsistencias((List) new DbAccess(activity)
                        .queryTableObject("empleado_asistencia", null, SharedUtils.concatLong(id, "empleado="), "fecha DESC", null, new TransactionListQuery(id)));
                Empleado empleadoNomina = detail.empleado;
                // SharedUtils builds the statement around the employee id. The query yields
                // payroll payments joined through nomina, newest first, at most 300 rows, mapped
                // by CursorRowParser(10).
                String sqlNomina = SharedUtils.concatLongBetween("SELECT t.id,p.fecha,t.info,p.id as idPago,p.forma_pago,fp.nombre,p.pago FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id LEFT JOIN forma_pago fp ON p.forma_pago=fp.id LEFT JOIN nomina n ON t.id=n.id WHERE n.empleado=",
                        " ORDER BY p.fecha DESC LIMIT 300", empleadoNomina.getId());
                empleadoNomina.setPagosNomina((List) new DbAccess(activity).queryRawObject(sqlNomina, new CursorRowParser(10)));
                Empleado empleadoComision = detail.empleado;
                // Commission payments are read the same way, joined through comision instead of
                // nomina and also capped at 300. Each row carries the commission value and its
                // start and end dates.
                String sqlComision = SharedUtils.concatLongBetween("SELECT t.id,p.fecha,t.info,p.id as idPago,p.forma_pago,fp.nombre,p.pago,c.valor,c.fecha_inicial,c.fecha_final FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id LEFT JOIN forma_pago fp ON p.forma_pago=fp.id LEFT JOIN comision c ON t.id=c.id WHERE c.empleado=",
                        " ORDER BY p.fecha DESC LIMIT 300", empleadoComision.getId());
                empleadoComision.setPagosComision((List) new DbAccess(activity).queryRawObject(sqlComision, new CursorRowParser(11)));
                // All three lists live on the Empleado object itself, so onPostExecute case 10
                // reads them from detail.empleado rather than from result.
                return null;
            }
            case 12: {
                FolletoAdd folletoAdd = (FolletoAdd) this.target;
                Context context = folletoAdd.activity;
                String titulo = folletoAdd.titleInput.getText().toString();
                String pie = folletoAdd.footerInput.getText().toString();
                // The preview image must be a BitmapDrawable and both color views must have a
                // ColorDrawable background, otherwise these casts throw ClassCastException on the
                // worker thread.
                Bitmap imagen = ((BitmapDrawable) folletoAdd.imageView.getDrawable()).getBitmap();
                int colorFondo = ((ColorDrawable) folletoAdd.colorBackgroundView.getBackground()).getColor();
                int colorTexto = ((ColorDrawable) folletoAdd.colorTextView.getBackground()).getColor();
                // The flyer is always drawn on a 600 by 900 ARGB bitmap. The measure and layout
                // calls below use the same size so the inflated view fills it exactly.
                Bitmap folleto = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(folleto);
                String negocio = SettingsStore.getNombreNegocio(context);
                String direccion = SettingsStore.getDireccion(context);
                String telefono = SettingsStore.getTelefono(context);
                String correo = SettingsStore.getCorreo(context);
                // The contact text joins address, phone and email, and leaves out empty parts.
                // Worked example: an empty address, phone "T" and email "C" give "T\nC". Only the
                // first two parts get a trailing newline, so the text never ends with one.
                StringBuilder builder = new StringBuilder("");
                if (!StringUtils.isEmpty(direccion)) {
                    builder.append(direccion);
                    builder.append("\n");
                }
                if (!StringUtils.isEmpty(telefono)) {
                    builder.append(telefono);
                    builder.append("\n");
                }
                if (!StringUtils.isEmpty(correo)) {
                    builder.append(correo);
                }
                View view = LayoutInflater.from(context).inflate(R.layout.static_view_folleto, null, false);
                view.setBackgroundColor(colorFondo);
                TextView labNegocio = (TextView) view.findViewById(R.id.labNegocio);
                // A business name that StringUtils.isEmpty rejects is shown as an empty string.
                labNegocio.setText(StringUtils.isEmpty(negocio) ? "" : negocio);
                labNegocio.setTextColor(colorTexto);
                TextView labInfo = (TextView) view.findViewById(R.id.labInfo);
                labInfo.setText(StringUtils.isEmpty(builder.toString()) ? "" : builder.toString());
                labInfo.setTextColor(colorTexto);
                File logo = ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT, "logo");
                if (logo != null) {
                    ((ImageView) view.findViewById(R.id.logo)).setImageURI(Uri.fromFile(logo));
                } else {
                    // Without a logo file the logo takes no space in the layout.
                    view.findViewById(R.id.logo).setVisibility(View.GONE);
                }
                TextView labTitulo = (TextView) view.findViewById(R.id.labTitulo);
                labTitulo.setText(titulo);
                labTitulo.setTextColor(colorTexto);
                ((ImageView) view.findViewById(R.id.image)).setImageBitmap(imagen);
                TextView labPie = (TextView) view.findViewById(R.id.labPie);
                labPie.setText(pie);
                labPie.setTextColor(colorTexto);
                view.measure(600, 900);
                // The view is laid out at the bitmap origin before drawing. Without this layout
                // call its children would have no size and draw nothing.
                view.layout(0, 0, 600, 900);
                // save and restore keep the canvas state unchanged around the view drawing.
                canvas.save();
                canvas.translate(0.0F, 0.0F);
                view.draw(canvas);
                canvas.restore();
                String carpeta = SettingsStore.getCarpetaExport(context);
                Uri uri;
                // Without a configured export folder nothing is written and the method returns
                // null, so onPostExecute case 12 only closes the progress dialog.
                if (StringUtils.isEmpty(carpeta)) {
                    uri = null;
                } else {
                    uri = Uri.parse(carpeta);
                }
                if (uri != null) {
                    try {
                        // The file name is the folleto_extension string, "_", the current time as
                        // DateFormatter formats it with colons and spaces turned into underscores,
                        // and "_fl.jpg". For example, a formatted time "d 12:30:05" becomes
                        // "d_12_30_05".
                        DocumentFile document = DocumentFile.fromTreeUri(context, uri)
                                .createFile("image/jpeg",
                                        context.getString(R.string.folleto_extension) + "_" + DateFormatter.getInstance()
                                                .format(Calendar.getInstance()).replaceAll(":", "_").replaceAll(" ", "_")
                                                + "_fl.jpg");
                        // createFile may return null. In that case the method returns null without
                        // writing the image.
                        if (document == null) {
                            return null;
                        }
                        // The two try-with-resources blocks close the output stream before the
                        // file descriptor. The JPEG is compressed at quality 100 into the document
                        // opened for writing.
                        try (ParcelFileDescriptor descriptor = context.getContentResolver()
                                .openFileDescriptor(document.uri, "w")) {
                            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                            try (FileOutputStream stream = new FileOutputStream(fileDescriptor)) {
                                folleto.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            }
                        }
                        Log.d("traza", "succes folleto");
                        return document;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            case 13: {
                InventarioModificacionReporte reporte = (InventarioModificacionReporte) this.target;
                // Old inventory movements are cleaned first, so the report lists only what
                // remains. It shows every movement joined with its item, newest first, mapped by
                // CustomerHolder(11).
                ReportHelper.cleanOldMovements(reporte.activity);
                Activity activity = reporte.activity;
                return (List) new DbAccess(activity)
                        .queryRawObject("SELECT m.fecha,m.item,m.info,i.clave,i.nombre FROM movimiento_inventario m JOIN item i ON m.item=i.id ORDER BY m.fecha DESC",
                                new CustomerHolder(11));
            }
            case 14: {
                MateriaPrimaDetail detail = (MateriaPrimaDetail) this.target;
                Evento.deleteOldEvents(detail.activity);
                // Old events are deleted first, then the events of type 2 that reference this raw
                // material's product id are returned for the expiry list. Case 19 does the same
                // for ProductoDetail.
                return Evento.listByTipoReferencia(detail.activity, 2, detail.producto.getId());
            }
            case 15: {
                Notificaciones notificaciones = (Notificaciones) this.target;
                List list;
                // Same steps as case 1, with two differences: the vendor list is sorted with
                // ColumnComparator(9) instead of 0, and the merged list with
                // PagoSortComparator(19) instead of ComparatorFactory(2).
                if (notificaciones.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    ContentValues values = new ContentValues();
                    ArrayList eventos = new ArrayList<>();
                    list = eventos;
                    values.put("status", Integer.valueOf(200));
                    Activity activity = notificaciones.activity;
                    List ventas = new VentaRepository(activity, 5).findVentaVendedores(values);
                    if (ventas != null) {
                        for (Venta venta : (List<Venta>) ventas) {
                            if (venta.getEventosPagos() != null) {
                                eventos.addAll(venta.getEventosPagos());
                            }
                        }
                    }
                    Gson gson = new Gson();
                    CallbackHub hub = CallbackHub.getInstance();
                    List cotizaciones = (List) new CotizacionController(notificaciones.activity)
                            .getCotizacionVendedorInfo(null);
                    if (cotizaciones != null) {
                        for (CotizacionController.CotizacionInfo cotizacion : (List<CotizacionController.CotizacionInfo>) cotizaciones) {
                            Evento evento = new Evento(cotizacion.id, 4,
                                    cotizacion.fechaCaducidad.replaceFirst("00:00:00", "23:59:59"), null, cotizacion.info);
                            evento.setNombre(cotizacion.persona);
                            evento.setPago(cotizacion.total);
                            eventos.add(evento);
                        }
                    }
                    Collections.sort(list, new ColumnComparator(9));
                } else {
                    Evento.deleteOldEvents(notificaciones.activity);
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    String fecha = notificaciones.dateFormatter.dateFormat.format(instance.getTime());
                    list = Evento.listAllWithDetails(notificaciones.activity);
                    Activity activity = notificaciones.activity;
                    // As in case 1, only a non-null proximos creates a missing list and triggers
                    // the sort. Otherwise the result of listAllWithDetails is returned as is.
                    List proximos = Evento.listCotizacionesSince(activity, SettingsStore.getDatabaseName(activity), fecha);
                    if (proximos != null) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(proximos);
                        Collections.sort(list, new PagoSortComparator(19));
                    }
                }
                return list;
            }
            case 16: {
                PrestamoList prestamoList = (PrestamoList) this.target;
                // The dataHelper runs the query with the screen's current filterValues.
                // onPreExecute case 16 chose the subtitle from the same values.
                return prestamoList.dataHelper.queryTransactions(prestamoList.filterValues);
            }
            case 17: {
                Log.d("traza", "aaa");
                PresupuestoReporte reporte = (PresupuestoReporte) this.target;
                // The mode comes from SettingsStore and not from a field of the report. It chooses
                // between totals summed in memory from vendor quotes and an SQL aggregate over
                // local quotes.
                int modo = SettingsStore.getModoEmpresa(reporte.activity);
                Activity activity = reporte.activity;
                List list;
                if (modo == AppConfig.VENDEDOR_MODO) {
                    Gson gson = new Gson();
                    // Each cotizacion_vendedor row is mapped into a Cotizacion with its items by
                    // CotizacionVendedorMapper. A null list makes the result null, and
                    // onPostExecute case 17 shows zeros for it.
                    List cotizaciones = (List) new DbAccess(activity).queryTableObject("cotizacion_vendedor", null, null, null, null, new CotizacionVendedorMapper(gson, 0));
                    HashMap map = new HashMap<>();
                    if (cotizaciones == null) {
                        list = null;
                    } else {
                        // accumulate quantity and amount per item across all quotes
                        for (Cotizacion cotizacion : (List<Cotizacion>) cotizaciones) {
                            for (TransaccionItem item : cotizacion.getItems()) {
                                CotizacionItem acumulado = (CotizacionItem) map.get(item.getItem());
                                if (acumulado == null) {
                                    Long key = item.getItem();
                                    long itemId = item.getItem();
                                    String clave = item.getClave();
                                    String nombre = item.getNombre();
                                    double cantidad = item.getCantidad();
                                    double subtotal = item.getPrecio() * cantidad;
                                    double importe = item.getFactorDescuento() * subtotal;
                                    // Each line is rounded by reporte.nf before it is added, so
                                    // the total is a sum of rounded line amounts and not the
                                    // rounding of one sum.
                                    double total = reporte.nf.round((1.0 - cotizacion.getDescuento()) * importe);
                                    double cantidadItem = item.getCantidad();
                                    int tipo = item.getPrototipo();
                                    // The first time an item is seen, its line amount goes in as
                                    // the total and its quantity as the quantity, with 0.0 in the
                                    // next slot. The continue skips the accumulation path below.
                                    map.put(key, new CotizacionItem(itemId, clave, null, nombre, total, cantidadItem, 0.0, item.getPrototipo()));
                                    continue;
                                }
                                double cantidadPrevia = acumulado.getCantidad();
                                acumulado.setCantidad(item.getCantidad() + cantidadPrevia);
                                double totalPrevio = acumulado.getTotal();
                                double cantidad = item.getCantidad();
                                double subtotal = item.getPrecio() * cantidad;
                                double importe = item.getFactorDescuento() * subtotal;
                                // Later quotes add their quantity and their rounded line amount to
                                // the stored entry. The discount of each quote is applied to its
                                // own lines only.
                                acumulado.setTotal(reporte.nf.round((1.0 - cotizacion.getDescuento()) * importe) + totalPrevio);
                            }
                        }
                        Log.d("traza", "" + map.size());
                        Collection collection = map.values();
                        list = new ArrayList<>(collection);
                    }
                } else {
                    new DbAccess(activity).persistAll(new DbFactory(19));
                    VentaRepository repository = reporte.helper;
                    int tipo = reporte.tipoReporte;
                    // Per row the amount is quantity times price, less the item discount percent
                    // and the quote discount percent, rounded to 2 places and then summed per
                    // item. The list is ordered by that sum, largest first.
                    String sql = "SELECT ci.item,SUM(ci.cantidad) as cantidad,SUM(ROUND(ci.cantidad*ci.precio*(1.0-ci.descuento/100.0)*(1.0-c.descuento/100.0),2)) as precio,ci.prototipo,i.clave,i.nombre FROM cotizacion_item ci JOIN cotizacion c ON ci.transaccion=c.id JOIN item i ON ci.item=i.id WHERE c.tipo="
                            + tipo + " GROUP BY ci.item ORDER BY precio DESC";
                    Context context = repository.context;
                    list = (List) new DbAccess(context).queryRawObject(sql, new DbFactory(21));
                }
                return list;
            }
            case 18: {
                ProductoSelectDialog dialog = (ProductoSelectDialog) this.target;
                // The dialog's filterType chooses which prototype of products is loaded.
                // onPostExecute case 18 stores the categories on the dialog.
                return CategoriaProducto.loadProductosByPrototipo(dialog.getContext(), dialog.filterType);
            }
            case 19: {
                ProductoDetail detail = (ProductoDetail) this.target;
                Evento.deleteOldEvents(detail.activity);
                return Evento.listByTipoReferencia(detail.activity, 2, detail.producto.getId());
            }
            case 20: {
                ProgramarPagosDialog dialog = (ProgramarPagosDialog) this.target;
                // Without a sale id no query runs and null is returned. With one, events of type 3
                // that reference that sale are loaded for the payment schedule.
                return dialog.ventaId == null ? null : Evento.listByTipoReferencia(dialog.getContext(), Integer.valueOf(3), dialog.ventaId);
            }
            case 21: {
                SupplierPickerDialog dialog = (SupplierPickerDialog) this.target;
                // The suppliers are written straight into the dialog's adapter from this thread,
                // and null is returned. onPostExecute case 21 then shows the list.
                dialog.adapter.items = Proveedor.getAll(dialog.getContext(), false);
                return null;
            }
            case 22: {
                RentasList rentasList = (RentasList) this.target;
                // The rentals query uses the list's current filter values, the same ones
                // onPreExecute case 22 used for the subtitle.
                return rentasList.spinnerHelper.getRentasInfo(rentasList.values);
            }
            case 23: {
                ScannerContinuousActivity activity = (ScannerContinuousActivity) this.target;
                // All item rows are mapped by MultiTypeHelper(15) into the activity's formats
                // field. A null there makes onPostExecute case 23 close the scanner.
                activity.formats = (List) new DbAccess(activity).queryTableObject("item", null, null, null, null, new MultiTypeHelper(15));
                return null;
            }
            // Same steps as case 0 for the web-site export settings. The only difference is that
            // each category's products are sorted with SortComparator(13) instead of
            // ComparatorFactory(1).
            case 25: {
                SitioWeb web = (SitioWeb) this.target;
                if (web.exportOptions.settings.categorias == null) {
                    List list = CategoriaProducto.loadProductosByPrototipo(web.activity, ItemRecord.PRODUCTO_PROTOTIPO);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    List servicios = Servicio.getAll(web.activity, 1);
                    if (servicios != null) {
                        String string = web.getString(R.string.servicios);
                        CategoriaProducto categoriaServicios = new CategoriaProducto(-10L, string);
                        ArrayList productos = new ArrayList<>();
                        for (Servicio servicio : (List<Servicio>) servicios) {
                            productos.add(new Producto(servicio.getId(), servicio.getClave(), servicio.getNombre(),
                                    servicio.getPrecio(), servicio.getPrecio(), servicio.getPrecio(),
                                    servicio.getPreciosAdicionalJson(), servicio.getInfo(), servicio.getStatus(), null,
                                    null, 0.0, 0.0, servicio.getPrototipo()));
                        }
                        categoriaServicios.setProductos(productos);
                        list.add(0, categoriaServicios);
                    }
                    List manufacturas = CategoriaManufactura.listManufacturasSinCosto(web.activity);
                    if (manufacturas != null) {
                        // merge manufactured categories into existing ones with the same id
                        nextManufactura:
                        for (CategoriaProducto manufactura : (List<CategoriaProducto>) manufacturas) {
                            for (CategoriaProducto categoria : (List<CategoriaProducto>) list) {
                                if (manufactura.getId() == categoria.getId()) {
                                    categoria.getProductos().addAll(manufactura.getProductos());
                                    continue nextManufactura;
                                }
                            }
                            list.add(manufactura);
                        }
                    }
                    for (CategoriaProducto categoria : (List<CategoriaProducto>) list) {
                        Collections.sort(categoria.getProductos(), new SortComparator(13));
                    }
                    web.exportOptions.settings.setProductos(list);
                }
                return null;
            }
            case 26: {
                TranExtraList tranExtraList = (TranExtraList) this.target;
                // Cleanup is gated by CleanManager.checkClean with the value 30. It runs two
                // passes with the same cutoff: type 40 transactions go to CleanupRequest with 3,
                // and then type 30 transactions with 2.
                if (CleanManager.checkClean(tranExtraList.actividad, 30)) {
                    VentaRepository repository = tranExtraList.selectorFecha;
                    Calendar instance = Calendar.getInstance();
                    instance.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    String fecha = DateFormatter.getInstance().dateFormat.format(instance.getTime());
                    // Unlike case 7, this query uses a LEFT JOIN, so transactions without payment
                    // rows are still counted in num, with a null pagos for them.
                    String sql = SharedUtils.concat3Strings("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.pago,2)) as pagos FROM transaccion t LEFT JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.tipo=40 AND (t.status=100 OR t.status=300) AND t.fecha<'",
                            fecha, "' GROUP BY t.id)");
                    Context context = repository.context;
                    double[] totals = (double[]) new DbAccess(context).queryRawObject(sql, new DbFactory(4));
                    // The counted transactions and their summed payments are logged, then handed
                    // over for cleanup only when the count is above zero.
                    if (totals != null && totals[0] > 0.0) {
                        Log.d("traza", "res historico:" + totals[0] + " " + totals[1]);
                        new DbAccess(context).persistAll(new CleanupRequest(fecha, totals, 3));
                    }
                    Log.d("traza", "finish clean");
                    VentaRepository repositoryIngresos = tranExtraList.selectorFecha;
                    Calendar instanceIngresos = Calendar.getInstance();
                    instanceIngresos.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
                    instanceIngresos.set(Calendar.HOUR_OF_DAY, 0);
                    instanceIngresos.set(Calendar.MINUTE, 0);
                    instanceIngresos.set(Calendar.SECOND, 0);
                    // The cutoff is computed a second time from a new Calendar. It gives the same
                    // date string unless midnight passes between the two computations.
                    String fechaIngresos = DateFormatter.getInstance().dateFormat.format(instanceIngresos.getTime());
                    String sqlIngresos = SharedUtils.concat3Strings("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.pago,2)) as pagos FROM transaccion t LEFT JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.tipo=30 AND (t.status=100 OR t.status=300) AND t.fecha<'",
                            fechaIngresos, "' GROUP BY t.id)");
                    Context contextIngresos = repositoryIngresos.context;
                    double[] totalsIngresos = (double[]) new DbAccess(contextIngresos).queryRawObject(sqlIngresos, new DbFactory(4));
                    if (totalsIngresos != null && totalsIngresos[0] > 0.0) {
                        Log.d("traza", "res historico:" + totalsIngresos[0] + " " + totalsIngresos[1]);
                        new DbAccess(contextIngresos).persistAll(new CleanupRequest(fechaIngresos, totalsIngresos, 2));
                    }
                    Log.d("traza", "finish clean");
                }
                // The list query comes after both cleanup passes and uses the screen's filtros,
                // which onPreExecute case 26 also read.
                return new TranExtraController(tranExtraList.actividad).getTranExtraInfo(tranExtraList.filtros);
            }
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.taskType) {
            case 0: {
                AdministradorVendedores vendedores = (AdministradorVendedores) this.target;
                vendedores.progressDialog.dismiss();
                // The listener is assigned before open is called, so the settings screen gets an
                // IntCallback(1) that refers to this task.
                vendedores.exportOptions.listener = new IntCallback(1, this);
                vendedores.exportOptions.settings.open(vendedores.exportOptions, false);
                return;
            }
            case 1: {
                List list = (List) result;
                Agenda agenda = (Agenda) this.target;
                agenda.indicadorLoad.hideProgress();
                agenda.indicadorLoad.setVisibility(View.GONE);
                // The possibly null list replaces the agenda's events. The week view is told its
                // data changed and is then invalidated so that it redraws.
                agenda.eventos = list;
                WeekView weekView = agenda.weekView;
                weekView.notifyDatasetChanged();
                weekView.invalidate();
                return;
            }
            case 2: {
                List list = (List) result;
                AlmacenTransferDialog almacenTransferDialog = (AlmacenTransferDialog) this.target;
                Dialog dialog = almacenTransferDialog.progressDialog;
                AlmacenAdapter almacenAdapter = almacenTransferDialog.adapter;
                dialog.dismiss();
                // A null or empty warehouse list shows the sin_items_transferencia alert and never
                // shows the transfer dialog.
                if (list != null && !list.isEmpty()) {
                    list.add(0, new Almacen(-1L, almacenTransferDialog.getContext().getString(R.string.inventario)));
                    // Both inserts go to index 0, so the final order is merma (id 0), inventario
                    // (id -1), then the loaded warehouses. For example, A and B become merma,
                    // inventario, A, B.
                    list.add(0, new Almacen(0L, almacenTransferDialog.getContext().getString(R.string.merma)));
                    almacenTransferDialog.show();
                    // The first selected item decides the origin. items must not be empty here,
                    // and the first warehouse that AlmacenOrigenFilter accepts is removed so that
                    // it cannot be picked as the destination.
                    InventoryItem inventoryItem = (InventoryItem) almacenTransferDialog.items.get(0);
                    Almacen almacen = (Almacen) list.stream().filter(new AlmacenOrigenFilter(inventoryItem)).findFirst().orElse(null);
                    if (almacen != null) {
                        list.remove(almacen);
                    }
                    almacenAdapter.clear();
                    almacenAdapter.addAll(list);
                    almacenAdapter.notifyDataSetChanged();
                } else {
                    Mensaje.alert(almacenTransferDialog.getContext(), R.string.sin_almacenes_transferencia, null);
                }
                return;
            }
            case 3: {
                Boolean done = (Boolean) result;
                AlmacenTransferDialog almacenTransferDialog = (AlmacenTransferDialog) ((DialogClickListener) this.target).transferDialog;
                almacenTransferDialog.progressDialog.dismiss();
                // The Boolean from persistAll in case 3 is passed on unchanged, null included.
                almacenTransferDialog.masivoDoneListener.onAlmacenMasivoDoneListaner(done);
                return;
            }
            case 4: {
                File file = (File) result;
                AlmacenHome almacenHome = (AlmacenHome) this.target;
                almacenHome.progressDialog.dismiss();
                if (file == null) {
                    Mensaje.alert(almacenHome.requireActivity(), R.string.error_guardar, null);
                } else {
                    // The CSV file is handed to FileShareDialog with the value 10 and a title made
                    // of the "almacen" string followed by " CSV".
                    new FileShareDialog(almacenHome.requireActivity(), true)
                            .showFile(almacenHome.requireActivity(), 10, file, PriceCalculator.concat2(almacenHome.getString(R.string.almacen), " CSV"));
                }
                return;
            }
            case 5: {
                List list = (List) result;
                ClienteList clienteList = (ClienteList) this.target;
                clienteList.loadIndicator.hideProgress();
                clienteList.loadIndicator.setText(clienteList.getString(R.string.press_add));
                CatalogoAdapter catalogoAdapter = clienteList.clientesAdapter;
                // The full list and the filtered list point to the same list. The indicator stays
                // visible when there are no clients, and the subtitle shows "#" plus the count,
                // which is 0 for a null list.
                catalogoAdapter.items = list;
                catalogoAdapter.filteredList = list;
                catalogoAdapter.notifyDataSetChanged();
                ((ClienteList) catalogoAdapter.owner).loadIndicator.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                ActionBar actionBar = clienteList.actionBar;
                if (actionBar != null) {
                    actionBar.setSubtitle("#" + (list != null ? list.size() : 0));
                }
                return;
            }
            case 6: {
                ClienteDialog clienteDialog = (ClienteDialog) this.target;
                clienteDialog.progressDialog.dismiss();
                // showWithList relies on the filteredList that case 6 wrote on the worker thread
                // before this call.
                clienteDialog.showWithList();
                return;
            }
            case 7: {
                List list = (List) result;
                CompraList compraList = (CompraList) this.target;
                compraList.loadIndicator.hideProgress();
                // The indicator text is set only while the fragment still has its activity and
                // context. No filters gives press_add, and any filter gives sin_informacion,
                // because an empty filtered result means nothing matched.
                if (compraList.activity != null && compraList.getContext() != null) {
                    compraList.loadIndicator.setText(compraList.getString(compraList.filterValues.size() == 0 ? R.string.press_add : R.string.sin_informacion));
                }
                // This reverses the INVISIBLE set in onPreExecute case 7.
                compraList.loadIndicator.setButtonVisibility(View.VISIBLE);
                ReportAdapter reportAdapter = compraList.comprasAdapter;
                reportAdapter.data = list;
                reportAdapter.notifyDataSetChanged();
                ((CompraList) reportAdapter.fragment).loadIndicator.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 8: {
                List list = (List) result;
                CotizacionList cotizacionList = (CotizacionList) this.target;
                // The whole update is skipped once the fragment has lost its activity, so the
                // indicator and the adapter keep their loading state.
                if (cotizacionList.activity != null) {
                    cotizacionList.loadIndicator.hideProgress();
                    cotizacionList.loadIndicator.setText(cotizacionList.activity.getString(R.string.press_add));
                    // products and data get the same list object.
                    cotizacionList.listAdapter.products = list;
                    cotizacionList.listAdapter.data = list;
                    cotizacionList.listAdapter.notifyDataSetChanged();
                    ((CotizacionList) cotizacionList.listAdapter.owner).loadIndicator.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 9: {
                List list = (List) result;
                CuponList cuponList = (CuponList) this.target;
                cuponList.loadIndicator.hideProgress();
                // Unlike case 7, the text is chosen by the result and not by filters: an empty or
                // null list gives press_add, any coupons give sin_informacion.
                cuponList.loadIndicator.setText(cuponList.getString(list == null || list.size() == 0 ? R.string.press_add : R.string.sin_informacion));
                cuponList.loadIndicator.setButtonVisibility(View.VISIBLE);
                CuponAdapter cuponAdapter = cuponList.cuponAdapter;
                cuponAdapter.allItems = list;
                cuponAdapter.items = list;
                cuponAdapter.notifyDataSetChanged();
                cuponAdapter.fragment.loadIndicator.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                int activos = 0;
                List cupones = cuponList.cuponAdapter.allItems;
                if (cupones != null) {
                    // Only coupons with status 500 or 400 count as active. Worked example:
                    // statuses 500, 100 and 400 give 2, shown as "cupon(activos): 2" built from
                    // the two localized strings.
                    for (Cupon cupon : (List<Cupon>) cupones) {
                        int status = cupon.getStatus();
                        if (status != 500 && status != 400) {
                            continue;
                        }
                        activos++;
                    }
                }
                ActionBar actionBar = cuponList.actionBar;
                if (actionBar != null) {
                    actionBar.setSubtitle(cuponList.getString(R.string.cupon) + "(" + cuponList.getString(R.string.activos) + "): " + activos);
                }
                return;
            }
            case 10: {
                EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.target;
                empleadoDetail.loadIndicator.hideProgress();
                // The indicator is hidden for good here. Each section below shows its own empty
                // hint instead.
                empleadoDetail.loadIndicator.setVisibility(View.GONE);
                if (empleadoDetail.empleado.getAsistencias() != null && empleadoDetail.empleado.getAsistencias().size() != 0) {
                    Calendar hoy = Calendar.getInstance();
                    hoy.set(Calendar.HOUR_OF_DAY, 0);
                    hoy.set(Calendar.MINUTE, 0);
                    hoy.set(Calendar.SECOND, 0);
                    empleadoDetail.calendarView.removeAllEvents();
                    for (Asistencia record : (List<Asistencia>) empleadoDetail.empleado.getAsistencias()) {
                        // Attendance types without an entry in colorByType are drawn with color 0.
                        // Records whose date does not parse are skipped, and they do not stop the
                        // loop.
                        Integer color = (Integer) empleadoDetail.colorByType.get(record.getTipo());
                        Calendar fecha = Calendar.getInstance();
                        Date date = empleadoDetail.dateHelper.parse(record.getFecha());
                        if (date == null) {
                            continue;
                        }
                        if (color == null) {
                            color = 0;
                        }
                        fecha.setTime(date);
                        Event event = new Event(color.intValue(), fecha.getTimeInMillis(), record);
                        empleadoDetail.calendarView.addEvent(event);
                    }
                    // Index 0 is the newest record because case 10 loaded the list "fecha DESC".
                    // It colors today only when that record's stored date string equals today's
                    // midnight time in the same format, so both must be formatted the same way.
                    if (((Asistencia) empleadoDetail.empleado.getAsistencias().get(0)).getFecha()
                            .equals(empleadoDetail.dateHelper.dateFormat.format(hoy.getTime()))) {
                        Integer color = (Integer) empleadoDetail.colorByType.get(((Asistencia) empleadoDetail.empleado.getAsistencias().get(0)).getTipo());
                        if (color != null) {
                            empleadoDetail.calendarView.setCurrentDayBackgroundColor(color);
                            empleadoDetail.calendarView.setCurrentSelectedDayBackgroundColor(color);
                        }
                    }
                }
                ItemListAdapter nominaAdapter = empleadoDetail.salarioAdapter;
                List pagosNomina = empleadoDetail.empleado.getPagosNomina();
                // A null payroll list leaves the adapter and its hint as they were. An empty list
                // shows the hint.
                if (pagosNomina != null) {
                    empleadoDetail.salaryHintLabel.setVisibility(pagosNomina.size() == 0 ? View.VISIBLE : View.GONE);
                    nominaAdapter.items = pagosNomina;
                    nominaAdapter.notifyDataSetChanged();
                }
                ItemListAdapter comisionAdapter = empleadoDetail.comisionAdapter;
                List pagosComision = empleadoDetail.empleado.getPagosComision();
                if (pagosComision != null) {
                    empleadoDetail.comisionHintLabel.setVisibility(pagosComision.size() == 0 ? View.VISIBLE : View.GONE);
                    comisionAdapter.items = pagosComision;
                    comisionAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 12: {
                DocumentFile document = (DocumentFile) result;
                FolletoAdd folletoAdd = (FolletoAdd) this.target;
                // Existing comment covers the outcome. The dialog is dismissed first in both
                // paths.
                folletoAdd.progressDialog.dismiss();
                // Only a saved document finishes the screen, returning RESULT_OK with its uri
                // under "uri". On null the progress dialog closes and the editor stays open.
                if (document != null) {
                    Intent intent = new Intent();
                    intent.putExtra("uri", document.uri);
                    folletoAdd.activity.setResult(Activity.RESULT_OK, intent);
                    folletoAdd.activity.finish();
                }
                return;
            }
            case 13: {
                List list = (List) result;
                InventarioModificacionReporte inventarioModificacionReporte = (InventarioModificacionReporte) this.target;
                inventarioModificacionReporte.progressDialog.dismiss();
                ReportAdapter reportAdapter = inventarioModificacionReporte.adapter;
                // The movement list, possibly null, replaces the report data and the view is
                // refreshed. This screen has no empty-state hint.
                reportAdapter.data = list;
                reportAdapter.notifyDataSetChanged();
                return;
            }
            case 14: {
                List list = (List) result;
                MateriaPrimaDetail materiaPrimaDetail = (MateriaPrimaDetail) this.target;
                materiaPrimaDetail.progressDialog.dismiss();
                // The expiry hint shows when the list is null or has no entries, and the adapter's
                // update gets the same list.
                materiaPrimaDetail.hintCaducidad.setVisibility(list == null || list.size() < 1 ? View.VISIBLE : View.GONE);
                materiaPrimaDetail.caducidadAdapter.update(list);
                return;
            }
            case 15: {
                List list = (List) result;
                Notificaciones notificaciones = (Notificaciones) this.target;
                notificaciones.eventosAdapter.products = list;
                // data is a new ArrayList copied from the list, or an empty one for null, so later
                // changes to data leave products untouched.
                notificaciones.eventosAdapter.data = list == null ? new ArrayList<>() : new ArrayList<>(notificaciones.eventosAdapter.products);
                notificaciones.eventosAdapter.notifyDataSetChanged();
                ((Notificaciones) notificaciones.eventosAdapter.owner).indicadorLoad.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                GridView gridEventos = notificaciones.gridEventos;
                // select the first event after the current date, or the last one
                int position = 0;
                List eventos = (ArrayList) notificaciones.eventosAdapter.data;
                if (eventos != null && eventos.size() != 0) {
                    // Dates are compared as strings, so they must share one sortable format.
                    // Worked example: with fechaActual between the first and second event dates,
                    // position stops at 1. With every date at or before fechaActual, it ends at
                    // the last index, and an empty list keeps 0.
                    while (true) {
                        if (position >= eventos.size()) {
                            position = eventos.size() - 1;
                            break;
                        }
                        if (((Evento) eventos.get(position)).getFecha().compareTo(((Notificaciones) notificaciones.eventosAdapter.owner).fechaActual) > 0) {
                            break;
                        }
                        position++;
                    }
                }
                gridEventos.setSelection(position);
                notificaciones.indicadorLoad.hideProgress();
                // The empty-state text depends on the mode: sin_informacion for VENDEDOR_MODO,
                // press_add otherwise.
                notificaciones.indicadorLoad.setText(notificaciones.tipoUsuario == AppConfig.VENDEDOR_MODO
                        ? notificaciones.getString(R.string.sin_informacion)
                        : notificaciones.getString(R.string.press_add));
                return;
            }
            case 16: {
                List list = (List) result;
                PrestamoList prestamoList = (PrestamoList) this.target;
                prestamoList.loadIndicator.hideProgress();
                // As in case 9, the text depends on the result: press_add when nothing came back,
                // sin_informacion otherwise.
                prestamoList.loadIndicator.setText(prestamoList.getString(list == null || list.size() == 0 ? R.string.press_add : R.string.sin_informacion));
                ReportAdapter reportAdapter = prestamoList.adapter;
                reportAdapter.data = list;
                reportAdapter.notifyDataSetChanged();
                ((PrestamoList) reportAdapter.fragment).loadIndicator.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 17: {
                List list = (List) result;
                PresupuestoReporte reporte = (PresupuestoReporte) this.target;
                reporte.loadIndicator.hideProgress();
                double cantidad = 0.0;
                // A non-empty list is summed and its totals formatted with reporte.nf. An empty or
                // null one shows 0 for both labels and sin_informacion, and leaves the grid's
                // previous data in place.
                if (list != null && list.size() != 0) {
                    double total = 0.0;
                    for (CotizacionItem item : (List<CotizacionItem>) list) {
                        // Worked example: items with quantities 3 and 2 and totals 26.2 and 10
                        // give "#5" and the suma label with 36.2, each formatted by
                        // reporte.nf.decimalFormat.
                        cantidad += item.getCantidad();
                        total += item.getTotal();
                    }
                    MiscUtils.setConcatText("#", reporte.nf.decimalFormat.format(cantidad), reporte.labelCantidad);
                    SharedUtils.setConcatenatedText(reporte.getString(R.string.suma), reporte.nf.decimalFormat.format(total), reporte.labelTotal);
                    reporte.loadIndicator.hide();
                    ReportAdapter gridAdapter = reporte.gridAdapter;
                    gridAdapter.data = list;
                    gridAdapter.notifyDataSetChanged();
                } else {
                    reporte.loadIndicator.setText(reporte.getString(R.string.sin_informacion));
                    MiscUtils.setConcatText("#", reporte.nf.decimalFormat.format(0.0), reporte.labelCantidad);
                    SharedUtils.setConcatenatedText(reporte.getString(R.string.suma), reporte.nf.decimalFormat.format(0.0), reporte.labelTotal);
                }
                return;
            }
            case 18: {
                List list = (List) result;
                ProductoSelectDialog dialog = (ProductoSelectDialog) this.target;
                dialog.progressDialog.dismiss();
                // showList reads the categories set just before it.
                dialog.categorias = list;
                dialog.showList();
                return;
            }
            case 19: {
                List list = (List) result;
                ProductoDetail productoDetail = (ProductoDetail) this.target;
                productoDetail.loadingDialog.dismiss();
                productoDetail.hintAddCaducidad.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                productoDetail.caducidadAdapter.update(list);
                // The scroll is skipped for a null list or when the RecyclerView has no layout
                // manager yet. Dates are compared as strings against today formatted by
                // DateFormatter. For example, two past dates and one future date scroll to index
                // 2.
                if (list != null && productoDetail.caducidadList.getLayoutManager() != null) {
                    // scroll to the first entry after today, or to the last one
                    String hoy = DateFormatter.getInstance().formatDate(Calendar.getInstance());
                    int position = list.size() - 1;
                    for (int i = 0; i < list.size(); i++) {
                        if (((Evento) list.get(i)).getFecha().compareTo(hoy) > 0) {
                            position = i;
                            break;
                        }
                    }
                    productoDetail.caducidadList.getLayoutManager().scrollToPosition(position);
                }
                return;
            }
            case 20: {
                List list = (List) result;
                ProgramarPagosDialog dialog = (ProgramarPagosDialog) this.target;
                dialog.progressDialog.dismiss();
                // pendingEvents gets a copy only when a list came back, so a null result leaves
                // its old value.
                if (list != null) {
                    dialog.pendingEvents = new ArrayList<>(list);
                }
                // The adapter is refilled only for a known sale. For a new sale the dialog opens
                // full screen without loaded events.
                if (dialog.ventaId != null) {
                    PaymentEventAdapter paymentEventAdapter = dialog.adapter;
                    paymentEventAdapter.items = list;
                    paymentEventAdapter.notifyDataSetChanged();
                }
                dialog.showFullScreen();
                return;
            }
            case 21: {
                SupplierPickerDialog supplierPickerDialog = (SupplierPickerDialog) this.target;
                supplierPickerDialog.progressDialog.dismiss();
                // showList uses the suppliers that case 21 put into the adapter on the worker
                // thread.
                supplierPickerDialog.showList();
                return;
            }
            case 22: {
                List list = (List) result;
                RentasList rentasList = (RentasList) this.target;
                rentasList.indicadorLoad.hideProgress();
                if (rentasList.activity != null && rentasList.getContext() != null) {
                    // Same rule as case 7, using the rentals filter values.
                    rentasList.indicadorLoad.setText(rentasList.getString(rentasList.values.size() == 0 ? R.string.press_add : R.string.sin_informacion));
                }
                rentasList.indicadorLoad.setButtonVisibility(View.VISIBLE);
                ReportAdapter reportAdapter = rentasList.adapter;
                reportAdapter.data = list;
                reportAdapter.notifyDataSetChanged();
                ((RentasList) reportAdapter.fragment).indicadorLoad.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 23: {
                ScannerContinuousActivity scannerContinuousActivity = (ScannerContinuousActivity) this.target;
                scannerContinuousActivity.progressDialog.dismiss();
                // Without item data the scanner closes and shows a short toast. Otherwise only the
                // progress dialog is dismissed.
                if (scannerContinuousActivity.formats == null) {
                    scannerContinuousActivity.finish();
                    Toast.makeText(scannerContinuousActivity, "sin eleem", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 25: {
                SitioWeb sitioWeb = (SitioWeb) this.target;
                sitioWeb.loadDialog.dismiss();
                // Unlike case 0, the listener here is a CallbackHub built with 2 and this task.
                sitioWeb.exportOptions.listener = new CallbackHub(2, this);
                sitioWeb.exportOptions.settings.open(sitioWeb.exportOptions, false);
                return;
            }
            case 26: {
                List list = (List) result;
                TranExtraList tranExtraList = (TranExtraList) this.target;
                tranExtraList.indicador.hideProgress();
                ReportAdapter adaptador = tranExtraList.adaptador;
                adaptador.data = list;
                ((TranExtraList) adaptador.fragment).indicador.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                adaptador.notifyDataSetChanged();
                tranExtraList.indicador.setText(tranExtraList.getString(R.string.press_add));
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                ((AdministradorVendedores) this.target).progressDialog.show();
                return;
            case 1:
                ((Agenda) this.target).indicadorLoad.showLoading();
                return;
            case 2:
                ((AlmacenTransferDialog) this.target).progressDialog.show();
                return;
            case 3:
                ((AlmacenTransferDialog) ((DialogClickListener) this.target).transferDialog).progressDialog.show();
                return;
            case 4:
                ((AlmacenHome) this.target).progressDialog.show();
                return;
            case 5:
                ((ClienteList) this.target).loadIndicator.showLoading();
                return;
            case 6:
                ((ClienteDialog) this.target).progressDialog.show();
                return;
            case 7: {
                CompraList compraList = (CompraList) this.target;
                // Only the first matching key sets the subtitle, in this order: id, fecha, folio,
                // proveedor, forma_pago, etiqueta, empleado, info, item, clave. With none of them
                // the subtitle becomes ultimos_movimientos. For proveedor, forma_pago, etiqueta,
                // empleado and item, the subtitle is the filter's "nombre" value.
                if (compraList.filterValues.containsKey("id")) {
                    compraList.actionBar.setSubtitle(compraList.getString(R.string.scanner));
                } else if (compraList.filterValues.containsKey("fecha")) {
                    String fecha = compraList.dateFormatHelper.formatDate(compraList.filterValues.getAsString("fecha"));
                    // When the date cannot be reformatted the raw filter value is used. Either
                    // string must have at least 10 characters, because only the first 10 are
                    // shown.
                    compraList.actionBar.setSubtitle(compraList.getString(R.string.fecha) + ": "
                            + (fecha == null ? compraList.filterValues.getAsString("fecha") : fecha).substring(0, 10));
                } else if (compraList.filterValues.containsKey("folio")) {
                    ActionBar actionBar = compraList.actionBar;
                    String string = compraList.getString(R.string.folio);
                    long folio = compraList.filterValues.getAsLong("folio");
                    // The folio is formatted with the DecimalFormat held in sessionHelper.target,
                    // so that object must be a DecimalFormat.
                    actionBar.setSubtitle(string + ": " + ((DecimalFormat) compraList.sessionHelper.target).format(folio));
                } else if (compraList.filterValues.containsKey("proveedor")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("nombre"));
                } else if (compraList.filterValues.containsKey("forma_pago")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("nombre"));
                } else if (compraList.filterValues.containsKey("etiqueta")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("nombre"));
                } else if (compraList.filterValues.containsKey("empleado")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("nombre"));
                } else if (compraList.filterValues.containsKey("info")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("info"));
                } else if (compraList.filterValues.containsKey("item")) {
                    compraList.actionBar.setSubtitle(compraList.filterValues.getAsString("nombre"));
                } else {
                    boolean containsKey = compraList.filterValues.containsKey("clave");
                    ActionBar actionBar = compraList.actionBar;
                    if (containsKey) {
                        actionBar.setSubtitle(compraList.filterValues.getAsString("clave"));
                    } else {
                        actionBar.setSubtitle(R.string.ultimos_movimientos);
                    }
                }
                compraList.loadIndicator.showLoading();
                compraList.loadIndicator.setText(compraList.getString(R.string.load_info));
                // The icon keeps its space while loading; onPostExecute sets it back to visible.
                compraList.loadIndicator.setButtonVisibility(View.INVISIBLE);
                ReportAdapter reportAdapter = compraList.comprasAdapter;
                // Clearing the adapter data empties the list while loading, so rows from the
                // previous filter do not stay on screen.
                reportAdapter.data = null;
                reportAdapter.notifyDataSetChanged();
                ((CompraList) reportAdapter.fragment).loadIndicator.setVisibility(View.VISIBLE);
                return;
            }
            case 8:
                ((CotizacionList) this.target).loadIndicator.showLoading();
                return;
            case 9: {
                CuponList cuponList = (CuponList) this.target;
                MenuItem menuItem = cuponList.searchItem;
                if (menuItem != null) {
                    // The search view is collapsed before reloading, since both coupon lists are
                    // cleared just below.
                    menuItem.collapseActionView();
                }
                cuponList.loadIndicator.showLoading();
                cuponList.loadIndicator.setText(cuponList.getString(R.string.load_info));
                cuponList.loadIndicator.setButtonVisibility(View.INVISIBLE);
                CuponAdapter cuponAdapter = cuponList.cuponAdapter;
                cuponAdapter.allItems = null;
                cuponAdapter.items = null;
                cuponAdapter.notifyDataSetChanged();
                cuponAdapter.fragment.loadIndicator.setVisibility(View.VISIBLE);
                return;
            }
            case 10:
                ((EmpleadoDetail) this.target).loadIndicator.showLoading();
                return;
            case 12:
                ((FolletoAdd) this.target).progressDialog.show();
                return;
            case 13:
                ((InventarioModificacionReporte) this.target).progressDialog.show();
                return;
            case 14:
                ((MateriaPrimaDetail) this.target).progressDialog.show();
                return;
            case 15:
                ((Notificaciones) this.target).indicadorLoad.showLoading();
                return;
            case 16: {
                PrestamoList prestamoList = (PrestamoList) this.target;
                prestamoList.loadIndicator.showLoading();
                prestamoList.loadIndicator.setText(prestamoList.getString(R.string.load_info));
                // With a fecha filter the subtitle shows the reformatted date, or the raw value
                // when formatting gives null, cut to 10 characters. Without one it shows
                // ultimos_movimientos.
                if (prestamoList.filterValues.containsKey("fecha")) {
                    String fecha = prestamoList.formatter.formatDate(prestamoList.filterValues.getAsString("fecha"));
                    prestamoList.actionBar.setSubtitle(prestamoList.getString(R.string.fecha) + ": "
                            + (fecha == null ? prestamoList.filterValues.getAsString("fecha").substring(0, 10) : fecha.substring(0, 10)));
                } else {
                    prestamoList.actionBar.setSubtitle(R.string.ultimos_movimientos);
                }
                return;
            }
            case 17:
                ((PresupuestoReporte) this.target).loadIndicator.showLoading();
                return;
            case 18:
                ((ProductoSelectDialog) this.target).progressDialog.show();
                return;
            case 19:
                ((ProductoDetail) this.target).loadingDialog.show();
                return;
            case 20:
                ((ProgramarPagosDialog) this.target).progressDialog.show();
                return;
            case 21:
                ((SupplierPickerDialog) this.target).progressDialog.show();
                return;
            case 22: {
                RentasList rentasList = (RentasList) this.target;
                // An id or referencia filter shows the scanner subtitle. Otherwise the same key
                // order as case 7 applies, with cliente in place of proveedor, and the folio
                // formatted by currencyFormatter.
                if (!rentasList.values.containsKey("id") && !rentasList.values.containsKey("referencia")) {
                    if (rentasList.values.containsKey("fecha")) {
                        String fecha = rentasList.dateFormatter.formatDate(rentasList.values.getAsString("fecha"));
                        rentasList.actionBar.setSubtitle(rentasList.getString(R.string.fecha) + ": "
                                + (fecha == null ? rentasList.values.getAsString("fecha") : fecha).substring(0, 10));
                    } else if (rentasList.values.containsKey("folio")) {
                        ActionBar actionBar = rentasList.actionBar;
                        String string = rentasList.getString(R.string.folio);
                        long folio = rentasList.values.getAsLong("folio");
                        actionBar.setSubtitle(string + ": " + rentasList.currencyFormatter.decimalFormat.format(folio));
                    } else if (rentasList.values.containsKey("cliente")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("nombre"));
                    } else if (rentasList.values.containsKey("forma_pago")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("nombre"));
                    } else if (rentasList.values.containsKey("etiqueta")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("nombre"));
                    } else if (rentasList.values.containsKey("empleado")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("nombre"));
                    } else if (rentasList.values.containsKey("info")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("info"));
                    } else if (rentasList.values.containsKey("item")) {
                        rentasList.actionBar.setSubtitle(rentasList.values.getAsString("nombre"));
                    } else {
                        boolean containsKey = rentasList.values.containsKey("clave");
                        ActionBar actionBar = rentasList.actionBar;
                        if (containsKey) {
                            actionBar.setSubtitle(rentasList.values.getAsString("clave"));
                        } else {
                            actionBar.setSubtitle(R.string.ultimos_movimientos);
                        }
                    }
                } else {
                    rentasList.actionBar.setSubtitle(rentasList.getString(R.string.scanner));
                }
                rentasList.indicadorLoad.showLoading();
                rentasList.indicadorLoad.setText(rentasList.getString(R.string.load_info));
                // The button is hidden but keeps its space, and onPostExecute case 22 makes it
                // visible again.
                rentasList.indicadorLoad.setButtonVisibility(View.INVISIBLE);
                ReportAdapter reportAdapter = rentasList.adapter;
                reportAdapter.data = null;
                reportAdapter.notifyDataSetChanged();
                ((RentasList) reportAdapter.fragment).indicadorLoad.setVisibility(View.VISIBLE);
                return;
            }
            case 23:
                ((ScannerContinuousActivity) this.target).progressDialog.show();
                return;
            case 25:
                ((SitioWeb) this.target).loadDialog.show();
                return;
            case 26: {
                TranExtraList tranExtraList = (TranExtraList) this.target;
                tranExtraList.indicador.showLoading();
                // Only a fecha or a categoria filter changes the subtitle. With neither, the
                // subtitle keeps whatever it showed before.
                if (tranExtraList.filtros.containsKey("fecha")) {
                    String fecha = tranExtraList.formatter.formatDate(tranExtraList.filtros.getAsString("fecha"));
                    tranExtraList.actionBar.setSubtitle(tranExtraList.getString(R.string.fecha) + ": "
                            + (fecha == null ? tranExtraList.filtros.getAsString("fecha").substring(0, 10) : fecha.substring(0, 10)));
                } else if (tranExtraList.filtros.containsKey("categoria")) {
                    // The category subtitle is the localized categoria label followed by the
                    // filter's "nombre" value.
                    tranExtraList.actionBar.setSubtitle(tranExtraList.getString(R.string.categoria) + ": " + tranExtraList.filtros.getAsString("nombre"));
                }
                return;
            }
        }
    }
}
