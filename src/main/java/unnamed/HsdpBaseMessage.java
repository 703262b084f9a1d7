/*
 * Abstract base for message types that pass null to the zzb superclass and implement zzc.
 */
package unnamed;

import com.google.android.gms.internal.playcore_hsdp.zzb;
import com.google.android.play.core.hsdp.protocol.zzc;

public abstract class HsdpBaseMessage extends zzb implements zzc {

  public static final int NONE = 0;

  protected HsdpBaseMessage() {
    super(null);
  }
}
