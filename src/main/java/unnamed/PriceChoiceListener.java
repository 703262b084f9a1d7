package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import java.util.List;

/**
 * The price picked from a line's price list: entry 0 is the base price, entry i the additional
 * price i - 1 applied to the base. kind tells the owner: 1 a rental line (ClickDispatcher), 2 a
 * sale line (VentaAddClickListener), 3 a multiple sale line (VentaMultipleClickListener).
 */
public final class PriceChoiceListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final TransaccionItem item;
    public final double base;
    public final int position;
    public final List precios;
    public final int kind;

    public PriceChoiceListener(Object owner, TransaccionItem item, double base, int position, List precios, int kind) {
        this.owner = owner;
        this.item = item;
        this.base = base;
        this.position = position;
        this.precios = precios;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        double precio = which == 0 ? base : ((PriceAdjustment) precios.get(which - 1)).applyTo(base);
        // The line is written and redrawn as PriceDialogListener does for the same owners.
        new PriceDialogListener(owner, item, position, kind == 1 ? 4 : kind == 2 ? 6 : 7)
                .resultPrecioEditTransaccion(CallbackHub.getInstance().roundTwoDecimals(precio));
    }
}
