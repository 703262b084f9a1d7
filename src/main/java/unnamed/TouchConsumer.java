/*
 * A touch listener that reports every touch as handled, so the attached view's own touch handling
 * never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

// Consume el evento táctil sin procesarlo
public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SearchView.c0;
        return true;
    }
}
