/*
 * Click handler for a RentasList fragment, where which chooses between two menus. With which 0,
 * the clicked index i picks a list action: reloading with cleared values, a date picker, numeric
 * or text entry, a scan, client or payment selection, two other pickers, or a status-900 reload.
 * Replies come back through RentasCallback, and its code tells the fragment which input answered.
 * With any other which, i 0 starts AppAsyncTask 19 when the adapter has data, and i 1 opens the
 * client selector.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;

import java.util.List;

public final class RentasDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final RentasList fragment;


    public RentasDialogClickListener(RentasList fragment, int which) {
        this.which = which;
        this.fragment=fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int which=this.which;
        RentasList fragment=this.fragment;
        switch (which) {
            case 0:
                switch (i) {
                    case 0:
                        // Values are cleared before the reload, so the list is queried with none
                        // of the earlier entries.
                        fragment.values.clear();
                        fragment.reloadData();
                        return;
                    case 1:
                        fragment.datePickerDialog.show();
                        return;
                    case 2:
                        // Single-line numeric entry capped at the numberLength resource. Its reply
                        // arrives as RentasCallback code 2.
                        fragment.dialogBase.setLines(1);
                        fragment.dialogBase.setHint(fragment.getString(R.string.folio));
                        fragment.dialogBase.setInputType(InputType.TYPE_CLASS_NUMBER);
                        fragment.dialogBase.setTextLenght(fragment.getResources().getInteger(R.integer.numberLength));
                        fragment.dialogBase.show(null, new RentasCallback(fragment, 2));
                        return;
                    case 3:
                        // With an external scanner configured, a message dialog with callback code
                        // 3 is shown instead of calling IntentComun.initScan.
                        if (SettingsStore.isExternalScanner(fragment.activity)) {
                            fragment.messageDialog.show(false, new RentasCallback(fragment, 3));
                            return;
                        } else {
                            IntentComun.initScan(fragment);
                            return;
                        }
                    case 4:
                        fragment.clienteDialog.open(fragment);
                        return;
                    case 5:
                        Activity activity = fragment.activity;
                        String string = fragment.getString(R.string.forma_pago);
                        FormaPago pago = new FormaPago();
                        // Select-only modal over a new FormaPago, titled with the forma_pago
                        // string, that reports back to the fragment.
                        final SimpleSelectItemModal holder = new SimpleSelectItemModal(activity, string, pago);
                        holder.setOnlySelect(true);
                        holder.show(fragment);
                        return;
                    case 6:
                        fragment.dialogBase.setLines(1);
                        fragment.dialogBase.setHint(fragment.getString(R.string.info_adicional));
                        // Free text with sentence capitalization, capped at normalLength, answered
                        // through code 4.
                        fragment.dialogBase.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        fragment.dialogBase.setTextLenght(fragment.getResources().getInteger(R.integer.normalLength));
                        fragment.dialogBase.show(null, new RentasCallback(fragment, 4));
                        return;
                    case 7:
                        fragment.adapterHelper.show(new RentasCallback(fragment, 5));
                        return;
                    case 8:
                        fragment.cache.show(new RentasCallback(fragment, 6));
                        return;
                    case 9:
                        fragment.values.clear();
                        // Clears values first, so status 900 is the only entry used by the reload.
                        fragment.values.put("status", 900);
                        fragment.reloadData();
                        return;
                    default:
                        return;
                }
            // Every inner case returns, so control never falls from the first menu into this one.
            default:
                // Indexes other than 0 and 1 do nothing.
                if (i != 0) {
                    if (i == 1) {
                        fragment.clienteSelector.show(new RentasCallback(fragment, 1));
                        return;
                    }
                    return;
                }
                List list = (List) fragment.adapter.data;
                // A null or empty adapter list shows the sin_informacion_exportar toast and starts
                // no task.
                if (list == null || list.size() < 1) {
                    Toast.makeText(fragment.activity, R.string.sin_informacion_exportar, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppAsyncTask(19, fragment, null).execute(new Void[0]);

        }
    }

}
