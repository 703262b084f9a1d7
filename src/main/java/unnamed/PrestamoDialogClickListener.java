/*
 * Handles item clicks from dialogs on a PrestamoList screen, with mode choosing which item set
 * applies. In mode 0, index 0 reloads without filters, 1 shows datePicker, 2 opens progressHelper
 * and 3 opens sidePanel. In any other mode, index 0 starts an AppAsyncTask and 1 shows
 * summaryHelper. Indices not listed do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.List;

public final class PrestamoDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final PrestamoList list;

    public PrestamoDialogClickListener(PrestamoList prestamoList, int i) {
        this.mode = i;
        this.list = prestamoList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        PrestamoList prestamoList = this.list;
        // The nested ifs act as a switch on the clicked index i, and every handled index breaks
        // out of the outer switch.
        switch (mode) {
            case 0:
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                prestamoList.sidePanel.open(new DispatchHolder(22, prestamoList));
                                break;
                            }
                        } else {
                            prestamoList.progressHelper.open(new ListenerRouter(23, prestamoList));
                            break;
                        }
                    } else {
                        prestamoList.datePicker.show();
                        break;
                    }
                } else {
                    // Filters are cleared before loadData so that the reload runs with none
                    // applied.
                    prestamoList.filterValues.clear();
                    prestamoList.loadData();
                    break;
                }
                break;
            default:
                if (i != 0) {
                    if (i == 1) {
                        prestamoList.summaryHelper.show(prestamoList);
                        break;
                    }
                } else {
                    List items = (List) prestamoList.adapter.data;
                    // A null data list counts as empty, so the task starts only when there is at
                    // least one row. Otherwise the sin_informacion_exportar resource is passed to
                    // Mensaje.alert.
                    if (items != null && items.size() >= 1) {
                        AppAsyncTask appAsyncTask = new AppAsyncTask(13, prestamoList, null);
                        Void[] parames = new Void[0];
                        // execute gets no parameters here; kind 13 and the PrestamoList given to
                        // the constructor are all the task receives.
                        appAsyncTask.execute(parames);
                        break;
                    } else {
                        Mensaje.alert(prestamoList.activity, R.string.sin_informacion_exportar, null);
                        break;
                    }
                }
                break;
        }
    }
}
