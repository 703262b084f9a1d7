/*
 * Describes the ALGORITHMIC_DARKENING feature to its SupportedFeature base through a platform
 * check and a debug-override check. The platform counts as supporting it from API 33. The debug
 * override first needs the base class to allow it. It then needs either API 29 or higher, or a
 * current WebView package whose versionName starts with a major version of at least 105.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends SupportedFeature
{
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature()
    {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // Anchored at the very start of versionName, so "105.0.1" yields 105 and a name that
        // starts with a non-digit matches nothing.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isPlatformSupported()
    {
        int i = Build.VERSION.SDK_INT;
        return i >= 33;
    }

    @Override
    public final boolean isDebugOverrideEnabled()
    {
        int i;

        if (!super.isDebugOverrideEnabled())
        {
            return false;
        }

        i = Build.VERSION.SDK_INT;

        if (i >= 29)
        {
            return true;
        }

        int state = WebViewPackageLookup.state;
        PackageInfo packageInfo;

        // API 26 to 28 asks Api26Helper for the current WebView package. Lower levels use
        // reflection, and any reflective failure leaves packageInfo null.
        if (i >= 26)
        {
            packageInfo = Api26Helper.getCurrentWebViewPackage();
        }
        else
        {
            packageInfo = null;

            try
            {
                packageInfo = WebViewPackageLookup.findByReflection();
            }
            catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e)
            {
                // Lookup failed; treated as no package below.
            }
        }

        // Both a failed lookup and a missing package turn the override off.
        if (packageInfo == null)
        {
            return false;
        }

        // The WebView major version must be at least 105.
        Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);

        return matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }
}
