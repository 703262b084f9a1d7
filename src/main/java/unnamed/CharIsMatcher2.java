/*
 * Matches exactly one char and describes itself as a CharMatcher.is call that shows that char as a
 * four-digit hex unicode escape.
 */
package unnamed;

public final class CharIsMatcher2 extends CharMatcherBase {
    public final char matchChar;

    public CharIsMatcher2(char c) {
        this.matchChar = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.matchChar;
    }

    @Override
    public final String toString() {
        char c = this.matchChar;
        char[] cArr = {'\\', 'u', 0, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String copyValueOf = String.copyValueOf(cArr);
        String valueOf = String.valueOf(copyValueOf);
        StringBuilder sb = new StringBuilder(valueOf.length() + 18);
        return SharedUtils.appendThree(sb, "CharMatcher.is('", copyValueOf, "')");
    }
}
