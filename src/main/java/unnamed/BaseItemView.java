/*
 * Sets out the abstract contract for item row views built on LinearLayout: subclasses give a
 * layout id and a mode, set up with a context, bind ItemData, and refresh, reset or restyle views
 * when selection changes.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseItemView extends LinearLayout {
    public static final int NONE = 0;

    /**
     * Passes a null Context to LinearLayout, so the context reaches subclasses separately, through
     * init.
     */
    protected BaseItemView() {
        super(null);
    }

    public abstract void bind(ItemData item);
    public abstract int getLayoutId();
    public abstract int getMode();
    public abstract void init(Context context);
    public abstract void refresh();
    public abstract void reset();
    @Override
    public abstract void setSelected(boolean selected);
    public abstract void updateViews(TextView textView, ImageView imageView, boolean highlighted);
}
