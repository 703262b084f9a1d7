package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaList;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Calendar;

/**
 * Item lists of AdministradorVendedores and MermaList; which is the index of the chosen item.
 * AdministradorVendedores: 0 the sales to export (today, last 3 days, last 10 days, all),
 * 1 the help (tutorial text, guide page). MermaList: 0 the filter (all, date, product,
 * interval), 1 the CSV export (current list, interval).
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final int kind;

    public OptionClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (fragment instanceof AdministradorVendedores) {
            AdministradorVendedores vendedores = (AdministradorVendedores) fragment;
            if (kind == 0) {
                // The sales changed since the start of the chosen day are exported; "all" sends
                // no time.
                Long time = null;
                if (which < 3) {
                    Calendar desde = Calendar.getInstance();
                    desde.set(Calendar.HOUR_OF_DAY, 0);
                    desde.set(Calendar.MINUTE, 0);
                    desde.set(Calendar.SECOND, 0);
                    desde.set(Calendar.MILLISECOND, 0);
                    desde.add(Calendar.DAY_OF_MONTH, which == 0 ? 0 : which == 1 ? -3 : -10);
                    time = desde.getTimeInMillis();
                }
                vendedores.exportTask = new ExportAsyncTask(vendedores, time).execute();
            } else if (which == 0) {
                Mensaje.alert(vendedores.activity, R.string.admin_vendedor_tutorial, null);
            } else {
                IntentComun.intentWeb(vendedores.activity, vendedores.getString(R.string.idioma_dispostivo).equals("es") ? "https://help.app-vendor.example/tutorial/2/admin-vendedor.html" : "https://help.app-vendor.example/tutorial/2/admin-seller.html");
            }
            return;
        }
        MermaList mermaList = (MermaList) fragment;
        if (kind == 0) {
            switch (which) {
                case 0: {
                    ContentValues selectionArgs = new ContentValues();
                    selectionArgs.put("filtro", 1010);
                    mermaList.loadMermas(selectionArgs);
                    return;
                }
                case 1:
                    mermaList.dateDialog.show();
                    return;
                case 2:
                    mermaList.loadHelper.show(mermaList);
                    return;
                default:
                    mermaList.messageDialog.show(mermaList);
                    return;
            }
        }
        // Null filters export the rows the list shows; the interval comes back through
        // selectIntervaloListener.
        if (which == 0) {
            new MermaAsyncTask(mermaList, null, 0).execute();
        } else {
            mermaList.messageDialog.show(mermaList);
        }
    }
}
