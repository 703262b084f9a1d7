/*
 * Serializer for the JSON element type. Decoding passes the whole job to the JSON decoder's
 * decodeJsonElement. Encoding picks the serializer that matches the element's concrete class. The
 * descriptor is built once and shared through the static instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonElementSerializer implements KSerializer
{
    public static final JsonElementSerializer instance = new JsonElementSerializer();
    /**
     * Built once when the class loads, under the serial name of the JSON element type, and
     * returned by getDescriptor.
     */
    public static final BuiltDescriptor descriptor = PermissionCompat.buildDescriptor("kotlinx.serialization.json.JsonElement", DefaultFactory.INSTANCE, new SerialDescriptor[0], new HeartbeatRunnable(3));

    @Override
    public final Object deserialize(Decoder decoder)
    {
        decoder.getClass();
        return DirectExecutors.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor getDescriptor()
    {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object element)
    {
        JsonNode value = (JsonNode)element;
        encoder.getClass();
        value.getClass();
        // asJsonEncoder runs before any value is written, and its return value is ignored.
        DirectExecutors.asJsonEncoder(encoder);
        if (value instanceof ComponentModel)
        {
            encoder.encodeSerializableValue(ComponentSerializer.INSTANCE, value);
        }
        else if (value instanceof ListModel)
        {
            encoder.encodeSerializableValue(ListModelSerializer.INSTANCE, value);
        }
        else
        {
            // The three classes are the only accepted kinds; any other JsonNode ends in
            // ExhaustiveError.
            if (!(value instanceof ObjectModel))
            {
                throw new ExhaustiveError();
            }

            encoder.encodeSerializableValue(ObjectModelSerializer.INSTANCE, value);
        }

    }
}
