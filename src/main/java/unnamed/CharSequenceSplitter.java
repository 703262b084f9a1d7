/*
 * Cuts a character sequence into consecutive 4000-character chunks: each next start is the
 * previous start plus 4000, and startOf returns its input unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguz;

public final class CharSequenceSplitter extends SplitterBase {
    
    @Override
    public final int nextStart(int currentStart) {
        // fixed-length chunks of 4000 characters
        currentStart += 4000;
        // Example: for a length of 9000 the starts are 0, 4000 and 8000, then 12000 fails this
        // test and -1 is returned.
        if (currentStart < this.sequence.length()) {
            return currentStart;
        }
        return -1;
    }
    
    @Override
    public final int startOf(int prev) {
        return prev;
    }
    
    public CharSequenceSplitter(zzguz zzguz, CharSequence charSequence) {
        super(zzguz, charSequence);
    }
}
