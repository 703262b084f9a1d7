/*
 * Reacts to the end of a font load, with kind choosing what target is and what gets refreshed.
 * Kind 0 treats target as a Chip and reapplies its text so it is measured and drawn again with the
 * new typeface. Any other kind treats target as a TextDrawableState, marks its text size dirty and
 * tells the delegate if one is still reachable. A failed load does nothing for kind 0 and runs the
 * same dirty-and-notify step for other kinds.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.TextDrawableHelper;

public final class AtomicHelper extends TextFontCallback {

    public final int kind;
    public final Object target;

    public AtomicHelper(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontLoaded(final Typeface typeface, final boolean synchronous) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final Chip chip = (Chip) target;
                final ChipContentDrawable drawable = chip.x;
                // The drawable's text is used only when shouldDrawText is set, otherwise the chip
                // keeps its current text; requestLayout and invalidate then make it measure and
                // draw again.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;

            default:
                // Loads reported as synchronous are skipped here, so only later completions mark
                // the size dirty.
                if (synchronous) {
                    return;
                }

                final TextDrawableState holder = (TextDrawableState) target;

                holder.textSizeDirty = true;

                final TextDrawableHelper.TextDrawableDelegate delegate =
                        (TextDrawableHelper.TextDrawableDelegate) holder.delegateRef.get();

                if (delegate != null) {
                    delegate.onTextSizeChange();
                }
        }
    }

    @Override
    public final void onFontFailed(final int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
               final TextDrawableState holder = (TextDrawableState) this.target;
               holder.textSizeDirty = true;
               final TextDrawableHelper.TextDrawableDelegate delegate = (TextDrawableHelper.TextDrawableDelegate) holder.delegateRef.get();
               if (delegate != null) {
                  delegate.onTextSizeChange();
               }
         }
    }

    private void updateTextSize(final int size) {
    }
}
