/*
 * Watches a player for playback that sits at or past the end of the current item while playing.
 * The first such sighting starts a timer; if the same uid, item index and ad index stay stuck for
 * updateIntervalMs, a zzfe error is passed to the holder. Otherwise tracking is cleared and the
 * next check is set through the state object from the remaining time. The tracking fields carry
 * the stall being timed between calls, so this method is meant to be called repeatedly.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzbb;
import com.google.android.gms.internal.ads.zzbd;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfe;
import com.google.android.gms.internal.ads.zzfm;

import java.util.Objects;

public final class PlaybackStateUpdater {

  public final zzfd playerHolder;

  public final int updateIntervalMs;

  public boolean tracking;

  public long trackingStartMs;

  public Object lastUid;

  public int lastMediaItemIndex;

  public int lastAdIndexInAdGroup;

  public PlaybackStateUpdater(
      zzfd playerHolder,
      int updateIntervalMs) {
    this.playerHolder = playerHolder;
    this.updateIntervalMs = updateIntervalMs;
  }

  public final void updateAdState() {
    zzfd playerHolder = this.playerHolder;
    zzbb player = playerHolder.a;
    zzbd window = playerHolder.d;
    zzea state = playerHolder.e;
    zzbf timeline = player.zzq();
    Object uid = null;
    long currentTime;
    if (!timeline.zzg()) {
      int currentMediaItemIndex = player.zzr();
      uid = timeline.zzf(currentMediaItemIndex);
    }
    int currentMediaItemIndex = player.zzy();
    int currentAdIndexInAdGroup = player.zzz();
    long positionMs = player.zzu();
    // Here the uid is null or the index is not -1: the end time comes from zzt when the index is
    // set, otherwise it is -9223372036854775807 (Long.MIN_VALUE + 1), which disables both the
    // stall check and the rescheduling.
    if (uid == null || currentMediaItemIndex != -1) {
      long durationMs = currentMediaItemIndex != -1 ? player.zzt() : -9223372036854775807L;
      currentTime = durationMs;
    } else {
      // With a uid and index -1, the end time comes from window.zzd through zzfm.zzs, and the
      // position is offset by zzfm.zzs(0).
      timeline.zzo(uid, window);
      long positionInFirstPeriodMs = positionMs - zzfm.zzs(0L);
      currentMediaItemIndex = -1;
      currentTime = zzfm.zzs(window.zzd);
      positionMs = positionInFirstPeriodMs;
    }
    boolean playing = player.zza();
    boolean canUpdate =
        playing && currentTime != -9223372036854775807L && positionMs >= currentTime;
    if (canUpdate) {
      long now = SystemClock.elapsedRealtime();
      // A first stall, or one on a different uid or index pair, restarts the timer instead of
      // reporting; only the same stall lasting updateIntervalMs raises the error.
      if (this.tracking && Objects.equals(uid, this.lastUid) && currentMediaItemIndex == this.lastMediaItemIndex && currentAdIndexInAdGroup == this.lastAdIndexInAdGroup) {
        // the same position has been stuck past its end for too long
        if (now - this.trackingStartMs >= this.updateIntervalMs) {
          zzfe playerError =
              new zzfe(3, this.updateIntervalMs);
          playerHolder.c.zza(playerError);
        }
      } else {
        this.tracking = true;
        this.trackingStartMs = now;
        this.lastUid = uid;
        this.lastMediaItemIndex = currentMediaItemIndex;
        this.lastAdIndexInAdGroup = currentAdIndexInAdGroup;
        // zzk(3) is called before zzi(3, ...) in both branches; here the delay is the full
        // interval, below it is the time left.
        state.zzk(3);
        state.zzi(3, updateIntervalMs);
      }
    } else {
      state.zzk(3);
      if (playing && currentTime != -9223372036854775807L) {
        // Remaining time divided by zzn().zzb, rounded up; e.g. end 10000, position 9000 and zzb 2
        // give ceil(1000 / 2) = 500.
        state.zzi(
            3,
            (int)
                Math.ceil(
                    (currentTime - positionMs) / player.zzn().zzb));
      }
      // Leaving the stalled state clears tracking, so a later stall starts a fresh timer.
      tracking = false;
    }
  }
}
