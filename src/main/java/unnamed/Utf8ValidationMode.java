/*
 * Protobuf enum of UTF-8 validation modes; getNumber gives each constant's number, 0, 1 or 2, in
 * declaration order.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Internal;

public enum Utf8ValidationMode implements Internal.EnumLite {
    UTF8_VALIDATION_UNKNOWN(0),
    DEFAULT(1),
    VERIFY(2);

    public final int number;

    Utf8ValidationMode(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
