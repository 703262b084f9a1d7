package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Header row of a group in the catalogue list (item_header_expand): the group name and the
 * expand icon.
 */
public final class FilterHolder extends BaseViewHolder {
    public final ItemListAdapter list;
    public final TextView labelNombre;
    public final ImageView imageExpand;

    public FilterHolder(ItemListAdapter list, View view) {
        super(view);
        this.list = list;
        labelNombre = view.findViewById(R.id.lab);
        imageExpand = view.findViewById(R.id.img);
        // A tap on the header row opens or closes its group.
        view.setOnClickListener(new CatalogClickHandler(2, this));
    }
}
