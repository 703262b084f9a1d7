/*
 * Holds one integer kind and one payload, and run performs the action that kind selects, casting
 * the payload to the type that case expects. Most cases forward to a single call on the payload.
 * The longer ones look up a WebView profile by reflection and report its timing, pass a wrapped
 * target to a provided adapter, flip one-shot flags under a lock, and settle a future that raced a
 * timer. Kind 15 is the only case that writes payload, clearing it so a later run does nothing.
 * Any kind outside 0 to 28 takes the default branch.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.webkit.ProfileStore;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbir;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbod;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzclx;
import com.google.android.gms.internal.ads.zzcnl;
import com.google.android.gms.internal.ads.zzcnu;
import com.google.android.gms.internal.ads.zzcny;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdrm;
import com.google.android.gms.internal.ads.zzdux;
import com.google.android.gms.internal.ads.zzeai;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeea;
import com.google.android.gms.internal.ads.zzeew;
import com.google.android.gms.internal.ads.zzeez;
import com.google.android.gms.internal.ads.zzefb;
import com.google.android.gms.internal.ads.zzegt;
import com.google.android.gms.internal.ads.zzegv;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzeie;
import com.google.android.gms.internal.ads.zzeig;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzem;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzeqb;
import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzgbu;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzhdr;
import com.google.android.gms.internal.play_billing.zzcu;
import com.google.android.gms.internal.play_billing.zzdk;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class SwitchRunnable2 implements Runnable {
    public final int kind;
    /**
     * Not final: the no-argument constructor leaves it null, and with kind 15 a null payload makes
     * run return at once.
     */
    public Object payload;

    public SwitchRunnable2(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Presets kind 15 with a null payload; run does nothing until payload is assigned.
     */
    public SwitchRunnable2() {
        this.kind = 15;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                // Calls zzah on the object in the payload's t field, then calls zzu on its zzL
                // result only when that result is non-null.
                zzclm adWebView = ((zzclx) this.payload).t;
                adWebView.zzah();
                zzm overlay = adWebView.zzL();
                if (overlay != null) {
                    overlay.zzu();
                    return;
                }
                return;
            case 1:
                int unusedCode = zzclx.zzc;
                // The payload must be a String here; any other type throws ClassCastException.
                zzt.zzh().zza().zze((String) this.payload);
                return;
            case 2:
                zzt.zzu().zzf(((zzeml) this.payload).zza());
                return;
            case 3:
                zzcnu profileTask = (zzcnu) this.payload;
                zzeaj eventLogger = profileTask.b;
                // The start time is read before the feature check and the reflective lookup, so
                // the reported duration covers both.
                long elapsedRealtime = zzt.zzk().elapsedRealtime();
                zzcnl profileHolder = profileTask.a;
                // A null holder throws NullPointerException here, before any lookup is tried.
                profileHolder.getClass();
                ProfileStore profileStore = null;
                // Without MULTI_PROFILE support, no profile is created and no timing event is
                // sent; the case returns after reporting through zzo.zzd.
                if (!WebFeatures.isFeatureSupported("MULTI_PROFILE")) {
                    int logState = zze.zza;
                    zzo.zzd("WebViewFeature.MULTI_PROFILE is not supported");
                    return;
                }
                // The instance is requested by passing a class name and a method name to
                // zzgbu.zza. Any of the listed failures is caught and leads to the second attempt
                // instead of escaping.
                try {
                    profileStore = (ProfileStore) zzgbu.zza("androidx.webkit.ProfileStore", "getInstance");
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalStateException | IllegalAccessException | ClassCastException reflectionError) {
                    String errorMessage = String.valueOf(reflectionError.getMessage());
                    int logState2 = zze.zza;
                    zzo.zzd("Unable to get ProfileStore instance: ".concat(errorMessage));
                    // Retry through the desugared companion class
                    try {
                        profileStore = (ProfileStore) zzgbu.zza("androidx.webkit.ProfileStore$-CC", "getInstance");
                    } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalStateException | IllegalAccessException | ClassCastException fallbackError) {
                        zzo.zzd("Unable to get ProfileStore instance: ".concat(String.valueOf(fallbackError.getMessage())));
                    }
                }
                // Only with an instance is the named profile fetched or created and stored in the
                // holder's a field. The timing event is sent only when the zzbjg.zzpO flag is
                // true; a start at 1000 ms and an end at 1012 ms reports webview_p_l as 12.
                if (profileStore != null) {
                    profileHolder.a = profileStore.getOrCreateProfile("GMA_WEBVIEW_PROFILE");
                    if (((Boolean) zzba.zzc().zzd(zzbjg.zzpO)).booleanValue()) {
                        long loadTime = zzt.zzk().elapsedRealtime() - elapsedRealtime;
                        zzeai loadEvent = eventLogger.zza();
                        loadEvent.zzc("action", "webview_p_l");
                        loadEvent.zzc("webview_p_l", Long.toString(loadTime));
                        loadEvent.zzd();
                        return;
                    }
                    return;
                }
                int logState3 = zze.zza;
                zzo.zzi("WebViewCompat failure: No instance");
                // The failure event depends on the same flag and records a fixed reason under
                // webview_p_f.
                if (((Boolean) zzba.zzc().zzd(zzbjg.zzpO)).booleanValue()) {
                    zzeai failureEvent = eventLogger.zza();
                    failureEvent.zzc("action", "webview_p_f");
                    failureEvent.zzc("webview_p_f", "No instance");
                    failureEvent.zzd();
                    return;
                }
                return;
            case 4:
                ((zzcny) this.payload).a();
                return;
            case 5:
                ((zzeew) this.payload).zza();
                return;
            case 6:
                ((AdEventRelay) this.payload).source.listener.zzl();
                return;
            case 7:
                ((AdEventRelay) this.payload).source.listener.zzm();
                return;
            case 8:
                AdLoadNotifier notifier = (AdLoadNotifier) this.payload;
                // When the provider yields null, nothing is called. A RemoteException is logged
                // rather than rethrown, so run ends normally.
                zzbod mediationAdapter = notifier.mediationProvider.zzd();
                if (mediationAdapter != null) {
                    try {
                        mediationAdapter.zze((zzbu) notifier.clientProvider.zzb(), ObjectWrapper.wrap(notifier.target));
                        return;
                    } catch (RemoteException remoteException) {
                        int logState4 = zze.zza;
                        zzo.zzg("RemoteException when notifyAdLoad is called", remoteException);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                ((zzcza) this.payload).d = false;
                return;
            case 10:
                zzefb adError = new zzefb(3);
                ((zzhcv) this.payload).zza(adError);
                return;
            case 11:
                // zzbir.zze is called with v before A is set, so A reads true only after that call
                // has returned.
                zzbir.zze(((zzdaw) this.payload).v);
                ((zzdaw) this.payload).A = true;
                return;
            case 12:
                zzdce signalHolder = (zzdce) this.payload;
                // The isDone check under the holder's lock means a future that is already complete
                // keeps its value; only an unfinished one is set to TRUE.
                synchronized (signalHolder) {
                    zzhdr readyFuture = signalHolder.y;
                    if (!readyFuture.isDone()) {
                        readyFuture.zza(Boolean.TRUE);
                    }
                }
                return;
            case 13:
                zzdcq shutdownTask = (zzdcq) this.payload;
                Object lock = shutdownTask.t;
                synchronized (lock) {
                    // B acts as a latch under lock t: the first run sets it and calls a(), and
                    // later runs do nothing.
                    if (!shutdownTask.B) {
                        shutdownTask.B = true;
                        shutdownTask.a();
                    }
                }
                return;
            case 14:
                zzdec showTimeoutHolder = (zzdec) this.payload;
                // The error passed to zzd and the w flag are both updated under the holder's lock,
                // so other code locking the same object sees either both changes or neither.
                synchronized (showTimeoutHolder) {
                    int logState5 = zze.zza;
                    zzo.zzf("Timeout waiting for show call succeed to be called.");
                    showTimeoutHolder.zzd(new zzdol("Timeout for show call succeed."));
                    showTimeoutHolder.w = true;
                }
                return;
            case 15:
                TimedFuture timedFuture = (TimedFuture) this.payload;
                // A null future or null delegate ends the run with no effect. So does a second
                // run, because payload is cleared before any other work.
                if (timedFuture != null) {
                    zzdk delegate = timedFuture.delegateRef;
                    if (delegate != null) {
                        this.payload = null;
                        // A delegate that is already done means the timer lost the race, so the
                        // delegate's outcome is copied into the future instead of a timeout.
                        if (delegate.isDone()) {
                            Object currentValue = timedFuture.value;
                            // A null value means the future is still unset. The result from zzcu.g
                            // is stored by compare-and-set, and zzcu.i runs only when that set
                            // wins.
                            if (currentValue == null) {
                                if (delegate.isDone()) {
                                    Object result = zzcu.g(delegate);
                                    if (BaseFuture.atomicHelper.casValue(timedFuture, null, result)) {
                                        zzcu.i(timedFuture);
                                        return;
                                    }
                                    return;
                                }
                                // The forwarder is installed by compare-and-set and registered on
                                // the delegate with an inline executor. If registering throws, the
                                // forwarder is replaced by a failure built from the throwable, or
                                // by FutureFailure.FALLBACK when building that failure throws.
                                FutureForwarder forwarder = new FutureForwarder(timedFuture, delegate);
                                if (BaseFuture.atomicHelper.casValue(timedFuture, null, forwarder)) {
                                    try {
                                        delegate.zzb(forwarder, InlineExecutor.INSTANCE);
                                        return;
                                    } catch (Throwable th) {
                                        FutureFailure fallbackFailure;
                                        try {
                                            fallbackFailure = new FutureFailure(th);
                                        } catch (Exception | Error ignored) {
                                            fallbackFailure = FutureFailure.FALLBACK;
                                        }
                                        BaseFuture.atomicHelper.casValue(timedFuture, forwarder, fallbackFailure);
                                        return;
                                    }
                                }
                                // A lost compare-and-set means another writer set the value, so it
                                // is read again to pass a cancellation on below.
                                currentValue = timedFuture.value;
                            }
                            // A cancelled future passes its interrupt flag to the delegate's
                            // cancel; any other value needs no further step.
                            if (currentValue instanceof FutureCancellation) {
                                delegate.cancel(((FutureCancellation) currentValue).wasInterrupted);
                                return;
                            }
                            return;
                        }
                        // A delegate that is not done means the timer fired first, so the future
                        // fails with a FutureTimeoutException. The finally block cancels the
                        // delegate with interrupt on every exit from this path, including a throw.
                        try {
                            Delayed delayed = timedFuture.timer;
                            // The timer is taken and cleared before use, so it is read only once
                            // here.
                            timedFuture.timer = null;
                            String timeoutMessage = "Timed out";
                            String fullMessage;
                            try {
                                if (delayed != null) {
                                    // getDelay is negative once the scheduled time has passed, and
                                    // an absolute value above 10 ms is added to the message. A
                                    // delay of -25 ms gives "Timed out (timeout delayed by 25 ms
                                    // after scheduled time)".
                                    long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                    if (abs > 10L) {
                                        timeoutMessage = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                    }
                                }
                                // The delegate's toString may throw. In that case the future still
                                // fails with the short message before the throwable is rethrown.
                                fullMessage = timeoutMessage + ": " + delegate.toString();
                            } catch (Throwable describeError) {
                                FutureTimeoutException shortTimeout = new FutureTimeoutException(timeoutMessage, 0);
                                FutureFailure shortFailure = new FutureFailure(shortTimeout);
                                if (BaseFuture.atomicHelper.casValue(timedFuture, null, shortFailure)) {
                                    zzcu.i(timedFuture);
                                }
                                throw describeError;
                            }
                            FutureTimeoutException timeoutException = new FutureTimeoutException(fullMessage, 0);
                            FutureFailure timeoutFailure = new FutureFailure(timeoutException);
                            // The set only works from null, so a future that already holds a value
                            // keeps it and zzcu.i is not called.
                            if (BaseFuture.atomicHelper.casValue(timedFuture, null, timeoutFailure)) {
                                zzcu.i(timedFuture);
                            }
                            return;
                        } finally {
                            delegate.cancel(true);
                        }
                    }
                }
                return;
            case 16:
                ((zzdqz) this.payload).zzy();
                return;
            case 17:
                zzdrm spacerHolder = (zzdrm) this.payload;
                // The spacer is created once with full width and zero height, then added to v only
                // when v is not already its parent, so a repeated run does not add it again.
                if (spacerHolder.y == null) {
                    spacerHolder.y = new View(spacerHolder.v.getContext());
                    spacerHolder.y.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                if (spacerHolder.v != spacerHolder.y.getParent()) {
                    spacerHolder.v.addView(spacerHolder.y);
                    return;
                }
                return;
            case 18:
                // A RemoteException from zzc is logged with a fixed message and swallowed.
                try {
                    ((zzdux) this.payload).zzc();
                    return;
                } catch (RemoteException callException) {
                    int logState6 = zze.zza;
                    zzo.zzl("#007 Could not call remote method.", callException);
                    return;
                }
            case 19:
                String storedValue = zzt.zzh().zzp().zzi().zzd();
                // TextUtils.isEmpty is true for both null and "", so either one sends a plain
                // Exception to zzd; any other string goes to zzc.
                if (!TextUtils.isEmpty(storedValue)) {
                    ((zzcgo) this.payload).zzc(storedValue);
                    return;
                } else {
                    ((zzcgo) this.payload).zzd(new Exception());
                    return;
                }
            case 20:
                zzeea inspectorTask = (zzeea) this.payload;
                inspectorTask.w.zzc("window.inspectorInfo", inspectorTask.v.zzr().toString());
                return;
            case 21:
                zzeez idHolder = (zzeez) this.payload;
                // The check and the fill happen under the lock on d, so a() is used only while the
                // stored string is empty, and an existing value is never overwritten.
                synchronized (idHolder.d) {
                    if (((String) idHolder.d.get()).isEmpty()) {
                        idHolder.d.set(idHolder.a());
                    }
                }
                return;
            case 22:
                ((zzegt) this.payload).a();
                return;
            case 23:
                ((zzehc) this.payload).a();
                return;
            case 24:
                zzeie signalTask = (zzeie) this.payload;
                zzeig signalBuilder = signalTask.a.zzh();
                signalBuilder.zzb(signalTask.b);
                signalBuilder.zza().zza_7().zza();
                return;
            case 25:
                ((zzeil) this.payload).a();
                return;
            case 26:
                ((zzegv) this.payload).zza();
                return;
            case 27:
                WeakListenerTask listenerTask = (WeakListenerTask) this.payload;
                // When listenerRef.get() returns null, the case ends without querying valueSource.
                zzem listener = (zzem) listenerTask.listenerRef.get();
                if (listener != null) {
                    listener.zza(listenerTask.valueSource.zzc());
                    return;
                }
                return;
            case 28:
                ((zzeqb) this.payload).zzb();
                return;
            default:
                // Kinds below 0 or above 28 land here and require a TaskHandler payload whose
                // fifth field holds a zzeux.
                zzeux adTask = (zzeux) ((TaskHandler) this.payload).fifth;
                adTask.d.zzd().zzg();
                return;
        }
    }
}
