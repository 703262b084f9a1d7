package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;

/**
 * The option picked in one of Configuracion's lists; kind picks the list: 0 the print format
 * (raster 100 or little-endian 200), 1 how to protect the access settings (a password, or this
 * device's biometrics), 2 the item image size (300 or 500).
 */
public final class ConfiguracionHolder implements DialogInterface.OnClickListener {
    public final Configuracion configuracion;
    public final int kind;

    public ConfiguracionHolder(Configuracion configuracion, int kind) {
        this.configuracion = configuracion;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Configuracion c = this.configuracion;
        switch (this.kind) {
            case 0:
                AppConfig.setFormatoPrint(c.activity, which == 0 ? AppConfig.RECIBO_FORMATO : AppConfig.TICKET_FORMATO);
                c.printTypePreference.setSummary(which == 0 ? "Raster Bit Image (GS v 0)" : "Little-Endian");
                return;
            case 1:
                if (which == 0) {
                    c.showPasswordDialog();
                } else {
                    // On success MultiListenerHolder turns accesoBiometric on and opens the access
                    // settings.
                    AppUtils.authenticateBiometric(c.getActivity(), c.activity, new MultiListenerHolder(1, this));
                }
                return;
            default:
                AppConfig.setImagenSize(c.activity, which == 0 ? AppConfig.IMAGEN_ITEM_SIZE_300 : AppConfig.IMAGEN_ITEM_SIZE_500);
                c.imageSizePreference.setSummary(c.getString(which == 0 ? R.string.size_imagen_300 : R.string.size_imagen_500));
        }
    }
}
