/*
 * Provides one shared Firebase ObjectEncoder for zzna events. Its static block chains
 * EncoderDescriptors calls to define four fields numbered 1 to 4, each annotated with the zzbo
 * class, and then builds the descriptor. encode takes the event and an ObjectEncoderContext
 * through the generic ObjectEncoder signature.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzna;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlCommonEventEncoder implements ObjectEncoder {
    /**
     * The encoder keeps no per-call fields, so this single instance can be shared.
     */
    public static final MlCommonEventEncoder INSTANCE = new MlCommonEventEncoder();

    // Builds the field descriptors of the encoded event.
    static {
        Class<zzbo> fieldType = zzbo.class;
        Class<zzbo> fieldType2 = zzbo.class;
        Class<zzbo> fieldType3 = zzbo.class;
        Class<zzbo> fieldType4 = zzbo.class;
        // Each step annotates the previous field with zzbo and derives the next field from it, so
        // the fields are built in order 1, 2, 3, 4.
        zzbo first = EncoderDescriptors.commonField(1);
        zzbo second = EncoderDescriptors.nextCommonField(EncoderDescriptors.annotateCommon(first, fieldType, first), 2);
        zzbo third = EncoderDescriptors.nextCommonField(EncoderDescriptors.annotateCommon(second, fieldType2, second), 3);
        zzbo fourth = EncoderDescriptors.nextCommonField(EncoderDescriptors.annotateCommon(third, fieldType3, third), 4);
        EncoderDescriptors.buildDescriptor(EncoderDescriptors.annotateCommon(fourth, fieldType4, fourth));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // value must be a zzna and context an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        zzna event = (zzna) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
