/*
 * Answers the service descriptor read accessors by delegating each one to the inherited field u,
 * cast to o0. getMethodList wraps the delegate's list in an unmodifiable view. Every other getter
 * returns the delegate's value directly.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.DescriptorProtos$ServiceDescriptorProtoOrBuilder;

import java.util.Collections;
import java.util.List;

public final class ServiceDescriptorProtoView extends androidx.datastore.preferences.protobuf.b1
        implements DescriptorProtos$ServiceDescriptorProtoOrBuilder {
    /**
     * Each getter below casts u to o0, so it throws ClassCastException if u holds another type.
     */
    public ServiceDescriptorProtoView(androidx.datastore.preferences.protobuf.f1 message) {
        super(message);
    }

    @Override
    public final androidx.datastore.preferences.protobuf.k0 getMethod(int i) {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).getMethod(i);
    }

    @Override
    public final int getMethodCount() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).getMethodCount();
    }

    @Override
    public final List getMethodList() {
        // The view blocks changes made through it but still shows later changes to the underlying
        // list.
        return Collections.unmodifiableList(((androidx.datastore.preferences.protobuf.o0) this.u).getMethodList());
    }

    @Override
    public final String getName() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).getName();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.g getNameBytes() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).getNameBytes();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.p0 getOptions() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).getOptions();
    }

    @Override
    public final boolean hasName() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).hasName();
    }

    @Override
    public final boolean hasOptions() {
        return ((androidx.datastore.preferences.protobuf.o0) this.u).hasOptions();
    }
}
