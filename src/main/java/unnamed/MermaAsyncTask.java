/*
 * Defines a background task for the MermaList screen, running one of two jobs chosen by mode
 * through the usual AsyncTask order: onPreExecute, then doInBackground, then onPostExecute. Mode 0
 * writes the list to a CSV file off the main thread, then shares it or shows an error. Any other
 * mode runs a dated DbAccess persist, queries records with the filters plus the owner's product
 * id, loads the result into the owner's adapter, and sets the subtitle and empty-list text from
 * the filter's code.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaList;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.CSVManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class MermaAsyncTask extends AsyncTask {
    // 0 exports the list to a file, any other value reloads the list with the filters.
    public final int mode;
    public final MermaList owner;
    public final ContentValues filters;

    public MermaAsyncTask(MermaList mermaList, ContentValues contentValues, int mode) {
        super();
        this.mode = mode;
        // Only mode 1 also saves the filters into owner.lastValues; in all modes the task keeps
        // the same ContentValues object rather than a copy.
        switch (mode) {
            case 1:
                this.owner = mermaList;
                this.owner.lastValues = contentValues;
                this.filters = contentValues;
                return;
            default:
                this.owner = mermaList;
                this.filters = contentValues;
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                File file;
                try {
                    // With no filters the export uses the adapter's current data instead of
                    // querying again; any exception produces a null file, which onPostExecute
                    // reports with an error alert.
                    file = new CSVManager(this.owner.activity).exportarMermas(this.filters == null ? (List) this.owner.adapter.data : this.owner.optionsDialog.queryMermas(this.filters));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    file = null;
                }
                return file;
            default:
                Calendar calendar = Calendar.getInstance();
                // This is the date 24 months back. For example, 15
                // March of year N gives 15 March of year N-2.
                calendar.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
                // The limit date is formatted with the owner's date format before it goes into the
                // DatedQuery.
                String limitDate = this.owner.dateFormatter.dateFormat.format(calendar.getTime());
                new DbAccess(this.owner.optionsDialog.context).persistAll(new DatedQuery(limitDate, 6));
                // This writes "tipo" into the caller's own ContentValues, so that key stays in the
                // caller's object, and in owner.lastValues in mode 1. The filters must be non-null
                // in this mode.
                ContentValues contentValues = this.filters;
                contentValues.put("tipo", Integer.valueOf(this.owner.productoId));
                return this.owner.optionsDialog.queryMermas(contentValues);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                File file = (File) result;
                this.owner.progressDialog.dismiss();
                if (file == null) {
                    Mensaje.alert(this.owner.activity, R.string.error_cargar_info, null);
                } else {
                    // The share title is the merma label, ": " and the CSV format label joined by
                    // concat3.
                    new FileShareDialog(this.owner.activity, true).showFile(this.owner.activity, 10, file, PriceCalculator.concat3(this.owner.getString(R.string.merma), ": ", this.owner.getString(R.string.formato_csv)));
                }
                return;
            default:
                List list = (List) result;
                this.owner.loadIndicator.hideProgress();
                ReportAdapter adapter = this.owner.adapter;
                // The result replaces the adapter's list as is, including a null result, before
                // the view is told to redraw.
                adapter.data = list;
                adapter.notifyDataSetChanged();
                MermaList mermaList = (MermaList) adapter.fragment;
                // The indicator shows only for a null or empty list.
                mermaList.loadIndicator.setVisibility(list != null && !list.isEmpty() ? View.GONE : View.VISIBLE);
                ContentValues contentValues = this.filters;
                // The filters must contain an integer "filtro", otherwise getAsInteger returns
                // null and intValue throws.
                int filtro = contentValues.getAsInteger("filtro").intValue();
                // Code 1010 sets the recent-movements subtitle with an add hint, 1020 shows the
                // "fecha" value and 1030 shows the "nombre" value, the last two with a
                // no-results-for-filter hint; any other code leaves subtitle and text unchanged.
                if (filtro == 1010) {
                    this.owner.actionBar.setSubtitle(R.string.ultimos_movimientos);
                    this.owner.loadIndicator.setText(this.owner.getString(R.string.press_add));
                } else if (filtro != 1020) {
                    if (filtro == 1030) {
                        this.owner.actionBar.setSubtitle(this.owner.getString(R.string.producto) + ": " + contentValues.getAsString("nombre"));
                        this.owner.loadIndicator.setText(this.owner.getString(R.string.sin_elementos_filtro));
                    }
                } else {
                    this.owner.actionBar.setSubtitle(this.owner.getString(R.string.fecha) + ": " + contentValues.getAsString("fecha"));
                    this.owner.loadIndicator.setText(this.owner.getString(R.string.sin_elementos_filtro));
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // The setup here matches the teardown in onPostExecute: mode 0 shows the progress dialog
        // that is later dismissed, and other modes show the loading indicator that is later
        // hidden.
        switch (this.mode) {
            case 0:
                this.owner.progressDialog.show();
                return;
            default:
                this.owner.loadIndicator.showLoading();
                return;
        }
    }
}
