package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only view of a deleted transaction (a list row of status 900), with a button, actionView,
 * that exports it as a PDF (ClickActionListener 4). The row holds the date in fecha, the folio in
 * folio, the person in identificador and, in info, the JSON written when it was deleted: f date, e
 * tags, o reason, t total.
 */
public final class TicketPrintDialog extends AlertDialog {
    public final View actionView;
    public final TextView folioView, fechaView, entidadView, totalView, formaPagoView, statusView, infoView, etiquetaView;
    public final NumberFormats formats;
    public final String currency;
    public TransaccionInfo entry;

    public TicketPrintDialog(Activity activity) {
        super(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.view_transaccion_anulada, null, false);
        folioView = v.findViewById(R.id.labFolio);
        fechaView = v.findViewById(R.id.labFecha);
        entidadView = v.findViewById(R.id.labEntidad);
        totalView = v.findViewById(R.id.labTotal);
        formaPagoView = v.findViewById(R.id.labFormaPago);
        statusView = v.findViewById(R.id.labStatus);
        infoView = v.findViewById(R.id.labInfo);
        etiquetaView = v.findViewById(R.id.labEtiqueta);
        formats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currency = SettingsStore.getCurrency(activity);
        actionView = v.findViewById(R.id.btnPdf);
        actionView.setOnClickListener(new ClickActionListener(4, this, activity));
        setView(v);
    }

    /**
     * A missing key in the JSON skips the labels after it, yet the dialog still shows.
     */
    public void show(TransaccionInfo entry) {
        this.entry = entry;
        // Sellers see no folio.
        folioView.setVisibility(SettingsStore.getUserModeCached(getContext()) == AppConfig.VENDEDOR_MODO ? View.GONE : View.VISIBLE);
        folioView.setText(((DecimalFormat) ListenerRouter.getInstance().target).format(entry.folio));
        fechaView.setText(DateFormatter.getInstance().formatDate(entry.fecha));
        statusView.setText(R.string.eliminado);
        entidadView.setText(StringUtils.isEmpty(entry.identificador) ? getContext().getString(R.string.sin_informacion) : entry.identificador);
        try {
            JSONObject info = new JSONObject(entry.info);
            formaPagoView.setText(StringUtils.isEmpty(info.getString("f")) ? getContext().getString(R.string.sin_informacion) : info.getString("f"));
            infoView.setText(StringUtils.isEmpty(info.getString("o")) ? getContext().getString(R.string.sin_informacion) : info.getString("o"));
            etiquetaView.setText(StringUtils.isEmpty(info.getString("e")) ? getContext().getString(R.string.sin_informacion) : info.getString("e"));
            totalView.setText(currency + formats.decimalFormat.format(info.getDouble("t")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.show();
    }
}
