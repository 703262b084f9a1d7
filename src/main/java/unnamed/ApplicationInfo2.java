/*
 * Holds six strings that describe an application build and its development platform as an
 * immutable value, with equality, hashing and a text form built from those fields. equals and
 * hashCode read the same fields, so two equal instances give the same hash. identifier and version
 * are read without null checks in both methods, while the other four fields may be null.
 */
package unnamed;

public final class ApplicationInfo2 extends ReportBase {

    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * All six values are stored as given with no checks; a null identifier or version is accepted
     * here, but equals and hashCode then throw NullPointerException when they read it.
     */
    public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid,
                     String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ReportBase) {
            ApplicationInfo2 that = (ApplicationInfo2) o;
            // Compares field by field with short-circuit &&, so the first mismatch ends the chain;
            // each of the four optional fields counts as equal when both sides are null.
            return this.identifier.equals(that.identifier) &&
                    this.version.equals(that.version) &&
                    (this.displayVersion == null ? that.displayVersion == null : this.displayVersion.equals(
                            that.displayVersion)) &&
                    (this.installationUuid == null ? that.installationUuid == null
                            : this.installationUuid.equals(that.installationUuid)) &&
                    (this.developmentPlatform == null ? that.developmentPlatform == null
                            : this.developmentPlatform.equals(that.developmentPlatform)) &&
                    (this.developmentPlatformVersion == null ? that.developmentPlatformVersion == null
                            : this.developmentPlatformVersion.equals(that.developmentPlatformVersion));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in a field hash, and int overflow simply
        // wraps; for example, an identifier whose hash is 97 turns 1 into 1000003 and then into
        // 1000003 ^ 97 = 999970. A null optional field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= identifier.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        h *= 1000003;
        h ^= (displayVersion == null) ? 0 : displayVersion.hashCode();
        h *= 1000003;
        // XORing 0 leaves h unchanged, but the multiplication before it still applies, so removing
        // this pair of steps would change every hash this method returns.
        h ^= 0;
        h *= 1000003;
        h ^= (installationUuid == null) ? 0 : installationUuid.hashCode();
        h *= 1000003;
        h ^= (developmentPlatform == null) ? 0 : developmentPlatform.hashCode();
        h *= 1000003;
        h ^= (developmentPlatformVersion == null) ? 0 : developmentPlatformVersion.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // organization is always printed as the text null; no field backs it.
        return "Application{"
                + "identifier=" + identifier
                + ", version=" + version
                + ", displayVersion=" + displayVersion
                + ", organization=" + null
                + ", installationUuid=" + installationUuid
                + ", developmentPlatform=" + developmentPlatform
                + ", developmentPlatformVersion=" + developmentPlatformVersion
                + "}";
    }
}
