/*
 * A final subtype of BaseType that adds no members.
 */
package unnamed;

public final class DerivedType extends BaseType {
}
