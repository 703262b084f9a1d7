package unnamed;

import com.seldatia.minegocioplus.fragments.reporte.ItemHistorialReporte;
import com.seldatia.minegocioplus.modal.IntervaloModal;

import java.util.Calendar;

/**
 * New period chosen in the item history report (kind 22): the report of the item shown is loaded
 * again for it. Nothing loads while no item has been picked.
 */
public final class SubscriberTask implements IntervaloModal.OnSelectIntervaloListener {
    public final int kind;
    public final ItemHistorialReporte reporte;

    public SubscriberTask(int kind, ItemHistorialReporte reporte) {
        this.kind = kind;
        this.reporte = reporte;
    }

    @Override
    public void selectIntervaloListener(Calendar desde, Calendar hasta) {
        if (this.reporte.selectedItem == null) return;
        new ReportAsyncTask(this.reporte, this.reporte.selectedItem, desde, hasta).execute();
    }
}
