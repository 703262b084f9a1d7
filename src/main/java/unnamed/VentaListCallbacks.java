/*
 * Serves as the single listener behind a sales list's selection modals, scanner, text prompt and
 * help button. Each search callback empties the list's filter map, puts in the new criteria, and
 * asks the list to reload its sales. The mode field decides how scanned codes and typed text are
 * read. Product, manufactured-item and generic item selections all filter by id together with a
 * display name.
 */
package unnamed;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class VentaListCallbacks implements ManufacturaByCategoriaModal.OnSelectProducto, ItemModal.OnSelectItem, IndicadorLoadView.ListenerButton, EscannerExternoModal.CodigoExternoReconocido, SimpleTextoModal.OnTextDone, ProductoByCategoriaModal.OnSelectProducto {
    /**
     * Mode 3 changes how scanned codes are read and mode 4 how typed text is read; every other
     * value takes the default branches.
     */
    public final int mode;
    public final VentaList ventaList;

    public VentaListCallbacks(VentaList list, int mode) {
        this.mode = mode;
        this.ventaList = list;
    }

    @Override
    public void SetOnSelectItem(ItemRecord itemRecord) {
        // Clearing first keeps criteria left by an earlier callback from combining with the new
        // ones.
        this.ventaList.filterValues.clear();
        this.ventaList.filterValues.put("item", Long.valueOf(itemRecord.getId()));
        this.ventaList.filterValues.put("nombre", itemRecord.getNombre());
        // Reload runs only after the map holds the full set of new criteria.
        this.ventaList.loadVentas();
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        this.ventaList.filterValues.clear();
        this.ventaList.filterValues.put("item", Long.valueOf(producto.getId()));
        this.ventaList.filterValues.put("nombre", producto.getNombre());
        this.ventaList.loadVentas();
    }

    @Override
    public void codigoExternoReconocidoListener(String str) {
        // Mode 3 is the scanner variant that respects the list's seller mode; other modes tell
        // references from keys by their shape.
        switch (this.mode) {
            case 3:
                // A null code is ignored, with filters and list left as they were.
                if (str != null) {
                    // Seller mode treats any code as a reference and skips the folio check.
                    if (this.ventaList.mode == AppConfig.VENDEDOR_MODO) {
                        this.ventaList.filterValues.clear();
                        this.ventaList.filterValues.put("referencia", str);
                        this.ventaList.loadVentas();
                        return;
                    }
                    // Codes containing "&vt&" carry the sale folio after the separator.
                    if (str.contains("&vt&")) {
                        try {
                            this.ventaList.filterValues.clear();
                            // Example: "abc&vt&1234" splits into "abc" and "1234" and filters by
                            // folio 1234. A code that ends at the separator has no second part,
                            // and text there that is not a number fails to parse; both reach the
                            // catch.
                            this.ventaList.filterValues.put("folio", Long.valueOf(Long.parseLong(str.split("&vt&")[1])));
                            this.ventaList.loadVentas();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Mensaje.alert(this.ventaList.activity, R.string.sin_informacion, null);
                            return;
                        }
                    }
                    // Without the separator, the whole code is treated as a reference.
                    this.ventaList.filterValues.clear();
                    this.ventaList.filterValues.put("referencia", str);
                    this.ventaList.loadVentas();
                    return;
                }
                return;
            // Outside mode 3, codes are sorted by their shape before filtering.
            default:
                if (str != null) {
                    if (!str.contains("&vt&")) {
                        // The whole code must be digits, #, digits. Example: "12#345" filters by
                        // reference, while "ABC123" falls through and filters by key under
                        // "clave".
                        if (str.matches("\\d+#\\d+")) {
                            this.ventaList.filterValues.clear();
                            this.ventaList.filterValues.put("referencia", str);
                            this.ventaList.loadVentas();
                            return;
                        }
                        this.ventaList.filterValues.clear();
                        this.ventaList.filterValues.put("clave", str);
                        this.ventaList.loadVentas();
                        return;
                    }
                    // Same folio parsing and failure handling as in mode 3.
                    try {
                        this.ventaList.filterValues.clear();
                        this.ventaList.filterValues.put("folio", Long.valueOf(Long.parseLong(str.split("&vt&")[1])));
                        this.ventaList.loadVentas();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mensaje.alert(this.ventaList.activity, R.string.sin_informacion, null);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onListenerButton() {
        // The help button only shows the sales tutorial alert and leaves filters untouched.
        Mensaje.alert(this.ventaList.activity, R.string.venta_tutorial, null);
    }

    @Override
    public void setOnTextDone(String str) {
        // Mode 4 reads the text as a folio number; other modes run a free-text search.
        switch (this.mode) {
            case 4:
                // Text that fails the numeric check is ignored. Example: "42" filters by folio 42.
                if (StringUtils.isNumeric(str)) {
                    this.ventaList.filterValues.clear();
                    this.ventaList.filterValues.put("folio", Long.valueOf(Long.parseLong(str)));
                    this.ventaList.loadVentas();
                    return;
                }
                return;
            default:
                // Empty text is ignored, and anything else is searched as given under "info".
                if (!StringUtils.isEmpty(str)) {
                    this.ventaList.filterValues.clear();
                    this.ventaList.filterValues.put("info", str);
                    this.ventaList.loadVentas();
                    return;
                }
                return;
        }
    }

    @Override
    public void SetOnSelectProducto(Manufactura manufactura) {
        // Same id and name filter as a product selection, taken from a manufactured item.
        this.ventaList.filterValues.clear();
        this.ventaList.filterValues.put("item", Long.valueOf(manufactura.getId()));
        this.ventaList.filterValues.put("nombre", manufactura.getNombre());
        this.ventaList.loadVentas();
    }
}
