/*
 * ReverseList over the given list, additionally marked RandomAccess; adds nothing else.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends ReverseList implements RandomAccess {

    public RandomAccessListWrapper(List list) {
        super(list);
    }
}
