/*
 * Runs one of four unrelated jobs, chosen by taskType, with the inputs packed into the shared
 * fields target, first, second, third, fourth and flag. Each constructor fixes the type and which
 * argument goes into which field, and run() casts the fields back using that same layout. Type 2
 * forwards an event to the listener of an EventForwarder's owner. Type 0 performs a blocking HTTP
 * request and completes a FutureSetter with an HttpResponse or an exception. Types 1 and 3 query
 * user properties from a service held by a zznl client: type 1 delivers them as a Bundle to a zzcs
 * receiver, and type 3 stores the raw list in an AtomicReference and notifies a waiting thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzgfn;
import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int taskType;
    /**
     * Holds the EventForwarder for type 2, the zzgfn provider for type 0, the zzr metadata for
     * type 1, and for type 3 the AtomicReference that serves as both result slot and lock.
     */
    public final Object target;
    /**
     * Holds the Pair for type 2, the URL for type 0, and the scope string for types 1 and 3.
     */
    public final Object first;
    /**
     * Holds the zzxk for type 2, the FutureSetter for type 0, the zzcs receiver for type 1 and the
     * zzr metadata for type 3.
     */
    public final Object third;
    /**
     * For type 0 it selects POST; the other types pass it unchanged to the listener or the service
     * query.
     */
    public final boolean flag;
    /**
     * Holds the zzxf for type 2, the content type for type 0, and the prefix for types 1 and 3.
     */
    public final Object second;
    /**
     * Holds the IOException for type 2, the request body for type 0, and the zznl client for types
     * 1 and 3.
     */
    public final Object fourth;

    @Override
    public final void run() {
        // The constructors only produce types 0 to 3, so the default branch is the type 3 job.
        switch (this.taskType) {
            case 2: {
                Pair pair = (Pair) this.first;
                ((zznq) ((EventForwarder) this.target).owner.listener).zzal(((Integer) pair.first).intValue(), (zzxo) pair.second, (zzxf) this.second, (zzxk) this.third, (IOException) this.fourth, this.flag);
                return;
            }
            case 0: {
                zzgfn tasksRemoteHandlerProvider = (zzgfn) this.target;
                String url = (String) this.first;
                FutureSetter futureSetter = (FutureSetter) this.third;
                boolean doPost = this.flag;
                String contentType = (String) this.second;
                byte[] body = (byte[]) this.fourth;
                // The connection is declared outside the try so the finally block can disconnect
                // it on every path.
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
                    Objects.requireNonNull(connection);
                    ConnectionCloser connectionCloser = new ConnectionCloser(14, connection);
                    ExecutorService executor = tasksRemoteHandlerProvider.a;
                    ListenableTask fallback = futureSetter.fallback;
                    if (fallback != null) {
                        // The ConnectionCloser runs on the provider's executor when the fallback
                        // task completes; with no fallback, no listener is added.
                        fallback.addListener(connectionCloser, executor);
                    }
                    connection.setRequestProperty("User-Agent", tasksRemoteHandlerProvider.b);
                    // A single value serves as both the connect and the read timeout, in
                    // milliseconds, and is narrowed to int.
                    int timeout = (int) tasksRemoteHandlerProvider.c;
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    // Without doPost the request keeps the default GET method and the body is
                    // ignored.
                    if (doPost) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        if (contentType != null) {
                            connection.setRequestProperty("Content-Type", contentType);
                        }
                        OutputStream outputStream = connection.getOutputStream();
                        // Closing the buffered stream flushes the body before getResponseCode
                        // sends the request; a null body makes write throw, and the outer catch
                        // reports that through setException.
                        try (OutputStream bufferedStream = new BufferedOutputStream(outputStream)) {
                            bufferedStream.write(body);
                        }
                    }
                    int responseCode = connection.getResponseCode();
                    // Status codes of 400 and above are read from the error stream, so HTTP errors
                    // still complete normally with an HttpResponse rather than an exception.
                    InputStream inputStream = responseCode < 400 ? connection.getInputStream()
                            : connection.getErrorStream();
                    byte[] responseBody;
                    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        if (inputStream != null) {
                            // Reads in 4096-byte chunks until read returns -1; a null stream gives
                            // an empty body.
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                            responseBody = byteArrayOutputStream.toByteArray();
                        } else {
                            responseBody = new byte[0];
                        }
                    } catch (Throwable th) {
                        // If reading fails, the stream is closed with any close error attached as
                        // suppressed, and the original error reaches the outer catch.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                        }
                        throw th;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    futureSetter.set(new HttpResponse(responseCode, responseBody));
                } catch (SocketTimeoutException e) {
                    String message = e.getMessage();
                    futureSetter.setException(new TimeoutException("Timeout: " + message));
                } catch (Throwable th) {
                    futureSetter.setException(th);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 1: {
                String prefix = (String) this.second;
                String scope = (String) this.first;
                zzcs receiver = (zzcs) this.third;
                zznl client = (zznl) this.fourth;
                zzic host = client.a;
                // The bundle starts empty, so the receiver gets an empty Bundle when there is no
                // service or the remote call fails.
                Bundle bundle = new Bundle();
                try {
                    zzgb service = client.d;
                    if (service == null) {
                        host.zzaW().zzb().zzc("Failed to get user properties; not connected to service", scope, prefix);
                    } else {
                        try {
                            zzr metadata = (zzr) this.target;
                            // A null metadata object throws here; the finally block still delivers
                            // the empty bundle before the exception propagates.
                            Preconditions.checkNotNull(metadata);
                            List properties = service.zzp(scope, prefix, this.flag, metadata);
                            Bundle propertiesBundle = new Bundle();
                            if (properties != null) {
                                // For each property a string value takes priority over a long, and
                                // a long over a double; a property with none of the three is
                                // dropped, and a repeated name overwrites the earlier entry.
                                for (zzpl property : (List<zzpl>) properties) {
                                    String stringValue = property.zze;
                                    if (stringValue != null) {
                                        propertiesBundle.putString(property.zzb, stringValue);
                                    } else {
                                        Long longValue = property.zzd;
                                        if (longValue != null) {
                                            propertiesBundle.putLong(property.zzb, longValue.longValue());
                                        } else {
                                            Double doubleValue = property.zzg;
                                            if (doubleValue != null) {
                                                propertiesBundle.putDouble(property.zzb, doubleValue.doubleValue());
                                            }
                                        }
                                    }
                                }
                            }
                            // The bundle is replaced only after every property has been converted,
                            // and client.g() is called only after a successful query.
                            bundle = propertiesBundle;
                            client.g();
                        } catch (RemoteException e) {
                            host.zzaW().zzb().zzc("Failed to get user properties; remote exception", scope, e);
                        }
                    }
                } finally {
                    // Delivery sits in finally, so the receiver is called exactly once, whatever
                    // happened above.
                    host.zzk().zzat(receiver, bundle);
                }
                return;
            }
            default: {
                AtomicReference atomicReference = (AtomicReference) this.target;
                // The job holds the reference's monitor, which notify requires; a waiter must wait
                // on the same object.
                synchronized (atomicReference) {
                    try {
                        try {
                            zznl client = (zznl) this.fourth;
                            zzgb service = client.d;
                            if (service != null) {
                                if (TextUtils.isEmpty(null)) {
                                    zzr metadata = (zzr) this.third;
                                    Preconditions.checkNotNull(metadata);
                                    atomicReference.set(service.zzp((String) this.first, (String) this.second, this.flag, metadata));
                                } else {
                                    atomicReference.set(service.zzq(null, (String) this.first, (String) this.second, this.flag));
                                }
                                client.g();
                            } else {
                                client.a.zzaW().zzb().zzd("(legacy) Failed to get user properties; not connected to service", null, (String) this.first, (String) this.second);
                                // Both failure paths store an empty list instead of leaving the
                                // earlier value in the reference.
                                atomicReference.set(Collections.emptyList());
                            }
                        } catch (RemoteException e) {
                            ((zznl) this.fourth).a.zzaW().zzb().zzd("(legacy) Failed to get user properties; remote exception", null, (String) this.first, e);
                            ((AtomicReference) this.target).set(Collections.emptyList());
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.target).notify();
                        // The waiter is notified before the error is rethrown, so it is not left
                        // blocked; notify wakes only one waiting thread.
                        throw th;
                    }
                    ((AtomicReference) this.target).notify();
                }
                return;
            }
        }
    }

    /**
     * Builds a type 2 job that forwards its arguments to the owner's listener.
     */
    public MultiTaskRunnable(EventForwarder eventForwarder, Pair pair, zzxf zzxf, zzxk zzxk, IOException iOException, boolean flag) {
        this.taskType = 2;
        this.target = eventForwarder;
        this.first = pair;
        this.second = zzxf;
        this.third = zzxk;
        this.fourth = iOException;
        this.flag = flag;
    }

    /**
     * Builds a type 3 job; the caller is expected to wait on atomicReference for the result.
     */
    public MultiTaskRunnable(zznl client, AtomicReference atomicReference, String scope, String prefix, zzr metadata, boolean flag) {
        this.taskType = 3;
        this.target = atomicReference;
        this.first = scope;
        this.second = prefix;
        this.third = metadata;
        this.flag = flag;
        this.fourth = client;
    }

    /**
     * Builds a type 1 job; metadata goes into target and the receiver into third.
     */
    public MultiTaskRunnable(zznl client, String scope, String prefix, zzr metadata, boolean flag, zzcs receiver) {
        this.taskType = 1;
        this.first = scope;
        this.second = prefix;
        this.target = metadata;
        this.flag = flag;
        this.third = receiver;
        this.fourth = client;
    }

    /**
     * Builds a type 0 job; contentType and body are used only when doPost is true.
     */
    public MultiTaskRunnable(zzgfn tasksRemoteHandlerProvider, String url, FutureSetter futureSetter, boolean doPost, String contentType, byte[] body) {
        this.taskType = 0;
        this.target = tasksRemoteHandlerProvider;
        this.first = url;
        this.third = futureSetter;
        this.flag = doPost;
        this.second = contentType;
        this.fourth = body;
    }
}
