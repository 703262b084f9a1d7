package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.window.layout.WindowBackend;
import androidx.window.layout.WindowInfoTracker;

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
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.common.internal.service.zac;
import com.google.android.gms.common.internal.service.zam;
import com.google.android.gms.common.internal.service.zav;
import com.google.android.gms.common.internal.zai;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.internal.ads.zzadd;
import com.google.android.gms.internal.ads.zzadk;
import com.google.android.gms.internal.ads.zzadn;
import com.google.android.gms.internal.ads.zzaey;
import com.google.android.gms.internal.ads.zzaso;
import com.google.android.gms.internal.ads.zzasp;
import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfg;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcaq;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcnj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzeai;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeet;
import com.google.android.gms.internal.ads.zzeew;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzfhw;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfiv;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfnu;
import com.google.android.gms.internal.ads.zzfoe;
import com.google.android.gms.internal.ads.zzfof;
import com.google.android.gms.internal.ads.zzfrt;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zznj;
import com.google.android.gms.internal.ads.zzrz;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzuc;
import com.google.android.gms.internal.ads.zzvh;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwo;
import com.google.android.gms.internal.ads.zzzu;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.mlkit_code_scanner.zzoz;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity;

import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.Flow;

/**
 * One object serves many callback interfaces. The kind field picks the branch in methods that
 * switch on it, and payload must have the type that branch casts to, or the call fails with
 * ClassCastException.
 */
public final class VariantHandler implements AutoCompleteItemAdapter.CheckSaltoLineaListener, ClienteModal.SetClienteResult, SimpleTextoModal.OnTextDone, WindowInfoTracker, RemoteCall, OnSuccessListener, zzadd, zzgvc, zzcgq, InitializationCompleteCallback, zznj, zzhcv, SuccessContinuation, zzdjm, zzcnj, zzaso, zzegu, ActivityResultCallback, zzfoe, zzfii {
    public final int kind;
    public Object payload;

    /**
     * Only kind 10 gets a payload here, an empty EnumMap for putStatus and toString. Any other
     * kind starts with a null payload.
     */
    public VariantHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                payload = new EnumMap(zzjk.class);
                return;
            default:
                return;
        }
    }

    private final void ignoreError(Throwable th) {
    }

    @Override
    public void accept(Object target, Object completion) {
        switch (this.kind) {
            case 7:
                // Kind 7 marks the task done as soon as zae returns; no result value is passed on.
                BaseGmsClient baseGmsClient = (zac) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
                Api api = zav.m;
                ((zam) baseGmsClient.getService()).zae((zai) this.payload);
                taskCompletionSource.setResult(null);
                return;
            case 12:
                LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.payload;
                zzaz locationClient = (zzaz) target;
                TaskCompletionSource settingsCompletion = (TaskCompletionSource) completion;
                // Here the callback, not this method, completes the task, so nothing is set on it
                // directly.
                SettingsResultCallback settingsCallback = new SettingsResultCallback(settingsCompletion);
                locationClient.zzL(locationSettingsRequest, settingsCallback, null);
                return;
            default:
                // This is the fallback for every unlisted kind. The task is completed with null
                // right after zzt returns.
                PendingIntent pendingIntent = (PendingIntent) this.payload;
                zzaz client = (zzaz) target;
                TaskCompletionSource removalCompletion = (TaskCompletionSource) completion;
                client.zzt(pendingIntent);
                removalCompletion.setResult(null);
                return;
        }
    }

    /**
     * Maps a numeric code to a status: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30
     * gives INITIALIZATION, and any other code gives UNSET. For example, code 0 stores API for the
     * given type. Valid only for kind 10, whose payload is the EnumMap.
     */
    public void putStatusFromCode(zzjk consentType, int code) {
        ConsentStatus consentStatus;
        if (code == -30) {
            consentStatus = ConsentStatus.TCF;
        } else if (code != -20) {
            consentStatus = code != -10 ? code != 0 ? code != 30 ? ConsentStatus.UNSET : ConsentStatus.INITIALIZATION : ConsentStatus.API : ConsentStatus.MANIFEST;
        } else {
            consentStatus = ConsentStatus.API;
        }
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    /**
     * An existing entry for the same type is replaced.
     */
    public void putStatus(zzjk consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    @Override
    public void chekedSaltoLinea(ItemRecord itemRecord) {
        // Kind 0 targets a VentaAdd and every other kind a VentaMultipleAdd. In both, the search
        // text is cleared whether or not an item was found.
        switch (this.kind) {
            case 0:
                VentaAdd ventaAdd = (VentaAdd) this.payload;
                ventaAdd.searchField.getText().clear();
                // A null record means the search matched nothing, so only the not-found toast is
                // shown.
                if (itemRecord != null) {
                    ventaAdd.addItemByType(itemRecord);
                    return;
                } else {
                    Toast.makeText(ventaAdd.activity, R.string.no_encontro, 0).show();
                    return;
                }
            default:
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) this.payload;
                ventaMultipleAdd.searchField.getText().clear();
                if (itemRecord != null) {
                    ventaMultipleAdd.addItemByType(itemRecord);
                    return;
                } else {
                    Toast.makeText(ventaMultipleAdd.activity, R.string.no_encontro, 0).show();
                    return;
                }
        }
    }

    @Override
    public void importCliente() {
        // Kind 1 reaches the fragment through the DocumentoAdapter host, which must be a VentaAdd.
        // Other kinds use the VentaItemsAdapter fragment. Both pass request code 220.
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
    public void onActivityResult(Object obj) {
        GmsBarcodeScanningDelegateActivity gmsBarcodeScanningDelegateActivity = (GmsBarcodeScanningDelegateActivity) this.payload;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent = activityResult.getData();
        if (activityResult.getResultCode() == -1 && intent != null && intent.hasExtra("extra_barcode_result")) {
            zzoz barcodeData = SafeParcelableSerializer.deserializeFromBytes(Preconditions.checkNotNull(intent.getByteArrayExtra("extra_barcode_result")), zzoz.CREATOR);
            BarcodeScanner.deliverResult(new ScanResult(new ScannedBarcodeData(barcodeData)), 0);
        } else {
            BarcodeScanner.deliverResult(null, intent != null ? intent.getIntExtra("extra_error_code", 13) : 13);
        }
        gmsBarcodeScanningDelegateActivity.finish();
    }

    @Override // com.google.android.gms.ads.mediation.InitializationCompleteCallback
    public void onInitializationFailed(String str) {
        try {
            ((zzbsl) this.payload).zzf(str);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override // com.google.android.gms.ads.mediation.InitializationCompleteCallback
    public void onInitializationSucceeded() {
        try {
            ((zzbsl) this.payload).zze();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((OnTokenCanceledListener) this.payload).onCanceled();
    }

    @Override
    public void selectCliente(Cliente cliente, boolean fromList) {
        switch (this.kind) {
            case 1:
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) this.payload;
                VentaAdd ventaAdd = (VentaAdd) documentoAdapter.host;
                if (ventaAdd.tipoUsuario == 200) {
                    if (cliente.getId() != 0) {
                        if (fromList) {
                            ((Venta) documentoAdapter.model).setCliente(cliente);
                            ((Venta) documentoAdapter.model).setClienteTemp(null);
                            MiscUtils.applyClienteChange((Venta) documentoAdapter.model, documentoAdapter);
                            return;
                        }
                        ventaAdd.setCliente(cliente);
                        return;
                    }
                    ((Venta) documentoAdapter.model).setCliente(null);
                    ((Venta) documentoAdapter.model).setClienteTemp(cliente.getNombre());
                    MiscUtils.applyClienteChange((Venta) documentoAdapter.model, documentoAdapter);
                    return;
                } else if (cliente.getId() != 0) {
                    if (fromList) {
                        ((Venta) documentoAdapter.model).setCliente(cliente);
                        ((Venta) documentoAdapter.model).setClienteTemp(null);
                        MiscUtils.applyClienteChange((Venta) documentoAdapter.model, documentoAdapter);
                        return;
                    }
                    ventaAdd.setCliente(cliente);
                    return;
                } else {
                    ((Venta) documentoAdapter.model).setCliente(null);
                    ((Venta) documentoAdapter.model).setClienteTemp(cliente.getNombre());
                    MiscUtils.applyClienteChange((Venta) documentoAdapter.model, documentoAdapter);
                    return;
                }
            default:
                VentaItemsAdapter ventaItemsAdapter = (VentaItemsAdapter) this.payload;
                VentaMultipleAdd ventaMultipleAdd = ventaItemsAdapter.fragment;
                if (ventaMultipleAdd.tipoVenta == 200) {
                    if (cliente.getId() != 0) {
                        if (fromList) {
                            ventaItemsAdapter.venta.setCliente(cliente);
                            ventaItemsAdapter.venta.setClienteTemp(null);
                            MiscUtils.applyClienteChangeMultiple(ventaItemsAdapter.venta, ventaItemsAdapter);
                            return;
                        }
                        ventaMultipleAdd.setCliente(cliente);
                        return;
                    }
                    ventaItemsAdapter.venta.setCliente(null);
                    ventaItemsAdapter.venta.setClienteTemp(cliente.getNombre());
                    MiscUtils.applyClienteChangeMultiple(ventaItemsAdapter.venta, ventaItemsAdapter);
                    return;
                } else if (cliente.getId() != 0) {
                    if (fromList) {
                        ventaItemsAdapter.venta.setCliente(cliente);
                        ventaItemsAdapter.venta.setClienteTemp(null);
                        MiscUtils.applyClienteChangeMultiple(ventaItemsAdapter.venta, ventaItemsAdapter);
                        return;
                    }
                    ventaMultipleAdd.setCliente(cliente);
                    return;
                } else {
                    ventaItemsAdapter.venta.setCliente(null);
                    ventaItemsAdapter.venta.setClienteTemp(cliente.getNombre());
                    MiscUtils.applyClienteChangeMultiple(ventaItemsAdapter.venta, ventaItemsAdapter);
                    return;
                }
        }
    }

    @Override
    public void setOnTextDone(String str) {
        // Any exception, including a NumberFormatException from non-numeric text, is only printed,
        // and nothing is saved.
        VentaDetail ventaDetail = (VentaDetail) this.payload;
        try {
            // Blank input leaves received null, which skips the shortfall check below.
            Double received = null;
            if (!StringUtils.isEmpty(str)) {
                received = ventaDetail.numberFormats.round(Double.parseDouble(str));
            }
            Double total = (Double) ventaDetail.totalLabel.getTag();
            // The total is read from the label's tag. Without it nothing is saved.
            if (total == null) {
                Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
            } else if (received != null && received < total) {
                Mensaje.alert(ventaDetail.activity, ventaDetail.getString(R.string.pago) + " " + ventaDetail.getString(R.string.insuficiente), null);
            } else if (ventaDetail.saleState == 200) {
                Double recibe = ventaDetail.venta.getRecibe();
                // getClass() throws on a null value, so a sale without a recibe amount stops here.
                recibe.getClass();
                ventaDetail.venta.setRecibe(received);
                if (ventaDetail.venta.sendSale(ventaDetail.activity)) {
                    ventaDetail.refreshTotals();
                    ventaDetail.updateDateLabel();
                } else {
                    // On a failed send the previous amount is put back, so the in-memory sale
                    // matches what was stored.
                    ventaDetail.venta.setRecibe(recibe);
                    Toast.makeText(ventaDetail.activity, R.string.error_guardar, 0).show();
                }
            } else {
                DbAccess dbAccess = new DbAccess(ventaDetail.activity);
                Venta venta = ventaDetail.venta;
                // Throws on a null venta before anything is persisted.
                venta.getClass();
                if (dbAccess.persistAll(new DispatchCallback(12, venta, received))) {
                    ventaDetail.refreshTotals();
                } else {
                    Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Task then(Object obj) {
        int scannerAvailable;
        BarcodeScanner barcodeScanner = (BarcodeScanner) this.payload;
        if (((ModuleAvailabilityResponse) obj).areModulesAvailable()) {
            PackageManager packageManager = barcodeScanner.context.getApplicationContext().getPackageManager();
            if (new Intent().setPackage("com.google.android.gms").setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE").resolveActivity(packageManager) != null) {
                scannerAvailable = 1;
            } else {
                scannerAvailable = 0;
            }
        } else {
            scannerAvailable = 0;
        }
        // The lock covers both the replace-and-launch path and the one-time download request.
        synchronized (BarcodeScanner.lock) {
            // Both clocks are read once, before the outcome is known, and passed on as the start
            // times for this attempt.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            if (scannerAvailable != 0) {
                AtomicReference atomicReference = BarcodeScanner.pendingRequest;
                // A new scan replaces any request that is still pending.
                Pair pair = (Pair) atomicReference.getAndSet(null);
                if (pair != null) {
                    ((CancellationTokenSource) pair.second).cancel();
                }
                // The new pair is published under the lock, so the next call finds it and cancels
                // its token.
                final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
                atomicReference.set(new Pair<>(taskCompletionSource, cancellationTokenSource));
                Intent intent = new Intent(barcodeScanner.context, GmsBarcodeScanningDelegateActivity.class);
                intent.putExtra("extra_supported_formats", barcodeScanner.options.formats);
                intent.putExtra("extra_allow_manual_input", false);
                intent.putExtra("extra_enable_auto_zoom", false);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
                // context is not an Activity.
                intent.setFlags(268435456);
                barcodeScanner.context.startActivity(intent);
                Task task = taskCompletionSource.getTask();
                ScanCompletionListener completionListener = new ScanCompletionListener(0);
                completionListener.scanner = barcodeScanner;
                completionListener.startTime = elapsedRealtime;
                completionListener.startWall = currentTimeMillis;
                return task.addOnCompleteListener(completionListener);
            }
            // The download is requested at most once, as the static flag is never reset here. Each
            // later call still records code 200 and returns a failed task.
            if (!BarcodeScanner.moduleRequested) {
                ScannerModuleLoader.requestDownload(barcodeScanner.context);
                BarcodeScanner.moduleRequested = true;
            }
            barcodeScanner.recordResult(200, elapsedRealtime, currentTimeMillis);
            return Tasks.forException(new ScanFailureException("Waiting for the Barcode UI module to be downloaded.", 200));
        }
    }

    @Override
    public String toString() {
        String str;
        switch (this.kind) {
            case 10:
                // Kind 10 output is "1" followed by one status code per zzjk constant, in
                // declaration order. Missing entries are written as UNSET, so reordering the enum
                // changes the string.
                StringBuilder sb = new StringBuilder("1");
                for (zzjk consentType : zzjk.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.payload).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                str = super.toString();
                return str;
        }
    }

    @Override
    public Flow windowLayoutInfo(Activity activity) {
        // Fails on a null activity before the flow is built.
        activity.getClass();
        return new CallbackAdapter2(0, new WindowLayoutFlowBlock(this, activity, null));
    }

    @Override
    public void zza(int responseCode) {
        // Result codes 0, 1, 2 and 3 are recorded as 3, 4, 5 and 6; any other code becomes 7.
        zzeew referrerListener = (zzeew) this.payload;
        Context context = referrerListener.a;
        zzeet referrerClient = referrerListener.b;
        try {
            zzfrt builder = zzfru.zza();
            builder.zzh(responseCode != 0 ? responseCode != 1 ? responseCode != 2 ? responseCode != 3 ? 7 : 6 : 5 : 4 : 3);
            // Details are read only when the code is 0, and may be null. Empty strings are left
            // unset.
            if (responseCode == 0) {
                zzasp referrerDetails = referrerClient.zzd();
                if (referrerDetails != null) {
                    builder.zzb(referrerDetails.zzb());
                    builder.zzc(referrerDetails.zzc());
                    builder.zzd(referrerDetails.zzd());
                    builder.zze(referrerDetails.zze());
                    builder.zzf(referrerDetails.zzf());
                    if (!TextUtils.isEmpty(referrerDetails.zza())) {
                        builder.zza(referrerDetails.zza());
                    }
                    if (!TextUtils.isEmpty(referrerDetails.zzg())) {
                        builder.zzg(referrerDetails.zzg());
                    }
                }
            }
            // The client is ended before encoding. If anything above throws, this and the success
            // flag are skipped.
            referrerClient.zzc();
            zzeaj reporter = referrerListener.c;
            // Flag 1 is Base64.NO_PADDING.
            String encodeToString = Base64.encodeToString(((zzfru) builder.zzbm()).zzaN(), 1);
            zzbix reportFlag = zzbjg.zzfY;
            if (((Boolean) zzba.zzc().zzd(reportFlag)).booleanValue()) {
                zzeai event = reporter.zza();
                event.zzc("action", "irda");
                event.zzc("irdd", encodeToString);
                event.zzf();
            }
            referrerListener.d.zzQ(true);
        } catch (Exception e) {
            // With the flag on, errors go to the unsampled reporter; otherwise they go to the
            // sampled one. Each reporter is created on first use and cached on the listener.
            zzbix unsampledFlag = zzbjg.zzfZ;
            if (((Boolean) zzba.zzc().zzd(unsampledFlag)).booleanValue()) {
                zzcas unsampledReporter = referrerListener.f;
                if (unsampledReporter == null) {
                    unsampledReporter = zzcaq.zzc(context);
                    referrerListener.f = unsampledReporter;
                }
                unsampledReporter.zzh(e, "InstallReferrerUnsampled.onInstallReferrerSetupFinished");
                return;
            }
            zzcas sampledReporter = referrerListener.e;
            if (sampledReporter == null) {
                sampledReporter = zzcaq.zza(context);
                referrerListener.e = sampledReporter;
            }
            sampledReporter.zzh(e, "InstallReferrer.onInstallReferrerSetupFinished");
        }
    }

    @Override
    public void zzb(zzfnu target) {
        target.zza = ((zzfhw) this.payload).zza();
    }

    @Override
    public void zzb(RemoteException e) {
        ((zzeil) this.payload).a();
        zzbix preconnectFlag = zzbjg.zzpU;
        if (((Boolean) zzba.zzc().zzd(preconnectFlag)).booleanValue()) {
            zzt.zzh().zzh(e, "Preconnect Remote");
        }
    }

    @Override
    public ListenableFuture zza(zzfof request) {
        AdLoadRequest loadRequest = (AdLoadRequest) request;
        zzfiv adContext = loadRequest.adContext;
        zzfit adConfig = loadRequest.adConfig;
        return ((zzfhw) this.payload).zzb(adContext, adConfig, null);
    }

    @Override
    public Object zza_3() {
        // The "{}" default means callers always get a string, never null.
        return ((SharedPreferences) this.payload).getString("flag_configuration", "{}");
    }

    @Override
    public void zza(float volume) {
        zzadn renderer = (zzadn) this.payload;
        renderer.b1.zzf(volume);
        renderer.U(renderer.g0);
    }

    @Override
    public void zza_6() {
        switch (this.kind) {
            case 13:
                ((zzbug) this.payload).d.a();
                return;
            case 22:
                ((zzcgn) this.payload).zzb();
                return;
            // Kinds 23, 24 and any unlisted kind all go to zzclm.
            case 23:
            case 24:
            default:
                ((zzclm) this.payload).zzI();
                return;
            case 25:
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzpT)).booleanValue()) {
                    zzeai event = ((zzeil) this.payload).g.zza();
                    event.zzc("action", "ptard");
                    event.zzc("ptard", "r");
                    event.zzd();
                    return;
                }
                return;
        }
    }

    @Override
    public void zza(Object obj) {
        // Each kind passes its payload to the matching method on the argument. An argument of the
        // wrong type fails the cast.
        switch (this.kind) {
            case 18:
                ((zzddt) obj).zzd((zzdol) this.payload);
                return;
            case 19:
                ((zzdfh) obj).zza((zzcyl) this.payload);
                return;
            case 20:
                ((zzbfg) obj).zzdj((zzbff) this.payload);
                return;
            default:
                ((zzdq) obj).zze((com.google.android.gms.ads.internal.client.zzt) this.payload);
                return;
        }
    }

    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            // Kind 16 ignores the error; other kinds log it only when the flag is on.
            case 16:
                break;
            default:
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzgy)).booleanValue()) {
                    zzt.zzh().zzh(th, "omid native display exp");
                }
                break;
        }
    }

    @Override
    public void zzb(Object obj) {
        switch (this.kind) {
            case 16:
                zzcun owner = (zzcun) this.payload;
                zzfta urlBuilder = owner.z;
                List urls = urlBuilder.zzb(owner.x, owner.y, false, "", (String) obj, owner.y.zzc, null, null);
                // Mode is 2 when zzt reports true for owner.t, otherwise 1.
                int mode = true == zzt.zzh().zzt(owner.t) ? 2 : 1;
                owner.A.zzb(urls, mode);
                return;
            case 17:
            default:
                // Only the first element is used. A null one is skipped. An empty list or a wrong
                // element type is caught and logged only when the flag is on.
                List list = (List) obj;
                try {
                    zzclm webView = (zzclm) list.get(0);
                    if (webView != null) {
                        ((zzdsr) this.payload).v.execute(new DispatchTask(webView, 5));
                        return;
                    }
                    return;
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzgy)).booleanValue()) {
                        zzt.zzh().zzh(e, "omid native display exp");
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public zzne[] zza(Handler handler, zzaey videoListener, zzrz audioListener, zzzu textOutput, zzwo metadataOutput) {
        zzcku owner = (zzcku) this.payload;
        zzwb selector = zzwb.zzb;
        Context context = owner.v;
        zztw audioCapabilities = new zztp(context).zza();
        zzvh audioSink = new zzvh(context, null, null);
        zzuc audioRenderer = new zzuc(context, audioSink, selector, false, handler, audioListener, audioCapabilities);
        zzadk videoRendererBuilder = new zzadk(context);
        videoRendererBuilder.zza(selector);
        videoRendererBuilder.zzb(handler);
        videoRendererBuilder.zzc(videoListener);
        // The audio renderer comes first, then the video renderer; callers index by this order.
        return new zzne[]{audioRenderer, videoRendererBuilder.zzd()};
    }

    public VariantHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public VariantHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The entries are copied into a new map, so later edits to the argument do not show up here.
     */
    public VariantHandler(EnumMap enumMap) {
        this.kind = 10;
        EnumMap copy = new EnumMap(zzjk.class);
        this.payload = copy;
        copy.putAll(enumMap);
    }

    public VariantHandler(WindowBackend windowBackend) {
        this.kind = 6;
        this.payload = windowBackend;
    }
}
