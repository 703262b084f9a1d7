/*
 * Narrows a purchase list by swapping its filter map for one criterion and reloading it, driven by
 * three callbacks: a product picked by category, a code from an external scanner, or typed text.
 * Each callback clears filterValues before adding keys, so only the latest criterion is in force.
 * For typed text, kind 0 reads the input as a numeric folio and any other kind as a free "info"
 * search. For product selection both kind branches put the same keys.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;

public final class CompraListListener implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido, ProductoByCategoriaModal.OnSelectProducto {
    /**
     * Only setOnTextDone behaves differently by kind: 0 is the folio search, every other value is
     * the text search.
     */
    public final int kind;
    public final CompraList list;

    public CompraListListener(CompraList compraList, int i) {
        this.kind = i;
        this.list = compraList;
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        switch (this.kind) {
            case 3:
                CompraList compraList = this.list;
                compraList.filterValues.clear();
                // Filters by the product id as a boxed Long under "item", with its name kept under
                // "nombre" next to it.
                compraList.filterValues.put("item", Long.valueOf(producto.getId()));
                compraList.filterValues.put("nombre", producto.getNombre());
                compraList.loadData();
                return;
            default:
                CompraList compraList2 = this.list;
                compraList2.filterValues.clear();
                compraList2.filterValues.put("item", Long.valueOf(producto.getId()));
                compraList2.filterValues.put("nombre", producto.getNombre());
                compraList2.loadData();
                return;
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String str) {
        if (str == null) {
            return;
        }
        // A code containing "&co&" is read as a purchase folio taken from the text after the first
        // separator. For example, "X&co&125" gives folio 125, while "X&co&" splits to one element
        // and "X&co&ab" fails to parse; both end in the catch. The map is cleared before parsing,
        // so after a failure the filter is empty but loadData is not called.
        if (str.contains("&co&")) {
            try {
                String[] split = str.split("&co&");
                CompraList compraList = this.list;
                compraList.filterValues.clear();
                compraList.filterValues.put("folio", Long.valueOf(Long.parseLong(split[1])));
                compraList.loadData();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Mensaje.alert(this.list.activity, R.string.sin_informacion, null);
                return;
            }
        }
        // Any other scanned code is looked up as a "clave".
        CompraList compraList2 = this.list;
        compraList2.filterValues.clear();
        compraList2.filterValues.put("clave", str);
        compraList2.loadData();
    }

    @Override
    public void setOnTextDone(String str) {
        switch (this.kind) {
            case 0:
                // Text the check rejects is ignored and the current filter stays. parseLong still
                // throws for digits beyond the long range, and nothing here catches that.
                if (StringUtils.isNumeric(str)) {
                    CompraList compraList = this.list;
                    compraList.filterValues.clear();
                    compraList.filterValues.put("folio", Long.valueOf(Long.parseLong(str)));
                    compraList.loadData();
                    return;
                }
                return;
            default:
                // Empty text leaves the existing filter and list untouched.
                if (StringUtils.isEmpty(str)) {
                    return;
                }
                CompraList compraList2 = this.list;
                compraList2.filterValues.clear();
                compraList2.filterValues.put("info", str);
                compraList2.loadData();
                return;
        }
    }
}
