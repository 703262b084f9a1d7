/*
 * Asynchronous step that turns an input into a ListenableFuture. kind chooses one of six
 * behaviours, and the four Object slots hold that behaviour's collaborators, cast back to their
 * real types inside zza. Kind 0 builds a signal URI, kind 1 loads HTML into a newly created web
 * view, and kind 2 starts an ad load with tracing. Kind 3 hands a response to a coordinator under
 * its lock, while kind 4 and the default forward to one of two calls on a zzgeb's b field. Only
 * kinds 0 and 3 read the argument passed to zza.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.InputEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcef;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcmc;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcub;
import com.google.android.gms.internal.ads.zzdua;
import com.google.android.gms.internal.ads.zzelp;
import com.google.android.gms.internal.ads.zzemq;
import com.google.android.gms.internal.ads.zzeqi;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfma;
import com.google.android.gms.internal.ads.zzfnl;
import com.google.android.gms.internal.ads.zzfnu;
import com.google.android.gms.internal.ads.zzfod;
import com.google.android.gms.internal.ads.zzfoe;
import com.google.android.gms.internal.ads.zzfof;
import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrf;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzgeb;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

public final class ConfiguredTask implements zzhcg {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;
    /**
     * Fixes kind 1. The owner supplies the context and web-view settings, html is the page to
     * load, listener is optional, and clickHandler is attached only when the zzpx flag is on.
     */
    public ConfiguredTask(zzdua owner, String html, zzcef listener, zzb clickHandler) {
        this.kind = 1;
        this.first = owner;
        this.second = html;
        this.third = listener;
        this.fourth = clickHandler;
    }

    @Override
    public final ListenableFuture zza(Object obj) {
        switch (this.kind) {
            case 0:
                zzcub signalSource = (zzcub) this.first;
                Uri.Builder builder = (Uri.Builder) this.third;
                String str = (String) this.second;
                InputEvent inputEvent = (InputEvent) this.fourth;
                ListenableFuture result;
                // Input 1 copies the builder and sets two flag-named query parameters to "1" and
                // "12". The authority is replaced by another flag's value when str contains a
                // third flag's text.
                if (((Integer) obj).intValue() == 1) {
                    Uri.Builder buildUpon = builder.build().buildUpon();
                    zzbix flag = zzbjg.zzlR;
                    buildUpon.appendQueryParameter((String) zzba.zzc().zzd(flag), "1");
                    zzbix flag2 = zzbjg.zzlQ;
                    buildUpon.appendQueryParameter((String) zzba.zzc().zzd(flag2), "12");
                    zzbix flag3 = zzbjg.zzlS;
                    if (str.contains((CharSequence) zzba.zzc().zzd(flag3))) {
                        zzbix flag4 = zzbjg.zzlT;
                        buildUpon.authority((String) zzba.zzc().zzd(flag4));
                    }
                    // The copied URI and inputEvent go to signalSource.c.zzb, and that future is
                    // handed to zzhcy.zzj together with IndexedFunction(2, builder) and
                    // signalSource.f.
                    result = zzhcy.zzj(zzhcq.zzw(signalSource.c.zzb(buildUpon.build(), inputEvent)), new IndexedFunction(2, builder), signalSource.f);
                } else {
                    // Any other input, such as 0, tags the original builder with "10" under the
                    // zzlQ parameter name and wraps the builder's string with zzhcy.zza.
                    zzbix flag5 = zzbjg.zzlQ;
                    builder.appendQueryParameter((String) zzba.zzc().zzd(flag5), "10");
                    result = zzhcy.zza(builder.toString());
                }
                return result;
            case 1:
                zzdua owner = (zzdua) this.first;
                String html = (String) this.second;
                zzcef listener = (zzcef) this.third;
                zzb clickHandler = (zzb) this.fourth;
                zzt.zzd();
                Context context = owner.a;
                zzelp eventSink = owner.p;
                zzcnw viewSize = zzcnw.zzb();
                zzbbd sdkInfo = owner.c;
                zza adminManager = owner.e;
                zzfma flowManager = owner.q;
                zzclm webView = zzcmc.zza(context, viewSize, "native-omid", false, false, sdkInfo, null, owner.d, null, null, adminManager, owner.f, null, null, eventSink, flowManager, owner.m);
                // loadFuture wraps the web view and is what callers receive. The IndexedListener
                // holding it is registered on zzP() before loadData starts the page.
                zzcgn loadFuture = zzcgn.zza(webView);
                webView.zzP().zzG(new IndexedListener(26, loadFuture));
                // Base64 flag 1 is NO_PADDING; the bytes come from the platform's default charset.
                webView.loadData(Base64.encodeToString(html.getBytes(), 1), "text/html", "base64");
                zzbix omidFlag = zzbjg.zzpx;
                if (((Boolean) zzba.zzc().zzd(omidFlag)).booleanValue()) {
                    if (listener != null) {
                        webView.zzP().zzj(listener);
                    }
                    webView.zzP().zzi(clickHandler);
                }
                return loadFuture;
            case 2:
                zzeqi requester = (zzeqi) this.first;
                zzfld adConfig = (zzfld) this.third;
                zzflo adRequest = (zzflo) this.second;
                zzemq loader = (zzemq) this.fourth;
                // Kind 2 opens a trace from requester.j with code 12, gives it adConfig.zzE, and
                // calls zza on it before the load begins.
                zzfqw trace = zzfqw.zzn(requester.j, 12);
                trace.zzi(adConfig.zzE);
                trace.zza();
                // adConfig.zzR is passed as a millisecond count together with requester.f. The
                // resulting future is the one given to requester.h.a and zzfrf.zzd, and it is also
                // what zza returns.
                ListenableFuture adFuture = zzhcy.zzi(loader.zzb(adRequest, adConfig), (long) adConfig.zzR, TimeUnit.MILLISECONDS, requester.f);
                zzfta callbackData = requester.c;
                requester.h.a(adRequest, adConfig, adFuture, callbackData);
                zzfrf.zzd(adFuture, requester.k, trace);
                return adFuture;
            case 3:
                zzfon coordinator = (zzfon) this.first;
                zzfnl sink = (zzfnl) this.second;
                zzfoe collector = (zzfoe) this.third;
                zzfof pending = (zzfof) this.fourth;
                zzfnu response = (zzfnu) obj;
                // Holding the coordinator's monitor makes setting d, updating the collector and
                // checking c a single step relative to any other code that locks the same object.
                synchronized (coordinator) {
                    coordinator.d = true;
                    collector.zzb(response);
                    // With c false, the sink receives pending.zzb() and the response at once and
                    // the future holds null; with c true, both are returned inside a zzfod.
                    if (!coordinator.c) {
                        sink.zzb(pending.zzb(), response);
                        return zzhcy.zza((Object) null);
                    }
                    return zzhcy.zza(new zzfod(response, pending));
                }
            case 4:
                // Kind 4 passes context, view and activity to zzc with a null second argument; any
                // unlisted kind passes context, string and view to zzd with a null last argument.
                return ((zzgeb) this.first).b.zzc((Context) this.third, null, (View) this.second, (Activity) this.fourth);
            default:
                return ((zzgeb) this.first).b.zzd((Context) this.third, (String) this.second, (View) this.fourth, null);
        }
    }

    /**
     * Parameters arrive in the order first, third, second, fourth, so callers must follow this
     * order rather than the field order.
     */
    public ConfiguredTask(Object first, Object third, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }
}
