/*
 * Abstract base whose kotlinx serialization goes through JsonElementSerializer, with the
 * serializer available through Companion.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonElementSerializer.class)
public abstract class SerializableBase {

    public static final SerializerProvider Companion = new SerializerProvider();
}
