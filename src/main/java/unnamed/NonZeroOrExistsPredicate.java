/*
 * Tests one of two conditions chosen at construction: mode 0 accepts a nonzero Integer, and any
 * other mode accepts a File that exists.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class NonZeroOrExistsPredicate implements Predicate {
    public final int mode;

    public NonZeroOrExistsPredicate(int i) {
        this.mode = i;
    }

    @Override
    public final boolean test(Object obj) {
        if (this.mode != 0) {
            return ((File) obj).exists();
        }
        return ((Integer) obj).intValue() != 0;
    }
}
