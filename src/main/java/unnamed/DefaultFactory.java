/*
 * Exposes one shared instance of a SimpleNameObject subclass that adds no members.
 */
package unnamed;

public final class DefaultFactory extends SimpleNameObject
{

    public static final DefaultFactory INSTANCE = new DefaultFactory();
}
