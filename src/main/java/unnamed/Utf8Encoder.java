package unnamed;

public abstract class Utf8Encoder {
  static {
    // Loads the memory layout constants when both memory access features are available.
    if (MemoryAccess.arrayOperationsSupported && MemoryAccess.bufferOperationsSupported) {
      int offset = MemoryLayout.byteArrayBaseOffset;
    }
  }

  /**
   * Bytes per char: 1 below 0x80, 2 below 0x800, otherwise 3; a surrogate pair totals 4. A lone
   * surrogate throws UnpairedSurrogateException.
   */
  public static int utf8Length(String sequence) {
    int utf16Length = sequence.length();
    int utf8Length = utf16Length;
    int i = 0;

    // This loop optimizes for pure ASCII.
    while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
    }

    // This loop optimizes for chars less than 0x800.
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        // (0x7f - c) >>> 31 is 1 when c > 0x7f and 0 otherwise, which adds the second byte; e.g. c
        // = 0xE9 adds 1.
        utf8Length += (0x7f - c) >>> 31; // branch free!
      } else {
        // General case for the rest of the string, including surrogate pairs.
        int generalLength = 0;
        for (; i < utf16Length; i++) {
          char ch = sequence.charAt(i);
          if (ch < 0x800) {
            generalLength += (0x7f - ch) >>> 31; // branch free!
          } else {
            // Together with the 1 already counted in utf16Length, this makes 3 bytes.
            generalLength += 2;
            if (ch >= Character.MIN_SURROGATE && ch <= Character.MAX_SURROGATE) {
              // Check that we have a well-formed surrogate pair.
              int cp = Character.codePointAt(sequence, i);
              if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                throw new UnpairedSurrogateException(i, utf16Length);
              }
              // Skips the low surrogate, so the pair counts 2 chars + 2 = 4 bytes.
              i++;
            }
          }
        }
        utf8Length += generalLength;
        break;
      }
    }

    if (utf8Length < utf16Length) {
      // Necessary and sufficient condition for overflow because of maximum 3x expansion
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  /**
   * Writes from offset and uses at most length bytes; returns the index just past the last byte
   * written. Running out of room throws ArrayIndexOutOfBoundsException.
   */
  public static int encodeUtf8(String in, byte[] out, int offset, int length) {
    int utf16Length = in.length();
    int j = offset;
    int i = 0;
    int limit = offset + length;
    // In this fast path j still equals offset, so out[j + i] is the next free byte.
    for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
      out[j + i] = (byte) c;
    }
    if (i == utf16Length) {
      return j + utf16Length;
    }
    // Moves j past the ASCII bytes already written before the general loop.
    j += i;
    for (char c; i < utf16Length; i++) {
      c = in.charAt(i);
      if (c < 0x80 && j < limit) {
        out[j++] = (byte) c;
      } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
        // The byte cast leaves lead byte 0xC0 | (c >>> 6); e.g. c = 0xE9 encodes as 0xC3 0xA9.
        out[j++] = (byte) ((0xF << 6) | (c >>> 6));
        out[j++] = (byte) (0x80 | (0x3F & c));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
          && j <= limit - 3) {
        // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
        out[j++] = (byte) ((0xF << 5) | (c >>> 12));
        out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
        out[j++] = (byte) (0x80 | (0x3F & c));
      } else if (j <= limit - 4) {
        // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
        // four UTF-8 bytes
        final char low;
        // ++i consumes the low surrogate only when a valid pair follows; a lone low surrogate also
        // ends up here.
        if (i + 1 == in.length()
            || !Character.isSurrogatePair(c, (low = in.charAt(++i)))) {
          throw new UnpairedSurrogateException(i - 1, utf16Length);
        }
        int codePoint = Character.toCodePoint(c, low);
        out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
        out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
        out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
        out[j++] = (byte) (0x80 | (0x3F & codePoint));
      } else {
        if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE) {
          // An unpaired surrogate is reported before the lack of space.
          if (i + 1 == in.length()
              || !Character.isSurrogatePair(c, in.charAt(i + 1))) {
            throw new UnpairedSurrogateException(i, utf16Length);
          }
        }
        // The output buffer has no room left for this character.
        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
      }
    }
    return j;
  }
}
