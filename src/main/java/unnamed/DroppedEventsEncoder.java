/*
 * Writes one r01 value through a Firebase ObjectEncoderContext as two named fields,
 * eventsDroppedCount and then reason, using keys built once at class load.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventsEncoder implements ObjectEncoder {
    public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();
    public static final kg0 EVENTS_DROPPED_COUNT_KEY;
    public static final kg0 REASON_KEY;

    static {
        // Each key pairs its field name with an annotation map made by SharedUtils from
        // Protobuf.class and a Listener, built with 1 for the count and 3 for the reason.
        HashMap hashMap = SharedUtils.singletonMap(Protobuf.class, new Listener(1));
        EVENTS_DROPPED_COUNT_KEY = new kg0("eventsDroppedCount", SharedUtils.unmodifiableCopy(hashMap));
        HashMap hashMap2 = SharedUtils.singletonMap(Protobuf.class, new Listener(3));
        REASON_KEY = new kg0("reason", SharedUtils.unmodifiableCopy(hashMap2));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Wrong argument types fail these casts with ClassCastException before anything is
        // written.
        r01 r01Var = (r01) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(EVENTS_DROPPED_COUNT_KEY, r01Var.a);
        objectEncoderContext.add(REASON_KEY, r01Var.b);
    }
}
