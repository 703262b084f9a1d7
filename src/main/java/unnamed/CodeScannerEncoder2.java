/*
 * Provides a shared ObjectEncoder instance for zzly values. The static block builds property
 * descriptors numbered 1 to 4 with DescriptorBuilder, tagging each with the zzah class and
 * chaining it into the next, then calls build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzly;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder2 implements ObjectEncoder {
    public static final CodeScannerEncoder2 INSTANCE = new CodeScannerEncoder2();

    @Override
    public final void encode(Object obj, Object obj2) {
        zzly value = (zzly) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        Class<zzah> cls3 = zzah.class;
        Class<zzah> cls4 = zzah.class;
        zzah property1 = DescriptorBuilder.property(1);
        // Each step attaches the zzah class to the previous descriptor, and nextProperty starts
        // the next number.
        zzah property2 = DescriptorBuilder.nextProperty(DescriptorBuilder.withProperty(property1, cls, property1), 2);
        zzah property3 = DescriptorBuilder.nextProperty(DescriptorBuilder.withProperty(property2, cls2, property2), 3);
        zzah property4 = DescriptorBuilder.nextProperty(DescriptorBuilder.withProperty(property3, cls3, property3), 4);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(property4, cls4, property4));
    }
}
