/*
 * Runs one of many small UI actions chosen by kind, each casting target to the type its case
 * expects, so a mismatched pair fails with ClassCastException. Several cases clear a search view's
 * tag, others make a fragment's content view reapply window insets, and the task cases clear a
 * running flag once a dialog or loading indicator is no longer shown. Any kind not listed,
 * including gaps such as 3, 9 or 27, falls to the default, which smooth-scrolls a price dialog's
 * list back to its first item.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.compras.AddSleepTask;
import com.seldatia.minegocioplus.fragments.compras.DetailSleepTask;
import com.seldatia.minegocioplus.fragments.cotizacion.SleepTask;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.empleados.WaitAndNotifyTask;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.seldatia.minegocioplus.view.ScannerStartTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SwitchRunnable implements Runnable {
    /**
     * Picks the case in run and must agree with target's runtime type; it is final, so one
     * instance always performs the same action.
     */
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Here target is the search listener, and the fragment is reached through its
                // fragment field.
                AlmacenHome almacenHome = ((SearchExpandListener) target).fragment;
                almacenHome.searchView.setTag(null);
                return;
            case 2:
                // The DataTask's source must be a Backup; its progress dialog text is replaced
                // with the loading string.
                Backup backup = (Backup) ((DataTask) target).source;
                backup.progressDialog.setMessage(backup.getString(R.string.load_info));
                return;
            case 5:
                CatalogoBottomSheetView catalogoView = (CatalogoBottomSheetView) target;
                // Hides the catalog sheet and sets the control button to the upward arrow icon in
                // one step, so the icon matches the hidden state.
                catalogoView.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                catalogoView.controlButton.setImageResource(R.drawable.baseline_arrow_upward_24);
                return;
            case 7:
                ClienteList clientesFragment = (ClienteList) target;
                clientesFragment.contentView.requestApplyInsets();
                return;
            case 8:
                ClienteList clienteList = (ClienteList) ((ListenerRouter) target).target;
                clienteList.searchView.setTag(null);
                return;
            case 11:
                AddSleepTask addSleepTask = (AddSleepTask) target;
                // The flag is cleared only once the loading dialog has closed; while it is still
                // showing, running keeps its value.
                if (!addSleepTask.add.loadingDialog.isShowing())
                    addSleepTask.running = false;
                return;
            case 12:
                DetailSleepTask detailSleepTask = (DetailSleepTask) target;
                if (!detailSleepTask.detail.progressDialog.isShowing())
                    detailSleepTask.running = false;
                return;
            case 13:
                SleepTask sleepTask = (SleepTask) target;
                if (!sleepTask.cotizacionAdd.loadingDialog.isShowing())
                    sleepTask.running = false;
                return;
            case 15:
                EmpleadoList empleadosFragment = (EmpleadoList) target;
                empleadosFragment.contentView.requestApplyInsets();
                return;
            case 16:
                WaitAndNotifyTask waitTask = (WaitAndNotifyTask) target;
                // Unlike the dialog-based cases, this one checks the fragment's loading indicator.
                if (!waitTask.fragment.loadIndicator.isLoading()) {
                    waitTask.running = false;
                }
                return;
            case 17:
                EmpleadoList empleadoList = (EmpleadoList) ((ListenerRouter) target).target;
                empleadoList.searchView.setTag(null);
                return;
            case 20:
                ScannerStartTask task = (ScannerStartTask) target;
                LectorBottomSheetView lectorView = task.scannerView;
                // The scanned text goes to the result listener, whose return value is kept in the
                // task's shortDelay before the hint view is shown again.
                task.shortDelay = lectorView.resultListener.resultScanListener(task.text);
                lectorView.hintView.setVisibility(View.VISIBLE);
                return;
            case 22:
                ManufacturaList manufacturasFragment = (ManufacturaList) target;
                manufacturasFragment.contentView.requestApplyInsets();
                return;
            case 23:
                // This case unwraps a CallbackDispatcher instead of a ListenerRouter, and the
                // materia prima case below uses the holder's owner field.
                ManufacturaList manufacturaList = (ManufacturaList) ((CallbackDispatcher) target).target;
                manufacturaList.searchView.setTag(null);
                return;
            case 24:
                MateriaPrimaList materiasPrimasFragment = (MateriaPrimaList) target;
                materiasPrimasFragment.contentView.requestApplyInsets();
                return;
            case 25:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList) ((TextViewHelperHolder) target).owner;
                materiaPrimaList.searchView.setTag(null);
                return;
            case 28:
                ((PersistenceAction) target).result(true);
                return;
            default:
                PriceEditDialog priceEditDialog = (PriceEditDialog) target;
                // Scrolling through the layout manager with a smooth scroller aimed at position 0
                // animates the list to its top rather than jumping there.
                DpiScaledSmoothScroller scroller = new DpiScaledSmoothScroller(priceEditDialog.getContext(), 0);
                scroller.setTargetPosition(0);
                priceEditDialog.pricesList.getLayoutManager().startSmoothScroll(scroller);
        }
    }
}
