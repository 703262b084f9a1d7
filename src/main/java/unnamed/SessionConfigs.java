/*
 * Serializable session settings with five nullable fields. The constructor taking a seen bitmask
 * accepts values only when all five field bits are set and otherwise reports the missing fields,
 * while the plain constructor assigns whatever it gets. equals and hashCode compare and hash all
 * five fields null-safely, and toString prints them in declaration order.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class SessionConfigs {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;

    public SessionConfigs(int seen, Boolean bool, Double d, Integer num, Integer num2, Long l) {
        // 31 is binary 11111, one bit per field, and bits above the fifth are ignored. Example:
        // seen 15 lacks the fifth bit, 15 & 31 = 15, so construction fails.
        if (31 == (seen & 31)) {
            this.sessionsEnabled = bool;
            this.sessionSamplingRate = d;
            this.sessionTimeoutSeconds = num;
            this.cacheDurationSeconds = num2;
            this.cacheUpdatedTimeSeconds = l;
            return;
        }
        // The descriptor, the seen mask and the required mask 31 go to
        // BaseEntity.throwMissingField, and none of the fields is assigned on this path.
        BaseEntity.throwMissingField(SessionConfigsSerializer.INSTANCE.getDescriptor(), seen, 31);
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Null-safe comparison makes two instances with matching nulls equal.
        if (!AppUtils.equalsNullSafe(this.sessionsEnabled, sessionConfigs.sessionsEnabled) || !AppUtils.equalsNullSafe(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) || !AppUtils.equalsNullSafe(this.sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds) || !AppUtils.equalsNullSafe(this.cacheDurationSeconds, sessionConfigs.cacheDurationSeconds) || !AppUtils.equalsNullSafe(this.cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.sessionsEnabled;
        // Each step multiplies the running hash by 31 and nulls add 0, so an all-null instance
        // hashes to 0.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = this.sessionSamplingRate;
        int hashCode1 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.sessionTimeoutSeconds;
        int hashCode2 = (hashCode1 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.cacheDurationSeconds;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = this.cacheUpdatedTimeSeconds;
        return hashCode3 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SessionConfigs(sessionsEnabled=");
        sb.append(this.sessionsEnabled);
        sb.append(", sessionSamplingRate=");
        sb.append(this.sessionSamplingRate);
        sb.append(", sessionTimeoutSeconds=");
        sb.append(this.sessionTimeoutSeconds);
        sb.append(", cacheDurationSeconds=");
        sb.append(this.cacheDurationSeconds);
        sb.append(", cacheUpdatedTimeSeconds=");
        sb.append(this.cacheUpdatedTimeSeconds);
        sb.append(')');
        return sb.toString();
    }

    /**
     * There is no presence check here, so any field may be null.
     */
    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.sessionsEnabled = bool;
        this.sessionSamplingRate = d;
        this.sessionTimeoutSeconds = num;
        this.cacheDurationSeconds = num2;
        this.cacheUpdatedTimeSeconds = l;
    }
}
