/*
 * Forwards each zze call to owner.b.zzc when owner.b is set, passing the string and a zzbnn that
 * is kept in owner.c.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzbos;

public final class ResponseCacheCallback extends zzbnv {
  public final zzbos owner;

  public ResponseCacheCallback(zzbos bos) {
    this.owner = bos;
  }

  @Override
  public final void zze(zzbnm zzbnm, String str) {
    if (this.owner.b != null) {
      zzbnn zzbnn;
      zzbos bos = this.owner;
      // Locking on the owner makes concurrent calls create only one zzbnn; later calls reuse the
      // cached one even when they receive a different zzbnm.
      synchronized (bos) {
        zzbnn = bos.c;
        if (zzbnn == null) {
          zzbnn = new zzbnn(zzbnm);
          bos.c = zzbnn;
        }
      }
      bos.b.zzc(zzbnn, str);
    }
  }
}
