/*
 * AsyncTask running one of two jobs chosen by kind, with each lifecycle method switching on the
 * same value so preparation, background work and result handling match. Kind 0 exports the
 * adapter's current suppliers to a CSV file while a progress dialog shows, then offers the file in
 * a share dialog or shows an error alert. Any other kind loads all suppliers and installs them in
 * the list's adapter, updating the empty view and the action bar subtitle.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.List;

public final class ProveedorLoadTask extends AsyncTask {
    public final ProveedorList owner;
    public final int kind;

    public ProveedorLoadTask(ProveedorList owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0: {
                ProveedorList list = owner;
                list.progressDialog.show();
                return;
            }
            default: {
                ProveedorList list = owner;
                list.loadIndicator.showLoading();
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (kind) {
            case 0: {
                ProveedorList list = owner;
                File file = null;
                try {
                    CSVManager manager = new CSVManager(list.activity);
                    CatalogoAdapter adapter = list.adapter;
                    file = manager.exportarProveeedores(adapter.items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return file;
            }
            default: {
                ProveedorList list = owner;
                return Proveedor.getAll(list.activity, true);
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                File csvFile = (File) result;
                ProveedorList list = owner;
                list.progressDialog.dismiss();
                if (csvFile == null) {
                    Mensaje.alert(list.activity, R.string.error_cargar_info, null);
                } else {
                    FileShareDialog dialog = new FileShareDialog(list.activity, true);
                    String proveedores = list.getString(R.string.proveedores);
                    String formatoCsv = list.getString(R.string.formato_csv);
                    // The dialog title is built by PriceCalculator.concat3 from the suppliers and
                    // CSV-format strings with ": " between them.
                    dialog.showFile(list.activity, 10, csvFile, PriceCalculator.concat3(proveedores, ": ", formatoCsv));
                }
                return;
            }
            default: {
                List suppliers = (List) result;
                ProveedorList list = owner;
                list.loadIndicator.hideProgress();
                list.loadIndicator.setText(list.getString(R.string.press_add));
                CatalogoAdapter adapter = list.adapter;
                // Both the full and the filtered list point to the same loaded list, so the
                // filtered view starts as the full set.
                adapter.items = suppliers;
                adapter.filteredList = suppliers;
                adapter.notifyDataSetChanged();
                View emptyView = ((ProveedorList) adapter.owner).loadIndicator;
                // The empty view shows when the result is null or empty and hides otherwise.
                emptyView.setVisibility(suppliers != null && suppliers.size() != 0 ? View.GONE : View.VISIBLE);
                ActionBar actionBarHelper = list.actionBar;
                if (actionBarHelper != null) {
                    // A null result counts as zero, so the subtitle reads #0; three suppliers give
                    // #3.
                    int size = suppliers != null ? suppliers.size() : 0;
                    actionBarHelper.setSubtitle("#" + size);
                }
                return;
            }
        }
    }
}
