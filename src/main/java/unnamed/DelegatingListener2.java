/*
 * Routes calls from four callback interfaces (text entry done, item select/edit, confirm with a
 * checkbox, and identifier select) to whatever screen or adapter is held in target. The int type
 * picks a branch, and each branch casts target to the class it expects, so the caller must pair
 * type and target correctly or a ClassCastException follows. Select and edit keep a tag list
 * without duplicates on a sale or document model, route employees, or update a payment-form label.
 * The confirm callbacks store the checkbox choice in SettingsStore before continuing a save or a
 * payment prompt. setOnTextDone and indentificadorSelectListener ignore type and always cast
 * target to SitioWeb or TransaccionCreditoReporte.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.IdentificadorResumenModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.List;

// Callback shared by many listener interfaces; type selects the behaviour.
public final class DelegatingListener2 implements SimpleTextoModal.OnTextDone,
        SimpleSelectItemModal.OnItemListener, Mensaje.ConfirmCheckListener,
        IdentificadorResumenModal.IdentificadorSelect {

    /**
     * Selects the branch in selectItem, editItem, listenerDone and listenerCancel. Values 2, 3, 5,
     * 7, 8 and 9 have their own cases; any other value falls to the default branches.
     */
    public final int type;
    /**
     * The object the callbacks act on. Its runtime class must match the cast in the branch that
     * type selects, for example TranExtraAdd for type 2 and VentaItemsAdapter for type 9.
     */
    public final Object target;

    public DelegatingListener2(int type, Object target){
        this.type = type;
        this.target = target;
    }

    private void ignoreItem(SimpleSelectItem listener){}
    private void ignoreError(Throwable listener){}
    private void ignoreFailure(Throwable listener){}

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem){
        // Types 2, 9, 7 and 8 are handled explicitly; any other type expects a DocumentoAdapter
        // target.
        switch (type) {
            // Shows the item's text on labFormPagoId and keeps the item itself in the tag.
            // editItem later reads that tag to compare FormaPago ids.
            case 2:
                ((TranExtraAdd)target).labFormPagoId.setText(simpleSelectItem.getItemText());
                ((TranExtraAdd)target).labFormPagoId.setTag(simpleSelectItem);
                break;
            case 9: {
                VentaItemsAdapter adapter = (VentaItemsAdapter) target;
                // Creates the tag list on first use, so the contains and add calls below never run
                // against null.
                if (adapter.venta.getEtiquetas() == null) {
                    adapter.venta.setEtiquetas(new ArrayList<>());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                // Duplicates are detected through Etiqueta equality. A tag that is already present
                // is neither added again nor followed by a refresh.
                if (!adapter.venta.getEtiquetas().contains(etiqueta)) {
                    adapter.venta.getEtiquetas().add(etiqueta);
                    MiscUtils.setSaleItemCountAlt(adapter.venta, adapter);
                }
                break;
            }
            case 7: {
                Empleado empleado = (Empleado) simpleSelectItem;
                VentaDetail detail = (VentaDetail) target;
                // Id -1 routes to addEmpleado instead of addEmpleadoEtiqueta.
                if (empleado.getId() == -1L) {
                    detail.addEmpleado(empleado);
                } else {
                    detail.addEmpleadoEtiqueta(empleado);
                }
                break;
            }
            case 8: {
                // The purchase's employee picker: id -1 is a new employee for CompraAdd to save.
                Empleado empleado = (Empleado) simpleSelectItem;
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                if (empleado.getId() == -1L) {
                    ((CompraAdd) adapter.host).addEmpleado(empleado);
                } else {
                    adapter.addEmpleadoCompra(empleado);
                }
                break;
            }
            default: {
                // Same rules as type 9, applied to the document's tags.
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                if (adapter.model.getEtiquetas() == null) {
                    adapter.model.setEtiquetas(new ArrayList<>());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                if (!adapter.model.getEtiquetas().contains(etiqueta)) {
                    adapter.model.getEtiquetas().add(etiqueta);
                    // Only the last adapter position is redrawn. With getItemCount() of 5 that is
                    // position 4.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                break;
            }
        }
    }

    /**
     * An edited item whose name is null means delete. Any other edited item replaces its stored
     * copy.
     */
    @Override
    public void editItem(SimpleSelectItem simpleSelectItem){
        switch (type) {
            case 2:
                // Acts only when the label already holds a FormaPago with the edited item's id. If
                // the label holds id 4 and id 7 is edited, nothing changes.
                if(((TranExtraAdd)target).labFormPagoId.getTag() != null
                        && ((FormaPago)((TranExtraAdd)target).labFormPagoId.getTag()).getId() ==
                        ((FormaPago)simpleSelectItem).getId()){
                    if(((FormaPago)simpleSelectItem).getNombre() == null) {
                        ((TranExtraAdd) target).labFormPagoId.clear();
                        ((TranExtraAdd) target).labFormPagoId.setTag(null);
                    }else{
                        ((TranExtraAdd) target).labFormPagoId.setText(simpleSelectItem.getItemText());
                        ((TranExtraAdd) target).labFormPagoId.setTag(simpleSelectItem);
                    }
                }
                break;
            case 9: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                VentaItemsAdapter adapter = (VentaItemsAdapter) target;
                // A null or empty tag list leaves nothing to edit, so no refresh happens.
                if (adapter.venta.getEtiquetas() != null && adapter.venta.getEtiquetas().size() > 0) {
                    // indexOf uses equals, so the edited tag must still equal its stored copy even
                    // after its name has changed.
                    int indexOf = adapter.venta.getEtiquetas().indexOf(etiqueta);
                    if (indexOf > -1) {
                        if (etiqueta.getNombre() == null) {
                            adapter.venta.getEtiquetas().remove(indexOf);
                        } else {
                            adapter.venta.getEtiquetas().set(indexOf, etiqueta);
                        }
                        MiscUtils.setSaleItemCountAlt(adapter.venta, adapter);
                    }
                }
                break;
            }
            // Employee pickers ignore edits.
            case 7:
            case 8:
                break;
            default: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                if (adapter.model.getEtiquetas() != null && adapter.model.getEtiquetas().size() > 0) {
                    int indexOf = adapter.model.getEtiquetas().indexOf(etiqueta);
                    if (indexOf > -1) {
                        if (etiqueta.getNombre() == null) {
                            adapter.model.getEtiquetas().remove(indexOf);
                        } else {
                            adapter.model.getEtiquetas().set(indexOf, etiqueta);
                        }
                        // Redraws only the last position, as in selectItem.
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
                break;
            }
        }
    }

    /**
     * The entered text is not read. The method sets a hint on driveHelper and shows it prefilled
     * with the stored drive domain. Whatever name the user then confirms is saved through
     * AppConfig.setDominioDrive.
     */
    @Override
    public void setOnTextDone(String text){
        ((SitioWeb)target)
                .driveHelper.setHint("*nombre sitio web");
        ((SitioWeb)target)
                .driveHelper.show(
                SettingsStore.getDriveDomain(
                        ((SitioWeb)target).activity),
                nombre -> AppConfig.setDominioDrive(((SitioWeb)target).activity, nombre));
    }

    @Override
    public void exportInfoPDF(List pdfPrinters) {
        // Passes this listener and the list to AppAsyncTask variant 23 and starts it with
        // execute(), so the export runs after this method returns.
        new AppAsyncTask(23, this, pdfPrinters).execute();
    }

    /**
     * Unchecked means one transaction, matched by its own id. Checked means every transaction
     * whose idIdentificador equals id, with the sums accumulated. Example: two matches with totals
     * 100 and 50 and payments 30 and 0 give a total of 150, payments of 30 and a debt of 120.
     */
    @Override
    public void indentificadorSelectListener(long id, boolean isChecked){
        List<TransaccionInfo> data = new ArrayList<>();
        TransaccionCreditoReporte that = ((TransaccionCreditoReporte)target);
        double total = 0d, pending = 0d;

        if(!isChecked){
            // only the first entry with this id is taken
            for(TransaccionInfo item : that.items){
                if(item.id == id ){
                    total = item.total;
                    pending = item.getPagos();
                    data.add(item);
                    break;
                }
            }
            // The payments container is hidden when a single transaction is shown.
            that.paymentsContainer.setVisibility(View.GONE);
        }else{
            for(TransaccionInfo item : that.items){
                // idIdentificador is a boxed value. The null test must come first, because
                // comparing it with the long id unboxes it, and a null would throw.
                if(item.idIdentificador != null && item.idIdentificador == id) {
                    total += item.total;
                    pending += item.getPagos();
                    data.add(item);
                }
            }
            that.paymentsContainer.setVisibility(View.VISIBLE);
        }

        SharedUtils.setConcatenatedText(that.currencySymbol,
                that.amountFormats.decimalFormat.format(total), that.totalLabel);
        MiscUtils.setConcatTextThree("-", that.currencySymbol,
                that.amountFormats.decimalFormat.format(pending), that.paymentsLabel);
        MiscUtils.setConcatTextThree("=", that.currencySymbol,
                that.amountFormats.decimalFormat.format(total - pending), that.debtLabel);

        // Shows the first match's identificador, or an empty label when nothing matched.
        that.tagLabel.setText(data.size() > 0 ? data.get(0).identificador : "");

        that.gridAdapter.setItems(data);
    }

    /**
     * contain is the state of the dialog's checkbox.
     */
    @Override
    public void listenerDone(boolean contain){
        switch (type){
            case 3: {
                // For type 3, target is a MultiClickListener whose own target is the
                // CreditPaymentHandler.
                CreditPaymentHandler handler = (CreditPaymentHandler)((MultiClickListener)target).target;
                SettingsStore.setReceiptsConfirm(handler.reporte.activity, contain);
                TransaccionCreditoReporte reporte = handler.reporte;
                // Both buttons get a PaymentDialogListener over the same tagged adapter and
                // checkbox value, differing only in the last argument, 0 or 1.
                Mensaje.confirm(reporte.activity, null,
                        reporte.getString(R.string.agregar_forma_pago),
                        new PaymentDialogListener(new TaggedCallbackAdapter(3, reporte), contain, 0),
                        new PaymentDialogListener(new TaggedCallbackAdapter(3, reporte), contain, 1));
                break;
            }
            case 5:
                // A checked box turns off the stock check for later sales before this sale is
                // validated and saved.
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaAdd)target).activity);
                ((VentaAdd)target).validateAndSave();
                break;
            default:
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaMultipleAdd)target).activity);
                ((VentaMultipleAdd)target).validarYGuardarVenta(!((VentaMultipleAdd)target).noPreguntar);
                break;
        }
    }

    /**
     * Cancelling still stores the checkbox choice, but it neither saves nor shows the payment
     * prompt.
     */
    @Override
    public void listenerCancel(boolean contain){
        switch (type){
            case 3:
                SettingsStore.setReceiptsConfirm(
                        ((CreditPaymentHandler)((MultiClickListener)target).target).reporte.activity, contain);
                break;
            case 5:
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaAdd)target).activity);
                break;
            default:
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaMultipleAdd)target).activity);
                break;
        }
    }
}
