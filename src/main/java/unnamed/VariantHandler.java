/*
 * Serves as one callback object for three listener interfaces on the sales screens, choosing its
 * behavior from the integer kind and casting the stored payload to the host it expects. For the
 * line-break check, kind 0 works on a VentaAdd and any other kind on a VentaMultipleAdd. For
 * client import and selection, kind 1 works on a DocumentoAdapter whose host is a VentaAdd, and
 * any other kind on a VentaItemsAdapter. The entered-text callback always treats the payload as a
 * VentaDetail and saves the amount received for its sale.
 */
package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

public final class VariantHandler implements AutoCompleteItemAdapter.CheckSaltoLineaListener, ClienteModal.SetClienteResult, SimpleTextoModal.OnTextDone {
    /**
     * Read by every callback except setOnTextDone; a value with no matching case falls to the
     * default branch, so no kind is rejected.
     */
    public final int kind;
    /**
     * Not final, so it can be replaced after construction; each callback casts it again on every
     * call.
     */
    public Object payload;

    private final void ignoreError(Throwable th) {
    }

    @Override
    public void chekedSaltoLinea(ItemRecord itemRecord) {
        // The search field is cleared before the result is checked, so it is empty for the next
        // entry whether or not an item was found; a null record means no match and only shows the
        // not-found toast.
        switch (this.kind) {
            case 0:
                VentaAdd ventaAdd = (VentaAdd) this.payload;
                ventaAdd.searchField.getText().clear();
                if (itemRecord != null) {
                    ventaAdd.addItemByType(itemRecord);
                    return;
                } else {
                    Toast.makeText(ventaAdd.activity, R.string.no_encontro, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Same steps as kind 0, applied to the multiple-sale screen.
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) this.payload;
                ventaMultipleAdd.searchField.getText().clear();
                if (itemRecord != null) {
                    ventaMultipleAdd.addItemByType(itemRecord);
                    return;
                } else {
                    Toast.makeText(ventaMultipleAdd.activity, R.string.no_encontro, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    @Override
    public void importCliente() {
        // Both branches pass request code 220; only the fragment differs, taken from the adapter's
        // host or fragment field.
        switch (this.kind) {
            case 1:
                IntentComun.importContact((VentaAdd) ((DocumentoAdapter) this.payload).host, 220);
                return;
            default:
                IntentComun.importContact(((VentaItemsAdapter) this.payload).fragment, 220);
                return;
        }
    }

    @Override
    public void selectCliente(Cliente cliente, boolean fromList) {
        // Three outcomes, set by the client's id and fromList: id 0 clears the linked client and
        // keeps only its name as a temporary client; a nonzero id from the list links the client,
        // clears the temporary name and passes the sale to MiscUtils with its adapter; a nonzero
        // id not from the list goes to the screen's own add method.
        switch (this.kind) {
            case 1:
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) this.payload;
                VentaAdd ventaAdd = (VentaAdd) documentoAdapter.host;
                // The vendor-mode branch and the else branch below carry out the same steps, so
                // the mode does not change the result here.
                if (ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    if (cliente.getId() != 0) {
                        // After this path the sale holds the linked client and no typed name.
                        if (fromList) {
                            ((Venta) documentoAdapter.model).setCliente(cliente);
                            ((Venta) documentoAdapter.model).setClienteTemp(null);
                            MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                            return;
                        }
                        ventaAdd.addCliente(cliente);
                        return;
                    }
                    ((Venta) documentoAdapter.model).setCliente(null);
                    ((Venta) documentoAdapter.model).setClienteTemp(cliente.getNombre());
                    MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                    return;
                } else if (cliente.getId() != 0) {
                    if (fromList) {
                        ((Venta) documentoAdapter.model).setCliente(cliente);
                        ((Venta) documentoAdapter.model).setClienteTemp(null);
                        MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                        return;
                    }
                    ventaAdd.addCliente(cliente);
                    return;
                } else {
                    ((Venta) documentoAdapter.model).setCliente(null);
                    ((Venta) documentoAdapter.model).setClienteTemp(cliente.getNombre());
                    MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                    return;
                }
            default:
                // Same three outcomes as kind 1, applied to the adapter's own venta and recounted
                // with setSaleItemCountAlt; a client not picked from the list goes to
                // VentaMultipleAdd.setCliente.
                VentaItemsAdapter ventaItemsAdapter = (VentaItemsAdapter) this.payload;
                VentaMultipleAdd ventaMultipleAdd = ventaItemsAdapter.fragment;
                // This branch compares tipoVenta rather than tipoUsuario, and again both branches
                // do the same work.
                if (ventaMultipleAdd.tipoVenta == AppConfig.VENDEDOR_MODO) {
                    if (cliente.getId() != 0) {
                        if (fromList) {
                            ventaItemsAdapter.venta.setCliente(cliente);
                            ventaItemsAdapter.venta.setClienteTemp(null);
                            MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                            return;
                        }
                        ventaMultipleAdd.setCliente(cliente);
                        return;
                    }
                    ventaItemsAdapter.venta.setCliente(null);
                    ventaItemsAdapter.venta.setClienteTemp(cliente.getNombre());
                    MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                    return;
                } else if (cliente.getId() != 0) {
                    if (fromList) {
                        ventaItemsAdapter.venta.setCliente(cliente);
                        ventaItemsAdapter.venta.setClienteTemp(null);
                        MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                        return;
                    }
                    ventaMultipleAdd.setCliente(cliente);
                    return;
                } else {
                    ventaItemsAdapter.venta.setCliente(null);
                    ventaItemsAdapter.venta.setClienteTemp(cliente.getNombre());
                    MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                    return;
                }
        }
    }

    @Override
    public void setOnTextDone(String str) {
        // Any exception, including a NumberFormatException from non-numeric text, is printed and
        // reported to the user, and nothing is saved.
        VentaDetail ventaDetail = (VentaDetail) this.payload;
        try {
            Double received = null;
            // Empty text leaves received null, which skips the insufficient-payment check and
            // saves no amount; otherwise the parsed value is rounded by the screen's number
            // formats.
            if (!StringUtils.isEmpty(str)) {
                received = ventaDetail.numberFormats.round(Double.parseDouble(str));
            }
            // The total comes from the label's tag; a missing tag refuses the save. Example: tag
            // 50.0 and text "40" gives 40.0 < 50.0, so the insufficient-payment alert shows and
            // nothing is saved, while "60" passes.
            Double total = (Double) ventaDetail.totalLabel.getTag();
            if (total == null) {
                Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
            } else if (received != null && received < total) {
                Mensaje.alert(ventaDetail.activity, ventaDetail.getString(R.string.pago) + " " + ventaDetail.getString(R.string.insuficiente), null);
            } else if (ventaDetail.userMode == AppConfig.VENDEDOR_MODO) {
                // The previous amount is kept so it can be restored if sending fails; getClass()
                // throws NullPointerException when none is set, and the catch reports that as a
                // save error.
                Double recibe = ventaDetail.venta.getRecibe();
                recibe.getClass();
                ventaDetail.venta.setRecibe(received);
                // sendSale reports success as a boolean; on failure the old amount is put back so
                // the in-memory sale keeps its earlier value.
                if (ventaDetail.venta.sendSale(ventaDetail.activity)) {
                    ventaDetail.refreshTotals();
                    ventaDetail.updateDateLabel();
                } else {
                    ventaDetail.venta.setRecibe(recibe);
                    Toast.makeText(ventaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Outside vendor mode the sale and amount are passed to DbAccess.persistAll inside
                // a DispatchCallback, and only the totals are refreshed, not the date label.
                DbAccess dbAccess = new DbAccess(ventaDetail.activity);
                Venta venta = ventaDetail.venta;
                // getClass() makes a null sale fail before any database work, ending in the
                // save-error alert.
                venta.getClass();
                if (dbAccess.persistAll(new DispatchCallback(12, venta, received))) {
                    ventaDetail.refreshTotals();
                } else {
                    Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
        }
    }

    /**
     * Nothing is checked here; a kind that does not match the payload's type shows up only as a
     * ClassCastException when a callback runs.
     */
    public VariantHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public VariantHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
