package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Kind 0: removes the item from the sale, which 0 returning its stock and 1 recording it as lost.
 * Any other kind: the picked product replaces the line, so the item dialog opens with it.
 */
public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    public final VentaDetail detail;
    public final TransaccionItem item;
    public final int kind;

    public ItemChoiceListener(VentaDetail detail, TransaccionItem item, int kind) {
        this.detail = detail;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VentaDetail detail = this.detail;
        if (kind != 0) {
            detail.itemManager.show(item, detail.itemAdapter);
            return;
        }
        if (detail.venta.persistItem(detail.activity, item, which == 0)) {
            detail.refreshTotals();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
