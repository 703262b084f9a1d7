/*
 * Value key that pairs an int component type with a view-holder flag, so the pair can be used as a
 * hash map key. It is equal only to another CacheKey whose two fields both match.
 */
package unnamed;

public final class CacheKey {

  public final int componentType;

  public final boolean viewHolder;

  public CacheKey(int componentType, boolean viewHolder) {
    this.componentType = componentType;
    this.viewHolder = viewHolder;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null) {
      Class<?> cls = other.getClass();
      Class<?> cls1 = CacheKey.class;
      if (cls1 == cls) {
        CacheKey key = (CacheKey) other;
        return componentType == key.componentType && this.viewHolder == key.viewHolder;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Both fields feed the hash; for example, type 2 with the flag true gives 2 * 31 + 1 = 63, and
    // with the flag false it gives 62.
    return this.componentType * 31 + (this.viewHolder ? 1 : 0);
  }
}
