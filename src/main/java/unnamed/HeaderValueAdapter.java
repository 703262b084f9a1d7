/*
 * Adapter that shows summary items as header and value text pairs. onCreateViewHolder inflates the
 * row layout and stores its two text views in the holder, and onBindViewHolder copies each item's
 * header and value into them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

import java.util.ArrayList;

public final class HeaderValueAdapter extends BaseItemAdapter {

    public ArrayList items;

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        HeaderValueHolder holder = (HeaderValueHolder) viewHolder;
        // Every element of items must be a SummaryItem, or this cast throws.
        SummaryItem item = (SummaryItem) items.get(i);
        holder.header.setText(item.header);
        holder.value.setText(item.value);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SharedUtils.inflateLayout(parent, R.layout.item_horizontal_simple, parent, false);
        HeaderValueHolder holder = new HeaderValueHolder(view);
        holder.header = (TextView) view.findViewById(R.id.labHeader);
        holder.value = (TextView) view.findViewById(R.id.labValue);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so items can stay unset until data arrives.
        return items == null ? 0 : items.size();
    }
}
