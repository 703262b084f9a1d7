/*
 * Wraps one object reference in a final field set at construction.
 */
package unnamed;

public final class ValueHolder3
{
    public final Object value;
    
    public ValueHolder3(final Object value) {
        this.value = value;
    }
}
