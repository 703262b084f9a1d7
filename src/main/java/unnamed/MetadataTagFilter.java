/*
 * Predicates over metadata objects from the Google ads media classes, offered as shared instances
 * that each pick one test by kind. Kinds 0 to 2 match tags by fixed iTunes or TLEN identifiers.
 * Kinds 3 to 5 match zzfx entries by auxiliary-track key names. Kind 6 rejects zzajg instances,
 * kind 7 accepts map entries with a non-null key, and any other kind accepts a non-null String.
 * Each case casts its argument first, so passing an object of the wrong type throws
 * ClassCastException instead of returning false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzajz;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzalb;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzao;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgul;

import java.util.Map;

public final class MetadataTagFilter implements zzgul {
    public static final MetadataTagFilter ITUNES_GAPLESS = new MetadataTagFilter(0);
    public static final MetadataTagFilter ITUNES_SMPB_TAG = new MetadataTagFilter(1);
    public static final MetadataTagFilter TLEN_TAG = new MetadataTagFilter(2);
    public static final MetadataTagFilter AUX_TRACKS_OFFSET = new MetadataTagFilter(3);
    public static final MetadataTagFilter AUX_TRACKS_INTERLEAVED = new MetadataTagFilter(4);
    public static final MetadataTagFilter AUX_TRACKS_MAP = new MetadataTagFilter(5);
    public static final MetadataTagFilter NOT_ID3_TAG = new MetadataTagFilter(6);
    public static final MetadataTagFilter MAP_ENTRY_KEY = new MetadataTagFilter(7);
    public static final MetadataTagFilter NON_NULL_STRING = new MetadataTagFilter(8);
    public final int kind;

    public MetadataTagFilter(int kind){
        this.kind = kind;
    }

    // Each instance applies the predicate selected by its kind.
    @Override
    public final boolean zza(Object object) {
        int kind = this.kind;
        boolean result = false;
        switch (kind) {
            case 0:
                // Kind 0 needs both fields to match, zza equal to "com.apple.iTunes" and zzb equal
                // to "iTunSMPB", while kind 1 checks zzb alone.
                zzakb tag = (zzakb) object;
                return tag.zza.equals("com.apple.iTunes") && tag.zzb.equals("iTunSMPB");
            case 1:
                zzajt tag2 = (zzajt) object;
                return tag2.zzb.equals("iTunSMPB");
            case 2:
                // The object is cast to zzake, and only its zzf field decides the result.
                zzajz tag3 = (zzake) object;
                int i = zzalb.zza;
                return tag3.zzf.equals("TLEN");
            case 3:
                zzfx tag4 = (zzfx) object;
                int i2 = zzamp.zza;
                return tag4.zza.equals("auxiliary.tracks.offset");
            case 4:
                zzfx tag5 = (zzfx) object;
                int i3 = zzamp.zza;
                return tag5.zza.equals("auxiliary.tracks.interleaved");
            case 5:
                zzfx tag6 = (zzfx) object;
                int i4 = zzamp.zza;
                return tag6.zza.equals("auxiliary.tracks.map");
            case 6:
                zzao tag7 = (zzao) object;
                int i5 = zzamp.zza;
                // Any zzao that is not a zzajg passes, including subclasses of zzao other than
                // zzajg.
                return !(tag7 instanceof zzajg);
            case 7:
                Map.Entry entry = (Map.Entry) object;
                // Only the key is tested, so an entry with a null value but a non-null key still
                // passes.
                if (entry.getKey() != null) result = true;
                return result;
            default:
                // NON_NULL_STRING (kind 8) ends up here, as does any unknown kind; null passes the
                // cast and yields false.
                String filter = (String) object;
                if (filter != null) result = true;
                return result;
        }

    }
}
