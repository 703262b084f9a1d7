/*
 * Pairs a name with a list of items; the constructor stores both references as given, without
 * copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LabeledList {
    public static final int UNSET = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public LabeledList(String str, List list) {
        this.name = str;
        this.items = list;
    }
}
