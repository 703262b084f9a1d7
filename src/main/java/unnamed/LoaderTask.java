/*
 * Runs one of four fragment jobs off the UI thread, chosen by mode, and casts the shared fragment
 * to the type that job expects. onPreExecute shows that job's progress or loading dialog. In mode
 * 2 it also sets applyResult from the transaction interface setting and swaps the search and
 * control containers. doInBackground returns a File for the export and backup jobs, or fills the
 * CotizacionAdd catalogoSheet and returns null. onPostExecute dismisses the dialog. It then shares
 * the file, alerts when the result is null, or reloads the filtered catalog and replays a pending
 * scan. A fragment of the wrong class for the mode fails its cast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.ItemVendedor;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.Use;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.supercsv.io.CsvListWriter;
import org.supercsv.prefs.CsvPreference;

public final class LoaderTask extends AsyncTask<Void, Void, Object> {
    // 0: backup, 1: clientes CSV export, 2: cotizacion catalog loading, otherwise cotizaciones export
    public final int mode;
    /**
     * Means something different per mode. Mode 0 saves the backup instead of sharing it, and mode
     * 1 passes it to exportarClientes. In mode 2 onPreExecute replaces it with whether the text
     * interface is used. In the default mode, true takes the SQL query path and false writes the
     * adapter rows to CSV.
     */
    public boolean applyResult;
    public final Fragment fragment;

    public LoaderTask(Fragment fragment, boolean applyResult, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.applyResult = applyResult;
    }

    /**
     * applyResult stays false here and is set in onPreExecute, so this task is only usable through
     * execute.
     */
    public LoaderTask(CotizacionAdd add) {
        this.mode = 2;
        this.fragment = add;
    }

    @Override
    public final Object doInBackground(Void... params) {
        File f;
        switch (mode) {
            // The default label comes first, but the switch still matches by value, so only modes
            // other than 0, 1 and 2 land here.
            default:
                f = null;
                if (applyResult) {
                    VentaRepository vr = ((CotizacionList) fragment).optionsAdapter;
                    // This callback is wrapped again as IntCallback(10, callback) and handed to
                    // queryRawObject, whose result is cast to the returned File.
                    IntCallback callback = new IntCallback(11, this);
                    int tipo = ((CotizacionList) fragment).tipo;
                    // Eleven column expressions for one cotizacion item, passed to Use.groupCatSql
                    // to build the items column. Use.jn is used for cotizacion_item fields and
                    // Use.jsEscape for names from item, producto and unidad.
                    String[] columns = new String[11];
                    columns[0] = Use.jn("id", "ci", null);
                    columns[1] = Use.jn("item", "ci", null);
                    columns[2] = Use.jsEscape("clave", "i", null);
                    columns[3] = Use.jsEscape("nombre", "i", "producto");
                    columns[4] = Use.jsEscape("nombre", "u", "unidad_producto");
                    columns[5] = Use.jn("precio", "ci", null);
                    columns[6] = Use.jn("cantidad", "ci", null);
                    columns[7] = Use.jn("descuento", "ci", null);
                    columns[8] = Use.jn("porcentaje", "ci", null);
                    columns[9] = Use.jn("prototipo", "ci", null);
                    columns[10] = Use.jsEscape("nombre", "um", "unidad_manufactura");
                    // Grouping by c.id gives one row per cotizacion of the list's tipo. The item
                    // joins feed the grouped items column, and the cliente, proveedor and impuesto
                    // joins are LEFT so missing parties keep the row.
                    String query = "SELECT c.id,c.fecha,c.fecha_caducidad,c.impuesto,im.nombre as nombreImpuesto,im.valor,c.descuento,c.info,c.tipo, c.cliente,cl.nombre as nombreCliente,c.cliente_temp,cl.alias,cl.telefono as tc,cl.correo as cc,cl.direccion as dc,cl.info as cf,c.proveedor,p.nombre as nombreProveedor,p.empresa,p.telefono as tp,p.correo as cp,p.direccion as dp,p.info as pfo,"
                            + Use.groupCatSql(columns)
                            + " as items FROM cotizacion c JOIN cotizacion_item ci ON c.id=ci.transaccion LEFT JOIN impuesto im ON c.impuesto=im.id LEFT JOIN cliente cl ON c.cliente=cl.id LEFT JOIN proveedor p ON c.proveedor=p.id JOIN item i ON ci.item=i.id LEFT JOIN producto pr ON i.id=pr.id LEFT JOIN unidad u ON pr.unidad=u.id LEFT JOIN manufactura m ON i.id=m.id LEFT JOIN unidad um ON m.unidad=um.id WHERE c.tipo="
                            + tipo + " GROUP BY c.id";
                    f = (File) new DbAccess(vr.context).queryRawObject(query, new IntCallback(10, callback));
                } else {
                    // CSV export of the rows already held by the list adapter, one line per
                    // CotizacionController.CotizacionInfo.
                    Context context = ((CotizacionList) fragment).activity;
                    CallbackHub.getInstance();
                    List<CotizacionController.CotizacionInfo> tmp = (List<CotizacionController.CotizacionInfo>) ((CotizacionList) fragment).listAdapter.data;
                    // tipo 10 names the file with the cotizacion_extension string, and any other
                    // tipo uses orden_compra; ".csv" is appended in the app storage directory.
                    boolean validatedPrefix = ((CotizacionList) fragment).tipo == 10;
                    File exportFile = new File(AppUtils.getAppStorageDir(context),  PriceCalculator.concat2(context.getString(validatedPrefix? R.string.cotizacion_extension : R.string.orden_compra),".csv"));

                    // The totals are written with the decimal format built from the user's numeric
                    // format setting.
                    NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(context));

                    try {
                        // Try-with-resources closes and flushes the writer before f is assigned,
                        // so a failure while writing any row leaves f null.
                        try (CsvListWriter csvWriter = new CsvListWriter(new FileWriter(exportFile),
                                CsvPreference.STANDARD_PREFERENCE)) {
                            // The five header columns match the order of each row written below:
                            // date, expiry date, person, info, formatted total.
                            csvWriter.writeHeader(context.getString(R.string.fecha),
                                                  context.getString(R.string.fecha_vencimiento), context.getString(R.string.cliente), context.getString(R.string.info_adicional), context.getString(R.string.total));
                            for(CotizacionController.CotizacionInfo qi: tmp){
                                csvWriter.write(Arrays.asList(qi.fecha,qi.fechaCaducidad,qi.persona,qi.info,formats.decimalFormat.format(qi.total)));
                            }
                        }

                        // f is set only after a complete write. On an exception it stays null, and
                        // onPostExecute shows error_cargar_info.
                        f = exportFile;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("traza","catch");
                    }
                }
                return f;

            case 1:
                f = null;
                try {
                    // Any exception from the client export leaves f null, which onPostExecute
                    // reports as an error alert.
                    f = new CSVManager(((ClienteList) fragment).activity).exportarClientes(((ClienteList) fragment).clientesAdapter.items,applyResult);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return f;
            case 2:
                CotizacionAdd add = ((CotizacionAdd) fragment);
                String json;
                // In seller mode the catalog comes from the stored seller info JSON, and otherwise
                // from the local database.
                if (add.userType == AppConfig.VENDEDOR_MODO) {
                    Gson gson = new Gson();
                    json = SettingsStore.getSellerInfo(add.activity);
                    // With no stored seller info nothing is loaded, and isBusy keeps the true
                    // value set in onPreExecute.
                    if (json != null) {
                        JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                        // impuesto is cleared before parsing and reassigned from the "impuesto"
                        // field further down.
                        add.actionButtons.impuesto = null;

                        // Each catalog section is built only while it is still null, so a rerun
                        // keeps lists that are already loaded.
                        if (add.catalogoSheet.getProductos() == null) {
                            ItemVendedor[] items = PriceCalculator.fromJsonField(jsonObject, "producto", gson, ItemVendedor[].class);
                            Map<Long, CategoriaProducto> cache =  new HashMap<>();
                            CategoriaProducto cat;
                            for (ItemVendedor i : items) {
                                // Items without a category share key 0 with a sin_categoria group.
                                // For example, items in categories 3, 3 and none give two groups:
                                // id 3 with two products and id 0 with one.
                                cat = cache.get(i.getCategoria() == null? 0: i.getCategoria().getId());
                                if (cat == null) {
                                    if (i.getCategoria() == null) {
                                        cat = new CategoriaProducto(0,add.getString(R.string.sin_categoria));
                                    } else {
                                        cat = new CategoriaProducto(i.getCategoria().getId(), i.getCategoria().getNombre());
                                    }
                                    cat.setProductos(new ArrayList<>());
                                    cat.getProductos().add(new Producto(i.getId(), i.getClave(), i.getNombre(),
                                            0,0, i.getPrecio(),
                                            i.getPrecios(), i.getInfo(), 1, i.getUnidad(), i.getCategoria(), 0, 0, 10));
                                    cache.put(cat.getId(),cat);
                                } else
                                    cat.getProductos().add(new Producto(i.getId(), i.getClave(), i.getNombre(),
                                            0,0, i.getPrecio(),
                                            i.getPrecios(), i.getInfo(), 1, i.getUnidad(), i.getCategoria(), 0, 0, 10));
                            }

                            // An empty result is stored as null, not an empty list, so the null
                            // checks below skip the section.
                            List<CategoriaProducto> categorias = cache.size() == 0? null : new ArrayList<>(cache.values());
                            if (categorias != null)
                                Collections.sort(categorias, new ComparatorFactory(15));

                            add.catalogoSheet.setProductos(categorias);
                        }

                        if (add.catalogoSheet.getManufacturas() == null) {
                            ItemVendedor[] items = PriceCalculator.fromJsonField(jsonObject, "manufactura", gson, ItemVendedor[].class);
                            Map<Long, CategoriaManufactura> cache =  new HashMap<>();
                            CategoriaManufactura cat;
                            for (ItemVendedor i: items) {
                                // Manufacturas with no extra items are skipped, so a category made
                                // only of such items is never created.
                                if (i.getItemsExtra() == null || i.getItemsExtra().size() < 1) continue;

                                cat = cache.get(i.getCategoria() == null ? 0 : i.getCategoria().getId());
                                if (cat == null) {
                                    if (i.getCategoria() == null)
                                        cat = new CategoriaManufactura(0, add.getString(R.string.sin_categoria));
                                    else cat = new CategoriaManufactura(i.getCategoria().getId(), i.getCategoria().getNombre());
                                    cat.setProductos(new ArrayList<>());

                                    Manufactura m = new Manufactura(i.getId(), i.getClave(), 1, i.getNombre(),
                                            i.getPorcentaje(), i.getInfo(), i.getUnidad(), i.getCategoria(), 0,
                                            0, i.getPrecio());
                                    m.setItems(i.getItemsExtra());
                                    m.setTipoPorcentaje(i.getTipoPorcentaje());

                                    cat.getProductos().add(m);

                                    cache.put(cat.getId(), cat);
                                } else {
                                    Manufactura m = new Manufactura(i.getId(), i.getClave(), 1, i.getNombre(),
                                            i.getPorcentaje(), i.getInfo(), i.getUnidad(), i.getCategoria(), 0,
                                            0, i.getPrecio());
                                    m.setItems(i.getItemsExtra());
                                    m.setTipoPorcentaje(i.getTipoPorcentaje());

                                    cat.getProductos().add(m);
                                }
                            }
                            // Same rule as for productos: no grouped manufacturas gives null,
                            // otherwise a list sorted with ComparatorFactory(16).
                            List<CategoriaManufactura> categorias = cache.size() == 0?null:new ArrayList<>(cache.values());

                            if (categorias != null)
                                Collections.sort(categorias, new ComparatorFactory(16));

                            add.catalogoSheet.setManufacturas(categorias);
                        }

                        if (add.catalogoSheet.getServicios() == null) {
                            // Servicios stay a flat list with no grouping, and an empty array
                            // still gives a non-null empty list.
                            ItemVendedor[] items = PriceCalculator.fromJsonField(jsonObject, "servicio", gson, ItemVendedor[].class);
                            ArrayList<Servicio> finalItems = new ArrayList<>();
                            for(ItemVendedor i : items) {
                                finalItems.add(new Servicio(i.getId(), i.getClave(), 1,
                                        i.getNombre(), 0, i.getPrecio(), i.getPrecios(), i.getInfo()));
                            }

                            add.catalogoSheet.setServicios(finalItems);
                        }

                        add.actionButtons.impuesto = PriceCalculator.fromJsonField(jsonObject, "impuesto", gson, Impuesto.class);


                        // In text interface mode, every loaded product, manufactura and servicio
                        // is flattened into the search autocomplete adapter.
                        if (applyResult) {
                            List items = new ArrayList<>();

                            if (add.catalogoSheet.getProductos() != null) {
                                for (CategoriaProducto p : add.catalogoSheet.getProductos()) {
                                    items.addAll(p.getProductos());
                                }
                            }

                            if (add.catalogoSheet.getManufacturas() != null) {
                                for (CategoriaManufactura m : add.catalogoSheet.getManufacturas()) {
                                    items.addAll(m.getProductos());
                                }
                            }

                            if (add.catalogoSheet.getServicios() != null){
                                items.addAll(add.catalogoSheet.getServicios());
                            }

                            AutoCompleteItemAdapter itemAdapter2 = (AutoCompleteItemAdapter) add.searchInput.getAdapter();

                            itemAdapter2.update(items);
                        }

                        // Refreshes the reference price and extra prices of items already in the
                        // cotizacion from the catalog. Prototipo 10 is looked up as a product and
                        // 20 as a servicio. Other prototipos, and items not found, keep their
                        // current values.
                        Cotizacion cotizacionTemp = add.presenter.cotizacion;
                        Servicio s;
                        if (cotizacionTemp != null) {
                            for (TransaccionItem t: cotizacionTemp.getItems()) {
                                switch (t.getPrototipo()) {
                                    case 10:
                                        Producto p = add.catalogoSheet.findProductoInListById(t.getItem());

                                        if (p != null) {
                                            t.setPrecioRef(p.getPrecio());
                                            t.setPrecioAdicionals(PriceAdjustment.listFromJson(p.getPreciosAdicionalJson()));
                                        }


                                        break;
                                    case 20:
                                        s = add.catalogoSheet.findServicioById(t.getItem());
                                        if (s != null) {
                                            t.setPrecioRef(s.getPrecio());
                                            t.setPrecioAdicionals(PriceAdjustment.listFromJson(s.getPreciosAdicionalJson()));
                                        }
                                        break;
                                }
                            }
                        }


                        // isBusy takes the "permitir_descuentos" flag and defaults to true when
                        // the key is missing; for example, {"permitir_descuentos":false} gives
                        // false.
                        add.isBusy = !jsonObject.has("permitir_descuentos") || jsonObject.get("permitir_descuentos").getAsBoolean();
                    }
                } else {
                    List<?> tmp;
                    List finalItems;

                    // In local mode, products with prototipo 10 are loaded per category and each
                    // category's list is sorted in place.
                    tmp = CategoriaProducto.loadProductosByPrototipo(add.activity, 10);

                    if (tmp != null) {
                        for (CategoriaProducto c: (List<CategoriaProducto>) tmp)
                            Collections.sort(c.getProductos(), new ComparatorFactory(17));
                    }

                    add.catalogoSheet.setProductos((List<CategoriaProducto>) tmp);

                    // A cotizacion of tipo 20 loads prototipo 15 products as materia prima. That
                    // branch leaves manufacturas and servicios untouched and skips the price
                    // refresh done in the other branch.
                    if (add.presenter.cotizacion.getTipo() == 20) {
                        tmp = CategoriaProducto.loadProductosByPrototipo(add.activity, 15);

                        if (tmp != null) {
                            for (CategoriaProducto c: (List<CategoriaProducto>) tmp)
                                Collections.sort(c.getProductos(), new ComparatorFactory(18));
                        }

                        add.catalogoSheet.setMateriaPrima((List<CategoriaProducto>) tmp);
                    } else {
                        tmp = CategoriaManufactura.listManufacturasConCosto(add.activity);


                        if (tmp != null) {
                            for (CategoriaManufactura c: (List<CategoriaManufactura>) tmp)
                                Collections.sort(c.getProductos(), new ComparatorFactory(19));
                        }

                        add.catalogoSheet.setManufacturas((List<CategoriaManufactura>) tmp);


                        // Servicios are loaded with Servicio.getAll(activity, 1) and replace any
                        // previous list.
                        add.catalogoSheet.setServicios(Servicio.getAll(add.activity, 1));


                        Servicio s;
                        Cotizacion c = add.presenter.cotizacion;
                        if (c != null) {
                            for (TransaccionItem t: c.getItems()) {
                                switch (t.getPrototipo()) {
                                    case 10:
                                        Producto p = add.catalogoSheet.findProductoInListById(t.getItem());

                                        if (p != null) {
                                            t.setPrecioRef(p.getPrecio());
                                            t.setPrecioAdicionals(PriceAdjustment.listFromJson(p.getPreciosAdicionalJson()));
                                        }


                                        break;
                                    case 20:
                                        s = add.catalogoSheet.findServicioById(t.getItem());
                                        if (s != null) {
                                            t.setPrecioRef(s.getPrecio());
                                            t.setPrecioAdicionals(PriceAdjustment.listFromJson(s.getPreciosAdicionalJson()));
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    // The local autocomplete list also includes materia prima, which seller mode
                    // never loads.
                    if (applyResult) {
                        finalItems = new ArrayList<>();
                        
                        if (add.catalogoSheet.getProductos() != null) {
                            for (CategoriaProducto p : add.catalogoSheet.getProductos())
                                finalItems.addAll(p.getProductos());     
                        }

                        if (add.catalogoSheet.getManufacturas() != null) {
                            for (CategoriaManufactura m : add.catalogoSheet.getManufacturas())
                                finalItems.addAll(m.getProductos());  
                        }

                        if (add.catalogoSheet.getServicios() != null)
                            finalItems.addAll(add.catalogoSheet.getServicios());

                        if (add.catalogoSheet.getMateriaPrimas() != null) {
                            for (CategoriaProducto p: add.catalogoSheet.getMateriaPrimas())
                                finalItems.addAll(p.getProductos());
                        }


                        AutoCompleteItemAdapter itemAdapter2 = (AutoCompleteItemAdapter) add.searchInput.getAdapter();

                        itemAdapter2.update(finalItems);
                    }

                    
                }

                // Mode 2 works only on the fragment's state, and onPostExecute ignores this value.
                return null;

            case 0:
                // The created backup File, or null, goes to onPostExecute, which alerts
                // error_guardar on null.
                return Backup.createBackup(((Backup) fragment).activity);
        }
    }

    @Override
    public final void onPostExecute(Object v) {
        switch (mode) {
            case 2:
                CotizacionAdd add = ((CotizacionAdd) fragment);

                add.loadingDialog.dismiss();

                // The catalog view is rebuilt with its current filter so it shows the lists filled
                // in doInBackground.
                add.catalogoSheet.loadFilteredItems(add.catalogoSheet.currentFilter);

                // A code scanned while loading is kept in pendingScan and processed now. It is
                // cleared first so the code is handled once.
                String newCode = (String) add.pendingScan.get();
                if (newCode != null) {
                    add.pendingScan.set(null);
                    add.processScannedCode(newCode, false);
                }
                break;
            case 1:
                File clientesFile = (File) v;
                ClienteList clienteList = ((ClienteList) fragment);

                clienteList.progressDialog.dismiss();

                if (clientesFile == null) {
                    Mensaje.alert(clienteList.activity, R.string.error_cargar_info, null);
                } else {
                    // The client file is shared with a title built as the clientes string, ": ",
                    // and the CSV format string.
                    new FileShareDialog(clienteList.activity, true).showFile(clienteList.activity, 10, clientesFile,
                            PriceCalculator.concat3(clienteList.getString(R.string.clientes), ": ", clienteList.getString(R.string.formato_csv)));
                }
                break;
            default:
                CotizacionList cotizacionList = ((CotizacionList) fragment);

                cotizacionList.progressDialog.dismiss();

                if (v == null) {
                    Mensaje.alert(cotizacionList.activity, R.string.error_cargar_info, null);
                } else {
                    new FileShareDialog(cotizacionList.activity, true).showFile(cotizacionList.activity, 10, (File) v, cotizacionList.getString(R.string.formato_csv));
                }
                break;
            case 0:
                File backupFile = (File) v;
                Backup backup = ((Backup) fragment);

                backup.progressDialog.dismiss();

                // When applyResult is true, the backup is saved through Backup.saveBackup and the
                // dates are recorded only if that succeeds. When it is false, the dates are
                // recorded and the file is shared. The two paths format the date with different
                // formatters.
                if (backupFile == null) {
                    Mensaje.alert(backup.activity, R.string.error_guardar, null);
                } else if (applyResult) {
                    if (Backup.saveBackup(backup.activity, backupFile)) {
                        String date = DateFormatter.getInstance().format(Calendar.getInstance());
                        SettingsStore.setLastBackupDate(backup.activity, date);
                        SettingsStore.setLastBackupCheck(backup.activity, date);
                        backup.refreshBackupInfo();
                        Mensaje.alert(backup.activity, R.string.done_guardar, null);
                    } else {
                        Mensaje.alert(backup.activity, R.string.error_guardar, null);
                    }
                } else {
                    String date = backup.dateFormat.format(Calendar.getInstance());
                    SettingsStore.setLastBackupDate(backup.activity, date);
                    SettingsStore.setLastBackupCheck(backup.activity, date);
                    backup.refreshBackupInfo();
                    backup.fileSharer.showFile(backup.activity, 10, backupFile, backup.getString(R.string.backup));
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 2:
                CotizacionAdd add = ((CotizacionAdd) fragment);
                // applyResult is overwritten here, before doInBackground runs, and later decides
                // whether the autocomplete adapter is filled.
                boolean searchType = SettingsStore.getTransactionInterface(add.activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT;
                applyResult = searchType;
                if (searchType) {
                    add.searchContainer.setVisibility(View.VISIBLE);
                    add.controlContainer.setVisibility(View.GONE);
                } else {
                    add.searchContainer.setVisibility(View.GONE);
                    add.controlContainer.setVisibility(View.VISIBLE);
                }

                add.loadingDialog.show();
                // isBusy stays true through loading; only the seller-mode path resets it from the
                // JSON.
                add.isBusy = true;
                break;
            case 1:
                ((ClienteList) fragment).progressDialog.show();
                break;
            default:
                CotizacionList list = ((CotizacionList) fragment);

                // This mode builds a new non-cancelable ProgressDialog on each run; the other
                // modes show a dialog their fragment already holds.
                list.progressDialog = new ProgressDialog(list.activity);
                list.progressDialog.setMessage(list.getString(R.string.load_info));
                list.progressDialog.setCancelable(false);
                list.progressDialog.setCanceledOnTouchOutside(false);
                list.progressDialog.show();
                break;
            case 0:
                ((Backup) fragment).progressDialog.show();
        }
    }
}
