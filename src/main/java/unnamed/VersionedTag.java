/*
 * Formats a dotted identifier from a base name, count and time, optionally extending it with a
 * suffix and then a version. Count and time are mutable, so each toString reflects their current
 * values.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;

public final class VersionedTag {
    public final Integer version;
    public int count;
    public final String base;
    public final String suffix;
    public long time;

    public VersionedTag(String base, String suffix, int count, long time, Integer version) {
        this.base = base;
        this.suffix = suffix;
        this.count = count;
        this.time = time;
        this.version = version;
    }

    @Override
    public final String toString() {
        int n = this.count;
        long l = this.time;
        String baseText = this.base;
        int baseLength = String.valueOf(baseText).length();
        int countLength = String.valueOf(n).length();
        int timeLength = String.valueOf(l).length();
        // Capacity is presized from the text lengths of base, count and time plus the two dots.
        // String.valueOf turns a null base into "null", which is also what append writes.
        StringBuilder stringBuilder = new StringBuilder(FormatUtils.sum(baseLength, 1, countLength, 1, timeLength));
        stringBuilder.append(baseText).append(".").append(n).append(".").append(l);
        String result = stringBuilder.toString();
        String suffixText = this.suffix;
        if (!TextUtils.isEmpty(suffixText)) {
            int length = result.length();
            int suffixLength = String.valueOf(suffixText).length();
            result = SharedUtils.join(new StringBuilder(length + 1 + suffixLength), result, ".", suffixText);
        }
        // The version is added only when the zzcs flag read through zzba is true, the version is
        // set and a suffix exists. For example, base "a", count 3, time 100, suffix "s" and
        // version 2 give "a.3.100.s.2", while an empty suffix gives "a.3.100".
        if ((Boolean) zzba.zzc().zzd(zzbjg.zzcs) && this.version != null && !TextUtils.isEmpty(suffixText)) {
            int length = result.length();
            String valueOf = this.version.toString();
            int versionLength = valueOf.length();
            StringBuilder stringBuilder3 = new StringBuilder(length + 1 + versionLength);
            stringBuilder3.append(result).append(".").append(this.version);
            result = stringBuilder3.toString();
        }
        return result;
    }
}
