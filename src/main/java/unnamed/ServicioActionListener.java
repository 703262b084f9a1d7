/*
 * Routes callbacks from several dialogs, and from window-inset dispatch, to one ServicioList. A
 * scanned code either becomes a scanner filter or fills the list's search view, depending on the
 * mode fixed at construction. Free-text filters are lowercased before filtering. The access
 * callback opens DetailActivity for a result. Mass deletion collapses the search and reloads the
 * services. The QR export choice starts an ExportQrTask. The bottom system inset is recorded as a
 * tag on the search view.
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
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import java.util.ArrayList;
import java.util.List;

public final class ServicioActionListener
        implements OnApplyWindowInsetsListener, EscannerExternoModal.CodigoExternoReconocido, SimpleTextoModal.OnTextDone,
        MasivaEliminacionModal.EliminacionMasivaListener, ExportQRConfigModal.SelectResultConfigExportQR, PasswordAccessModal.AccessSection {

    public final ServicioList list;

    /**
     * Picks the scanner behaviour: 1 filters the list directly, and any other value goes through
     * the search view.
     */
    public final int mode;

    public ServicioActionListener(final ServicioList list, final int mode) {
        this.mode   = mode;
        this.list   = list;
    }

    /* ----------- ACTIONS ----------- */

    @Override
    public void codigoExternoReconocidoListener(String code) {
        ServicioList list = this.list;
        switch (mode) {
            case 1:
                list.setSubtitle(list.getString(R.string.filtro) + " " + list.getString(R.string.scanner));
                list.filterItems(new DatedQuery(code, 9));
                return;
            default:
                // The search item is expanded, the code is set as the query and submitted at once
                // (the true argument), and focus then leaves the field.
                list.menu.findItem(R.id.action_search).expandActionView();
                list.searchView.setQuery(code, true);
                list.searchView.clearFocus();
        }
    }

    @Override
    public void setOnTextDone(String filter) {
        // An empty filter returns early, leaving the current filter and subtitle unchanged.
        if (StringUtils.isEmpty(filter)) return;
        ServicioList list = this.list;
        list.setSubtitle("i: " + filter);
        // Only the query is lowercased; the subtitle shows the text as entered.
        list.filterItems(new DatedQuery(filter.toLowerCase(), 10));
    }

    @Override
    public void accessSectionLstener() {
        ServicioList list = this.list;
        Intent intent = new Intent(list.activity, DetailActivity.class);
        // The same 207 goes as the fragment extra and as the request code, so the list's result
        // handling receives that code.
        intent.putExtra("fragment", 207);
        list.startActivityForResult(intent, 207);
    }

    @Override
    public void eliminacionMasivaDone() {
        ServicioList list = this.list;
        // menu can still be null here, in which case the collapse is skipped; the reload runs
        // either way.
        if (list.menu != null) {
            list.menu.findItem(R.id.action_search).collapseActionView();
        }
        list.loadServicios(1);
    }

    @Override
    public void selectResultConfigExportQRListener(boolean returnImage, boolean shareImg, boolean copy, boolean shareText, boolean persist, boolean isDinamy,  List ids) {
        // The ids are copied into a new list, so later changes to the caller's list do not reach
        // the task. Services have no unit, so the unit flag is always false.
        new ExportQrTask(list, returnImage, copy, false, shareText, persist, isDinamy, new ArrayList<>(ids)).execute();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        ServicioList list = this.list;

        //Obtener el inset inferior (tipo 8) y marcar la vista de busqueda si es mayor que cero
        final Insets bottomInset    = insets.getInsets(8);
        Log.d("traza", "setOnApplyWindowInsetsListener bottom:" + bottomInset.bottom);
        list.searchView.setTag(bottomInset.bottom > 0 ? true : null);
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }

}
