/*
 * Firebase ObjectEncoder singleton for zzot values, whose static initializer describes two
 * zzbo-typed properties.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzot;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder4 implements ObjectEncoder {
    public static final ModelEncoder4 INSTANCE = new ModelEncoder4();

    static {
        Class<zzbo> propertyType = zzbo.class;
        Class<zzbo> propertyType2 = zzbo.class;
        // Builds a descriptor with tag 1, then chains tag 2. Each step attaches a zzbo property
        // before build is called.
        zzbo first = DescriptorBuilder.tag(1);
        zzbo second = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(first, propertyType, first), 2);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(second, propertyType2, second));
    }

    @Override
    public final void encode(Object value, Object target) {
        // A value or target of another type fails here with ClassCastException.
        zzot model = (zzot) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
