/*
 * Read-only wrapper over a protobuf enum value. Each getter casts the superclass field u to v0 and
 * forwards the call to it, so every answer reflects whatever that object holds at call time.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.EnumValueOrBuilder;

import java.util.Collections;
import java.util.List;

public final class EnumValueWrapper extends androidx.datastore.preferences.protobuf.b1 implements EnumValueOrBuilder {
    public EnumValueWrapper(androidx.datastore.preferences.protobuf.f1 message) {
        super(message);
    }

    @Override
    public final String getName() {
        return ((androidx.datastore.preferences.protobuf.v0) this.u).getName();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.g getNameBytes() {
        return ((androidx.datastore.preferences.protobuf.v0) this.u).getNameBytes();
    }

    @Override
    public final int getNumber() {
        return ((androidx.datastore.preferences.protobuf.v0) this.u).getNumber();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.x1 getOptions(int i) {
        return ((androidx.datastore.preferences.protobuf.v0) this.u).getOptions(i);
    }

    @Override
    public final int getOptionsCount() {
        return ((androidx.datastore.preferences.protobuf.v0) this.u).getOptionsCount();
    }

    /**
     * The list is wrapped with Collections.unmodifiableList, so callers get a view that throws
     * UnsupportedOperationException on any change instead of altering the underlying options.
     */
    @Override
    public final List getOptionsList() {
        return Collections.unmodifiableList(((androidx.datastore.preferences.protobuf.v0) this.u).getOptionsList());
    }
}
