/*
 * Runs one of two jobs, fixed by the constructor that is used. Mode 0 shows a progress dialog,
 * sleeps on the worker thread, then dismisses the dialog and starts a purchase flow on the reports
 * fragment. Mode 1 builds a sales file from the sales list fragment, either through the menu
 * helper or through the CSV manager, and offers it through a share dialog. The data field's type
 * depends on the mode, and each callback casts it to match.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Async task that either waits before refreshing the reports or exports sales to a CSV file.
 */
public final class ExportTask2 extends AsyncTask {
    public final Fragment target;
    /**
     * A ProgressDialog in mode 0; in mode 1 a ContentValues selection, which may be null.
     */
    public final Object data;
    public final int mode;
    /**
     * In mode 0 this sets the wait length; in mode 1 it chooses the menu helper export over the
     * CSV manager.
     */
    public final boolean deleteMode;

    public ExportTask2(Reportes reportes, ProgressDialog dialog, boolean deleteMode) {
        this.mode = 0;
        this.target = reportes;
        this.data = dialog;
        this.deleteMode = deleteMode;
    }

    public ExportTask2(VentaList ventaList, boolean deleteMode,
                       ContentValues selection) {
        this.mode = 1;
        this.target = ventaList;
        this.deleteMode = deleteMode;
        this.data = selection;
    }

    @Override
    public final void onPreExecute() {
        // AsyncTask runs this on the UI thread before doInBackground; whatever is shown here is
        // dismissed in onPostExecute.
        switch (this.mode) {
            case 0:
                ((ProgressDialog) this.data).show();
                return;
            default:
                ((VentaList) this.target).progressDialog.show();
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        boolean deleteMode = this.deleteMode;
        File file = null;
        switch (mode) {
            case 0: {
                int millis;
                // For example, true waits 10000 ms and false waits 5000 ms.
                if (deleteMode) {
                    millis = 10000;
                } else {
                    millis = 5000;
                }

                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }
            default: {
                ContentValues selection = (ContentValues) this.data;
                VentaList ventaList = (VentaList) this.target;
                try {
                    if (deleteMode) {
                        // With no selection, one is built from the ids of every row in the
                        // adapter, joined by commas under the key group. For example, ids 4, 7 and
                        // 9 give 4,7,9, and an empty list gives an empty string.
                        if (selection == null) {
                            ArrayList<String> ids = new ArrayList<>();
                            for (TransaccionInfo row : (List<TransaccionInfo>) ventaList.ventasAdapter.data) {
                                ids.add(String.valueOf(row.id));
                            }
                            selection = new ContentValues(1);
                            StringBuilder buffer = new StringBuilder();
                            Iterator<String> it = ids.iterator();
                            if (it.hasNext()) {
                                buffer.append(it.next());
                                while (it.hasNext()) {
                                    buffer.append(",").append(it.next());
                                }
                            }
                            selection.put("group", buffer.toString());
                        }
                        file = ventaList.menuHelper.exportVentas(selection,
                                new DelegatingListener(29, this));
                    } else {
                        List ventas;

                        // With no selection, the rows already loaded in the adapter are exported
                        // as they are; otherwise the helper queries the matching sales.
                        if (selection == null) {
                            ventas = (List) ventaList.ventasAdapter.data;
                        } else {
                            ventas = ventaList.menuHelper.findVentasPage(selection, null);
                        }

                        CSVManager ventaToCsvConverter =
                                new CSVManager(ventaList.activity);

                        file = ventaToCsvConverter.exportarVentas(ventas);
                    }
                } catch (Exception ex) {
                    // Any failure leaves file null, and onPostExecute then shows an error alert
                    // instead of the share dialog.
                    ex.printStackTrace();
                }
                return file;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                ((ProgressDialog) this.data).dismiss();
                ((Reportes) this.target).launchPurchaseFlow();
                return;
            default: {
                // A null result covers both a failed export and an export that produced no file.
                File file = (File) result;
                VentaList ventaList = (VentaList) this.target;
                ventaList.progressDialog.dismiss();
                if (file == null) {
                    Mensaje.alert(ventaList.activity, R.string.error_cargar_info, null);
                } else {
                    FileShareDialog shareCsvFileDialog =
                            new FileShareDialog(ventaList.activity, true);
                    shareCsvFileDialog.showFile(ventaList.activity, 10, file, ventaList.getString(R.string.formato_csv));
                }
                return;
            }
        }
    }
}
