package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Row of HeaderValueAdapter (item_horizontal_simple): the name and the amount of a summary line.
 */
public final class HeaderValueHolder extends BaseViewHolder {
    public TextView header;
    public TextView value;

    public HeaderValueHolder(View itemView) {
        super(itemView);
    }
}
