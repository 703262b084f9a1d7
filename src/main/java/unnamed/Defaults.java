/*
 * Holds one shared ShapeCornerPathBuilder instance, created once when the class is initialized.
 */
package unnamed;

public abstract class Defaults {
    public static final ShapeCornerPathBuilder DEFAULT = new ShapeCornerPathBuilder();
}
