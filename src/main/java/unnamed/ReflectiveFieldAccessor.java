/*
 * Property reference that takes two receivers; get passes both to the getter from getGetter and
 * returns its result.
 */
package unnamed;

public final class ReflectiveFieldAccessor extends PropertyReferenceBase {

  @Override
  public Object get(Object receiver1, Object receiver2) {
    return getGetter().call(receiver1, receiver2);
  }

  public ReflectiveFieldAccessor(Object bound, Class ownerClass, String name, String signature, int flags) {
    super(bound, ownerClass, name, signature, flags);
  }
}
