/*
 * Implements zzdgv with both callbacks left empty, so whatever is passed to them is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzdgv;
import com.google.android.gms.internal.ads.zzflo;

public final class EmptyAdListener implements zzdgv
{
    @Override
    public final void zzdP(zzcbv ad)
    {
    }

    @Override
    public final void zzdQ(zzflo info)
    {
    }
}
