/*
 * Keeps a separate key-to-ImmutableEntry map for getEntry, and remove drops the key from both the
 * parent map and this map.
 */
package unnamed;

import java.util.HashMap;

public final class RemovableEntryCache extends IterableEntryMap {
   public final HashMap entries = new HashMap();

   @Override
   public final ImmutableEntry getEntry(Object key) {
      return (ImmutableEntry)this.entries.get(key);
   }

   @Override
   public final Object remove(Object key) {
      Object removed = super.remove(key);
      this.entries.remove(key);
      return removed;
   }
}
