/*
 * Routes callbacks from several modals and a barcode reader into the CompraDetail fragment it
 * wraps. Product picks and scanned codes go to the fragment's add and search methods. Payment
 * methods, deletion and info edits are written to the database through DbAccess. Each handler
 * reads the fragment's compra and activity at call time, so the fragment must have them set before
 * any callback fires.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.modal.EliminarTrasaccionModal;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompraDetailListener implements ProductoByCategoriaModal.OnSelectProducto, EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult, MultipleFormaPagoModal.MultipleFormaPagoListener, EliminarTrasaccionModal.EliminarTransaccionListener, SimpleTextoModal.OnTextDone {
    public final CompraDetail fragment;

    public CompraDetailListener(CompraDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        this.fragment.addProductoItem(producto);
    }

    @Override
    public void codigoExternoReconocidoListener(String code) {
        // Codes that StringUtils.isEmpty rejects are dropped without a search; onBarcodeResult
        // below searches without this check.
        if (StringUtils.isEmpty(code)) return;
        this.fragment.searchProductoByCode(code);
    }

    @Override
    public void onBarcodeResult(String code) {
        this.fragment.searchProductoByCode(code);
    }

    @Override
    public void setMultipleFormaPagoListener(List formas) {
        Compra compra = fragment.compra;
        Activity activity = fragment.activity;
        ContentValues values = new ContentValues();
        // PersistenceAction2 is given 0, compra, the chosen list and a fresh ContentValues. The
        // fragment refreshes its list only when persistAll reports success; otherwise an error
        // toast is shown.
        if (new DbAccess(activity).persistAll(new PersistenceAction2(0, compra, formas, values))) {
            fragment.refreshFormasPago();
            return;
        }
        Toast.makeText(fragment.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confirmEliminarTransaccion(String motivo) {
        // Kept so the in-memory compra can be put back if saving fails.
        String old_status = fragment.compra.getInfo();
        JSONObject data = new JSONObject();
        String etiquetasData = "";
        String formasData = fragment.compra.getFormasPago();
        if (fragment.compra.getEtiquetas() != null) {
            StringBuilder strB = new StringBuilder();
            for (Etiqueta etiqueta : fragment.compra.getEtiquetas()) {
                strB.append(", ").append(etiqueta.getNombre());
            }
            // Every name is prefixed with ", ", so removing the first occurrence drops the leading
            // separator. Tags A and B build ", A, B" and end as "A, B"; with no tags the value
            // stays empty.
            etiquetasData = strB.toString().replaceFirst(", ", "");
        }
        try {
            // Keys: f is the payment methods (empty when none), e the tags, o the reason, t the total label's
            // tag. If put throws, later keys are missing but the data is still saved.
            data.put("f", formasData == null ? "" : formasData);
            data.put("e", etiquetasData);
            data.put("o", motivo);
            data.put("t", fragment.totalLabel.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.compra.setInfo(data.toString());
        Compra compra = fragment.compra;
        Activity activity = fragment.activity;
        // An id of -1 skips the database call entirely and takes the failure branch, which
        // restores the old info.
        if (compra.id != -1L && new DbAccess(activity).persistAll(new TransactionPersistenceTask(compra, activity, 0))) {
            fragment.activity.finish();
            Toast.makeText(fragment.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            fragment.compra.setInfo(old_status);
            Mensaje.alert(fragment.activity, R.string.error_guardar_existencias, null);
        }
    }

    @Override
    public void setOnTextDone(String text) {
        // The label changes only when updateInfo reports success; an empty info shows the
        // sin_informacion string instead.
        if (fragment.compra.updateInfo(fragment.activity, text))
            fragment.infoEdit.setTextLink(StringUtils.isEmpty(fragment.compra.getInfo()) ? fragment.getString(R.string.sin_informacion) : fragment.compra.getInfo());
    }
}
