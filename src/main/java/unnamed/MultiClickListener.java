/*
 * Routes a dialog button or list-item click to one of many screen actions, chosen by an int type
 * fixed at construction; the clicked index i is passed on to the branches that need it. Each
 * branch casts target to the screen, holder or task it expects and then calls a method on it,
 * opens another dialog or screen, queues a network request, or rewrites the prices of listed
 * items. The price branches share one pattern: index 0 restores each item's reference price, index
 * k applies the k-th extra price after sorting the extras, and the list adapter is then refreshed.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.JsonObjectRequest;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.config.VideoWebAds;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Dialog click handler shared by many screens; {@code type} selects the action
 * performed on {@code target}.
 */
public final class MultiClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Kept as Object so one listener class can serve every screen; its runtime class must match
     * the type's branch.
     */
    public final Object target;

    /**
     * The caller must pass a target of the class that the branch for type casts to. Any value
     * without a case of its own reaches the default branch, which treats the target as a
     * JsPromptResult.
     */
    public MultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 1:
                // Re-runs the fragment's export with the URI and employee stored on the import
                // task, passing false as the last flag.
                VendedoresImportTask vendedoresImportTask = (VendedoresImportTask) target;
                vendedoresImportTask.adminFragment.startExportTask(vendedoresImportTask.fileUri, vendedoresImportTask.employee, false);
                return;
            case 2:
                ExportTask exportTask = (ExportTask) target;
                // Builds a new ExportTask for the same Backup fragment, activity and URI with the
                // flag set to false, and starts it.
                new ExportTask((Backup) exportTask.fragment, false, ((Backup) exportTask.fragment).activity, (Uri) exportTask.param).execute(new Void[0]);
                return;
            case 4:
                // Removes the entry at the clicked index i from the item's caducidad list; an
                // index past its end throws. The CompraAdd screen is then reached through the
                // holder's ClickDispatcher and DocumentoAdapter to show a short toast.
                ItemHolder itemHolder = (ItemHolder) target;
                ((TransaccionItem) itemHolder.item).getCaducidad().remove(i);
                ClickDispatcher clickDispatcher = (ClickDispatcher) itemHolder.host;
                CompraAdd compraAdd = (CompraAdd) ((DocumentoAdapter) clickDispatcher.target).host;
                Toast.makeText(compraAdd.activity, compraAdd.getString(R.string.caducidad) + " " + ((CompraAdd) ((DocumentoAdapter) clickDispatcher.target).host).getString(R.string.eliminado), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                ((CompraDetail) target).confirmarPago();
                return;
            case 6:
                // The clicked index picks a price option for every item in the quote: 0 means the
                // reference price, and k means the k-th extra price.
                CotizacionItemsAdapter cotizacionItemsAdapter = ((CotizacionItemHolder) target).adapter;
                for (TransaccionItem transaccionItem : cotizacionItemsAdapter.cotizacion.getItems()) {
                    // Skips items whose extra list is null or too short for the option. For i = 3
                    // an item needs at least 3 extras, while for i = 0 the test is size > -1, so
                    // any non-null list passes.
                    if (transaccionItem.getPrecioAdicionals() != null && transaccionItem.getPrecioAdicionals().size() > i - 1) {
                        // getPrecioRef is unboxed here, so a null reference price throws
                        // NullPointerException.
                        double precioRef = transaccionItem.getPrecioRef();
                        // The extras are sorted in place before indexing so that option k maps to
                        // position k-1 in sorted order. The second PriceComparator argument
                        // differs per screen; it is 0 here.
                        Collections.sort(transaccionItem.getPrecioAdicionals(), new PriceComparator(precioRef, 0));
                        // For example, i = 2 applies the extra at index 1 to precioRef, and i = 0
                        // copies precioRef unchanged; either result is rounded by the fragment's
                        // config loader.
                        transaccionItem.setPrecio(cotizacionItemsAdapter.fragment.configLoader.round(i == 0 ? transaccionItem.getPrecioRef().doubleValue() : ((PriceAdjustment) transaccionItem.getPrecioAdicionals().get(i - 1)).applyTo(transaccionItem.getPrecioRef().doubleValue())));
                    }
                }
                // The whole list is refreshed because any number of rows may have changed price.
                cotizacionItemsAdapter.notifyDataSetChanged();
                return;
            case 7:
                // Same price rewrite as type 6, reached through a ClickDispatcher whose target is
                // the footer holder; the comparator mode is 1.
                FooterHolder footerHolder = (FooterHolder) ((ClickDispatcher) target).target;
                for (TransaccionItem transaccionItem : footerHolder.adapter.cotizacion.getItems()) {
                    if (transaccionItem.getPrecioAdicionals() != null && transaccionItem.getPrecioAdicionals().size() > i - 1) {
                        double precioRef = transaccionItem.getPrecioRef();
                        Collections.sort(transaccionItem.getPrecioAdicionals(), new PriceComparator(precioRef, 1));
                        transaccionItem.setPrecio(footerHolder.adapter.fragment.configLoader.round(i == 0 ? transaccionItem.getPrecioRef().doubleValue() : ((PriceAdjustment) transaccionItem.getPrecioAdicionals().get(i - 1)).applyTo(transaccionItem.getPrecioRef().doubleValue())));
                    }
                }
                footerHolder.adapter.notifyDataSetChanged();
                return;
            case 8:
                CotizacionList cotizacionList = (CotizacionList) target;
                // Item 0 shows the prepared filter dialog; any other index opens a sort chooser
                // offering two date fields.
                if (i == 0) {
                    cotizacionList.filterDialog.show();
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cotizacionList.activity);
                alertDialogBuilder.setTitle(R.string.ordenar);
                // The sort choice is handled by an IndexedClickListener with code 5 on the same
                // CotizacionList.
                alertDialogBuilder.setItems(new String[]{cotizacionList.getString(R.string.fecha), cotizacionList.getString(R.string.fecha_vencimiento)}, new IndexedClickListener(cotizacionList, 5));
                alertDialogBuilder.create().show();
                return;
            case 11:
                MainActivity mainActivity = (MainActivity) target;
                // Indices 0 to 6 each show their own tutorial text, and 7 opens a help page. Any
                // other index shows an alert with resource id 0.
                switch (i) {
                    case 0:
                        Mensaje.alert(mainActivity, R.string.producto_tutorial, null);
                        return;
                    case 1:
                        Mensaje.alert(mainActivity, R.string.servicio_tutorial, null);
                        return;
                    case 2:
                        Mensaje.alert(mainActivity, R.string.manufactura_tutorial, null);
                        return;
                    case 3:
                        Mensaje.alert(mainActivity, R.string.compra_tutorial, null);
                        return;
                    case 4:
                        Mensaje.alert(mainActivity, R.string.venta_tutorial, null);
                        return;
                    case 5:
                        Mensaje.alert(mainActivity, R.string.renta_tutorial, null);
                        return;
                    case 6:
                        Mensaje.alert(mainActivity, R.string.admin_vendedor_tutorial, null);
                        return;
                    case 7:
                        // The first page is picked only when the idioma_dispostivo string equals
                        // "es"; every other value gets the second page.
                        IntentComun.intentWeb(mainActivity, mainActivity.getString(R.string.idioma_dispostivo).equals("es") ? "https://help.app-vendor.example/tutorial/2/admin-vendedor.html" : "https://help.app-vendor.example/tutorial/2/admin-seller.html");
                        return;
                    default:
                        Mensaje.alert(mainActivity, 0, null);
                        return;
                }
            case 12:
                ManufacturaAdd manufacturaAdd = (ManufacturaAdd) target;
                manufacturaAdd.addProductoModal.show(manufacturaAdd);
                return;
            case 13:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList) target;
                // Asks the system for any openable document of any MIME type.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                // If no activity can handle the intent, an alert is shown instead of launching,
                // which avoids ActivityNotFoundException.
                if (intent.resolveActivity(materiaPrimaList.activity.getPackageManager()) == null) {
                    Mensaje.alert(materiaPrimaList.activity, R.string.sin_navegador_archivos, null);
                    return;
                } else {
                    // Request code 1023 marks this pick when the result comes back to the
                    // fragment.
                    materiaPrimaList.startActivityForResult(intent, 1023);
                    return;
                }
            case 14:
                ((PrestamoDetail) target).confirmPago();
                return;
            case 15:
                // Same price rewrite applied to the rental's items and rounded by the rental
                // fragment's formatter; the comparator mode is 2.
                ListPriceState listPriceState = (ListPriceState) ((ClickDispatcher) target).target;
                Iterator<TransaccionItem> it = listPriceState.renta.items.iterator();
                while (it.hasNext()) {
                    TransaccionItem next = it.next();
                    if (next.getPrecioAdicionals() != null && next.getPrecioAdicionals().size() > i - 1) {
                        double precioRef = next.getPrecioRef();
                        Collections.sort(next.getPrecioAdicionals(), new PriceComparator(precioRef, 2));
                        next.setPrecio(listPriceState.rentaFragment.decimalFormatter.round(i == 0 ? next.getPrecioRef().doubleValue() : ((PriceAdjustment) next.getPrecioAdicionals().get(i - 1)).applyTo(next.getPrecioRef().doubleValue())));
                    }
                }
                listPriceState.notifyDataSetChanged();
                return;
            case 16:
                RentaDetail rentaDetail = (RentaDetail) target;
                if (i == 0) {
                    // Index 0 fills the printer output through a DelegatingListener that wraps
                    // this listener with code 13.
                    rentaDetail.printer.populate(new DelegatingListener(13, this));
                    return;
                } else if (i == 1) {
                    // Nothing happens when the rental has no tax set; indices other than 0 and 1
                    // also do nothing.
                    if (rentaDetail.renta.tax != null) {
                        double subtotal = rentaDetail.renta.computeSubtotal();
                        rentaDetail.numberFormatter.round(subtotal * rentaDetail.renta.getDiscountRate());
                        SaleReceipt saleReceipt = rentaDetail.renta;
                        Activity activity = rentaDetail.activity;
                        // persistAll reports success as a boolean. On true the totals are
                        // refreshed; on false a save-error toast is shown.
                        if (new DbAccess(activity).persistAll(new CallbackAdapter3(3, saleReceipt, null))) {
                            rentaDetail.refreshTotals();
                            return;
                        } else {
                            Toast.makeText(rentaDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                } else {
                    return;
                }
            case 17:
                Reportes reportes = (Reportes) target;
                ProgressDialog progressDialog = new ProgressDialog(reportes.activity);
                progressDialog.setMessage(reportes.getString(R.string.load_info));
                // Touches outside the dialog do not dismiss it, so it stays up while the request
                // runs.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                Context context = reportes.activity;
                // One StatusResponseListener receives both the success and the error callback and
                // holds the progress dialog.
                StatusResponseListener responseHandler = new StatusResponseListener(reportes, progressDialog);
                // Method 0 is Volley's GET, and the null body means no JSON is sent.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, "https://backend.app-vendor.example/controller.php?f=pagoAlterno", null, responseHandler, responseHandler);
                // The shared queue is obtained with the application context rather than the
                // activity.
                RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
                return;
            case 19:
                SitioWeb sitioWeb = (SitioWeb) target;
                IntentComun.intentWeb(sitioWeb.activity, sitioWeb.getString(R.string.idioma_dispostivo).equals("es") ? "https://help.app-vendor.example/tutorial/2/sitioweb.html" : "https://help.app-vendor.example/tutorial/2/siteweb.html");
                return;
            case 20:
                ((TranExtraDetail) target).confirmarPago();
                return;
            case 21:
                TransaccionCreditoReporte transaccionCreditoReporte = ((CreditPaymentHandler) target).reporte;
                // The confirmation text counts the rows in the grid adapter and labels them by
                // transactionType: 20 gives compras and anything else gives ventas. The checkbox
                // starts from the recibos_confirm preference, true by default, and the answer goes
                // to a DelegatingListener wrapping this listener with code 3.
                Mensaje.confirmCheck(transaccionCreditoReporte.activity, null, transaccionCreditoReporte.getString(R.string.confirmar_pago) + ": " + ((List) transaccionCreditoReporte.gridAdapter.data).size() + " " + transaccionCreditoReporte.getString(transaccionCreditoReporte.transactionType == 20 ? R.string.compras : R.string.ventas), transaccionCreditoReporte.getString(R.string.crear_recibos), transaccionCreditoReporte.activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recibos_confirm", true), new DelegatingListener2(3, this), null, null);
                return;
            case 22:
                // Same price rewrite applied to the sale's items and rounded by the VentaAdd
                // formatter; the comparator mode is 3.
                DocumentoAdapter documentoAdapter = ((VentaAddClickListener) target).presenter;
                for (TransaccionItem transaccionItem : ((Venta) documentoAdapter.model).getItems()) {
                    if (transaccionItem.getPrecioAdicionals() != null && transaccionItem.getPrecioAdicionals().size() > i - 1) {
                        double precioRef = transaccionItem.getPrecioRef();
                        Collections.sort(transaccionItem.getPrecioAdicionals(), new PriceComparator(precioRef, 3));
                        transaccionItem.setPrecio(((VentaAdd) documentoAdapter.host).formatter.round(i == 0 ? transaccionItem.getPrecioRef().doubleValue() : ((PriceAdjustment) transaccionItem.getPrecioAdicionals().get(i - 1)).applyTo(transaccionItem.getPrecioRef().doubleValue())));
                    }
                }
                documentoAdapter.notifyDataSetChanged();
                return;
            case 23:
                ((VentaMultipleAdd) target).validarYGuardarVenta(false);
                return;
            case 24:
                // Same price rewrite applied to the multi-sale's items and rounded by the
                // fragment's decimalFormats; the comparator mode is 4.
                VentaItemsAdapter ventaItemsAdapter = ((VentaMultipleClickListener) target).state;
                for (TransaccionItem transaccionItem : ventaItemsAdapter.venta.getItems()) {
                    if (transaccionItem.getPrecioAdicionals() != null && transaccionItem.getPrecioAdicionals().size() > i - 1) {
                        double precioRef = transaccionItem.getPrecioRef();
                        Collections.sort(transaccionItem.getPrecioAdicionals(), new PriceComparator(precioRef, 4));
                        transaccionItem.setPrecio(ventaItemsAdapter.fragment.decimalFormats.round(i == 0 ? transaccionItem.getPrecioRef().doubleValue() : ((PriceAdjustment) transaccionItem.getPrecioAdicionals().get(i - 1)).applyTo(transaccionItem.getPrecioRef().doubleValue())));
                    }
                }
                ventaItemsAdapter.notifyDataSetChanged();
                return;
            case 25:
                VideoWebAds videoWebAds = (VideoWebAds) target;
                TimerTask timerTask = videoWebAds.countdownTimer;
                // The countdown is cancelled and the field cleared before the activity finishes,
                // so the task cannot run again after the screen closes.
                if (timerTask != null) {
                    timerTask.cancel();
                    videoWebAds.countdownTimer = null;
                }
                videoWebAds.activity.finish();
                return;
            // This branch also catches type values with no case, such as 0, 3, 9, 10 and 18.
            default:
                ((JsPromptResult) target).cancel();
                return;
        }
    }
}
