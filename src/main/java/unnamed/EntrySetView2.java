/*
 * Presents a multimap-backed map as a set of entries. Reads go to backingMap.submap, and removals
 * go through the multimap so that its total value count stays correct. When the bulk removeAll or
 * retainAll paths throw UnsupportedOperationException, they fall back to removing elements one at
 * a time or to retaining keys through backingMap.keySet().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgzw;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView2 extends AbstractSetView {

   public final AsMap backingMap;

   public EntrySetView2(AsMap asMap) { this.backingMap = asMap; }

   @Override
   public void clear() { this.backingMap.clear(); }

   @Override
   public boolean contains(Object o) {
      Collection entries = this.backingMap.submap.entrySet();
      // An object that makes the underlying collection throw ClassCastException or
      // NullPointerException counts as not contained.
      try {
         return entries.contains(o);
      } catch (ClassCastException | NullPointerException e) {
         return false;
      }
   }

   @Override
   public boolean isEmpty() { return this.backingMap.isEmpty(); }

   @Override
   public Iterator iterator() { return new EntryIterator(this.backingMap); }

   @Override
   public boolean remove(Object element) {
      // Checking contains first means a key is removed only when the whole entry, value included,
      // matches.
      if (!this.contains(element)) {
         return false;
      }
      Map.Entry entry = (Map.Entry) element;
      Object key = Objects.requireNonNull(entry).getKey();
      ArrayListMultimapMap multimap = this.backingMap.multimap;
      Object removed = null;
      try {
         // The key's whole value collection is removed at once; a key type the map rejects leaves
         // removed as null.
         removed = multimap.map.remove(key);
      } catch (ClassCastException | NullPointerException e) {
         // the key type is not supported by the backing map
      }
      Collection collection = (Collection) removed;
      if (collection != null) {
         int n = collection.size();
         // Clearing the collection and subtracting its size keeps multimap.size equal to the
         // number of values left; for example, a key holding 3 values lowers it by 3.
         collection.clear();
         multimap.size -= n;
      }
      return true;
   }

   @Override
   public boolean removeAll(Collection collection) {
      try {
         if (collection == null) {
            // throw null raises NullPointerException for a null argument before any work is done.
            throw null;
         }
         return zzgzw.c(this, collection);
      } catch (UnsupportedOperationException unused) {
         Iterator<Object> iterator2 = collection.iterator();
         boolean changed = false;
         while (iterator2.hasNext()) {
            changed = this.remove(iterator2.next()) || changed;
         }
         return changed;
      }
   }

   @Override
   public boolean retainAll(Collection<?> c) {
      try {
         if (c == null) {
            throw null;
         }
         return super.retainAll(c);
      } catch (UnsupportedOperationException ignored) {
         // Sizes the HashSet to hold every key without resizing. Sizes below 3 get size plus one
         // (2 gives 3); larger ones get size divided by 0.75, rounded up (8 gives 11); from 2^30
         // up, the capacity is Integer.MAX_VALUE.
         int cap = c.size();
         if (cap < 3) {
            StringUtils.checkNonNegative(cap, "expectedSize");
            cap++;
         } else if (cap < 1073741824) { cap = (int) Math.ceil((double) cap / 0.75d); } else { cap = Integer.MAX_VALUE; }
         HashSet hs = new HashSet(cap);
         // Only entries actually present contribute their key, so an entry with a matching key but
         // a different value does not keep that key.
         for (Object o : c) { if (this.contains(o) && o instanceof Map.Entry) { hs.add(((Map.Entry) o).getKey()); } }
         return this.backingMap.keySet().retainAll(hs);
      }
   }

   @Override
   public int size() { return this.backingMap.submap.size(); }
}
