/*
 * A zzcwk subclass that hands its four constructor arguments unchanged to the superclass and
 * overrides zze so the given handler set is ignored.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcwk;
import com.google.android.gms.internal.ads.zzcyj;
import com.google.android.gms.internal.ads.zzdfb;
import com.google.android.gms.internal.ads.zzfle;

import java.util.Collections;
import java.util.Set;

public final class EmptySignalCollector extends zzcwk {
   public EmptySignalCollector(View webView, zzclm htmlParser, zzcyj nonagonUtils, zzfle gmsgSignalsDecoder) {
      super(webView, htmlParser, nonagonUtils, gmsgSignalsDecoder);
   }

   @Override
   public final zzdfb zze(Set handlers) {
      // Every call builds a new zzdfb around the shared immutable empty set.
      Set result = Collections.EMPTY_SET;
      return new zzdfb(result);
   }
}
