/*
 * Wraps a ClientInfoAndroid as the Android-Firebase kind of ClientInfo. Equality, hashing and text
 * output are built from the fixed ANDROID_FIREBASE client type plus the wrapped info.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {

    public final ClientInfoAndroid androidClientInfo;

    public AndroidClientInfo(ClientInfoAndroid info) {
        this.androidClientInfo = info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientInfo)) {
            return false;
        }
        ClientInfo clientInfo = (ClientInfo) obj;
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        if (clientType.equals(clientType)) {
            // A match compares only the wrapped infos, since the client type is the same fixed
            // constant on both sides.
            return this.androidClientInfo.equals(((AndroidClientInfo) clientInfo).androidClientInfo);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fixed type's hash and the wrapped info's hash using the 1000003 multiplier, so
        // wrappers of equal infos hash alike.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
