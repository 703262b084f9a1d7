/*
 * Read accessors for a builder of a field descriptor message. Every getter and has-method casts
 * the wrapped instance to FieldDescriptorProto and returns that message's value unchanged. Callers
 * holding the builder can read the field's name, number, label, type, type name, extendee, default
 * value, JSON name, oneof index, options and proto3-optional flag without building a message
 * first.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.DescriptorProtos;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class FieldDescriptorProtoView extends GeneratedMessageLite.Builder implements DescriptorProtos.FieldDescriptorProtoOrBuilder {
    /**
     * The builder's wrapped message takes its type from this default instance, so it must be a
     * FieldDescriptorProto or every cast below throws ClassCastException.
     */
    public FieldDescriptorProtoView(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Each text field has a String getter and a ByteString getter that read the same stored field;
     * the Bytes form returns its UTF-8 encoding.
     */
    @Override
    public final String getDefaultValue() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getDefaultValue();
    }

    @Override
    public final ByteString getDefaultValueBytes() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getDefaultValueBytes();
    }

    @Override
    public final String getExtendee() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getExtendee();
    }

    @Override
    public final ByteString getExtendeeBytes() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getExtendeeBytes();
    }

    @Override
    public final String getJsonName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getJsonName();
    }

    @Override
    public final ByteString getJsonNameBytes() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getJsonNameBytes();
    }

    /**
     * Returns the label enum stored in the message; when hasLabel is false this is the field's
     * default value rather than a value that was set.
     */
    @Override
    public final FieldLabel getLabel() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getLabel();
    }

    @Override
    public final String getName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getName();
    }

    @Override
    public final ByteString getNameBytes() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getNameBytes();
    }

    /**
     * An unset number reads as 0, the same as an explicit 0, so only hasNumber can tell the two
     * apart.
     */
    @Override
    public final int getNumber() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getNumber();
    }

    /**
     * Like getNumber, an unset oneof index reads as 0, which is also a valid index, so check
     * hasOneofIndex before treating it as membership in a oneof.
     */
    @Override
    public final int getOneofIndex() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getOneofIndex();
    }

    /**
     * In protobuf lite an unset message field reads as its default instance rather than null, so
     * use hasOptions to tell an unset field from an empty one.
     */
    @Override
    public final DescriptorProtos.FieldOptions getOptions() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getOptions();
    }

    /**
     * Reads false both when the flag is set to false and when it is unset; hasProto3Optional
     * separates the two cases.
     */
    @Override
    public final boolean getProto3Optional() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getProto3Optional();
    }

    /**
     * Returns the type enum; when no type is stored it returns the default, and hasType reports
     * whether a type was set.
     */
    @Override
    public final FieldType getType() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getType();
    }

    @Override
    public final String getTypeName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getTypeName();
    }

    @Override
    public final ByteString getTypeNameBytes() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).getTypeNameBytes();
    }

    /**
     * The has-methods below report whether each optional field is present, because the getters
     * above return defaults such as the empty string, 0 or false for unset fields.
     */
    @Override
    public final boolean hasDefaultValue() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasDefaultValue();
    }

    @Override
    public final boolean hasExtendee() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasExtendee();
    }

    @Override
    public final boolean hasJsonName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasJsonName();
    }

    @Override
    public final boolean hasLabel() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasLabel();
    }

    @Override
    public final boolean hasName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasName();
    }

    @Override
    public final boolean hasNumber() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasNumber();
    }

    @Override
    public final boolean hasOneofIndex() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasOneofIndex();
    }

    @Override
    public final boolean hasOptions() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasOptions();
    }

    @Override
    public final boolean hasProto3Optional() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasProto3Optional();
    }

    @Override
    public final boolean hasType() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasType();
    }

    @Override
    public final boolean hasTypeName() {
        return ((DescriptorProtos.FieldDescriptorProto) this.instance).hasTypeName();
    }
}
