/*
 * Firebase ObjectEncoder used through the shared INSTANCE. Its static initializer chains
 * ComponentRegistry calls that set up zzbo properties numbered 1 to 4 and then closes them with
 * finishDescriptor. encode takes a zzcs as input and an ObjectEncoderContext as context.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzcs;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder6 implements ObjectEncoder {
    public static final ModelEncoder6 INSTANCE = new ModelEncoder6();

    // Builds the tag properties of the encoded fields one after another.
    static {
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        Class<zzbo> thirdType = zzbo.class;
        Class<zzbo> fourthType = zzbo.class;
        // Each step passes the previous tag to putCommonProperty and hands that result, with the
        // next number, to nextCommonProperty. This forces numbers 1 to 4 to be taken in order, and
        // the fourth put goes to finishDescriptor.
        zzbo firstTag = ComponentRegistry.commonProperty(1);
        zzbo secondTag = ComponentRegistry.nextCommonProperty(ComponentRegistry.putCommonProperty(firstTag, firstType, firstTag), 2);
        zzbo thirdTag = ComponentRegistry.nextCommonProperty(ComponentRegistry.putCommonProperty(secondTag, secondType, secondTag), 3);
        zzbo fourthTag = ComponentRegistry.nextCommonProperty(ComponentRegistry.putCommonProperty(thirdTag, thirdType, thirdTag), 4);
        ComponentRegistry.finishDescriptor(ComponentRegistry.putCommonProperty(fourthTag, fourthType, fourthTag));
    }

    @Override
    public final void encode(Object input, Object encoderContext) {
        zzcs model = (zzcs) input;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
