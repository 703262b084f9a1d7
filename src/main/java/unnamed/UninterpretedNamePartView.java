/*
 * Read accessors for a builder of a NamePart message. Each getter casts the wrapped instance to
 * NamePart and returns its name part text, the text's bytes, or the extension flag, with a
 * has-method for each field.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.DescriptorProtos;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class UninterpretedNamePartView extends GeneratedMessageLite.Builder implements DescriptorProtos.UninterpretedOption.NamePartOrBuilder {
    public UninterpretedNamePartView(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final boolean getIsExtension() {
        // An unset flag reads as false, the same as an explicit false, so use hasIsExtension to
        // tell the two apart.
        return ((DescriptorProtos.UninterpretedOption.NamePart) this.instance).getIsExtension();
    }

    @Override
    public final String getNamePart() {
        // Returns the empty string when no name part is stored; hasNamePart tells that case from
        // an explicitly empty value.
        return ((DescriptorProtos.UninterpretedOption.NamePart) this.instance).getNamePart();
    }

    @Override
    public final ByteString getNamePartBytes() {
        return ((DescriptorProtos.UninterpretedOption.NamePart) this.instance).getNamePartBytes();
    }

    @Override
    public final boolean hasIsExtension() {
        return ((DescriptorProtos.UninterpretedOption.NamePart) this.instance).hasIsExtension();
    }

    @Override
    public final boolean hasNamePart() {
        return ((DescriptorProtos.UninterpretedOption.NamePart) this.instance).hasNamePart();
    }
}
