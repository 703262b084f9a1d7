/*
 * Implements zzhcg by running one of ten branches, picked by caseId, each time zza is called with
 * the previous step's result. Three untyped slots carry each branch's inputs, and the branch casts
 * them back to the types it expects. Cases 3, 4, 7 and the default branch follow one path: create
 * a web view, build an ad component around it, register a WebViewCallback on zzcgj.zzh, choose the
 * load URL, start the load with zzdxf.zzj and map the finished load into the result. The other
 * branches pass a response on, load a flag-supplied URL, forward to a loader, wrap a layout, or
 * split a JSON array into per-slot futures.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzblv;
import com.google.android.gms.internal.ads.zzbqk;
import com.google.android.gms.internal.ads.zzbrb;
import com.google.android.gms.internal.ads.zzcef;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcnd;
import com.google.android.gms.internal.ads.zzcvo;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzcvr;
import com.google.android.gms.internal.ads.zzcwe;
import com.google.android.gms.internal.ads.zzcwk;
import com.google.android.gms.internal.ads.zzcxi;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzczb;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdmy;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdoe;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzdwl;
import com.google.android.gms.internal.ads.zzdwm;
import com.google.android.gms.internal.ads.zzdwp;
import com.google.android.gms.internal.ads.zzdxf;
import com.google.android.gms.internal.ads.zzdxg;
import com.google.android.gms.internal.ads.zzdxj;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzefb;
import com.google.android.gms.internal.ads.zzelp;
import com.google.android.gms.internal.ads.zzemq;
import com.google.android.gms.internal.ads.zzenb;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzenu;
import com.google.android.gms.internal.ads.zzenz;
import com.google.android.gms.internal.ads.zzeom;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzerd;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflg;
import com.google.android.gms.internal.ads.zzfli;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzflw;
import com.google.android.gms.internal.ads.zzfmc;
import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzhdi;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several ad rendering steps, selected by caseId
public final class AdRenderingTask implements zzhcg {
    /**
     * The slots have no fixed type. Each branch of zza casts them itself, so case 8 reads first as
     * zzepc, second as zzflo and third as zzfld. Building a task with a caseId and objects of the
     * wrong types fails with ClassCastException only when zza runs, not here.
     */
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The caller must pass objects in the order the chosen case casts them. No check is made at
     * construction.
     */
    public AdRenderingTask(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The slot order renderer, adInfo, adRequest is the order in which cases 3 and 7 and the
     * default branch cast second to zzfld and third to zzflo.
     */
    public AdRenderingTask(zzemq renderer,
                           zzfld adInfo,
                           zzflo adRequest,
                           zzdxk webViewFactory,
                           int i) {
        this.caseId = i;
        this.first = renderer;
        this.second = adInfo;
        this.third = adRequest;
    }

    /**
     * obj is the previous step's result. Only cases 0, 2 and 8 read it; the other branches ignore
     * it. Every branch returns a future instead of throwing, except where a cast or getJSONObject
     * fails.
     */
    @Override
    public final ListenableFuture zza(Object obj) throws JSONException {
        // Loop counter, used only by case 8.
        int i = 0;
        switch (this.caseId) {
            case 0: {
                zzcza renderer = (zzcza) this.first;
                zzhcv resultFuture = (zzhcv) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.third;
                zzcyl response = (zzcyl) obj;
                // A null response skips zzb but still returns the zzhcy.zzi result built from the
                // third slot. The returned future is never derived from obj.
                if (response != null) {
                    resultFuture.zzb(response);
                }
                // The value is read from zzblv.zza on each call and treated as milliseconds, so a
                // value of 500 is passed as 500 ms together with the renderer's scheduler.
                long timeoutMillis = ((Long) zzblv.zza.zze()).longValue();
                ScheduledExecutorService scheduler = renderer.b;
                return zzhcy.zzi(listenableFuture, timeoutMillis, TimeUnit.MILLISECONDS, scheduler);
            }
            case 1: {
                zzdus renderer = (zzdus) this.first;
                zzb actionHandler = (zzb) this.second;
                zzcef reporter = (zzcef) this.third;
                // The web view is built from zzr.zzb() with the other two arguments null. Nothing
                // in this case depends on obj.
                zzclm webView = renderer.c.zza(zzr.zzb(), null, null);
                // This future is tied to the new web view and is the value the case returns.
                zzcgn loadFuture = zzcgn.zza(webView);
                renderer.a(webView, actionHandler, reporter);
                // The VariantHandler holding loadFuture is attached before loadUrl, so it is in
                // place before the page starts loading.
                webView.zzP().zzH(new VariantHandler(22, loadFuture));
                zzbix urlFlag = zzbjg.zzeO;
                // The URL is the current value of the zzeO flag, cast to String.
                webView.loadUrl((String) zzba.zzc().zzd(urlFlag));
                return loadFuture;
            }
            case 2: {
                zzdvv renderer = (zzdvv) this.first;
                // Passes obj as the web view, plus the stored String and JSONObject, to
                // renderer.h.zzc and returns that future unchanged.
                return renderer.h.zzc((zzclm) obj, (String) this.second, (JSONObject) this.third);
            }
            case 3: {
                zzenb renderer = (zzenb) this.first;
                zzfld adInfo = (zzfld) this.second;
                zzflo adRequest = (zzflo) this.third;
                zzeae tracker = renderer.i;
                zzbix timingFlag = zzbjg.zzcV;
                // Each of the three marker calls in this branch rereads the zzcV flag. When it is
                // false, nothing is passed to DescriptorBuilder.x.
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_START.zza(), tracker);
                }
                zzdxg webViewFactory = renderer.b;
                zzflw renderConfig = renderer.c;
                zzflg requestInfo = adRequest.zzb.zzb;
                zzclm webView = webViewFactory.zza(renderConfig.zzf, adInfo, requestInfo);
                // adInfo.zzW is applied to the web view right after creation, before the component
                // is built around it.
                webView.zzaw(adInfo.zzW);
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_END.zza(), tracker);
                }
                // The holder goes into PlayStoreClient while still empty. It receives the
                // component only at the zzc call after zzi().zzi.
                zzcgo componentHolder = new zzcgo();
                zzcvr componentFactory = renderer.a;
                zzczb adContext = new zzczb(adRequest, adInfo, null);
                VersionInfoParcel versionInfo = renderer.e;
                boolean handlerEnabled = renderer.g;
                zzbqk handler = renderer.f;
                zzelp eventListener = renderer.h;
                zzeaj signals = renderer.j;
                // The component is built from the request and ad info context, a zzdnb wrapping
                // PlayStoreClient and the web view, and a zzcvp made from adInfo.zzaa.
                zzcvo component = componentFactory.zzf(adContext, new zzdnb(new PlayStoreClient(versionInfo, componentHolder, adInfo, webView, renderConfig, handlerEnabled, handler, eventListener, signals), webView), new zzcvp(adInfo.zzaa));
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_AD_COMPONENT_CREATION_END.zza(), tracker);
                }
                // handler is passed only when handlerEnabled is true; otherwise null is passed.
                // The false argument differs from cases 7 and default, which pass true.
                component.zzi().zzi(webView, false, handlerEnabled ? handler : null, tracker);
                componentHolder.zzc(component);
                // Variant 0 of WebViewCallback belongs to this branch. Cases 4, 7 and default
                // register variants 1, 2 and 3 on the same zzcgj.zzh.
                component.zzd().zzq(new WebViewCallback(webView, 0), zzcgj.zzh);
                zzfli loadTarget = adInfo.zzs;
                String baseUrl = loadTarget.zza;
                zzbix urlRewriteFlag = zzbjg.zzgt;
                // Because && short-circuits, component.zzk().zza(true) is consulted only when the
                // zzgt flag is on. The URL is rewritten with zzcnd.zzb(adInfo) only when both are
                // true; otherwise loadTarget.zza is loaded as is.
                String url = ((Boolean) zzba.zzc().zzd(urlRewriteFlag)).booleanValue() && component.zzk().zza(true)
                        ? zzcnd.zza(baseUrl, zzcnd.zzb(adInfo)) : baseUrl;
                component.zzi();
                // The load future from zzdxf.zzj, which gets loadTarget.zzb beside the URL, is
                // mapped through ResultMapper variant 1 holding the web view, ad info and
                // component, with renderer.d as the third argument.
                return zzhcy.zzk(zzdxf.zzj(webView, loadTarget.zzb, url, tracker, componentFactory.zzd()), new ResultMapper(1, webView, adInfo, component), renderer.d);
            }
            case 4: {
                zzenq renderer = (zzenq) this.first;
                zzflo adRequest = (zzflo) this.second;
                zzfld adInfo = (zzfld) this.third;
                Executor executor = renderer.e;
                zzeae tracker = renderer.g;
                zzbix timingFlag = zzbjg.zzcV;
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_START.zza(), tracker);
                }
                Context context = renderer.b;
                // The size is derived from adInfo.zzu. It is used both to create the web view and,
                // through zzfmc.zzb, in the zzcwk handed to the component.
                zzr adSize = zzfmc.zza(context, adInfo.zzu);
                zzclm webView = renderer.c.zza(adSize, adInfo, adRequest.zzb.zzb);
                webView.zzaw(adInfo.zzW);
                zzbix customLayoutFlag = zzbjg.zzjf;
                FrameLayout layout;
                // The zzcxx layout is used only when the zzjf flag is on and adInfo.zzag is true.
                // In every other combination, the web view's zzE view is wrapped in a zzdxj with
                // the zzat that renderer.f returns for adInfo.
                if (((Boolean) zzba.zzc().zzd(customLayoutFlag)).booleanValue() && adInfo.zzag) {
                    layout = zzcxx.zza(context, webView.zzE(), adInfo);
                } else {
                    View view = webView.zzE();
                    zzgub wrapperFactory = renderer.f;
                    layout = new zzdxj(context, view, (zzat) wrapperFactory.apply(adInfo));
                }
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_END.zza(), tracker);
                }
                zzcxi componentFactory = renderer.a;
                zzcwe component = componentFactory.zzf(new zzczb(adRequest, adInfo, null), new zzcwk(layout, webView, new ResumeController(3, webView), zzfmc.zzb(adSize)));
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_AD_COMPONENT_CREATION_END.zza(), tracker);
                }
                // Unlike cases 3, 7 and default, the handler argument here is always null.
                component.zzj().zzi(webView, false, null, tracker);
                zzdjn eventSource = component.zzd();
                WebViewCallback callback = new WebViewCallback(webView, 1);
                zzhdi callbackExecutor = zzcgj.zzh;
                eventSource.zzq(callback, callbackExecutor);
                zzfli loadTarget = adInfo.zzs;
                String baseUrl = loadTarget.zza;
                zzbix urlRewriteFlag = zzbjg.zzgt;
                String url = ((Boolean) zzba.zzc().zzd(urlRewriteFlag)).booleanValue() && component.zzm().zza(true)
                        ? zzcnd.zza(baseUrl, zzcnd.zzb(adInfo)) : baseUrl;
                component.zzj();
                ListenableFuture loadFuture = zzdxf.zzj(webView, loadTarget.zzb, url, tracker, componentFactory.zze());
                // Listeners added with addListener run once the load finishes, whether it succeeds
                // or fails. WebViewRunnable variant 7 is added only when adInfo.zzM is true, while
                // CompletionTask variant 6 is added every time; both run on renderer.e.
                if (adInfo.zzM) {
                    loadFuture.addListener(new WebViewRunnable(webView, 7), executor);
                }
                loadFuture.addListener(new CompletionTask(6, renderer, webView), executor);
                // The result is mapped by FutureMapper variant 2 on zzcgj.zzh, not on renderer.e
                // as the listeners are.
                return zzhcy.zzk(loadFuture, new FutureMapper(2, component), callbackExecutor);
            }
            case 5: {
                zzenu renderer = (zzenu) this.first;
                // Ignores obj and builds a layout through zzcxx.zza from renderer.a, the stored
                // view and the ad info, then hands it to zzhcy.zza.
                return zzhcy.zza(zzcxx.zza(renderer.a, (View) this.second, (zzfld) this.third));
            }
            case 6: {
                zzenz renderer = (zzenz) this.first;
                // Same steps as case 5, differing only in the renderer type.
                return zzhcy.zza(zzcxx.zza(renderer.a, (View) this.second, (zzfld) this.third));
            }
            case 7: {
                zzeom renderer = (zzeom) this.first;
                zzfld adInfo = (zzfld) this.second;
                zzflo adRequest = (zzflo) this.third;
                zzeae tracker = renderer.j;
                zzbix timingFlag = zzbjg.zzcV;
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_START.zza(), tracker);
                }
                zzdxg webViewFactory = renderer.b;
                zzflw renderConfig = renderer.d;
                zzflg requestInfo = adRequest.zzb.zzb;
                zzclm webView = webViewFactory.zza(renderConfig.zzf, adInfo, requestInfo);
                webView.zzaw(adInfo.zzW);
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_END.zza(), tracker);
                }
                zzcgo componentHolder = new zzcgo();
                zzdoe componentFactory = renderer.c;
                zzczb adContext = new zzczb(adRequest, adInfo, null);
                Context context = renderer.a;
                VersionInfoParcel versionInfo = renderer.f;
                boolean handlerEnabled = renderer.h;
                zzbqk handler = renderer.g;
                zzelp eventListener = renderer.i;
                zzeaj signals = renderer.k;
                // NativeAdFactory also receives the empty holder. Here the holder is filled
                // immediately after the component is built, before the end marker is passed.
                zzdmy component = componentFactory.zzd(adContext, new zzdnb(new NativeAdFactory(context, versionInfo, componentHolder, adInfo, webView, renderConfig, handlerEnabled, handler, eventListener, signals), webView));
                componentHolder.zzc(component);
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_AD_COMPONENT_CREATION_END.zza(), tracker);
                }
                component.zzd().zzq(new WebViewCallback(webView, 2), zzcgj.zzh);
                zzfli loadTarget = adInfo.zzs;
                String baseUrl = loadTarget.zza;
                zzbix urlRewriteFlag = zzbjg.zzgt;
                String url = ((Boolean) zzba.zzc().zzd(urlRewriteFlag)).booleanValue() && component.zzl().zza(true)
                        ? zzcnd.zza(baseUrl, zzcnd.zzb(adInfo)) : baseUrl;
                // Runs after the URL is chosen and passes true, where case 3 passes false.
                component.zzk().zzi(webView, true, handlerEnabled ? handler : null, tracker);
                component.zzk();
                // The load result is mapped through ResultMapper variant 2, with renderer.e as the
                // third argument.
                return zzhcy.zzk(zzdxf.zzj(webView, loadTarget.zzb, url, tracker, componentFactory.zzc()), new ResultMapper(2, webView, adInfo, component), renderer.e);
            }
            case 8: {
                zzepc renderer = (zzepc) this.first;
                zzflo adRequest = (zzflo) this.second;
                zzfld adInfo = (zzfld) this.third;
                JSONArray jSONArray = (JSONArray) obj;
                // An empty array returns the same failed zzefb(3) future that unfilled slots get,
                // without calling the renderer.
                if (jSONArray.length() == 0) {
                    return zzhcy.zzc(new zzefb(3));
                }
                // With zero or one slot, only element 0 is rendered and mapped by
                // ResponseMapper.MAPPER; any further elements are ignored.
                int slotCount = adRequest.zza.zza.zzl;
                if (slotCount <= 1) {
                    return zzhcy.zzk(renderer.a(adRequest, adInfo, jSONArray.getJSONObject(0)), ResponseMapper.MAPPER, renderer.b);
                }
                int length = jSONArray.length();
                zzbix slotCountFlag = zzbjg.zzcW;
                if (((Boolean) zzba.zzc().zzd(slotCountFlag)).booleanValue()) {
                    // The "nsl" entry records the raw response count, not the count capped by
                    // slotCount.
                    renderer.f.zzd("nsl", String.valueOf(length));
                }
                // renderer.d receives the number of slots that will really be rendered. For 5
                // slots with 2 responses it gets 2, and for 2 slots with 5 responses it also gets
                // 2.
                renderer.d.zza(Math.min(length, slotCount));
                // Slots without a response are filled with failed futures
                ArrayList futures = new ArrayList(slotCount);
                // Yields exactly slotCount futures in slot order. With slotCount 3 and length 2,
                // indexes 0 and 1 are rendered and index 2 gets a failed zzefb(3); responses past
                // slotCount are dropped.
                while (i < slotCount) {
                    if (i < length) {
                        futures.add(renderer.a(adRequest, adInfo, jSONArray.getJSONObject(i)));
                    } else {
                        futures.add(zzhcy.zzc(new zzefb(3)));
                    }
                    i++;
                }
                return zzhcy.zza(futures);
            }
            default: {
                // Reached for caseId 9 and for any other value outside 0 to 8, including negative
                // ones.
                zzerd renderer = (zzerd) this.first;
                zzfld adInfo = (zzfld) this.second;
                zzflo adRequest = (zzflo) this.third;
                zzeae tracker = renderer.j;
                zzbix timingFlag = zzbjg.zzcV;
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_START.zza(), tracker);
                }
                zzdxg webViewFactory = renderer.b;
                zzflw renderConfig = renderer.d;
                zzflg requestInfo = adRequest.zzb.zzb;
                zzclm webView = webViewFactory.zza(renderConfig.zzf, adInfo, requestInfo);
                webView.zzaw(adInfo.zzW);
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_WEBVIEW_CREATION_END.zza(), tracker);
                }
                zzcgo componentHolder = new zzcgo();
                zzdwp componentFactory = renderer.c;
                zzczb adContext = new zzczb(adRequest, adInfo, null);
                Context context = renderer.a;
                VersionInfoParcel versionInfo = renderer.f;
                zzbqk handler = renderer.g;
                boolean handlerEnabled = renderer.h;
                zzelp eventListener = renderer.i;
                zzeaj signals = renderer.k;
                // HostHandler receives the web view factory and the tracker as well as the empty
                // holder. The holder is filled right after the component is created.
                zzdwl component = componentFactory.zzf(adContext, new zzdwm(new HostHandler(context, webViewFactory, renderConfig, versionInfo, adInfo, componentHolder, webView, handler, handlerEnabled, eventListener, tracker, signals), webView));
                componentHolder.zzc(component);
                if (((Boolean) zzba.zzc().zzd(timingFlag)).booleanValue()) {
                    DescriptorBuilder.x(zzdzs.RENDERING_AD_COMPONENT_CREATION_END.zza(), tracker);
                }
                // The web view and component.zzk() go to zzbrb.zzb before the callback is
                // registered.
                zzbrb.zzb(webView, component.zzk());
                component.zzd().zzq(new WebViewCallback(webView, 3), zzcgj.zzh);
                // Here zzl().zzi runs before the URL is chosen, whereas in case 7 zzk().zzi runs
                // after it.
                component.zzl().zzi(webView, true, handlerEnabled ? handler : null, tracker);
                zzfli loadTarget = adInfo.zzs;
                String baseUrl = loadTarget.zza;
                zzbix urlRewriteFlag = zzbjg.zzgt;
                String url = ((Boolean) zzba.zzc().zzd(urlRewriteFlag)).booleanValue() && component.zzo().zza(true)
                        ? zzcnd.zza(baseUrl, zzcnd.zzb(adInfo)) : baseUrl;
                component.zzl();
                // The load result is mapped through ResultMapper variant 3, with renderer.e as the
                // third argument.
                return zzhcy.zzk(zzdxf.zzj(webView, loadTarget.zzb, url, tracker, componentFactory.zzd()), new ResultMapper(3, webView, adInfo, component), renderer.e);
            }
        }
    }
}
