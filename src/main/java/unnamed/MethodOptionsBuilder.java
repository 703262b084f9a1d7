/*
 * Read-only access to method options held in the builder's message field u: each getter and
 * has-check casts u to l0 and forwards the call. The option list is wrapped as unmodifiable before
 * it is returned. The constructor passes the default instance unchanged to d1.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.DescriptorProtos$MethodOptionsOrBuilder;

import java.util.Collections;
import java.util.List;

public final class MethodOptionsBuilder extends androidx.datastore.preferences.protobuf.d1
        implements DescriptorProtos$MethodOptionsOrBuilder {
    @Override
    public final boolean getDeprecated() {
        // u is read on every call rather than cached, so each result reflects the message held at
        // that moment.
        return ((androidx.datastore.preferences.protobuf.l0) this.u).getDeprecated();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.a0 getFeatures() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).getFeatures();
    }

    @Override
    public final MethodIdempotencyLevel getIdempotencyLevel() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).getIdempotencyLevel();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.t0 getUninterpretedOption(int i) {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).getUninterpretedOption(i);
    }

    @Override
    public final int getUninterpretedOptionCount() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).getUninterpretedOptionCount();
    }

    @Override
    public final List getUninterpretedOptionList() {
        // Callers get a view that rejects add, remove and set, so the list cannot be changed
        // through this getter.
        return Collections.unmodifiableList(((androidx.datastore.preferences.protobuf.l0) this.u)
                .getUninterpretedOptionList());
    }

    @Override
    public final boolean hasDeprecated() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).hasDeprecated();
    }

    @Override
    public final boolean hasFeatures() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).hasFeatures();
    }

    @Override
    public final boolean hasIdempotencyLevel() {
        return ((androidx.datastore.preferences.protobuf.l0) this.u).hasIdempotencyLevel();
    }

    /**
     * The getters cast u to l0, so u must be an l0 or every call throws ClassCastException.
     */
    public MethodOptionsBuilder(androidx.datastore.preferences.protobuf.f1 defaultInstance) {
        super(defaultInstance);
    }
}
