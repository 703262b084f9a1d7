/*
 * Serializable mutable box for one object, whose text form is that of its value.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        // String.valueOf yields "null" while value is unset.
        return String.valueOf(this.value);
    }
}
