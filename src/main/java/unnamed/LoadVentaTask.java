/*
 * Loads one sale off the UI thread and fills VentaDetail with it, in AsyncTask order: onPreExecute
 * shows the loading indicator, doInBackground queries VentaRepository, and onPostExecute runs on
 * the UI thread. The task and the screen share state through VentaDetail. Its loadTask field is
 * cleared here, and venta and descuentoPermitido are set before the label, client, chip and total
 * updates run.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Loads the sale of VentaDetail: a seller (mode 200) reads it by its global reference from
 * venta_vendedor, every other mode by id from the local sales. Null ends the screen.
 */
public final class LoadVentaTask extends AsyncTask<Void, Void, Venta> {
    public final VentaDetail detail;
    public final long id;
    public final String referencia;

    public LoadVentaTask(VentaDetail detail, long id, String referencia) {
        this.detail = detail;
        this.id = id;
        this.referencia = referencia;
    }

    @Override
    protected void onPreExecute() {
        detail.loadIndicator.showLoading();
    }

    @Override
    protected Venta doInBackground(Void... voids) {
        VentaRepository repository = new VentaRepository(detail.activity, 5);
        // The seller lookup passes the reference as the "id" value and keeps only the first match.
        // A null or empty result becomes null, which closes the screen.
        if (detail.userMode == AppConfig.VENDEDOR_MODO) {
            ContentValues values = new ContentValues();
            values.put("id", referencia);
            List ventas = repository.findVentaVendedores(values);
            return ventas == null || ventas.isEmpty() ? null : (Venta) ventas.get(0);
        }
        // findVentaById may return null, so payment events are attached only to a sale that was
        // found.
        Venta venta = repository.findVentaById(id);
        // Its scheduled payments, as a purchase's: events of reference type 3 and the sale id.
        if (venta != null) venta.setEventosPagos(Evento.listByTipoReferencia(detail.activity, 3, id));
        return venta;
    }

    @Override
    protected void onPostExecute(Venta venta) {
        VentaDetail detail = this.detail;
        // loadTask is cleared before the activity check, so it is reset even when the screen is
        // already gone.
        detail.loadTask = null;
        // Without an activity there is nothing to draw into, and the result is dropped.
        if (detail.activity == null) {
            return;
        }
        detail.loadIndicator.hideProgress();
        detail.loadIndicator.hide();
        if (venta == null) {
            detail.activity.finish();
            Toast.makeText(detail.activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
            return;
        }
        detail.venta = venta;
        // A seller may give discounts unless the catalog of the owner says otherwise.
        boolean descuentos = true;
        // With no stored seller info the default of true stays. For {"permitir_descuentos":false}
        // the result is false, and JSON without that key gives true.
        if (detail.userMode == AppConfig.VENDEDOR_MODO && SettingsStore.getSellerInfo(detail.activity) != null) {
            JsonObject sellerInfo = new Gson().fromJson(SettingsStore.getSellerInfo(detail.activity), JsonObject.class);
            descuentos = !sellerInfo.has("permitir_descuentos") || sellerInfo.get("permitir_descuentos").getAsBoolean();
        }
        detail.descuentoPermitido = descuentos;
        // Each tag label reads as its title, two spaces, then the currency symbol.
        MiscUtils.setConcatTextTwo(detail.getString(R.string.subtotal), "  ", detail.currency, detail.subtotalTagLabel);
        MiscUtils.setConcatTextTwo(detail.getString(R.string.total), "  ", detail.currency, detail.totalTagLabel);
        MiscUtils.setConcatTextTwo(detail.getString(R.string.pagos), "  ", detail.currency, detail.paymentsTagLabel);
        MiscUtils.setConcatTextTwo(detail.getString(R.string.deuda), "  ", detail.currency, detail.debtTagLabel);
        MiscUtils.setConcatTextTwo(detail.getString(R.string.cambio), "  ", detail.currency, detail.changeTagLabel);
        detail.dateLabel.setText(detail.dateFormats.formatDate(venta.getFecha()));
        // A sale synced with a seller shows how long ago it changed; any other shows its folio.
        if (venta.getUpdate() != null) {
            detail.updateDateLabel();
        } else {
            // The folio is formatted with the DecimalFormat held in sessionState.target.
            detail.folioLabel.setText(((DecimalFormat) detail.sessionState.target).format(venta.getFolio()));
        }
        detail.infoEdit.setText(StringUtils.isEmpty(venta.getInfo()) ? detail.getString(R.string.sin_informacion) : venta.getInfo());
        detail.updateClientLabel();
        detail.updateTagChips();
        // refreshTotals runs last, after venta and descuentoPermitido have been set.
        detail.refreshTotals();
    }
}
