/*
 * Converts an InputStream into the future that zzhcy.zza returns, according to kind. Kinds 0 and 1
 * wrap the stream and the stored zzcbv in a new zzehq. Any other kind decodes the bytes from
 * zzham.zza as UTF-8 into the zzj field of the zzcbv and passes that same zzcbv to zzhcy.zza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzham;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamToFutureConverter
        implements zzhcg {

    public final int kind;

    public final zzcbv response;

    public StreamToFutureConverter(final zzcbv response, final int n) {
        this.kind = n;
        super();
        this.response = response;
    }

    @Override
    public final ListenableFuture zza(final Object o) throws IOException {
        final int kind = this.kind;
        final zzcbv response = this.response;
        final InputStream inputStream = (InputStream) o;
        switch (kind) {
            default: {
                // The decoded text is stored on response before the call returns, so the value
                // handed on carries the stream's content.
                response.zzj = new String(zzham.zza(inputStream), StandardCharsets.UTF_8);
                return zzhcy.zza(response);
            }
            case 1: {
                return zzhcy.zza(new zzehq(inputStream, response));
            }
            case 0: {
                return zzhcy.zza(new zzehq(inputStream, response));
            }
        }
    }
}
