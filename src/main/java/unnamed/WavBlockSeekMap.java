/*
 * Maps playback time to byte offsets in WAV data stored as fixed-size blocks of framesPerBlock
 * frames each. The constructor works out the number of whole blocks between the first block and
 * the end of the data, and the total duration from that count. zzc converts a target time to a
 * block index, clamps it to the valid blocks, and returns the block start as a seek point. When
 * the target falls inside a block with a later one, it also returns the next block's start.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzfm;

import java.math.RoundingMode;

public final class WavBlockSeekMap implements zzahk {
    public final WavFormatInfo wavFormat;
    public final int framesPerBlock;
    public final long firstBlockPosition;
    public final long blockCount;
    public final long durationUs;

    public WavBlockSeekMap(WavFormatInfo wavFormat, int framesPerBlock, long firstBlockPosition, long dataEndPosition) {
        this.wavFormat = wavFormat;
        this.framesPerBlock = framesPerBlock;
        this.firstBlockPosition = firstBlockPosition;
        // Integer division drops a trailing partial block; for example, 409700 bytes past the
        // first block with a block size of 4096 gives 100 blocks.
        this.blockCount = (dataEndPosition - firstBlockPosition) / wavFormat.blockSize;
        this.durationUs = blockIndexToTimeUs(this.blockCount);
    }

    public final long blockIndexToTimeUs(long blockIndex) {
        long frameRateHz = this.wavFormat.frameRateHz;

        // The block start's frame count, blockIndex * framesPerBlock, is scaled by 1,000,000 over
        // the frame rate with RoundingMode.DOWN.
        return zzfm.zzw(blockIndex * this.framesPerBlock, 1000000L, frameRateHz, RoundingMode.DOWN);
    }

    @Override // com.google.android.gms.internal.ads.zzahk
    public final long zza() {
        return this.durationUs;
    }

    @Override // com.google.android.gms.internal.ads.zzahk
    public final boolean zzb() {
        // Always reports that seeking is possible.
        return true;
    }

    @Override // com.google.android.gms.internal.ads.zzahk
    public final zzahi zzc(long timeUs) {
        long framesPerBlock = this.framesPerBlock;
        WavFormatInfo format = this.wavFormat;
        // For example, 44100 Hz, 500000 µs and 1024 frames per block give 22050000000 /
        // 1024000000, which is block 21 after integer truncation.
        long blockIndex = format.frameRateHz * timeUs / (framesPerBlock * 1000000L);
        String staticValue = zzfm.zza;
        long lastBlockIndex = this.blockCount + -1L;
        // Clamps the index into 0 to blockCount - 1. With zero blocks the upper bound is -1, and
        // the outer max then brings the index back to 0.
        long clampedIndex = Math.max(0L, Math.min(blockIndex, lastBlockIndex));
        long blockSize = format.blockSize;
        long seekTimeUs = blockIndexToTimeUs(clampedIndex);
        long firstBlockPosition = this.firstBlockPosition;
        zzahl seekPoint = new zzahl(seekTimeUs, clampedIndex * blockSize + firstBlockPosition);
        // A second, later point is given only when the target lies after this block's start and a
        // following block exists; otherwise both points are the same.
        if (seekTimeUs < timeUs && clampedIndex != lastBlockIndex) {
            long nextIndex = clampedIndex + 1L;
            long nextTimeUs = blockIndexToTimeUs(nextIndex);
            zzahl nextSeekPoint = new zzahl(nextTimeUs, blockSize * nextIndex + firstBlockPosition);
            return new zzahi(seekPoint, nextSeekPoint);
        }
        return new zzahi(seekPoint, seekPoint);
    }
}
