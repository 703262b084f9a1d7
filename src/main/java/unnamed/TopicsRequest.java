/*
 * An immutable request carrying one flag, whether observations should be recorded. equals,
 * hashCode and toString depend only on that flag, so two instances with the same flag are
 * interchangeable.
 */
package unnamed;

public final class TopicsRequest {
    public final boolean adsObservationEnabled;

    public TopicsRequest(boolean z) {
        this.adsObservationEnabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TopicsRequest) && this.adsObservationEnabled == ((TopicsRequest) obj).adsObservationEnabled;
    }

    public final int hashCode() {
        // A fixed offset is added to Boolean.hashCode, which still gives equal hashes for equal
        // flags, as equals requires.
        return Boolean.hashCode(this.adsObservationEnabled) + 1169068184;
    }

    public final String toString() {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.adsObservationEnabled;
    }
}
