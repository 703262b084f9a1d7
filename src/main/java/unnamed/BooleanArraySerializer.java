/*
 * Serializes boolean arrays element by element through kotlinx.serialization. Each value is
 * encoded with the shared element descriptor, and decoding fills a growable BooleanArrayBuffer
 * that tracks how many slots are used.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class BooleanArraySerializer extends PrimitiveArraySerializer {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanElementSerializer.INSTANCE);

    public BooleanArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        boolean[] values = (boolean[]) obj;
        // Only the first i values are written, at indices 0 to i-1, so i must not exceed the array
        // length.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeBooleanElement(this.descriptor, i2, values[i2]);
        }
    }

    @Override
    public final Object empty() {
        return new boolean[0];
    }

    @Override
    public final int getSize(Object obj) {
        boolean[] values = (boolean[]) obj;
        return values.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        BooleanArrayBuffer builder = (BooleanArrayBuffer) obj;
        boolean decoded = compositeDecoder.decodeBooleanElement(this.descriptor, i);
        // The array and position are read only after this capacity call, so the value goes into
        // whatever array the builder then holds.
        ArrayBuilderChecks.ensureCapacity(builder);
        boolean[] values = builder.array;
        int position = builder.position;
        builder.position = position + 1;
        values[position] = decoded;
    }

    @Override
    public final Object toBuilder(Object obj) {
        boolean[] values = (boolean[]) obj;
        BooleanArrayBuffer builder = new BooleanArrayBuffer();
        builder.array = values;
        // Position starts at the existing length, so decoded elements append after the copied
        // ones: a three-element array resumes at index 3.
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }
}
