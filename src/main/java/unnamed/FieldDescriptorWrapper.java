/*
 * Builder-style accessor that answers each FieldOrBuilder read by casting the inherited field u to
 * x0 and forwarding the call with its arguments unchanged. It keeps no state of its own, so every
 * getter reflects whatever u holds at the moment of the call. The only getter that changes the
 * result is getOptionsList, which wraps the list.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.FieldOrBuilder;
import androidx.datastore.preferences.protobuf.b1;
import androidx.datastore.preferences.protobuf.f1;
import androidx.datastore.preferences.protobuf.g;
import androidx.datastore.preferences.protobuf.x0;
import androidx.datastore.preferences.protobuf.x1;

import java.util.Collections;
import java.util.List;

public final class FieldDescriptorWrapper extends b1 implements FieldOrBuilder {
    /**
     * The default instance goes straight to the b1 constructor; nothing else is set up here.
     */
    public FieldDescriptorWrapper(f1 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final FieldCardinality getCardinality() {
        // Every getter repeats this cast, so if u were not an x0 each call would throw
        // ClassCastException.
        return ((x0) this.u).getCardinality();
    }

    @Override
    public final int getCardinalityValue() {
        return ((x0) this.u).getCardinalityValue();
    }

    @Override
    public final String getDefaultValue() {
        return ((x0) this.u).getDefaultValue();
    }

    @Override
    public final g getDefaultValueBytes() {
        return ((x0) this.u).getDefaultValueBytes();
    }

    @Override
    public final String getJsonName() {
        return ((x0) this.u).getJsonName();
    }

    @Override
    public final g getJsonNameBytes() {
        return ((x0) this.u).getJsonNameBytes();
    }

    @Override
    public final FieldKind getKind() {
        return ((x0) this.u).getKind();
    }

    @Override
    public final int getKindValue() {
        return ((x0) this.u).getKindValue();
    }

    @Override
    public final String getName() {
        return ((x0) this.u).getName();
    }

    @Override
    public final g getNameBytes() {
        return ((x0) this.u).getNameBytes();
    }

    @Override
    public final int getNumber() {
        return ((x0) this.u).getNumber();
    }

    @Override
    public final int getOneofIndex() {
        return ((x0) this.u).getOneofIndex();
    }

    @Override
    public final x1 getOptions(int i) {
        // The index is passed through with no bounds check in this class.
        return ((x0) this.u).getOptions(i);
    }

    @Override
    public final int getOptionsCount() {
        return ((x0) this.u).getOptionsCount();
    }

    @Override
    public final List getOptionsList() {
        // The list is wrapped with Collections.unmodifiableList, so callers cannot change x0's
        // options list through the returned object.
        return Collections.unmodifiableList(((x0) this.u).getOptionsList());
    }

    @Override
    public final boolean getPacked() {
        return ((x0) this.u).getPacked();
    }

    @Override
    public final String getTypeUrl() {
        return ((x0) this.u).getTypeUrl();
    }

    @Override
    public final g getTypeUrlBytes() {
        return ((x0) this.u).getTypeUrlBytes();
    }
}
