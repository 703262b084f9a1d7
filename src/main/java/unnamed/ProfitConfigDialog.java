package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.modal.GananciaConfigModal;

/**
 * The day report's choice of what counts in its profit (view_ganacia_config). The screen fills
 * the check boxes from the stored flags before showing it; saving writes the eleven flags back in
 * the same order, keeps any further stored flags, and tells the listener.
 */
public final class ProfitConfigDialog extends AlertDialog implements View.OnClickListener {
    public CheckBox checkVentasPagadas, checkVentasPagos, checkIngresosPagadas, checkIngresosPagos,
            checkPrestamoPagos, checkRentasPagos, checkGastosPagadas, checkGastosPagos, checkSalario,
            checkComision, checkMePrestan;
    public GananciaConfigModal.ListenerUpdateGananciaConfig listener;

    public ProfitConfigDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void attachView(View view) {
        setView(view);
    }

    @Override
    public void onClick(View view) {
        CheckBox[] checks = {checkVentasPagadas, checkVentasPagos, checkIngresosPagadas, checkIngresosPagos,
                checkPrestamoPagos, checkRentasPagos, checkGastosPagadas, checkGastosPagos, checkSalario,
                checkComision, checkMePrestan};
        boolean[] config = SettingsStore.getProfitConfig(getContext());
        StringBuilder flags = new StringBuilder();
        for (int i = 0; i < Math.max(checks.length, config.length); i++) {
            flags.append((i < checks.length ? checks[i].isChecked() : config[i]) ? "1" : "0");
        }
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("ganancia_config", flags.toString()).apply();
        dismiss();
        listener.updateGananciaConfig();
    }
}
