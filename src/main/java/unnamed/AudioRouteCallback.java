/*
 * Forwards system audio-device changes to the owning zzqr. Any addition just calls its c(). A
 * removal first clears the owner's field i if that device is among the removed ones, then calls
 * c().
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzqr;

import java.util.Objects;

public final class AudioRouteCallback extends AudioDeviceCallback {
    public final zzqr owner;

    public AudioRouteCallback(zzqr owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        this.owner.c();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        zzqr zzqr;
        String str = zzfm.zza;
        int length = removedDevices.length;
        int i = 0;
        while (true) {
            zzqr = this.owner;
            if (i >= length) {
                break;
            } else if (Objects.equals(removedDevices[i], zzqr.i)) {
                zzqr.i = null;
                break;
            } else {
                i++;
            }
        }
        zzqr.c();
    }
}
