/*
 * Encodes a gd request through a Firebase ObjectEncoderContext as two named fields: files from its
 * uz list and orgId from its string.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final kg0 FILES_KEY = kg0.b("files");
    public static final kg0 ORG_ID_KEY = kg0.b("orgId");

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        gd gdVar = (gd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        List<uz> list = gdVar.a;
        // Files is added before orgId, and the list goes to the context whole rather than element
        // by element.
        objectEncoderContext.add(FILES_KEY, list);
        String str = gdVar.b;
        objectEncoderContext.add(ORG_ID_KEY, str);
    }
}
