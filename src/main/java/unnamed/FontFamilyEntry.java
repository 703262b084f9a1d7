/*
 * Holds the font file entries of one font family so they can be passed as a FamilyResourceEntry.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat$FamilyResourceEntry;

public final class FontFamilyEntry implements FontResourcesParserCompat$FamilyResourceEntry {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
