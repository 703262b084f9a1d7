/*
 * Defines one Parcelable.Creator that serves ten types, chosen by kind. Both createFromParcel and
 * newArray switch on the same kind, so a creator builds objects and arrays of one type. Kinds 0 to
 * 8 each pick a type, and any other value falls to ReportRequest. The reads in each case must
 * follow the order in which the matching type wrote its fields.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzp;
import com.google.android.gms.internal.ads.zzq;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.android.play.core.hsdp.protocol.ReportRequest;
import com.google.firebase.Timestamp;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class ParcelCreator2 implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    public ParcelCreator2(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder;
        int i = this.kind;
        int readInt;
        switch (i) {
            case 0:
                // getClass throws NullPointerException on a null parcel before any read.
                parcel.getClass();
                // The long must be read before the int, in the order the values were written.
                long readLong = parcel.readLong();
                readInt = parcel.readInt();
                return new Timestamp(readLong, readInt);
            case 1:
                // Reads a long, a string, a FormaPago parcelable resolved with its own class
                // loader, then a double, in this exact order.
                return new TransaccionPago(parcel.readLong(), parcel.readString(), (FormaPago) parcel.readParcelable(FormaPago.class.getClassLoader()), parcel.readDouble());
            case 2:
                return new Unidad(parcel.readLong(), parcel.readString());
            case 3:
                readStrongBinder = parcel.readStrongBinder();
                return new zzd(readStrongBinder);
            case 4:
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop reads tagged fields until it reaches that position.
                readInt = SafeParcelReader.validateObjectHeader(parcel);
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                long j = 0;
                int i5 = 0;
                while (parcel.dataPosition() < readInt) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Fields are matched by id, not position, so absent ids leave their values at
                    // 0 and unknown ids are skipped instead of failing.
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 1:
                            i2 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 2:
                            i3 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 3:
                            i4 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 4:
                            j = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 5:
                            i5 = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                // Fails if the read position does not land exactly on the end given in the header.
                SafeParcelReader.ensureAtEnd(parcel, readInt);
                return new VisionImageMetadataParcel(i2, i3, i4, j, i5);
            case 5:
                // Cases 5 to 8 and the default hand the whole parcel to the type's own
                // constructor, which does its own reading.
                return new BinderWrapper(parcel);
            case 6:
                return new PrewarmRequest(parcel);
            case 7:
                return new zzq(parcel);
            case 8:
                return new zzp(parcel);
            default:
                return new ReportRequest(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i typed to the same kind as createFromParcel; a negative i
        // throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new Timestamp[i];
            case 1:
                return new TransaccionPago[i];
            case 2:
                return new Unidad[i];
            case 3:
                return new zzd[i];
            case 4:
                return new VisionImageMetadataParcel[i];
            case 5:
                return new BinderWrapper[i];
            case 6:
                return new PrewarmRequest[i];
            case 7:
                return new zzq[i];
            case 8:
                return new zzp[i];
            default:
                return new ReportRequest[i];
        }
    }
}
