package unnamed;

import android.content.DialogInterface;
import android.text.InputType;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;

/**
 * Dialog answers of CompraList; which is the index of the chosen item. kind 0 is the filter
 * (latest, date, folio, scanner, proveedor, payment method, tag, employee, info, product, raw
 * material, deleted), kind 1 the CSV export (current list, interval).
 */
public final class CompraMenuListener implements DialogInterface.OnClickListener {
    public final CompraList list;
    public final int kind;

    public CompraMenuListener(CompraList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 1) {
            // Null values export the rows the list shows; the interval comes back through
            // selectIntervaloListener.
            if (which == 0) {
                new AppAsyncTask(5, list, null).execute();
            } else {
                list.utilsHelper.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);
                list.utilsHelper.show(list);
            }
            return;
        }
        switch (which) {
            case 0:
                list.filterValues.clear();
                list.loadData();
                return;
            case 1:
                list.dateDialog.show();
                return;
            case 2:
                list.selectorDialog.setHint(list.getString(R.string.folio));
                list.selectorDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                list.selectorDialog.show(null, new CompraListListener(list, 0));
                return;
            case 3:
                // A receipt code or a product code: the external scanner or the camera, whose
                // result comes back to onActivityResult.
                if (SettingsStore.isExternalScanner(list.activity)) {
                    list.pdfHelper.show(false, new CompraListListener(list, 2));
                } else {
                    IntentComun.initScan(list);
                }
                return;
            case 4:
                list.summaryLoader.open(list);
                return;
            case 5:
                showSelector(new SimpleSelectItemModal(list.activity, list.getString(R.string.forma_pago), new FormaPago()));
                return;
            case 6:
                showSelector(new SimpleSelectItemModal(list.activity, list.getString(R.string.etiquetas), new Etiqueta()));
                return;
            case 7:
                showSelector(new SimpleSelectItemModal(list.activity, list.getString(R.string.empleados), new Empleado()));
                return;
            case 8:
                list.selectorDialog.setHint(list.getString(R.string.info_adicional));
                list.selectorDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                list.selectorDialog.show(null, new CompraListListener(list, 1));
                return;
            case 9:
                list.tutorialPrimary.show(new CompraListListener(list, 3));
                return;
            case 10:
                list.tutorialSecondary.show(new CompraListListener(list, 4));
                return;
            default:
                // Deleted purchases keep their row with status 900.
                list.filterValues.clear();
                list.filterValues.put("status", 900);
                list.loadData();
        }
    }

    /**
     * The filter only picks an entry: adding or editing is left to the settings screens.
     */
    private void showSelector(SimpleSelectItemModal selector) {
        selector.setOnlySelect(true);
        selector.show(list);
    }
}
