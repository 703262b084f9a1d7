/*
 * Iterator that yields value exactly once, tracked by the consumed flag.
 */
package unnamed;

/**
 * An iterator over a collections that contains a single element.
 *
 */
public final class SingleValueIterator extends BaseIterator {

    public final Object value;

    public boolean consumed;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        // Once value is consumed, further calls go to MultiTypeHelper.throwNoSuchElement, and
        // hasNext already reports false by then.
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }
}
