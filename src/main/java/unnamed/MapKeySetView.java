/*
 * Set view over an ImmutableTable: membership is true when map.get returns non-null and size is
 * the map's count, while iteration and copying into arrays delegate to the list, which must hold
 * the same keys for these to agree.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzav;
import com.google.android.gms.internal.mlkit_common.zzbe;

import java.util.Iterator;

public final class MapKeySetView extends zzav {
   public final transient ImmutableTable map;

   public final transient ArrayView list;

   public MapKeySetView(ImmutableTable map, ArrayView list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final int a(Object[] objArr) {
      return this.list.a(objArr);
   }

   @Override
   public final zzbe zzd_3() {
      return this.list.listIterator(0);
   }

   @Override
   public final boolean contains(Object obj) {
      return this.map.get(obj) != null;
   }

   @Override
   public final int size() {
      return this.map.count;
   }

   @Override
   public final Iterator iterator() {
      return this.list.listIterator(0);
   }
}
