/*
 * One listener for the two confirm dialogs of RentaAdd, chosen by kind; the pressed button (which)
 * is not read, so any button it is set on acts the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;

/**
 * Confirmations of the rental being added: kind 0 leaves the screen, 1 empties the rental.
 */
public final class RentaConfirmCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentaAdd rentaAdd;

    public RentaConfirmCallback(RentaAdd rentaAdd, int kind) {
        this.kind = kind;
        this.rentaAdd = rentaAdd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                rentaAdd.activity.finish();
                return;
            // Any kind other than 0 lands here, not only 1.
            default:
                rentaAdd.itemAdapter.initRenta();
        }
    }
}
