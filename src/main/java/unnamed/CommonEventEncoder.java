/*
 * Declares a singleton Firebase ObjectEncoder typed for zzkg objects from ML Kit's common
 * internals, with INSTANCE as the shared object and the static block building field descriptors as
 * its setup.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzkg;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonEventEncoder implements ObjectEncoder {
    public static final CommonEventEncoder INSTANCE = new CommonEventEncoder();

    // The field descriptors are built only for their side effects.
    static {
        Class<zzbo> propertyClass = zzbo.class;
        Class<zzbo> propertyClass2 = zzbo.class;
        Class<zzbo> propertyClass3 = zzbo.class;
        Class<zzbo> propertyClass4 = zzbo.class;
        Class<zzbo> propertyClass5 = zzbo.class;
        // Tags 1 through 5 are threaded in order. Each commonProperty call receives the previous
        // tag twice along with zzbo.class, and nextCommonTag is given the next number. Only the
        // property built from the fifth tag reaches buildDescriptor.
        zzbo firstTag = DescriptorBuilder.commonTag(1);
        zzbo secondTag = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonProperty(firstTag, propertyClass, firstTag), 2);
        zzbo thirdTag = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonProperty(secondTag, propertyClass2, secondTag), 3);
        zzbo fourthTag = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonProperty(thirdTag, propertyClass3, thirdTag), 4);
        zzbo fifthTag = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonProperty(fourthTag, propertyClass4, fourthTag), 5);
        DescriptorBuilder.buildDescriptor(DescriptorBuilder.commonProperty(fifthTag, propertyClass5, fifthTag));
    }

    @Override
    public final void encode(Object obj, Object context) {
        zzkg event = (zzkg) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
