/*
 * Immutable holder for two strings, kept in the order given.
 */
package unnamed;

public final class StringPair {

    public final String first;
    public final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

}
