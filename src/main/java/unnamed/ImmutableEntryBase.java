/*
 * Abstract immutable map entry whose key and value are both null.
 */
package unnamed;

import java.util.AbstractMap;

public abstract class ImmutableEntryBase extends AbstractMap.SimpleImmutableEntry {
    protected ImmutableEntryBase() {
        super(null, null);
    }
}
