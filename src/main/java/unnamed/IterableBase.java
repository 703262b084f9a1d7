/*
 * Abstract base declaring Iterable without adding any members or state.
 */
package unnamed;

public abstract class IterableBase implements Iterable {
}
