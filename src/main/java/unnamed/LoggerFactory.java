/*
 * Chooses a logging platform once, while the class initializes. It first tries a statically
 * provided platform and, if that fails, constructs by reflection the first of three named classes
 * that works. If none works, it throws and lists every failure.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaad;
import com.google.android.gms.internal.measurement.zzaak;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggerFactory {
  public static final zzaad logger;

  static {
    zzaad platform = null;
    try {
      platform = zzaak.zza;
    } catch (NoClassDefFoundError e) {
    }
    if (platform == null) {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      while (true) {
        if (i >= 3) {
          throw new IllegalStateException(sb.insert(0, "No logging platforms found:").toString());
        }
        String str = zzaad.a[i];
        try {
          platform = (zzaad) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
          break;
        } catch (Throwable th) {
          sb.append('\n');
          sb.append(str);
          sb.append(": ");
          // Unwrapping records the constructor's own exception rather than the reflection wrapper.
          if (th instanceof InvocationTargetException) {
            th = th.getCause();
          }
          sb.append(th);
          i++;
        }
      }
    }
    logger = platform;
  }
}
