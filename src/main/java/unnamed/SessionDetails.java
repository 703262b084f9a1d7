/*
 * Immutable value for one session, serialisable with kotlinx.serialization. It holds a session id,
 * the first session id, a session index and a start timestamp in microseconds. One constructor
 * serves deserialization and checks which fields were read; the other takes the values directly.
 * equals, hashCode and toString all cover the same four fields.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class SessionDetails {
    public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;
    public final String sessionId;

    // Deserialization constructor: all four fields (mask 0xf) must have been read.
    SessionDetails(int seenFields, int sessionIndex, long sessionStartTimestampUs, String sessionId, String firstSessionId) {
        // 15 is binary 1111, one bit per field. For example, seenFields 0b0111 lacks one bit, so
        // the failure is reported through throwMissingFields against the serializer's descriptor
        // and the fields are never assigned.
        if (15 != (seenFields & 0xf)) {
            SerializationChecks.throwMissingFields(SessionDetailsSerializer.INSTANCE.getDescriptor(), seenFields, 15);
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    /**
     * Direct constructor with no validation. Its parameter order (timestamp, ids, index) differs
     * from the deserialization constructor's, so check positions when calling it.
     */
    SessionDetails(long sessionStartTimestampUs, String sessionId, String firstSessionId, int sessionIndex) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        return AppUtils.equalsNullSafe(this.sessionId, sessionDetails.sessionId) && AppUtils.equalsNullSafe(this.firstSessionId, sessionDetails.firstSessionId) && this.sessionIndex == sessionDetails.sessionIndex && this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in this order: ((sessionId*31 + firstSessionId)*31 + index)*31 +
        // timestamp hash, using the same four fields equals compares.
        return Long.hashCode(this.sessionStartTimestampUs) + ((Integer.hashCode(this.sessionIndex) + ((this.firstSessionId.hashCode() + (this.sessionId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ')';
    }

}
