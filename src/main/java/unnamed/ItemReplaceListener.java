package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * The picked service (kind 0) or manufactured product (kind 1) replaces the line of the sale, so
 * the item dialog opens with it.
 */
public final class ItemReplaceListener implements DialogInterface.OnClickListener {
    public final VentaDetail detail;
    public final TransaccionItem item;
    public final int kind;

    public ItemReplaceListener(VentaDetail detail, TransaccionItem item, int kind) {
        this.detail = detail;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detail.itemManager.show(item, detail.itemAdapter);
    }
}
