/*
 * Holds parsing state, namely a segment list, a depth and a position starting at 0, plus two
 * shared zzguz values built from the ':' and '*' characters.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgty;
import com.google.android.gms.internal.ads.zzguz;

import java.util.ArrayList;

public final class PathParser {
    public static final zzguz colonSplitter;
    public static final zzguz starSplitter;
    public final ArrayList segments = new ArrayList<>();
    public int depth;
    public int position = 0;

    static {
        colonSplitter = zzguz.zza(zzgty.zzd(':'));
        starSplitter = zzguz.zza(zzgty.zzd('*'));
    }
}
