/*
 * Copies a Kotlin Sequence into a List, iterating it once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class SequenceUtilsKt extends ViewBase {
   /**
    * Returns EmptyList.INSTANCE for no elements, listOf(first) for exactly one, and a new
    * ArrayList for more: a sequence of 1, 2, 3 becomes [1, 2, 3] in an ArrayList.
    */
   public static List toList(Sequence sequence) {
      Iterator iterator = sequence.iterator();
      if(!iterator.hasNext()) {
         return EmptyList.INSTANCE;
      } else {
         Object first = iterator.next();
         if(!iterator.hasNext()) {
            return AbstractCollection2.listOf(first);
         } else {
            ArrayList list = new ArrayList();
            list.add(first);

            while(iterator.hasNext()) {
               list.add(iterator.next());
            }

            return list;
         }
      }
   }
}
