/*
 * Routes the callbacks of five dialog interfaces to the screen or listener object held in target,
 * with kind choosing the branch where more than one target type is possible. Payment callbacks
 * replace or clear the first payment of a sale and then refresh the sale through MiscUtils. Client
 * selection starts an AppAsyncTask. Text and item callbacks update a service or an extra
 * transaction and its visible label. The no-argument constructor instead stores a DecimalFormat as
 * target for roundTwoDecimals. Each method casts target without checking, so the kind and the
 * target type must be paired correctly.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.config.SitioWebBuildTask;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modal.WebInfoExportarModal;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

// Shared callback implementation; kind selects the behaviour for the wrapped target.
public final class CallbackHub implements SimpleTextoModal.OnTextDone, WebInfoExportarModal.SelectResultExportInfoWeb, SimpleSelectItemModal.OnItemListener, ClienteModal.SetClienteResult, PagoModal.SetOnPago {
    /**
     * Set on the first getInstance call. It comes from the no-argument constructor, so its target
     * is always the two-decimal formatter.
     */
    public static CallbackHub instance;
    /**
     * Payment callbacks test for 7 and selectCliente tests for 6. Any other value falls to the
     * default branch, which expects the other target type.
     */
    public final int kind;
    public final Object target;

    /**
     * The middle argument is discarded; only kind and obj2 are kept.
     */
    public CallbackHub(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj2;
    }

    public CallbackHub(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Forcing '.' as the decimal separator keeps formatted text parseable by Double.parseDouble
     * even when the default locale uses a comma.
     */
    public CallbackHub() {
        this.kind = 1;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        this.target = new DecimalFormat("#.##", decimalFormatSymbols);
    }

    public static CallbackHub getInstance() {
        CallbackHub callbackHub = instance;
        if (callbackHub == null) {
            callbackHub = new CallbackHub();
            instance = callbackHub;
        }
        return callbackHub;
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    private final void ignoreError(Throwable e) {
    }

    /**
     * Only slot 0 of the payment list is used. A non-empty list has its first entry replaced and
     * an empty list gets one appended, so later entries stay untouched. The sale's counts are then
     * recomputed.
     */
    @Override
    public void OnPago(TransaccionPago transaccionPago) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7: {
                DocumentoAdapter documentoAdapter = ((VentaAddClickListener) obj).presenter;
                if (((Venta) documentoAdapter.model).getPagos().size() > 0) {
                    ((Venta) documentoAdapter.model).getPagos().set(0, transaccionPago);
                } else {
                    ((Venta) documentoAdapter.model).getPagos().add(transaccionPago);
                }
                MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                return;
            }
            default: {
                // Every kind other than 7 arrives here, so the target must be a
                // VentaMultipleClickListener.
                VentaItemsAdapter ventaMultipleAdapter = ((VentaMultipleClickListener) obj).state;
                if (ventaMultipleAdapter.venta.getPagos().size() > 0) {
                    ventaMultipleAdapter.venta.getPagos().set(0, transaccionPago);
                } else {
                    ventaMultipleAdapter.venta.getPagos().add(transaccionPago);
                }
                MiscUtils.setSaleItemCountAlt(ventaMultipleAdapter.venta, ventaMultipleAdapter);
                return;
            }
        }
    }

    /**
     * Clears the whole payment list rather than only the given payment, whose argument is not
     * used, and then recomputes counts as OnPago does.
     */
    @Override
    public void OnPagoRemove(TransaccionPago transaccionPago) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7: {
                DocumentoAdapter documentoAdapter = ((VentaAddClickListener) obj).presenter;
                ((Venta) documentoAdapter.model).getPagos().clear();
                MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                return;
            }
            default: {
                VentaItemsAdapter ventaMultipleAdapter = ((VentaMultipleClickListener) obj).state;
                ventaMultipleAdapter.venta.getPagos().clear();
                MiscUtils.setSaleItemCountAlt(ventaMultipleAdapter.venta, ventaMultipleAdapter);
                return;
            }
        }
    }

    /**
     * Formats to at most two decimals and parses the text back, so 3.14159 becomes "3.14" and then
     * 3.14, and 2.0 becomes "2" and then 2.0. This works only on an instance whose target is a
     * DecimalFormat.
     */
    public double roundTwoDecimals(double d) {
        return Double.parseDouble(((DecimalFormat) this.target).format(d));
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        TranExtraDetail tranExtraDetail = (TranExtraDetail) this.target;
        // The label is refreshed only when there is exactly one payment and its method has the
        // same id as the chosen item. The stored method is then swapped for the chosen object. In
        // every other case nothing happens and no message is shown.
        if (tranExtraDetail.modelo.getPagos().size() == 1 && tranExtraDetail.modelo.getPagos().get(0).getFormaPago() != null && tranExtraDetail.modelo.getPagos().get(0).getFormaPago().getId() == ((FormaPago) simpleSelectItem).getId()) {
            tranExtraDetail.modelo.getPagos().get(0).setFormaPago((FormaPago) simpleSelectItem);
            tranExtraDetail.formaPagoView.setText(tranExtraDetail.modelo.getFormaPagoText());
        }
    }

    @Override
    public void importCliente() {
    }

    @Override
    public void selectCliente(Cliente cliente, boolean selectList) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 6 starts task mode 24 for a VentaAdd target. Any other kind starts mode 28 for a
        // VentaMultipleAdd target.
        switch (i) {
            case 6:
                new AppAsyncTask(24, (VentaAdd) obj, cliente).execute(new Void[0]);
                return;
            default:
                new AppAsyncTask(28, (VentaMultipleAdd) obj, cliente).execute(new Void[0]);
                return;
        }
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        TranExtraDetail tranExtraDetail = (TranExtraDetail) this.target;
        // Because of short-circuiting, updateFormaPago runs only when there is exactly one
        // payment. If there are zero or several payments, or the update returns false, the
        // save-error toast is shown.
        if (tranExtraDetail.modelo.getPagos().size() == 1 && tranExtraDetail.modelo.getPagos().get(0).updateFormaPago(tranExtraDetail.actividad, (FormaPago) simpleSelectItem)) {
            tranExtraDetail.formaPagoView.setText(tranExtraDetail.modelo.getFormaPagoText());
        } else {
            Toast.makeText(tranExtraDetail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void selectResultCatalogoListener(List list, boolean clave, boolean unidad, boolean precio, boolean imagen, boolean recibo, boolean existencia, boolean whatsapp, boolean cotizacion, String telefono, String color) {
        // The target here is a BackgroundLoader, and the SitioWeb screen is reached through that
        // loader's own target.
        SitioWeb sitioWeb = (SitioWeb) ((BackgroundLoader) this.target).target;
        // When imagen is set, the user is asked first. Both answers receive the same arguments, and
        // the trailing 0 or 1 tells the two callbacks apart. Otherwise the build starts at once.
        if (imagen) {
            Mensaje.confirm(sitioWeb.activity, null, sitioWeb.getString(R.string.cuestion_upload_images), new CuestionCallback(this, list, clave, unidad, precio, imagen, recibo, existencia, whatsapp, cotizacion, telefono, color, 0), new CuestionCallback(this, list, clave, unidad, precio, imagen, recibo, existencia, whatsapp, cotizacion, telefono, color, 1));
        } else {
            // In this branch imagen is false. The arguments are reordered to fit
            // SitioWebBuildTask's constructor, so their positions must be kept in step with it.
            new SitioWebBuildTask(sitioWeb, list, existencia, imagen, false, telefono, recibo, cotizacion, unidad, clave, whatsapp, color).execute(new Void[0]);
        }
    }

    @Override
    public void setOnTextDone(String texto) {
        ServicioDetail servicioDetail = (ServicioDetail) this.target;
        Servicio servicio = servicioDetail.servicio;
        Activity activity = servicioDetail.activity;
        // The updater is given the service, the new text and a 0 flag, and DbAccess persists it.
        // On success the info field shows the service's info, or the no-information string when it
        // is empty. On failure a save-error alert is shown instead.
        if (new DbAccess(activity).persistAll(new ServicioUpdater(servicio, texto, 0))) {
            servicioDetail.infoField.setText(StringUtils.isEmpty(servicioDetail.servicio.getInfo()) ? servicioDetail.getString(R.string.sin_informacion) : servicioDetail.servicio.getInfo());
            return;
        }
        Mensaje.alert(servicioDetail.activity, R.string.error_guardar, null);
    }

}
