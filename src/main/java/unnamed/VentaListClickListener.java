/*
 * Dialog click handler for a VentaList, where mode picks the menu being served. Mode 0 shows the
 * tutorial alert, mode 1 handles a four-item menu, and any other mode handles a thirteen-item menu
 * of filters and pickers. The handlers act directly on the list's shared helpers and filter map.
 * Many pass a VentaListCallbacks with a distinct tag, and loadVentas reloads the results.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

public final class VentaListClickListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final VentaList ventaList;

    public VentaListClickListener(VentaList ventaList, int mode) {
        this.mode = mode;
        this.ventaList = ventaList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        VentaList ventaList = this.ventaList;
        switch (mode) {
            case 0:
                Mensaje.alert(ventaList.activity, R.string.admin_vendedor_tutorial, null);
                return;
            // In mode 1 the items are clear filters, date, scan and loader, so scanning is item 2
            // here but item 3 in the longer menu; an index above 3 does nothing.
            case 1:
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                ventaList.loader.open(ventaList);
                            }
                        } else if (SettingsStore.isExternalScanner(ventaList.activity)) {
                            ventaList.reportHelper.show(false, new VentaListCallbacks(ventaList, 3));
                            return;
                        } else {
                            IntentComun.initScan(ventaList);
                            return;
                        }
                    } else {
                        ventaList.datePickerDialog.show();
                        return;
                    }
                } else {
                    // Clearing the filter map before loadVentas drops every active filter, so the
                    // reload runs unfiltered.
                    ventaList.filterValues.clear();
                    ventaList.loadVentas();
                    return;
                }
                break;
            default:
                switch (which) {
                    case 0:
                        ventaList.filterValues.clear();
                        ventaList.loadVentas();
                        return;
                    case 1:
                        ventaList.datePickerDialog.show();
                        return;
                    case 2:
                        // The dialog helper is shared with item 7, so all four settings are set
                        // again on each use; otherwise the previous item's hint, input type or
                        // length would carry over.
                        ventaList.dialogHelper.setLines(1);
                        ventaList.dialogHelper.setHint(ventaList.getString(R.string.folio));
                        // The folio field takes digits only.
                        ventaList.dialogHelper.setInputType(InputType.TYPE_CLASS_NUMBER);
                        ventaList.dialogHelper.setTextLenght(ventaList.getResources().getInteger(R.integer.numberLength));
                        ventaList.dialogHelper.show(null, new VentaListCallbacks(ventaList, 4));
                        return;
                    case 3:
                        if (SettingsStore.isExternalScanner(ventaList.activity)) {
                            ventaList.reportHelper.show(false, new VentaListCallbacks(ventaList, 5));
                            return;
                        } else {
                            IntentComun.initScan(ventaList);
                            return;
                        }
                    case 4:
                        ventaList.loader.open(ventaList);
                        return;
                    case 5:
                        // The picker is select-only and is shown with ventaList as its target.
                        SimpleSelectItemModal formaPagoModal = new SimpleSelectItemModal(ventaList.activity, ventaList.getString(R.string.forma_pago), new FormaPago());
                        formaPagoModal.setOnlySelect(true);
                        formaPagoModal.show(ventaList);
                        return;
                    case 6:
                        SimpleSelectItemModal etiquetaModal = new SimpleSelectItemModal(ventaList.activity, ventaList.getString(R.string.etiquetas), new Etiqueta());
                        etiquetaModal.setOnlySelect(true);
                        etiquetaModal.show(ventaList);
                        return;
                    case 7:
                        ventaList.dialogHelper.setLines(1);
                        ventaList.dialogHelper.setHint(ventaList.getString(R.string.info_adicional));
                        // Free text with each sentence capitalized, capped at the normalLength
                        // resource rather than numberLength.
                        ventaList.dialogHelper.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        ventaList.dialogHelper.setTextLenght(ventaList.getResources().getInteger(R.integer.normalLength));
                        ventaList.dialogHelper.show(null, new VentaListCallbacks(ventaList, 6));
                        return;
                    case 8:
                        SimpleSelectItemModal empleadoModal = new SimpleSelectItemModal(ventaList.activity, ventaList.getString(R.string.empleado), new Empleado());
                        empleadoModal.setOnlySelect(true);
                        // Unlike the other pickers, the employee picker is shown with a
                        // TaggedCallbackAdapter with tag 9 around ventaList instead of the list
                        // itself.
                        empleadoModal.show(new TaggedCallbackAdapter(9, ventaList));
                        return;
                    case 9:
                        // Each helper gets a VentaListCallbacks with its own tag: 7 for
                        // listHelper, 0 for extraHelper and 1 for itemHelper.
                        ventaList.listHelper.show(new VentaListCallbacks(ventaList, 7));
                        return;
                    case 10:
                        ventaList.extraHelper.show(new VentaListCallbacks(ventaList, 0));
                        return;
                    case 11:
                        ventaList.itemHelper.show(new VentaListCallbacks(ventaList, 1));
                        return;
                    case 12:
                        // Replaces all filters with a single status filter of 900, then reloads.
                        ventaList.filterValues.clear();
                        ventaList.filterValues.put("status", 900);
                        ventaList.loadVentas();
                        return;
                    default:
                        return;
                }
        }
    }
}
