package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;

import java.util.List;

/**
 * The category tabs of the catalogue sheet: tab 0 is "todos" and tab i (i >= 1) is category
 * i - 1. The selected tab is underlined; a tap goes to CatalogClickHandler 0, which filters the
 * sheet's grid.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CatalogSheetHolder> {
    public final CatalogoBottomSheetView sheet;
    public List<String> categories;
    public int selectedPosition;

    public CategoryAdapter(CatalogoBottomSheetView sheet) {
        this.sheet = sheet;
    }

    /**
     * Selects tab 0 again, repainting the tab that was selected.
     */
    public final void resetSelection() {
        int anterior = this.selectedPosition;
        this.selectedPosition = 0;
        notifyItemChanged(anterior);
        notifyItemChanged(0);
    }

    @Override
    public final int getItemCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public final CatalogSheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_item_categoria, parent, false);
        CatalogSheetHolder holder = new CatalogSheetHolder(view, this);
        view.setOnClickListener(new CatalogClickHandler(0, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(CatalogSheetHolder holder, int position) {
        holder.label.setText(this.categories.get(position));
        holder.selectionMark.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The tab index travels as the row's tag.
        holder.itemView.setTag(position);
    }
}
