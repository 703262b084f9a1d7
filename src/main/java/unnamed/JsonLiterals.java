/*
 * Holds the inline descriptor named kotlinx.serialization.json.JsonUnquotedLiteral, backed by
 * TextSerializer.INSTANCE.
 */
package unnamed;

public abstract class JsonLiterals {
    public static final InlineSerialDescriptor JSON_UNQUOTED_LITERAL_DESCRIPTOR;

    static {
        JSON_UNQUOTED_LITERAL_DESCRIPTOR = DescriptorFactory.inlinePrimitive("kotlinx.serialization.json.JsonUnquotedLiteral", TextSerializer.INSTANCE);
    }
}
