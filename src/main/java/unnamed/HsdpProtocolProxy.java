/*
 * Sends calls across a Binder: each method gets a Parcel from a(), writes its arguments in a fixed
 * order and passes the Parcel to b() with its own code. zze sends code 1, zzf code 2, zzc code 3
 * and zzd code 4. Bundles are written through zzc.zzc and callbacks through zzc.zzd. The receiving
 * side reads a Parcel in the order it was written, so changing the order of writes or a code
 * breaks the exchange.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.play.core.hsdp.protocol.zzh;
import com.google.android.play.core.hsdp.protocol.zzj;
import com.google.android.play.core.hsdp.protocol.zzl;

import java.util.List;

public final class HsdpProtocolProxy extends zza implements zzh {

    @Override
    public final void zzc(String hsdpPackageName, String eventName, Bundle eventParams,
                          zzj callback) {
        Parcel data = a();
        data.writeString(hsdpPackageName);
        data.writeString(eventName);
        zzc.zzc(data, eventParams);
        zzc.zzd(data, callback);
        b(3, data);
    }

    @Override
    public final void zzd(Bundle hsdpInitParams, zzj callback) {
        Parcel data = a();
        zzc.zzc(data, hsdpInitParams);
        zzc.zzd(data, callback);
        b(4, data);
    }

    @Override
    public final void zze(String hsdpPackageName, List contentUris, zzl callback) {
        Parcel data = a();
        data.writeString(hsdpPackageName);
        // The content URIs are written as a typed list, so their element type must be Parcelable.
        data.writeTypedList(contentUris);
        zzc.zzd(data, callback);
        b(1, data);
    }

    @Override
    public final void zzf(String hsdpPackageName, String pipesSessionId, String analyticsEventCode,
                          Bundle analyticsEventData, zzj callback) {
        Parcel data = a();
        data.writeString(hsdpPackageName);
        data.writeString(pipesSessionId);
        data.writeString(analyticsEventCode);
        zzc.zzc(data, analyticsEventData);
        zzc.zzd(data, callback);
        b(2, data);
    }

    /**
     * The binder and interface descriptor go straight to the superclass.
     */
    public HsdpProtocolProxy(IBinder iBinder, String interfaceDescriptor) {
        super(iBinder, interfaceDescriptor);
    }
}
