/*
 * IllegalArgumentException whose message SharedUtils.concatTwoInts builds from fixed text and the
 * two ints.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(SharedUtils.concatTwoInts("Unpaired surrogate at index ", i, i2, " of "));
    }
}
