/*
 * Mutable state for a stream parser. It holds two int-keyed sparse arrays, the sdtReader passed
 * in, and flags and positions that stay at their defaults until other code changes them.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzgz;

public final class ParserState
{
    public boolean foundNearSyncword;
    public boolean foundSyncword;
    public long fragmentOffset;
    public int offset;
    public final SparseArray payloadReaders;
    public final zzaht sdtReader;
    public final SparseArray sectionData;
    public long timelineStartPts;
    public long trackId;
    public long samplePosition;
    public boolean readingSample;

    public ParserState(zzaht sdtReader)
    {
        this.sdtReader = sdtReader;
        this.payloadReaders = new SparseArray();
        this.sectionData = new SparseArray();
        byte[] buffer = new byte[128];
        new zzgz(buffer, 0, 0);
        // This repeats foundSyncword's default; every other flag and counter also starts at false
        // or zero.
        this.foundSyncword = false;
    }
}
