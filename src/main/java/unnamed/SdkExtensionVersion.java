/*
 * Reports, through one shared instance, the SDK extension version for API level S.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {
  public static final SdkExtensionVersion INSTANCE = new SdkExtensionVersion();

  public final int getVersion() {
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
  }
}
