/*
 * Touch listener that lets touches inside a dialog's content area pass unconsumed, and turns
 * touches outside it into events the dialog handles, performing a view click first. The content
 * area is the content view's bounds shifted by the rectangle offset captured at construction.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int rectLeft;
    public final int rectTop;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.rectLeft = rect.left;
        this.rectTop = rect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View container = view.findViewById(android.R.id.content);

        // Content bounds are offset by the stored left and top; for example, offset (16, 24) and a
        // 300x200 content view at (0, 0) give (16, 24)-(316, 224).
        RectF rect = new RectF(
                rectLeft + container.getLeft(),
                rectTop + container.getTop(),
                container.getWidth() + rectLeft + container.getLeft(),
                container.getHeight() + rectTop + container.getTop());

        if (rect.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent motionEvent = MotionEvent.obtain(event);
        // Only an UP outside becomes ACTION_OUTSIDE; from API 28 on, other actions pass to the
        // dialog unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            motionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before API 28 the copy becomes a DOWN at (-slop-1, -slop-1); for example, slop 8 gives
        // (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            motionEvent.setAction(MotionEvent.ACTION_DOWN);
            // We set the touch event outside the expanded window bounds
            motionEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Perform a view click if this touch event triggers a dialog cancel.
        view.performClick();

        return dialog.onTouchEvent(motionEvent);
    }
}
