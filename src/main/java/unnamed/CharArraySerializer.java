/*
 * Serializes char arrays for kotlinx.serialization through the shared array serializer base.
 * Encoding writes each char as an indexed element. Decoding wraps a starting array in a
 * CharArrayAccumulator via toBuilder, and readElement then appends each decoded char at the
 * accumulator's position.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class CharArraySerializer extends ArraySerializerBase {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer(CharElementSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object obj) {
        char[] chars = (char[]) obj;
        return chars.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int index, Object obj) {
        CharArrayAccumulator accumulator = (CharArrayAccumulator) obj;
        char decodeCharElement = compositeDecoder.decodeCharElement(this.descriptor, index);
        // Capacity is checked before the write so that position always indexes inside buffer.
        ArrayBuilderChecks.ensureCapacity(accumulator);
        char[] buffer = accumulator.buffer;
        int position = accumulator.position;
        accumulator.position = position + 1;
        buffer[position] = decodeCharElement;
    }

    @Override
    public final Object toBuilder(Object obj) {
        char[] chars = (char[]) obj;
        CharArrayAccumulator accumulator = new CharArrayAccumulator();
        accumulator.buffer = chars;
        // Position starts at the array's length, so decoded chars are appended after the existing
        // ones.
        accumulator.position = chars.length;
        accumulator.ensureCapacity(10);
        return accumulator;
    }

    @Override
    public final Object empty() {
        return new char[0];
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        char[] chars = (char[]) obj;
        int index = 0;
        // Only the first size chars are written; size is supplied by the caller.
        while (index < size) {
            int next = index + 1;
            compositeEncoder.encodeCharElement(this.descriptor, index, chars[index]);
            index = next;
        }
    }

    public CharArraySerializer(KSerializer serializer) {
        super(serializer);
    }
}
