/*
 * Firebase ObjectEncoder used through the shared INSTANCE. Its static initializer chains
 * ComponentRegistry calls that set up zzah properties numbered 1 to 5, then closes them with
 * finishDescriptor. encode takes a zzhp as input and an ObjectEncoderContext as context.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhp;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionEncoder implements ObjectEncoder {
    public static final VisionEncoder INSTANCE = new VisionEncoder();

    // Builds the tag properties of the encoded fields one after another.
    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        Class<zzah> fourthType = zzah.class;
        Class<zzah> fifthType = zzah.class;
        // Each step gives the previous tag to putVisionProperty and passes the result, with the
        // next number, to nextVisionProperty. So numbers 1 to 5 are taken strictly in order, and
        // the fifth put goes to finishDescriptor.
        zzah firstTag = ComponentRegistry.visionProperty(1);
        zzah secondTag = ComponentRegistry.nextVisionProperty(ComponentRegistry.putVisionProperty(firstTag, firstType, firstTag), 2);
        zzah thirdTag = ComponentRegistry.nextVisionProperty(ComponentRegistry.putVisionProperty(secondTag, secondType, secondTag), 3);
        zzah fourthTag = ComponentRegistry.nextVisionProperty(ComponentRegistry.putVisionProperty(thirdTag, thirdType, thirdTag), 4);
        zzah fifthTag = ComponentRegistry.nextVisionProperty(ComponentRegistry.putVisionProperty(fourthTag, fourthType, fourthTag), 5);
        ComponentRegistry.finishDescriptor(ComponentRegistry.putVisionProperty(fifthTag, fifthType, fifthTag));
    }

    @Override
    public final void encode(Object input, Object encoderContext) {
        // Input of any type other than zzhp, or a context that is not an ObjectEncoderContext,
        // fails here with ClassCastException.
        zzhp model = (zzhp) input;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
