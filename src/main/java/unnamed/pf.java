/*
 * Value holder for app, OS and device info, compared, hashed and printed part by part.
 */
package unnamed;

public final class pf extends SessionData {
    public final AppInfo appData;
    public final OsInfo osData;
    public final DeviceInfo deviceData;

    public pf(AppInfo appData, OsInfo osData, DeviceInfo deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        SessionData session = (SessionData) obj;
        // Equality needs all three parts equal, checked in app, OS, device order.
        return appData.equals(((pf) session).appData) && osData.equals(((pf) session).osData) && deviceData.equals(((pf) session).deviceData);
    }

    @Override
    public final int hashCode() {
        // Result is ((app ^ 1000003) * 1000003 ^ os) * 1000003 ^ device, with int overflow
        // wrapping around.
        int n = 1000003;
        int n2 = this.appData.hashCode();
        int n3 = n2 ^ n;
        n3 *= n;
        n2 = this.osData.hashCode();
        n3 = (n3 ^ n2) * n;
        n2 = this.deviceData.hashCode();
        return n3 ^ n2;
    }

    @Override
    public final String toString() {
        AppInfo appInfo = this.appData;
        OsInfo osInfo = this.osData;
        DeviceInfo deviceInfo = this.deviceData;
        // Output reads StaticSessionData{appData=..., osData=..., deviceData=...}, using each
        // part's own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StaticSessionData{appData=");
        stringBuilder.append(appInfo);
        stringBuilder.append(", osData=");
        stringBuilder.append(osInfo);
        stringBuilder.append(", deviceData=");
        stringBuilder.append(deviceInfo);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
