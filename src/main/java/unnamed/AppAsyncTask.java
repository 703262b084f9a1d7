/*
 * Runs background work for many screens of a sales and inventory app, with the integer taskType
 * choosing one branch in each of three AsyncTask callbacks. onPreExecute shows a progress dialog
 * or loading view on the UI thread. doInBackground works off that thread: it queries the database,
 * imports or exports CSV files, or builds text. onPostExecute dismisses the indicator and hands
 * the result to the host. host and argument are set once in a constructor and read by all three
 * callbacks, so a taskType's cases must agree on what they cast host, argument and the result to,
 * or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.ScannerContinuousActivity;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.notificacion.Notificaciones;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.fragments.reporte.DiaReporte;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.CleanManager;
import com.seldatia.minegocioplus.util.Use;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Background task shared by several screens; taskType selects the screen and the work done.
 */
public final class AppAsyncTask extends AsyncTask {
    /**
     * Chooses the branch in onPreExecute, doInBackground and onPostExecute. Values 0 through 28
     * each have their own case. Any other value runs the default branch, which builds a client
     * summary for a VentaItemsAdapter host.
     */
    public final int taskType;
    /**
     * The screen object each branch casts, reads from and, in onPostExecute, writes results back
     * to. Its runtime type has to be the one the chosen taskType's case casts to, such as
     * VentaList for 27 or a DelegatingListener wrapping a TransaccionCreditoReporte for 23.
     */
    public final Object host;
    /**
     * Per-task input whose type also depends on taskType: a Uri for the imports, a Cliente or
     * Proveedor for the history lookups, a ContentValues filter or null for the exports, a
     * ProgressDialog for 12 and 20, and a page key Long for 27. Several branches read it again in
     * onPostExecute, for instance to name the client when no history was found.
     */
    public final Object argument;

    /**
     * Shortcut for the sales list's first-page load: taskType 27 with a null page key.
     * onPreExecute then resets the title and clears the rows, and showVentas replaces the adapter
     * data instead of appending to it.
     */
    public AppAsyncTask(VentaList list) {
        taskType = 27;
        host = list;
        argument = null;
    }

    /**
     * Builds the text that case 25 of onPostExecute shows in an alert: a profile of the client
     * followed by counts and totals of the client's sales, split into paid and credit. It runs on
     * the worker thread because loadDetails and the sales query read storage. The host is a
     * DocumentoAdapter whose own host is the VentaAdd screen; that screen supplies the strings,
     * the formatter, the currency code and the cached repository.
     */
    private final Object buildVentaClienteSummary(Object[] params) {
        Cliente cliente = (Cliente) this.argument;
        VentaAdd add = (VentaAdd) ((DocumentoAdapter) this.host).host;
        // loadDetails has to run before the getters below, since the alias, phone, email, address
        // and extra info printed next are read from the Cliente after it.
        cliente.loadDetails(add.activity, add.tipoUsuario);
        // The name line is printed as it is. Each later field that is empty falls back to
        // sin_alias or sin_informacion, so a missing phone still prints a full label-and-text
        // line.
        StringBuilder builder = new StringBuilder(MiscUtils.concatFour(add.getString(R.string.nombre), ": ", cliente.getNombre(), "\n"));
        MiscUtils.appendConcatFourTo(add.getString(R.string.alias), ": ",
                StringUtils.isEmpty(cliente.getAlias()) ? add.getString(R.string.sin_alias) : cliente.getAlias(), "\n",
                builder);
        MiscUtils.appendConcatFourTo(add.getString(R.string.telefono), ": ",
                StringUtils.isEmpty(cliente.getTelefono()) ? add.getString(R.string.sin_informacion) : cliente.getTelefono(),
                "\n", builder);
        MiscUtils.appendConcatFourTo(add.getString(R.string.correo), ": ",
                StringUtils.isEmpty(cliente.getCorreo()) ? add.getString(R.string.sin_informacion) : cliente.getCorreo(),
                "\n", builder);
        // Address and extra info are printed as blocks rather than lines: a blank line, then the
        // label, then the value on its own line.
        builder.append(MiscUtils.concatFive("\n", add.getString(R.string.direccion), "\n",
                StringUtils.isEmpty(cliente.getDireccion()) ? add.getString(R.string.sin_informacion) : cliente.getDireccion(), "\n"));
        builder.append(MiscUtils.concatFive("\n", add.getString(R.string.info_adicional), "\n",
                StringUtils.isEmpty(cliente.getInfo()) ? add.getString(R.string.sin_informacion) : cliente.getInfo(), "\n"));
        // The repository is created on first use and stored on VentaAdd, so the history picker of
        // case 24 and later summaries reuse the same instance.
        if (add.ventaHelper == null) {
            add.ventaHelper = new VentaRepository(add.activity, 5);
        }
        ContentValues values = new ContentValues();
        List list;
        // tipoUsuario 200 looks sales up by client referencia through listVentasVendedor. Other types
        // look them up by client id through findVentasPage with no page key. No limit is set,
        // unlike the 20-row history queries.
        if (add.tipoUsuario == AppConfig.VENDEDOR_MODO) {
            values.put("cliente", cliente.getReferencia());
            list = add.ventaHelper.listVentasVendedor(values, false);
        } else {
            values.put("cliente", Long.valueOf(cliente.getId()));
            list = add.ventaHelper.findVentasPage(values, null);
        }
        double creditTotal;
        double paymentsTotal;
        int paidCount;
        int creditCount;
        double paidTotal;
        // Both branches set all five tallies, so the formatting below always has values; a null
        // result from the lookup prints a summary of zeros with a debt of zero.
        if (list != null) {
            paidCount = 0;
            creditCount = 0;
            paidTotal = 0.0;
            creditTotal = 0.0;
            paymentsTotal = 0.0;
            // Status 200 marks a sale as credit: its total goes to creditTotal and all its
            // recorded payments go to paymentsTotal. Any other status counts the sale as paid.
            // Example: a paid sale of 50, plus a credit sale of 120 whose pagosJson holds objects
            // with pago 30 and pago null and whose pagos is null, ends with paidCount 1, paidTotal
            // 50, creditCount 1, creditTotal 120 and paymentsTotal 30.
            for (TransaccionInfo entry : (List<TransaccionInfo>) list) {
                int kind = entry.status;
                String json = entry.pagosJson;
                double rate = entry.total;
                if (kind == 200) {
                    creditTotal += rate;
                    if (json != null) {
                        try {
                            // A string that is not a JSON array is logged and adds nothing. If a
                            // later element fails, the pagos already added by earlier elements
                            // stay in paymentsTotal.
                            JSONArray array = new JSONArray(json);
                            for (int index = 0; index < array.length(); index++) {
                                // An explicit null pago counts as zero instead of throwing from
                                // getDouble.
                                paymentsTotal += array.getJSONObject(index).isNull("pago") ? 0.0
                                        : array.getJSONObject(index).getDouble("pago");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // pagos is added on top of the JSON sum, so a sale that carries both sources
                    // has both counted.
                    Double total = entry.pagos;
                    paymentsTotal += total == null ? 0.0 : total.doubleValue();
                    creditCount++;
                    // continue skips the paid tallies below, so a credit sale is never also
                    // counted as paid.
                    continue;
                }
                paidTotal += rate;
                paidCount++;
            }
        } else {
            creditCount = 0;
            paidTotal = 0.0;
            paidCount = 0;
            creditTotal = 0.0;
            paymentsTotal = 0.0;
        }
        String movimientosLabel = add.getString(R.string.ultimos_movimientos);
        String pagadasLabel = add.getString(R.string.ventas_pagadas);
        // Counts go through the same DecimalFormat as the money amounts, so they take whatever
        // grouping and decimals that pattern has.
        String paidCountText = add.formatter.decimalFormat.format((double) paidCount);
        String currency = add.currencyCode;
        String paidTotalText = add.formatter.decimalFormat.format(paidTotal);
        String creditoLabel = add.getString(R.string.ventas_credito);
        String activosLabel = add.getString(R.string.activos);
        String creditCountText = add.formatter.decimalFormat.format((double) creditCount);
        String creditTotalText = add.formatter.decimalFormat.format(creditTotal);
        String pagosLabel = add.getString(R.string.pagos);
        String paymentsText = add.formatter.decimalFormat.format(paymentsTotal);
        String deudaLabel = add.getString(R.string.deuda);
        // Debt is the total of the credit sales minus what was paid on them; with the example
        // above it is 120 - 30 = 90. Payments larger than the credit totals give a negative debt.
        String debtText = add.formatter.decimalFormat.format(creditTotal - paymentsTotal);
        // The labels, counts and amounts are handed over in display order: the recent-movements
        // heading, the paid line with its count and amount, the credit line with its count and
        // amount, then payments and the debt label.
        StringBuilder summary = PriceCalculator.joinToBuilder("\n\n\n", movimientosLabel, "\n\n", pagadasLabel, "\n#");
        PriceCalculator.appendAllTo(paidCountText, " -> ", currency, paidTotalText, summary);
        PriceCalculator.appendAllTo("\n\n", creditoLabel, "(", activosLabel, summary);
        PriceCalculator.appendAllTo(")\n#", creditCountText, " -> ", currency, summary);
        PriceCalculator.appendAllTo(creditTotalText, "\n", pagosLabel, ":", summary);
        PriceCalculator.appendAllTo(currency, paymentsText, " -> ", deudaLabel, summary);
        // The debt figure closes the text after the deuda label. The whole sales summary is
        // appended to the profile, so the alert shows the profile first.
        return builder.append(summary.append(":").append(currency).append(debtText).toString()).toString();
    }

    /**
     * Applies a page of sales from case 27 to VentaList. It hides the loading views, sets the
     * empty-state text, replaces or appends the adapter rows, and decides once whether
     * interstitialShown becomes true.
     */
    private final void showVentas(Object o) {
        List list = (List) o;
        VentaList fragment = (VentaList) this.host;
        fragment.loadIndicator.hideProgress();
        fragment.progressDialog.dismiss();
        fragment.tagLabel.setVisibility(View.GONE);
        fragment.addChip.setVisibility(View.GONE);
        // getString needs an attached fragment, so a detached one keeps its old text. With no
        // filters the hint is press_add; with any filter it is sin_informacion, since an empty
        // filtered list means nothing matched.
        if (fragment.activity != null && fragment.getContext() != null) {
            fragment.loadIndicator.setText(fragment.getString(fragment.filterValues.size() == 0 ? R.string.press_add : R.string.sin_informacion));
        }
        IndicadorLoadView indicator = fragment.loadIndicator;
        boolean fallback = false;
        indicator.setButtonVisibility(View.VISIBLE);
        // argument is the page key that doInBackground passed to findVentasPage. A null key means
        // a first page, whose rows replace the adapter data; a key means a further page, whose
        // rows are appended.
        Long lastId = (Long) this.argument;
        ReportAdapter adapter = fragment.ventasAdapter;
        if (lastId == null) {
            // On a first page, a null or empty result shows the empty-state indicator over the
            // list.
            adapter.data = list;
            adapter.notifyDataSetChanged();
            ((VentaList) adapter.fragment).loadIndicator.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // On a further page, a null result leaves the rows already shown, and the indicator
            // reflects the whole accumulated list rather than the last page.
            if (list != null) {
                List data = (List) adapter.data;
                // With no earlier rows a new list is created, so appended pages have somewhere to
                // go.
                if (data == null) {
                    data = new ArrayList<>();
                    adapter.data = data;
                }
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }
            ((VentaList) adapter.fragment).loadIndicator.setVisibility(((List) adapter.data).isEmpty() ? View.VISIBLE : View.GONE);
        }
        // initialized reflects only the page just loaded, not the accumulated list.
        fragment.initialized = list != null && !list.isEmpty();
        // The decision is made only while interstitialShown is still null, and later pages leave
        // it alone. More than 15 rows loaded at that moment gives true, anything else gives false.
        // Example: a first page of 10 rows sets false for good, and a first page of 20 sets true.
        if (fragment.interstitialShown == null) {
            List data = (List) fragment.ventasAdapter.data;
            fragment.interstitialShown = data != null && data.size() > 15 ? true : fallback;
        }
    }

    /**
     * Runs off the UI thread and returns what AsyncTask passes to onPostExecute, so each case
     * returns the type its matching post case casts: JsonObject, List, String, File, Double or
     * null. Branches that must change views while they work, as 20 and 21 do, post Runnables with
     * runOnUiThread instead of touching views here.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        int type = this.taskType;
        Object argument = this.argument;
        Object host = this.host;
        switch (type) {
            // Imports a seller package from the chosen Uri: the config entry is extracted, read as
            // text, saved through SettingsStore, deleted and parsed with Gson. Any exception along
            // the way returns null, which onPostExecute reports as error_import_vendedor.
            case 0:
                {
                    AdministradorVendedores vendedores = (AdministradorVendedores) host;
                    File storageDir = AppUtils.getAppStorageDir(vendedores.activity);
                    ArrayList names = new ArrayList<>();
                    names.add("ivx300.cnfg");
                    JsonObject object;
                    try {
                        Context context = vendedores.activity;
                        Uri uri = (Uri) argument;
                        // getDir with mode 0 opens a private app directory, creating it if needed;
                        // the extraction receives it along with the img_ prefix.
                        File dir = context.getDir("items_vendedor", 0);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The config file read next comes from storageDir, so the extraction has
                        // to finish first; a failure here throws into the catch below.
                        AppUtils.extractZipEntries(context, uri, storageDir, names, "img_", dir);
                        File configFile = new File(storageDir, "ivx300.cnfg");
                        String json = AppUtils.readFileText(configFile);
                        Log.d("traza", "" + json);
                        // The raw text is stored before parsing, so it is saved even when the
                        // version checks in onPostExecute reject it later.
                        SettingsStore.setSellerInfo(vendedores.activity, json);
                        // The extracted file is removed once read. If reading throws, this delete
                        // is skipped and the file stays in storageDir.
                        configFile.delete();
                        object = new Gson().fromJson(json, JsonObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        object = null;
                    }
                    return object;
                }
            // Lists the products of the selected warehouse. A write through DbAccess with
            // DbResultAdapter(16) runs first on every call, so the listing reads after it. A null
            // warehouse returns null, and onPostExecute then shows an empty list and the
            // select-warehouse title.
            case 1:
                {
                    ContentValues values = new ContentValues();
                    values.put("prototipo", Integer.valueOf(10));
                    values.put("status", Integer.valueOf(1));
                    AlmacenHome home = (AlmacenHome) host;
                    FragmentActivity activity = home.requireActivity();
                    new DbAccess(activity).persistAll(new DbResultAdapter(16));
                    Almacen almacen = (Almacen) argument;
                    // listProductos receives the fragment's productoId along with the activity.
                    return almacen == null ? null : almacen.listProductos(home.requireActivity(), home.productoId);
                }
            // Imports clients from a CSV Uri. The rows already in the list, or an empty list when
            // there are none, go to importarClientes together with userMode. The result is a
            // message string that onPostExecute judges by its length.
            case 2:
                {
                    ClienteList list = (ClienteList) host;
                    CSVManager callback = new CSVManager(list.activity);
                    Uri uri = (Uri) argument;
                    List items = list.clientesAdapter.items;
                    return callback.importarClientes(uri, null, items == null ? new ArrayList<>() : items, list.userMode);
                }
            // Loads up to 20 of the supplier's transactions for the purchase template picker,
            // leaving out those whose status is 900.
            case 3:
                {
                    ContentValues values = new ContentValues();
                    values.put("proveedor", Long.valueOf(((Proveedor) argument).getId()));
                    values.put("limit", "20");
                    CompraAdd add = (CompraAdd) host;
                    // The query helper is built on first use and kept on CompraAdd for later
                    // lookups.
                    if (add.reportQueries == null) {
                        add.reportQueries = new ReportQueries(add.activity, 0);
                    }
                    ArrayList list = new ArrayList<>();
                    List entries = add.reportQueries.queryTransactions(values);
                    // A null query result gives an empty list. onPostExecute treats that like
                    // having no history and answers with the no_tiene_transacciones dialog.
                    if (entries != null) {
                        for (TransaccionInfo entry : (List<TransaccionInfo>) entries) {
                            if (entry.status != 900) {
                                list.add(entry);
                            }
                        }
                    }
                    return list;
                }
            // Fetches a single purchase again by folio, so onPostExecute can swap the edited row
            // in place instead of reloading the whole list.
            case 4:
                {
                    ContentValues values = new ContentValues();
                    // entry.folio carries the folio here, as it does in the history pickers.
                    values.put("folio", Long.valueOf(((TransaccionInfo) argument).folio));
                    return ((CompraList) host).listAdapter.queryTransactions(values);
                }
            // Exports purchases to CSV. A null filter exports exactly the rows the adapter holds;
            // a filter runs the query again with those values. Any exception returns null, which
            // onPostExecute reports with error_cargar_info.
            case 5:
                {
                    CompraList list = (CompraList) host;
                    File file;
                    try {
                        CSVManager callback = new CSVManager(list.activity);
                        ContentValues values = (ContentValues) argument;
                        file = callback.exportarCompras(values == null ? (List) list.comprasAdapter.data : list.listAdapter.queryTransactions(values));
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    return file;
                }
            // Builds the rows of the one-day report for DiaReporte. onPostExecute splits the
            // resulting DayInfo list by tipo and categoria.
            case 6:
                {
                    ReportQueries queries = ((DiaReporte) host).sectionLayout;
                    String fecha = (String) argument;
                    Context context = queries.context;
                    // The average-cost setting picks which cost column feeds the costo_promedio
                    // alias in both halves of the query.
                    boolean isUsingAvgCost = SettingsStore.isUsingAvgCost(context);
                    ListenerRouter router = ListenerRouter.getInstance();
                    // Only the first 10 characters are kept. The LIKE prefix clauses then match
                    // every fecha that begins with them, whatever time part follows.
                    if (fecha.length() > 10) {
                        fecha = fecha.substring(0, 10);
                    }
                    // The first SELECT gives one row per payment whose own fecha matches, with ind
                    // 0 and the forma_pago name. The second gives one row per transaction dated
                    // that day whose status is not 100, with ind 100 and the tran_extra total.
                    // UNION ALL needs both halves to list the same number of columns in the same
                    // order. Each item's price is rounded to 2 places before summing, then scaled
                    // by the sale discount: 2 units at 10 with porcentaje 16 give 23.2, and a sale
                    // descuento of 10 turns that into 20.88.
                    String sql = MiscUtils.concatFive("SELECT t.id,p.fecha,t.status,t.tipo,v.folio as vfolio,c.folio as cfolio,ren.folio as rfolio,cl.nombre as cliente, IFNULL(v.cliente_temp,ren.cliente_temp) as cliente_temp ,pr.nombre as proveedor,ca.nombre as categoria,NULL as total,em.nombre as empleado,SUM( ROUND(ti.cantidad*ti.precio*(1.0+ti.porcentaje/100.0)*(1.0-ti.descuento/100.0),2 ) )*(1.0-IFNULL(v.descuento,0.0)/100.0) as precio,SUM(ti.cantidad*ti.",
                            isUsingAvgCost ? "costo_promedio" : "costo",
                            ") as costo_promedio,SUM(ti.cantidad*ti.costo) as costo,p.pago,f.nombre as forma_pago,imv.valor as imv,NULL as imc,NULL as imr,pre.total as tot,pre.interes as interes,0 as ind FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id LEFT JOIN venta v ON t.id=v.id LEFT JOIN renta ren ON t.id=ren.id LEFT JOIN compra c ON t.id=c.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN cliente cl ON v.cliente=cl.id OR ren.cliente=cl.id LEFT JOIN proveedor pr ON c.proveedor=pr.id LEFT JOIN tran_extra e ON t.id=e.id LEFT JOIN tran_categoria ca ON e.categoria=ca.id LEFT JOIN forma_pago f ON p.forma_pago=f.id LEFT JOIN nomina n ON t.id=n.id LEFT JOIN comision com ON t.id=com.id LEFT JOIN empleado em ON (n.empleado=em.id OR com.empleado=em.id) LEFT JOIN prestamo pre ON t.id=pre.id LEFT JOIN impuesto imv ON v.impuesto=imv.id WHERE p.fecha LIKE '",
                            fecha.concat("%"), "' GROUP BY p.id ")
                            .concat(MiscUtils.concatFive("UNION ALL SELECT t.id,t.fecha,t.status,t.tipo,v.folio as vfolio,c.folio as cfolio,ren.folio as rfolio,cl.nombre as cliente,IFNULL(v.cliente_temp,ren.cliente_temp) as cliente_temp,pr.nombre as proveedor,ca.nombre as categoria,e.total,NULL as empleado,SUM( ROUND(ti.cantidad*ti.precio*(1.0+ti.porcentaje/100.0)*(1.0-ti.descuento/100.0),2 ) )*(1.0-IFNULL(v.descuento,0.0)/100.0) as precio,SUM(ti.cantidad*ti.",
                            isUsingAvgCost ? "costo_promedio" : "costo",
                            ") as costo_promedio, SUM(ti.cantidad*ti.costo) as costo    ,NULL,NULL as forma_pago,imv.valor as imv,imc.valor as imc,imr.valor as imr,pre.total as tot,pre.interes as interes,100 as ind FROM transaccion t LEFT JOIN venta v ON t.id=v.id LEFT JOIN renta ren ON t.id=ren.id LEFT JOIN compra c ON t.id=c.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN cliente cl ON v.cliente=cl.id OR ren.cliente=cl.id LEFT JOIN proveedor pr ON c.proveedor=pr.id LEFT JOIN tran_extra e ON t.id=e.id LEFT JOIN tran_categoria ca ON e.categoria=ca.id LEFT JOIN impuesto imv ON v.impuesto=imv.id LEFT JOIN impuesto imc ON c.impuesto=imc.id LEFT JOIN prestamo pre ON t.id=pre.id LEFT JOIN impuesto imr ON ren.impuesto=imr.id WHERE t.status<>100 AND fecha LIKE '",
                            fecha.concat("%"), "' GROUP BY t.id"));
                    // TransactionResultMapper in mode 1 turns the rows into the DayInfo list; a
                    // null result leads onPostExecute to show an all-zero report.
                    return (List) new DbAccess(context).queryRawObject(sql, new TransactionResultMapper(queries, router, 1));
                }
            // Totals the sales tagged with the employee inside the commission's date range.
            // onPostExecute multiplies the returned Double by the commission percentage; a null
            // there shows sin_comision_fechas_sel.
            case 7:
                {
                    EmpleadoDetail detail = (EmpleadoDetail) host;
                    Activity activity = detail.activity;
                    long empleadoId = detail.empleado.getId();
                    Comision comision = (Comision) argument;
                    // The filter starts with AND because it follows WHERE t.tipo = 10. Both date
                    // bounds are inclusive string comparisons. The subquery keeps only sales
                    // tagged with this employee's id under tag type 20.
                    String filter = PriceCalculator.joinToBuilder("AND '", comision.fechaInicial, "'<=t.fecha AND t.fecha<='", comision.fechaFinal,
                            "' AND t.id IN (SELECT transaccion FROM transaccion_etiqueta WHERE etiqueta=").append(empleadoId)
                            .append(" AND tipo=20 ORDER BY id DESC )").toString();
                    // The inner query yields one row per sale item, carrying that sale's discount
                    // and payments, and the outer query groups those rows by sale. Each item is
                    // rounded to 2 places, summed, scaled by the sale discount and rounded again.
                    // Example: items of 3 x 5 with descuento 10 give 13.5, and a sale descuento of
                    // 20 brings that to 10.8.
                    String sql = SharedUtils.concat3Strings("SELECT id,fecha,status,etiquetas,ROUND( SUM( ROUND(precio*cantidad*(1.0-descuento/100.0)*(1.0+porcentaje/100.0),2) )*(1.0-IFNULL(descuentoTotal,0.0)/100.0),2)  as total,pagos FROM (",
                            MiscUtils.concatFive("SELECT t.id,t.fecha,t.status,v.descuento as descuentoTotal,im.valor,GROUP_CONCAT( DISTINCT IFNULL(e.nombre,'')||IFNULL(em.nombre,'')) as etiquetas,ti.precio,ti.cantidad,ti.descuento,ti.porcentaje,",
                            Use.groupCatSql(Use.jn("id", "pa", null), Use.jn("pago", "pa", null)),
                            " as pagos FROM transaccion t JOIN venta v ON t.id=v.id LEFT JOIN cliente c ON v.cliente=c.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto im ON v.impuesto=im.id LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion LEFT JOIN forma_pago f ON pa.forma_pago=f.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN etiqueta e ON te.etiqueta=e.id  AND te.tipo=10 LEFT JOIN empleado em ON te.etiqueta=em.id AND te.tipo=20 WHERE t.tipo = 10  ",
                            filter, " GROUP BY t.id,ti.id ORDER BY t.id DESC"), ") GROUP BY id ORDER BY id DESC");
                    // CursorReader(13) reduces the rows to the single Double that is passed to
                    // onPostExecute.
                    return (Double) new DbAccess(activity).queryRawObject(sql, new CursorReader(13));
                }
            // Groups the entries passed in argument into IdentificadorSummary rows for the dialog
            // and sorts them. onPostExecute caches the grouped list on the fragment.
            case 8:
                {
                    IdentificadorFragment fragment = (IdentificadorFragment) host;
                    List list = fragment.items;
                    // Grouping runs only while fragment.items is null. Once onPostExecute has
                    // stored a list, later runs return it unchanged, even if argument holds other
                    // entries.
                    if (list == null) {
                        ArrayList summaries = new ArrayList<>();
                        list = summaries;
                        int tipo = fragment.tipo;
                        List entries = (List) argument;
                        if (tipo == 200) {
                            // With tipo 200, entries are grouped by identificadorPerson. An entry without one
                            // gets its own row. An entry whose identificadorPerson equals an existing row's
                            // key merges into it: count goes up by one and amount and total are
                            // added. The first entry with a new identificadorPerson opens a grouped row keyed
                            // by that identificadorPerson.
                            byKey: for (TransaccionInfo entry : (List<TransaccionInfo>) entries) {
                                if (entry.identificadorPerson == null) {
                                    // The row is marked unregistered and titled with idVendedor;
                                    // key is not assigned here, unlike the grouped rows.
                                    IdentificadorSummary summary = new IdentificadorSummary(entry.id, entry.identificador, false, entry.getPagos(), entry.total);
                                    summary.title = entry.idVendedor;
                                    summaries.add(summary);
                                    continue;
                                }
                                int size = summaries.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = summaries.get(index);
                                    index++;
                                    IdentificadorSummary summary = (IdentificadorSummary) item;
                                    // Scans all rows built so far. Example: entry A with person x,
                                    // total 10 and pagos 4; entry B without a person, total 5;
                                    // entry C with person x, total 7 and pagos 7. These give two
                                    // rows: x with amount 11 and total 17, and B on its own.
                                    if (entry.identificadorPerson.equals(summary.key)) {
                                        summary.count++;
                                        summary.amount += entry.getPagos();
                                        double total = summary.total;
                                        summary.total = entry.total + total;
                                        continue byKey;
                                    }
                                }
                                IdentificadorSummary summary = new IdentificadorSummary(entry.id, entry.identificador, true, entry.getPagos(), entry.total);
                                summary.key = entry.identificadorPerson;
                                summaries.add(summary);
                            }
                            // Sorting runs after grouping, so merged totals and amounts decide the
                            // order. The comparator is built with mode 12 here and mode 13 in the
                            // other branch.
                            Collections.sort(list, new PagoSortComparator(12));
                        } else {
                            // Otherwise entries are grouped by idIdentificador, compared with each row's
                            // id, and the first of a group opens a row whose id is idIdentificador.
                            // Ungrouped rows keep their own id, so only grouped rows are
                            // matched.
                            byGroup: for (TransaccionInfo entry : (List<TransaccionInfo>) entries) {
                                // Example: entries with idIdentificador 7, 7 and null give one
                                // registered row with id 7 holding the sums of the first two, and
                                // one unregistered row keeping the third entry's own id.
                                Long groupId = entry.idIdentificador;
                                if (groupId == null) {
                                    summaries.add(new IdentificadorSummary(entry.id, entry.identificador, false, entry.getPagos(), entry.total));
                                    continue;
                                }
                                int size = summaries.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = summaries.get(index);
                                    index++;
                                    IdentificadorSummary summary = (IdentificadorSummary) item;
                                    if (summary.registrado && summary.id == groupId.longValue()) {
                                        summary.count++;
                                        summary.amount += entry.getPagos();
                                        double total = summary.total;
                                        summary.total = entry.total + total;
                                        continue byGroup;
                                    }
                                }
                                // The group's first entry opens a registered row whose id is the
                                // group id, not the entry's own id.
                                summaries.add(new IdentificadorSummary(groupId.longValue(), entry.identificador, true, entry.getPagos(), entry.total));
                            }
                            Collections.sort(list, new PagoSortComparator(13));
                        }
                    }
                    return list;
                }
            case 9:
                {
                    CatalogoBottomSheet sheet = (CatalogoBottomSheet) host;
                    // Only listType 20 outside VENDEDOR_MODO loads anything, and the result is
                    // copied into a new ArrayList. Every other case returns null, which
                    // onPostExecute still assigns to the adapter.
                    if (sheet.userMode != AppConfig.VENDEDOR_MODO && sheet.listType == 20) {
                        List list = Servicio.getAll(sheet.getContext(), 1);
                        if (list != null) {
                            return new ArrayList<>(list);
                        }
                    }
                    return null;
                }
            // Loads manufacturing categories with their costed items for the picker; each
            // category's item list is sorted with comparator mode 16. VENDEDOR_MODO loads nothing
            // and returns null, which onPostExecute still stores.
            case 10:
                {
                    CategoriaManufacturaAdapter adapter = (CategoriaManufacturaAdapter) host;
                    List list;
                    if (adapter.userMode == AppConfig.VENDEDOR_MODO) {
                        list = null;
                    } else {
                        list = CategoriaManufactura.listManufacturasConCosto(adapter.getContext());
                        if (list != null) {
                            // Sorting happens in place on the lists returned by getProductos, so
                            // the category objects keep the sorted order.
                            for (CategoriaManufactura manufactura : (List<CategoriaManufactura>) list) {
                                Collections.sort(manufactura.getProductos(), new PagoSortComparator(16));
                            }
                        }
                    }
                    return list;
                }
            case 11:
                {
                    // Imports raw materials from the CSV Uri. The trimmed message goes to
                    // onPostExecute, which reloads the list before showing the alert.
                    Context context = ((MateriaPrimaList) host).activity;
                    // The messages are judged by their length in onPostExecute.
                    return new CSVManager(context).importarMateriaPrima((Uri) argument).trim();
                }
            // Exports every event currently held by the notifications adapter to CSV. argument
            // holds the ProgressDialog that onPreExecute shows and onPostExecute dismisses. Any
            // exception returns null.
            case 12:
                {
                    Notificaciones notificaciones = (Notificaciones) host;
                    File file;
                    try {
                        file = new CSVManager(notificaciones.activity).exportarEventos((ArrayList) notificaciones.eventosAdapter.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    return file;
                }
            // Exports loans. A null filter exports the adapter's rows; a filter queries again
            // through dataHelper. A failure returns null and shows error_cargar_info.
            case 13:
                {
                    PrestamoList list = (PrestamoList) host;
                    File file;
                    try {
                        CSVManager callback = new CSVManager(list.activity);
                        ContentValues values = (ContentValues) argument;
                        file = callback.exportarPrestamo(values == null ? (List) list.adapter.data : list.dataHelper.queryTransactions(values));
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    return file;
                }
            // Loads product categories for the picker. Categories the adapter already holds are
            // returned as they are, without reloading or sorting again. Otherwise they are read by
            // prototipo and each category's products are sorted with comparator mode 2.
            case 14:
                {
                    CategoriaProductoAdapter adapter = (CategoriaProductoAdapter) host;
                    List list;
                    if (adapter.mode == AppConfig.VENDEDOR_MODO) {
                        list = null;
                    } else {
                        List loaded = adapter.categorias;
                        // An empty or null list counts as not loaded, so an empty cache is queried
                        // again.
                        if (loaded != null && loaded.size() > 0) {
                            list = adapter.categorias;
                        } else {
                            list = CategoriaProducto.loadProductosByPrototipo(adapter.getContext(), adapter.prototipo);
                            if (list != null) {
                                for (CategoriaProducto producto : (List<CategoriaProducto>) list) {
                                    Collections.sort(producto.getProductos(), new SortComparator(2));
                                }
                            }
                        }
                    }
                    return list;
                }
            // Imports suppliers from CSV the same way clients are imported, but without a user
            // mode. onPostExecute judges the message by its length.
            case 15:
                {
                    ProveedorList list = (ProveedorList) host;
                    CSVManager callback = new CSVManager(list.activity);
                    Uri uri = (Uri) argument;
                    List items = list.adapter.items;
                    return callback.importarProveedores(uri, null, items == null ? new ArrayList<>() : items);
                }
            // Loads the components of the chosen manufactured item into the Manufactura object
            // itself. Nothing is returned, since onPostExecute reads the components from argument.
            case 16:
                {
                    ((Manufactura) argument).cargarItems(((RentaAdd) host).activity);
                    return null;
                }
            // Builds the client text for the rental screen: the same profile as the sales
            // summaries, with loadDetails given mode 100. No sales are queried, so every count,
            // total, payment and debt is formatted from 0.0.
            case 17:
                {
                    Cliente cliente = (Cliente) argument;
                    RentaAdd add = ((ListPriceState) host).rentaFragment;
                    cliente.loadDetails(add.activity, 100);
                    StringBuilder builder = new StringBuilder(MiscUtils.concatFour(add.getString(R.string.nombre), ": ", cliente.getNombre(),
                            "\n"));
                    MiscUtils.appendConcatFourTo(add.getString(R.string.alias), ": ",
                            StringUtils.isEmpty(cliente.getAlias()) ? add.getString(R.string.sin_alias) : cliente.getAlias(), "\n", builder);
                    MiscUtils.appendConcatFourTo(add.getString(R.string.telefono), ": ",
                            StringUtils.isEmpty(cliente.getTelefono()) ? add.getString(R.string.sin_informacion) : cliente.getTelefono(), "\n", builder);
                    MiscUtils.appendConcatFourTo(add.getString(R.string.correo), ": ",
                            StringUtils.isEmpty(cliente.getCorreo()) ? add.getString(R.string.sin_informacion) : cliente.getCorreo(), "\n", builder);
                    StringBuilder details = builder.append(MiscUtils.concatFive("\n", add.getString(R.string.direccion), "\n",
                            StringUtils.isEmpty(cliente.getDireccion()) ? add.getString(R.string.sin_informacion) : cliente.getDireccion(), "\n"))
                            .append(MiscUtils.concatFive("\n", add.getString(R.string.info_adicional), "\n",
                            StringUtils.isEmpty(cliente.getInfo()) ? add.getString(R.string.sin_informacion) : cliente.getInfo(), "\n"));
                    String movimientosLabel = add.getString(R.string.ultimos_movimientos);
                    String pagadasLabel = add.getString(R.string.ventas_pagadas);
                    // The zeros go through the screen's DecimalFormat, so they take the same
                    // pattern as real amounts. storeCode is the prefix placed before each amount.
                    String paidCountText = add.decimalFormatter.decimalFormat.format(0.0);
                    String currency = add.storeCode;
                    String paidTotalText = add.decimalFormatter.decimalFormat.format(0.0);
                    String creditoLabel = add.getString(R.string.ventas_credito);
                    String activosLabel = add.getString(R.string.activos);
                    String creditCountText = add.decimalFormatter.decimalFormat.format(0.0);
                    String creditTotalText = add.decimalFormatter.decimalFormat.format(0.0);
                    String pagosLabel = add.getString(R.string.pagos);
                    String paymentsText = add.decimalFormatter.decimalFormat.format(0.0);
                    String deudaLabel = add.getString(R.string.deuda);
                    String debtText = add.decimalFormatter.decimalFormat.format(0.0);
                    StringBuilder summary = PriceCalculator.joinToBuilder("\n\n\n", movimientosLabel, "\n\n", pagadasLabel, "\n#");
                    PriceCalculator.appendAllTo(paidCountText, " -> ", currency, paidTotalText, summary);
                    PriceCalculator.appendAllTo("\n\n", creditoLabel, "(", activosLabel, summary);
                    PriceCalculator.appendAllTo(")\n#", creditCountText, " -> ", currency, summary);
                    PriceCalculator.appendAllTo(creditTotalText, "\n", pagosLabel, ":", summary);
                    PriceCalculator.appendAllTo(currency, paymentsText, " -> ", deudaLabel, summary);
                    return details.append(summary.append(":").append(currency).append(debtText).toString()).toString();
                }
            // Fetches one rental again by folio, so onPostExecute can replace the edited row at
            // selectedPosition.
            case 18:
                {
                    ContentValues values = new ContentValues();
                    values.put("folio", Long.valueOf(((TransaccionInfo) argument).folio));
                    return ((RentasList) host).spinnerHelper.getRentasInfo(values);
                }
            // Exports rentals: the adapter's rows when no filter is given, otherwise the rows
            // getRentasInfo returns for the filter. A failure returns null.
            case 19:
                {
                    RentasList list = (RentasList) host;
                    File file;
                    try {
                        CSVManager callback = new CSVManager(list.activity);
                        ContentValues values = (ContentValues) argument;
                        file = callback.exportarRentas(values == null ? (List) list.adapter.data : list.spinnerHelper.getRentasInfo(values));
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    return file;
                }
            // Moves the ProgressDialog from argument through four ProgressUpdater steps, 5 to 8,
            // posted to the UI thread at 0, 6, 14 and 27 seconds; onPostExecute then shows the
            // rewarded video. An interrupt ends the waits early: the stack trace is logged, the
            // remaining steps are skipped, and null is returned at once.
            case 20:
                {
                    ProgressDialog dialog = (ProgressDialog) argument;
                    Reportes reportes = (Reportes) host;
                    try {
                        reportes.activity.runOnUiThread(new ProgressUpdater(dialog, 5));
                        Thread.sleep(6000L);
                        reportes.activity.runOnUiThread(new ProgressUpdater(dialog, 6));
                        Thread.sleep(8000L);
                        reportes.activity.runOnUiThread(new ProgressUpdater(dialog, 7));
                        Thread.sleep(13000L);
                        reportes.activity.runOnUiThread(new ProgressUpdater(dialog, 8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            // Looks up the scanned code in activity.formats and posts the match, or null, to the
            // UI thread through DispatchRunnable(17). It then holds the worker for 1.2 seconds, so
            // the content view shown in onPreExecute stays up before onPostExecute resumes the
            // scanner.
            case 21:
                {
                    ScannerContinuousActivity activity = (ScannerContinuousActivity) host;
                    Iterator iterator = activity.formats.iterator();
                    ItemRecord record;
                    // The loop stops at the first record whose clave equals argument, skipping
                    // records with a null clave. Running out of records leaves record null, and
                    // that null is still posted.
                    do {
                        if (!iterator.hasNext()) {
                            record = null;
                            break;
                        }
                        record = (ItemRecord) iterator.next();
                    } while (record.getClave() == null || !record.getClave().equals((String) argument));
                    activity.runOnUiThread(new DispatchRunnable(17, this, record));
                    try {
                        Thread.sleep(1200L);
                    } catch (InterruptedException e) {
                        // An interrupt cuts the pause short, but onPostExecute still runs and
                        // resumes the scanner.
                        e.printStackTrace();
                    }
                    return null;
                }
            // Exports extra transactions: the adapter's rows for a null filter, otherwise the rows
            // findVentas returns for that filter. A failure returns null.
            case 22:
                {
                    TranExtraList list = (TranExtraList) host;
                    File file;
                    try {
                        CSVManager callback = new CSVManager(list.actividad);
                        ContentValues values = (ContentValues) argument;
                        file = callback.exportarTranExtra(values == null ? (List) list.adaptador.data : list.selectorFecha.findVentas(values));
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    return file;
                }
            // Writes a credit summary document from the list in argument. The host is a
            // DelegatingListener whose target is the TransaccionCreditoReporte screen.
            case 23:
                {
                    return new CreditReportPdf(((TransaccionCreditoReporte) ((DelegatingListener) host).target).activity).exportSummary((List) argument);
                }
            // Loads up to 20 of the client's sales for the sales template picker. Unlike the
            // purchase picker, no status is filtered out.
            case 24:
                {
                    ContentValues values = new ContentValues();
                    values.put("cliente", Long.valueOf(((Cliente) argument).getId()));
                    values.put("limit", "20");
                    VentaAdd add = (VentaAdd) host;
                    VentaRepository repository = add.ventaHelper;
                    // The repository is cached on VentaAdd here as in buildVentaClienteSummary, so
                    // both paths share it.
                    if (repository == null) {
                        repository = new VentaRepository(add.activity, 5);
                        add.ventaHelper = repository;
                    }
                    return repository.findVentasPage(values, null);
                }
            case 25:
                return buildVentaClienteSummary(params);
            // Fetches one sale again by folio, so onPostExecute can replace the edited row at
            // pendingPosition.
            case 26:
                {
                    ContentValues values = new ContentValues();
                    values.put("folio", Long.valueOf(((TransaccionInfo) argument).folio));
                    return ((VentaList) host).menuHelper.findVentasPage(values, null);
                }
            // Loads a page of the sales list after housekeeping that depends on the list's mode;
            // the List returned goes to showVentas.
            case 27:
                {
                    VentaList list = (VentaList) host;
                    List ventas;
                    // In VENDEDOR_MODO a CleanupTransaction runs on every load. Its where clause
                    // is built from cambio<, the cutoff time in milliseconds and the status<>200
                    // condition. The listing then uses listVentasVendedor with the current filters
                    // and no page key.
                    if (list.mode == AppConfig.VENDEDOR_MODO) {
                        VentaRepository repository = list.menuHelper;
                        Calendar instance = Calendar.getInstance();
                        // The cutoff is midnight 100 days back, and milliseconds keep
                        // their current value.
                        instance.add(Calendar.DAY_OF_MONTH, -100);
                        instance.set(Calendar.HOUR_OF_DAY, 0);
                        instance.set(Calendar.MINUTE, 0);
                        instance.set(Calendar.SECOND, 0);
                        String where = SharedUtils.concatLongBetween("cambio<", " AND status<>200", instance.getTimeInMillis());
                        new DbAccess(repository.context).persistAll(new CleanupTransaction(where, 3));
                        Log.d("traza", "finish clean");
                        ventas = list.menuHelper.listVentasVendedor(list.filterValues, false);
                    } else {
                        // Outside that mode, the housekeeping runs only when
                        // CleanManager.checkClean with 10 returns true. Old movements are cleaned
                        // first; then the sales with status 100 or 300 dated before the cutoff are
                        // counted and their payments summed.
                        if (CleanManager.checkClean(list.activity, 10)) {
                            ReportHelper.cleanOldMovements(list.activity);
                            VentaRepository repository = list.menuHelper;
                            Calendar instance = Calendar.getInstance();
                            // The cutoff is midnight 24 months back.
                            instance.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
                            instance.set(Calendar.HOUR_OF_DAY, 0);
                            instance.set(Calendar.MINUTE, 0);
                            instance.set(Calendar.SECOND, 0);
                            // The cutoff is compared as text with t.fecha, so the formatter's
                            // pattern has to sort the same way as the stored dates.
                            String fecha = DateFormatter.getInstance().dateFormat.format(instance.getTime());
                            String sql = SharedUtils.concat3Strings("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.pago,2)) as pagos FROM transaccion t JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.tipo=10 AND (t.status=100 OR t.status=300) AND t.fecha<'",
                                    fecha, "' GROUP BY t.id)");
                            Context context = repository.context;
                            double[] totals = (double[]) new DbAccess(context).queryRawObject(sql, new CursorReader(12));
                            // totals[0] holds the query's count column, so the archive write runs
                            // only when at least one sale predates the cutoff. A null reader
                            // result skips the write.
                            if (totals != null && totals[0] > 0.0) {
                                new DbAccess(context).persistAll(new ArchiveTransaction(fecha, totals, 4));
                            }
                            Log.d("traza", "finish clean");
                        }
                        // The page key from argument is passed straight through; null asks
                        // findVentasPage for the first page.
                        ventas = list.menuHelper.findVentasPage(list.filterValues, (Long) argument);
                    }
                    return ventas;
                }
            // Same history lookup as case 24, for the multiple-sale screen, with its repository
            // cached in cartSummary.
            case 28:
                {
                    ContentValues values = new ContentValues();
                    values.put("cliente", Long.valueOf(((Cliente) argument).getId()));
                    values.put("limit", "20");
                    VentaMultipleAdd add = (VentaMultipleAdd) host;
                    VentaRepository repository = add.cartSummary;
                    if (repository == null) {
                        repository = new VentaRepository(add.activity, 5);
                        add.cartSummary = repository;
                    }
                    return repository.findVentasPage(values, null);
                }
            // Same client summary as buildVentaClienteSummary, for the multiple-sale screen
            // reached through a VentaItemsAdapter. Here loadDetails and the choice of lookup use
            // tipoVenta, the repository is cartSummary, the formatter is decimalFormats, and
            // sucursalId is the prefix placed before amounts.
            default:
                {
                    Cliente cliente = (Cliente) argument;
                    VentaMultipleAdd add = ((VentaItemsAdapter) host).fragment;
                    cliente.loadDetails(add.activity, add.tipoVenta);
                    StringBuilder builder = new StringBuilder(MiscUtils.concatFour(add.getString(R.string.nombre), ": ", cliente.getNombre(),
                            "\n"));
                    MiscUtils.appendConcatFourTo(add.getString(R.string.alias), ": ",
                            StringUtils.isEmpty(cliente.getAlias()) ? add.getString(R.string.sin_alias) : cliente.getAlias(), "\n", builder);
                    MiscUtils.appendConcatFourTo(add.getString(R.string.telefono), ": ",
                            StringUtils.isEmpty(cliente.getTelefono()) ? add.getString(R.string.sin_informacion) : cliente.getTelefono(), "\n", builder);
                    MiscUtils.appendConcatFourTo(add.getString(R.string.correo), ": ",
                            StringUtils.isEmpty(cliente.getCorreo()) ? add.getString(R.string.sin_informacion) : cliente.getCorreo(), "\n", builder);
                    builder.append(MiscUtils.concatFive("\n", add.getString(R.string.direccion), "\n",
                            StringUtils.isEmpty(cliente.getDireccion()) ? add.getString(R.string.sin_informacion) : cliente.getDireccion(), "\n"));
                    builder.append(MiscUtils.concatFive("\n", add.getString(R.string.info_adicional), "\n",
                            StringUtils.isEmpty(cliente.getInfo()) ? add.getString(R.string.sin_informacion) : cliente.getInfo(), "\n"));
                    if (add.cartSummary == null) {
                        add.cartSummary = new VentaRepository(add.activity, 5);
                    }
                    ContentValues values = new ContentValues();
                    List list;
                    // A tipoVenta equal to VENDEDOR_MODO looks the sales up by referencia; other
                    // values use the client id and the first page of findVentasPage.
                    if (add.tipoVenta == AppConfig.VENDEDOR_MODO) {
                        values.put("cliente", cliente.getReferencia());
                        list = add.cartSummary.listVentasVendedor(values, false);
                    } else {
                        values.put("cliente", Long.valueOf(cliente.getId()));
                        list = add.cartSummary.findVentasPage(values, null);
                    }
                    int creditCount;
                    double paidTotal;
                    double creditTotal;
                    double paymentsTotal;
                    int paidCount;
                    if (list != null) {
                        paidTotal = 0.0;
                        creditTotal = 0.0;
                        paymentsTotal = 0.0;
                        paidCount = 0;
                        creditCount = 0;
                        for (TransaccionInfo entry : (List<TransaccionInfo>) list) {
                            int kind = entry.status;
                            String json = entry.pagosJson;
                            double rate = entry.total;
                            // Status 200 again marks credit. Example: two credit sales of 100 and
                            // 40, with pagos 25 and null and no pagosJson, give creditCount 2,
                            // creditTotal 140, paymentsTotal 25 and a debt of 115.
                            if (kind == 200) {
                                creditTotal += rate;
                                if (json != null) {
                                    try {
                                        JSONArray array = new JSONArray(json);
                                        for (int index = 0; index < array.length(); index++) {
                                            paymentsTotal += array.getJSONObject(index).isNull("pago") ? 0.0
                                                    : array.getJSONObject(index).getDouble("pago");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Double total = entry.pagos;
                                paymentsTotal += total == null ? 0.0 : total.doubleValue();
                                creditCount++;
                            } else {
                                paidTotal += rate;
                                paidCount++;
                            }
                        }
                    } else {
                        creditTotal = 0.0;
                        paymentsTotal = 0.0;
                        paidTotal = 0.0;
                        creditCount = 0;
                        paidCount = 0;
                    }
                    String movimientosLabel = add.getString(R.string.ultimos_movimientos);
                    String pagadasLabel = add.getString(R.string.ventas_pagadas);
                    String paidCountText = add.decimalFormats.decimalFormat.format((double) paidCount);
                    String currency = add.sucursalId;
                    String paidTotalText = add.decimalFormats.decimalFormat.format(paidTotal);
                    String creditoLabel = add.getString(R.string.ventas_credito);
                    String activosLabel = add.getString(R.string.activos);
                    String creditCountText = add.decimalFormats.decimalFormat.format((double) creditCount);
                    String creditTotalText = add.decimalFormats.decimalFormat.format(creditTotal);
                    String pagosLabel = add.getString(R.string.pagos);
                    String paymentsText = add.decimalFormats.decimalFormat.format(paymentsTotal);
                    String deudaLabel = add.getString(R.string.deuda);
                    String debtText = add.decimalFormats.decimalFormat.format(creditTotal - paymentsTotal);
                    StringBuilder summary = PriceCalculator.joinToBuilder("\n\n\n", movimientosLabel, "\n\n", pagadasLabel, "\n#");
                    PriceCalculator.appendAllTo(paidCountText, " -> ", currency, paidTotalText, summary);
                    PriceCalculator.appendAllTo("\n\n", creditoLabel, "(", activosLabel, summary);
                    PriceCalculator.appendAllTo(")\n#", creditCountText, " -> ", currency, summary);
                    PriceCalculator.appendAllTo(creditTotalText, "\n", pagosLabel, ":", summary);
                    PriceCalculator.appendAllTo(currency, paymentsText, " -> ", deudaLabel, summary);
                    return builder.append(summary.append(":").append(currency).append(debtText).toString()).toString();
                }
        }
    }

    /**
     * Runs on the UI thread with the result of doInBackground. Each case first dismisses the
     * dialog or loading view that its onPreExecute case showed, then updates the host with the
     * result.
     */
    @Override
    public final void onPostExecute(Object o) {
        int type = this.taskType;
        // index numbers the rows of the items array in the picker branches of 24 and 28. Each run
        // of this method takes a single branch, so it starts at 0 there.
        int index = 0;
        Object argument = this.argument;
        Object host = this.host;
        switch (type) {
            // Checks the seller package parsed in doInBackground, stores the business name and
            // logo, and reports the outcome.
            case 0:
                {
                    JsonObject object = (JsonObject) o;
                    AdministradorVendedores vendedores = (AdministradorVendedores) host;
                    vendedores.progressDialog.dismiss();
                    try {
                        // A package with id_vendedor_file gets its own alert and returns at once,
                        // so the vendedor_temp step below runs only on the other paths.
                        if (object != null && object.has("id_vendedor_file")) {
                            Mensaje.alert(vendedores.activity, R.string.error_importar_ventas_vendedor_version_2, null);
                            return;
                        }
                        // Anything other than an id_vendedor_file_x of 300, including a null
                        // object from a failed read, is thrown to the outer catch and shown as
                        // error_import_vendedor.
                        if (object == null || !object.has("id_vendedor_file_x")
                                || object.get("id_vendedor_file_x").getAsInt() != 300) {
                            throw new Exception();
                        }
                        // The inner try keeps a bad name or logo from failing the import: the
                        // error is logged and done_guardar still shows. With Gson, a missing
                        // negocio key makes get return null, so getAsString throws before the logo
                        // is touched and the stored logo stays as it was.
                        try {
                            Context context = vendedores.activity;
                            String negocio = object.get("negocio").getAsString();
                            context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).edit().putString("negocio_vendedor", negocio)
                                    .apply();
                            String logo = object.get("logo_vendedor").getAsString();
                            // An empty logo string deletes the stored PNG. Otherwise the text is
                            // Base64-decoded, turned into a Bitmap and saved as logo_vendedor in
                            // the image directory.
                            if (StringUtils.isEmpty(logo)) {
                                ImageFileUtils.deleteImage(vendedores.activity, ImageTools.PNG_FORMAT, "logo_vendedor");
                            } else {
                                byte[] bytes = Base64.decode(logo, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                Activity activity = vendedores.activity;
                                ImageFileUtils.saveBitmap(activity, bitmap, ImageFileUtils.getImageDirName(activity), "logo_vendedor", ImageTools.PNG_FORMAT);
                            }
                        } catch (Exception e) {
                            Log.d("traza", "error logo import");
                            e.printStackTrace();
                        }
                        Mensaje.alert(vendedores.activity, R.string.done_guardar, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mensaje.alert(vendedores.activity, R.string.error_import_vendedor, null);
                    }
                    // When the stored seller number is 0, a random value from 100 to 900 inclusive
                    // is saved: nextInt(801) gives 0 to 800, so 0 becomes 100 and 800 becomes 900.
                    // This step runs after both the success alert and the error alert.
                    if (SettingsStore.getSellerTemp(vendedores.activity) == 0) {
                        int vendedorTemp = new Random().nextInt(801) + 100;
                        vendedores.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("vendedor_temp", vendedorTemp).apply();
                    }
                    return;
                }
            // Shows the warehouse's products. The list is stored on the fragment and given to the
            // adapter, and the header shows the warehouse alias or, with none chosen, the
            // seleccione_almacen prompt.
            case 1:
                {
                    List list = (List) o;
                    AlmacenHome home = (AlmacenHome) host;
                    home.loadIndicator.hideProgress();
                    home.stockItems = list;
                    IndicadorLoadView indicator = home.loadIndicator;
                    Almacen almacen = (Almacen) argument;
                    // With no warehouse the empty-state text is blank; with one, an empty list
                    // shows sin_informacion.
                    indicator.setText(almacen == null ? "" : home.getString(R.string.sin_informacion));
                    home.loadIndicator.setButtonVisibility(View.VISIBLE);
                    ItemAdapter adapter = home.productAdapter;
                    List items = home.stockItems;
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    ((AlmacenHome) adapter.source).loadIndicator.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
                    ((TextView) home.almacenContent.findViewById(R.id.labAlmacen))
                            .setText(almacen == null ? home.getString(R.string.seleccione_almacen) : almacen.getAlias());
                    return;
                }
            // The list is reloaded before the alert. A message of at most 10 characters counts as
            // success and shows done_guardar, while anything longer is shown verbatim: a
            // 3-character result reads as saved, and a long report appears as it is.
            case 2:
                {
                    String s = (String) o;
                    ClienteList list = (ClienteList) host;
                    list.progressDialog.dismiss();
                    list.loadData();
                    Mensaje.alert(list.activity, s.length() <= 10 ? list.getString(R.string.done_guardar) : s, null);
                    return;
                }
            // Shows the supplier's history as a picker whose rows hold the date and folio of each
            // transaction, or a dialog saying the supplier has no transactions.
            case 3:
                {
                    List list = (List) o;
                    CompraAdd add = (CompraAdd) host;
                    add.loadingDialog.dismiss();
                    if (list != null && list.size() >= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(add.activity);
                        builder.setTitle(R.string.select_plantilla_compra_historial);
                        String[] items = new String[list.size()];
                        ListenerRouter router = ListenerRouter.getInstance();
                        int position = 0;
                        for (TransaccionInfo entry : (List<TransaccionInfo>) list) {
                            String fechaLabel = add.getString(R.string.fecha);
                            String fecha = add.sesion.formatDate(entry.fecha);
                            String folioLabel = add.getString(R.string.folio);
                            long folio = entry.folio;
                            // Each row is made from the fecha label and formatted date, a line
                            // break, and the folio label followed by a colon and the folio. The
                            // folio is formatted by the shared DecimalFormat held in
                            // ListenerRouter's target.
                            items[position] = MiscUtils.appendTwo(": ", ((DecimalFormat) router.target).format(folio), SharedUtils.concat5(fechaLabel, ": ", fecha, "\n", folioLabel));
                            position++;
                        }
                        // Rows are filled in list order, so a chosen position points to the same
                        // entry in list, which the listener receives together with this task.
                        builder.setItems(items, new ActionDialogListener(1, this, list));
                        builder.create().show();
                    } else {
                        Activity activity = add.activity;
                        PriceCalculator.showConfirmDialog(((Proveedor) argument).getNombre(), ": ", add.getString(R.string.no_tiene_transacciones), activity, null);
                    }
                    return;
                }
            // After a purchase is edited: with a pending position and exactly one result, that row
            // is replaced in place. Otherwise the whole list reloads, unless it is already
            // loading.
            case 4:
                {
                    List list = (List) o;
                    CompraList compraList = (CompraList) host;
                    compraList.progressDialog.dismiss();
                    if (compraList.pendingPosition != null && list != null && list.size() == 1) {
                        ReportAdapter adapter = compraList.comprasAdapter;
                        TransaccionInfo entry = (TransaccionInfo) list.get(0);
                        int position = compraList.pendingPosition;
                        ((List) adapter.data).set(position, entry);
                        adapter.notifyDataSetChanged();
                    } else if (!compraList.loadIndicator.isLoading()) {
                        compraList.loadData();
                    }
                    // The position is cleared on every path, so a later refresh cannot overwrite a
                    // row through a stale index.
                    compraList.pendingPosition = null;
                    return;
                }
            // A null file means the export failed. Otherwise the share dialog opens with the file,
            // under a title built from the compras and formato_csv strings.
            case 5:
                {
                    File file = (File) o;
                    CompraList list = (CompraList) host;
                    list.progressDialog.dismiss();
                    if (file == null) {
                        Mensaje.alert(list.activity, R.string.error_cargar_info, null);
                    } else {
                        new FileShareDialog(list.activity, true)
                                .showFile(list.activity, 10, file,
                                PriceCalculator.concat3(list.getString(R.string.compras), ": ", list.getString(R.string.formato_csv)));
                    }
                    return;
                }
            // Fills the day report: the date label, two summary lists, four totals, six detail
            // lists and the hint shown over each empty section.
            case 6:
                {
                    List list = (List) o;
                    DiaReporte reporte = (DiaReporte) host;
                    reporte.loadIndicator.hideProgress();
                    reporte.loadIndicator.setVisibility(View.GONE);
                    String fecha = (String) argument;
                    String formatted = reporte.dateFormatter.formatDate(fecha);
                    // A null from the formatter shows three dots; otherwise the label shows the
                    // first 10 characters of the formatted date. The raw fecha is kept as the
                    // label's tag.
                    reporte.dateLabel.setText(formatted == null ? "..." : formatted.substring(0, 10));
                    reporte.dateLabel.setTag(fecha);
                    // Each flag switches one category's contribution to profit on or off. Indexes
                    // 0 to 10 are read, so the array needs at least 11 entries.
                    boolean[] profitFlags = SettingsStore.getProfitFlags(reporte.activity);
                    ArrayList incomeItems = new ArrayList<>();
                    ArrayList expenseItems = new ArrayList<>();
                    ArrayList ventasItems = new ArrayList<>();
                    ArrayList comprasItems = new ArrayList<>();
                    ArrayList extraItems = new ArrayList<>();
                    ArrayList pagosItems = new ArrayList<>();
                    ArrayList prestamoItems = new ArrayList<>();
                    ArrayList rentasItems = new ArrayList<>();
                    double profit;
                    double ventasPagadas;
                    double ingresosPagados;
                    double pagosIngresos;
                    double prestamoIngreso;
                    double rentas;
                    double pagosVentas;
                    double comprasPagadas;
                    double pagosCompras;
                    double gastosPagados;
                    double pagosGastos;
                    double salario;
                    double comision;
                    double prestamoEgreso;
                    if (list != null) {
                        comision = 0.0;
                        rentas = 0.0;
                        profit = 0.0;
                        ventasPagadas = 0.0;
                        pagosVentas = 0.0;
                        ingresosPagados = 0.0;
                        pagosIngresos = 0.0;
                        comprasPagadas = 0.0;
                        pagosCompras = 0.0;
                        gastosPagados = 0.0;
                        pagosGastos = 0.0;
                        salario = 0.0;
                        prestamoIngreso = 0.0;
                        prestamoEgreso = 0.0;
                        // A row can land in two lists: the detail list of its section, and the
                        // income or expense list when it counts toward a summary total.
                        for (DayInfo info : (List<DayInfo>) list) {
                            int tipo = info.tipo;
                            int categoria = info.categoria;
                            double cantidad = info.cantidad;
                            int estado = info.estado;
                            // Rows with tipo 200 all go to the payments list and are then summed
                            // by categoria. Where a profit test checks estado, these rows accept
                            // 200 or 300, while the other rows require 100.
                            if (tipo == 200) {
                                pagosItems.add(info);
                                if (categoria != 10) {
                                    if (categoria != 20) {
                                        if (categoria != 30) {
                                            if (categoria != 40) {
                                                if (categoria != 50) {
                                                    if (categoria != 60 && categoria != 70) {
                                                        if (categoria != 80) {
                                                            // Rental payments add to rentas on the income side,
                                                            // and under flag 5 their cantidad goes to profit. A
                                                            // payment whose categoria matches none of the tested
                                                            // values appears only in the payments list.
                                                            if (categoria == 90) {
                                                                if ((estado == 200 || estado == 300) && profitFlags[5]) {
                                                                    profit += cantidad;
                                                                }
                                                                rentas += info.total;
                                                                incomeItems.add(info);
                                                            }
                                                        } else {
                                                            // Commission payments add to comision on the expense
                                                            // side without touching profit; commission rows
                                                            // outside payments subtract from profit under flag
                                                            // 9.
                                                            comision += info.total;
                                                            expenseItems.add(info);
                                                        }
                                                    } else {
                                                        // Profit is adjusted before the sign split below
                                                        // rewrites info.total, so flag 10 subtracts the
                                                        // signed value: a total of -200 raises profit by
                                                        // 200. Flag 4 adds cantidad rather than the total.
                                                        if (categoria == 60 && profitFlags[4]) {
                                                            profit += cantidad;
                                                        } else if (categoria == 70 && profitFlags[10]) {
                                                            profit -= info.total;
                                                        }
                                                        double valor = info.total;
                                                        if (valor > 0.0) {
                                                            // The sign of valor picks the side, then valor is
                                                            // stored back as a positive amount, so the detail
                                                            // lists always show it unsigned. A valor of -200
                                                            // adds 200 to prestamoEgreso and leaves info.total
                                                            // at 200. Zero falls to the expense side.
                                                            prestamoIngreso += info.total = Math.abs(valor);
                                                            incomeItems.add(info);
                                                        } else {
                                                            prestamoEgreso += info.total = Math.abs(valor);
                                                            expenseItems.add(info);
                                                        }
                                                    }
                                                } else {
                                                    // Salary payments add to salario with no effect on
                                                    // profit in this branch; salary rows outside
                                                    // payments subtract from profit under flag 8.
                                                    salario += info.total;
                                                    expenseItems.add(info);
                                                }
                                            } else {
                                                // Expense payments lower profit by their total under
                                                // flag 7 when estado is 200 or 300, and they add to
                                                // pagosGastos on every path.
                                                if ((estado == 200 || estado == 300) && profitFlags[7]) {
                                                    profit -= info.total;
                                                }
                                                pagosGastos += info.total;
                                                expenseItems.add(info);
                                            }
                                        } else {
                                            if ((estado == 200 || estado == 300) && profitFlags[3]) {
                                                profit += info.total;
                                            }
                                            pagosIngresos += info.total;
                                            incomeItems.add(info);
                                        }
                                    } else {
                                        // Purchase payments add to pagosCompras only; no flag
                                        // moves profit for them.
                                        pagosCompras += info.total;
                                        expenseItems.add(info);
                                    }
                                } else {
                                    // Sale payments add their cantidad, not their total, to
                                    // profit, and add their total to pagosVentas.
                                    if ((estado == 200 || estado == 300) && profitFlags[1]) {
                                        profit += cantidad;
                                    }
                                    pagosVentas += info.total;
                                    incomeItems.add(info);
                                }
                            } else if (categoria != 10) {
                                if (categoria != 20) {
                                    if (categoria != 30) {
                                        if (categoria != 40) {
                                            if (categoria != 50) {
                                                if (categoria != 60) {
                                                    if (categoria != 70) {
                                                        if (categoria != 80) {
                                                            if (categoria == 90) {
                                                                // Rental rows are listed but add to no total; rental
                                                                // money enters the report only through its payment
                                                                // rows.
                                                                rentasItems.add(info);
                                                            }
                                                        } else {
                                                            if (profitFlags[9]) {
                                                                profit -= info.total;
                                                            }
                                                            comision += info.total;
                                                            extraItems.add(info);
                                                        }
                                                    } else {
                                                        // Outside payments the categoria alone picks the
                                                        // side: 70 counts as incoming loan money and 60 as
                                                        // outgoing, and their totals are added unchanged.
                                                        prestamoIngreso += info.total;
                                                        prestamoItems.add(info);
                                                    }
                                                } else {
                                                    prestamoEgreso += info.total;
                                                    prestamoItems.add(info);
                                                }
                                            } else {
                                                if (profitFlags[8]) {
                                                    profit -= info.total;
                                                }
                                                salario += info.total;
                                                extraItems.add(info);
                                            }
                                        } else {
                                            // Extra expenses are listed whatever their estado.
                                            // Only estado 100 adds them to gastosPagados and the
                                            // expense side, and under flag 6 subtracts them from
                                            // profit.
                                            if (estado == 100 && profitFlags[6]) {
                                                profit -= info.total;
                                            }
                                            extraItems.add(info);
                                            if (estado == 100) {
                                                gastosPagados += info.total;
                                                expenseItems.add(info);
                                            }
                                        }
                                    } else {
                                        if (estado == 100 && profitFlags[2]) {
                                            profit += info.total;
                                        }
                                        extraItems.add(info);
                                        if (estado == 100) {
                                            ingresosPagados += info.total;
                                            incomeItems.add(info);
                                        }
                                    }
                                } else {
                                    comprasItems.add(info);
                                    if (estado == 100) {
                                        comprasPagadas += info.total;
                                        expenseItems.add(info);
                                    }
                                }
                            } else {
                                // A paid sale adds its cantidad to profit under flag 0 and its
                                // total to ventasPagadas. Example: a sale row with estado 100,
                                // total 150 and cantidad 40 adds 150 to income and, with flag 0
                                // on, 40 to profit; any other estado only lists it.
                                if (estado == 100 && profitFlags[0]) {
                                    profit += cantidad;
                                }
                                ventasItems.add(info);
                                if (estado == 100) {
                                    ventasPagadas += info.total;
                                    incomeItems.add(info);
                                }
                            }
                        }
                    } else {
                        // A null result leaves every total at zero; the lists stay empty and every
                        // hint shows.
                        pagosVentas = 0.0;
                        ingresosPagados = 0.0;
                        pagosIngresos = 0.0;
                        ventasPagadas = 0.0;
                        comprasPagadas = 0.0;
                        pagosCompras = 0.0;
                        gastosPagados = 0.0;
                        pagosGastos = 0.0;
                        salario = 0.0;
                        comision = 0.0;
                        prestamoEgreso = 0.0;
                        profit = 0.0;
                        rentas = 0.0;
                        prestamoIngreso = 0.0;
                    }
                    // Income rows in display order: paid sales, sale payments, paid extra income,
                    // its payments, incoming loans and rentals. Each value is currencyCode
                    // followed by the formatted amount.
                    ArrayList incomeSummary = new ArrayList<>();
                    incomeSummary.add(new SummaryItem(R.string.ventas_pagadas,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(ventasPagadas))));
                    incomeSummary.add(new SummaryItem(R.string.pagos_ventas, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(pagosVentas))));
                    incomeSummary.add(new SummaryItem(R.string.ingresos_pagados,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(ingresosPagados))));
                    incomeSummary.add(new SummaryItem(R.string.pagos_ingresos,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(pagosIngresos))));
                    incomeSummary.add(new SummaryItem(R.string.prestamo, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(prestamoIngreso))));
                    incomeSummary.add(new SummaryItem(R.string.rentas, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(rentas))));
                    HeaderValueAdapter incomeAdapter = reporte.incomeListAdapter;
                    incomeAdapter.items = incomeSummary;
                    incomeAdapter.notifyDataSetChanged();
                    // Expense rows in display order: paid purchases, purchase payments, paid
                    // expenses, their payments, salary, commission and outgoing loans.
                    ArrayList expenseSummary = new ArrayList<>();
                    expenseSummary.add(new SummaryItem(R.string.compras_pagadas,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(comprasPagadas))));
                    expenseSummary.add(new SummaryItem(R.string.pagos_compras,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(pagosCompras))));
                    expenseSummary.add(new SummaryItem(R.string.gastos_pagados,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(gastosPagados))));
                    expenseSummary.add(new SummaryItem(R.string.pagos_gastos,
                            PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(pagosGastos))));
                    expenseSummary.add(new SummaryItem(R.string.salario, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(salario))));
                    expenseSummary.add(new SummaryItem(R.string.comision, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(comision))));
                    expenseSummary.add(new SummaryItem(R.string.prestamo, PriceCalculator.concat2(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(prestamoEgreso))));
                    HeaderValueAdapter expenseAdapter = reporte.expenseListAdapter;
                    expenseAdapter.items = expenseSummary;
                    expenseAdapter.notifyDataSetChanged();
                    // Balance is income minus expense; profit is tracked separately and depends on
                    // the flags. Example: paid sales of 500 and sale payments of 200 give income
                    // 700, and paid purchases of 300 give expense 300, so the balance is 400.
                    double income = ventasPagadas + ingresosPagados + pagosVentas + pagosIngresos + prestamoIngreso + rentas;
                    double expense = comprasPagadas + gastosPagados + pagosCompras + pagosGastos + salario + prestamoEgreso + comision;
                    TextView incomeLabel = reporte.incomeLabel;
                    SharedUtils.setConcatenatedText(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(income), incomeLabel);
                    TextView expenseLabel = reporte.expenseLabel;
                    SharedUtils.setConcatenatedText(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(expense), expenseLabel);
                    TextView balanceLabel = reporte.balanceLabel;
                    SharedUtils.setConcatenatedText(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(income - expense), balanceLabel);
                    TextView profitLabel = reporte.profitLabel;
                    SharedUtils.setConcatenatedText(reporte.currencyCode, reporte.numberFormats.decimalFormat.format(profit), profitLabel);
                    reporte.ventasAdapter.setItems(ventasItems);
                    reporte.comprasAdapter.setItems(comprasItems);
                    reporte.extraAdapter.setItems(extraItems);
                    reporte.pagosAdapter.setItems(pagosItems);
                    reporte.prestamoAdapter.setItems(prestamoItems);
                    reporte.rentasAdapter.setItems(rentasItems);
                    // Each hint is visible only while its section has no rows.
                    reporte.salesHintLabel.setVisibility(ventasItems.size() > 0 ? View.GONE : View.VISIBLE);
                    reporte.purchasesHintLabel.setVisibility(comprasItems.size() > 0 ? View.GONE : View.VISIBLE);
                    reporte.extraHintLabel.setVisibility(extraItems.size() > 0 ? View.GONE : View.VISIBLE);
                    reporte.paymentsHintLabel.setVisibility(pagosItems.size() > 0 ? View.GONE : View.VISIBLE);
                    reporte.loanHintLabel.setVisibility(prestamoItems.size() > 0 ? View.GONE : View.VISIBLE);
                    reporte.rentHintLabel.setVisibility(rentasItems.size() > 0 ? View.GONE : View.VISIBLE);
                    // The chart is refreshed last, after every adapter holds the new data.
                    reporte.updateChart();
                    return;
                }
            // Shows the commission computed from the sales total for confirmation, or an alert
            // when doInBackground found no total.
            case 7:
                {
                    Double total = (Double) o;
                    Comision comision = (Comision) argument;
                    EmpleadoDetail detail = (EmpleadoDetail) host;
                    detail.progressDialog.dismiss();
                    if (total == null) {
                        Mensaje.alert(detail.activity, R.string.sin_comision_fechas_sel, null);
                    } else {
                        // The amount is the total times the percentage over 100, passed through
                        // numberFormats.round: a total of 1250 at 8 percent gives 100 before
                        // rounding.
                        double amount = detail.numberFormats.round(total * comision.porcentaje / 100.0);
                        String fechaLabel = detail.getString(R.string.fecha);
                        // The formatted dates are cut to their first 10 characters for the date
                        // line.
                        String inicio = detail.dateHelper.formatDate(comision.fechaInicial).substring(0, 10);
                        String fin = detail.dateHelper.formatDate(comision.fechaFinal).substring(0, 10);
                        String ventaLabel = detail.getString(R.string.venta_total);
                        String currency = detail.currencySymbol;
                        NumberFormats formatter = detail.numberFormats;
                        double ventaTotal = total;
                        String ventaText = formatter.decimalFormat.format(ventaTotal);
                        String comisionLabel = detail.getString(R.string.comision).toUpperCase();
                        StringBuilder builder = new StringBuilder();
                        NumberFormats percentFormatter = detail.numberFormats;
                        double porcentaje = comision.porcentaje;
                        // The percentage is formatted into its own builder with a trailing percent
                        // sign before it joins the message.
                        String porcentajeText = PriceCalculator.appendFormatted(percentFormatter.decimalFormat, porcentaje, builder, "%");
                        String amountCurrency = detail.currencySymbol;
                        String amountText = detail.numberFormats.decimalFormat.format(amount);
                        String confirmarLabel = detail.getString(R.string.confirmar);
                        StringBuilder message = SharedUtils.concat5(fechaLabel, ": ", inicio, " - ", fin);
                        PriceCalculator.appendAllTo("\n", ventaLabel, ": ", currency, message);
                        PriceCalculator.appendAllTo(ventaText, "\n\n", comisionLabel, "(", message);
                        PriceCalculator.appendAllTo(porcentajeText, "): ", amountCurrency, amountText, message);
                        String text = MiscUtils.appendTwo("\n\n", confirmarLabel, message);
                        // Nothing is saved here; ComisionConfirmListener receives the commission
                        // and the computed amount for the confirm action.
                        Mensaje.confirm(detail.activity, null, text, new ComisionConfirmListener(this, comision, amount), null);
                    }
                    return;
                }
            // Stores the grouped rows on the fragment and on the adapter, then shows the dialog
            // and sizes its window.
            case 8:
                {
                    List list = (List) o;
                    IdentificadorFragment fragment = (IdentificadorFragment) host;
                    fragment.progressDialog.dismiss();
                    ItemAdapter adapter = fragment.adapter;
                    ((IdentificadorFragment) adapter.source).items = list;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    fragment.show();
                    // Sizing is done after show, once the window exists. A tipo_device of 1 takes
                    // 90 percent of the screen width and 80 percent of its height; other values
                    // take 70 percent of each. On a 1080 by 1920 screen that gives 972 by 1536, or
                    // 756 by 1344.
                    if (fragment.getWindow() != null) {
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(fragment.getWindow().getAttributes());
                        if (fragment.getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                            params.width = (int) (fragment.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                            params.height = (int) (fragment.getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
                        } else {
                            params.width = (int) (fragment.getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
                            params.height = (int) (fragment.getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
                        }
                        fragment.getWindow().setAttributes(params);
                    }
                    return;
                }
            // items and filteredList are set to the same list object, so a change made through one
            // is seen through the other. The modal's listener is then told that loading finished.
            case 9:
                {
                    List list = (List) o;
                    CatalogoBottomSheet sheet = (CatalogoBottomSheet) host;
                    sheet.progressDialog.dismiss();
                    CatalogoAdapter adapter = sheet.adapter;
                    adapter.items = list;
                    adapter.filteredList = list;
                    ((ItemModal.PostLoadInfoItem) argument).postLoadInfoItemListener();
                    return;
                }
            // Stores the loaded categories, which are null in VENDEDOR_MODO, then calls the
            // modal's load-finished listener.
            case 10:
                {
                    List list = (List) o;
                    CategoriaManufacturaAdapter adapter = (CategoriaManufacturaAdapter) host;
                    adapter.progressDialog.dismiss();
                    adapter.categorias = list;
                    ((ManufacturaByCategoriaModal.PostLoadInfoManufacturaByCategoria) argument).postLoadInfoManufacturaByCategoriaListener();
                    return;
                }
            // Raw materials are reloaded through loadItems(1) before the alert. The same
            // 10-character rule as the other imports decides between done_guardar and the message
            // itself.
            case 11:
                {
                    String s = (String) o;
                    MateriaPrimaList list = (MateriaPrimaList) host;
                    list.progressDialog.dismiss();
                    list.loadItems(1);
                    Mensaje.alert(list.activity, s.length() <= 10 ? list.getString(R.string.done_guardar) : s, null);
                    return;
                }
            // argument is the dialog shown in onPreExecute; it is dismissed before the result is
            // checked.
            case 12:
                {
                    File file = (File) o;
                    ((ProgressDialog) argument).dismiss();
                    Notificaciones notificaciones = (Notificaciones) host;
                    if (file == null) {
                        Mensaje.alert(notificaciones.activity, R.string.error_cargar_info, null);
                    } else {
                        new FileShareDialog(notificaciones.activity, true)
                                .showFile(notificaciones.activity, 10, file,
                                MiscUtils.concatFour(notificaciones.getString(R.string.evento), ": ",
                                notificaciones.getString(R.string.select_actual), " (CSV)"));
                    }
                    return;
                }
            case 13:
                {
                    File file = (File) o;
                    // Same share flow as the purchase export, titled only with formato_csv.
                    PrestamoList list = (PrestamoList) host;
                    list.progressDialog.dismiss();
                    if (file == null) {
                        Mensaje.alert(list.activity, R.string.error_cargar_info, null);
                    } else {
                        new FileShareDialog(list.activity, true).showFile(list.activity, 10, file, list.getString(R.string.formato_csv));
                    }
                    return;
                }
            // Stores the categories, which may be the adapter's own reused list or null in
            // VENDEDOR_MODO, then notifies the modal.
            case 14:
                {
                    List list = (List) o;
                    CategoriaProductoAdapter adapter = (CategoriaProductoAdapter) host;
                    adapter.progressDialog.dismiss();
                    adapter.categorias = list;
                    ((ProductoByCategoriaModal.PostLoadInfoProductoByCategoria) argument).postLoadInfoProductoByCategoriaListener();
                    return;
                }
            case 15:
                {
                    String s = (String) o;
                    ProveedorList list = (ProveedorList) host;
                    list.progressDialog.dismiss();
                    list.loadProveedores();
                    Mensaje.alert(list.activity, s.length() <= 10 ? list.getString(R.string.done_guardar) : s, null);
                    return;
                }
            // Adds the manufactured item to the rental as a new line with id -1, quantity 1.0 and
            // discount 0.0. Its prices and costs come from the Manufactura, and its stock is
            // copied from getCantidad.
            case 16:
                {
                    RentaAdd add = (RentaAdd) host;
                    add.progressDialog.dismiss();
                    Manufactura manufactura = (Manufactura) argument;
                    TransaccionItem item = new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(),
                            manufactura.getCategoria() == null ? null : manufactura.getCategoria().getNombre(), manufactura.getNombre(), manufactura.getCosto(), manufactura.getCostoPromedio(),
                            manufactura.getPrecio(), 1.0, 0.0, manufactura.getPorcentaje(), 30);
                    item.setCantidadInventario(manufactura.getCantidad());
                    // The components loaded in doInBackground are required: none means an
                    // error_guardar alert and nothing is added. Otherwise they are copied into a
                    // new list held by the line.
                    if (manufactura.getItems() == null) {
                        Mensaje.alert(add.activity, R.string.error_guardar, null);
                    } else {
                        item.setItems(new ArrayList<>(manufactura.getItems()));
                        add.itemAdapter.addItem(item);
                    }
                    return;
                }
            // Shows the rental client text built in doInBackground.
            case 17:
                {
                    String s = (String) o;
                    RentaAdd add = ((ListPriceState) host).rentaFragment;
                    add.progressDialog.dismiss();
                    Mensaje.alert(add.activity, s, null);
                    return;
                }
            // Same refresh as purchase case 4, using the rentals adapter and selectedPosition; the
            // position is cleared on every path.
            case 18:
                {
                    List list = (List) o;
                    RentasList rentasList = (RentasList) host;
                    rentasList.progressDialog.dismiss();
                    if (list != null && list.size() == 1 && rentasList.selectedPosition != null) {
                        ReportAdapter adapter = rentasList.adapter;
                        TransaccionInfo entry = (TransaccionInfo) list.get(0);
                        int position = rentasList.selectedPosition;
                        ((List) adapter.data).set(position, entry);
                        adapter.notifyDataSetChanged();
                    } else if (!rentasList.indicadorLoad.isLoading()) {
                        rentasList.reloadData();
                    }
                    rentasList.selectedPosition = null;
                    return;
                }
            case 19:
                {
                    File file = (File) o;
                    RentasList list = (RentasList) host;
                    list.progressDialog.dismiss();
                    if (file == null) {
                        Mensaje.alert(list.activity, R.string.error_cargar_info, null);
                    } else {
                        new FileShareDialog(list.activity, true).showFile(list.activity, 10, file, list.getString(R.string.formato_csv));
                    }
                    return;
                }
            // The timed dialog is dismissed and the rewarded video shown only when the fragment
            // still has a context.
            case 20:
                {
                    Reportes reportes = (Reportes) host;
                    if (reportes.getContext() != null) {
                        ((ProgressDialog) argument).dismiss();
                        reportes.showRewardedVideo(false);
                    }
                    return;
                }
            // Undoes this case's onPreExecute by hiding the content view and resuming scanning;
            // the label hidden there is not shown again here.
            case 21:
                {
                    ScannerContinuousActivity activity = (ScannerContinuousActivity) host;
                    activity.contentLayout.setVisibility(View.INVISIBLE);
                    activity.scannerView.resume();
                    return;
                }
            case 22:
                {
                    File file = (File) o;
                    TranExtraList list = (TranExtraList) host;
                    list.progreso.dismiss();
                    if (file == null) {
                        Mensaje.alert(list.actividad, R.string.error_cargar_info, null);
                    } else {
                        new FileShareDialog(list.actividad, true).showFile(list.actividad, 10, file, list.getString(R.string.formato_csv));
                    }
                    return;
                }
            // The document goes to the share dialog with mode 20, where the CSV exports pass 10,
            // under the resumen title.
            case 23:
                {
                    File file = (File) o;
                    TransaccionCreditoReporte reporte = (TransaccionCreditoReporte) ((DelegatingListener) host).target;
                    reporte.loadingDialog.dismiss();
                    new FileShareDialog(reporte.activity, true).showFile(reporte.activity, 20, file, reporte.getString(R.string.resumen));
                    return;
                }
            // Same picker as purchase case 3, titled for sales history and wired to
            // ActionDialogListener(15); the index from the top of the method numbers the rows.
            case 24:
                {
                    List list = (List) o;
                    VentaAdd add = (VentaAdd) host;
                    add.progressDialog.dismiss();
                    if (list != null && list.size() >= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(add.activity);
                        builder.setTitle(R.string.select_plantilla_ventas_historial);
                        String[] items = new String[list.size()];
                        ListenerRouter router = ListenerRouter.getInstance();
                        for (TransaccionInfo entry : (List<TransaccionInfo>) list) {
                            String fechaLabel = add.getString(R.string.fecha);
                            String fecha = add.dateFormatter.formatDate(entry.fecha);
                            String folioLabel = add.getString(R.string.folio);
                            long folio = entry.folio;
                            items[index] = MiscUtils.appendTwo(": ", ((DecimalFormat) router.target).format(folio), SharedUtils.concat5(fechaLabel, ": ", fecha, "\n", folioLabel));
                            index++;
                        }
                        builder.setItems(items, new ActionDialogListener(15, this, list));
                        builder.create().show();
                    } else {
                        Activity activity = add.activity;
                        PriceCalculator.showConfirmDialog(((Cliente) argument).getNombre(), ": ", add.getString(R.string.no_tiene_transacciones), activity, null);
                    }
                    return;
                }
            // Shows the summary from buildVentaClienteSummary after dismissing VentaAdd's dialog.
            case 25:
                {
                    String s = (String) o;
                    VentaAdd add = (VentaAdd) ((DocumentoAdapter) host).host;
                    add.progressDialog.dismiss();
                    Mensaje.alert(add.activity, s, null);
                    return;
                }
            // Same in-place refresh as for purchases, except that the adapter data must also be
            // non-null. Otherwise the list reloads, unless it is already loading.
            case 26:
                {
                    List list = (List) o;
                    VentaList ventaList = (VentaList) host;
                    ventaList.progressDialog.dismiss();
                    ReportAdapter adapter;
                    if (list != null && list.size() == 1 && ventaList.pendingPosition != null && (List) (adapter = ventaList.ventasAdapter).data != null) {
                        TransaccionInfo entry = (TransaccionInfo) list.get(0);
                        int position = ventaList.pendingPosition;
                        ((List) adapter.data).set(position, entry);
                        adapter.notifyDataSetChanged();
                    } else if (!ventaList.loadIndicator.isLoading()) {
                        ventaList.loadVentas();
                    }
                    ventaList.pendingPosition = null;
                    return;
                }
            // Page results are applied by showVentas.
            case 27:
                showVentas(o);
                return;
            // History picker for the multiple-sale screen, wired to ActionDialogListener(17).
            case 28:
                {
                    List list = (List) o;
                    VentaMultipleAdd add = (VentaMultipleAdd) host;
                    add.loadingDialog.dismiss();
                    if (list != null && list.size() >= 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(add.activity);
                        builder.setTitle(R.string.select_plantilla_ventas_historial);
                        String[] items = new String[list.size()];
                        ListenerRouter router = ListenerRouter.getInstance();
                        for (TransaccionInfo entry : (List<TransaccionInfo>) list) {
                            String fechaLabel = add.getString(R.string.fecha);
                            String fecha = add.dateFormats.formatDate(entry.fecha);
                            String folioLabel = add.getString(R.string.folio);
                            long folio = entry.folio;
                            items[index] = MiscUtils.appendTwo(": ", ((DecimalFormat) router.target).format(folio), SharedUtils.concat5(fechaLabel, ": ", fecha, "\n", folioLabel));
                            index++;
                        }
                        builder.setItems(items, new ActionDialogListener(17, this, list));
                        builder.create().show();
                    } else {
                        Activity activity = add.activity;
                        PriceCalculator.showConfirmDialog(((Cliente) argument).getNombre(), ": ", add.getString(R.string.no_tiene_transacciones), activity, null);
                    }
                    return;
                }
            // Shows the summary built by the default branch of doInBackground.
            default:
                {
                    String s = (String) o;
                    VentaMultipleAdd add = ((VentaItemsAdapter) host).fragment;
                    add.loadingDialog.dismiss();
                    Mensaje.alert(add.activity, s, null);
                    return;
                }
        }
    }

    /**
     * Runs on the UI thread before doInBackground and shows the indicator that the matching
     * onPostExecute case dismisses. Cases 12 and 20 show the ProgressDialog passed as argument; 1
     * and 6 use the host's loading view instead of a dialog.
     */
    @Override
    public final void onPreExecute() {
        int type = this.taskType;
        Object argument = this.argument;
        Object host = this.host;
        switch (type) {
            case 0:
                ((AdministradorVendedores) host).progressDialog.show();
                return;
            case 1:
                {
                    AlmacenHome home = (AlmacenHome) host;
                    home.loadIndicator.showLoading();
                    home.loadIndicator.setButtonVisibility(View.INVISIBLE);
                    return;
                }
            case 2:
                ((ClienteList) host).progressDialog.show();
                return;
            case 3:
                ((CompraAdd) host).loadingDialog.show();
                return;
            case 4:
                ((CompraList) host).progressDialog.show();
                return;
            case 5:
                ((CompraList) host).progressDialog.show();
                return;
            case 6:
                ((DiaReporte) host).loadIndicator.showLoading();
                return;
            case 7:
                ((EmpleadoDetail) host).progressDialog.show();
                return;
            case 8:
                ((IdentificadorFragment) host).progressDialog.show();
                return;
            case 9:
                ((CatalogoBottomSheet) host).progressDialog.show();
                return;
            case 10:
                ((CategoriaManufacturaAdapter) host).progressDialog.show();
                return;
            case 11:
                ((MateriaPrimaList) host).progressDialog.show();
                return;
            case 12:
                ((ProgressDialog) argument).show();
                return;
            case 13:
                ((PrestamoList) host).progressDialog.show();
                return;
            case 14:
                ((CategoriaProductoAdapter) host).progressDialog.show();
                return;
            case 15:
                ((ProveedorList) host).progressDialog.show();
                return;
            case 16:
                ((RentaAdd) host).progressDialog.show();
                return;
            case 17:
                ((ListPriceState) host).rentaFragment.progressDialog.show();
                return;
            case 18:
                ((RentasList) host).progressDialog.show();
                return;
            case 19:
                ((RentasList) host).progressDialog.show();
                return;
            case 20:
                ((ProgressDialog) argument).show();
                return;
            // Shows the content view, hides the label and pauses the scanner while the scanned
            // code is handled; onPostExecute resumes it.
            case 21:
                {
                    ScannerContinuousActivity activity = (ScannerContinuousActivity) host;
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.labelView.setVisibility(View.GONE);
                    activity.scannerView.pause();
                    return;
                }
            case 22:
                ((TranExtraList) host).progreso.show();
                return;
            case 23:
                ((TransaccionCreditoReporte) ((DelegatingListener) host).target).loadingDialog.show();
                return;
            case 24:
                ((VentaAdd) host).progressDialog.show();
                return;
            case 25:
                ((VentaAdd) ((DocumentoAdapter) host).host).progressDialog.show();
                return;
            case 26:
                ((VentaList) host).progressDialog.show();
                return;
            // A first page resets the screen: the title follows the first filter key found, the
            // loading view shows and the old rows are cleared. A further page keeps the rows and
            // shows the progress dialog instead.
            case 27:
                {
                    Long lastId = (Long) argument;
                    VentaList list = (VentaList) host;
                    if (lastId == null) {
                        // An id or referencia filter titles the screen with the scanner string and
                        // takes priority over every other key. After those, the order is fecha,
                        // folio, cliente, forma_pago, etiqueta, empleado, info, item and clave,
                        // with ultimos_movimientos when none match.
                        if (!list.filterValues.containsKey("id") && !list.filterValues.containsKey("referencia")) {
                            if (list.filterValues.containsKey("fecha")) {
                                // The formatted date is cut to 10 characters; when the formatter
                                // returns null, the raw value is cut instead.
                                String fecha = list.dateFormatter.formatDate(list.filterValues.getAsString("fecha"));
                                list.actionBar.setTitle(list.getString(R.string.fecha) + ": "
                                        + (fecha == null ? list.filterValues.getAsString("fecha") : fecha).substring(0, 10));
                            } else if (list.filterValues.containsKey("folio")) {
                                ActionBar actionBar = list.actionBar;
                                String folioLabel = list.getString(R.string.folio);
                                ListenerRouter router = list.config;
                                long folio = list.filterValues.getAsLong("folio");
                                actionBar.setTitle(folioLabel + ": " + ((DecimalFormat) router.target).format(folio));
                            } else if (list.filterValues.containsKey("cliente")) {
                                // The cliente, forma_pago, etiqueta, empleado and item filters all
                                // title the bar with the value stored under nombre, not with the
                                // filter key's own value.
                                list.actionBar.setTitle(list.filterValues.getAsString("nombre"));
                            } else if (list.filterValues.containsKey("forma_pago")) {
                                list.actionBar.setTitle(list.filterValues.getAsString("nombre"));
                            } else if (list.filterValues.containsKey("etiqueta")) {
                                list.actionBar.setTitle(list.filterValues.getAsString("nombre"));
                            } else if (list.filterValues.containsKey("empleado")) {
                                list.actionBar.setTitle(list.filterValues.getAsString("nombre"));
                            } else if (list.filterValues.containsKey("info")) {
                                // The info and clave filters show their own value as the title.
                                list.actionBar.setTitle(list.filterValues.getAsString("info"));
                            } else if (list.filterValues.containsKey("item")) {
                                list.actionBar.setTitle(list.filterValues.getAsString("nombre"));
                            } else {
                                boolean containsKey = list.filterValues.containsKey("clave");
                                ActionBar actionBar = list.actionBar;
                                if (containsKey) {
                                    actionBar.setTitle(list.filterValues.getAsString("clave"));
                                } else {
                                    actionBar.setTitle(R.string.ultimos_movimientos);
                                }
                            }
                        } else {
                            list.actionBar.setTitle(list.getString(R.string.scanner));
                        }
                        list.loadIndicator.showLoading();
                        list.loadIndicator.setText(list.getString(R.string.load_info));
                        list.loadIndicator.setButtonVisibility(View.INVISIBLE);
                        // Clearing the rows before loading leaves the list empty while the first
                        // page is fetched.
                        ReportAdapter adapter = list.ventasAdapter;
                        adapter.data = null;
                        adapter.notifyDataSetChanged();
                        ((VentaList) adapter.fragment).loadIndicator.setVisibility(View.VISIBLE);
                    } else {
                        list.progressDialog.show();
                    }
                    return;
                }
            case 28:
                ((VentaMultipleAdd) host).loadingDialog.show();
                return;
            default:
                ((VentaItemsAdapter) host).fragment.loadingDialog.show();
                return;
        }
    }

    /**
     * Assigns taskType, host and argument the same way the three-argument constructor does.
     */
    public AppAsyncTask(int type, Object host, Object argument, boolean unused) {
        taskType = type;
        this.host = host;
        this.argument = argument;
    }

    /**
     * General constructor. host and argument must have the types that the chosen taskType's cases
     * cast to; taskType 5, for instance, needs a CompraList host and a ContentValues filter or
     * null.
     */
    public AppAsyncTask(int type, Object host, Object argument) {
        taskType = type;
        this.host = host;
        this.argument = argument;
    }
}
