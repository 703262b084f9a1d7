/*
 * Firebase encoder that writes a RolloutAssignment as four named fields, in order: rolloutVariant,
 * parameterKey, parameterValue and templateVersion. The static INSTANCE gives callers one shared
 * encoder, and the field descriptors are created once at class load.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutEncoder implements ObjectEncoder {


    public static final FieldDescriptor rolloutVariantKey = FieldDescriptor.of("rolloutVariant");

    public static final FieldDescriptor parameterKeyKey = FieldDescriptor.of("parameterKey");


    public static final FieldDescriptor parameterValueKey = FieldDescriptor.of("parameterValue");

    public static final FieldDescriptor templateVersionKey = FieldDescriptor.of("templateVersion");

    public static final RolloutEncoder INSTANCE = new RolloutEncoder();


    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The second argument is the encoder context, and the first must be a RolloutAssignment or
        // the casts throw.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(rolloutVariantKey, ((RolloutAssignment) obj).rolloutVariant);
        objectEncoderContext.add(parameterKeyKey, ((RolloutAssignment) obj).parameterKey);
        objectEncoderContext.add(parameterValueKey, ((RolloutAssignment) obj).parameterValue);
        objectEncoderContext.add(templateVersionKey, ((RolloutAssignment) obj).templateVersion);
    }
}
