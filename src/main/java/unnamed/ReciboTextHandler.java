package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

/**
 * caseId picks the receipt field: 0 business name, 1 contacto, 2 telefono, 3 correo, 4 info, and
 * any other value texto_final.
 */
public final class ReciboTextHandler implements SimpleTextoModal.OnTextDone {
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
                // The business name goes through SettingsStore, while the other fields are written
                // straight to the business preferences file.
                SettingsStore.setBusinessName(config.activity, text);
                String strainfo = text;
                // The text is stored as entered, even if blank. Only the label falls back to
                // sin_informacion.
                if (StringUtils.isEmpty(strainfo))
                    strainfo = config.getString(R.string.sin_informacion);
                config.businessView.setText(strainfo);
                // Only a MainActivity host is refreshed to show the new name.
                if (config.activity instanceof MainActivity)
                    ((MainActivity) config.activity).refreshView();
                break;
            case 1:
                // The preferences file name depends on the current business, as given by
                // SettingsStore.
                SharedPreferences prefs1 = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefs1.edit().putString("contacto", text).apply();
                String strinfo = text;
                if (StringUtils.isEmpty(strinfo))
                    strinfo = config.getString(R.string.sin_informacion);
                config.contactView.setText(strinfo);
                break;
            case 2:
                SharedPreferences prefs = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefs.edit().putString("telefono", text).apply();
                String strin = text;
                if (StringUtils.isEmpty(strin))
                    strin = config.getString(R.string.sin_informacion);
                config.phoneView.setText(strin);
                break;
            case 3:
                SharedPreferences prefs3 = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefs3.edit().putString("correo", text).apply();
                String strinf = text;
                if (StringUtils.isEmpty(strinf))
                    strinf = config.getString(R.string.sin_informacion);
                config.emailView.setText(strinf);
                break;
            case 4:
                SharedPreferences prefs2 = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefs2.edit().putString("info", text).apply();
                String strInfo = text;
                if (StringUtils.isEmpty(strInfo))
                    strInfo = config.getString(R.string.sin_informacion);
                config.infoView.setText(strInfo);
                break;
            default:
                SharedPreferences prefs4 = config.activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(config.activity), Context.MODE_PRIVATE);
                prefs4.edit().putString("texto_final", text).apply();
                String strInfo4 = text;
                if (StringUtils.isEmpty(strInfo4))
                    strInfo4 = config.getString(R.string.sin_informacion);
                config.footerView.setText(strInfo4);
                break;
        }
    }
}
