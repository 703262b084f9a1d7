/*
 * Combines a list of zzgul tests into one that accepts a value only when every element accepts it.
 * Equality, hashing and the string form are all built from that same list.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgul;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Serializable, zzgul {
  public final List components;

  public AndPredicate(List components) {
    this.components = components;
  }

  @Override
  public final boolean zza(Object t) {
    // Stops at the first element that rejects t, so later elements are never evaluated. An empty
    // list accepts every value.
    for (int i = 0; i < components.size(); i++) {
      if (!((zzgul) components.get(i)).zza(t)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof AndPredicate) {
      AndPredicate that = (AndPredicate) obj;
      // List equality is order-sensitive, so the same tests in another order are not equal.
      return components.equals(that.components);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // constant offset keeps the hash apart from that of the bare list
    return components.hashCode() + 0x12472c2c;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Predicates.and(");
    boolean first = true;
    for (Object component : components) {
      if (!first) {
        builder.append(',');
      }
      builder.append(component);
      first = false;
    }
    return builder.append(')').toString();
  }
}
