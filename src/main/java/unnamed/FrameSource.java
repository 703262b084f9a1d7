package unnamed;

import java.util.logging.Level;

import okio.BufferedSource;
import okio.Source;

/**
 * A source that reads the payload of continuation frames from a delegate source, skipping frame
 * headers and padding as needed.
 */
public final class FrameSource implements Source {
    public final BufferedSource source;

    public int length; // the length of the current frame
    public byte flags;
    public int lastStreamId;

    // Copied fields from the current frame's header.
    public int /* u24 */ remaining;
    public short padding;

    public FrameSource(BufferedSource source) {
        this.source = source;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        // Loops rather than checking once, so zero-length continuation frames are passed over
        // until payload arrives or END_HEADERS ends the stream.
        while (remaining == 0) {
            // The finished frame's padding is consumed before the next header is read.
            source.skip(padding);
            padding = 0;
            // 4 is the END_HEADERS flag
            if ((flags & 4) != 0) return -1;
            // Read another frame in the same sequence.
            int previousStreamId = lastStreamId;

            // Header layout: 3-byte length, type byte, flags byte, then a 4-byte stream id with
            // its top bit masked off. The id must equal the one saved above.
            length = remaining = FrameReader.readMedium(source);

            byte type = (byte) (source.readByte() & 0xff);
            flags = (byte) (source.readByte() & 0xff);
            if (FrameReader.logger.isLoggable(Level.FINE)) FrameReader.logger.fine(FrameFormat.formatHeader(true, lastStreamId, length, type, flags));
            lastStreamId = source.readInt() & 0x7fffffff;
            // 9 is TYPE_CONTINUATION
            if (type != 9) {
                FrameFormat.protocolError("%s != TYPE_CONTINUATION", type);
                throw null;
            }
            if (lastStreamId != previousStreamId) {
                FrameFormat.protocolError("TYPE_CONTINUATION streamId changed");
                throw null;
            }
        }

        // At most remaining bytes are requested, so a read never runs into the next frame header.
        long read = source.read(sink, Math.min(byteCount, remaining));
        if (read == -1) return -1;
        remaining -= read;
        return read;
    }

    @Override
    public TimeoutPolicy timeout() {
        return source.timeout();
    }

    /**
     * Closing does not close the delegate source.
     */
    @Override
    public void close() {
    }
}
