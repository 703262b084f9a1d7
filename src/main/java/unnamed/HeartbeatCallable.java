/*
 * Callable with two jobs chosen by mode, each holding the controller's lock and then the storage's
 * lock, in that order. Mode 0 reads every stored heartbeat and schedules a HeartbeatRunnable on
 * the storage task runner. It then returns those heartbeats as gzip-compressed, Base64-encoded
 * JSON. Any other mode schedules a PendingKeyUpdater with today's formatted date and the current
 * user agent, and returns null.
 */
package unnamed;

import android.util.Base64OutputStream;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final HeartBeatUnlockController store;
    public final int mode;

    public HeartbeatCallable(HeartBeatUnlockController store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        int mode = this.mode;
        HeartBeatUnlockController store = this.store;
        switch (mode) {
            case 0:
                synchronized (store) {
                    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) store.heartBeatStore.get();
                    // The list is read before HeartbeatRunnable is handed to the task runner, so
                    // the payload is built from the heartbeats read at this point.
                    ArrayList heartBeatResults = heartbeatStorage.getAllHeartBeats();

                    synchronized (heartbeatStorage) {
                        heartbeatStorage.taskRunner.run(new HeartbeatRunnable(heartbeatStorage));
                    }

                    // Produces, for example,
                    // {"heartbeats":[{"agent":"x","dates":["d1","d2"]}],"version":"2"}, with one
                    // entry per stored result.
                    JSONArray data = new JSONArray();
                    for (int i = 0; i < heartBeatResults.size(); i++) {
                        ve result = (ve) heartBeatResults.get(i);
                        JSONObject item = new JSONObject();
                        item.put("agent", result.a);
                        item.put("dates", new JSONArray(result.b));
                        data.put(item);
                    }
                    JSONObject root = new JSONObject();
                    root.put("heartbeats", data);
                    root.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 combines Base64's URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1),
                    // giving one line of URL-safe text without trailing '='.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    // The gzip stream is closed before the Base64 stream, and a failure while
                    // closing is attached as a suppressed exception. The gzip trailer and the
                    // final Base64 characters are written only on close, so the buffer is read
                    // after both closes.
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(root.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable closeble) {
                                th.addSuppressed(closeble);
                            }
                            throw th;
                        }
                        gZIPOutputStream.close();
                    } catch (Throwable exception) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable closeble) {
                            exception.addSuppressed(closeble);
                        }
                        throw exception;
                    }
                    base64OutputStream.close();
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                synchronized (store) {
                    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) store.heartBeatStore.get();
                    // The timestamp and the user agent are taken under the controller lock, before
                    // the storage lock. The date string is derived from that timestamp inside the
                    // storage lock.
                    long currentTimeMillis = System.currentTimeMillis();
                    String userAgent = ((UserAgentPublisher) store.userAgentProvider.get()).getUserAgent();

                    synchronized (heartbeatStorage) {
                        String date = HeartbeatStorage.formatDate(currentTimeMillis);

                        NonNullString nonNullString = new NonNullString(userAgent);
                        heartbeatStorage.taskRunner.run(new PendingKeyUpdater(heartbeatStorage, date, userAgent, nonNullString));
                    }
                }
                return null;
        }
    }
}
