/*
 * Declares an abstract BaseHolder subtype that adds no members.
 */
package unnamed;

public abstract class AbstractBaseViewHolder extends BaseHolder {
}
