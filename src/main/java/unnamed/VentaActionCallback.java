package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * The sale-wide choices made from the footer of a sale: kind 0 the tax picked, 1 the discount
 * entered, 2 the discount removed, 3 the additional info typed. The owner is the click listener of
 * the single sale (VentaAddClickListener) or of the multiple sale (VentaMultipleClickListener);
 * after each change the totals of that sale are redrawn.
 */
public final class VentaActionCallback implements ImpuestoModal.ImpuestoResult,
        PrecioPorcentajeModal.ListenerDonePrecioPorcentaje, PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje,
        SimpleTextoModal.OnTextDone {
    public final Object owner;
    public final int kind;

    public VentaActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private Venta venta() {
        if (owner instanceof VentaAddClickListener) {
            return (Venta) ((VentaAddClickListener) owner).presenter.model;
        }
        return ((VentaMultipleClickListener) owner).state.venta;
    }

    private void refresh(Venta venta) {
        if (owner instanceof VentaAddClickListener) {
            MiscUtils.setSaleItemCount(venta, ((VentaAddClickListener) owner).presenter);
        } else {
            MiscUtils.setSaleItemCountAlt(venta, ((VentaMultipleClickListener) owner).state);
        }
    }

    @Override
    public void setImpuesto(Impuesto impuesto) {
        Venta venta = venta();
        venta.setImpuesto(impuesto);
        refresh(venta);
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        Venta venta = venta();
        venta.setDescuento(porcentaje);
        refresh(venta);
    }

    @Override
    public void deletePrecioPorcentaje() {
        Venta venta = venta();
        venta.setDescuento(0.0d);
        refresh(venta);
    }

    @Override
    public void setOnTextDone(String text) {
        Venta venta = venta();
        venta.setInfo(text);
        refresh(venta);
    }
}
