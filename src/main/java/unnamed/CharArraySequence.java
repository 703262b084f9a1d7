/*
 * Wraps a char array as a CharSequence, reading characters and length straight from the array and
 * building the String form only on the first toString call.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public char[] chars;
    public String str;

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return chars.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
    }

    @Override
    public final String toString() {
        // The string is created once and cached.
        String r = str;
        // Once str is set, later changes to chars no longer show in toString.
        if (r == null) {
            r = new String(chars);
            str = r;
        }
        return r;
    }
}
