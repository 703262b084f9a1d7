/*
 * Base for a WebView feature that is supported either by the platform or through a debug flag, and
 * every instance adds itself to the shared REGISTRY as it is built. isSupported combines the
 * subclass's isPlatformSupported check with a lookup of flagName in WebkitFeatureFlags.SUPPORTED.
 */
package unnamed;

import android.os.Build;

import androidx.webkit.internal.ConditionallySupportedFeature;

import java.util.HashSet;

public abstract class SupportedFeature implements ConditionallySupportedFeature {
    public static final HashSet REGISTRY = new HashSet<>();
    public final String featureName;
    public final String flagName;
    public SupportedFeature(String str, String str2) {
        this.featureName = str;
        this.flagName = str2;
        SupportedFeature.REGISTRY.add(this);
    }

    @Override
    public final String getPublicFeatureName() {
        return this.featureName;
    }

    public abstract boolean isPlatformSupported();

    @Override
    public final boolean isSupported() {
        return isPlatformSupported() || isDebugOverrideEnabled();
    }

    public boolean isDebugOverrideEnabled() {
        HashSet features = WebkitFeatureFlags.SUPPORTED;
        String flag = this.flagName;
        // An exact match on flagName counts on any build; otherwise flag "x" is looked up as
        // "x:dev".
        if (!features.contains(flag)) {
            // The ":dev" variant only counts on eng and userdebug builds.
            String buildType = Build.TYPE;
            if (!"eng".equals(buildType) && !"userdebug".equals(buildType) || !features.contains(flag.concat(":dev"))) {
                return false;
            }
        }
        return true;
    }

}
