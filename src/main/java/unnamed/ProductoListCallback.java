package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener object for the product list's modals, as ManufacturaListListener is for the
 * manufacturing list: 0 keyboard insets, 1 a scanned code filters the grid, 2 mass deletion done,
 * 3 a scanned code goes to the search box, 4 QR export, 5 the additional info filter.
 */
public final class ProductoListCallback implements OnApplyWindowInsetsListener, EscannerExternoModal.CodigoExternoReconocido, MasivaEliminacionModal.EliminacionMasivaListener, ExportQRConfigModal.SelectResultConfigExportQR, SimpleTextoModal.OnTextDone {
    public final ProductoList owner;
    public final int mode;

    public ProductoListCallback(ProductoList productoList, int mode) {
        this.owner = productoList;
        this.mode = mode;
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        ProductoList productoList = this.owner;
        if (mode == 1) {
            productoList.setSubtitle(productoList.getString(R.string.filtro) + " " + productoList.getString(R.string.scanner));
            productoList.filterProductos(new DatedQuery(codigo, 4));
            return;
        }
        productoList.optionsMenu.findItem(R.id.action_search).expandActionView();
        productoList.searchView.setQuery(codigo, true);
        productoList.searchView.clearFocus();
    }

    @Override
    public void eliminacionMasivaDone() {
        owner.collapseSearchView();
        owner.loadProductosByState(1);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Type mask 8 is the IME inset; the search view's tag is TRUE while the keyboard shows.
        Insets insets = windowInsetsCompat.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + insets.bottom);
        owner.searchView.setTag(insets.bottom > 0 ? Boolean.TRUE : null);
        return windowInsetsCompat;
    }

    @Override
    public void selectResultConfigExportQRListener(boolean clave, boolean unidad, boolean nombre, boolean precio, boolean textoLateral, boolean qr, List list) {
        new ExportQrTask(owner, clave, nombre, unidad, precio, textoLateral, qr, new ArrayList(list)).execute();
    }

    @Override
    public void setOnTextDone(String texto) {
        if (StringUtils.isEmpty(texto)) {
            return;
        }
        owner.setSubtitle("i: " + texto);
        owner.filterProductos(new DatedQuery(texto.toLowerCase(), 5));
    }
}
