/*
 * Keeps a copy of a string array that later changes to the caller's array do not reach; subclasses
 * fill a given set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

public abstract class StringArrayBase {
    public final String[] values;

    public StringArrayBase(final String[] values) {
        this.values = Arrays.copyOf(values, values.length);
    }

    public abstract void fillSet(final Set p0);
}
