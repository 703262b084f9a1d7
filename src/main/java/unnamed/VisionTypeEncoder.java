/*
 * Encoder singleton for an ML Kit vision event type. Its static block builds a chain of descriptor
 * tags numbered 1 to 4 through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhg;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionTypeEncoder implements ObjectEncoder {
    public static final VisionTypeEncoder instance = new VisionTypeEncoder();

    static {
        // Each tag comes from the previous one: withValue adds it as a zzah-typed value, then
        // withIndex sets the next number. The result of the final build call is not kept.
        zzah first = DescriptorBuilder.newTag(1);
        zzah second = DescriptorBuilder.withIndex(DescriptorBuilder.withValue(first, zzah.class, first), 2);
        zzah third = DescriptorBuilder.withIndex(DescriptorBuilder.withValue(second, zzah.class, second), 3);
        zzah fourth = DescriptorBuilder.withIndex(DescriptorBuilder.withValue(third, zzah.class, third), 4);
        DescriptorBuilder.build(DescriptorBuilder.withValue(fourth, zzah.class, fourth));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        zzhg event = (zzhg) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }


}
