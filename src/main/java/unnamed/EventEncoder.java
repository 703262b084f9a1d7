/*
 * Firebase object encoder for one vision event type, exposed as a single shared instance. Its
 * static initializer builds a chain of twelve property descriptors numbered 1 to 12, one step per
 * line. Each step attaches a property to the tag built by the step before it and then opens the
 * next tag, so the order of the lines sets the numbering.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zziz;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventEncoder implements ObjectEncoder{
    /**
     * The class keeps no per-instance fields, so this one object can serve every caller.
     */
    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        // Twelve locals, all naming the same annotation class; the chain below uses one per step.
        Class<zzah> tagClass1 = zzah.class;
        Class<zzah> tagClass2 = zzah.class;
        Class<zzah> tagClass3 = zzah.class;
        Class<zzah> tagClass4 = zzah.class;
        Class<zzah> tagClass5 = zzah.class;
        Class<zzah> tagClass6 = zzah.class;
        Class<zzah> tagClass7 = zzah.class;
        Class<zzah> tagClass8 = zzah.class;
        Class<zzah> tagClass9 = zzah.class;
        Class<zzah> tagClass10 = zzah.class;
        Class<zzah> tagClass11 = zzah.class;
        Class<zzah> tagClass12 = zzah.class;
        // The chain starts at tag 1; tag n is built from tag n-1, e.g. tag 3 comes from the
        // property added to tag 2.
        zzah tag1 = DescriptorBuilder.newTag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag1, tagClass1, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag2, tagClass2, tag2), 3);
        zzah tag4 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag3, tagClass3, tag3), 4);
        zzah tag5 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag4, tagClass4, tag4), 5);
        zzah tag6 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag5, tagClass5, tag5), 6);
        zzah tag7 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag6, tagClass6, tag6), 7);
        zzah tag8 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag7, tagClass7, tag7), 8);
        zzah tag9 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag8, tagClass8, tag8), 9);
        zzah tag10 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag9, tagClass9, tag9), 10);
        zzah tag11 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag10, tagClass10, tag10), 11);
        zzah tag12 = DescriptorBuilder.nextTag(DescriptorBuilder.withProperty(tag11, tagClass11, tag11), 12);
        // The last step attaches the twelfth property and finishes the chain.
        DescriptorBuilder.build(DescriptorBuilder.withProperty(tag12, tagClass12, tag12));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The parameters arrive as Object, so a value of another type fails here with a
        // ClassCastException.
        zziz event = (zziz) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
