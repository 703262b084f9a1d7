package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Removes a line from the rental once the user picks what happens to its stock: option 0 returns
 * it to the inventory, 1 records it as a loss (merma).
 */
public final class ItemActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentaDetail detail;
    public final TransaccionItem item;

    public ItemActionListener(RentaDetail detail, TransaccionItem item, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (detail.renta.sendReceipt(detail.activity, item, which == 0)) {
            detail.refreshTotals();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
