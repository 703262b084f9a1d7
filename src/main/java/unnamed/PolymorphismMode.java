/*
 * Enum with three polymorphism modes and no behavior of its own.
 */
package unnamed;

public enum PolymorphismMode {
  NONE,
  ALL_JSON_OBJECTS,
  POLYMORPHIC
}
