/*
 * Routes touches that start in one rectangle to a delegate view, rewriting their coordinates
 * first. A down (action 0) inside bounds starts a press, moves and ups (2 and 1) are forwarded
 * while it lasts, a cancel (3) is forwarded and ends it, and other actions are ignored. The result
 * is the delegate's dispatchTouchEvent value, or false when nothing is forwarded.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public final Rect bounds;
    public final Rect slopBounds;
    public final Rect delegateBounds;
    public final View delegateView;
    /**
     * Set true only by a down inside bounds and reset only by a cancel.
     */
    public boolean pressedInside;
    public final int touchSlop;

    public ExpandedTouchDelegate(Rect rect, Rect rect2, View view) {
        super(rect, view);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.bounds = new Rect();
        this.slopBounds = new Rect();
        this.delegateBounds = new Rect();
        this.bounds.set(rect);
        this.slopBounds.set(rect);
        int inset = -this.touchSlop;
        // A negative inset grows the rectangle on every side, e.g. (100,100,200,200) with slop 8
        // becomes (92,92,208,208).
        this.slopBounds.inset(inset, inset);
        this.delegateBounds.set(rect2);
        this.delegateView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean withinSlop = true;
        boolean handled = true;
        switch (event.getAction()) {
            case 0:
                if (this.bounds.contains(x, y)) {
                    handled = true;
                    this.pressedInside = handled;
                    break;
                }
                handled = false;
                break;
            case 1:
            case 2:
                handled = this.pressedInside;
                if (handled && !this.slopBounds.contains(x, y)) {
                    withinSlop = false;
                }
                break;
            case 3:
                handled = this.pressedInside;
                withinSlop = true;
                this.pressedInside = false;
                break;
            default:
                handled = false;
                withinSlop = false;
                break;
        }
        if (handled) {
            Rect rect = this.delegateBounds;
            View view = this.delegateView;
            // Outside the slop area, or inside delegateBounds, coordinates are shifted by the
            // delegate rectangle's top-left; a pointer still in slop but outside delegateBounds is
            // pinned to the view center, e.g. (60,20) for a 120x40 view.
            if (!withinSlop || rect.contains(x, y)) {
                event.setLocation((float) (x - rect.left), (float) (y - rect.top));
            } else {
                event.setLocation((float) (view.getWidth() / 2), (float) (view.getHeight() / 2));
            }
            return view.dispatchTouchEvent(event);
        }
        return false;
    }

}
