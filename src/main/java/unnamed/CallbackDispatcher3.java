/*
 * Bundles many one-method callback interfaces into one class whose behaviour is picked by the
 * integer kind fixed at construction, so one shared instance per kind can be passed wherever one
 * of these callbacks is expected. Only the void zza(Object), zzb and zza_4 switch on kind. The
 * component factory, the JSON passthrough, the executor factory and the zzagh array factory behave
 * the same for every kind. Each branch casts its argument without checking, so a caller passing
 * the wrong type for its kind gets a ClassCastException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzakt;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzanx;
import com.google.android.gms.internal.ads.zzbfb;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbut;
import com.google.android.gms.internal.ads.zzbuu;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzcde;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdgk;
import com.google.android.gms.internal.ads.zzdim;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdln;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzejd;
import com.google.android.gms.internal.ads.zzejj;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.common.zzd;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

final public class CallbackDispatcher3 implements ComponentFactory, zzq, zzcgq, zzbuu, zzbc, zzagn, zzdjm, zzd, zzfpi, zzbut, zzfii {

   /**
    * Selects the branch taken in the switching methods; a kind with no matching case falls to each
    * method's default branch.
    */
   public final int kind;

   /**
    * Shared preset instances; there is none for kinds 3, 4, 23 or 25, so those can only come from
    * the public constructor.
    */
   public static final CallbackDispatcher3 KIND_0 = new CallbackDispatcher3(0);
   public static final CallbackDispatcher3 KIND_1 = new CallbackDispatcher3(1);
   public static final CallbackDispatcher3 KIND_2 = new CallbackDispatcher3(2);
   public static final CallbackDispatcher3 KIND_5 = new CallbackDispatcher3(5);
   public static final CallbackDispatcher3 KIND_6 = new CallbackDispatcher3(6);
   public static final CallbackDispatcher3 KIND_7 = new CallbackDispatcher3(7);
   public static final CallbackDispatcher3 KIND_8 = new CallbackDispatcher3(8);
   public static final CallbackDispatcher3 KIND_9 = new CallbackDispatcher3(9);
   public static final CallbackDispatcher3 KIND_10 = new CallbackDispatcher3(10);
   public static final CallbackDispatcher3 KIND_11 = new CallbackDispatcher3(11);
   public static final CallbackDispatcher3 KIND_12 = new CallbackDispatcher3(12);
   public static final CallbackDispatcher3 KIND_13 = new CallbackDispatcher3(13);
   public static final CallbackDispatcher3 KIND_14 = new CallbackDispatcher3(14);
   public static final CallbackDispatcher3 KIND_15 = new CallbackDispatcher3(15);
   public static final CallbackDispatcher3 KIND_16 = new CallbackDispatcher3(16);
   public static final CallbackDispatcher3 KIND_17 = new CallbackDispatcher3(17);
   public static final CallbackDispatcher3 KIND_18 = new CallbackDispatcher3(18);
   public static final CallbackDispatcher3 KIND_19 = new CallbackDispatcher3(19);
   public static final CallbackDispatcher3 KIND_20 = new CallbackDispatcher3(20);
   public static final CallbackDispatcher3 KIND_21 = new CallbackDispatcher3(21);
   public static final CallbackDispatcher3 KIND_22 = new CallbackDispatcher3(22);
   public static final CallbackDispatcher3 KIND_24 = new CallbackDispatcher3(24);
   public static final CallbackDispatcher3 KIND_26 = new CallbackDispatcher3(26);
   public static final CallbackDispatcher3 KIND_27 = new CallbackDispatcher3(27);
   public static final CallbackDispatcher3 KIND_28 = new CallbackDispatcher3(28);
   public static final CallbackDispatcher3 KIND_29 = new CallbackDispatcher3(29);

   public CallbackDispatcher3(int i) { this.kind = i; }

   /**
    * Ignores kind and delegates to AnalyticsConnectorRegistrar.zza, so any preset can serve as a
    * Firebase component factory.
    */
   @Override
   public Object create(ComponentContainer componentContainer) { return AnalyticsConnectorRegistrar.zza(componentContainer); }

   @Override
   public void zza(final Object o) {
      // Each listed kind calls one no-argument method on the cast target; kinds 21 and 22 report
      // video end and video start to a VideoController.VideoLifecycleCallbacks.
      switch (this.kind) {
         case 7: ((zzddt) o).zze(); break;
         case 8: ((zzddp) o).zzdK(); break;
         case 9: ((zzddp) o).zzf(); break;
         case 10: ((OnAdMetadataChangedListener) o).onAdMetadataChanged(); break;
         case 11: ((zzr) o).zzdp(); break;
         case 12: ((zzr) o).zzdv(); break;
         case 13: ((zzr) o).zzdy(); break;
         case 14: ((zzdgk) o).zzk(); break;
         case 15: ((zzdim) o).zza(); break;
         case 16: ((zzdjg) o).zzo(); break;
         case 17: ((zzdkx) o).zze(); break;
         case 18: ((zzdlb) o).zzh(); break;
         case 19: ((zzdln) o).zzi(); break;
         case 20: ((zzdma) o).zza(); break;
         case 21: ((VideoController.VideoLifecycleCallbacks) o).onVideoEnd(); break;
         case 22: ((VideoController.VideoLifecycleCallbacks) o).onVideoStart(); break;
         case 26: ((zzbh) o).zze(); break;
         case 27: ((zzbh) o).zzh(); break;
         case 28: ((zzbh) o).zza(); break;
         // Any kind not listed above, including 0, 1, 2, 5, 6, 24 and 29, treats the argument as
         // zzcs, so another object type raises ClassCastException here.
         default: ((zzcs) o).zzd(); break;
      }
   }

   @Override
   public JSONObject zzb(Object o) throws JSONException {
      switch (this.kind) {
         // Kind 3 passes the JSONObject through untouched; every other kind serialises a zzejd
         // request/response pair.
         case 3: return (JSONObject) o;
         default:
            zzejd exchange = (zzejd) o;
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            // The request URL and POST body are added only when the boolean flag zzbjg.zzkO, read
            // through zzba.zzc().zzd, is true; the base URL and signals are added in either case.
            zzbix flag = zzbjg.zzkO;
            Object flagValue = zzba.zzc().zzd(flag);
            if (((Boolean) flagValue).booleanValue()) {
               zzcbx adRequest = exchange.zzc;
               jsonObject.put("ad_request_url", adRequest.zze());
               jsonObject.put("ad_request_post_body", adRequest.zzd());
            }
            zzcbx adRequest = exchange.zzc;
            jsonObject.put("base_url", adRequest.zzc());
            jsonObject.put("signals", exchange.zzb);
            zzejj adResponse = exchange.zza;
            jsonObject2.put("body", adResponse.zzc);
            // Response headers are converted through zzay.zza().zzm before being stored under
            // "headers".
            jsonObject2.put("headers", zzay.zza().zzm(adResponse.zzb));
            jsonObject2.put("response_code", adResponse.zza);
            jsonObject2.put("latency", adResponse.zzd);
            // The result has the shape {"request": {...}, "response": {body, headers,
            // response_code, latency}, "flags": ...}, and flags come from the same zzcbx that
            // supplied the request fields.
            json.put("request", jsonObject);
            json.put("response", jsonObject2);
            json.put("flags", adRequest.zzh());
            return json;
      }
   }

   /**
    * Identity conversion from JSON, matching kind 3 of zzb, which hands the same object back.
    */
   @Override
   public Object zza(JSONObject jsonObject) { return jsonObject; }

   /**
    * Does nothing, whatever the kind.
    */
   @Override
   public void zza_6() { }

   @Override
   public Object zza_4(Object o) {
      switch (this.kind) {
         case 1: return zzbfb.zza((IBinder) o);
         // Kind 5 follows the usual Binder pattern: a null binder yields null, an in-process
         // implementation found by queryLocalInterface is returned directly, and otherwise the
         // binder is wrapped in a new zzcde proxy for the same interface descriptor.
         case 5:
            final IBinder binder = (IBinder)o;
            zzcde creator;
            if (binder == null) {
               creator = null;
            } else {
               final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
               creator = (queryLocalInterface instanceof zzcde) ? ((zzcde)queryLocalInterface
               ) : new zzcde(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
            }
            return creator;
         // Kinds other than 1 and 5 return an empty string rather than null.
         default: return "";
      }
   }

   /**
    * Ignores both arguments and kind. Each call builds a new one-thread scheduled pool using
    * NamedThreadFactory(2), and the caller is responsible for shutting it down. The unconfigurable
    * wrapper stops callers from casting back to the pool to change its settings.
    */
   @Override
   public ScheduledExecutorService zza(int i, int i2) {
      final NamedThreadFactory newNamedThreadFactory = new NamedThreadFactory(2);
      return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, newNamedThreadFactory));
   }

   /**
    * Each call returns a new array of three new zzagh objects, in the fixed order zzamp, zzakt,
    * zzamd.
    */
   @Override
   public zzagh[] zza() {
      final int ignored = zzcku.zza;
      return new zzagh[] {
         new zzamp(),
         new zzakt(),
         new zzamd(zzanx.zza, 32, null, null, zzgxm.zzi(), null)
      };
   }
}
