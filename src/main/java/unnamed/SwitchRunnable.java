package unnamed;

import android.app.Activity;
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

/**
 * One Runnable type for many targets. kind selects the action and the type target is cast to, so a
 * mismatched pair fails with ClassCastException when run.
 */
public final class SwitchRunnable implements Runnable {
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
                AlmacenHome almacenList = ((SearchExpandListener) target).fragment;
                almacenList.searchView.setTag(null);
                return;
            case 2:
                Backup answer = (Backup) ((DataTask) target).source;
                answer.progressDialog.setMessage(answer.getString(R.string.load_info));
                return;
            case 5:
                CatalogoBottomSheetView scanner = (CatalogoBottomSheetView) target;
                scanner.bottomSheet.setState(5);
                scanner.controlButton.setImageResource(R.drawable.baseline_arrow_upward_24);
                return;
            case 7:
                ClienteList empleadoList = (ClienteList) target;
                View contentView = empleadoList.contentView;
                contentView.requestApplyInsets();
                return;
            case 8:
                ClienteList clienteList = (ClienteList) ((ListenerRouter) target).target;
                clienteList.searchView.setTag(null);
                return;
            case 11:
                AddSleepTask compraAdd = (AddSleepTask) target;
                // running is cleared only once the dialog is no longer showing. While it shows,
                // the flag stays set.
                if (!compraAdd.add.loadingDialog.isShowing())
                    compraAdd.running = false;
                return;
            case 12:
                DetailSleepTask compraList = (DetailSleepTask) target;
                if (!compraList.detail.progressDialog.isShowing())
                    compraList.running = false;
                return;
            case 13:
                SleepTask cotizacionAdd = (SleepTask) target;
                if (!cotizacionAdd.cotizacionAdd.loadingDialog.isShowing())
                    cotizacionAdd.running = false;
                return;
            case 15:
                EmpleadoList menuList = (EmpleadoList) target;
                View contentView3 = menuList.contentView;
                contentView3.requestApplyInsets();
                return;
            case 16:
                WaitAndNotifyTask tokenListener = (WaitAndNotifyTask) target;
                if (!tokenListener.fragment.loadIndicator.isLoading()) {
                    tokenListener.running = false;
                }
                return;
            case 17:
                EmpleadoList empleadoList2 = (EmpleadoList) ((ListenerRouter) target).target;
                empleadoList2.searchView.setTag(null);
                return;
            case 20:
                ScannerStartTask task = (ScannerStartTask) target;
                LectorBottomSheetView scanner2 = task.scannerView;
                task.shortDelay = scanner2.resultListener.resultScanListener(task.text);
                scanner2.hintView.setVisibility(View.VISIBLE);
                return;
            case 22:
                ManufacturaList menuList2 = (ManufacturaList) target;
                View contentView4 = menuList2.contentView;
                contentView4.requestApplyInsets();
                return;
            case 23:
                ManufacturaList manufacturaList = (ManufacturaList) ((CallbackDispatcher) target).target;
                manufacturaList.searchView.setTag(null);
                return;
            case 24:
                MateriaPrimaList menuList3 = (MateriaPrimaList) target;
                View contentView5 = menuList3.contentView;
                contentView5.requestApplyInsets();
                return;
            case 25:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList) ((TextViewHelperHolder) target).owner;
                materiaPrimaList.searchView.setTag(null);
                return;
            case 28:
                ((PersistenceAction) target).result(true);
                return;
            default:
                PriceEditDialog priceEditFragment = (PriceEditDialog) target;
                // Smooth-scrolls the prices list back to position 0.
                DpiScaledSmoothScroller scroller = new DpiScaledSmoothScroller(priceEditFragment.getContext(), 0);
                scroller.setTargetPosition(0);
                priceEditFragment.pricesList.getLayoutManager().startSmoothScroll(scroller);
        }
    }
}
