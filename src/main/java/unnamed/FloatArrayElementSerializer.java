package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class FloatArrayElementSerializer extends ArrayElementSerializer {
    /**
     * Shared instance; the element serializer supplies the descriptor used for every element read
     * and write.
     */
    public static final FloatArrayElementSerializer INSTANCE = new FloatArrayElementSerializer(FloatElementSerializer.INSTANCE);

    @Override
    public final int arraySize(Object obj) {
        float[] fArr = (float[]) obj;
        return fArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        FloatArrayBuilder builder = (FloatArrayBuilder) obj;
        float decodeFloatElement = compositeDecoder.decodeFloatElement(this.descriptor, i);
        // Grows the buffer if needed before the write, since position may already equal the buffer
        // length.
        ArrayBuilderBase.ensureRoom(builder);
        float[] fArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        fArr[i2] = decodeFloatElement;
    }

    @Override
    public final Object toBuilder(Object obj) {
        float[] fArr = (float[]) obj;
        FloatArrayBuilder builder = new FloatArrayBuilder();
        // Uses the given array as the buffer and sets position to its length, so later reads
        // append after the existing values; ensureCapacity is then called with 10.
        builder.buffer = fArr;
        builder.position = fArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyArray() {
        return new float[0];
    }

    @Override
    public final void writeElements(CompositeEncoder compositeEncoder, Object obj, int i) {
        float[] fArr = (float[]) obj;
        // Writes only indices below i, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeFloatElement(this.descriptor, i2, fArr[i2]);
        }
    }

    public FloatArrayElementSerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
