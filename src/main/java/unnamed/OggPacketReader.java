/*
 * Reassembles packets from Ogg pages. Each readPacket call appends runs of lacing values to one
 * growable buffer until a segment shorter than 255 ends the packet. The page header and its
 * segment table are shared state. segmentStart records where the next pass resumes inside the
 * current page, or holds -1 when a new page must be read first. readLacingTotal returns the byte
 * count and leaves the number of segments it consumed in lacingOffset.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzagl;
import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.material.listitem.ListItemLayout;

import java.io.EOFException;

public final class OggPacketReader {
    public int lacingOffset;
    public boolean packetCompleted;
    public final Object pageHeader;
    public final Object packetBuffer;
    public int segmentStart;

    public OggPacketReader() {
        this.pageHeader = new OggPageHeader();
        // 65025 bytes is 255 segments of 255 bytes, the most that one page's segment table can
        // describe.
        this.packetBuffer = new zzeu(new byte[65025], 0);
        this.segmentStart = -1;
    }

    public OggPacketReader(ListItemLayout listItemLayout) {
        this.packetBuffer = listItemLayout;
        this.pageHeader = new SwitchRunnable(21, this);
    }

    public boolean readPacket(zzagi input) throws zzat, EOFException {
        OggPageHeader oggPageHeader = (OggPageHeader) this.pageHeader;
        zzeu buffer = (zzeu) this.packetBuffer;
        // The buffer is reset only after a completed packet. A packet split across pages keeps its
        // bytes and is extended.
        if (this.packetCompleted) {
            this.packetCompleted = false;
            buffer.zza(0);
        }
        while (!this.packetCompleted) {
            int firstSegment = 0;
            int segment = this.segmentStart;
            if (segment < 0) {
                if (!oggPageHeader.skipToNextPage(input, -1L) || !oggPageHeader.populate(input, true)) {
                    return false;
                }
                int bytesToSkip = oggPageHeader.headerSize;
                // a continued packet at the start of an empty buffer is skipped together with the header
                if ((oggPageHeader.type & 1) == 1 && buffer.zze() == 0) {
                    bytesToSkip += readLacingTotal(0);
                    firstSegment = this.lacingOffset;
                }
                if (!zzagl.zzd(input, bytesToSkip)) {
                    return false;
                }
                this.segmentStart = firstSegment;
                segment = firstSegment;
            }
            int size = readLacingTotal(segment);
            int nextSegment = this.segmentStart + this.lacingOffset;
            // A zero-length run adds no bytes and leaves packetCompleted unchanged.
            if (size > 0) {
                buffer.zzc(buffer.zze() + size);
                if (!zzagl.zzc(input, buffer.zzi(), buffer.zze(), size)) {
                    return false;
                }
                buffer.zzf(buffer.zze() + size);
                // For lacing values 255, 255, 10 the run is 520 bytes over 3 segments, and the
                // last value 10 ends the packet. A last value of 255 means the packet continues.
                this.packetCompleted = oggPageHeader.segmentTable[nextSegment - 1] != 255;
            }
            // After the page's last segment, -1 makes the next pass read a new page header.
            if (nextSegment == oggPageHeader.segmentCount) {
                nextSegment = -1;
            }
            this.segmentStart = nextSegment;
        }
        return true;
    }

    // Sums lacing values from the given segment until one is below 255 or the page ends.
    public int readLacingTotal(int startSegment) {
        int total = 0;
        this.lacingOffset = 0;
        int lacing;
        do {
            int offset = this.lacingOffset;
            int segment = startSegment + offset;
            OggPageHeader oggPageHeader = (OggPageHeader) this.pageHeader;
            // Running past the last segment returns the partial total. The caller then sees a last
            // lacing of 255 and keeps the packet open into the next page.
            if (segment >= oggPageHeader.segmentCount) {
                return total;
            }
            this.lacingOffset = offset + 1;
            lacing = oggPageHeader.segmentTable[segment];
            total += lacing;
        } while (lacing == 255);
        return total;
    }
}
