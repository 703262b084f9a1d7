/*
 * Returns the shared SerializableBaseSerializer instance as the KSerializer for SerializableBase.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer<SerializableBase> serializer() {
        return SerializableBaseSerializer.instance;
    }
}
