/*
 * Builds a CrashReport for the running app from a FirebaseAppInput and holds the encoder setup for
 * the report types. create reads the package name and PackageInfo from the input's context and
 * picks a version code by API level. It then gathers the current process and the app's processes
 * through CompatHelper into a ReportApplicationInfo. Any Throwable from these steps reaches the
 * caller as it is through sneakyThrow, checked ones included.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoCollector {
    public static final AppInfoCollector INSTANCE = new AppInfoCollector();
    public static final ComponentWrapper ENCODER_CONFIG;

    static {
        // Registers an encoder for each of the six report types before the builder is wrapped in
        // ENCODER_CONFIG, so the registry is complete once the class has loaded.
        final EncoderRegistryBuilder encoderRegistryBuilder = new EncoderRegistryBuilder();
        encoderRegistryBuilder.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        encoderRegistryBuilder.registerEncoder(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        encoderRegistryBuilder.registerEncoder(ProcessInfo.class, ProcessInfoEncoder.INSTANCE);
        encoderRegistryBuilder.registerEncoder(CrashReport.class, CrashReportEncoder.INSTANCE);
        encoderRegistryBuilder.registerEncoder(ReportApplicationInfo.class, ReportApplicationInfoEncoder.INSTANCE);
        encoderRegistryBuilder.registerEncoder(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        encoderRegistryBuilder.ignoreUnknownTypes = true;
        ENCODER_CONFIG = new ComponentWrapper(21, encoderRegistryBuilder);
    }

    public static CrashReport create(FirebaseAppInput firebaseAppInput) {
        try {
            firebaseAppInput.validate();
            Context context = firebaseAppInput.context;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long version code is read, because older releases only have the int
            // field. Either way it becomes a decimal string, so 1042 gives "1042".
            String versionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
            firebaseAppInput.validate();
            String appId = firebaseAppInput.options.appId;
            // getClass throws NullPointerException on a null receiver, so a missing app id, device
            // model, release string or package name fails the whole call here.
            appId.getClass();
            Build.MODEL.getClass();
            Build.VERSION.RELEASE.getClass();
            packageName.getClass();
            String versionName = packageInfo.versionName;
            // A missing versionName falls back to the version code string, so the display version
            // and the code can both read "1042".
            String displayVersion = versionName == null ? versionCode : versionName;
            Build.MANUFACTURER.getClass();
            firebaseAppInput.validate();
            DeviceInfo currentProcess = CompatHelper.getCurrentProcess(context);
            firebaseAppInput.validate();
            ArrayList appProcesses = CompatHelper.getAppProcesses(context);
            ReportApplicationInfo reportApplicationInfo = new ReportApplicationInfo(packageName, displayVersion, versionCode, currentProcess, appProcesses);
            return new CrashReport(appId, reportApplicationInfo);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw only satisfies the compiler. The original
            // Throwable, such as PackageManager.NameNotFoundException from getPackageInfo, reaches
            // the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
