/*
 * Protobuf-lite builder for a field option's per-edition default, read side only. Each accessor
 * casts the builder's instance to EditionDefault and returns that message's answer, so reads
 * reflect whatever the builder currently holds.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.DescriptorProtos$FieldOptions$EditionDefault;
import androidx.datastore.preferences.protobuf.DescriptorProtos$FieldOptions$EditionDefaultOrBuilder;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite$Builder;

public final class EditionDefaultBuilder extends GeneratedMessageLite$Builder implements DescriptorProtos$FieldOptions$EditionDefaultOrBuilder {
    @Override
    public final boolean hasEdition() {
        return ((DescriptorProtos$FieldOptions$EditionDefault) this.instance).hasEdition();
    }

    @Override
    public final ProtoEdition getEdition() {
        return ((DescriptorProtos$FieldOptions$EditionDefault) this.instance).getEdition();
    }

    @Override
    public final boolean hasValue() {
        return ((DescriptorProtos$FieldOptions$EditionDefault) this.instance).hasValue();
    }

    @Override
    public final String getValue() {
        return ((DescriptorProtos$FieldOptions$EditionDefault) this.instance).getValue();
    }

    @Override
    public final ByteString getValueBytes() {
        return ((DescriptorProtos$FieldOptions$EditionDefault) this.instance).getValueBytes();
    }

    /**
     * Hands the message's default instance to GeneratedMessageLite$Builder; the accessors above
     * read this.instance, which that base class manages.
     */
    public EditionDefaultBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
