package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;

/**
 * Dialog answers of VentaAdd and TranExtraList; which is the index of the chosen item.
 * VentaAdd: 0 discards the items, 1 adds to the inventory (product, manufacture, service),
 * 2 leaves the screen. TranExtraList: 0 the filter (latest, date, expense category, income
 * category), 1 the CSV export (current list, interval).
 */
public final class OptionListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final int kind;

    public OptionListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (fragment instanceof VentaAdd) {
            VentaAdd ventaAdd = (VentaAdd) fragment;
            switch (kind) {
                case 0:
                    ventaAdd.itemsAdapter.initVenta();
                    return;
                case 1:
                    // The catalog codes of openCatalogoDetail: 10 product, 30 manufacture, 20
                    // service.
                    ventaAdd.openCatalogoDetail(which == 0 ? 10 : which == 1 ? 30 : 20);
                    return;
                default:
                    ventaAdd.activity.finish();
                    return;
            }
        }
        TranExtraList list = (TranExtraList) fragment;
        if (kind == 0) {
            switch (which) {
                case 0:
                    list.filtros.clear();
                    list.cargarDatos();
                    return;
                case 1:
                    list.datePicker.show();
                    return;
                case 2:
                    list.categoriaGastoDialog.show(list);
                    return;
                default:
                    list.categoriaIngresoDialog.show(list);
                    return;
            }
        }
        // Null values export the rows the list shows; the interval comes back through
        // selectIntervaloListener.
        if (which == 0) {
            new AppAsyncTask(22, list, null).execute();
        } else {
            list.exportador.show(list);
        }
    }
}
