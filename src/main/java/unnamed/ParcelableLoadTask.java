package unnamed;

import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the purchase catalogues (products and materia prima) into compraAdd's sheet; a list
 * already loaded is kept, so clearing it forces a reload. item is null or a purchase order
 * (Cotizacion) whose lines and proveedor are copied into the purchase once the catalogues are
 * there.
 */
public final class ParcelableLoadTask extends AsyncTask<Void, Void, Void> {
    public final CompraAdd fragment;
    public final Parcelable item;
    public boolean search;
    public Boolean hasPlantillas, hasProveedores;

    public ParcelableLoadTask(CompraAdd fragment, Parcelable item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onPreExecute() {
        // Interface 2000 shows the search box instead of the catalogue controls.
        search = SettingsStore.getTransactionInterface(fragment.activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT;
        fragment.searchContainer.setVisibility(search ? View.VISIBLE : View.GONE);
        fragment.controlContainer.setVisibility(search ? View.GONE : View.VISIBLE);
        fragment.loadingDialog.show();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        if (fragment.catalogoSheet.getProductos() == null) {
            List<CategoriaProducto> productos = CategoriaProducto.loadProductosByPrototipo(fragment.activity, 10);
            if (productos != null) {
                for (CategoriaProducto c : productos)
                    Collections.sort(c.getProductos(), new ComparatorFactory(17));
            }
            fragment.catalogoSheet.setProductos(productos);
        }
        if (fragment.catalogoSheet.getMateriaPrimas() == null) {
            List<CategoriaProducto> materiaPrima = CategoriaProducto.loadProductosByPrototipo(fragment.activity, 15);
            if (materiaPrima != null) {
                for (CategoriaProducto c : materiaPrima)
                    Collections.sort(c.getProductos(), new ComparatorFactory(18));
            }
            fragment.catalogoSheet.setMateriaPrima(materiaPrima);
        }
        hasPlantillas = TransaccionPlantilla.checkPlantillas(fragment.activity, 20);
        hasProveedores = (Boolean) new DbAccess(fragment.activity).queryRawObject("SELECT id FROM proveedor WHERE status=100 LIMIT 1", new DbFactory(1));
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        fragment.loadingDialog.dismiss();

        // The search box looks in one flat list: products first, then materia prima.
        if (search) {
            List items = new ArrayList<>();
            if (fragment.catalogoSheet.getProductos() != null)
                for (CategoriaProducto p : fragment.catalogoSheet.getProductos())
                    items.addAll(p.getProductos());
            if (fragment.catalogoSheet.getMateriaPrimas() != null)
                for (CategoriaProducto p : fragment.catalogoSheet.getMateriaPrimas())
                    items.addAll(p.getProductos());
            ((AutoCompleteItemAdapter) fragment.searchInput.getAdapter()).update(items);
        }

        // A purchase order becomes the purchase: its proveedor and, from the current catalogues,
        // each line with the ordered quantity. Lines no longer in the catalogues are counted.
        if (item instanceof Cotizacion) {
            Cotizacion cotizacion = (Cotizacion) item;
            int notAdded = 0;
            for (TransaccionItem t : cotizacion.getItems()) {
                Producto record = t.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO
                        ? fragment.catalogoSheet.findMateriaPrimaById(t.getItem())
                        : fragment.catalogoSheet.findProductoInListById(t.getItem());
                if (record == null) {
                    notAdded++;
                } else if (t.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                    fragment.addMateriaPrima(record, t.getCantidad());
                } else {
                    fragment.addProducto(record, t.getCantidad());
                }
            }
            Compra compra = (Compra) fragment.adapter.model;
            compra.setProveedor(cotizacion.getProveedor());
            fragment.adapter.notifyItemChanged(compra.getItems().size());
            if (notAdded > 0) {
                Mensaje.alert(fragment.activity, notAdded + " " + fragment.getString(R.string.items_no_agregados_transaccion), null);
            }
        }

        fragment.labPlantillaVenta.setVisibility(hasPlantillas != null && hasPlantillas ? View.VISIBLE : View.GONE);
        fragment.labPlantillaProveedor.setVisibility(hasProveedores != null && hasProveedores ? View.VISIBLE : View.GONE);

        // Reapplies the sheet's filter to the loaded catalogues.
        fragment.catalogoSheet.loadFilteredItems(fragment.catalogoSheet.currentFilter);

        // A code scanned while loading is looked up now, once.
        String pendingCode = fragment.pendingScanResult.get();
        if (pendingCode != null) {
            fragment.pendingScanResult.set(null);
            fragment.processCode(pendingCode, false);
        }
    }
}
