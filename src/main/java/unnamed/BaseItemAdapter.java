package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters whose rows are BaseViewHolder.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
