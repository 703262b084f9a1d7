/*
 * Turns a failure into a fallback value: it logs the throwable with a numeric code chosen by kind,
 * then returns either an empty byte array or zzggt.zzh().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgub;

public final class ErrorMapper implements zzgub {
    public final zzgrh logger;
    /**
     * Set in the constructor; kinds 0 and 5 and any value outside 0 to 7 return zzggt.zzh(), the
     * rest an empty array.
     */
    public final int kind;

    /**
     * The argument is cast to Throwable, so any other input raises ClassCastException. Kinds 1 and
     * 2 log the same code, as do 3 and 4, and 0 and 5.
     */
    @Override
    public final Object apply(Object throwable) {
        switch (this.kind) {
            case 0:
                this.logger.zzd(15308, (Throwable) throwable);
                return zzggt.zzh();
            case 1:
                this.logger.zzd(15310, (Throwable) throwable);
                return new byte[0];
            case 2:
                this.logger.zzd(15310, (Throwable) throwable);
                return new byte[0];
            case 3:
                this.logger.zzd(15309, (Throwable) throwable);
                return new byte[0];
            case 4:
                this.logger.zzd(15309, (Throwable) throwable);
                return new byte[0];
            case 5:
                this.logger.zzd(15308, (Throwable) throwable);
                return zzggt.zzh();
            case 6:
                this.logger.zzd(20310, (Throwable) throwable);
                return new byte[0];
            case 7:
                this.logger.zzd(20309, (Throwable) throwable);
                return new byte[0];
            default:
                this.logger.zzd(20308, (Throwable) throwable);
                return zzggt.zzh();
        }
    }

    public ErrorMapper(zzgrh logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }
}
