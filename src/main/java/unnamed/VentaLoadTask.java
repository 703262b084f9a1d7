/*
 * Loads the sale screen's catalogs and starting data for the VentaAdd fragment in the three
 * AsyncTask stages. onPreExecute picks the compact text interface and shows the progress dialog.
 * doInBackground fills the fragment's catalog sheet either from the saved seller JSON or from
 * local storage, feeds the search adapter in compact mode, and then either rebuilds a sale from a
 * Bundle or copies a quotation's items into the current sale. Results reach onPostExecute through
 * the venta, skippedItems, logBuilder, hasProductos and hasClientes fields; it then updates the
 * list, reports skipped items and handles any pending scan code.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.ItemVendedor;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

//carga los catalogos y los datos iniciales de la venta en segundo plano
public final class VentaLoadTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Set only when data is a Bundle with items and every manufactured item in it resolves; while
     * it stays null, onPostExecute falls back to initVenta.
     */
    public Venta venta;
    public int skippedItems = 0; //usada solo para cotizacion
    public StringBuilder logBuilder; //usada para mostrar items no encontrados en el negocio (igual solo para cotizacion)
    /**
     * True when the stored transaction interface is the text one; it decides which container is
     * shown and whether the search adapter gets a flat list of all items.
     */
    public boolean compact;
    /**
     * Null until doInBackground assigns it; an early return leaves both flags null, and
     * onPostExecute treats null like false and hides the template labels.
     */
    public Boolean hasProductos;
    public Boolean hasClientes;
    public final VentaAdd fragment;
    /**
     * A Bundle with a saved sale, a Cotizacion to copy, or anything else, including null, for a
     * fresh sale.
     */
    public final Object data;

    public VentaLoadTask(VentaAdd fragment, Object data)
    {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onPreExecute ()
    {
        // In compact mode the search container is shown and the control container hidden;
        // otherwise the reverse.
        compact = SettingsStore.getTransactionInterface(fragment.activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT;
        fragment.searchContainer.setVisibility(compact ? View.VISIBLE : View.GONE);
        fragment.controlContainer.setVisibility(compact ? View.GONE : View.VISIBLE);

        // Both flags default to true here, and only the seller branch of doInBackground replaces
        // them with values from the catalog JSON.
        fragment.hintVisible = true;
        fragment.catalogoReady = true;
        // Shown before the background work starts and dismissed first thing in onPostExecute,
        // which also runs after an early return.
        fragment.progressDialog.show();
    }

    @Override
    public final Void doInBackground(Void... voids)
    {
        // Seller mode reads every catalog from the JSON returned by SettingsStore.getSellerInfo;
        // any other mode reads the local catalogs.
        if(fragment.tipoUsuario == AppConfig.VENDEDOR_MODO)
        {
            //cargar los catalogos desde el json guardado
            Gson gson = new Gson();
            String catalogoJson = SettingsStore.getSellerInfo(fragment.activity);

            // Without saved JSON the task ends here and skips the compact list and any Bundle or
            // Cotizacion data, so venta and both label flags stay null.
            if (catalogoJson == null)
                return null;

            JsonObject catalogo = gson.fromJson(catalogoJson, JsonObject.class);

            // Cleared before the catalogs are parsed and assigned again from the "impuesto" field
            // once they are done.
            fragment.accionesControl.impuesto = null;

            //categories groups
            HashMap<Long, CategoriaProducto> productGroup;
            HashMap<Long, CategoriaManufactura> manufacturaGroup;

            ItemVendedor productRead[], manufacturaRead[];
            CategoriaProducto currentProductCategory;
            CategoriaManufactura currentManufContainer;

            //productos
            if(fragment.catalogoBottomSheet.getProductos() == null)
            {
                // Products are parsed only while the sheet holds no product list, so a list that
                // is already loaded is kept.
                productRead = PriceCalculator.fromJsonField(catalogo, "producto", gson, ItemVendedor[].class);

                productGroup = new HashMap<>();
                for (ItemVendedor itemVendedor : productRead)
                {
                    // Items are grouped by category id, and items without a category go under key
                    // 0; for example, items A (category 5), B (none) and C (category 5) give group
                    // 5 holding A and C, and group 0, named with the sin_categoria string, holding
                    // B.
                    currentProductCategory = productGroup.get(itemVendedor.getCategoria() == null ? 0L : itemVendedor.getCategoria().getId());

                    if (currentProductCategory == null)
                    {
                        if (itemVendedor.getCategoria() == null)
                            currentProductCategory = new CategoriaProducto(0L, fragment.getString(R.string.sin_categoria));
                        else
                            currentProductCategory = new CategoriaProducto(itemVendedor.getCategoria().getId(), itemVendedor.getCategoria().getNombre());

                        // The first item of a category creates its group and list; later items of
                        // that category take the else branch and only append.
                        currentProductCategory.setProductos(new ArrayList<Producto>());
                        currentProductCategory.getProductos().add(new Producto(itemVendedor.getId(), itemVendedor.getClave(), itemVendedor.getNombre(),
                                0.0, 0.0, itemVendedor.getPrecio(), itemVendedor.getPrecios(), itemVendedor.getInfo(), 1, itemVendedor.getUnidad(), itemVendedor.getCategoria(),
                                0.0, 0.0, 10));

                        productGroup.put(currentProductCategory.getId(), currentProductCategory);
                    }
                    else
                        currentProductCategory.getProductos().add(new Producto(itemVendedor.getId(), itemVendedor.getClave(), itemVendedor.getNombre(),
                                0.0, 0.0, itemVendedor.getPrecio(), itemVendedor.getPrecios(), itemVendedor.getInfo(), 1, itemVendedor.getUnidad(), itemVendedor.getCategoria(),
                                0.0, 0.0, 10));
                }

                // An empty catalog is handed to the sheet as null rather than an empty list; a
                // non-empty one is sorted by group before it is handed over.
                ArrayList<CategoriaProducto> productList = productGroup.size() == 0 ? null : new ArrayList<>(productGroup.values());
                if (productList != null)
                    Collections.sort(productList, new SortComparator(18));
                fragment.catalogoBottomSheet.setProductos(productList);
            }

            //manufactura
            if(fragment.catalogoBottomSheet.getManufacturas() == null)
            {
                manufacturaRead = PriceCalculator.fromJsonField(catalogo, "manufactura", gson, ItemVendedor[].class);

                manufacturaGroup = new HashMap<>();
                for (ItemVendedor itemVendedor : manufacturaRead)
                {
                    // Manufactured items with no extra items are dropped entirely and never create
                    // a category group.
                    if(itemVendedor.getItemsExtra() == null || itemVendedor.getItemsExtra().size() < 1)
                        continue;

                    currentManufContainer = manufacturaGroup.get(itemVendedor.getCategoria() == null ? 0L : itemVendedor.getCategoria().getId());

                    if (currentManufContainer == null)
                    {
                        if (itemVendedor.getCategoria() == null)
                            currentManufContainer = new CategoriaManufactura(0L, fragment.getString(R.string.sin_categoria));
                        else
                            currentManufContainer = new CategoriaManufactura(itemVendedor.getCategoria().getId(), itemVendedor.getCategoria().getNombre());

                        currentManufContainer.setProductos(new ArrayList<Manufactura>());

                        Manufactura manufactura = new Manufactura(itemVendedor.getId(), itemVendedor.getClave(), 1, itemVendedor.getNombre(), itemVendedor.getPorcentaje(),
                                itemVendedor.getInfo(), itemVendedor.getUnidad(), itemVendedor.getCategoria(), 0.0, 0.0, itemVendedor.getPrecio());

                        manufactura.setItems(itemVendedor.getItemsExtra());
                        manufactura.setTipoPorcentaje(itemVendedor.getTipoPorcentaje());

                        currentManufContainer.getProductos().add(manufactura);
                        manufacturaGroup.put(currentManufContainer.getId(), currentManufContainer);
                    }
                    else
                    {
                        Manufactura manufactura = new Manufactura(itemVendedor.getId(), itemVendedor.getClave(), 1, itemVendedor.getNombre(), itemVendedor.getPorcentaje(),
                                itemVendedor.getInfo(), itemVendedor.getUnidad(), itemVendedor.getCategoria(), 0.0, 0.0, itemVendedor.getPrecio());

                        manufactura.setItems(itemVendedor.getItemsExtra());
                        manufactura.setTipoPorcentaje(itemVendedor.getTipoPorcentaje());

                        currentManufContainer.getProductos().add(manufactura);
                    }
                }

                // Same rule as for products: no groups become null, and any groups are sorted
                // before they are stored.
                ArrayList<CategoriaManufactura> manufacturaList = manufacturaGroup.size() == 0 ? null : new ArrayList<>(manufacturaGroup.values());
                if (manufacturaList != null)
                    Collections.sort(manufacturaList, new SortComparator(19));
                fragment.catalogoBottomSheet.setManufacturas(manufacturaList);
            }


            //servicios
            if(fragment.catalogoBottomSheet.getServicios() == null)
            {
                ItemVendedor serviceRead[] = PriceCalculator.fromJsonField(catalogo, "servicio", gson, ItemVendedor[].class);

                // Services stay in one flat list with no category grouping, and an empty result is
                // stored as an empty list rather than null.
                ArrayList<Servicio> parsedServiceList = new ArrayList<>();
                for (ItemVendedor itemVendedor : serviceRead)
                    parsedServiceList.add(new Servicio(itemVendedor.getId(), itemVendedor.getClave(), 1, itemVendedor.getNombre(),
                        0.0, itemVendedor.getPrecio(), itemVendedor.getPrecios(), itemVendedor.getInfo()));

                fragment.catalogoBottomSheet.setServicios(parsedServiceList);
            }

            //formas de pago
            if(fragment.formaPagoList.getItems() == null)
            {
                FormaPago formaPagoRead[] = PriceCalculator.fromJsonField(catalogo, "forma_pago", gson, FormaPago[].class);

                // The same list backs both the payment list and the initial-payment selector,
                // which is then limited to selection only.
                if (formaPagoRead != null)
                {
                    final List<FormaPago> formasList = Arrays.asList(formaPagoRead);
                    fragment.formaPagoList.update(formasList);
                    fragment.pagoInicialView.formaPagoSelector.update(formasList);
                    fragment.pagoInicialView.formaPagoSelector.setOnlySelect(true);
                }
            }

            if(fragment.etiquetaList.getItems() == null)
            {
                Etiqueta etiquetasRead[] = PriceCalculator.fromJsonField(catalogo, "etiqueta", gson, Etiqueta[].class);
                if(etiquetasRead != null)
                    fragment.etiquetaList.update(Arrays.asList(etiquetasRead));
            }

            fragment.accionesControl.impuesto = PriceCalculator.fromJsonField(catalogo, "impuesto", gson, Impuesto.class);

            // Both flags are false in seller mode, so onPostExecute hides both template labels.
            hasClientes = hasProductos = false;
            // Each flag takes its JSON boolean and stays true when the key is absent; for example,
            // "permitir_descuentos": false sets hintVisible to false, while a missing
            // "modificar_precios" keeps catalogoReady true.
            fragment.hintVisible = !catalogo.has("permitir_descuentos") || catalogo.get("permitir_descuentos").getAsBoolean();
            fragment.catalogoReady = !catalogo.has("modificar_precios") || catalogo.get("modificar_precios").getAsBoolean();
        }
        else
        {
            //cargar los catalogos de la bd local
            List<CategoriaProducto> localProduct = CategoriaProducto.loadProductosByPrototipo(fragment.activity, 10);

            // Unlike the seller branch, local catalogs are reloaded on every run, and the items
            // inside each category are sorted.
            if (localProduct != null)
            {
                for (CategoriaProducto categoriaProducto : localProduct)
                    Collections.sort(categoriaProducto.getProductos(), new SortComparator(20));
            }

            fragment.catalogoBottomSheet.setProductos(localProduct);

            List<CategoriaManufactura> manufacturaGroupList = CategoriaManufactura.listManufacturasConCosto(fragment.activity);

            if (manufacturaGroupList != null)
            {
                for (CategoriaManufactura categoriaManufactura : manufacturaGroupList)
                    Collections.sort(categoriaManufactura.getProductos(), new SortComparator(21));
            }

            fragment.catalogoBottomSheet.setManufacturas(manufacturaGroupList);

            final List<Servicio> localServices = Servicio.getAll(fragment.activity, 1);
            fragment.catalogoBottomSheet.setServicios(localServices);
            hasProductos = TransaccionPlantilla.checkPlantillas(fragment.activity, 10);
            // The query returns at most one row, so this only tests whether any client with status
            // 100 exists; the result DbFactory builds is cast to Boolean.
            hasClientes = (Boolean) (new DbAccess(fragment.activity)).queryRawObject("SELECT id FROM cliente WHERE status=100 LIMIT 1", new DbFactory(1));
        }

        // Compact mode gives the search field one flat list: products category by category, then
        // manufactured items, then services.
        if(compact)
        {
            ArrayList productAll = new ArrayList<>();

            if(fragment.catalogoBottomSheet.getProductos() != null)
            {
                for(CategoriaProducto categoriaProducto : fragment.catalogoBottomSheet.getProductos())
                    productAll.addAll(categoriaProducto.getProductos());
            }

            if(fragment.catalogoBottomSheet.getManufacturas() != null)
            {
                for(CategoriaManufactura categoriaManufactura : fragment.catalogoBottomSheet.getManufacturas())
                    productAll.addAll(categoriaManufactura.getProductos());
            }

            if(fragment.catalogoBottomSheet.getServicios() != null)
                productAll.addAll(fragment.catalogoBottomSheet.getServicios());

            AutoCompleteItemAdapter adapter = (AutoCompleteItemAdapter) fragment.searchField.getAdapter();
            adapter.update(productAll);
        }

        if (data instanceof Bundle)
        {
            Bundle dataBundle = (Bundle)data;

            // A saved sale is read back from fixed Bundle keys; a missing "items" list ends the
            // task with venta null, so onPostExecute calls initVenta.
            ArrayList<FormaPago> formasPago = dataBundle.getParcelableArrayList("pagos");
            ArrayList<TransaccionItem> transaccionItems = dataBundle.getParcelableArrayList("items");

            if(transaccionItems == null)
                return null;

            //item en cuestion
            Producto producto;
            Manufactura manufactura;
            Servicio servicio;

            for (TransaccionItem transaccionItem : transaccionItems)
            {
                // Prototype 10 is looked up as a product, 30 as a manufactured item and 20 as a
                // service; an item with any other value passes through unchanged.
                switch (transaccionItem.getPrototipo())
                {
                    case 10:
                    {
                        producto = fragment.catalogoBottomSheet.findProductoInListById(transaccionItem.getItem());

                        // A product no longer in the catalog keeps its saved prices; a product
                        // that is found gets a fresh reference price and its additional prices.
                        if (producto != null)
                        {
                            transaccionItem.setPrecioRef(producto.getPrecio());
                            transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
                        }

                        break;
                    }

                    case 30:
                    {
                        manufactura = fragment.catalogoBottomSheet.findManufacturaById(transaccionItem.getItem());

                        // A missing manufactured item, or one without components, ends the whole
                        // load with venta null, so onPostExecute starts a new sale instead.
                        if (manufactura == null)
                        {
                            Log.d("traza", "null");
                            return null;
                        }

                        // Outside seller mode, cargarItems has to fill the components before the
                        // empty check below can see them.
                        if (fragment.tipoUsuario != AppConfig.VENDEDOR_MODO)
                            manufactura.cargarItems(fragment.activity);

                        if (manufactura.getItems() == null || manufactura.getItems().isEmpty())
                            return null;

                        // Copying the list means adding or removing items on the transaction
                        // leaves the catalog entry's own list unchanged.
                        transaccionItem.setItems(new ArrayList<>(manufactura.getItems())); //copy list

                        break;
                    }

                    case 20:
                    {
                        servicio = fragment.catalogoBottomSheet.findServicioById(transaccionItem.getItem());

                        if (servicio != null)
                        {
                            transaccionItem.setPrecioRef(servicio.getPrecio());
                            transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
                        }

                        break;
                    }
                }
            }

            // A null payment list becomes an empty one; every other value is read from the Bundle
            // under the key shown, including "desuento".
            venta = new Venta(dataBundle.getLong("id")
                    , dataBundle.getString("fecha")
                    , dataBundle.getInt("status")
                    , dataBundle.getString("info")
                    , dataBundle.getInt("tipo")
                    , formasPago == null ? new ArrayList<FormaPago>() : formasPago
                    , dataBundle.getLong("folio")
                    , dataBundle.<Impuesto>getParcelable("impuesto")
                    , dataBundle.getDouble("desuento")
                    , dataBundle.<Cliente>getParcelable("cliente")
                    , transaccionItems);

            venta.setClienteTemp(dataBundle.getString("clienteTemp"));
            venta.setEtiquetas(dataBundle.<Etiqueta>getParcelableArrayList("etiquetas"));
            venta.setEventosPagos(dataBundle.getParcelableArrayList("eventos"));
            venta.setCupon(dataBundle.getString("cupon"));
        }
        else if (data instanceof Cotizacion)
        {
            // Overwrites client, temporary client, tax, discount and note on the adapter's current
            // model, which must be a Venta for these casts to succeed.
            final Cotizacion cotizacion = (Cotizacion)data;

            ((Venta) fragment.itemsAdapter.model).setCliente(cotizacion.getCliente());
            ((Venta) fragment.itemsAdapter.model).setClienteTemp(cotizacion.getClienteTemp());
            ((Venta) fragment.itemsAdapter.model).setImpuesto(cotizacion.getImpuesto());
            ((Venta) fragment.itemsAdapter.model).setDescuento(cotizacion.getDescuento());

            //para el caso de que no exista una nota en la cotizacion condicicionar el siguiente nulo
            ((Venta) fragment.itemsAdapter.model).setInfo(cotizacion.getInfo() == null ? "" : cotizacion.getInfo());

            //comprobar si existe un elemento que no fue agregado debido a que ya no existe en el catalogo del negocio
            logBuilder = new StringBuilder();

            //log
            FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "loadInfo Cotizacion");

            // Each quoted item is matched against the current catalog by prototype and id; a match
            // becomes a new transaction item, and a miss is counted and written to logBuilder.
            for (TransaccionItem oldItem : cotizacion.getItems())
            {
                TransaccionItem newItem;

                ItemRecord itemHolder = null;
                // These hold catalog values and keep 0.0, null or false when an item type does not
                // supply them; services, for example, never set a unit or a stock quantity.
                double costoTmp = 0.0, costoPromedioTmp = 0.0;
                Double cantidadTmp = null, precioTmp = null; //para el precio se usa si no existen listas de precios por cliente
                String unidadTmp = null, precioAdiTmp = null;
                boolean producionTmp = false;

                switch (oldItem.getPrototipo())
                {
                    case 10:
                    {
                        Producto producto = fragment.catalogoBottomSheet.findProductoInListById(oldItem.getItem());

                        if(producto != null)
                        {
                            itemHolder = producto;
                            unidadTmp = producto.getUnidad() == null ? null : producto.getUnidad().getNombre();
                            costoTmp = producto.getCosto();
                            costoPromedioTmp = producto.getCostoPromedio();
                            precioAdiTmp = producto.getPreciosAdicionalJson();
                            precioTmp = producto.getPrecio();
                            cantidadTmp = producto.getCantidad();
                        }

                        break;
                    }

                    case 30:
                    {
                        Manufactura manufactura = fragment.catalogoBottomSheet.findManufacturaById(oldItem.getItem());

                        if(manufactura != null)
                        {
                            itemHolder = manufactura;
                            // In seller mode manufactured items carry no stock quantity; otherwise
                            // a stored quantity is used and marks the item as production, and
                            // getCantidadMaxima is used when there is none.
                            if (fragment.tipoUsuario == AppConfig.VENDEDOR_MODO)
                                cantidadTmp = null;
                            else
                            {
                                manufactura.cargarItems(fragment.activity);
                                if(manufactura.getCantidad() != null)
                                {
                                    cantidadTmp = manufactura.getCantidad();
                                    producionTmp = true;
                                }
                                else
                                    cantidadTmp = manufactura.getCantidadMaxima();
                            }

                            unidadTmp = manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre();
                            costoTmp = manufactura.getCosto();
                            costoPromedioTmp = manufactura.getCostoPromedio();
                        }

                        break;
                    }

                    case 20:
                    {
                        Servicio servicio = fragment.catalogoBottomSheet.findServicioById(oldItem.getItem());

                        if(servicio != null)
                        {
                            itemHolder = servicio;
                            costoTmp = servicio.getCosto();
                            // A service's cost also serves as its average cost.
                            costoPromedioTmp = costoTmp;
                            precioAdiTmp = servicio.getPreciosAdicionalJson();
                            precioTmp = servicio.getPrecio();
                        }

                        break;
                    }
                }

                if(itemHolder != null)
                {
                    // The new item gets id -1 plus the catalog item's id, key and name, but its
                    // price, quantity, discount and percentage come from the quote, so quoted
                    // prices survive catalog price changes.
                    newItem = new TransaccionItem(-1L, itemHolder.getId()
                            , itemHolder.getClave(), unidadTmp, itemHolder.getNombre(), costoTmp, costoPromedioTmp, oldItem.getPrecio(), oldItem.getCantidad()
                            , oldItem.getDescuento(), oldItem.getPorcentaje(), oldItem.getPrototipo());

                    // The reference price is set only when the catalog item supplied
                    // additional-price JSON, which the manufactured branch never does.
                    if(precioAdiTmp != null)
                    {
                        newItem.setPrecioRef(precioTmp);
                        newItem.setPrecioAdicionals(PriceAdjustment.listFromJson(precioAdiTmp));
                    }

                    newItem.setCantidadInventario(cantidadTmp);
                    newItem.setProduccion(producionTmp);

                    if(itemHolder instanceof Manufactura)
                    {
                        Manufactura manufactura = (Manufactura) itemHolder;

                        // A manufactured item with no components is handled like a missing one: it
                        // is logged, counted and not added.
                        if(manufactura.getItems() == null || manufactura.getItems().isEmpty())
                        {
                            if(oldItem.getNombre() != null)
                            {
                                //append identificador si existe y nombre
                                MiscUtils.appendConcatThreeThen(oldItem.getClave() == null ? fragment.getString(R.string.sin_clave) : oldItem.getClave(), " : ", oldItem.getNombre(), logBuilder, "\n\n");
                            }
                            skippedItems++;
                            continue;
                        }
                        else
                            newItem.setItems(new ArrayList<>(manufactura.getItems()));
                    }

                    // The anonymous Runnable needs an effectively final copy, and each accepted
                    // item is added to the adapter through runOnUiThread.
                    final TransaccionItem finalNewItem = newItem;
                    fragment.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.itemsAdapter.addItem(finalNewItem);
                        }
                    });
                }
                else
                {
                    // An item without a name is counted but leaves no log line; for example, a
                    // missing item with key A1 and name Pan appends "A1 : Pan" followed by a blank
                    // line, and an item without a key uses the sin_clave string instead.
                    if(oldItem.getNombre() != null)
                    {
                        //append identificador si existe y nombre
                        MiscUtils.appendConcatThreeThen(oldItem.getClave() == null ? fragment.getString(R.string.sin_clave) : oldItem.getClave(), " : ", oldItem.getNombre(), logBuilder, "\n\n");
                    }
                    skippedItems++;
                }
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid)
    {
        // Runs after doInBackground, including after its early returns. The skipped-items alert
        // below can use logBuilder because only the Cotizacion branch raises skippedItems, and
        // that branch creates logBuilder first. One skipped item shows "1", the
        // items_no_agregados_transaccion text, a colon and the trimmed log.
        fragment.progressDialog.dismiss();

        // With no data, only seller mode starts a new sale here.
        if(data == null)
        {
            if (fragment.tipoUsuario == AppConfig.VENDEDOR_MODO)
                fragment.itemsAdapter.initVenta();
        }
        else if (data instanceof Bundle)
        {
            // venta is null when the Bundle had no items, a manufactured item could not be
            // resolved, or the seller JSON was missing.
            if(venta == null)
                fragment.itemsAdapter.initVenta();
            else
            {
                FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "adater_update");
                fragment.itemsAdapter.model = venta;
                ((VentaAdd) fragment.itemsAdapter.host).hintContainer.setVisibility(venta.getItems().size() > 0 ? View.GONE : View.VISIBLE);
                fragment.itemsAdapter.notifyDataSetChanged();
            }
        }
        else if (data instanceof Cotizacion && skippedItems > 0)
        {
            //mostrar los items no agregados
            Mensaje.alert(fragment.activity, skippedItems + " " + fragment.getString(R.string.items_no_agregados_transaccion) + ":\n\n" +
                    logBuilder.toString().trim(), null);
        }

        // Boolean.TRUE shows a label; false and null both hide it.
        fragment.plantillaVentaLabel.setVisibility(hasProductos != null && hasProductos ? View.VISIBLE : View.GONE);
        fragment.plantillaClienteLabel.setVisibility(hasClientes != null && hasClientes ? View.VISIBLE : View.GONE);

        // Reapplies the sheet's current filter so it shows the newly loaded catalogs.
        fragment.catalogoBottomSheet.loadFilteredItems(fragment.catalogoBottomSheet.currentFilter);

        // A code waiting in pendingScanResult is taken and cleared before the search runs, so it
        // is handled once and only after the catalogs are loaded.
        String pendingCode = (String) fragment.pendingScanResult.get();
        if (pendingCode != null)
        {
            fragment.pendingScanResult.set(null);
            fragment.searchAndAddItem(pendingCode, false);
        }
    }
}
