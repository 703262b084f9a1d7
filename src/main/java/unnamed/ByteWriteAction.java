/*
 * Function over a byte array that passes the array to the stored ByteWriter2 together with
 * zzgnh.zzc() and a flag chosen by mode, then returns null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgnh;
import com.google.android.gms.internal.ads.zzgub;

public final class ByteWriteAction implements zzgub  {

    public final int mode;
    public final ByteWriter2 writer;


    public ByteWriteAction(final ByteWriter2 writer, final int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final Object apply(final Object o) {
        final int mode = this.mode;
        final ByteWriter2 byteWriter = this.writer;
        final byte[] array = (byte[])o;
        // Only mode 0 passes false; any other mode, negative ones included, passes true.
        switch (mode) {
            case 0: {
                byteWriter.write(zzgnh.zzc(), array, false);
                break;
            }
            default: {
                byteWriter.write(zzgnh.zzc(), array, true);
                break;
            }
        }
        return null;
    }
}
