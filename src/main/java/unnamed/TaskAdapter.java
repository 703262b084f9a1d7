/*
 * One class implements many callback interfaces. type picks the branch in call, get and
 * zza(Object), and data holds the object each callback works on, cast when used. call either runs
 * a Callable on BackgroundExecutor or loads a zzui's uri, turning IOException into a failed or
 * recovered future. get builds a ResponseSupplier or a chained future, and then collects task
 * results. The remaining methods forward to an OverlayService, a flag-gated zzfqw, a zzfoh under
 * its lock, a zzaz client or a URL.
 */
package unnamed;

import android.net.Uri;
import android.os.UserManager;

import com.google.android.gms.internal.ads.zzan;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfoh;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzgba;
import com.google.android.gms.internal.ads.zzgry;
import com.google.android.gms.internal.ads.zzgrz;
import com.google.android.gms.internal.ads.zzgst;
import com.google.android.gms.internal.ads.zzgsw;
import com.google.android.gms.internal.ads.zzgsy;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzjw;
import com.google.android.gms.internal.ads.zzmc;
import com.google.android.gms.internal.measurement.zzky;
import com.google.android.gms.internal.measurement.zzlj;
import com.google.android.gms.internal.measurement.zzmj;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzsg;
import com.google.android.gms.internal.measurement.zztf;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class TaskAdapter
    implements zzfng,
        zzfpi,
        zzgba,
        zzgrz,
        zzgvc,
        zzeb,
        AsyncCallable,
        Supplier,
        Continuation {
  public final int type;
  public final Object data;

  /**
   * data must match the type that the invoked method casts it to, or the call fails with
   * ClassCastException.
   */
  public TaskAdapter(int type, Object data) {
    this.type = type;
    this.data = data;
  }

  @Override
  public ListenableFuture call() {
    int type = this.type;
    Object data = this.data;
    switch (type) {
      // Wraps the Callable in a CallableTask, queues it on BackgroundExecutor and returns the same
      // task as the future at once, before it runs.
      case 8:
        UserManager userManager = zzky.a;
        Callable callable = (Callable) data;
        CallableTask task = new CallableTask(callable);
        BackgroundExecutor.INSTANCE.execute(task);
        return task;
      default:
        zzui zzui1 = (zzui) data;
        // The zzui's uri field b must be set. zzui1.a reads that uri on the calling thread, and on
        // success its result is returned as an already-completed future.
        Uri uri = (Uri) Futures.checkNotNull(zzui1.b);
        try {
          return Futures.immediateFuture(zzui1.a(uri));
        } catch (IOException e) {
          ErrorHandlerCallback errorHandler = new ErrorHandlerCallback(15, zzui1);
          Optional2 optional2 = zzui1.f;
          if (optional2.isPresent()) {
            // When an error handler is present, an error that is or wraps zzsg still fails at once
            // without recovery.
            if ((e instanceof zzsg) || (e.getCause() instanceof zzsg)) {
              return Futures.immediateFailedFuture(e);
            }
            // Other errors go to the handler's zza with an ErrorHandlerCallback, and its future is
            // mapped through LoadFunction on the zzui's executor d.
            return FutureUtils.transform(
                ((zztf) optional2.get()).zza(e, errorHandler),
                zzxa.zzc(new LoadFunction(zzui1, 1)),
                zzui1.d);
          }
          // Without a handler, every IOException becomes a failed future.
          return Futures.immediateFailedFuture(e);
        }
    }
  }

  @Override
  public Object get() {
    int type = this.type;
    Object data = this.data;
    switch (type) {
      case 9:
        zzlj zzlj1 = (zzlj) data;
        // Builds a ResponseSupplier around a zzqi made from the zzlj's b field with the value 10.
        zzqi zzqi = new zzqi(zzlj1.b, 10);
        return new ResponseSupplier(zzqi);
      default:
        zzrf zzrf = (zzrf) data;
        // Builds a chain on the executor from c: the future from zzmj.zzd() is wrapped, converted
        // to zzmk by TypedFuture, and then handed to DelayedCall through ChainedFuture.
        ListeningScheduledExecutorService listeningScheduledExecutorService =
            (ListeningScheduledExecutorService) zzrf.c.get();
        listeningScheduledExecutorService.getClass();
        zzmj zzmj = (zzmj) zzrf.b.get();
        zzmj.getClass();
        ListenableFuture zzd = zzmj.zzd();
        int i = FutureAdapter.MODE;
        // Reuses the future when it already is a FutureAdapter, and otherwise wraps it in a
        // ForwardingListenableFuture.
        ListenableFuture futureAdapter =
            zzd instanceof FutureAdapter ? (FutureAdapter) zzd : new ForwardingListenableFuture(zzd);
        DefaultMapper defaultMapper = DefaultMapper.INSTANCE;
        int i2 = ConstantHolder.VALUE;
        TypedFuture typedFuture =
            new TypedFuture(futureAdapter, zzmk.class, defaultMapper);
        // Each stage listens on the previous one through rejectionPropagatingExecutor, bound to
        // the stage being fed, so stages complete in order.
        futureAdapter.addListener(
            typedFuture,
            DirectExecutors.rejectionPropagatingExecutor(listeningScheduledExecutorService, typedFuture));
        DelayedCall call = new DelayedCall(1, zzrf);
        int i3 = FutureUtils.MODE;
        ChainedFuture chainedFuture = new ChainedFuture(call, typedFuture);
        typedFuture.addListener(
            chainedFuture,
            DirectExecutors.rejectionPropagatingExecutor(listeningScheduledExecutorService, chainedFuture));
        // A FailureListener with code 4 watches the final future and runs on the executor itself.
        chainedFuture.addListener(
            new FailureListener(4, chainedFuture), listeningScheduledExecutorService);
        return chainedFuture;
    }
  }

  @Override
  public Object then(Task task) {
    // Ignores the task passed in and collects getResult from each task in data, in iteration
    // order. getResult throws if any of them failed or has not finished.
    ArrayList arrayList = new ArrayList();
    for (Task task2 : (Collection<Task>) data) {
      arrayList.add(task2.getResult());
    }
    return arrayList;
  }

  @Override
  public void zza(zzgst request, zzgsw session) {
    // When no Play Store client is bound, the request is only logged. Otherwise the ids are
    // checked, and OverlayRequestTask kind 26 is posted to the client.
    OverlayService overlayService = (OverlayService) data;
    PlayStoreClient playStoreClient = overlayService.playStoreClient;
    if (playStoreClient == null) {
      OverlayService.logger.zzc("error: %s", new Object[] {"Play Store not found."});
      return;
    }
    if (OverlayService.checkRequiredIds(
            session,
            "Failed to apply OverlayDisplayShowRequest: missing appId and sessionToken.",
            Arrays.asList(new String[] {null, request.zzb()}))) {
      OverlayRequestTask requestTask =
          new OverlayRequestTask(26, overlayService, request, session);
      playStoreClient.post(
          new OverlayCallTask(playStoreClient, requestTask, 0));
    }
  }

  @Override
  public void zzb(zzgry request, zzgsw session) {
    OverlayService overlayService = (OverlayService) data;
    PlayStoreClient playStoreClient = overlayService.playStoreClient;
    if (playStoreClient == null) {
      OverlayService.logger.zzc("error: %s", new Object[] {"Play Store not found."});
      return;
    }
    if (OverlayService.checkRequiredIds(
            session,
            "Failed to apply OverlayDisplayDismissRequest: missing appId and sessionToken.",
            Arrays.asList(new String[] {request.zza(), request.zzb()}))) {
      // Same flow as zza, but with OverlayRequestTask kind 25.
      OverlayRequestTask requestTask =
          new OverlayRequestTask(25, overlayService, request, session);
      playStoreClient.post(
          new OverlayCallTask(playStoreClient, requestTask, 0));
    }
  }

  @Override
  public void zzc(zzgsy request, zzgsw session) {
    ((OverlayService) data).applyRequest(request, session, 2);
  }

  @Override
  public void zzd(zzgsy request, zzgsw session) {
    ((OverlayService) data).applyRequest(request, session, 1);
  }

  @Override
  public Object zza_4(Object result) {
    // Calls zza on data only while the zzbla.zzc flag is true, and the result passes through
    // unchanged in both cases.
    if (((Boolean) zzbla.zzc.zze()).booleanValue()) {
      ((zzfqw) data).zza();
    }
    return result;
  }

  @Override
  public void zza() {
    zzfoh zzfoh = (zzfoh) data;
    // Sets e to 1 and calls a() under the zzfoh's own monitor, so other code synchronized on that
    // object sees both as one step.
    synchronized (zzfoh) {
      zzfoh.e = 1;
      zzfoh.a();
    }
  }

  @Override
  public Object zza_3() {
    int zzB = zzjw.zzB;
    return (zzmc) data;
  }

  @Override
  public void zza(Object obj) {
    int type = this.type;
    Object data = this.data;
    zzaz zzaz = (zzaz) obj;
    // type picks which zzaz setter gets data: 5 passes a zzbv to zzt, 6 passes a zzan to zze, and
    // any other type passes a ConfigHolder2's payload to zzk.
    switch (type) {
      case 5:
        zzaz.zzt((zzbv) data);
        return;
      case 6:
        {
          int value = ConstantsHolder2.VALUE;
          zzaz.zze((zzan) data);
          return;
        }
      default:
        {
          int value = ConstantsHolder2.VALUE;
          zzaz.zzk(((ConfigHolder2) data).payload);
          return;
        }
    }
  }

  @Override
  public URLConnection zza_5() throws IOException {
    // Creates a new connection object for the URL in data, and the connection is not opened until
    // the caller connects.
    return ((URL) data).openConnection();
  }
}
