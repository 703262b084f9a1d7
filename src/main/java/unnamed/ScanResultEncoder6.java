/*
 * A stateless singleton Firebase ObjectEncoder for zznm values. Its static block builds a chain of
 * six zzah field descriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zznm;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanResultEncoder6 implements ObjectEncoder {
    /**
     * The class has no instance fields, so this one shared instance can serve every caller.
     */
    public static final ScanResultEncoder6 INSTANCE = new ScanResultEncoder6();

    // Field descriptors with tags 1 to 6
    static {
        Class<zzah> fieldType1 = zzah.class;
        Class<zzah> fieldType2 = zzah.class;
        Class<zzah> fieldType3 = zzah.class;
        Class<zzah> fieldType4 = zzah.class;
        Class<zzah> fieldType5 = zzah.class;
        Class<zzah> fieldType6 = zzah.class;
        // Each step passes the current descriptor and the zzah class to withAnnotation, then calls
        // nextField with the next tag. The call order therefore fixes the tag sequence, and finish
        // is applied after the sixth descriptor.
        zzah field1 = DescriptorBuilder.builderForTag(1);
        zzah field2 = DescriptorBuilder.nextField(DescriptorBuilder.withAnnotation(field1, fieldType1, field1), 2);
        zzah field3 = DescriptorBuilder.nextField(DescriptorBuilder.withAnnotation(field2, fieldType2, field2), 3);
        zzah field4 = DescriptorBuilder.nextField(DescriptorBuilder.withAnnotation(field3, fieldType3, field3), 4);
        zzah field5 = DescriptorBuilder.nextField(DescriptorBuilder.withAnnotation(field4, fieldType4, field4), 5);
        zzah field6 = DescriptorBuilder.nextField(DescriptorBuilder.withAnnotation(field5, fieldType5, field5), 6);
        DescriptorBuilder.finish(DescriptorBuilder.withAnnotation(field6, fieldType6, field6));
    }

    @Override
    public final void encode(Object value, Object context) {
        zznm scanResult = (zznm) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
