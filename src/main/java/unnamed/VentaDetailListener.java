/*
 * Answers the payment-method and client pickers for one VentaDetail sale screen, changing that
 * screen's sale and refreshing its labels. A payment pick either sets the method on the single
 * payment that has none or opens PaymentSplitDialog with one extra entry. A client pick saves the
 * client or adds it, and importing a client goes through the contacts permission and a
 * contact-picker intent. editItem and selectCliente do nothing in AppConfig.VENDEDOR_MODO, and
 * selectItem saves differently in that mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal$SetClienteResult;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal$OnItemListener;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

import java.util.ArrayList;
import java.util.Iterator;

public final class VentaDetailListener implements SimpleSelectItemModal$OnItemListener, ClienteModal$SetClienteResult {
    public final VentaDetail venta;

    public VentaDetailListener(VentaDetail ventaDetail) {
        this.venta = ventaDetail;
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleSelectItemModal$OnItemListener
    public final void editItem(SimpleSelectItem simpleSelectItem) {
        VentaDetail ventaDetail = this.venta;
        // Edits are ignored when userMode is 200 or the sale has no payments.
        if (ventaDetail.userMode == AppConfig.VENDEDOR_MODO || ventaDetail.venta.getPagos().isEmpty()) {
            return;
        }
        FormaPago formaPago = (FormaPago) simpleSelectItem;
        // Only the first payment whose method has the same id gets the edited object. Payments
        // with no method are skipped, and no match leaves the screen as it is.
        Iterator it = ventaDetail.venta.getPagos().iterator();
        while (it.hasNext()) {
            TransaccionPago transaccionPago = (TransaccionPago) it.next();
            if (transaccionPago.getFormaPago() != null && transaccionPago.getFormaPago().getId() == formaPago.getId()) {
                transaccionPago.setFormaPago(formaPago);
                ventaDetail.updatePaymentChips();
                return;
            }
        }
    }

    @Override // com.seldatia.minegocioplus.modal.ClienteModal$SetClienteResult
    public final void importCliente() {
        VentaDetail ventaDetail = this.venta;
        // Any result other than 0 sends a READ_CONTACTS request through contactLauncher instead of
        // opening the picker.
        int permission = c61.d(ventaDetail.activity, "android.permission.READ_CONTACTS");
        if (permission != 0) {
            ventaDetail.contactLauncher.a("android.permission.READ_CONTACTS", null);
            return;
        }
        Context context = ventaDetail.activity;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/contact");
        // The intent is dropped when no installed activity can handle a contact pick, which leads
        // to the error_contacto toast.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = null;
        }
        if (intent == null) {
            Toast.makeText(ventaDetail.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
        } else {
            ventaDetail.barcodeLauncher.a(intent, null);
        }
    }

    @Override // com.seldatia.minegocioplus.modal.ClienteModal$SetClienteResult
    public final void selectCliente(Cliente cliente, boolean z) {
        VentaDetail ventaDetail = this.venta;
        if (ventaDetail.userMode == AppConfig.VENDEDOR_MODO) {
            return;
        }
        // Id 0 saves the client by name only, passing no Cliente object to saveCliente.
        if (cliente.getId() == 0) {
            if (ventaDetail.venta.saveCliente(ventaDetail.activity, null, cliente.getNombre())) {
                ventaDetail.updateClientLabel();
                return;
            } else {
                DialogUtils.showMessage(ventaDetail.activity, R.string.error_guardar, null);
                return;
            }
        }
        // For a client that has an id, z chooses between saving it to the sale and handing it to
        // addClient; a failed save shows error_guardar.
        if (!z) {
            ventaDetail.addClient(cliente);
        } else if (ventaDetail.venta.saveCliente(ventaDetail.activity, cliente, null)) {
            ventaDetail.updateClientLabel();
        } else {
            DialogUtils.showMessage(ventaDetail.activity, R.string.error_guardar, null);
        }
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleSelectItemModal$OnItemListener
    public final void selectItem(SimpleSelectItem simpleSelectItem) {
        VentaDetail ventaDetail = this.venta;
        // Picking a method that some payment already uses does nothing.
        Iterator it = ventaDetail.venta.getPagos().iterator();
        while (it.hasNext()) {
            TransaccionPago transaccionPago = (TransaccionPago) it.next();
            if (transaccionPago.getFormaPago() != null && transaccionPago.getFormaPago().getId() == ((FormaPago) simpleSelectItem).getId()) {
                return;
            }
        }
        int userMode = ventaDetail.userMode;
        SaleRecord saleRecord = ventaDetail.venta;
        if (userMode == AppConfig.VENDEDOR_MODO) {
            // Unless there is exactly one payment and it has no method, PaymentSplitDialog
            // receives the sale total and a copy of the payment list plus a new entry (id -1, this
            // sale's id, the picked method, amount 0.0). The sale's own list gains no entry here.
            // For example, one cash payment plus a card pick gives the dialog two entries.
            if (saleRecord.getPagos().size() != 1 || ((TransaccionPago) ventaDetail.venta.getPagos().get(0)).getFormaPago() != null) {
                ArrayList arrayList = new ArrayList(ventaDetail.venta.getPagos());
                arrayList.add(new TransaccionPago(-1L, ventaDetail.venta.getId(), (FormaPago) simpleSelectItem, 0.0d));
                new PaymentSplitDialog(ventaDetail.activity).show(arrayList, ventaDetail.venta.getTotal(), new PaymentSplitCallback(ventaDetail));
                return;
            }
            // The single payment's method, null by the check above, is kept so it can be restored
            // if savePagos fails.
            FormaPago previous = ((TransaccionPago) ventaDetail.venta.getPagos().get(0)).getFormaPago();
            ((TransaccionPago) ventaDetail.venta.getPagos().get(0)).setFormaPago((FormaPago) simpleSelectItem);
            if (ventaDetail.venta.savePagos(ventaDetail.activity)) {
                ventaDetail.updatePaymentChips();
                ventaDetail.updateDateLabel();
                return;
            } else {
                ((TransaccionPago) ventaDetail.venta.getPagos().get(0)).setFormaPago(previous);
                Toast.makeText(ventaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Outside VENDEDOR_MODO the same split rule applies, but the single empty payment is saved
        // through its own saveFormaPago and only the payment chips are refreshed.
        if (saleRecord.getPagos().size() != 1 || ((TransaccionPago) ventaDetail.venta.getPagos().get(0)).getFormaPago() != null) {
            ArrayList arrayList2 = new ArrayList(ventaDetail.venta.getPagos());
            arrayList2.add(new TransaccionPago(-1L, ventaDetail.venta.getId(), (FormaPago) simpleSelectItem, 0.0d));
            new PaymentSplitDialog(ventaDetail.activity).show(arrayList2, ventaDetail.venta.getTotal(), new PaymentSplitCallback(ventaDetail));
        } else if (((TransaccionPago) ventaDetail.venta.getPagos().get(0)).saveFormaPago(ventaDetail.activity, (FormaPago) simpleSelectItem)) {
            ventaDetail.updatePaymentChips();
        } else {
            Toast.makeText(ventaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }
}
