/*
 * Serializer support for int arrays built on zh1; the shared instance c uses
 * SerializersHolder.INT_SERIALIZER for elements. Decoding starts either from l, which gives an
 * empty array, or from i, which wraps an existing array in a vs0 object. h then stores each
 * decoded int into that object. Encoding writes the first size elements through encodeIntElement,
 * and e reports the array length.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class ws0 extends zh1 {
    public static final ws0 c = new ws0(SerializersHolder.INT_SERIALIZER);

    public ws0(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final void h(CompositeDecoder decoder, int index, Object builder) {
        vs0 builder2 = (vs0) builder;
        builder2.getClass();
        int element = decoder.decodeIntElement(b, index);
        ArrayBuilderChecks.checkBuilder(builder2);
        // Stores the value at index b of array a, then increments b.
        builder2.a[builder2.b++] = element;
    }

    @Override
    public final Object i(Object collection) {
        int[] array = (int[]) collection;
        array.getClass();
        vs0 intArrayBuilder = new vs0();
        intArrayBuilder.a = array;
        // b starts at the array length, so the next write from h lands after the existing
        // elements.
        intArrayBuilder.b = array.length;
        intArrayBuilder.b(10);
        return intArrayBuilder;
    }

    @Override
    public final Object l() {
        return new int[0];
    }

    @Override
    public final int e(Object collection) {
        int[] array = (int[]) collection;
        array.getClass();
        return array.length;
    }

    @Override
    public final void m(CompositeEncoder encoder, Object collection, int size) {
        int[] content = (int[]) collection;
        encoder.getClass();
        content.getClass();
        // Only the first size elements are written; a size larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeIntElement(b, i, content[i]);
        }
    }
}
