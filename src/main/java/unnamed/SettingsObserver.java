/*
 * Forwards every change notification, whatever selfChange is, to owner.c() through the given
 * Handler; the resolver and uri are only stored.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzqr;

public final class SettingsObserver extends ContentObserver {
     public final zzqr owner;
    
    public final ContentResolver resolver;
    
    public final Uri uri;

   public SettingsObserver(zzqr owner, Handler handler, ContentResolver resolver, Uri uri) {
      super(handler);
      this.owner = owner;
      this.resolver = resolver;
      this.uri = uri;
   }

   @Override
   public final void onChange(boolean selfChange) {
      this.owner.c();
   }
}
