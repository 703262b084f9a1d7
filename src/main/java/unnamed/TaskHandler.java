package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.modal.AsistenciaAddModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.internal.ads.zzanu;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcvn;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzdhf;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdoe;
import com.google.android.gms.internal.ads.zzdpa;
import com.google.android.gms.internal.ads.zzdwk;
import com.google.android.gms.internal.ads.zzdwp;
import com.google.android.gms.internal.ads.zzese;
import com.google.android.gms.internal.ads.zzesj;
import com.google.android.gms.internal.ads.zzeup;
import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfhd;
import com.google.android.gms.internal.ads.zzfhf;
import com.google.android.gms.internal.ads.zzfhk;
import com.google.android.gms.internal.ads.zzfhl;
import com.google.android.gms.internal.ads.zzfiw;
import com.google.android.gms.internal.ads.zzfjg;
import com.google.android.gms.internal.ads.zzfkq;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfly;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfrj;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zzinx;
import com.google.android.gms.internal.ads.zziof;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.sessions.EventGDTLoggerInterface;
import com.google.firebase.sessions.TimeProvider;
import com.google.firebase.sessions.settings.CrashlyticsSettingsFetcher;
import com.google.firebase.sessions.settings.SettingsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONObject;

// Shared implementation of several callbacks; the variant selects which behaviour applies.
public final class TaskHandler implements Factory, AsistenciaAddModal.OnAsistenciaResult, DB_MiNegocioRetro.RequestSearchObject, com.google.firebase.sessions.dagger.internal.Factory, RemoteCall, zzanu, zzfgf, zzg, zzhcv {
    /**
     * Fixed per instance. Which of the five slots below is set, and what type it holds, depends
     * entirely on this value. get() branches on 0 and 3, zza(Throwable) and zzb(Object) branch on
     * 10, 11 and 12, and every other value falls to each switch's default.
     */
    public final int variant;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * The arguments are rotated, not stored in order: the first argument lands in fifth and the
     * rest shift down one slot. Callers of this overload must pass the owner object first.
     */
    public TaskHandler(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.fifth = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
        this.fourth = fifth;
    }

    /**
     * The boolean only selects this overload and is never read. Here the arguments are stored in
     * the order given, unlike the rotating constructor above.
     */
    public TaskHandler(Object first, Object second, Object third, Object fourth, Object fifth, int variant, boolean discriminator) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Order matters: third and fourth are built before fifth because fifth is composed from them.
     * zza_3() reads fifth.
     */
    public TaskHandler(ServiceComponent serviceComponent, Context context, String name) {
        this.variant = 8;
        zzinw contextInstance = zzinx.zza(context);
        this.first = contextInstance;
        zzinw nameInstance = zzinx.zza(name);
        this.second = nameInstance;
        zziof storage = serviceComponent.storageProvider;
        zzfiw serviceConnection = zzfiw.zzc(contextInstance, storage, serviceComponent.storageOptionsProvider);
        zziof cachedProvider = zzinv.zza(zzfhd.zza(storage));
        this.third = cachedProvider;
        zziof loader = serviceComponent.loaderProvider;
        zzinw auth = serviceComponent.authProvider;
        zzfly persistenceBinder = zzfly.zza();
        zzcpa listenerHolder = serviceComponent.listenerHolder;
        zziof api = zzinv.zza(zzfhf.zza(contextInstance, loader, auth, serviceConnection, cachedProvider, persistenceBinder, listenerHolder));
        this.fourth = api;
        this.fifth = zzinv.zza(zzfhl.zza(auth, contextInstance, nameInstance, api, cachedProvider, listenerHolder, serviceComponent.loopProvider));
    }

    /**
     * Both lists start empty. The layout is held in first.
     */
    public TaskHandler(MotionLayout motionLayout) {
        this.variant = 5;
        this.second = new ArrayList();
        this.fifth = new ArrayList();
        this.first = motionLayout;
    }

    /**
     * The timestamps go through a TreeSet, so second ends up sorted ascending with duplicates
     * removed. For example, collected times {5, 1, 5, 3} give [1, 3, 5]. zza() then returns 3 and
     * zzb(1) returns 3.
     */
    public TaskHandler(GridBuilder texts, HashMap spans, HashMap cellStyles, HashMap bitmaps) {
        this.variant = 7;
        this.first = texts;
        this.fourth = cellStyles;
        this.fifth = bitmaps;
        // Only spans is wrapped read-only. cellStyles and bitmaps are kept as the caller's maps
        // and are read later by zzc(long).
        this.third = Collections.unmodifiableMap(spans);
        TreeSet<Long> timeSet = new TreeSet<>();
        texts.collectTimestamps(timeSet, false);
        long[] timeArray = new long[timeSet.size()];
        Iterator<Long> it = timeSet.iterator();
        int index = 0;
        while (it.hasNext()) {
            timeArray[index] = it.next().longValue();
            index++;
        }
        this.second = timeArray;
    }

    /**
     * All five slots stay null for this variant.
     */
    public TaskHandler() {
        this.variant = 14;
    }

    /**
     * Slot order differs from parameter order. get() reads fifth as the WorkScheduler source,
     * third as the EventStore source and fourth as the SynchronizationGuard source, whatever the
     * parameter names say.
     */
    public TaskHandler(Provider rootExecutorServiceProvider, Provider backendRegistryProvider, PersistenceAction firebaseRemoteConfigProvider, Provider clockProvider, Provider schedulingConfigProvider) {
        this.variant = 0;
        this.first = rootExecutorServiceProvider;
        this.second = backendRegistryProvider;
        this.fifth = firebaseRemoteConfigProvider;
        this.third = clockProvider;
        this.fourth = schedulingConfigProvider;
    }

    @Override // com.google.android.datatransport.runtime.dagger.internal.Factory
    public Object get() {
        int i = variant;
        switch (i) {
            case 0:
                // Each call asks every provider for an instance, so a fresh object is built per
                // get().
                return new EventScheduler((Executor) ((Provider) first).get(), (BackendRegistry) ((Provider) second).get(), (WorkScheduler) ((PersistenceAction) fifth).get(), (EventStore) ((Provider) third).get(), (SynchronizationGuard) ((Provider) fourth).get());
            case 3:
                return new SettingsProviderFactory((TimeProvider) ((com.google.firebase.sessions.dagger.internal.Provider) first).get(), (FirebaseInstallationsApi) ((com.google.firebase.sessions.dagger.internal.Provider) second).get(), (CrashReport) ((com.google.firebase.sessions.dagger.internal.Provider) third).get(), (CrashlyticsSettingsFetcher) ((com.google.firebase.sessions.dagger.internal.Provider) fourth).get(), (SettingsCache) ((com.google.firebase.sessions.dagger.internal.Provider) fifth).get());
            default:
                // Unlike the other slots, first is read as a held instance rather than through a
                // provider call.
                return new SessionInitiatorFactory((FirebaseAppInput) ((ProviderHolder) first).instance, (FirebaseInstallationsApi) ((com.google.firebase.sessions.dagger.internal.Provider) second).get(), (EventLoggerHolder) ((com.google.firebase.sessions.dagger.internal.Provider) third).get(), (EventGDTLoggerInterface) ((com.google.firebase.sessions.dagger.internal.Provider) fourth).get(), (CoroutineContext) ((com.google.firebase.sessions.dagger.internal.Provider) fifth).get());
        }
    }

    @Override // com.seldatia.minegocioplus.modal.AsistenciaAddModal.OnAsistenciaResult
    public void onAsistenciaDelete(AttendanceRecord r) {
        // Slots for this callback: fifth is the detail screen, first the day's existing event,
        // third and fourth are date strings compared for equality.
        EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.fifth;
        empleadoDetail.calendarView.removeEvent((Event) this.first);
        empleadoDetail.calendarView.setCurrentSelectedDayBackgroundColor(empleadoDetail.activity.getColor(R.color.colorGris));
        // When the two dates match, the deleted record was for today, so the current-day highlight
        // is reset to grey as well as the selected day. fourth must be non-null.
        if (((String) this.fourth).equals((String) this.third)) {
            empleadoDetail.calendarView.setCurrentDayBackgroundColor(empleadoDetail.activity.getColor(R.color.colorGris));
        }
    }

    @Override // com.seldatia.minegocioplus.modal.AsistenciaAddModal.OnAsistenciaResult
    public void onAsistenciaDone(AttendanceRecord r) {
        Date date = (Date) this.second;
        EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.fifth;
        // A type with no configured colour falls back to 0 instead of failing on unboxing.
        Integer colorValue = (Integer) empleadoDetail.colorByType.get(r.tipo);
        int color = colorValue == null ? 0 : colorValue;
        Event evento = (Event) this.first;
        if (evento == null) {
            empleadoDetail.calendarView.addEvent(new Event(color, date.getTime(), r));
        } else {
            empleadoDetail.calendarView.removeEvent(evento);
            empleadoDetail.calendarView.addEvent(new Event(color, date.getTime(), r));
        }
        empleadoDetail.calendarView.setCurrentSelectedDayBackgroundColor(color);
        // Today's highlight is recoloured only when the saved record's date string equals the one
        // held in third.
        if (r.fecha.equals((String) this.third)) {
            empleadoDetail.calendarView.setCurrentDayBackgroundColor(color);
        }
    }

    @Override // com.seldatia.minegocioplus.db.DB_MiNegocioRetro.RequestSearchObject
    public Object requestBDObject(Cursor cursor) {
        int desc;
        Long idVinculo;
        ArrayList<Evento> eventoArray = new ArrayList<>();
        do {
            int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            String descripcion = cursor.getString(cursor.getColumnIndexOrThrow("descripcion"));
            String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
            Double pago = null;
            // Stored tipo maps to a different Evento code: 2 becomes 3, 3 becomes 2, anything else
            // becomes 1.
            if (tipo == 2) {
                desc = 3;
                // For tipo 2, descripcion holds JSON with "i" (the text kept as descripcion), "p"
                // (amount, rounded to two decimals) and "t" (which lookup map the key belongs to).
                try {
                    JSONObject objText = new JSONObject(descripcion);
                    String detalle = objText.getString("i");
                    pago = ((CallbackHub) this.first).roundTwoDecimals(objText.getDouble("p"));
                    descripcion = detalle;
                    // In the t lookups, 1 reads second, 2 reads third, and 3 and 4 share fourth.
                    // These maps are keyed by Long, so key must parse as a number. Other t values
                    // leave the event unlinked.
                    idVinculo = switch (objText.getInt("t")) {
                        case 1 -> (Long) ((HashMap) this.second).get(Long.parseLong(key));
                        case 2 -> (Long) ((HashMap) this.third).get(Long.parseLong(key));
                        case 3, 4 -> (Long) ((HashMap) this.fourth).get(Long.parseLong(key));
                        default -> null;
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or lookup failure skips just this row. In a do-while, continue
                    // still evaluates moveToNext(), so the loop advances rather than spinning.
                    continue;
                }
            } else if (tipo == 3) {
                desc = 2;
                // Unlike the tipo 2 maps, this one is keyed by the raw key string. A missing key
                // leaves the event unlinked.
                idVinculo = (Long) ((HashMap) this.fifth).get(key);
                if (idVinculo == null) {
                    idVinculo = null;
                }
            } else {
                desc = 1;
                idVinculo = null;
            }
            // ":00" is appended to the stored fecha before it reaches Evento, for example
            // "2024-05-01 09:30" becomes "2024-05-01 09:30:00".
            Evento evento = new Evento(cursor.getLong(cursor.getColumnIndexOrThrow("id_evento")), desc, cursor.getString(cursor.getColumnIndexOrThrow("fecha")) + ":00", idVinculo, descripcion);
            // pago stays null for every row except successfully parsed tipo 2 rows.
            evento.setPago(pago);
            eventoArray.add(evento);
        } while (cursor.moveToNext());
        return eventoArray;
    }

    @Override
    public long zzb(int i) {
        // Index into the sorted, de-duplicated timestamp array built by the variant 7 constructor.
        // i must be in [0, zza()).
        return ((long[]) this.second)[i];
    }

    @Override
    public void zzb() {
    }

    @Override
    public zzfhk zza_3() {
        return (zzfhk) ((zziof) this.fifth).zzb();
    }

    @Override
    public void zza(View view) {
        ((zzcgo) this.first).zzc(((zzese) this.fifth).d.zza((zzflo) this.second, (zzfld) this.third, view, (zzesj) this.fourth));
    }

    @Override
    public int zza() {
        return ((long[]) this.second).length;
    }

    @Override
    public void zzc() {
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object client, Object source) throws RemoteException {
        // The callback wraps the install client, the listener reference and the task source, so
        // the task can be completed from the service reply.
        BaseGmsClient gmsClient = (zaz) client;
        zay installClient = (zay) this.first;
        AtomicReference listenerRef = (AtomicReference) this.second;
        TaskCompletionSource taskSource = (TaskCompletionSource) source;
        ModuleInstallCallback callback = new ModuleInstallCallback(installClient, listenerRef, taskSource, (InstallStatusListener) this.third);
        ((zaf) gmsClient.getService()).zaf(callback, (ApiFeatureRequest) this.fourth, (ApiFeatureCallback) this.fifth);
    }

    @Override
    public void zza(Throwable throwable) {
        // Failure path per ad type: 10 native, 11 app open, 12 interstitial, default rewarded. In
        // each branch, when the zzbla.zzc flag is on and second is non-null, the error goes out
        // through second and the method returns early. Otherwise third is filled in and handed to
        // the loader's zzfrj.
        switch (this.variant) {
            case 10:
                zzfqw logger = (zzfqw) this.third;
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzgR)).booleanValue()) {
                    zze.zzb("Native ad failed to load", throwable);
                }
                zzdpa wrapper = (zzdpa) this.fourth;
                com.google.android.gms.ads.internal.client.zze error = wrapper.zza().zzg(throwable);
                wrapper.zzb().zzdJ(error);
                zzeux loader = (zzeux) this.fifth;
                loader.b.zzb().execute(new PairDispatchRunnable(9, this, error));
                zzfmt.zza(error.zza, throwable, "NativeAdLoader.onFailure");
                ((zzeup) this.first).zza_5();
                if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                    zzfrg reporter = (zzfrg) this.second;
                    if (reporter != null) {
                        reporter.zzf(error);
                        logger.zzj(throwable);
                        logger.zzd(false);
                        // In this early-return path the error is passed to the reporter via zzf
                        // rather than recorded on the logger with zzh, as the fallback path below
                        // does.
                        reporter.zza(logger);
                        reporter.zzh();
                        return;
                    }
                }
                zzfrj initializer = loader.e;
                logger.zzh(error);
                logger.zzj(throwable);
                logger.zzd(false);
                initializer.zzb(logger.zzm());
                return;
            case 11:
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzgR)).booleanValue()) {
                    zze.zzb("App open ad failed to load", throwable);
                }
                zzfgl builder = (zzfgl) this.fifth;
                zzcvn request = (zzcvn) builder.e.zzd();
                // Without a pending request, the error is built from the throwable alone by
                // zzfmy.zzb.
                com.google.android.gms.ads.internal.client.zze error2 = request == null ? zzfmy.zzb(throwable, null) : request.zza().zzg(throwable);
                // Clearing j and dispatching the error happen under the loader's lock, so they do
                // not interleave with the success path in zzb(Object), which locks the same
                // object.
                synchronized (builder) {
                    builder.j = null;
                    if (request != null) {
                        request.zze().zzdJ(error2);
                        if (((Boolean) zzba.zzc().zzd(zzbjg.zzjB)).booleanValue()) {
                            builder.b.execute(new PairDispatchRunnable(11, this, error2));
                        }
                    } else {
                        builder.d.zzdJ(error2);
                        ((zzcvn) builder.b((AdRequestParams) this.fourth).zzh()).zza().zzd().zzo();
                    }
                    zzfmt.zza(error2.zza, throwable, "AppOpenAdLoader.onFailure");
                    ((zzeup) this.first).zza_5();
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg auth = (zzfrg) this.second;
                        if (auth != null) {
                            auth.zzf(error2);
                            zzfqw observer = (zzfqw) this.third;
                            observer.zzj(throwable);
                            observer.zzd(false);
                            auth.zza(observer);
                            auth.zzh();
                            return;
                        }
                    }
                    zzfrj initializer2 = builder.h;
                    zzfqw logger2 = (zzfqw) this.third;
                    logger2.zzh(error2);
                    logger2.zzj(throwable);
                    logger2.zzd(false);
                    initializer2.zzb(logger2.zzm());
                }
                return;
            case 12:
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzgR)).booleanValue()) {
                    zze.zzb("Interstitial ad failed to load", throwable);
                }
                zzdoe loader2 = (zzdoe) this.fourth;
                com.google.android.gms.ads.internal.client.zze error3 = loader2.zzb().zzg(throwable);
                zzfjg builder2 = (zzfjg) this.fifth;
                synchronized (builder2) {
                    builder2.i = null;
                    loader2.zza().zzdJ(error3);
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzjC)).booleanValue()) {
                        // Two notifications are queued, selected by 0 and 1, and only when zzjC is
                        // on.
                        builder2.b.execute(new FailureNotifyRunnable(this, error3, 0));
                        builder2.b.execute(new FailureNotifyRunnable(this, error3, 1));
                    }
                    zzfmt.zza(error3.zza, throwable, "InterstitialAdLoader.onFailure");
                    ((zzeup) this.first).zza_5();
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg logger3 = (zzfrg) this.second;
                        if (logger3 != null) {
                            logger3.zzf(error3);
                            zzfqw tracker = (zzfqw) this.third;
                            tracker.zzj(throwable);
                            tracker.zzd(false);
                            logger3.zza(tracker);
                            logger3.zzh();
                            return;
                        }
                    }
                    zzfrj initializer3 = builder2.g;
                    zzfqw tracker2 = (zzfqw) this.third;
                    tracker2.zzh(error3);
                    tracker2.zzj(throwable);
                    tracker2.zzd(false);
                    initializer3.zzb(tracker2.zzm());
                }
                return;
            default:
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzgR)).booleanValue()) {
                    zze.zzb("Rewarded ad failed to load", throwable);
                }
                zzfkq rewardedLoader = (zzfkq) this.fifth;
                zzdwp rewardedAd = (zzdwp) rewardedLoader.e.zzd();
                // As with app open, a null pending ad falls back to an error built from the
                // throwable alone.
                com.google.android.gms.ads.internal.client.zze error4 = rewardedAd == null ? zzfmy.zzb(throwable, null) : rewardedAd.zza().zzg(throwable);
                synchronized (rewardedLoader) {
                    if (rewardedAd != null) {
                        rewardedAd.zze().zzdJ(error4);
                        rewardedLoader.b.execute(new PairDispatchRunnable(13, this, error4));
                    } else {
                        rewardedLoader.d.zzdJ(error4);
                        rewardedLoader.a((RewardRequestParams) this.fourth).zzh().zza().zzd().zzo();
                    }
                    zzfmt.zza(error4.zza, throwable, "RewardedAdLoader.onFailure");
                    ((zzeup) this.first).zza_5();
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg reporter4 = (zzfrg) this.second;
                        if (reporter4 != null) {
                            reporter4.zzf(error4);
                            zzfqw tracker3 = (zzfqw) this.third;
                            tracker3.zzj(throwable);
                            tracker3.zzd(false);
                            reporter4.zza(tracker3);
                            reporter4.zzh();
                            return;
                        }
                    }
                    zzfrj initializer4 = rewardedLoader.g;
                    zzfqw tracker4 = (zzfqw) this.third;
                    tracker4.zzh(error4);
                    tracker4.zzj(throwable);
                    tracker4.zzd(false);
                    initializer4.zzb(tracker4.zzm());
                }
                return;
        }
    }

    @Override
    public void zzb(Object result) {
        // Success path, with the same variant split and the same second-versus-third reporting
        // choice as zza(Throwable). Each branch runs under the same loader lock as its failure
        // counterpart.
        switch (this.variant) {
            case 10:
                zzeux nativeLoader = (zzeux) this.fifth;
                zzcyl ad = (zzcyl) result;
                synchronized (nativeLoader) {
                    if (ad != null) {
                        ad.zzt();
                    }
                    ad.zzq().zza(nativeLoader.d.zzc());
                    ((zzeup) this.first).zzb(ad);
                    nativeLoader.b.zzb().execute(new DispatchRunnable(29, this));
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg reporter = (zzfrg) this.second;
                        if (reporter != null) {
                            reporter.zze(ad.zzr().zzb);
                            reporter.zzg(ad.zzn().zze());
                            zzfqw tracker = (zzfqw) this.third;
                            tracker.zzd(true);
                            reporter.zza(tracker);
                            reporter.zzh();
                            return;
                        }
                    }
                    zzfrj initializer = nativeLoader.e;
                    zzfqw tracker2 = (zzfqw) this.third;
                    tracker2.zzg(ad.zzr().zzb);
                    tracker2.zzi(ad.zzn().zze());
                    tracker2.zzd(true);
                    initializer.zzb(tracker2.zzm());
                }
                return;
            case 11:
                zzfgl appOpenLoader = (zzfgl) this.fifth;
                zzcyl ad2 = (zzcyl) result;
                synchronized (appOpenLoader) {
                    if (ad2 != null) {
                        ad2.zzt();
                    }
                    appOpenLoader.j = null;
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzjB)).booleanValue()) {
                        ad2.zzq().zzc(appOpenLoader.d);
                    }
                    ((zzeup) this.first).zzb(ad2);
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg reporter2 = (zzfrg) this.second;
                        if (reporter2 != null) {
                            reporter2.zze(ad2.zzr().zzb);
                            reporter2.zzg(ad2.zzn().zze());
                            zzfqw tracker3 = (zzfqw) this.third;
                            tracker3.zzd(true);
                            reporter2.zza(tracker3);
                            reporter2.zzh();
                            return;
                        }
                    }
                    zzfrj initializer2 = appOpenLoader.h;
                    zzfqw tracker4 = (zzfqw) this.third;
                    tracker4.zzg(ad2.zzr().zzb);
                    tracker4.zzi(ad2.zzn().zze());
                    tracker4.zzd(true);
                    initializer2.zzb(tracker4.zzm());
                }
                return;
            case 12:
                zzfjg interstitialLoader = (zzfjg) this.fifth;
                zzcyl ad3 = (zzdmx) result;
                synchronized (interstitialLoader) {
                    if (ad3 != null) {
                        ad3.zzt();
                    }
                    interstitialLoader.i = null;
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzjC)).booleanValue()) {
                        // Listeners are attached before first.zzb(ad3) is called, and only when
                        // zzjC is on.
                        zzdhf listeners = ad3.zzq();
                        listeners.zza(interstitialLoader.d);
                        listeners.zzd(interstitialLoader.e);
                    }
                    ((zzeup) this.first).zzb(ad3);
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzjC)).booleanValue()) {
                        interstitialLoader.b.execute(new LoadedNotifyRunnable(this, 1));
                        interstitialLoader.b.execute(new LoadedNotifyRunnable(this, 0));
                    }
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg reporter3 = (zzfrg) this.second;
                        if (reporter3 != null) {
                            reporter3.zze(ad3.zzr().zzb);
                            reporter3.zzg(ad3.zzn().zze());
                            zzfqw tracker5 = (zzfqw) this.third;
                            tracker5.zzd(true);
                            reporter3.zza(tracker5);
                            reporter3.zzh();
                            return;
                        }
                    }
                    zzfrj initializer3 = interstitialLoader.g;
                    zzfqw tracker6 = (zzfqw) this.third;
                    tracker6.zzg(ad3.zzr().zzb);
                    tracker6.zzi(ad3.zzn().zze());
                    tracker6.zzd(true);
                    initializer3.zzb(tracker6.zzm());
                }
                return;
            default:
                zzfkq rewardedLoader = (zzfkq) this.fifth;
                zzcyl ad4 = (zzdwk) result;
                synchronized (rewardedLoader) {
                    if (ad4 != null) {
                        ad4.zzt();
                    }
                    ad4.zzq().zzd(rewardedLoader.d);
                    ((zzeup) this.first).zzb(ad4);
                    rewardedLoader.b.execute(new ListenerDispatchRunnable(6, rewardedLoader.d));
                    // The metadata change is signalled once directly here, in addition to the
                    // runnable queued on the loader's executor.
                    rewardedLoader.d.onAdMetadataChanged();
                    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
                        zzfrg reporter4 = (zzfrg) this.second;
                        if (reporter4 != null) {
                            reporter4.zze(ad4.zzr().zzb);
                            reporter4.zzg(ad4.zzn().zze());
                            zzfqw tracker7 = (zzfqw) this.third;
                            tracker7.zzd(true);
                            reporter4.zza(tracker7);
                            reporter4.zzh();
                            return;
                        }
                    }
                    zzfrj initializer4 = rewardedLoader.g;
                    zzfqw tracker8 = (zzfqw) this.third;
                    tracker8.zzg(ad4.zzr().zzb);
                    tracker8.zzi(ad4.zzn().zze());
                    tracker8.zzd(true);
                    initializer4.zzb(tracker8.zzm());
                }
                return;
        }
    }

    @Override
    public List zzc(long time) {
        Map spanCategories = (Map) this.third;
        HashMap cellStyles = (HashMap) this.fourth;
        HashMap bitmaps = (HashMap) this.fifth;
        GridBuilder root = (GridBuilder) this.first;
        ArrayList cellBitmaps = new ArrayList<>();
        root.collectTexts(time, root.rootKey, cellBitmaps);
        TreeMap cells = new TreeMap<>();
        root.collectSpans(time, false, root.rootKey, cells);
        root.collectStyles(time, spanCategories, cellStyles, root.rootKey, cells);
        ArrayList gridValues = new ArrayList<>();
        int cellCount = cellBitmaps.size();
        for (int index = 0; index < cellCount; index++) {
            Pair cellBitmapTime = (Pair) cellBitmaps.get(index);
            String base64Bitmap = (String) bitmaps.get(cellBitmapTime.second);
            // Entries with no stored bitmap produce no cell. The string is standard Base64 (flag 0
            // is DEFAULT). BitmapFactory returns null for bytes it cannot decode, and the cell
            // then carries a null bitmap.
            if (base64Bitmap != null) {
                byte[] bitmapBytes = Base64.decode(base64Bitmap, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                CellStyle style = (CellStyle) cellStyles.get(cellBitmapTime.first);
                // getClass() serves as a null check: a cell with no style entry throws
                // NullPointerException here instead of later.
                style.getClass();
                zzcx cell = new zzcx();
                cell.zzc(bitmap);
                cell.zzi(style.textAlign);
                // Bitmap cells get a vertical span of 0 and no margins, unlike text cells below,
                // which take spanY and the margins from the style.
                cell.zzj(0);
                cell.zzf(style.spanX, 0);
                cell.zzg(style.fillColor);
                cell.zzm(style.borderStyle);
                cell.zzn(style.borderColor);
                cell.zzo(style.wrap);
                gridValues.add(cell.zzr());
            }
        }
        for (Map.Entry bitmapEntry : (Set<Map.Entry>) cells.entrySet()) {
            CellStyle style2 = (CellStyle) cellStyles.get(bitmapEntry.getKey());
            style2.getClass();
            zzcx cell2 = (zzcx) bitmapEntry.getValue();
            CharSequence bitmapText = cell2.zzb();
            bitmapText.getClass();
            SpannableStringBuilder contents = (SpannableStringBuilder) bitmapText;
            // Removable spans are cut out before whitespace is normalised, so gaps they leave are
            // collapsed by the passes below.
            RemovableSpan[] removableSpans = (RemovableSpan[]) contents.getSpans(0, contents.length(), RemovableSpan.class);
            for (RemovableSpan span : removableSpans) {
                contents.replace(contents.getSpanStart(span), contents.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space
            int spaceIndex = 0;
            // After a space, the rest of its run is deleted, and the index then skips the
            // character following the kept space, which cannot be a space. For example, "a   b"
            // becomes "a b".
            while (spaceIndex < contents.length()) {
                int next = spaceIndex + 1;
                if (contents.charAt(spaceIndex) == ' ') {
                    int nextIndex = next;
                    while (nextIndex < contents.length() && contents.charAt(nextIndex) == ' ') {
                        nextIndex++;
                    }
                    int spanSize = nextIndex - next;
                    if (spanSize > 0) {
                        contents.delete(spaceIndex, spanSize + spaceIndex);
                    }
                }
                spaceIndex = next;
            }
            if (contents.length() > 0 && contents.charAt(0) == ' ') {
                contents.delete(0, 1);
            }
            // Drop spaces that follow a line break
            int lineIndex = 0;
            // A single deletion per break is enough because runs were already collapsed to one
            // space.
            while (lineIndex < contents.length() - 1) {
                int next = lineIndex + 1;
                if (contents.charAt(lineIndex) == '\n' && contents.charAt(next) == ' ') {
                    contents.delete(next, lineIndex + 2);
                }
                lineIndex = next;
            }
            // This trailing-space trim runs before the pass below so that a trailing " \n" first
            // loses its space and then its newline. For example, " a  \n  b \n" ends as "a\nb".
            if (contents.length() > 0 && contents.charAt(contents.length() - 1) == ' ') {
                contents.delete(contents.length() - 1, contents.length());
            }
            // Drop spaces that precede a line break
            int charIndex = 0;
            while (charIndex < contents.length() - 1) {
                int next = charIndex + 1;
                if (contents.charAt(charIndex) == ' ' && contents.charAt(next) == '\n') {
                    contents.delete(charIndex, next);
                }
                charIndex = next;
            }
            // A single trailing newline is dropped last, after the space handling that could
            // expose it.
            if (contents.length() > 0 && contents.charAt(contents.length() - 1) == '\n') {
                contents.delete(contents.length() - 1, contents.length());
            }
            cell2.zzf(style2.spanX, style2.spanY);
            cell2.zzg(style2.fillColor);
            cell2.zzi(style2.textAlign);
            cell2.zzm(style2.borderStyle);
            cell2.zzl(style2.marginLeft, style2.marginTop);
            cell2.zzo(style2.wrap);
            gridValues.add(cell2.zzr());
        }
        return gridValues;
    }
}
