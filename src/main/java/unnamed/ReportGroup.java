/*
 * Groups report entries under an identifier and name, and expanded starts false on every new
 * instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ReportGroup {
    public final long identifier;
    public final String name;
    public final ArrayList entries;
    public boolean expanded;

    public ReportGroup(long j, String str, ArrayList arrayList) {
        this.identifier = j;
        this.name = str;
        this.entries = arrayList;
        this.expanded = false;
    }
}
