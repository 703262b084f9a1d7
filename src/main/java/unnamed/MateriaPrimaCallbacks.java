/*
 * Callbacks from several modals and from window insets, each routed back to the owning
 * MateriaPrimaList. Scanner results either filter the list or go into the search view, depending
 * on mode. Typed text filters by its lowercase form. A finished mass deletion collapses the search
 * and reloads. A QR export choice starts an ExportQrTask with a copy of the chosen items.
 */
package unnamed;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import java.util.ArrayList;
import java.util.List;

public final class MateriaPrimaCallbacks
        implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido, OnApplyWindowInsetsListener,
        MasivaEliminacionModal.EliminacionMasivaListener, ExportQRConfigModal.SelectResultConfigExportQR {

    public final MateriaPrimaList owner;
    public final int mode;

    public MateriaPrimaCallbacks(MateriaPrimaList owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void codigoExternoReconocidoListener(String barcode) {
        int mode = this.mode;
        MateriaPrimaList owner = this.owner;
        // Mode 1 filters directly with query kind 4 and marks the subtitle as a scanner filter.
        // Any other mode expands the search action, submits the barcode as a query, and then
        // clears focus.
        switch (mode) {
            case 1:
                owner.setSubtitle(owner.getString(R.string.filtro) + " " + owner.getString(R.string.scanner));
                owner.filterItems(new DatedQuery(barcode, 4));
                break;
            default:
                MenuItem findItem = owner.optionsMenu.findItem(R.id.action_search);
                findItem.expandActionView();
                owner.searchView.setQuery(barcode, true);
                owner.searchView.clearFocus();
                break;
        }
    }

    @Override // com.seldatia.minegocioplus.modal.MasivaEliminacionModal.EliminacionMasivaListener
    public void eliminacionMasivaDone() {
        MateriaPrimaList owner = this.owner;
        // The search is collapsed before reloading with loadItems(1), so the reload is not left
        // under an active search.
        owner.collapseSearchView();
        owner.loadItems(1);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        MateriaPrimaList owner = this.owner;
        // Mask 8 is WindowInsetsCompat.Type.ime(). The search view's tag becomes true while that
        // bottom inset is positive and null otherwise. The insets are returned unchanged rather
        // than consumed.
        Insets i = insets.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + i.bottom);
        owner.searchView.setTag(i.bottom > 0 ? true : null);
        return insets;
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
    public void setOnTextDone(String text) {
        // Empty text leaves both the subtitle and the current filter unchanged.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        MateriaPrimaList owner = this.owner;
        owner.setSubtitle("i: " + text);

        // The lowercase text goes into query kind 5; the subtitle shows it with its original
        // casing.
        owner.filterItems(new DatedQuery(text.toLowerCase(), 5));
    }

    @Override // com.seldatia.minegocioplus.modal.ExportQRConfigModal.SelectResultConfigExportQR
    public void selectResultConfigExportQRListener(boolean appPrice2Enabled, boolean appPriceEnabled, boolean generalPrice2Enabled, boolean generalPriceEnabled, boolean webPrice2Enabled, boolean webPriceEnabled, List inventoryItemList) {
        // The task takes the flags in the order appPrice2, generalPrice2, appPrice, generalPrice,
        // webPrice2, webPrice, which differs from this method's parameter order.
        ArrayList productList = new ArrayList(inventoryItemList);
        new ExportQrTask(owner, appPrice2Enabled, generalPrice2Enabled, appPriceEnabled, generalPriceEnabled, webPrice2Enabled, webPriceEnabled, productList).execute();
    }
}
