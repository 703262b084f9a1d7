/*
 * CharMatcherBase whose toString returns the fixed name given at construction.
 */
package unnamed;

public abstract class NamedConstant extends CharMatcherBase {
   public final String name;

   public NamedConstant(String name) {
      this.name = name;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
