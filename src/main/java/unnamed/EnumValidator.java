/*
 * Checks whether an integer is an accepted value for one of fifteen enum types, selected by a kind
 * that is fixed at construction. The fifteen shared constants cover kinds 0 to 14, so callers pick
 * a ready-made validator. Most kinds delegate to a lookup on the enum class that yields null or 0
 * for unknown numbers. Kinds 6, 9 and 10 check a fixed set inline instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabz;
import com.google.android.gms.internal.measurement.zzadz;
import com.google.android.gms.internal.measurement.zzfk;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzfy;
import com.google.android.gms.internal.measurement.zzga;
import com.google.android.gms.internal.measurement.zzge;
import com.google.android.gms.internal.measurement.zzhj;
import com.google.android.gms.internal.measurement.zzhn;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzip;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zzjd;

public final class EnumValidator implements zzadz {

    public static final EnumValidator VALIDATOR_0 = new EnumValidator(0);

    public static final EnumValidator VALIDATOR_1 = new EnumValidator(1);

    public static final EnumValidator VALIDATOR_2 = new EnumValidator(2);

    public static final EnumValidator VALIDATOR_3 = new EnumValidator(3);

    public static final EnumValidator VALIDATOR_4 = new EnumValidator(4);

    public static final EnumValidator VALIDATOR_5 = new EnumValidator(5);

    public static final EnumValidator VALIDATOR_6 = new EnumValidator(6);

    public static final EnumValidator VALIDATOR_7 = new EnumValidator(7);

    public static final EnumValidator VALIDATOR_8 = new EnumValidator(8);

    public static final EnumValidator VALIDATOR_9 = new EnumValidator(9);

    public static final EnumValidator VALIDATOR_10 = new EnumValidator(10);

    public static final EnumValidator VALIDATOR_11 = new EnumValidator(11);

    public static final EnumValidator VALIDATOR_12 = new EnumValidator(12);

    public static final EnumValidator VALIDATOR_13 = new EnumValidator(13);

    public static final EnumValidator VALIDATOR_14 = new EnumValidator(14);

    public final int kind;

    public EnumValidator(int kind) {
        this.kind = kind;
    }

    /** Checks whether {@code i} is a valid value of the enum selected by {@link #kind}. */
    @Override
    public final boolean zza(int i) {
        switch (kind) {
            case 0:
                // Kinds 0 and 11 use lookups that return an object, so null means unknown; the
                // other lookups return an int, and 0 means unknown.
                return zzabz.zzb(i) != null;
            case 1:
                return zzfk.zza(i) != 0;
            case 2:
                return zzfq.zza(i) != 0;
            case 3:
                return zzfy.zza(i) != 0;
            case 4:
                return zzga.zza(i) != 0;
            case 5:
                return zzge.zza(i) != 0;
            case 6:
                // Kind 6 accepts 0 through 5 inclusive, e.g. 3 passes while 6 and -1 fail.
                return i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5;
            case 7:
                return zzhj.zza(i) != 0;
            case 8:
                return zzhn.zza(i) != 0;
            case 9:
                // Kind 9 accepts only 0 and 1, while kind 10 below accepts only 1 and 2, so 0 is
                // rejected there.
                return i == 0 || i == 1;
            case 10:
                return i == 1 || i == 2;
            case 11:
                return zzin.zzb(i) != null;
            case 12:
                return zzip.zza(i) != 0;
            case 13:
                return zzir.zza(i) != 0;
            default:
                // Every kind other than 0 to 13 ends here, including 14.
                return zzjd.zza(i) != 0;
        }
    }
}
