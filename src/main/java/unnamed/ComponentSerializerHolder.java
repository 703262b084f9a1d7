/*
 * Returns the shared ComponentSerializer instance as the KSerializer for ComponentModel.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ComponentSerializerHolder {

    public final KSerializer<ComponentModel> serializer() {
        return ComponentSerializer.INSTANCE;
    }
}
