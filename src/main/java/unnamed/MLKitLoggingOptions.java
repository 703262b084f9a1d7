/*
 * Immutable value holding a library name, a flag and an event type, exposed through the three zznt
 * accessors, with value-based equals, hashCode and toString.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zznt;

public final class MLKitLoggingOptions extends zznt {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public MLKitLoggingOptions(int firelogEventType, String libraryName, boolean enableFirelog) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Compares through the accessors, so any zznt, not only this class, with equal values
        // counts as equal; libraryName must be non-null here and in hashCode.
        return other instanceof zznt
                && this.libraryName.equals(((zznt) other).zzb())
                && this.enableFirelog == ((zznt) other).zzc()
                && this.firelogEventType == ((zznt) other).zza();
    }

    @Override
    public final int hashCode() {
        int leftHalf = (this.libraryName.hashCode() ^ 1000003);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each field is
        // folded in by multiplying the running value by 1000003 and XOR-ing.
        int rightHalf = (leftHalf * 1000003) ^ (this.enableFirelog ? 1231 : 1237);
        return (rightHalf * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{");
        builder.append("libraryName=").append(this.libraryName);
        builder.append(", enableFirelog=").append(this.enableFirelog);
        builder.append(", firelogEventType=");
        // MiscUtils.concat receives the event type, the closing brace and the builder to finish
        // the string.
        return MiscUtils.concat(this.firelogEventType, "}", builder);
    }

    @Override
    public final String zzb() {
        return this.libraryName;
    }

    @Override
    public final boolean zzc() {
        return this.enableFirelog;
    }

    @Override
    public final int zza() {
        return this.firelogEventType;
    }
}
