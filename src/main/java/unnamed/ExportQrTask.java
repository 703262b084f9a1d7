/*
 * Builds a PDF sheet of codes for the picked items off the main thread, then offers it.
 * onPreExecute covers the screen with a non-cancellable progress dialog. doInBackground chooses
 * the title and calls the PDF writer. onPostExecute closes the dialog and either reports an error
 * when no file came back or opens the share dialog for the file.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.ArrayList;

/**
 * Writes the QR (or bar) codes of the picked items to a PDF (CreditReportPdf.exportQrCodes) and
 * offers it to share. The title is the list the items come from, by the first item's prototipo.
 */
public final class ExportQrTask extends AsyncTask<Void, Void, File> {
    public final Fragment owner;
    /**
     * Choices for what each label carries, handed to exportQrCodes in this order.
     */
    public final boolean clave, nombre, unidad, precio, textoLateral, qr;
    public final ArrayList<Producto> items;
    public ProgressDialog progressDialog;

    public ExportQrTask(Fragment owner, boolean clave, boolean nombre, boolean unidad, boolean precio, boolean textoLateral, boolean qr, ArrayList items) {
        this.owner = owner;
        this.clave = clave;
        this.nombre = nombre;
        this.unidad = unidad;
        this.precio = precio;
        this.textoLateral = textoLateral;
        this.qr = qr;
        this.items = items;
    }

    @Override
    public final void onPreExecute() {
        progressDialog = new ProgressDialog(owner.requireActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(owner.getString(R.string.load_info));
        progressDialog.show();
    }

    @Override
    public final File doInBackground(Void... voids) {
        // An empty list falls back to the products title. Otherwise only the first item is
        // checked: if it is MATERIA_PRIMA_PROTOTIPO, the materia_prima title is used even when
        // later items differ.
        int prototipo = items.isEmpty() ? ItemRecord.PRODUCTO_PROTOTIPO : items.get(0).getPrototipo();
        String titulo = owner.getString(prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? R.string.materia_prima : prototipo == ItemRecord.SERVICIO_PROTOTIPO ? R.string.servicios : prototipo == ItemRecord.MANUFACTURA_PROTOTIPO ? R.string.manufactura : R.string.productos);
        // requireActivity throws if the fragment is detached while the task runs.
        return new CreditReportPdf(owner.requireActivity()).exportQrCodes(titulo, clave, nombre, unidad, precio, textoLateral, qr, items);
    }

    @Override
    public final void onPostExecute(File file) {
        progressDialog.dismiss();
        // A null file from the writer means the PDF could not be made.
        if (file == null) {
            Mensaje.alert(owner.requireActivity(), R.string.error_cargar_info, null);
        } else {
            // 20 is FileShareDialog's own code, passed with the text for the QR export extension.
            new FileShareDialog(owner.requireActivity(), true).showFile(owner.requireActivity(), 20, file, owner.getString(R.string.qr_exportar_extension));
        }
    }
}
