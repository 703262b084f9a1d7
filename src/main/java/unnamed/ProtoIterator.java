/*
 * Iterator over a source chosen by kind: 0 yields the index of each character of a zzas string, 1
 * yields each character, and any other kind walks a zzae by position. position starts at 0 and
 * advances only when an element is returned. hasNext uses the same bound as next for each kind.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ProtoIterator implements Iterator {
   public int position;
   public final Object source;
   public final int kind;

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         String indexText = ((zzas)this.source).t;
         return this.position < indexText.length();
      case 1:
         String charText = ((zzas)this.source).t;
         return this.position < charText.length();
      default:
         return this.position < ((zzae)this.source).zzh();
      }
   }

   @Override
   public final Object next() {
      int index;
      zzas item = null;
      switch(this.kind) {
      // For a three-character string, kind 0 yields zzas values "0", "1" and "2", while kind 1
      // yields one single-character zzas per character.
      case 0:
         String indexText = ((zzas)this.source).t;
         index = this.position;
         if(index < indexText.length()) {
            this.position = index + 1;
            String indexValue = String.valueOf(index);
            item = new zzas(indexValue);
         } else {
            // Past the end, MultiTypeHelper.throwNoSuchElement is called and position is not
            // advanced.
            MultiTypeHelper.throwNoSuchElement();
         }
         return item;
      case 1:
         String charText = ((zzas)this.source).t;
         index = this.position;
         if(index < charText.length()) {
            this.position = index + 1;
            String charValue = String.valueOf(charText.charAt(index));
            item = new zzas(charValue);
         } else {
            MultiTypeHelper.throwNoSuchElement();
         }
         return item;
      default:
         zzae array = (zzae)this.source;
         index = this.position;
         int size = array.zzh();
         int current = this.position;
         // The bound is zzh() of the zzae; at or past it a NoSuchElementException with the
         // out-of-bounds message is thrown, otherwise zzl(current) is returned.
         if(index >= size) {
            String message = SharedUtils.appendStringAndInt(current, "Out of bounds index: ", new StringBuilder(String.valueOf(current).length() + 21));
            throw new NoSuchElementException(message);
         } else {
            this.position = current + 1;
            return array.zzl(current);
         }
      }
   }

   public ProtoIterator(int kind, Object source) {
      this.kind = kind;
      this.source = source;
      this.position = 0;
   }
}
