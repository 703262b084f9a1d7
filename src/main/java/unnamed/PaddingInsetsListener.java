/*
 * Adds window insets to a view's recorded padding on the sides chosen at construction and applies
 * the sum as relative padding. It then passes the same insets and padding to a delegate and
 * returns the insets unconsumed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;

public final class PaddingInsetsListener implements ViewUtils$OnApplyWindowInsetsListener {
    public final boolean applyBottom;
    public final boolean applyStart;
    public final boolean applyEnd;
    public final InsetsListener delegate;

    public PaddingInsetsListener(boolean applyBottom, boolean applyStart, boolean applyEnd, InsetsListener delegate) {
        this.applyBottom = applyBottom;
        this.applyStart = applyStart;
        this.applyEnd = applyEnd;
        this.delegate = delegate;
    }

    @Override
    public final InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insetsWrapper, PaddingHolder paddingHolder) {
        // The bottom inset has no direction to resolve, so it goes straight to bottom padding.
        if (this.applyBottom) {
            paddingHolder.bottom += insetsWrapper.getBottomInset();
        }
        // Start and end are relative: in RTL the left inset feeds end padding and the right inset
        // feeds start. Example: LTR, left inset 24, start 8 gives start 32; in RTL that 24 goes to
        // end instead.
        boolean isRtl = AppUtils.isRtl(view);
        if (this.applyStart) {
            if (isRtl) {
                paddingHolder.end += insetsWrapper.getLeftInset();
            } else {
                paddingHolder.start += insetsWrapper.getLeftInset();
            }
        }
        if (this.applyEnd) {
            if (isRtl) {
                paddingHolder.start += insetsWrapper.getRightInset();
            } else {
                paddingHolder.end += insetsWrapper.getRightInset();
            }
        }
        // The holder has been updated before the delegate runs, so the delegate sees the adjusted
        // values.
        view.setPaddingRelative(paddingHolder.start, paddingHolder.top, paddingHolder.end, paddingHolder.bottom);
        this.delegate.onApplyWindowInsets(view, insetsWrapper, paddingHolder);
        // The insets are returned unchanged, so later listeners still receive all of them.
        return insetsWrapper;
    }
}
