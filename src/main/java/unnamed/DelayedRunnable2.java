/*
 * Runs one small UI action chosen by kind, casting target to the type that kind expects. Some
 * kinds ask a list again for window insets, kind 4 closes the supplier search, and two kinds
 * collapse a sales scanner sheet. The wait kinds only set a running flag on their task: true while
 * the screen is not resumed, false once it is. Kinds with no case do nothing.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.rentas.RentaAddDelayTask;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetailDelayTask;
import com.seldatia.minegocioplus.fragments.ventas.DelayedRefreshTask;
import com.seldatia.minegocioplus.fragments.ventas.MultipleAddDelayTask;
import com.seldatia.minegocioplus.fragments.ventas.SleepLoopTask;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;

/**
 * A small action posted to the UI thread; kind says which. 1, 3 and 9 ask the lists for the window
 * insets once their listener is set, 4 closes the supplier search, 15 and 18 collapse the scanner
 * sheet of the sales. 6, 7, 16, 17 and 19 are the ticks of the waits after a contact pick: the wait
 * ends as soon as the screen is back.
 */
public final class DelayedRunnable2 implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind; a target of the wrong type throws a ClassCastException at the
     * cast.
     */
    public final Object target;

    public DelayedRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Makes the framework dispatch the insets again, so a listener set after the first
                // dispatch still gets them.
                ViewCompat.requestApplyInsets(((ProductoList) target).contentView);
                return;
            case 3:
                ViewCompat.requestApplyInsets(((ProveedorList) target).contentView);
                return;
            case 9:
                ViewCompat.requestApplyInsets(((ServicioList) target).contentView);
                return;
            case 4:
                // For this kind the target is a MultiListenerHolder; the supplier list is its own
                // target.
                ProveedorList proveedorList = (ProveedorList) ((MultiListenerHolder) target).target;
                proveedorList.searchView.clearFocus();
                proveedorList.menu.findItem(R.id.action_search).collapseActionView();
                return;
            case 6:
                RentaAddDelayTask rentaAddTask = (RentaAddDelayTask) target;
                // While the user is still in the contact picker, isResumed is false and running
                // stays true; once the rental screen resumes, running becomes false and the wait
                // stops.
                rentaAddTask.running = !rentaAddTask.rentaAdd.isResumed();
                return;
            case 7:
                RentaDetailDelayTask rentaDetailTask = (RentaDetailDelayTask) target;
                rentaDetailTask.running = !rentaDetailTask.detail.isResumed();
                return;
            case 15:
                ((VentaAdd) target).lectorBottomSheet.collapse();
                return;
            case 16:
                SleepLoopTask sleepLoopTask = (SleepLoopTask) target;
                sleepLoopTask.isRunning = !sleepLoopTask.ventaAdd.isResumed();
                return;
            case 17:
                DelayedRefreshTask refreshTask = (DelayedRefreshTask) target;
                refreshTask.running = !refreshTask.detail.isResumed();
                return;
            case 18:
                ((VentaMultipleAdd) target).lectorSheet.collapse();
                return;
            case 19:
                MultipleAddDelayTask delayTask = (MultipleAddDelayTask) target;
                delayTask.running = !delayTask.screen.isResumed();
                return;
            // Kinds 2, 5, 8 and any other unlisted value fall through with no effect.
            default:
        }
    }
}
