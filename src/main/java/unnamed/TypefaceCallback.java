/*
 * Font-fetch callback that passes a typeface to CancelableFontCallback$ApplyFont unless cancelled
 * is set. On success it applies the fetched typeface; on failure it applies the fallback typeface
 * given at construction.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback$ApplyFont;

public final class TypefaceCallback extends AtomicHelper {
    /**
     * A plain field, not volatile; once it is true, both callbacks do nothing.
     */
    public boolean cancelled;
    public final CancelableFontCallback$ApplyFont fontApplyCallback;
    public final Typeface typeface;

    public TypefaceCallback(CancelableFontCallback$ApplyFont cancelableFontCallback$ApplyFont, Typeface typeface2) {
        this.typeface = typeface2;
        this.fontApplyCallback = cancelableFontCallback$ApplyFont;
    }

    @Override // unnamed.AtomicHelper
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            this.fontApplyCallback.apply(this.typeface);
        }
    }

    @Override // unnamed.AtomicHelper
    public final void onFontRetrieved(Typeface typeface2, boolean z) {
        if (!this.cancelled) {
            this.fontApplyCallback.apply(typeface2);
        }
    }
}
