/*
 * Mutable, serializable box around a single boolean whose text form is just "true" or "false".
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    @NonNull
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
