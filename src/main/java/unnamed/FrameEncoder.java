/*
 * Firebase ObjectEncoder that writes a StackFrameModel as five named fields: pc, symbol, file,
 * offset and importance. The field descriptors are built once as static constants. Encoding casts
 * the model to StackFrameData to read its fields, so any model passed in must be that type.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class FrameEncoder implements ObjectEncoder {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    /**
     * The key strings here are the field names written to the encoded output, and they must stay
     * as they are for existing readers.
     */
    public static final kg0 pcKey = kg0.b("pc");
    public static final kg0 symbolKey = kg0.b("symbol");
    public static final kg0 fileKey = kg0.b("file");
    public static final kg0 offsetKey = kg0.b("offset");
    public static final kg0 importanceKey = kg0.b("importance");

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        StackFrameModel stackFrameModel = (StackFrameModel) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The fields are added in a fixed order, one add call per field.
        objectEncoderContext.add(pcKey, ((StackFrameData) stackFrameModel).pc);
        objectEncoderContext.add(symbolKey, ((StackFrameData) stackFrameModel).symbol);
        objectEncoderContext.add(fileKey, ((StackFrameData) stackFrameModel).file);
        objectEncoderContext.add(offsetKey, ((StackFrameData) stackFrameModel).offset);
        objectEncoderContext.add(importanceKey, ((StackFrameData) stackFrameModel).importance);
    }
}
