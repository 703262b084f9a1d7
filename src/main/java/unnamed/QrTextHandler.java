package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the custom receipt QR typed in ReciboConfig as JSON: "i" is the edited content and "t" is
 * kept as it was stored.
 */
public final class QrTextHandler implements SimpleTextoModal.OnTextDone {
    public final int kind;
    public final ReciboConfig config;
    public final String qrText;

    public QrTextHandler(ReciboConfig config, String qrText, int kind) {
        this.kind = kind;
        this.config = config;
        this.qrText = qrText;
    }

    @Override
    public final void setOnTextDone(String text) {
        try {
            JSONObject qrObj = new JSONObject();
            qrObj.put("i", text);
            qrObj.put("t", qrText);
            SettingsStore.setCustomQr(config.activity, qrObj.toString());
            config.customQrView.setText(StringUtils.isEmpty(text) ? config.getString(R.string.sin_informacion) : text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
