/*
 * Value pairing a required user-agent string with a list, and compared, hashed and printed by both
 * fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String string, ArrayList list) {
        // A null userAgent is rejected through Checks.throwNull. The list is not checked, but
        // equals and hashCode call methods on it, so callers must pass a non-null list.
        if (string == null) {
            Checks.throwNull("Null userAgent");
            throw null;
        }
        this.userAgent = string;
        this.usedDates = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult)object;
            return this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as ((1 * 1000003) ^ hash of userAgent) * 1000003 ^ hash of usedDates, so
        // objects that are equal by both fields hash alike.
        return (1 * 1000003 ^ this.userAgent.hashCode()) * 1000003 ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        String string = this.userAgent;
        String string2 = String.valueOf(this.usedDates);
        return new StringBuilder(18 + string.length() + string2.length()).append("HeartBeatResult{userAgent=").append(string).append(", usedDates=").append(string2).append("}").toString();
    }
}
