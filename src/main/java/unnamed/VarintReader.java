/*
 * Reads variable-length integers whose byte count comes from the first set bit of the leading
 * byte. readVarint reads one byte through the zzagi reader and scans VARINT_MASKS from high to low
 * to get a length of 1 to 8. It then reads the remaining bytes into the same 8-byte buffer and
 * combines them big-endian with decodeVarint. The state field records whether the length byte has
 * been consumed. Other constructors hold a reader table, a SparseArray or a length taken from low
 * bits; readVarint needs the byte buffer.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzagi;

public final class VarintReader {
	public int state;
	public int varintLength;
	public final Cloneable buffer;
	public static final long[] VARINT_MASKS;
	static {
		VARINT_MASKS = new long[]{0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1};
	}

	// Kind 1 holds a table of nested readers; any other kind holds an 8-byte header buffer.
	public VarintReader(int kind) {
		switch (kind) {
			case 1:
				this.buffer = new VarintReader[256];
				this.state = 0;
				this.varintLength = 0;
				return;
			default:
				this.buffer = new byte[8];
				return;
		}
	}

	public VarintReader(int state, int uid, SparseArray sparseArray) {
		this.state = state;
		this.varintLength = uid;
		this.buffer = sparseArray;
	}

	public VarintReader(int state, int arg) {
		this.buffer = null;
		this.state = state;
		int uid = arg & 7;
		// The low three bits give the length, with 0 meaning 8: arg 9 gives 1 and arg 16 gives 8.
		this.varintLength = uid == 0 ? 8 : uid;
	}

	public static long decodeVarint(int varintLength, boolean removeLengthMask, byte[] header) {
		long value = (long) header[0] & 0xffL;
		if (removeLengthMask) {
			// Example: length 2 and bytes 0x41 0x23 with mask removal give 0x41 & ~0x40 = 0x01,
			// then (0x01 << 8) | 0x23 = 0x123.
			value &= ~VarintReader.VARINT_MASKS[varintLength - 1];
		}

		for(int i = 1; i < varintLength; ++i) {
			value = (value << 8) | ((long) header[i] & 0xffL);
		}

		return value;
	}

	public long readVarint(zzagi reader, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) {
		byte[] header = (byte[]) this.buffer;
		if (this.state == 0) {
			if (!reader.zzb(header, 0, 1, allowEndOfInput)) {
				return -1L;
			}

			int lengthMask = header[0] & 0xff;
			int varintLength = -1;
			int i = 0;

			while (true) {
				if (i >= 8) {
					break;
				}

				int mask = i + 1;
				// Example: first byte 0x40 fails the 0x80 test and matches 0x40, giving length 2.
				if ((lengthMask & VARINT_MASKS[i]) != 0) {
					varintLength = mask;
					break;
				}

				i = mask;
			}

			this.varintLength = varintLength;
			if (varintLength == -1) {
				DbResultAdapter.throwIllegalState("No valid varint length mask found");
				return 0L;
			}

			this.state = 1;
		}

		// An over-long value returns -2 and resets state, leaving its remaining bytes unread.
		if (this.varintLength > maxLength) {
			this.state = 0;
			return -2L;
		}

		if (this.varintLength != 1) {
			reader.zzc(header, 1, this.varintLength - 1);
		}

		this.state = 0;
		return decodeVarint(this.varintLength, removeLengthMask, header);
	}
}
