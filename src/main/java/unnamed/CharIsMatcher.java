/*
 * Character matcher that accepts exactly one char and prints itself with that char written as a
 * backslash-u escape.
 */
package unnamed;

public final class CharIsMatcher extends AppUtils {

    public final char character;

    public CharIsMatcher(char c) {
        this.character = c;
    }

    @Override // unnamed.AppUtils
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override // java.lang.Object
    public final String toString() {
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        char c = this.character;
        // four hex digits of the matched char, lowest digit last
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c >>= 4;
        }
        String copyValueOf = String.copyValueOf(cArr);
        return DescriptorBuilder.appendAll(ArrayCapacity.sizedBuilder(18, copyValueOf), "CharMatcher.is('", copyValueOf, "')");
    }
}
