/*
 * A zzzi wrapper that forwards each of its five zz calls unchanged to the delegate and returns the
 * delegate's result. Alongside the delegate it holds frozenList, built from the given list by
 * zzgxm.zzq at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzme;
import com.google.android.gms.internal.ads.zzzi;

import java.util.List;

public final class SequenceableLoaderWrapper implements zzzi {
   public final zzzi delegate;
   public final zzgxm frozenList;

   public SequenceableLoaderWrapper(zzzi delegate, List list) {
      this.delegate = delegate;
      this.frozenList = zzgxm.zzq(list);
   }

   @Override
   public final long zzb() {
      return this.delegate.zzb();
   }

   @Override
   public final long zzc() {
      return this.delegate.zzc();
   }

   @Override
   public final boolean zzd(zzme loadingInfo) {
      return this.delegate.zzd(loadingInfo);
   }

   @Override
   public final boolean zze() {
      return this.delegate.zze();
   }

   @Override
   public final void zzf(long positionUs) {
      // The position is passed through as given, with no conversion of its units.
      this.delegate.zzf(positionUs);
   }
}
