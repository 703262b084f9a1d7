/*
 * Drains queued sample timestamps and, for each one, gets a decision code from frameProcessor.zzl
 * that picks what happens next. Before the decision it checks for a new sync time and updates the
 * position tracker. Codes 0 and 1 send a frame to the context's sink and complete a pending entry,
 * and size changes and tasks are posted to the context's executor. lastSyncTime, videoSize and
 * lastRenderedTime keep their values across render calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadf;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzafb;
import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzej;
import com.google.android.gms.internal.ads.zzfi;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzv;

public final class RenderLoop {
    public final PlayerHolder session;
    public final zzaed frameProcessor;
    public final SampleListener listener;
    public final zzadf positionTracker;
    public final zzaeb outputBuffer;
    public zzbv videoSize;
    public long lastSyncTime;
    public long pendingSeekTime;
    public long lastRenderedTime;
    public final zzfi formats;
    public final zzfi timestamps;
    public long lastTimestampUs;
    public final zzej sampleQueue;

    public RenderLoop(PlayerHolder session, zzaed frameProcessor, SampleListener listener, zzadf positionTracker) {
        this.session = session;
        this.frameProcessor = frameProcessor;
        this.listener = listener;
        this.positionTracker = positionTracker;
        outputBuffer = new zzaeb();
        // formats is looked up by presentation time to find size changes, and timestamps by sample
        // timestamp to find sync times; both start with 10 and sampleQueue with 16.
        formats = new zzfi(10);
        timestamps = new zzfi(10);
        sampleQueue = new zzej(16);
        pendingSeekTime = -9223372036854775807L;
        videoSize = zzbv.zza;
        lastRenderedTime = -9223372036854775807L;
        lastTimestampUs = -9223372036854775807L;
    }

    public final void render(long positionUs, long elapsedRealtimeUs) {
        PlayerHolder session = this.session;
        RendererContext rendererContext = (RendererContext) session.context;
        zzej sampleQueue = this.sampleQueue;
        // The loop stops when zzd reports the queue empty, on code 5 or on an unknown code. zzb is
        // called only in the branches for codes 0 to 4, so the other codes leave the queue with no
        // zzb call.
        while (!sampleQueue.zzd()) {
            long timestamp = sampleQueue.zzc();
            Long syncTime = (Long) timestamps.zze(timestamp);
            // lastSyncTime is updated and frameProcessor.zzb(2) called only when the looked-up
            // value differs, so repeated entries for the same sync call it once.
            if (syncTime != null && syncTime.longValue() != this.lastSyncTime) {
                this.lastSyncTime = syncTime;
                this.frameProcessor.zzb(2);
            }
            // The timestamp is multiplied by 1000 before it reaches the tracker; for example, 33
            // becomes 33000.
            long playbackPositionUs = 1000 * timestamp;
            zzadf positionTracker = this.positionTracker;
            positionTracker.zzb(playbackPositionUs);
            long lastSync = this.lastSyncTime;
            long bufferStart = positionTracker.zzc();
            long bufferEnd = positionTracker.zzd();
            zzaed frameProcessor = this.frameProcessor;
            zzaeb outputBuffer = this.outputBuffer;
            // The sync time, two false flags and the tracker's zzc and zzd values go in with the
            // times; outputBuffer is passed in and read afterwards through zza and zzb.
            int result = frameProcessor.zzl(timestamp, positionUs, elapsedRealtimeUs, lastSync, false, false, bufferStart, bufferEnd, outputBuffer);
            // Result 5 returns at once. Results outside 0 to 5 break the loop. Result 4 skips
            // onSample, updates lastRenderedTime and takes the sample off the queue.
            if (result != 5) {
                if (result != 4) {
                    this.listener.onSample(timestamp, outputBuffer.zza());
                }
                // Codes 0 and 1 go on to the frame output block below; code 4 only advances the
                // queue and touches no pending entry.
                if (result != 0 && result != 1) {
                    if (result == 2 || result == 3) {
                        this.lastRenderedTime = timestamp;
                        sampleQueue.zzb();
                        // Codes 2 and 3 post RenderTask mode 1 and complete the head pending entry
                        // with zzb and no release time, unlike the zza(releaseTime) call used for
                        // codes 0 and 1.
                        RenderTask task = new RenderTask(session, 1);
                        rendererContext.executor.execute(task);
                        ((zzafb) rendererContext.pending.remove()).zzb();
                        continue;
                    } else {
                        if (result != 4) {
                            break;
                        }
                        this.lastRenderedTime = timestamp;
                        sampleQueue.zzb();
                        continue;
                    }
                }
                // Output path for codes 0 and 1: the sample leaves the queue with zzb, and that
                // value is the presentation time used for the size lookup and the sink.
                this.lastRenderedTime = timestamp;
                long framePresentationTimeUs = sampleQueue.zzb();
                zzbv newVideoSize = (zzbv) formats.zze(framePresentationTimeUs);
                // A size is announced once: entries equal to zzbv.zza or to the current videoSize
                // are ignored. Otherwise session.format is rebuilt as video/raw from
                // newVideoSize.zzb and zzc before the runnable is posted.
                if (newVideoSize != null
                        && !newVideoSize.equals(zzbv.zza)
                        && !newVideoSize.equals(videoSize)) {
                    videoSize = newVideoSize;
                    zzt formatBuilder = new zzt();
                    formatBuilder.zzv(newVideoSize.zzb);
                    formatBuilder.zzw(newVideoSize.zzc);
                    formatBuilder.zzo("video/raw");
                    session.format = formatBuilder.zzQ();
                    RunnableWrapper runnable = new RunnableWrapper(28, session, newVideoSize);
                    rendererContext.executor.execute(runnable);
                }
                // Code 0 uses System.nanoTime() as the release time and code 1 uses
                // outputBuffer.zzb(); for example, code 1 with zzb() returning 5000 passes 5000 to
                // both the sink and the pending entry.
                long releaseTime = result == 0 ? System.nanoTime() : outputBuffer.zzb();
                // RenderTask mode 0 is posted only when zzg is true and a surface is set.
                if (frameProcessor.zzg() && rendererContext.surface != null) {
                    RenderTask task = new RenderTask(session, 0);
                    rendererContext.executor.execute(task);
                }
                zzv format = (zzv) session.format;
                // With no session.format yet, an empty format from a fresh builder is used, so the
                // sink never gets null here.
                if (format == null) {
                    format = new zzt().zzQ();
                }
                // The sink call comes before the pending entry is removed; codes 0 to 3 each
                // remove one pending entry per sample and code 4 removes none.
                rendererContext.sink.zzcS(framePresentationTimeUs, releaseTime, format, null);
                ((zzafb) rendererContext.pending.remove()).zza(releaseTime);
            } else {
                return;
            }
        }
    }
}
