/*
 * Abstract subclass with no members, used only as a shared base type.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfp;

public abstract class PlayBillingBase extends zzfp {
}
