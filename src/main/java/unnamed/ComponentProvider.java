/*
 * Declares an abstract source of an ExecutionStateBuilder for subclasses to supply.
 */
package unnamed;

public abstract class ComponentProvider {
    public abstract ExecutionStateBuilder getProvider();
}
