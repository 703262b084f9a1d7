package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.LoadItemExtrasTask;
import com.seldatia.minegocioplus.fragments.ventas.PostLoadSaveListener;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modal.EliminarTrasaccionModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Confirmations of VentaDetail, by kind: 0 delete the sale in seller mode, 1 and 2 unlink the sale
 * from its seller, 3 tax menu (which 0 edits the tax, 1 removes it). Kinds 4 and 5 receive the
 * observation of the delete dialog: 4 returns the stock, 5 records it as lost.
 */
public final class VentaConfirmListener implements DialogInterface.OnClickListener, EliminarTrasaccionModal.EliminarTransaccionListener {
    public final VentaDetail detail;
    public final int kind;

    public VentaConfirmListener(VentaDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VentaDetail detail = this.detail;
        switch (kind) {
            case 0:
                detail.receiptOptions.listenerOrManager = new VentaConfirmListener(detail, 4);
                detail.receiptOptions.show();
                return;
            case 1:
            case 2:
                // Without the seller link the sale can be edited and deleted here.
                if (detail.venta.clearCambioRelation(detail.activity)) {
                    detail.refreshTotals();
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                return;
            default:
                if (which == 0) {
                    ImpuestoDialog impuestoDialog = new ImpuestoDialog(detail.activity);
                    impuestoDialog.impuesto = detail.venta.getImpuesto();
                    // DelegatingListener's default branch applies the tax to detail.
                    impuestoDialog.populate(new DelegatingListener(12, this));
                } else if (detail.venta.getImpuesto() != null) {
                    removeImpuesto();
                }
        }
    }

    /**
     * Same rules as a new tax (DelegatingListener): the total without tax must stay above what a
     * credit sale has paid.
     */
    public final void removeImpuesto() {
        VentaDetail detail = this.detail;
        Venta venta = detail.venta;
        double total = venta.computeTotal();
        total -= detail.numberFormats.round(venta.getDescuentoRate() * total);
        if (venta.getStatus() == 200 && total <= venta.getPagosTotal()) {
            Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
            return;
        }
        if (detail.userMode != AppConfig.VENDEDOR_MODO) {
            if (new DbAccess(detail.activity).persistAll(new PersistenceRequest(venta, null, total, 2))) {
                detail.refreshTotals();
            } else {
                Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Impuesto impuesto = venta.getImpuesto();
        double pago = venta.getPagos().get(0).getPago();
        venta.setImpuesto(null);
        if (venta.getStatus() == 100) {
            venta.getPagos().get(0).setPago(total);
        }
        if (venta.sendSale(detail.activity)) {
            detail.refreshTotals();
            detail.updateDateLabel();
            return;
        }
        venta.setImpuesto(impuesto);
        if (venta.getStatus() == 100) {
            venta.getPagos().get(0).setPago(pago);
        }
        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    /**
     * The observation replaces the sale's info; PostLoadSaveListener puts the old one back if the
     * delete fails.
     */
    @Override
    public void confirmEliminarTransaccion(String observacion) {
        String info = detail.venta.getInfo();
        detail.venta.setInfo(observacion);
        new LoadItemExtrasTask(detail, new PostLoadSaveListener(detail, kind - 4, info)).execute();
    }
}
