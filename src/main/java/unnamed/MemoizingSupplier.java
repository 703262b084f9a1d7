/*
 * Describes the delegate in the form Suppliers.memoize(description), using a fixed placeholder
 * when the delegate is null.
 */
package unnamed;

import com.google.android.gms.internal.common.zzz;

public final class MemoizingSupplier implements zzz {
   public volatile zzz delegate;

   @Override
   public final String toString() {
      // The volatile field is read once so the null check and toString use the same object.
      Object current = this.delegate;
      String description;
      if (current == null) {
         description = "<supplier that returned null>";
      } else {
         description = current.toString();
      }

      // Capacity is the description length plus 19, the 18 characters of the prefix and the
      // closing parenthesis.
      int length = description.length();
      return SharedUtils.appendAndBuild(new StringBuilder(length + 19), "Suppliers.memoize(", description, ")");
   }
}
