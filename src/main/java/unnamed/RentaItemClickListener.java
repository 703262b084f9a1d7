/*
 * A dialog click listener bound to a rental detail screen and one transaction item. Every kind, 0
 * included, shows the screen's addItemDialog for that item together with its itemsAdapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

public final class RentaItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentaDetail detail;
    public final TransaccionItem item;

    public RentaItemClickListener(RentaDetail rentaDetail, TransaccionItem transaccionItem, int i) {
        this.kind = i;
        this.detail = rentaDetail;
        this.item = transaccionItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        TransaccionItem transaccionItem = this.item;
        RentaDetail rentaDetail = this.detail;
        // The clicked button index is never consulted, so any button gives the same action.
        switch (i2) {
            case 0:
            default:
                rentaDetail.addItemDialog.show(transaccionItem, rentaDetail.itemsAdapter);
                return;
        }
    }
}
