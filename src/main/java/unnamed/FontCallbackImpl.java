/*
 * Receives the result of an asynchronous font request for a weakly held TextView and adjusts its
 * weight on newer platforms. It stores and applies the font through the shared FontRequestState
 * only while that state still marks the request pending.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontCallbackImpl extends AbstractCollection2
{
    public final FontRequestState holder;
    public final int fontStyle;
    public final int fontWeight;
    /**
     * If the view has been collected before the font arrives, only the holder is updated.
     */
    public final WeakReference viewReference;

    public FontCallbackImpl(final FontRequestState holder, final int fontWeight, final int fontStyle, final WeakReference viewReference) {
        this.holder = holder;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.viewReference = viewReference;
    }
    
    @Override
    public final void onFontRetrievalFailed(final int reason) {
    }
    
    @Override
    public final void onFontRetrieved(Typeface typeface) {
        // From API 28, a weight other than -1 is reapplied, with italic taken from bit 0x2 of
        // fontStyle.
        if (Build.VERSION.SDK_INT >= 28) {
            final int fontWeight = this.fontWeight;
            if (fontWeight != -1) {
                typeface = TypefaceCompat.create(typeface, fontWeight, (this.fontStyle & 0x2) != 0);
            }
        }
        final FontRequestState holder = this.holder;
        if (holder.asyncFontPending) {
            holder.loadedTypeface = typeface;
            final TextView textView = (TextView)this.viewReference.get();
            if (textView != null) {
                final int style = holder.typefaceStyle;
                // An attached view gets the typeface posted to its message queue; a detached one
                // is updated at once.
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplier(textView, typeface, style, 0));
                    return;
                }
                FontRequestState.applyTypeface(textView, typeface, style);
            }
        }
    }
}
