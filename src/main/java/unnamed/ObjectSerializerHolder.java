/*
 * Returns the shared ObjectModelSerializer instance as the KSerializer for ObjectModel.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ObjectSerializerHolder {

    public final KSerializer<ObjectModel> serializer() {
        return ObjectModelSerializer.INSTANCE;
    }
}
