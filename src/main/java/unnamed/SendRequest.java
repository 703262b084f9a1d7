/*
 * Immutable value holding the five parts of one transport send request, with equals, hashCode and
 * toString over all five fields in the same order.
 */
package unnamed;

import com.google.android.datatransport.Transformer;

public final class SendRequest extends BaseSendRequest {
    public final EncodedKey transportContext;
    public final String transportName;
    public final TransportEvent event;
    public final Transformer transformer;
    public final Encoding encoding;

    /**
     * The parameter named encoding fills transportContext and the one named payload fills
     * encoding; the names do not line up with the fields.
     */
    public SendRequest(EncodedKey encoding, String transport, TransportEvent event, Transformer transformer, Encoding payload) {
        this.transportContext = encoding;
        this.transportName = transport;
        this.event = event;
        this.transformer = transformer;
        this.encoding = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseSendRequest)) {
            return false;
        }
        SendRequest that = (SendRequest) (BaseSendRequest) other;
        // All five fields must match; each field of this object must be non-null, since equals and
        // hashCode call methods on them.
        return this.transportContext.equals(that.transportContext)
                && this.transportName.equals(that.transportName)
                && this.event.equals(that.event)
                && this.transformer.equals(that.transformer)
                && this.encoding.equals(that.encoding);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in by multiplying the running value by 1000003 and XOR-ing,
        // so the same values placed in different fields give a different hash.
        int leftHalf = (this.transportContext.hashCode() ^ 1000003);
        leftHalf = (leftHalf * 1000003) ^ transportName.hashCode();
        leftHalf = (leftHalf * 1000003) ^ event.hashCode();
        leftHalf = (leftHalf * 1000003) ^ transformer.hashCode();
        return (leftHalf * 1000003) ^ encoding.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SendRequest{");
        builder.append("transportContext=").append(this.transportContext);
        builder.append(", transportName=").append(this.transportName);
        builder.append(", event=").append(this.event);
        builder.append(", transformer=").append(this.transformer);
        builder.append(", encoding=").append(this.encoding);
        builder.append("}");
        return builder.toString();
    }
}
