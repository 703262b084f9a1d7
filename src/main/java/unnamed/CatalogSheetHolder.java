/*
 * Holds the views of one category tab of the catalogue sheet: the tab's text and the underline
 * mark that CategoryAdapter shows only on its selected tab, together with that adapter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;

/**
 * A category tab of the catalogue sheet (layout item_list_item_categoria).
 */
public final class CatalogSheetHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter presenter;
    public final TextView label;
    public final View selectionMark;

    public CatalogSheetHolder(View itemView, CategoryAdapter presenter) {
        super(itemView);
        this.presenter = presenter;
        this.label = itemView.findViewById(R.id.labText);
        this.selectionMark = itemView.findViewById(R.id.viewBottom);
    }
}
