/*
 * Read accessors for a builder of an Any message. Each getter casts the builder's wrapped message
 * to Any and returns that message's type URL or value, so reads show what the builder currently
 * holds.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Any;
import androidx.datastore.preferences.protobuf.AnyOrBuilder;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class AnyMessageView extends GeneratedMessageLite.Builder implements AnyOrBuilder {
    public AnyMessageView(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final String getTypeUrl() {
        // The cast throws ClassCastException if the builder wraps a message that is not an Any.
        return ((Any) this.instance).getTypeUrl();
    }

    @Override
    public final ByteString getTypeUrlBytes() {
        return ((Any) this.instance).getTypeUrlBytes();
    }

    @Override
    public final ByteString getValue() {
        return ((Any) this.instance).getValue();
    }
}
