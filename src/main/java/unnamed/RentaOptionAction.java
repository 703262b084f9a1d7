package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.modal.EliminarTrasaccionModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.util.Mensaje;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 deletes the rental once its reason is confirmed. option is the answer of the delete
 * dialog: 0 returns the products to the inventory, 1 records them as a loss (merma).
 */
public final class RentaOptionAction implements EliminarTrasaccionModal.EliminarTransaccionListener {
    public final int option;
    public final int kind;
    public final RentaDetail detail;

    public RentaOptionAction(int option, int kind, RentaDetail detail) {
        this.option = option;
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public void confirmEliminarTransaccion(String motivo) {
        SaleReceipt renta = detail.renta;
        // Kept so the in-memory record can be restored if the delete fails.
        String oldInfo = renta.info;
        // A deleted rental keeps its details as JSON in info: "f" the payment methods, "o" the
        // reason, "e" the tags and "t" the total (RentasList and its ticket show them).
        StringBuilder formas = new StringBuilder();
        for (TransaccionPago pago : renta.getPagos()) {
            if (pago.getFormaPago() != null && (formas + ", ").indexOf(", " + pago.getFormaPago().getNombre() + ", ") < 0) {
                formas.append(", ").append(pago.getFormaPago().getNombre());
            }
        }
        StringBuilder etiquetas = new StringBuilder();
        if (renta.getEtiquetas() != null) {
            for (Etiqueta etiqueta : renta.getEtiquetas()) {
                etiquetas.append(", ").append(etiqueta.getNombre());
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("f", formas.toString().replaceFirst(", ", ""));
            data.put("o", motivo);
            data.put("e", etiquetas.toString().replaceFirst(", ", ""));
            data.put("t", detail.totalLabel.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        renta.info = data.toString();
        if (renta.id != -1L && new DbAccess(detail.activity).persistAll(new VentaCallback(0, renta, detail.activity, option == 0))) {
            detail.activity.finish();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            renta.info = oldInfo;
            Mensaje.alert(detail.activity, R.string.error_guardar_existencias, null);
        }
    }
}
