/*
 * Value object holding a session token and an app id, each possibly null. equals accepts any zzgry
 * and reads the other side through zza and zzb, so it can equal another zzgry implementation that
 * returns the same two strings. hashCode is built only from those two strings, so equal objects
 * hash alike.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgry;

public final class OverlayDisplayDismissRequest extends zzgry {

    public final String sessionToken;
    public final String appId;

    public OverlayDisplayDismissRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof zzgry) {
            zzgry request = (zzgry) other;
            String sessionToken = this.sessionToken;
            String otherSessionToken = request.zza();
            if (sessionToken == null ? otherSessionToken == null : sessionToken.equals(otherSessionToken)) {
                String appId = this.appId;
                String otherAppId = request.zzb();
                if (appId == null ? otherAppId == null : appId.equals(otherAppId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String sessionToken = this.sessionToken;
        int hashCode = sessionToken == null ? 0 : sessionToken.hashCode();
        String appId = this.appId;
        // The session token's hash (0 for null) is XORed with 1000003 and multiplied by 1000003 in
        // overflowing int arithmetic, then XORed with the app id's hash (0 for null).
        return (hashCode ^ 1000003) * 1000003 ^ (appId != null ? appId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String sessionToken = this.sessionToken;
        String appId = this.appId;
        return "OverlayDisplayDismissRequest{sessionToken=" + sessionToken + ", appId=" + appId + "}";
    }

    /**
     * zza maps to the session token and zzb to the app id, and equals depends on that mapping.
     */
    @Override
    public final String zza() {
        return this.sessionToken;
    }

    @Override
    public final String zzb() {
        return this.appId;
    }
}
