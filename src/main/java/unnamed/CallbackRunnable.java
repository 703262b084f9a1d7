/*
 * Runs one action on a video view, chosen by the switchId fixed at construction. Ids 0 to 6
 * forward an event to the view's listener z by calling zzb, zzk, zze, zzc, zzd, zza or zzh, in
 * that order, and do nothing while z is null. Any other id copies the volume from the view's u
 * into its player B.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzcix;

import java.io.IOException;

public final class CallbackRunnable implements Runnable {
	public final int switchId;
	public final zzcix videoView;

	public CallbackRunnable(zzcix videoView, int switchId) {
		this.switchId = switchId;
		this.videoView = videoView;
	}

	@Override
	public final void run() {
		switch (switchId) {
			case 0:
			{
				// z is read when run executes, so a listener set after the runnable was built
				// still receives the call.
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zzb();
				}

				return;
			}
			case 1:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zzk();
				}

				return;
			}
			case 2:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zze();
				}

				return;
			}
			case 3:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zzc();
				}

				return;
			}
			case 4:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zzd();
				}

				return;
			}
			case 5:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zza();
				}

				return;
			}
			case 6:
			{
				zzchk listener = videoView.z;
				if (listener != null) {
					listener.zzh();
				}

				return;
			}
			default:
			{
				float volume = videoView.u.zzc();
				zzchw player = videoView.B;
				if (player != null) {
					try {
						if (false) {
							throw (IOException) null;
						}
						player.zzv(volume, false);
					} catch (IOException e) {
						int value = zze.zza;
						// An IOException from zzv is logged and swallowed, so run never passes it
						// on.
						zzo.zzj("", e);
					}
				} else {
					// With no player, only a log message is written and no volume is applied.
					int value = zze.zza;
					zzo.zzi("Trying to set volume before player is initialized.");
				}
			}
		}
	}
}
