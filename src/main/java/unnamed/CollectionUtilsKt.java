/*
 * Factory helpers for lists. listOf wraps the given array as a fixed-size list, or returns the
 * shared EmptyList instance when no elements are given. arrayListOf always returns a new mutable
 * ArrayList, copying the elements in through ArrayAsCollection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CollectionUtilsKt extends AbstractCollection2 {
    public CollectionUtilsKt() {
        super();
    }

    public static List listOf(Object... elements) {
        List list;
        if (elements.length > 0) {
            // Arrays.asList is backed by the varargs array, so this list can't grow or shrink.
            list = Arrays.asList(elements);
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ArrayAsCollection(elements, true));
    }
}
