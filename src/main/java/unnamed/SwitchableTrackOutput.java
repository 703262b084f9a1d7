/*
 * Routes every track-output call either to the wrapped zzzf or to discardOutput, choosing afresh
 * on each call from a mode held in an AtomicReference. Any mode but DISCARDING sends data to the
 * delegate. In DISCARD_AFTER_NEXT_SAMPLE_METADATA, the next zze call still reaches the delegate,
 * then calls delegate.zzg(false) and switches to DISCARDING. All later data then goes to
 * discardOutput.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzage;
import com.google.android.gms.internal.ads.zzagx;
import com.google.android.gms.internal.ads.zzahs;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzj;
import com.google.android.gms.internal.ads.zzzf;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchableTrackOutput extends zzagx {

    public final zzzf delegate;
    public final zzage discardOutput;
    /**
     * Starts as PASS_THROUGH. Within this class only zze changes it, and only from
     * DISCARD_AFTER_NEXT_SAMPLE_METADATA.
     */
    public final AtomicReference state;

    public SwitchableTrackOutput(zzzf output) {
        super(output);
        this.delegate = output;
        this.discardOutput = new zzage();
        this.state = new AtomicReference(MetadataDiscardMode.PASS_THROUGH);
    }

    public final zzaht getActiveOutput() {
        if (state.get() == MetadataDiscardMode.DISCARDING) {
            return discardOutput;
        }
        return delegate;
    }

    @Override
    public final int zza(zzj input, int length, boolean useExisting) {
        return getActiveOutput().zza(input, length, useExisting);
    }

    @Override
    public final int zzb(zzj input, int length, boolean useExisting, int dummy) {
        return getActiveOutput().zzb(input, length, useExisting, dummy);
    }

    @Override
    public final void zzc(zzeu input, int length) {
        getActiveOutput().zzc(input, length);
    }

    @Override
    public final void zzd(zzeu input, int length, int dummy) {
        getActiveOutput().zzd(input, length, dummy);
    }

    @Override
    public final void zze(long timeUs, int flags, int size, int offset, zzahs cryptoData) {
        // The output is picked before the mode check below, so the metadata that triggers the
        // switch still goes to the delegate.
        zzaht active = getActiveOutput();
        active.zze(timeUs, flags, size, offset, cryptoData);

        if (state.get() == MetadataDiscardMode.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            delegate.zzg(false);
            state.set(MetadataDiscardMode.DISCARDING);
        }
    }
}
