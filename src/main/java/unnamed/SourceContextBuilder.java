/*
 * Builder that passes its default instance to b1 and answers the file-name getters by casting
 * super.u to b2 and forwarding the call, so both read whatever u holds when called.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.SourceContextOrBuilder;

public final class SourceContextBuilder extends
        androidx.datastore.preferences.protobuf.b1
        implements
        SourceContextOrBuilder {
    public SourceContextBuilder(androidx.datastore.preferences.protobuf.f1 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final String getFileName() {
        return ((androidx.datastore.preferences.protobuf.b2) super.u).getFileName();
    }

    @Override
    public final androidx.datastore.preferences.protobuf.g
    getFileNameBytes() {
        return ((androidx.datastore.preferences.protobuf.b2) super.u).getFileNameBytes();
    }
}
