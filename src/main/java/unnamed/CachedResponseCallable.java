/*
 * Waits for a response and a JSON result and records them, with the ad and request data, in a
 * bounded queue on the shared session. It then returns the response body as a UTF-8 byte stream.
 * The session object is the lock for the queue: the oldest entries are dropped from the front
 * before the new entry is appended at the back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzblo;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzejb;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzfpp;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class CachedResponseCallable implements Callable {

    public final zzejg session;
    public final ListenableFuture responseFuture;
    public final ListenableFuture jsonFuture;
    public final zzcbv adInfo;
    public final zzfqw requestInfo;

    public CachedResponseCallable(zzejg session, zzfpp responseFuture, zzfpp jsonFuture, zzcbv adInfo, zzfqw requestInfo) {
        this.session = session;
        this.responseFuture = responseFuture;
        this.jsonFuture = jsonFuture;
        this.adInfo = adInfo;
        this.requestInfo = requestInfo;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        zzejg sessionRef = session;
        Future responseRef = responseFuture;
        Future jsonRef = jsonFuture;
        zzcbv info = adInfo;
        zzfqw request = requestInfo;
        // Both get calls block until their futures complete. The response future is read twice,
        // and a completed future returns the same result each time, so the body and the entry come
        // from one response.
        String body = ((zzcbx) responseRef.get()).zzi();
        JSONObject jSONObject = (JSONObject) jsonRef.get();
        String str = info.zzh;
        zzejb entry = new zzejb((zzcbx) responseRef.get(), jSONObject, str, body, request);
        synchronized (sessionRef) {
            synchronized (sessionRef) {
                // The bound is read as a Long and narrowed to int. Removing from the front until
                // the size is below it leaves room for one more entry: with a bound of 3 and 3
                // queued, the oldest is dropped and the append brings the count back to 3.
                int limit = ((Long) zzblo.zzb.zze()).intValue();
                while (true) {
                    ArrayDeque arrayDeque = sessionRef.x;
                    if (arrayDeque.size() < limit) {
                        break;
                    }
                    arrayDeque.removeFirst();
                }
            }
            sessionRef.x.addLast(entry);
        }
        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
    }
}
