package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Confirm button of the commission summary (AppAsyncTask 7). The commission is saved for the
 * screen's employee with the computed amount as its payment, then added to the list.
 */
public final class ComisionConfirmListener implements DialogInterface.OnClickListener {
    public final AppAsyncTask task;
    public final Comision comision;
    public final double monto;

    public ComisionConfirmListener(AppAsyncTask task, Comision comision, double monto) {
        this.task = task;
        this.comision = comision;
        this.monto = monto;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EmpleadoDetail detail = (EmpleadoDetail) this.task.host;
        comision.setEmpleado(detail.empleado);
        // The dialog leaves the payment at 0.0; the confirmed amount is what gets paid.
        comision.getPagos().get(0).setPago(monto);
        if (comision.save(detail.activity)) {
            detail.comisionHintLabel.setVisibility(View.GONE);
            List items = detail.comisionAdapter.items;
            if (items == null) {
                items = new ArrayList();
                detail.comisionAdapter.items = items;
            }
            items.add(comision);
            Collections.sort(items, new PagoSortComparator(2));
            detail.comisionAdapter.notifyDataSetChanged();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
