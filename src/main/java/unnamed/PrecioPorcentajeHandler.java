/*
 * Takes results from the percentage-price, tax and text modals and writes them into the sale held
 * by the owner's presenter adapter, recounting the sale through MiscUtils.setSaleItemCount after
 * each change. A line-level handler keeps the item and its adapter position and sets kind to -1. A
 * sale-level handler keeps a kind, with item null and position -1. Done and delete branch on kind
 * to choose between the sale and the line, while the tax and text callbacks write to the sale
 * whatever the kind.
 */
package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * Applies or clears a percentage price on one sale line, then refreshes that row and the sale
 * count. Built with a kind instead of a line it acts on the whole sale: 0 the chosen tax, 1 sets
 * and 2 clears the discount, 3 the additional information.
 */
public final class PrecioPorcentajeHandler
        implements PrecioPorcentajeModal.ListenerDonePrecioPorcentaje,
        PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje, ImpuestoModal.ImpuestoResult,
        SimpleTextoModal.OnTextDone {

    public final VentaAddClickListener owner;
    public final TransaccionItem item;
    public final int position;
    public final int kind;

    /**
     * Line-level form: kind -1 matches neither 1 nor 2, so done and delete always take the line
     * path and refresh this row.
     */
    public PrecioPorcentajeHandler(
            VentaAddClickListener owner,
            TransaccionItem item,
            int position
    ) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = -1;
    }

    /**
     * Sale-level form: item stays null, so donePrecioPorcentaje needs kind 1 and
     * deletePrecioPorcentaje needs kind 2 to reach the sale path instead of the line path.
     */
    public PrecioPorcentajeHandler(VentaAddClickListener owner, int kind) {
        this.owner = owner;
        this.item = null;
        this.position = -1;
        this.kind = kind;
    }

    @Override
    public void donePrecioPorcentaje(double discountedPrice) {
        DocumentoAdapter adapter = this.owner.presenter;
        if (this.kind == 1) {
            ((Venta) adapter.model).setDescuento(discountedPrice);
            MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            return;
        }
        this.item.setDescuento(discountedPrice);
        adapter.notifyItemChanged(this.position);
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }

    @Override
    public void deletePrecioPorcentaje() {
        DocumentoAdapter adapter = this.owner.presenter;
        if (this.kind == 2) {
            ((Venta) adapter.model).setDescuento(0.0);
            MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            return;
        }
        this.item.setDescuento(0.0);
        adapter.notifyItemChanged(this.position);
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }

    @Override
    public void setImpuesto(Impuesto impuesto) {
        DocumentoAdapter adapter = this.owner.presenter;
        ((Venta) adapter.model).setImpuesto(impuesto);
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }

    @Override
    public void setOnTextDone(String text) {
        DocumentoAdapter adapter = this.owner.presenter;
        ((Venta) adapter.model).setInfo(text);
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }
}
