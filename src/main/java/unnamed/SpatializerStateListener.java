/*
 * Sends both spatializer state changes, availability and enablement, to one Runnable, ignoring the
 * spatializer and the new flag. The zzacr argument is not stored.
 */
package unnamed;

import android.media.Spatializer;

import com.google.android.gms.internal.ads.zzacr;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
  public final Runnable action;

  public SpatializerStateListener(zzacr zzacr, Runnable runnable) {
    this.action = runnable;
  }

  public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
    this.action.run();
  }

  public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
    this.action.run();
  }
}
