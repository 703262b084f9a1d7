/*
 * The steps run in AsyncTask order: the loading dialog appears on the UI thread,
 * removeUnmatchedItems runs in the background and returns a warning text, then the dialog closes
 * and the result is applied on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;

/**
 * Opens a pre-sale picked in the pending sales: its lines are checked against the catalog in the
 * background (removeUnmatchedItems), then it becomes the current sale.
 */
public final class PreventaSelectTask extends AsyncTask<Void, Void, String> {
    public final VentaMultipleAdd fragment;
    public final PreSaleRecord preventa;
    public final int kind;

    public PreventaSelectTask(VentaMultipleAdd fragment, PreSaleRecord preventa, int kind) {
        this.fragment = fragment;
        this.preventa = preventa;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        fragment.loadingDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return fragment.removeUnmatchedItems(preventa);
    }

    @Override
    protected void onPostExecute(String inventoryWarning) {
        VentaMultipleAdd fragment = this.fragment;
        fragment.loadingDialog.dismiss();
        // The fragment may lose its activity while the background work runs; the dialog is
        // dismissed before this check so it never stays open.
        if (fragment.activity == null) {
            return;
        }
        if (fragment.actionBar != null) {
            fragment.actionBar.setSubtitle(StringUtils.isEmpty(preventa.alias) ? fragment.getString(R.string.sin_alias) : preventa.alias);
        }
        // An empty warning means every line matched the catalog, and no dialog is shown.
        if (!StringUtils.isEmpty(inventoryWarning)) {
            PriceCalculator.showConfirmDialog(fragment.getString(R.string.elementos_no_existen_inventario), "\n\n", inventoryWarning, fragment.activity, null);
        }
        fragment.ventaAdapter.setVentaActual(preventa);
    }
}
