/*
 * ObjectEncoder singleton whose class initializer assembles field descriptors for tags 1 through 5
 * through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjc;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoder3
        implements ObjectEncoder
{

    public static final ProtoEncoder3 INSTANCE = new ProtoEncoder3();

    public final void encode(Object obj, Object target)
    {
        zzjc value = (zzjc)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }

    static 
    {
        // Each step annotates the previous tag with the zzah class and then takes the next number,
        // so tags are built strictly in order from 1 to 5. Finish is then called on the fifth, and
        // its result is not stored.
        Class class1 = zzah.class;
        zzah tag1 = DescriptorBuilder.protoTag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag1, class1, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag2, class1, tag2), 3);
        zzah tag4 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag3, class1, tag3), 4);
        zzah tag5 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag4, class1, tag4), 5);
        DescriptorBuilder.finish(DescriptorBuilder.annotate(tag5, class1, tag5));
    }
}
