/*
 * Abstract horizontal scroll view that subclasses must also make handle adapter item-selection
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableHorizontalScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected SelectableHorizontalScrollView(Context context) {
        super(context);
    }
}
