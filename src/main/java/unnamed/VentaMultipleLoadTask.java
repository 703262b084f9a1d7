/*
 * Loads everything the multiple-sale screen of VentaMultipleAdd needs, following the AsyncTask
 * order onPreExecute, doInBackground, onPostExecute. onPreExecute shows the loading dialog and
 * picks the search or control layout. doInBackground saves a pending temporary pre-sale and fills
 * the catalog sheet, pickers and tax from the seller JSON in seller mode or from the local
 * database otherwise. It also feeds the autocomplete in text mode and chooses the pre-sale to
 * open. onPostExecute dismisses the dialog and applies that record; tabletMode, inventoryWarning,
 * cashSaleEnabled and hasClients carry results between the steps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.ItemVendedor;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VentaMultipleLoadTask extends AsyncTask<Void, Void, PreSaleRecord> {
    public final VentaMultipleAdd ventaFragment;
    /**
     * When true, doInBackground stops after loading catalogs and onPostExecute only dismisses the
     * dialog.
     */
    public final boolean skipPreventa;
    /**
     * Id of the pre-sale to open; null, zero, negative or not found falls back to the first stored
     * record.
     */
    public final Long preventaId;
    /**
     * Text returned by removeUnmatchedItems for the opened record; shown in a dialog only when not
     * empty.
     */
    public String inventoryWarning;
    /**
     * Set in onPreExecute before the background step starts, then read there to decide whether the
     * autocomplete is filled.
     */
    public boolean tabletMode;
    /**
     * Whether templates exist; forced false in seller mode, and anything but true hides the
     * template label.
     */
    public Boolean cashSaleEnabled;
    /**
     * Whether a client row with status 100 exists; also forced false in seller mode.
     */
    public Boolean hasClients;

    public VentaMultipleLoadTask(VentaMultipleAdd ventaFragment, boolean skipPreventa, Long preventaId) {
        this.ventaFragment = ventaFragment;
        this.skipPreventa = skipPreventa;
        this.preventaId = preventaId;
    }

    @Override
    public final void onPreExecute() {
        ventaFragment.loadingDialog.show();
        // The text transaction interface shows the search field and hides the control container;
        // any other interface does the reverse.
        tabletMode = SettingsStore.getTransactionInterface(ventaFragment.activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT;
        if (tabletMode) {
            ventaFragment.searchContainer.setVisibility(View.VISIBLE);
            ventaFragment.controlContainer.setVisibility(View.GONE);
        } else {
            ventaFragment.searchContainer.setVisibility(View.GONE);
            ventaFragment.controlContainer.setVisibility(View.VISIBLE);
        }
        // In seller mode, doInBackground later overwrites this from "permitir_descuentos".
        ventaFragment.viewReady = true;
    }

    @Override
    public final PreSaleRecord doInBackground(Void... voids) {
        // Si existe una preventa temporal, se guarda antes de empezar
        SharedPreferences sharedPreferences = ventaFragment.activity.getSharedPreferences("temp", Context.MODE_PRIVATE);
        // The key is cleared to null before parsing, so a saved record that fails to parse is not
        // picked up again on the next load.
        String preventaPref = sharedPreferences.getString("preventa_temp", null);
        if (preventaPref != null) {
            preventaPref = ventaFragment.activity.getSharedPreferences("temp", Context.MODE_PRIVATE)
                    .getString("preventa_temp", null);
            ventaFragment.activity.getSharedPreferences("temp", Context.MODE_PRIVATE)
                    .edit().putString("preventa_temp", null).apply();
            try {
                JSONObject object = new JSONObject(preventaPref);
                // Expects id, alias, info holding a Venta as a JSON string, and tipo; a missing
                // key throws JSONException, which is only printed, and the temporary record is
                // then gone.
                PreSaleRecord preSaleRecord = new PreSaleRecord(object.getLong("id"),
                        object.getString("alias"), new Gson().fromJson(object.getString("info"), Venta.class),
                        object.getInt("tipo"));
                preSaleRecord.save(ventaFragment.activity);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Se carga la lista de productos en el panel
        if (ventaFragment.tipoVenta == AppConfig.VENDEDOR_MODO) {
            Gson gson = new Gson();
            String sellerInfoString = SettingsStore.getSellerInfo(ventaFragment.activity);
            // Without stored seller info nothing else loads; the null result makes onPostExecute
            // show sin_informacion and finish the activity, unless skipPreventa ends it first.
            if (sellerInfoString == null) return null;
            JsonObject sellerInfo = gson.fromJson(sellerInfoString, JsonObject.class);
            // Tax stays null while the seller data is read and is set from the impuesto field
            // further down.
            ventaFragment.wrapPanel.impuesto = null;

            // Each catalog part is built only while the sheet does not hold it yet, so a repeated
            // run keeps lists loaded earlier.
            if (ventaFragment.catalogoSheet.getProductos() == null) {
                ItemVendedor[] productos = PriceCalculator.fromJsonField(sellerInfo, "producto",
                        gson, ItemVendedor[].class);
                Map<Long, CategoriaProducto> mapCategorias = new HashMap<>();
                for (ItemVendedor productoVendedor : productos) {
                    // Items without a category share key 0 and the sin_categoria name; e.g. items
                    // in categories 5, none, 5 give group 5 with two products and group 0 with
                    // one.
                    long idCat = productoVendedor.getCategoria() == null ? 0 : productoVendedor.getCategoria().getId();
                    CategoriaProducto categoria = mapCategorias.get(idCat);
                    if (categoria == null) {
                        if (productoVendedor.getCategoria() == null) {
                            categoria = new CategoriaProducto(0, ventaFragment.getString(R.string.sin_categoria));
                        } else {
                            categoria = new CategoriaProducto(productoVendedor.getCategoria().getId(), productoVendedor.getCategoria().getNombre());
                        }
                        categoria.setProductos(new ArrayList<Producto>());
                        // The same Producto is built in both branches; only the first item of a
                        // group also creates and registers its category.
                        categoria.getProductos().add(new Producto(productoVendedor.getId(), productoVendedor.getClave(),
                                productoVendedor.getNombre(), 0.0, 0.0, productoVendedor.getPrecio(), productoVendedor.getPrecios(),
                                productoVendedor.getInfo(), 1, productoVendedor.getUnidad(), productoVendedor.getCategoria(),
                                0.0, 0.0, 10));
                        mapCategorias.put(categoria.getId(), categoria);
                    } else {
                        categoria.getProductos().add(new Producto(productoVendedor.getId(), productoVendedor.getClave(),
                                productoVendedor.getNombre(), 0.0, 0.0, productoVendedor.getPrecio(), productoVendedor.getPrecios(),
                                productoVendedor.getInfo(), 1, productoVendedor.getUnidad(), productoVendedor.getCategoria(),
                                0.0, 0.0, 10));
                    }
                }
                // An empty map yields null rather than an empty list, so getProductos() stays null
                // and a later run tries again.
                List<CategoriaProducto> categorias = mapCategorias.size() == 0 ? null : new ArrayList<>(mapCategorias.values());
                if (categorias != null) {
                    // Only the categories are sorted, with SortComparator(26); products inside
                    // them keep their JSON order.
                    Collections.sort(categorias, new SortComparator(26));
                }
                ventaFragment.catalogoSheet.setProductos(categorias);
            }

            if (ventaFragment.catalogoSheet.getManufacturas() == null) {
                ItemVendedor[] manufacturas = PriceCalculator.fromJsonField(sellerInfo, "manufactura",
                        gson, ItemVendedor[].class);
                Map<Long, CategoriaManufactura> categoriasMap = new HashMap<>();
                for (ItemVendedor manufacturaVendedor : manufacturas) {
                    // Manufactured items with no extra items are skipped, so a category whose
                    // entries all lack them never appears.
                    if (manufacturaVendedor.getItemsExtra() != null && manufacturaVendedor.getItemsExtra().size() >= 1) {
                        long idCat = manufacturaVendedor.getCategoria() == null ? 0 : manufacturaVendedor.getCategoria().getId();
                        CategoriaManufactura categoria = categoriasMap.get(idCat);
                        if (categoria == null) {
                            if (manufacturaVendedor.getCategoria() == null) {
                                categoria = new CategoriaManufactura(0, ventaFragment.getString(R.string.sin_categoria));
                            } else {
                                categoria = new CategoriaManufactura(manufacturaVendedor.getCategoria().getId(), manufacturaVendedor.getCategoria().getNombre());
                            }
                            categoria.setProductos(new ArrayList<Manufactura>());
                            Manufactura manufactura = new Manufactura(manufacturaVendedor.getId(), manufacturaVendedor.getClave(), 1, manufacturaVendedor.getNombre(),
                                    manufacturaVendedor.getPorcentaje(), manufacturaVendedor.getInfo(), manufacturaVendedor.getUnidad(),
                                    manufacturaVendedor.getCategoria(), 0, 0, manufacturaVendedor.getPrecio());
                            manufactura.setItems(manufacturaVendedor.getItemsExtra());
                            manufactura.setTipoPorcentaje(manufacturaVendedor.getTipoPorcentaje());
                            categoria.getProductos().add(manufactura);
                            categoriasMap.put(categoria.getId(), categoria);
                        } else {
                            Manufactura manufactura = new Manufactura(manufacturaVendedor.getId(), manufacturaVendedor.getClave(), 1, manufacturaVendedor.getNombre(),
                                    manufacturaVendedor.getPorcentaje(), manufacturaVendedor.getInfo(), manufacturaVendedor.getUnidad(),
                                    manufacturaVendedor.getCategoria(), 0, 0, manufacturaVendedor.getPrecio());
                            manufactura.setItems(manufacturaVendedor.getItemsExtra());
                            manufactura.setTipoPorcentaje(manufacturaVendedor.getTipoPorcentaje());
                            categoria.getProductos().add(manufactura);
                        }
                    }
                }
                // As with products, an empty result stays null so the manufactures are rebuilt on
                // the next run.
                List<CategoriaManufactura> categorias = categoriasMap.size() == 0 ? null : new ArrayList<>(categoriasMap.values());
                if (categorias != null) {
                    Collections.sort(categorias, new SortComparator(27));
                }
                ventaFragment.catalogoSheet.setManufacturas(categorias);
            }

            if (ventaFragment.catalogoSheet.getServicios() == null) {
                ItemVendedor[] productos = PriceCalculator.fromJsonField(sellerInfo, "servicio",
                        gson, ItemVendedor[].class);
                // Services are not grouped: one flat list in JSON order.
                List<Servicio> servicios = new ArrayList<>();
                for (ItemVendedor productoVendedor : productos) {
                    Servicio servicio = new Servicio(productoVendedor.getId(), productoVendedor.getClave(),
                            1, productoVendedor.getNombre(), 0, productoVendedor.getPrecio(),
                            productoVendedor.getPrecios(), productoVendedor.getInfo());
                    servicios.add(servicio);
                }
                ventaFragment.catalogoSheet.setServicios(servicios);
            }

            // Payment methods feed both the main picker and the initial-payment dialog's selector,
            // which becomes select-only; a null array leaves both unchanged.
            if (ventaFragment.formaPagoPicker.getItems() == null) {
                FormaPago[] arrayFormaPago = PriceCalculator.fromJsonField(sellerInfo, "forma_pago",
                        gson, FormaPago[].class);
                if (arrayFormaPago != null) {
                    List<FormaPago> formaPagos = Arrays.asList(arrayFormaPago);
                    ventaFragment.formaPagoPicker.update(formaPagos);
                    SimpleSelectItemModal pagoDiag = ventaFragment.pagoInicialDialog.formaPagoSelector;
                    pagoDiag.update(formaPagos);
                    pagoDiag.setOnlySelect(true);
                }
            }

            if (ventaFragment.etiquetaPicker.getItems() == null) {
                Etiqueta[] arrayEtiqueta = PriceCalculator.fromJsonField(sellerInfo, "etiqueta",
                        gson, Etiqueta[].class);
                if (arrayEtiqueta != null) {
                    List<Etiqueta> etiquetas = Arrays.asList(arrayEtiqueta);
                    ventaFragment.etiquetaPicker.update(etiquetas);
                }
            }

            ventaFragment.wrapPanel.impuesto = PriceCalculator.fromJsonField(sellerInfo, "impuesto",
                    gson, Impuesto.class);
            // Seller mode never shows the template and client labels.
            cashSaleEnabled = false;
            hasClients = false;
            // A missing permitir_descuentos counts as allowed; a present value decides viewReady,
            // overriding the true set in onPreExecute.
            ventaFragment.viewReady = !sellerInfo.has("permitir_descuentos") || sellerInfo.get("permitir_descuentos").getAsBoolean();
        } else {
            // Local mode reloads every list on each run and, unlike seller mode, sorts the items
            // inside each category instead of the categories.
            List<CategoriaProducto> categoriasProducto = CategoriaProducto.loadProductosByPrototipo(ventaFragment.activity, 10);
            if (categoriasProducto != null) {
                for (CategoriaProducto categoriaProducto : categoriasProducto) {
                    Collections.sort(categoriaProducto.getProductos(), new SortComparator(28));
                }
            }
            ventaFragment.catalogoSheet.setProductos(categoriasProducto);
            List<CategoriaManufactura> categoriasManufactura = CategoriaManufactura.listManufacturasConCosto(ventaFragment.activity);
            if (categoriasManufactura != null) {
                for (CategoriaManufactura categoriaManufactura : categoriasManufactura) {
                    Collections.sort(categoriaManufactura.getProductos(), new SortComparator(29));
                }
            }
            ventaFragment.catalogoSheet.setManufacturas(categoriasManufactura);
            List<Servicio> servicios = Servicio.getAll(ventaFragment.activity, 1);
            ventaFragment.catalogoSheet.setServicios(servicios);
            cashSaleEnabled = TransaccionPlantilla.checkPlantillas(ventaFragment.activity, 10);
            DbAccess dbAccess = new DbAccess(ventaFragment.activity);
            // LIMIT 1 suffices because only existence matters; the value produced with
            // DbFactory(1) is cast to Boolean.
            hasClients = (Boolean) dbAccess.queryRawObject(
                    "SELECT id FROM cliente WHERE status=100 LIMIT 1",
                    new DbFactory(1));
        }
        // Se añade la información de productos, servicios y manufacturas al auto-complete
        if (tabletMode) {
            // Products of every category, manufactures of every category and services are merged,
            // in that order, into one term list for the search field's adapter.
            List autoTerms = new ArrayList<>();
            if (ventaFragment.catalogoSheet.getProductos() != null) {
                for (CategoriaProducto categoriaProducto : ventaFragment.catalogoSheet.getProductos()) {
                    autoTerms.addAll(categoriaProducto.getProductos());
                }
            }
            if (ventaFragment.catalogoSheet.getManufacturas() != null) {
                for (CategoriaManufactura categoriaManufactura : ventaFragment.catalogoSheet.getManufacturas()) {
                    autoTerms.addAll(categoriaManufactura.getProductos());
                }
            }
            if (ventaFragment.catalogoSheet.getServicios() != null) {
                autoTerms.addAll(ventaFragment.catalogoSheet.getServicios());
            }

            AutoCompleteItemAdapter adapter = ((AutoCompleteItemAdapter) ventaFragment.searchField.getAdapter());
            adapter.update(autoTerms);
        }

        // Se carga la preventa
        if (skipPreventa) return null;
        DbAccess dbAccess = new DbAccess(ventaFragment.activity);
        // Stored pre-sales whose tipo matches the fragment's tipoVenta, ordered by id, with the
        // where text built by concatIntString from "tipo=" and tipoVenta.
        List<PreSaleRecord> ventas = (List<PreSaleRecord>) dbAccess.queryTableObject("preventas", null, MiscUtils.concatIntString(ventaFragment.tipoVenta, "tipo="), "id", null, new CursorMapper(14));
        // With none stored, a new record from createRecord() is saved and added, so the list
        // always has an entry and ventas.get(0) below is valid.
        if (ventas == null || ventas.size() == 0) {
            ventas = new ArrayList<>();
            PreSaleRecord preSaleRecord = ventaFragment.ventaAdapter.createRecord();
            preSaleRecord.save(ventaFragment.activity);
            ventas.add(preSaleRecord);
        }
        // The pre-sale dialog's adapter gets the same list the record is chosen from.
        ventaFragment.preventaDialog.adapter.items = ventas;

        PreSaleRecord preSaleRecord = null;
        // Example: preventaId 7 with stored ids 3 and 7 opens 7; 9, 0 or null opens 3, the first
        // by id order.
        if (preventaId != null && preventaId > 0) {
            for (PreSaleRecord preSaleRecord1 : ventas) {
                if (preSaleRecord1.id == preventaId) {
                    preSaleRecord = preSaleRecord1;
                    break;
                }
            }
            // removeUnmatchedItems runs on whichever record ends up opened, and its result becomes
            // inventoryWarning.
            if (preSaleRecord != null) {
                inventoryWarning = ventaFragment.removeUnmatchedItems(preSaleRecord);
            } else {
                preSaleRecord = ventas.get(0);
                inventoryWarning = ventaFragment.removeUnmatchedItems(preSaleRecord);
            }
        } else {
            preSaleRecord = ventas.get(0);
            inventoryWarning = ventaFragment.removeUnmatchedItems(preSaleRecord);
        }

        // In local mode this is never null because ventas always holds at least one record.
        return preSaleRecord;
    }

    @Override
    public final void onPostExecute(PreSaleRecord o) {
        PreSaleRecord preSaleRecord = o;
        VentaMultipleAdd ventaFragment1 = ventaFragment;
        // The dialog is dismissed before any early return so it never stays on screen.
        ventaFragment1.loadingDialog.dismiss();
        // A skipPreventa run ends here, including one whose background step returned null for
        // missing seller info.
        if (skipPreventa) {
            return;
        }
        // Only seller mode can return null here, from missing seller info, so the screen closes
        // with a message.
        if (ventaFragment.tipoVenta == AppConfig.VENDEDOR_MODO && preSaleRecord == null) {
            Toast.makeText(ventaFragment.activity, R.string.sin_informacion, Toast.LENGTH_LONG).show();
            ventaFragment.activity.finish();
            return;
        }
        if (ventaFragment.actionBar != null && ventaFragment.activity != null) {
            // An empty alias shows the sin_alias title instead.
            ventaFragment.actionBar.setTitle(StringUtils.isEmpty(preSaleRecord.alias)
                    ? ventaFragment.activity.getString(R.string.sin_alias) : preSaleRecord.alias);
        }
        if (!StringUtils.isEmpty(inventoryWarning) && ventaFragment.activity != null) {
            // The inventory warning is passed after the elementos_no_existen_inventario message
            // with a two-newline separator.
            PriceCalculator.showConfirmDialog(ventaFragment.activity.getString(R.string.elementos_no_existen_inventario),
                    "\n\n", inventoryWarning, ventaFragment.activity, null);
        }
        ventaFragment.ventaAdapter.setVentaActual(preSaleRecord);
        // Each label shows only when its flag is exactly true.
        ventaFragment.plantillaVentaLabel.setVisibility((cashSaleEnabled != null && cashSaleEnabled) ? View.VISIBLE : View.GONE);
        ventaFragment.plantillaClienteLabel.setVisibility((hasClients != null && hasClients) ? View.VISIBLE : View.GONE);
        // The catalog is redrawn with the sheet's current filter now that the new lists are in
        // place.
        ventaFragment.catalogoSheet.loadFilteredItems(ventaFragment.catalogoSheet.currentFilter);
        // A scan result stored while loading is cleared before searchByCode, so it is handled only
        // once.
        String pending = (String) ventaFragment.pendingScanResult.get();
        if (pending != null) {
            ventaFragment.pendingScanResult.set(null);
            ventaFragment.searchByCode(pending, false);
        }
    }
}
