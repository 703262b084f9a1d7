/*
 * Fetches a byte range of a resource over HttpURLConnection. zzb opens a connection for a data
 * spec, sends a Range header when a position or length is set, follows redirects itself, and works
 * out how many bytes reads may deliver from the spec or the Content-Length and Content-Range
 * headers. zza then copies data into the caller's buffer, first discarding any bytes the server
 * sent before the requested position and never passing the expected count. zzd closes the stream
 * and connection. The fields hold the state of one open at a time: zzb resets the counters and zzd
 * releases the connection, so calls go zzb, then zza, then zzd.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzdh;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzhk;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzhw;
import com.google.android.gms.internal.ads.zzih;
import com.google.android.gms.internal.ads.zzij;
import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public final class HttpDataSource extends zzhk implements zzil {
    /**
     * Matches a Content-Range such as bytes 100-199/1000, capturing first byte, last byte and
     * total size.
     */
    public static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");
    /**
     * Shared 4096-byte scratch buffer for skipping; getAndSet hands it to one reader at a time,
     * and a reader that finds it taken allocates its own.
     */
    public static final AtomicReference RECYCLED_BUFFER;
    public zzhw dataSpec;
    public HttpURLConnection connection;
    public InputStream inputStream;
    public boolean opened;
    public int responseCode;
    /**
     * Bytes to discard before the requested position when the server ignored the range;
     * bytesSkipped counts those already discarded.
     */
    public long bytesToSkip;
    /**
     * Total bytes this open may deliver, or -1 when unknown; zza compares it with bytesRead, the
     * count delivered since the open.
     */
    public long bytesRemaining;
    public long bytesSkipped;
    public long bytesRead;
    /**
     * Set on every HTTPS connection this source opens.
     */
    public final TlsSocketFactory sslSocketFactory = new TlsSocketFactory(this);
    public final HashSet transferListeners = new HashSet();
    public final String userAgent;
    public final zzik requestProperties;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public int contentType;
    static {
        RECYCLED_BUFFER = new AtomicReference((byte[])null);
    }

    /**
     * The three ints become the connect timeout, the read timeout and contentType in that order; a
     * non-null listener is registered through zze.
     */
    public HttpDataSource(String userAgent, zzcku listener, int a, int b, int c) {
        super(true);
        zzdh.zza(userAgent);
        this.userAgent = userAgent;
        this.requestProperties = new zzik();
        this.connectTimeoutMillis = a;
        this.readTimeoutMillis = b;
        this.contentType = c;
        if (listener != null) {
            this.zze(listener);
        }

    }

    /**
     * Errors from disconnect are only logged, and the field is cleared either way so a second call
     * does nothing.
     */
    public final void disconnect() {
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                zzo.zzg("Unexpected error while disconnecting", e);
            }

            this.connection = null;
        }

    }

    /**
     * Reads up to readLength bytes into buffer at offset and returns the count, 0 for a
     * zero-length request, or -1 at the end; every IOException, including EOF and interruption,
     * leaves as a zzih.
     */
    @Override
    public final int zza(byte[] buffer, int offset, int readLength) throws zzih {
        try {
            if (this.bytesSkipped != this.bytesToSkip) {
                byte[] buf1 = (byte[])RECYCLED_BUFFER.getAndSet((Object)null);
                if (buf1 == null) {
                    buf1 = new byte[4096];
                }

                // Skip the bytes the server sent before the requested position.
                while(this.bytesSkipped != this.bytesToSkip) {
                    // Example: with 10000 bytes to skip and a 4096-byte buffer, reads ask for
                    // 4096, 4096, then 1808.
                    int toSkip = (int)Math.min(this.bytesToSkip - this.bytesSkipped, (long)buf1.length);
                    int read = this.inputStream.read(buf1, 0, toSkip);
                    if (Thread.interrupted()) {
                        throw new InterruptedIOException();
                    }

                    // The stream ending here means the response is shorter than the requested
                    // position.
                    if (read == -1) {
                        throw new EOFException();
                    }

                    this.bytesSkipped += (long)read;
                    c(read);
                }

                RECYCLED_BUFFER.set(buf1);
            }

            // The pending skip above still runs even for a zero-length read.
            if (readLength == 0) {
                return 0;
            }

            long remaining = this.bytesRemaining;
            if (remaining != -1L) {
                // Example: bytesRemaining 500 and bytesRead 480 leave 20, so a request for 4096 is
                // cut to 20; once all 500 are read, -1 is returned.
                long left = remaining - this.bytesRead;
                if (left == 0L) {
                    return -1;
                }

                readLength = (int)Math.min(readLength, left);
            }

            int b = this.inputStream.read(buffer, offset, readLength);
            // An early end of stream is an error only when a length was expected; with an unknown
            // length it is the normal end.
            if (b == -1) {
                if (this.bytesRemaining != -1L) {
                    throw new EOFException();
                }

                return -1;
            } else {
                this.bytesRead += (long)b;
                c(b);
                return b;
            }
        } catch (IOException e) {
            throw new zzih(e, dataSpec, 2000, 2);
        }
    }

    /**
     * Opens the data spec and returns the bytes reads may deliver, or -1 when unknown; connect
     * errors, bad redirects and non-2xx replies throw instead.
     */
    @Override
    public final long zzb(zzhw dataSpec) throws zzih {
        this.dataSpec = dataSpec;
        // Counters restart on each open; bytesToSkip and bytesRemaining follow once the reply is
        // known.
        this.bytesRead = 0L;
        this.bytesSkipped = 0L;

        HttpURLConnection connection;
        long unknownLength;
        try {
            String url = dataSpec.zza.toString();
            URL targetUrl = new URL(url);
            long position = dataSpec.zze;
            long length = dataSpec.zzf;
            boolean allowGzip = dataSpec.zza(1);
            int redirectCount = 0;
            while (true) {
                int attempt = redirectCount + 1;
                // Requests go out with redirectCount 0 through 20, so 20 redirects are followed
                // and a further one throws reporting 22.
                if (redirectCount > 20) {
                    throw new NoRouteToHostException("Too many redirects: " + attempt);
                }

                connection = (HttpURLConnection) targetUrl.openConnection();
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(this.sslSocketFactory);
                }
                connection.setConnectTimeout(this.connectTimeoutMillis);
                connection.setReadTimeout(this.readTimeoutMillis);
                // Caller properties go first, so the Range, User-Agent and Accept-Encoding values
                // set later replace any of the same name.
                Map headers = this.requestProperties.zza();
                for (Object item : headers.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }

                unknownLength = -1L;
                // Example: position 100 with length 50 sends bytes=100-149, position 100 with
                // unknown length sends bytes=100-, and position 0 with unknown length sends no
                // Range.
                if (position != 0L || length != -1L) {
                    String rangeRequest = "bytes=" + position + "-";
                    if (length != -1L) {
                        rangeRequest = rangeRequest + (position + length - 1L);
                    }
                    connection.setRequestProperty("Range", rangeRequest);
                }

                connection.setRequestProperty("User-Agent", this.userAgent);
                // Without the gzip flag the body is requested uncompressed, so lengths and ranges
                // count the stored bytes.
                if (!allowGzip) {
                    connection.setRequestProperty("Accept-Encoding", "identity");
                }
                connection.setInstanceFollowRedirects(false);
                connection.setDoOutput(false);
                connection.connect();
                int code = connection.getResponseCode();
                // Any other code, including errors, ends the loop; errors are turned into
                // exceptions after it.
                if (code != 300 && code != 301 && code != 302 && code != 303
                        && code != 307 && code != 308) {
                    this.connection = connection;
                    break;
                }

                // Redirects are followed by hand so that only http and https targets are accepted.
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new ProtocolException("Null location redirect");
                }
                // A relative Location is resolved against the current URL.
                targetUrl = new URL(targetUrl, location);
                String protocol = targetUrl.getProtocol();
                if (!"https".equals(protocol) && !"http".equals(protocol)) {
                    throw new ProtocolException("Unsupported protocol redirect: ".concat(String.valueOf(protocol)));
                }
                redirectCount = attempt;
            }
        } catch (IOException e) {
            String message = "Unable to connect to ".concat(String.valueOf(dataSpec.zza.toString()));
            throw new zzih(message, e, dataSpec, 2000, 1);
        }

        int responseCode;
        try {
            responseCode = connection.getResponseCode();
            this.responseCode = responseCode;
        } catch (IOException e) {
            disconnect();
            String message = "Unable to connect to ".concat(String.valueOf(dataSpec.zza.toString()));
            throw new zzih(message, e, dataSpec, 2000, 1);
        }

        // Only 2xx codes open the stream; other codes disconnect and throw zzij with the response
        // headers.
        if (responseCode >= 200 && responseCode <= 299) {
            // A full response to a ranged request still starts at byte zero.
            this.bytesToSkip = (responseCode == 200 && dataSpec.zze != 0L) ? dataSpec.zze : 0L;
            // Example for the skip: position 100 with a 200 reply gives bytesToSkip 100, while a
            // 206 reply gives 0. With the gzip flag, header lengths would count compressed bytes,
            // so only the spec's length is used.
            boolean compressed = dataSpec.zza(1);
            long length = dataSpec.zzf;
            if (!compressed) {
                // A length in the spec wins over any header.
                if (length != -1L) {
                    this.bytesRemaining = length;
                } else {
                    URLConnection current = this.connection;
                    String contentLength = current.getHeaderField("Content-Length");
                    long parsed;
                    if (!TextUtils.isEmpty(contentLength)) {
                        try {
                            parsed = Long.parseLong(contentLength);
                        } catch (NumberFormatException e) {
                            zzo.zzf("Unexpected Content-Length [" + contentLength + "]");
                            parsed = -1L;
                        }
                    } else {
                        parsed = -1L;
                    }

                    String contentRange = current.getHeaderField("Content-Range");
                    if (!TextUtils.isEmpty(contentRange)) {
                        Matcher matcher = CONTENT_RANGE_PATTERN.matcher(contentRange);
                        if (matcher.find()) {
                            try {
                                // Example: bytes 100-199/1000 gives 199 - 100 + 1 = 100.
                                long rangeLength = Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1)) + 1L;
                                if (parsed < 0L) {
                                    parsed = rangeLength;
                                } else if (parsed != rangeLength) {
                                    zzo.zzi("Inconsistent headers [" + contentLength + "] [" + contentRange + "]");
                                    parsed = Math.max(parsed, rangeLength);
                                }
                            } catch (NumberFormatException e) {
                                zzo.zzf("Unexpected Content-Range [" + contentRange + "]");
                            }
                        }
                    }

                    // Example: Content-Length 1000 with bytesToSkip 100 leaves 900 to deliver; an
                    // unknown length stays -1.
                    this.bytesRemaining = parsed != -1L ? parsed - this.bytesToSkip : unknownLength;
                }
            } else {
                this.bytesRemaining = length;
            }

            try {
                this.inputStream = this.connection.getInputStream();
            } catch (IOException e) {
                disconnect();
                throw new zzih(e, dataSpec, 2000, 1);
            }

            // opened turns true only once the stream is obtained, so zzd calls d only for sources
            // that fully opened.
            this.opened = true;
            b(dataSpec);
            return this.bytesRemaining;
        }

        // Headers are read before disconnect drops the connection they come from.
        Map<String, List<String>> headerFields = this.connection.getHeaderFields();
        disconnect();
        zzij exception = new zzij(this.responseCode, null, null, headerFields, dataSpec, zzfm.zzb);
        // A 416 reply, range not satisfiable, gets a zzht cause with code 2008.
        if (this.responseCode == 416) {
            exception.initCause(new zzht(2008));
        }
        throw exception;
    }

    /**
     * Returns the URL of the connection last opened, which after redirects is the final target, or
     * null when not connected.
     */
    @Override
    public final Uri zzc() {
        URLConnection connection = this.connection;
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    /**
     * The finally block resets the source even when closing the stream throws, and the opened flag
     * makes a repeated zzd skip d.
     */
    @Override
    public final void zzd() throws zzih {
        HashSet listeners = this.transferListeners;
        try {
            InputStream stream = this.inputStream;
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    throw new zzih(e, this.dataSpec, 2000, 3);
                }
            }
        } finally {
            this.inputStream = null;
            this.disconnect();
            if (this.opened) {
                this.opened = false;
                this.d();
            }
            listeners.clear();
        }
    }

    /**
     * Response headers of the current connection, or null when none.
     */
    @Override
    public final Map zzj() {
        URLConnection connection = this.connection;
        return connection == null ? null : connection.getHeaderFields();
    }
}
