package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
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
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zab;
import com.google.android.gms.common.internal.service.zak;
import com.google.android.gms.common.internal.service.zal;
import com.google.android.gms.common.internal.service.zaz;
import com.google.android.gms.internal.ads.zzadd;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzafq;
import com.google.android.gms.internal.ads.zzafu;
import com.google.android.gms.internal.ads.zzagu;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbun;
import com.google.android.gms.internal.ads.zzbyz;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcea;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzcnk;
import com.google.android.gms.internal.ads.zzdgv;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdxf;
import com.google.android.gms.internal.ads.zzedd;
import com.google.android.gms.internal.ads.zzeem;
import com.google.android.gms.internal.ads.zzehm;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhb;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzhn;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// Callback shared by many listener interfaces; type selects the behaviour.
public final class DelegatingListener2 implements SimpleTextoModal.OnTextDone, BluetoothConnections.DevicesBluetooth,
        SimpleSelectItemModal.OnItemListener, Mensaje.ConfirmCheckListener,
        IdentificadorResumenModal.IdentificadorSelect, AccessibilityViewCommand, ViewPropertyAnimatorUpdateListener,
        RemoteCall, zzadd, zzafq, zzhb, zzgvc, OnH5AdsEventListener, zzcgs, zzhcv, zzhr, zzcmw, zzdjm, zzcni, zzbyz {

    /**
     * Picks the branch in the multi-case methods. Each type expects a target of one specific
     * class, so a mismatched pair fails with ClassCastException on the first callback.
     */
    public final int type;
    public final Object target;

    /**
     * owner is ignored. Type 21 makes zzb and zza(Throwable) both remove target from zzcea.l.
     */
    public DelegatingListener2(zzcea owner, ListenableFuture target){
        this.type = 21;
        this.target = target;
    }

    public DelegatingListener2(int type, Object target){
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object taskFetcher, Object listener2){
        // listener2 must be a TaskCompletionSource. It is completed with null only after the
        // service call returns, so a throwing call leaves it incomplete here.
        TaskCompletionSource source = (TaskCompletionSource) listener2;
        switch (type){
            // Type 12 sends target to the zak service. Every other type treats taskFetcher as zaz
            // and target as TelemetryData.
            case 12:
                ((zak) ((zab) taskFetcher)
                        .getService())
                        .zae((com.google.android.gms.common.internal.zab) target);
                source.setResult(null);
                break;
            default:
                ((zal) ((zaz) taskFetcher)
                        .getService())
                        .zae((TelemetryData) target);
                source.setResult(null);
                break;
        }
    }

    private void ignoreItem(SimpleSelectItem listener){}
    private void ignoreError(Throwable listener){}
    private void ignoreFailure(Throwable listener){}

    @Override
    public void deviceBluetoothSelect(BluetoothDevice device){
        // type is not consulted here; target must be a PrintDialogClickListener.
        PrintDialogClickListener listener = (PrintDialogClickListener) target;
        PrinterSelection selection = (PrinterSelection) listener.selection;
        // Without a device, only the R.string.inst_emparejar_impresora message is shown and no
        // print starts.
        if (device == null) {
            Mensaje.alert(((PrintScreen) selection.screen).context, R.string.inst_emparejar_impresora, null);
            return;
        }
        // The address is stored before the print task starts, so the chosen device is saved
        // whatever the task does afterwards.
        Bundle bundle = BundleUtils.create("printb_event", "launch");
        FirebaseAnalytics.getInstance(((PrintScreen) selection.screen).context).logEvent("log_printb", bundle);
        SettingsStore.setPrinterAddress(((PrintScreen) selection.screen).context, device.getAddress());
        ((PrintScreen) selection.screen).progressDialog.show();
        new BluetoothPrintTask(device, listener.items, listener.header, listener.footer, listener.settings,
                (PrintResultListener) listener.resultListener).start();
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem){
        // Types 2, 6 and 7 are handled explicitly; any other type expects a DocumentoAdapter
        // target.
        switch (type) {
            // The tag keeps the selected item so editItem can compare ids against it later.
            case 2:
                ((TranExtraAdd)target).paymentMethodSelect.setText(simpleSelectItem.getItemText());
                ((TranExtraAdd)target).paymentMethodSelect.setTag(simpleSelectItem);
                break;
            case 6: {
                VentaItemsAdapter adapter = (VentaItemsAdapter) target;
                // The tag list is created on first use. An already present tag is neither added
                // again nor triggers an update.
                if (((Venta) adapter.venta).getEtiquetas() == null) {
                    ((Venta) adapter.venta).setEtiquetas(new ArrayList<>());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                if (!((Venta) adapter.venta).getEtiquetas().contains(etiqueta)) {
                    ((Venta) adapter.venta).getEtiquetas().add(etiqueta);
                    MiscUtils.updateVentaEtiquetas((Venta) adapter.venta, adapter);
                }
                break;
            }
            case 7: {
                Empleado empleado = (Empleado) simpleSelectItem;
                VentaDetail detail = (VentaDetail) target;
                // Id -1 routes to clearEmpleado instead of setEmpleado.
                if (empleado.getId() == -1L) {
                    detail.clearEmpleado(empleado);
                } else {
                    detail.setEmpleado(empleado);
                }
                break;
            }
            default: {
                // Same rules as type 6, applied to the document's tags.
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                if (adapter.documento.getEtiquetas() == null) {
                    adapter.documento.setEtiquetas(new ArrayList<>());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                if (!adapter.documento.getEtiquetas().contains(etiqueta)) {
                    adapter.documento.getEtiquetas().add(etiqueta);
                    MiscUtils.updateDocumentoEtiquetas(adapter.documento, adapter);
                }
                break;
            }
        }
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem){
        switch (type) {
            case 2:
                // The field changes only when the edited payment method has the id of the one
                // currently selected. A null name then clears both text and tag.
                if(((TranExtraAdd)target).paymentMethodSelect.getTag() != null
                        && ((FormaPago)((TranExtraAdd)target).paymentMethodSelect.getTag()).getId() ==
                        ((FormaPago)simpleSelectItem).getId()){
                    if(((FormaPago)simpleSelectItem).getNombre() == null) {
                        ((TranExtraAdd) target).paymentMethodSelect.clearSelection();
                        ((TranExtraAdd) target).paymentMethodSelect.setTag(null);
                    }else{
                        ((TranExtraAdd) target).paymentMethodSelect.setText(simpleSelectItem.getItemText());
                        ((TranExtraAdd) target).paymentMethodSelect.setTag(simpleSelectItem);
                    }
                }
                break;
            case 6: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                VentaItemsAdapter adapter = (VentaItemsAdapter) target;
                // Matching uses equals through indexOf. A null name removes the tag, otherwise it
                // is replaced in place. The update runs only when the tag was found.
                if (((Venta) adapter.venta).getEtiquetas() != null && ((Venta) adapter.venta).getEtiquetas().size() > 0) {
                    int indexOf = ((Venta) adapter.venta).getEtiquetas().indexOf(etiqueta);
                    if (indexOf > -1) {
                        if (etiqueta.getNombre() == null) {
                            ((Venta) adapter.venta).getEtiquetas().remove(indexOf);
                        } else {
                            ((Venta) adapter.venta).getEtiquetas().set(indexOf, etiqueta);
                        }
                        MiscUtils.updateVentaEtiquetas((Venta) adapter.venta, adapter);
                    }
                }
                break;
            }
            // Type 7 ignores edits.
            case 7:
                break;
            default: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                if (adapter.documento.getEtiquetas() != null && adapter.documento.getEtiquetas().size() > 0) {
                    int indexOf = adapter.documento.getEtiquetas().indexOf(etiqueta);
                    if (indexOf > -1) {
                        if (etiqueta.getNombre() == null) {
                            adapter.documento.getEtiquetas().remove(indexOf);
                        } else {
                            adapter.documento.getEtiquetas().set(indexOf, etiqueta);
                        }
                        MiscUtils.updateDocumentoEtiquetas(adapter.documento, adapter);
                    }
                }
                break;
            }
        }
    }

    /**
     * text is unused; a fixed name is set before the query runs.
     */
    @Override
    public void setOnTextDone(String text){
        ((SitioWeb)target)
                .driveHelper.setName("*nombre sitio web");
        ((SitioWeb)target)
                .driveHelper.query(
                SettingsStore.getDriveDomain(
                        ((SitioWeb)target).activity),
                new CustomerHolder(18));
    }

    @Override
    public void exportInfoPDF(List pdfPrinters) {
        // Passes this as the callback; 23 selects the work AppAsyncTask does.
        new AppAsyncTask(23, this, pdfPrinters).execute();
    }

    @Override
    public void onAnimationUpdate(View propertyAnimatorCompat){
        ((View)((AnimationHolder)target).animatedView.getParent()).invalidate();

    }

    @Override
    public void onH5AdsEvent(String script) {
        ((WebView) target).evaluateJavascript(script, null);
    }

    @Override
    public void indentificadorSelectListener(long id, boolean isChecked){
        List<PaymentEntry> data = new ArrayList<>();
        TransaccionCreditoReporte that = ((TransaccionCreditoReporte)target);
        double total = 0d, pending = 0d;

        // Unchecked takes only the first item with a matching rowId and hides the payments
        // container. Checked sums every item whose groupId equals id: rates 100 and 50 with
        // computeTotal 30 and 20 give total 150, pending 50 and debt 100.
        if(!isChecked){
            // only the first entry with this id is taken
            for(PaymentEntry item : (List<PaymentEntry>) that.items){
                if(item.rowId == id ){
                    total = item.rate;
                    pending = item.computeTotal();
                    data.add(item);
                    break;
                }
            }
            that.paymentsContainer.setVisibility(View.GONE);
        }else{
            for(PaymentEntry item : (List<PaymentEntry>) that.items){
                // The null check runs first, so items without a group are skipped instead of
                // failing to unbox.
                if(item.groupId != null && item.groupId == id) {
                    total += item.rate;
                    pending += item.computeTotal();
                    data.add(item);
                }
            }
            that.paymentsContainer.setVisibility(View.VISIBLE);
        }

        SharedUtils.setConcatenatedText(that.currencySymbol,
                ((DecimalFormat) that.amountFormats.decimalFormat).format(total), that.totalLabel);
        MiscUtils.setConcatTextThree("-", that.currencySymbol,
                ((DecimalFormat) that.amountFormats.decimalFormat).format(pending), that.paymentsLabel);
        MiscUtils.setConcatTextThree("=", that.currencySymbol,
                ((DecimalFormat) that.amountFormats.decimalFormat).format(total - pending), that.debtLabel);

        // Shows the region of the first listed item, or empty text when nothing matched.
        that.tagLabel.setText(data.size() > 0 ? data.get(0).region : "");

        that.gridAdapter.setItems(data);
    }

    @Override
    public boolean perform(View propertyAnimatorCompat, AccessibilityViewCommand.CommandArguments arguments){
        ViewPager2 pager = (ViewPager2) propertyAnimatorCompat;
        DateFormatter formatter = (DateFormatter) target;
        // Aims at the page before the current one. setCurrentItem is called only when user input
        // is enabled, yet the command always reports success.
        int item = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) formatter.viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(item);
        }
        return true;

    }

    @Override
    public void listenerDone(boolean contain){
        // When contain is true, the stock check is disabled before the sale proceeds. Type 3
        // instead stores contain and asks a confirm with choices 0 and 1.
        switch (type){
            case 3: {
                CreditPaymentHandler handler = (CreditPaymentHandler)((MultiClickListener)target).target;
                SettingsStore.setReceiptsConfirm(handler.reporte.activity, contain);
                TransaccionCreditoReporte reporte = handler.reporte;
                Mensaje.confirm(reporte.activity, null,
                        reporte.getString(R.string.agregar_forma_pago),
                        new DialogChoice(this, contain, 0),
                        new DialogChoice(this, contain, 1));
                break;
            }
            case 5:
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaAdd)target).activity);
                ((VentaAdd)target).proceedSale();
                break;
            default:
                if(contain) SettingsStore.disableStockCheckOnSale(((VentaMultipleAdd)target).activity);
                ((VentaMultipleAdd)target).proceedSale(!((VentaMultipleAdd)target).noPreguntar);
                break;
        }
    }

    @Override
    public void listenerCancel(boolean contain){
        // Stores the same setting as listenerDone but never proceeds or asks anything.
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

    @Override
    public void zza(boolean success, int errorCode, String description, String failingUrl) {
        zzcgn callback = (zzcgn) target;
        // Success only calls zzb; failure reports a zzeqf with code 1 and the built message.
        if (success) {
            callback.zzb();
            return;
        }
        // Pre-sizes the builder to the exact length. 58 covers the first two fixed texts (43 + 15)
        // and 15 covers ", Failing URL: ". String.valueOf counts a null as the four characters
        // "null" that append writes.
        int capacity = String.valueOf(errorCode).length() + 58 + String.valueOf(description).length() + 15
                + String.valueOf(failingUrl).length();
        String message = MiscUtils.appendAndBuild(", Failing URL: ", failingUrl,
                new StringBuilder(capacity).append("Image Web View failed to load. Error code: ").append(errorCode)
                .append(", Description: ").append(description));
        callback.zzd(new zzeqf(1, message));
    }

    @Override
    public void zza(float scrollY){
        ((zzaed) target).zzf(scrollY);
    }

    @Override
    public Object zza_3(){
        // Falls back to "{}", an empty JSON object, when the key is absent.
        return ((SharedPreferences)target).getString("flag_configuration", "{}");
    }

    /**
     * The four ints are ignored.
     */
    @Override
    public void zza(final int yc1, final int yc2, final int yc3, final int yc4){
        ((zzdxf)target).c.zzc();
    }

    @Override
    public void zzb() {
        ((zzdxf)target).c.zza();
    }

    @Override
    public void zzc() {
        ((zzdxf)target).m.zza();

    }

    @Override
    public void zza(Uri uri) {
        zzcnk adWebViewClient = ((com.google.android.gms.internal.ads.t0)target).G;
        // Without a client the URI is dropped after logging.
        if (adWebViewClient == null) {
            zzo.zzf("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
            return;
        }
        adWebViewClient.zzQ(uri);
    }

    @Override
    public zzhs zza_7() {
        return new zzhn((byte[])target);
    }

    @Override
    public long zza(long Cancel){
        return ((zzagu)target).zzb(Cancel);
    }

    @Override
    public void zza(long time, zzeu eventNotifier) {
        zzafu.zza(time, eventNotifier, ((zzamd)target).I);
    }

    @Override
    public void zzb(Object obj) {
        // Type 21 removes target from zzcea.l, 25 renders obj and settles the future, 28 notifies
        // both sides, and any other type passes obj to target's c.
        switch (type){
            case 21:
                zzcea.l.remove((ListenableFuture)target);
                break;
            case 25: {
                zzdqm source = (zzdqm) target;
                zzdqr renderer = source.m;
                renderer.zzo((zzclm) obj);
                zzcgo future = renderer.zzY();
                zzeml result = source.zzL("Google", true);
                // The future is completed only when both exist. A null result cancels it without
                // interrupting, and a null future leaves nothing to do.
                if (result != null && future != null) {
                    future.zzc(result);
                } else if (future != null) {
                    future.cancel(false);
                }
                break;
            }
            case 28:
                ((zzedd)obj).zzf();
                ((zzeem)target).w.zzn();
                break;
            default:
                ((zzehm)target).c.zzdQ((zzflo)obj);
                break;
        }
    }

    @Override
    public void zza(Object obj){
        // Type 19 ignores obj. The default branch reverses roles and calls obj with target.
        switch (type){
            case 19:
                zze.zza("Releasing engine reference.");
                ((zzbug)target).d.a();
                break;
            case 20:
                ((zzcgo)target).zzc((zzbun)obj);
                break;
            default:
                ((zzdgv)obj).zzdP((zzcbv)target);
        }
    }

    @Override
    public void zza(Throwable t) {
        // Type 21 removes target on failure too, so it leaves zzcea.l whether it succeeds or
        // fails. Type 25 logs only while the zzbjg.zzgy flag reads true.
        switch (type){
            case 21:
                zzcea.l.remove((ListenableFuture)target);
                break;
            case 25:
                if (((Boolean)zzba.zzc().zzd(zzbjg.zzgy)).booleanValue()) {
                    zzt.zzh().zzi(t, "omid native display exp");
                }
                break;
            default:
                break;
        }
    }
}
