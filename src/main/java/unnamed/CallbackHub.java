package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.os.CancellationSignal;
import androidx.sqlite.db.SupportSQLiteDatabase;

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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbmi;
import com.google.android.gms.internal.ads.zzbra;
import com.google.android.gms.internal.ads.zzbtg;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzcjd;
import com.google.android.gms.internal.ads.zzckf;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzcnj;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzegi;
import com.google.android.gms.internal.ads.zzekb;
import com.google.android.gms.internal.ads.zzele;
import com.google.android.gms.internal.ads.zzflg;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzfzg;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONObject;

// Shared callback implementation; kind selects the behaviour for the wrapped target.
public final class CallbackHub implements SimpleTextoModal.OnTextDone, WebInfoExportarModal.SelectResultExportInfoWeb, CancellationSignal.OnCancelListener, OnCompleteListener, SimpleSelectItemModal.OnItemListener, ClienteModal.SetClienteResult, PagoModal.SetOnPago, SuccessContinuation, zzakm, zzfzg, zzgvc, zzcnj, zzcgs, SignalCallbacks, zzckf, zzhcv, zzdjm, zzcjd, zzbmi, zzfpi, zzcni {
    public static CallbackHub instance;
    /**
     * Selects which branch each callback takes. The target's runtime type must match the kind,
     * because every branch casts it without checking. Kinds not listed in a switch fall into its
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The second argument is not stored; only the third becomes the target.
     */
    public CallbackHub(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj2;
    }

    public CallbackHub(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public CallbackHub() {
        this.kind = 1;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        // The decimal separator is forced to '.' so that Double.parseDouble in roundTwoDecimals
        // can read the output in any locale. "#.##" has no grouping and drops trailing zeros, so
        // 1234567.891 formats as "1234567.89" and 10.0 as "10".
        this.target = new DecimalFormat("#.##", decimalFormatSymbols);
    }

    /**
     * Creates the shared instance on the first call. Later calls return that same object, with
     * kind 1 and the two-decimal formatter.
     */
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

    @Override
    public void OnPago(TransaccionPago transaccionPago) {
        // Kind 7 wraps a single-sale listener. Every other kind is treated as a multiple-sale
        // listener, so its target must be a VentaMultipleClickListener.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7: {
                DocumentoAdapter documentoAdapter = ((VentaAddClickListener) obj).presenter;
                // Only the first payment is replaced. If the list is empty, the payment is
                // appended instead, so starting from empty this path never holds more than one
                // entry.
                if (((Venta) documentoAdapter.model).getPagos().size() > 0) {
                    ((Venta) documentoAdapter.model).getPagos().set(0, transaccionPago);
                } else {
                    ((Venta) documentoAdapter.model).getPagos().add(transaccionPago);
                }
                // Recounts after the payment list changes, so the totals shown follow the new
                // payment.
                MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                return;
            }
            default: {
                VentaMultipleAdapter ventaMultipleAdapter = ((VentaMultipleClickListener) obj).presenter;
                if (ventaMultipleAdapter.venta.getPagos().size() > 0) {
                    ventaMultipleAdapter.venta.getPagos().set(0, transaccionPago);
                } else {
                    ventaMultipleAdapter.venta.getPagos().add(transaccionPago);
                }
                MiscUtils.setMultipleSaleItemCount(ventaMultipleAdapter.venta, ventaMultipleAdapter);
                return;
            }
        }
    }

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
                VentaMultipleAdapter ventaMultipleAdapter = ((VentaMultipleClickListener) obj).presenter;
                ventaMultipleAdapter.venta.getPagos().clear();
                MiscUtils.setMultipleSaleItemCount(ventaMultipleAdapter.venta, ventaMultipleAdapter);
                return;
            }
        }
    }

    /**
     * Only valid on an instance built by the no-argument constructor, because only that one stores
     * a DecimalFormat in target. Example: 3.14159 gives "3.14", which parses back to 3.14.
     */
    public double roundTwoDecimals(double d) {
        return Double.parseDouble(((DecimalFormat) this.target).format(d));
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        TranExtraDetail tranExtraDetail = (TranExtraDetail) this.target;
        // Applies the edit only when there is exactly one payment and its current payment form has
        // the same id as the edited item. Any other case is ignored with no message. The null
        // check keeps getId from being called on a payment with no form.
        if (tranExtraDetail.modelo.getPagos().size() == 1 && tranExtraDetail.modelo.getPagos().get(0).getFormaPago() != null && tranExtraDetail.modelo.getPagos().get(0).getFormaPago().getId() == ((FormaPago) simpleSelectItem).getId()) {
            tranExtraDetail.modelo.getPagos().get(0).setFormaPago((FormaPago) simpleSelectItem);
            tranExtraDetail.formaPagoView.setText(tranExtraDetail.modelo.getFormaPagoText());
        }
    }

    @Override
    public void importCliente() {
        // Does nothing for any kind.
        int i = this.kind;
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.w) this.target).a();
    }

    @Override
    public void onComplete(Task task) {
        // The exception is checked first. A cancelled task has no exception, so it reaches the
        // cancel branch, and only a successful task has its result read.
        ContinuationHolder continuationHolder = (ContinuationHolder) this.target;
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuationHolder.cancel(null);
                return;
            } else {
                continuationHolder.resumeWith(task.getResult());
                return;
            }
        }
        // A failure resumes the continuation with a wrapped exception rather than throwing here.
        continuationHolder.resumeWith(new FailureResult(exception));
    }

    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbxw) this.target).zzg(adError.zza());
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed, so the caller never sees it.
            zzo.zzg("", e);
        }
    }

    @Override
    public void onSuccess(String str) {
        try {
            ((zzbxw) this.target).zze(str);
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed, as in onFailure.
            zzo.zzg("", e);
        }
    }

    @Override
    public void selectCliente(Cliente cliente, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 6 expects a VentaAdd target; any other kind expects a VentaMultipleAdd. The
            // boolean argument is not used.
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
        // Short-circuit: updateFormaPago runs only when there is exactly one payment. Having more
        // or fewer payments, or a failed update, both show the save-error toast.
        if (tranExtraDetail.modelo.getPagos().size() == 1 && tranExtraDetail.modelo.getPagos().get(0).updateFormaPago(tranExtraDetail.actividad, (FormaPago) simpleSelectItem)) {
            tranExtraDetail.formaPagoView.setText(tranExtraDetail.modelo.getFormaPagoText());
        } else {
            Toast.makeText(tranExtraDetail.actividad, R.string.error_guardar, 0).show();
        }
    }

    @Override
    public void selectResultCatalogoListener(List list, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, String str, String str2) {
        SitioWeb sitioWeb = (SitioWeb) ((BackgroundLoader) this.target).target;
        // When z4 is set, the user is asked first. Both answers receive the same arguments, and
        // the trailing 0 or 1 tells the two callbacks apart. Otherwise the build starts at once.
        if (z4) {
            DialogUtils.showQuestion(sitioWeb.activity, null, sitioWeb.getString(R.string.cuestion_upload_images), new CuestionCallback(this, list, z, z2, z3, z4, z5, z6, z7, z8, str, str2, 0), new CuestionCallback(this, list, z, z2, z3, z4, z5, z6, z7, z8, str, str2, 1));
        } else {
            // The flags are passed in a different order from the listener's parameters. Keep this
            // order whenever either signature changes.
            new SitioWebBuildTask(sitioWeb, list, z6, z4, false, str, z5, z8, z2, z, z7, str2).execute(new Void[0]);
        }
    }

    @Override
    public void setOnTextDone(String str) {
        ServicioDetail servicioDetail = (ServicioDetail) this.target;
        Servicio servicio = servicioDetail.servicio;
        Activity activity = servicioDetail.activity;
        // The view is refreshed only when the database write succeeds. A blank text shows the
        // placeholder string instead of an empty field.
        if (new DbAccess(activity).execute(new ServicioUpdater(servicio, str, 0))) {
            servicioDetail.informacionView.setText(StringUtils.isBlank(servicioDetail.servicio.getInformacion()) ? servicioDetail.getString(R.string.sin_informacion) : servicioDetail.servicio.getInformacion());
            return;
        }
        // On failure the view keeps its previous text.
        DialogUtils.showMessage(servicioDetail.activity, R.string.error_guardar, null);
    }

    @Override
    public Task then(Object obj) {
        Api api = zay.m;
        AtomicReference atomicReference = (AtomicReference) this.target;
        // Succeeds with the stored response if one was set. Otherwise the task fails with an
        // internal-error status.
        return atomicReference.get() != null ? Tasks.forResult((ModuleInstallResponse) atomicReference.get()) : Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }

    @Override
    public void zza(Throwable th) {
        // Failure side of the callback. Kind 20 reports false, kind 21 ignores the error, and kind
        // 26 acts only when the flag is on.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 20:
                ((zzczp) obj).f.zzm(false);
                return;
            case 21:
                return;
            case 26:
                zzbix zzbixVar = zzbjg.zzhn;
                if (((Boolean) zzba.zzc().zzd(zzbixVar)).booleanValue()) {
                    String message = th.getMessage();
                    Matcher matcher = zzegi.h.matcher(message);
                    // Group 1 is passed to Integer.parseInt, so a message that matches must carry
                    // an int-sized number in that group.
                    if (matcher.matches()) {
                        ((zzegi) obj).e.zzc(Integer.parseInt(matcher.group(1)));
                        return;
                    }
                    return;
                }
                return;
            default:
                int i2 = zze.zza;
                // Any kind other than 20, 21 or 26 treats the error as a failure to open the
                // offline signal database and only logs it.
                zzo.zzf("Failed to get offline signal database: ".concat(String.valueOf(th.getMessage())));
                return;
        }
    }

    @Override
    public void zzb(Object obj) {
        // Success side of the same callback. Kind 20 reports true here, mirroring the false sent
        // on failure.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 20:
                ((zzczp) obj2).f.zzm(true);
                return;
            case 21:
                ((zzdce) obj2).t.zza();
                return;
            case 26:
                zzflo zzfloVar = (zzflo) obj;
                zzbix zzbixVar = zzbjg.zzhn;
                // Both values come from the same nested object and are forwarded only while the
                // flag is on.
                if (((Boolean) zzba.zzc().zzd(zzbixVar)).booleanValue()) {
                    zzekb zzekbVar = ((zzegi) obj2).e;
                    zzflg zzflgVar = zzfloVar.zzb.zzb;
                    zzekbVar.zzc(zzflgVar.zzf);
                    zzekbVar.zze(zzflgVar.zzg);
                    return;
                }
                return;
            default:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                try {
                    ((zzfpi) obj2).zza_4(sQLiteDatabase);
                } catch (Exception e) {
                    int i2 = zze.zza;
                    zzo.zzf("Error executing function on offline signal database: ".concat(String.valueOf(e.getMessage())));
                }
                return;
        }
    }

    @Override
    public JSONObject zzc() {
        // Always returns null.
        return null;
    }

    @Override
    public JSONObject zzd() {
        // Always returns null.
        return null;
    }

    public static CallbackHub fromString(String str) {
        zzji zzjiVar;
        // Only a single-character string is mapped. Null, empty, or longer input all become
        // UNINITIALIZED. TextUtils.isEmpty covers the null case.
        if (TextUtils.isEmpty(str) || str.length() > 1) {
            zzjiVar = zzji.UNINITIALIZED;
        } else {
            zzjiVar = zzjl.c(str.charAt(0));
        }
        // The result always has kind 25, whatever the input.
        return new CallbackHub(25, zzjiVar);
    }

    /**
     * Builds the full schema in one pass. IF NOT EXISTS makes a second run leave existing tables
     * alone. Tables that reference WorkSpec are created before it, which SQLite accepts because
     * foreign keys are only checked when rows change. Any change here must also be made in
     * validateSchema, which compares the live tables against its own copy.
     */
    public static void createTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, so running this
        // again overwrites that row instead of adding another.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Checks each table in turn and returns at the first mismatch, with the expected and found
     * descriptions in the message. The result is successful only when all seven tables match.
     */
    public static MigrationResult validateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(2);
        // The leading number is the column's place in the primary key as declared in createTables:
        // 1 and 2 for a two-column key, 0 for columns outside the key. The boolean mirrors NOT
        // NULL.
        hashMap.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
        HashSet hashSet = new HashSet(2);
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new Index(Arrays.asList("work_spec_id"), "index_Dependency_work_spec_id", false));
        hashSet2.add(new Index(Arrays.asList("prerequisite_id"), "index_Dependency_prerequisite_id", false));
        TableInfo tableInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(supportSQLiteDatabase, "Dependency");
        if (!tableInfo.equals(found)) {
            return new MigrationResult("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + found, false);
        }
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        hashMap2.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
        hashMap2.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
        hashMap2.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
        hashMap2.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
        hashMap2.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
        hashMap2.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
        hashMap2.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
        hashMap2.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
        hashMap2.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
        hashMap2.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
        hashMap2.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
        hashMap2.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
        hashMap2.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
        hashMap2.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
        hashMap2.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
        hashMap2.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
        hashMap2.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
        hashMap2.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
        hashMap2.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
        hashMap2.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
        hashMap2.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
        hashMap2.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
        hashMap2.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
        hashMap2.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
        // WorkSpec declares no foreign keys, so an empty set is expected.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new Index(Arrays.asList("schedule_requested_at"), "index_WorkSpec_schedule_requested_at", false));
        hashSet4.add(new Index(Arrays.asList("period_start_time"), "index_WorkSpec_period_start_time", false));
        TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "WorkSpec");
        if (!tableInfo2.equals(found2)) {
            return new MigrationResult("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2, false);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
        hashMap3.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new Index(Arrays.asList("work_spec_id"), "index_WorkTag_work_spec_id", false));
        TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(supportSQLiteDatabase, "WorkTag");
        if (!tableInfo3.equals(found3)) {
            return new MigrationResult("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3, false);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap4.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(supportSQLiteDatabase, "SystemIdInfo");
        if (!tableInfo4.equals(found4)) {
            return new MigrationResult("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4, false);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
        hashMap5.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new Index(Arrays.asList("work_spec_id"), "index_WorkName_work_spec_id", false));
        TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(supportSQLiteDatabase, "WorkName");
        if (!tableInfo5.equals(found5)) {
            return new MigrationResult("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5, false);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap6.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(supportSQLiteDatabase, "WorkProgress");
        if (!tableInfo6.equals(found6)) {
            return new MigrationResult("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6, false);
        }
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
        hashMap7.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, hashSet13, hashSet14);
        TableInfo found7 = TableInfo.read(supportSQLiteDatabase, "Preference");
        if (!tableInfo7.equals(found7)) {
            return new MigrationResult("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + found7, false);
        }
        return new MigrationResult(null, true);
    }

    @Override
    public void zza(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Kind 17 hands the session from the argument to the target. Every other kind passes
            // the target to the argument instead.
            case 17:
                zzbth zzbthVar = (zzbth) obj;
                zze.zza("Getting a new session for JS Engine.");
                ((zzbug) obj2).zzf(zzbthVar.zzl());
                return;
            default:
                ((zzbra) obj).zzb((zzcct) obj2);
                return;
        }
    }

    @Override
    public void zza(int i, long j) {
        ((zzfyi) this.target).zzb(i, System.currentTimeMillis() - j);
    }

    @Override
    public Object zza_4(Object obj) {
        zzu zzuVar = (zzu) this.target;
        zzele.b((SQLiteDatabase) obj, zzuVar);
        return null;
    }

    @Override
    public void zza_6() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 16:
                ((zzbtg) obj).zza();
                return;
            default:
                zzdqm zzdqmVar = ((zzdve) obj).w;
                // When w is unset, nothing happens.
                if (zzdqmVar != null) {
                    zzdqmVar.zza("_videoMediaView");
                    return;
                }
                return;
        }
    }

    @Override
    public void zza(String str) {
        // The URL is sent as the only entry, under the key "mediaUrl".
        Bundle bundle = BundleUtils.withString("mediaUrl", str);
        ((zzcgo) this.target).zzc(bundle);
    }

    @Override
    public void zzb(int i, long j, String str) {
        ((zzfyi) this.target).zzf(i, System.currentTimeMillis() - j, str);
    }

    @Override
    public void zzb(MotionEvent motionEvent) {
    }

    @Override
    public Object zza_3() {
        // Falls back to "{}" so callers always get parseable JSON, even when nothing has been
        // saved.
        return ((SharedPreferences) this.target).getString("app_settings_json", "{}");
    }

    @Override
    public void zza(boolean z, int i, String str, String str2) {
        zzclm target = (zzclm) this.target;
        target.zzJ();
        target.zzP().zzq();
    }

    @Override
    public void zza(boolean z, long j) {
        zzchv zzchvVar = ((zzcku) this.target).E;
        // E may be null, in which case the call is skipped.
        if (zzchvVar != null) {
            zzchvVar.zzr(z, j);
        }
    }
}
