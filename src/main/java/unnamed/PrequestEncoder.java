/*
 * Encodes a privacy context by writing its prequest value as the single field named "prequest".
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final EncoderField PREQUEST = EncoderField.forName("prequest");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        PrivacyContext privacyContext = (PrivacyContext) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // The context must be a PrivacyContextValue; any other PrivacyContext implementation fails
        // this cast with ClassCastException.
        PrequestContext prequest = ((PrivacyContextValue) privacyContext).prequest;
        context.add(PREQUEST, prequest);
    }
}
