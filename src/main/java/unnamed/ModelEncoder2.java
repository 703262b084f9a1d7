/*
 * Singleton Firebase ObjectEncoder whose static initializer chains four zzah field descriptors,
 * numbered 1 to 4, through FieldDescriptors and registers the last one. encode casts its two
 * arguments to zzbb and ObjectEncoderContext.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzbb;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder2 implements ObjectEncoder {
    public static final ModelEncoder2 INSTANCE;
    static {
        Class<zzah> firstType = zzah.class;
        // INSTANCE is assigned inside the static block before the descriptors are built, so it
        // exists once class initialization completes.
        INSTANCE = new ModelEncoder2();
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        Class<zzah> fourthType = zzah.class;
        zzah firstField = FieldDescriptors.of(1);
        // Each step attaches a zzah field to the previous descriptor and then gives it the next
        // index, so the numbering runs 1, 2, 3, 4.
        zzah secondField = FieldDescriptors.withIndex(FieldDescriptors.withField(firstField, firstType, firstField), 2);
        zzah thirdField = FieldDescriptors.withIndex(FieldDescriptors.withField(secondField, secondType, secondField), 3);
        zzah fourthField = FieldDescriptors.withIndex(FieldDescriptors.withField(thirdField, thirdType, thirdField), 4);
        FieldDescriptors.register(FieldDescriptors.withField(fourthField, fourthType, fourthField));
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        // Arguments of any other type fail here with ClassCastException.
        final zzbb value = (zzbb) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        throw null;
    }
}
