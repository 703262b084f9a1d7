package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

/**
 * Abstract; subclasses supply the OnItemSelectedListener methods.
 */
public abstract class SelectableHorizontalScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected SelectableHorizontalScrollView() {
        super(null);
    }
}
