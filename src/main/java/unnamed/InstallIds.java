/*
 * Immutable triple of identifiers: a required Crashlytics install id, plus an optional Firebase
 * installation id and an optional authentication token. The constructor rejects a null install id.
 * Equality and hashing cover all three values, and the two optional ones count as equal when both
 * are null.
 */
package unnamed;

public final class InstallIds extends InstallIdsBase {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null install id is reported through NullChecks.reportNull, and then throw null raises
        // a NullPointerException, so no instance is created without one.
        if (crashlyticsInstallId == null) {
            NullChecks.reportNull("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        String ownInstallationId;
        String ownToken;
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallIdsBase) {
            InstallIdsBase base = (InstallIdsBase)obj;
            InstallIds installIds = (InstallIds)base;
            // crashlyticsInstallId is compared without a null check because the constructor
            // guarantees it is set.
            if (this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId) && ((ownInstallationId = this.firebaseInstallationId) != null ? ownInstallationId.equals(installIds.firebaseInstallationId) : installIds.firebaseInstallationId == null) && ((ownToken = this.firebaseAuthenticationToken) != null ? ownToken.equals(installIds.firebaseAuthenticationToken) : installIds.firebaseAuthenticationToken == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With both optional values null, each contributes 0, so the result is ((h ^ 1000003) *
        // 1000003) * 1000003, where h is the install id's hash and the multiplications wrap on int
        // overflow.
        int installIdHash = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String ownInstallationId = this.firebaseInstallationId;
        int partialHash = (installIdHash ^ (ownInstallationId == null ? 0 : ownInstallationId.hashCode())) * 1000003;
        String ownToken = this.firebaseAuthenticationToken;
        return partialHash ^ (ownToken != null ? ownToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=").append(this.crashlyticsInstallId)
                .append(", firebaseInstallationId=").append(this.firebaseInstallationId).append(", firebaseAuthenticationToken=");
        return BuilderUtils.finishWithString(this.firebaseAuthenticationToken, "}", builder);
    }
}
