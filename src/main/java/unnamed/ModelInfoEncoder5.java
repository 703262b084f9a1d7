/*
 * Firebase ObjectEncoder that writes a zzlb as three fields in this order: modelType, isDownloaded
 * and modelName. The static block builds each EncoderField from its name and an unmodifiable map
 * holding one zzbo, which DescriptorBuilder.ofModel makes with 1, 2 or 3. encode then adds the
 * fields to the context.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzlb;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class ModelInfoEncoder5 implements ObjectEncoder {
    public static final EncoderField isDownloadedField;
    public static final ModelInfoEncoder5 instance = new ModelInfoEncoder5();
    public static final EncoderField modelNameField;
    public static final EncoderField modelTypeField;

    static {
        // The static block sets all three fields before class initialization completes, so they
        // are set by the time encode can use them, even though instance is created first.
        zzbo annotation = DescriptorBuilder.ofModel(1);
        HashMap map = DescriptorBuilder.mapOf(annotation, zzbo.class, annotation);
        modelTypeField = new EncoderField("modelType", SharedUtils.toUnmodifiableMap(map));
        zzbo annotation2 = DescriptorBuilder.ofModel(2);
        HashMap map2 = DescriptorBuilder.mapOf(annotation2, zzbo.class, annotation2);
        isDownloadedField = new EncoderField("isDownloaded", SharedUtils.toUnmodifiableMap(map2));
        zzbo annotation3 = DescriptorBuilder.ofModel(3);
        HashMap map3 = DescriptorBuilder.mapOf(annotation3, zzbo.class, annotation3);
        modelNameField = new EncoderField("modelName", SharedUtils.toUnmodifiableMap(map3));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzlb modelInfo = (zzlb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // modelType is read from zza() and isDownloaded from zzb().
        objectEncoderContext.add(modelTypeField, modelInfo.zza());
        objectEncoderContext.add(isDownloadedField, modelInfo.zzb());
        // modelName is added with a null value, and nothing is read from modelInfo for it.
        objectEncoderContext.add(modelNameField, null);
    }
}
