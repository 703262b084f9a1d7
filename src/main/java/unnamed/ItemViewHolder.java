package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A ViewHolder to describe an item view.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public View root;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Only passes the view to the base class; root, titleView and subtitleView stay null until
     * they are assigned.
     */
    public ItemViewHolder(View inflate) {
        super(inflate);
    }
}
