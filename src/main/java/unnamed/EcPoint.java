/*
 * Holds a BaseIntConfig and a ten-element long array, built either as fresh storage or as copies
 * of the shared zzhmi.b point. multiply reads the u, v and w arrays of both points' configs and
 * both scratch arrays, and passes them through four zzhmp.e calls.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmi;
import com.google.android.gms.internal.ads.zzhmp;

import java.util.Arrays;

public final class EcPoint {
    public final BaseIntConfig coords;
    public final long[] scratch;

    /**
     * A value of 1 allocates new storage. Any other value copies from zzhmi.b, and Arrays.copyOf
     * makes this point's scratch array independent of the shared one.
     */
    public EcPoint(int arrayLength) {
        if (arrayLength == 1) {
            this.coords = new BaseIntConfig(24);
            this.scratch = new long[10];
        } else {
            EcPoint ecPoint = zzhmi.b;
            this.coords = new BaseIntConfig(ecPoint.coords);
            this.scratch = Arrays.copyOf(ecPoint.scratch, 10);
        }
    }

    public EcPoint(BaseIntConfig w, long[] ls) {
        this.coords = w;
        this.scratch = ls;
    }

    public static void multiply(EcPoint point1, EcPoint point2) {
        BaseIntConfig config1 = point2.coords;
        BaseIntConfig config2 = point1.coords;
        long[] longs1 = (long[]) config2.u;
        long[] coordsU = (long[]) config1.u;
        zzhmp.e(longs1, coordsU, point2.scratch);
        long[] longs2 = (long[]) config2.v;
        long[] longs3 = (long[]) config1.v;
        long[] coordsW = (long[]) config1.w;
        zzhmp.e(longs2, longs3, coordsW);
        zzhmp.e((long[]) config2.w, coordsW, point2.scratch);
        zzhmp.e(point1.scratch, coordsU, longs3);
    }

    /**
     * Starts from fresh storage, then calls multiply with this point as the first argument and the
     * given point as the second.
     */
    public EcPoint(EcPoint ecPoint) {
        this(1);
        multiply(this, ecPoint);
    }
}
