/*
 * WrappedList that adds the RandomAccess marker, passing map, key, backing list and parent
 * straight to WrappedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends WrappedList implements RandomAccess {
   public RandomAccessList(
         ArrayListMultimapMap map,
         Object key,
         List list,
         WrappedList parent) {
      super(map, key, list, parent);
   }
}
