/*
 * Opens an AppDataStore over the input's context and works out a sender id. checkNotDeleted runs
 * before each read of the input. The configured sender id is used when present; otherwise the id
 * comes from the app id and may end up null.
 */
package unnamed;

import android.content.Context;

public final class InstanceIdSettings {
  public static final NonNullString subtypeNonNullBox = new NonNullString("|S||P|");
  public static final NonNullString publicAuthorizedEntityNonNullBox = new NonNullString("|S|id");
  public static final String[] scopes = {"*", "FCM", "GCM", ""};
  public final String senderId;
  public final AppDataStore store;

  public InstanceIdSettings(FirebaseAppInput firebaseAppInput) {
    // Reading the field makes sure AppDataStore is initialized first.
    Object lock = AppDataStore.LOCK;
    firebaseAppInput.checkNotDeleted();
    Context context = firebaseAppInput.context;
    store = new AppDataStore(context, "com.google.android.gms.appid");
    firebaseAppInput.checkNotDeleted();
    AppOptions options = firebaseAppInput.options;
    String str = options.senderId;
    // Example: app id "1:123:abc:def" splits into four parts and gives "123". A wrong part count
    // or an empty second part gives null. An app id without the "1:" or "2:" prefix is kept whole.
    if (str == null) {
      firebaseAppInput.checkNotDeleted();
      str = options.appId;
      // App ids of the form "1:<sender>:..." or "2:<sender>:..." carry the sender id.
      if (str.startsWith("1:") || str.startsWith("2:")) {
        String[] split = str.split(":");
        if (split.length != 4) {
          str = null;
        } else {
          str = split[1];
          if (str.isEmpty()) {
            str = null;
          }
        }
      }
    }
    this.senderId = str;
  }
}
