package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.ItemEditFlow;
import com.seldatia.minegocioplus.fragments.ventas.VentaItemAdapter;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * Answers about an item of VentaDetail. Kind 0: the payment forms are dropped and the item opens
 * for editing. Kind 1: the quantity taken off the sale returns to the stock (which 0) or is
 * recorded as lost (which 1).
 */
public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
    public final VentaItemAdapter adapter;
    public final TransaccionItem item;
    public final int kind;

    public ItemDialogClickListener(VentaItemAdapter adapter, TransaccionItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            adapter.detail.deleteFormasPago(new ItemEditFlow(adapter, item, 0));
        } else {
            adapter.saveItem(item, which == 0);
        }
    }
}
