/*
 * Holds one shared zzhl descriptor, created once from STRING, an empty string, MESSAGE and
 * zzjf.zzc().
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzhl;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzjg;

public abstract class MessageFieldHolder {
    public static final zzhl descriptor = zzhl.zzd(zzjg.STRING, "", zzjg.MESSAGE, zzjf.zzc());
}
