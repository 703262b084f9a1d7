/*
 * Function object whose result depends on the mode set at construction.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzah;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class ModeFunction extends zzai
{

    public final int mode;

    public ModeFunction(String name, int kind)
    {
        super(name);
        mode = kind;
    }

    public final zzao zza(zzg state, List args)
    {
        // Modes 0 and 1 return this object itself, and every other mode returns a new zzah
        // wrapping 0.0. Neither state nor args is read in any case.
        switch (mode)
        {
            default:
                return new zzah(Double.valueOf(0.0D));

            case 0:
            case 1:
                return this;
        }
    }
}
