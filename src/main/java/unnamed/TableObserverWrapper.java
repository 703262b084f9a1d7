/*
 * Pairs an observer with parallel arrays of table ids and names; for a single id it precomputes an
 * unmodifiable set holding that table's name, otherwise the set is null.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TableObserverWrapper {

    public final StringArrayBase observer;

    public final int[] tableIds;

    public final String[] tableNames;

    public final Set singleTableSet;

    public TableObserverWrapper(StringArrayBase observer, int[] tableIds, String[] tableNames) {
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        // Only the id count is checked, so tableNames must have at least one entry here or
        // indexing it throws.
        if (tableIds.length == 1) {
            HashSet set = new HashSet<>();
            set.add(tableNames[0]);
            singleTableSet = Collections.unmodifiableSet(set);
            return;
        }
        singleTableSet = null;
    }
}
