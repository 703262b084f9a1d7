/*
 * Receives the result of an asynchronous font lookup for a FontAppearance and hands the outcome to
 * an AtomicHelper. Both outcomes set fontResolved first; a retrieved font is restyled and stored
 * before the helper is told.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends AbstractCollection2 {
    public final AtomicHelper fontApplier;
    public final FontAppearance view;

    public FontLoadCallback(FontAppearance fontAppearance, AtomicHelper atomicHelper) {
        this.view = fontAppearance;
        this.fontApplier = atomicHelper;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // The appearance is marked resolved even on failure, so the same lookup is not started
        // again, and then the failure code is forwarded.
        this.view.fontResolved = true;
        this.fontApplier.onFontFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontAppearance fontAppearance = this.view;
        // The fetched typeface is combined with the appearance's textStyle. The styled result is
        // both stored and passed on, with false as the second argument.
        Typeface create = Typeface.create(typeface, fontAppearance.textStyle);
        fontAppearance.font = create;
        fontAppearance.fontResolved = true;
        this.fontApplier.onFontReady(create, false);
    }
}
