/*
 * Implements the zzaea and zzmz callbacks and carries a mode value. NO_OP is a shared instance
 * built with mode 0.
 */
package unnamed;

import android.media.MediaFormat;

import com.google.android.gms.internal.ads.zzaea;
import com.google.android.gms.internal.ads.zzmz;
import com.google.android.gms.internal.ads.zzv;

public final class NoOpRenderListener implements zzaea, zzmz {
    public static final NoOpRenderListener NO_OP = new NoOpRenderListener(0);
    public final int mode;

    public NoOpRenderListener(int mode) {
        this.mode = mode;
    }

    private final void onFrameRendered(long presentationTime, long releaseTime, zzv format, MediaFormat mediaFormat) {
    }

    private final void onFrameDropped(long presentationTime, long releaseTime, zzv format, MediaFormat mediaFormat) {
    }

    @Override // com.google.android.gms.internal.ads.zzaea
    public final void zzcS(long presentationTime, long releaseTime, zzv format, MediaFormat mediaFormat) {
        // Reads mode and does nothing more, so each call to this callback returns with no effect.
        int mode = this.mode;
    }

    @Override // com.google.android.gms.internal.ads.zzmz
    public void zzx(int messageType, Object payload) {
        throw null;
    }
}
