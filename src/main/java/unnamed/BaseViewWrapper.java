/*
 * A final subclass of TraversablePath that declares no members of its own.
 */
package unnamed;

public final class BaseViewWrapper extends TraversablePath {
}
