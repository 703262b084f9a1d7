package unnamed;

// Escape tables and helpers for writing strings as quoted JSON literals.
public abstract class JsonEscapes {

	// Replacement text for each character that must be escaped, null where none is needed.
	public static final String[] ESCAPES;

	// Per character: 1 for control characters written as unicode escapes,
	// otherwise the character that follows the backslash.
	public static final byte[] ESCAPE_FLAGS;

	static {
		// The table stops at 0x5C, the backslash, so characters from 93 upward are never escaped.
		String[] escapes = new String[93];
		int i = 0;
		for (int c = 0; c < 0x20; c++) {
			// Each control character first gets a four-digit escape; for example, 0x1F is written
			// as u001f after a backslash. The short forms below then overwrite six of them.
			escapes[c] = "\\u" + hexDigit(c >> 12) + hexDigit(c >> 8) + hexDigit(c >> 4) + hexDigit(c);
		}
		escapes[0x22] = "\\\"";
		escapes[0x5C] = "\\\\";
		escapes[0x09] = "\\t";
		escapes[0x08] = "\\b";
		escapes[0x0A] = "\\n";
		escapes[0x0D] = "\\r";
		escapes[0x0C] = "\\f";
		ESCAPES = escapes;
		byte[] flags = new byte[93];
		// i is still 0 here, so this loop starts at the first control character.
		for (; i < 0x20; i++) {
			flags[i] = 1;
		}
		flags[0x22] = 0x22;  // "
		flags[0x5C] = 0x5C;  // backslash
		flags[0x09] = 0x74;  // t
		flags[0x08] = 0x62;  // b
		flags[0x0A] = 0x6E;  // n
		flags[0x0D] = 0x72;  // r
		flags[0x0C] = 0x66;  // f
		ESCAPE_FLAGS = flags;
	}

	/**
	 * Escaped characters split the value into runs that are copied in one piece. When nothing
	 * needs escaping, last stays 0 and the value is appended whole.
	 */
	public static final void appendQuoted(String value, StringBuilder out) {
		out.append('"');
		int length = value.length();
		int last = 0;
		for (int i = 0; i < length; i++) {
			char c = value.charAt(i);
			String[] escapes = ESCAPES;
			if (c < escapes.length && escapes[c] != null) {
				out.append(value, last, i);
				out.append(escapes[c]);
				last = i + 1;
			}
		}
		if (last != 0) {
			out.append(value, last, value.length());
		} else {
			out.append(value);
		}
		out.append('"');
	}

	// Lowercase hex digit of the lowest four bits.
	public static final char hexDigit(int value) {
		int v = value & 0xF;
		return v < 10 ? (char) (v + '0') : (char) (v - 10 + 'a');
	}
}
