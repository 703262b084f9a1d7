/*
 * Hash key whose equality ignores the object's own equals method.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzafc;

/** Key that compares its object by identity together with a position. */
public final class IdentityKey {
  public final int position;
  public final Object value;

  public IdentityKey(int position, zzafc value) {
    this.value = value;
    this.position = position;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof IdentityKey)) {
      return false;
    }
    IdentityKey other = (IdentityKey) obj;
    return this.value == other.value && this.position == other.position;
  }

  @Override
  public final int hashCode() {
    // The identity hash is scaled before the position is added, so one object at different
    // positions gives different hashes; e.g. identity 2 at position 3 gives 131073. An int
    // overflow just wraps.
    return (System.identityHashCode(this.value) * 65535) + this.position;
  }
}
