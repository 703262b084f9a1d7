/*
 * Implements the zzaea render callback by handing each zzcS call to the primary RenderCallback.
 * The call carries its presentation time, release time, format and MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

import com.google.android.gms.internal.ads.zzaea;
import com.google.android.gms.internal.ads.zzv;

public final class ForwardingRenderCallback implements zzaea {

    public final RenderCallback primaryCallback;

    public final zzaea secondaryCallback;

    public ForwardingRenderCallback(RenderCallback callback, zzaea secondary) {
        this.primaryCallback = callback;
        this.secondaryCallback = secondary;
    }

    @Override
    public final void zzcS(long presentationTimeUs, long releaseTimeNs, zzv format, MediaFormat mediaFormat) {
        // Arguments pass through unchanged and in the same order.
        primaryCallback.zzcS(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
