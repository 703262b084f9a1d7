/*
 * Immutable snapshot of six device readings, with equals, hashCode and toString covering all six
 * fields. Only batteryLevel can be null, since it is the one boxed field.
 */
package unnamed;

public final class DeviceData extends i00 {
    /**
     * Kept boxed so it can be absent; equals and hashCode both handle null.
     */
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceData(Double d, int i, boolean z, int i2, long j, long j2) {
        this.batteryLevel = d;
        this.batteryVelocity = i;
        this.proximityOn = z;
        this.orientation = i2;
        this.ramUsed = j;
        this.diskUsed = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof i00) {
            i00 i00Var = (i00) obj;
            Double d = this.batteryLevel;
            // A null batteryLevel matches only another null. Otherwise Double.equals is used,
            // which treats NaN as equal to NaN and 0.0 as different from -0.0.
            if (d == null ? ((DeviceData) i00Var).batteryLevel == null : d.equals(((DeviceData) i00Var).batteryLevel)) {
                DeviceData deviceData = (DeviceData) i00Var;
                if (this.batteryVelocity == deviceData.batteryVelocity && this.proximityOn == deviceData.proximityOn && this.orientation == deviceData.orientation && this.ramUsed == deviceData.ramUsed && this.diskUsed == deviceData.diskUsed) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Double d = this.batteryLevel;
        int hashCode = d == null ? 0 : d.hashCode();
        // Booleans hash as 1231 or 1237, the same values Boolean.hashCode uses.
        int i2 = (((((((hashCode ^ 1000003) * 1000003) ^ this.batteryVelocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation) * 1000003;
        long j = this.ramUsed;
        long j2 = this.diskUsed;
        // Each long is folded to an int by xoring its high and low 32 bits. For example, ramUsed
        // 4294967301 (2^32 + 5) gives 1 ^ 5 = 4.
        return ((i2 ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        return "Device{batteryLevel=" + this.batteryLevel + ", batteryVelocity=" + this.batteryVelocity + ", proximityOn=" + this.proximityOn + ", orientation=" + this.orientation + ", ramUsed=" + this.ramUsed + ", diskUsed=" + this.diskUsed + "}";
    }
}
