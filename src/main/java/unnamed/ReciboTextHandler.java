/*
 * Receives text typed in a modal on the receipt settings screen and stores it as the field chosen
 * by the case number. Case 0 saves the business name through SettingsStore. Cases 1 to 4 save
 * contact, phone, email and info, and any other number saves the closing text, all in the business
 * preferences file. Each case then shows the text in its view, or the no-information string when
 * StringUtils.isEmpty reports it empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

public final class ReciboTextHandler implements SimpleTextoModal.OnTextDone {
    /**
     * Chooses the field. Any value outside 0 to 4, negative ones included, reaches the default
     * branch and writes texto_final.
     */
    public final int caseId;
    public final ReciboConfig config;

    public ReciboTextHandler(ReciboConfig config, int caseId) {
        this.caseId = caseId;
        this.config = config;
    }

    @Override
    public final void setOnTextDone(String text) {
        switch (caseId) {
            case 0:
                SettingsStore.setBusinessName(config.activity, text);
                // Only the displayed copy is swapped for the placeholder; the stored value stays
                // exactly as typed, even when empty.
                String nombre = text;
                if (StringUtils.isEmpty(nombre))
                    nombre = config.getString(R.string.sin_informacion);
                config.businessView.setText(nombre);
                // Only a MainActivity host is asked to refresh its view after the name changes;
                // other hosts skip this step.
                if (config.activity instanceof MainActivity)
                    ((MainActivity) config.activity).refreshView();
                break;
            case 1:
                // The preferences file name comes from SettingsStore for this activity. apply
                // writes in the background, so the label updates without waiting on disk.
                SharedPreferences prefsContacto = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefsContacto.edit().putString("contacto", text).apply();
                String contacto = text;
                if (StringUtils.isEmpty(contacto))
                    contacto = config.getString(R.string.sin_informacion);
                config.contactView.setText(contacto);
                break;
            case 2:
                SharedPreferences prefsTelefono = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefsTelefono.edit().putString("telefono", text).apply();
                String telefono = text;
                if (StringUtils.isEmpty(telefono))
                    telefono = config.getString(R.string.sin_informacion);
                config.phoneView.setText(telefono);
                break;
            case 3:
                SharedPreferences prefsCorreo = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefsCorreo.edit().putString("correo", text).apply();
                String correo = text;
                if (StringUtils.isEmpty(correo))
                    correo = config.getString(R.string.sin_informacion);
                config.emailView.setText(correo);
                break;
            case 4:
                SharedPreferences prefsInfo = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefsInfo.edit().putString("info", text).apply();
                String info = text;
                if (StringUtils.isEmpty(info))
                    info = config.getString(R.string.sin_informacion);
                config.infoView.setText(info);
                break;
            // Reached for every case number not handled above, so an unexpected number overwrites
            // the closing text.
            default:
                SharedPreferences prefsTextoFinal = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefsTextoFinal.edit().putString("texto_final", text).apply();
                String textoFinal = text;
                if (StringUtils.isEmpty(textoFinal))
                    textoFinal = config.getString(R.string.sin_informacion);
                config.footerView.setText(textoFinal);
                break;
        }
    }
}
