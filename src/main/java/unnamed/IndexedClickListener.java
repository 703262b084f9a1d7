package unnamed;

import android.content.DialogInterface;
import android.text.InputType;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog answers of CotizacionList, by mode. 0 and 1 are the filter menu (0 for profile 200, where
 * the fourth entry is always the client; 1 otherwise, the supplier for purchase orders): 0 all, 1
 * date, 2 scanned ticket, 3 client or supplier, 4 extra info. 2 shows the tutorial message. 3 and 4
 * export the CSV with and without the item breakdown. 5 sorts the shown rows by date (0) or due
 * date (1), newest first. The picked client or supplier comes back here and filters the rows.
 */
public final class IndexedClickListener implements DialogInterface.OnClickListener, ClienteModal.SetClienteResult, ProveedorModal.SetProveedorResult {
    public final int mode;
    public final CotizacionList cotizacionList;

    public IndexedClickListener(CotizacionList cotizacionList, int mode) {
        this.mode = mode;
        this.cotizacionList = cotizacionList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CotizacionList list = this.cotizacionList;
        switch (mode) {
            case 0:
            case 1:
                switch (which) {
                    case 0:
                        list.listAdapter.setItems(list.listAdapter.products);
                        return;
                    case 1:
                        list.datePickerDialog.show();
                        return;
                    case 2:
                        if (SettingsStore.isExternalScanner(list.activity)) list.syncManager.show(false, new CotizacionListener(list, 2));
                        else IntentComun.initScan(list);
                        return;
                    case 3:
                        if (mode == 1 && list.tipo == 20) list.progressHelper.open(this);
                        else list.helper.open(this);
                        return;
                    case 4:
                        list.dialogHelper.setLines(1);
                        list.dialogHelper.setHint(list.getString(R.string.info_adicional));
                        // 16385 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_FLAG_CAP_SENTENCES (16384).
                        list.dialogHelper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        list.dialogHelper.setTextLenght(list.getResources().getInteger(R.integer.normalLength));
                        list.dialogHelper.show(null, new CotizacionListener(list, 0));
                        return;
                    default:
                        return;
                }
            case 2:
                Mensaje.alert(list.activity, R.string.admin_vendedor_tutorial, null);
                return;
            case 3:
            case 4:
                new LoaderTask(list, mode == 3, 3).execute(new Void[0]);
                return;
            default:
                List<CotizacionController.CotizacionInfo> rows = (List<CotizacionController.CotizacionInfo>) list.listAdapter.data;
                if (rows == null) return;
                Collections.sort(rows, (a, b) -> which == 0 ? String.valueOf(b.fecha).compareTo(String.valueOf(a.fecha))
                        : String.valueOf(b.fechaCaducidad).compareTo(String.valueOf(a.fechaCaducidad)));
                list.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void selectCliente(Cliente cliente, boolean selectList) {
        filtrarPersona(cliente.getId());
    }

    @Override
    public final void importCliente() {
    }

    @Override
    public final void selectProveedor(Proveedor proveedor) {
        filtrarPersona(proveedor.getId());
    }

    @Override
    public final void importContact() {
    }

    /**
     * Keeps the quotes of one person, from every loaded row, as the date filter does.
     */
    public final void filtrarPersona(long id) {
        List<CotizacionController.CotizacionInfo> result = new ArrayList<>();
        for (CotizacionController.CotizacionInfo cotizacion : (List<CotizacionController.CotizacionInfo>) cotizacionList.listAdapter.products) {
            if (cotizacion.idPersona != null && cotizacion.idPersona == id) result.add(cotizacion);
        }
        cotizacionList.listAdapter.setItems(result);
    }
}
