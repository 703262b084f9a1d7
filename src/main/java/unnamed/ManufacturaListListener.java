/*
 * Routes callbacks from several modals and from window insets back to one ManufacturaList. mode
 * selects the behaviour in two callbacks: which section opens after a password check and how a
 * scanned code is applied. The other callbacks ignore it. Handlers act through the list's own
 * fields and methods, such as its search view, subtitle and filter.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import java.util.ArrayList;
import java.util.List;

public final class ManufacturaListListener implements PasswordAccessModal.AccessSection, OnApplyWindowInsetsListener, SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido, MasivaEliminacionModal.EliminacionMasivaListener, ExportQRConfigModal.SelectResultConfigExportQR {
    /**
     * 0 opens fragment 212 after access is granted and 3 filters by the scanned code; any other
     * value takes the default branches.
     */
    public final int mode;
    public final ManufacturaList owner;

    public ManufacturaListListener(ManufacturaList manufacturaList, int mode) {
        this.mode = mode;
        this.owner = manufacturaList;
    }

    @Override // com.seldatia.minegocioplus.modal.PasswordAccessModal.AccessSection
    public void accessSectionLstener() {
        ManufacturaList manufacturaList = this.owner;
        // The fragment extra and the request code share one value, 212 or 209, so the activity
        // result carries the same number as the screen that was opened.
        switch (mode) {
            case 0:
                Intent intent = new Intent(manufacturaList.activity, DetailActivity.class);
                intent.putExtra("fragment", 212);
                manufacturaList.startActivityForResult(intent, 212);
                return;
            default:
                Intent intent2 = new Intent(manufacturaList.activity, DetailActivity.class);
                intent2.putExtra("fragment", 209);
                manufacturaList.startActivityForResult(intent2, 209);
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.EscannerExternoModal.CodigoExternoReconocido
    public void codigoExternoReconocidoListener(String codigo) {
        ManufacturaList manufacturaList = this.owner;
        switch (mode) {
            // Mode 3 filters directly with query kind 2 and shows a scanner filter subtitle
            // instead of using the search box.
            case 3:
                manufacturaList.setSubtitle(manufacturaList.getString(R.string.filtro) + " " + manufacturaList.getString(R.string.scanner));
                manufacturaList.filterItems(new DatedQuery(codigo, 2));
                return;
            default:
                // Other modes expand the search action, submit the code as a query, then drop the
                // search view's focus.
                manufacturaList.optionsMenu.findItem(R.id.action_search).expandActionView();
                manufacturaList.searchView.setQuery(codigo, true);
                manufacturaList.searchView.clearFocus();
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.MasivaEliminacionModal.EliminacionMasivaListener
    public void eliminacionMasivaDone() {
        ManufacturaList manufacturaList = this.owner;
        // The search is collapsed first, then items are reloaded with argument 1.
        manufacturaList.collapseSearchView();
        manufacturaList.loadItems(1);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Tags the search view TRUE when the bottom inset of type 8 is above zero and null
        // otherwise; the insets are returned unchanged.
        Insets insets = windowInsetsCompat.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + insets.bottom);
        this.owner.searchView.setTag(insets.bottom > 0 ? Boolean.TRUE : null);
        return windowInsetsCompat;
    }

    @Override // com.seldatia.minegocioplus.modal.ExportQRConfigModal.SelectResultConfigExportQR
    public void selectResultConfigExportQRListener(boolean usarClave, boolean usarUnidad, boolean usarNombre, boolean usarPrecio, boolean textoLateral, boolean usarQr, List productos) {
        // The task gets its own copy of the products; usarNombre is passed before usarUnidad, the
        // reverse of the listener's parameter order.
        new ExportQrTask(this.owner, usarClave, usarNombre, usarUnidad, usarPrecio, textoLateral, usarQr, new ArrayList(productos)).execute();
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
    public void setOnTextDone(String texto) {
        // Empty text leaves the subtitle and the filter unchanged.
        if (StringUtils.isEmpty(texto)) {
            return;
        }
        ManufacturaList manufacturaList = this.owner;
        manufacturaList.setSubtitle("i: " + texto);
        // Filters with the lowercase text as query kind 3, while the subtitle keeps the text as
        // typed.
        manufacturaList.filterItems(new DatedQuery(texto.toLowerCase(), 3));
    }
}
