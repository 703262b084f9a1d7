package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.WeekView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzn;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabt;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.internal.ads.zzafu;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbil;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcmi;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdmi;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdxg;
import com.google.android.gms.internal.ads.zzedd;
import com.google.android.gms.internal.ads.zzeem;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzfvx;
import com.google.android.gms.internal.ads.zzhb;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * One adapter serves many callback interfaces. `type` picks the branch in methods shared by
 * several roles, and `target` is the object acted on, cast per method. A type paired with the
 * wrong target fails with ClassCastException.
 */
public final class TaggedCallbackAdapter implements SimpleTextoModal.OnTextDone, ClientConnectThread.PrintUpdate, MenuBuilder.Callback, SimpleSelectItemModal.OnItemListener, Mensaje.ConfirmCheckListener, ControllerDB.ResultQuery, AccessibilityViewCommand, DateTimeInterpreter, RemoteCall, zabt, Continuation, zzhb, zzhcv, zzcgs, zzcgq, zzfvx, zzfpi, zzdjm, zzcni, zzn, zzbie {
    public final int type;
    public Object target;

    /**
     * Fixes type 5 and leaves target null, so any method here that dereferences target throws
     * NullPointerException until target is assigned.
     */
    public TaggedCallbackAdapter() {
        type = 5;
    }

    public TaggedCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void ignoreItem(SimpleSelectItem item) {

    }

    private void skipItem(SimpleSelectItem item) {

    }

    private void discardItem(SimpleSelectItem item) {

    }

    private void dropItem(SimpleSelectItem item) {

    }

    private void onError(Throwable error) {

    }

    /**
     * The progress dialog is shown before the request is queued. The trimmed text is used as the
     * folder name, but the listener receives the untrimmed text.
     */
    @Override
    public void setOnTextDone(String text) {
        SitioWeb siw = (SitioWeb) this.target;
        siw.loadDialog.setProgressStyle(0);
        siw.loadDialog.setIndeterminate(true);
        siw.loadDialog.show();
        DriveRequests requests = siw.driveRequests;
        String name = text.trim();
        VolleyListener listener = new VolleyListener(4, this, text, false);
        Request<String> request = new FolderExistsRequest(new FolderResponseListener(listener), new FolderErrorListener(listener), name);
        Log.d("traza", "volley");
        // 60 s timeout with one retry. Volley grows the timeout by timeout × multiplier, so the
        // retry waits 60000 + 60000 × 1.0 = 120 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        // The queue is obtained with the application context rather than the fragment's context.
        VolleyQueue.getInstance(requests.context.getApplicationContext()).add(request);
    }

    @Override
    public void listenerDone(final boolean emailSend) {
        TransaccionCreditoReporte r = (TransaccionCreditoReporte) target;
        SettingsStore.setReceiptsConfirm(r.activity, emailSend);
        Mensaje.confirm(r.activity, null, r.getString(R.string.agregar_forma_pago), new PaymentDialogListener(this, emailSend, 0), new PaymentDialogListener(this, emailSend, 1));
    }

    /**
     * Cancelling still stores the choice, but no payment dialog follows.
     */
    @Override
    public void listenerCancel(boolean emailSend) {
        TransaccionCreditoReporte r = (TransaccionCreditoReporte) target;
        SettingsStore.setReceiptsConfirm(r.activity, emailSend);
    }

    /**
     * Only types 3, 6, 8 and 9 have their own branch. Every other type, including 5, expects a
     * VentaItemsAdapter target and an Empleado item.
     */
    @Override
    public void selectItem(SimpleSelectItem item) {
        switch (this.type) {
            default:
                VentaItemsAdapter adapter = (VentaItemsAdapter) this.target;
                Empleado e = (Empleado) item;
                // An id of -1 goes to the fragment's addEmpleado; any other id goes to the
                // adapter's addEtiqueta.
                if (e.getId() == -1) {
                    adapter.fragment.addEmpleado(e);
                } else {
                    adapter.addEtiqueta(e);
                }
                break;
            case 3:
                FiltroForma fr = (FiltroForma) this.target;
                ((HolderForma) ((FormaHolderRef) fr.host.target).holder).reporte.loadPayments((FormaPago) item, fr.paymentAll);
                break;
            case 6:
                DocumentoAdapter da = (DocumentoAdapter) this.target;
                Empleado emp = (Empleado) item;
                if (emp.getId() == -1) {
                    ((VentaAdd) da.host).addEmpleado(emp);
                } else {
                    da.addEmpleadoVenta(emp);
                }
                break;
            case 8:
                VentaDetail vf = (VentaDetail) this.target;
                Etiqueta et = (Etiqueta) item;
                // tipo is set to 10 before the duplicate check, so the item is changed even when
                // it is not added.
                et.setTipo(10);
                // A tag already on the sale is skipped, so it is never added twice.
                if (vf.venta.getEtiquetas() == null || !vf.venta.getEtiquetas().contains(et)) {
                    // In state 200 the whole sale is saved. On failure the tag is taken out again,
                    // so the in-memory list matches what was stored. In other states only the tag
                    // is saved, and it is not added to the in-memory list.
                    if (vf.saleState == 200) {
                        if (vf.venta.getEtiquetas() == null) {
                            vf.venta.setEtiquetas(new ArrayList<Etiqueta>());
                        }
                        vf.venta.getEtiquetas().add(et);
                        if (vf.venta.sendSale(vf.activity)) {
                            vf.updateTagChips();
                            vf.updateDateLabel();
                        } else {
                            vf.venta.getEtiquetas().remove(et);
                            Toast.makeText(vf.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (vf.venta.addEtiqueta(vf.activity, et)) {
                            vf.updateTagChips();
                        } else {
                            Toast.makeText(vf.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 9:
                final VentaList vl = (VentaList) this.target;
                final Empleado empf = (Empleado) item;
                // The filter is replaced rather than merged, leaving only employee id and name.
                vl.filterValues.clear();
                vl.filterValues.put("empleado", empf.getId());
                vl.filterValues.put("nombre", empf.getNombre());
                vl.loadVentas();
                break;
        }

    }

    /**
     * Only type 8 does anything here. A tag whose name is null is removed; otherwise it replaces
     * the entry at its index. Nothing is saved, and a tag not in the list is ignored.
     */
    @Override
    public void editItem(SimpleSelectItem item) {
        final VentaDetail vf;
        final Etiqueta et;
        int index;
        switch (this.type) {
            case 8:
                vf = (VentaDetail) this.target;
                et = (Etiqueta) item;
                et.setTipo(10);
                if (vf.venta.getEtiquetas() != null && vf.venta.getEtiquetas().size() > 0) {
                    index = vf.venta.getEtiquetas().indexOf(et);
                    if (index > -1) {
                        if (et.getNombre() == null) {
                            vf.venta.getEtiquetas().remove(index);
                        } else {
                            vf.venta.getEtiquetas().set(index, et);
                        }
                        vf.updateTagChips();
                    }
                }
            case 3:
            case 6:
                break;
            default:
                break;
        }

    }

    /**
     * The update may arrive off the UI thread, so it is posted to the activity. If the activity is
     * null, the update is dropped.
     */
    @Override
    public void printUpdateListener(final Integer type) {
        final Activity ac = ((SuccessTransactionDialog) ((VolleyListener) this.target).dialog).activity;
        if (ac != null) {
            ac.runOnUiThread(new DispatchRunnable(19, this, type));
        }
    }

    @Override
    public Object onResult( Cursor cur) {
        return ((VentaController.ListenerExportVentas) this.target).exportVentas(cur);
    }

    @Override
    public boolean onMenuItemSelected(ActionMenu menu, MenuItem item) {
        switch (this.type) {
            default:
                return false;
        }
    }

    @Override
    public void onMenuModeChange(ActionMenu menu) {
        ToolbarCallbackHolder wrapper = (ToolbarCallbackHolder) this.target;
        final Window.Callback listener = wrapper.callback;
        ActionMenuView actionmenuview = wrapper.wrapper.inner.menuView;
        // If the toolbar's menu view exists and its M.c() check passes, the panel is reported
        // closed. Otherwise it is opened only when onPreparePanel returns true.
        if (actionmenuview != null && (actionmenuview.M != null && actionmenuview.M.c())) {
            listener.onPanelClosed(108, menu);
        } else if (listener.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            listener.onMenuOpened(108, menu);
        }
    }

    /**
     * Moves to the next page only when pager.K is set. It returns true even when nothing moves, so
     * the action always counts as handled.
     */
    @Override
    public boolean perform(View view, ViewCommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        int nextItem = viewPager.getCurrentItem() + 1;
        DateFormatter vpa = (DateFormatter) this.target;
        ViewPager2 pager = (ViewPager2) vpa.pager;
        if (pager.K) {
            pager.c(nextItem);
        }
        return true;
    }

    /**
     * Builds an hour label, e.g. 14 gives "14:00" on 24-hour devices and "02 PM" otherwise. Any
     * failure yields "" instead of throwing into WeekView.
     */
    @Override
    public String interpretTime(int hours) {
        WeekView mWeekView;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, 0);
        try {
            mWeekView = (WeekView) this.target;
            return (DateFormat.is24HourFormat(mWeekView.getContext()) ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh a", Locale.getDefault())).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A day-name length of 1 (short) selects the "EEEEE" pattern. The result is upper-cased, e.g.
     * "THU 3/05" with the "EEE" pattern, and "" on any failure.
     */
    @Override
    public String interpretDate(Calendar date) {
        WeekView mWeekView;
        try {
            mWeekView = (WeekView) this.target;
            SimpleDateFormat sdf = mWeekView.getDayNameLength() == 1 ? new SimpleDateFormat("EEEEE M/dd", Locale.getDefault()) : new SimpleDateFormat("EEE M/dd", Locale.getDefault());
            return sdf.format(date.getTime()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Type 13 forwards to the wrapped BiConsumer. Any other type treats target as a Location,
     * passes it to the client, and completes the task with null as soon as zzJ returns.
     */
    @Override
    public void accept(Object o2, Object o3) {
        switch (this.type) {
            case 13:
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o3;
                ((BiConsumer) this.target).accept((Api.AnyClient) o2, taskCompletionSource);
                break;
            default:
                final Location location = (Location) this.target;
                final zzaz ez = (zzaz) o2;
                final TaskCompletionSource ts = (TaskCompletionSource) o3;
                ez.zzJ(location);
                ts.setResult(null);
                break;
        }

    }

    /**
     * A success result may be null. trySetResult tolerates an already completed source, but
     * setException throws if it is already complete. A failure with a null exception leaves the
     * source incomplete. The same task is returned in every case.
     */
    @Override
    public Object then(Task task) {
        final TaskCompletionSource tcs = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            tcs.trySetResult((Location) task.getResult());
        } else {
            final Exception e = task.getException();
            if (e != null) {
                tcs.setException(e);
            }
        }
        return tcs.getTask();
    }

    @Override
    public void zza_6() {
        final zzbup ex = new zzbup("Cannot get Javascript Engine");
        ((zzcgo) this.target).zzd(ex);
    }

    @Override
    public void zza(long l, final zzeu data) {
        zzafu.zzb(l, data, (zzaht[]) ((BaseIntConfig) this.target).values);
    }

    @Override
    public void zza(zzbil.zzt.zza builder) {
        final zzbil.zzm.zza config = builder.zzG().zzbp();
        config.zzs((zzbil.zzar) this.target);
        builder.zzI(config);
    }

    @Override
    public Object zza_4(final Object object) {
        final zzflo value = (zzflo) object;
        ((zzczp) this.target).d.zza(value);
        return value;
    }

    /**
     * Only type 19 reports the throwable; every other type drops it.
     */
    @Override
    public void zza(final Throwable t) {
        switch (this.type) {
            case 19:
                zzt.zzh().zzh(t, "DefaultGmsgHandlers.attributionReportingManager");
                break;
            default:
                break;
        }

    }

    /**
     * The boolean is ignored; the work is posted to the zzs.zza handler instead of running inline.
     */
    @Override
    public void zza(boolean b) {
        final zzclm adView = ((zzcmi) this.target).t;
        zzs.zza.post(new WebViewRunnable(adView, 0));
    }

    @Override
    public void zza(boolean b, int i2, String s, String s2) {
        ((zzcgn) this.target).zzb();
    }

    @Override
    public void zza(final Object o) {
        switch (this.type) {
            // Type 20 sets i to 1 only when zzk() is true and never resets it.
            case 20:
                final zzbum receiver = (zzbum) this.target;
                if (((zzbth) o).zzk()) {
                    receiver.i = 1;
                    break;
                }
                break;
            case 24:
                final zzdef listener = (zzdef) o;
                String s2 = ((zzdol) this.target).getMessage();
                // Falls back to a fixed message so zzd always gets a non-null text with code 12.
                if (s2 == null) {
                    s2 = "Internal show error.";
                }
                listener.zzj(zzfmy.zzd(12, s2, null));
                break;
            default:
                ((zzdmi) o).zzd((zzbc) this.target);
                break;
        }
    }

    @Override
    public void zzb(final Object o) {
        switch (this.type) {
            case 19:
                final String s = (String) o;
                final zzclm adView = (zzclm) this.target;
                new zzbt(adView.getContext(), adView.zzs().afmaVersion, s, null, (adView.zzC() != null) ? adView.zzC().zzax : null).zzb();
                return;
            default:
                ((zzedd) o).zze();
                ((zzeem) this.target).w.zzn();
                return;
        }
    }

    @Override
    public void zzdk() {
        ((zzdxg) this.target).g.zza();
    }

    @Override
    public void zzdl() {
        ((zzdxg) this.target).g.zzb();
    }

    @Override
    public void zab(final ConnectionResult connectionResult) {
        // Every state change below is made under lock F and released in finally, so an exception
        // from d() cannot leave the lock held.
        final com.google.android.gms.common.api.internal.f zad = (com.google.android.gms.common.api.internal.f) this.target;
        zad.F.lock();
        try {
            zad.D = connectionResult;
            zad.d();
        } finally {
            zad.F.unlock();
        }
    }

    @Override
    public void zaa(final Bundle bundle) {
        // The bundle is ignored; any call records success.
        final com.google.android.gms.common.api.internal.f zad = (com.google.android.gms.common.api.internal.f) this.target;
        zad.F.lock();
        try {
            zad.D = ConnectionResult.RESULT_SUCCESS;
            zad.d();
        } finally {
            zad.F.unlock();
        }
    }

    @Override
    public void zac(final int i, final boolean b) {
        final com.google.android.gms.common.api.internal.f zad = (com.google.android.gms.common.api.internal.f) this.target;
        zad.F.lock();
        try {
            // E alternates between calls. When E is false, it is set, and the suspension goes to
            // w. When E is set, it is cleared, the call goes to u, and D and C are reset.
            if (zad.E) {
                zad.E = false;
                zad.u.zac(i, b);
                zad.D = null;
                zad.C = null;
            } else {
                zad.E = true;
                zad.w.onConnectionSuspended(i);
            }
        } finally {
            zad.F.unlock();
        }
    }
}
