/*
 * Paints one square per entry of colors and shows the check image only on the swatch at
 * selectedPosition. All three fields are set from outside. A changed selectedPosition repaints
 * only after a notify call, as with any RecyclerView adapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.databinding.ItemColorBinding;

import java.util.List;

/**
 * The row of web site colours in the export dialog (SitioWeb). The selected swatch shows its check
 * mark; a tap goes to onColorClick with the position in the view's tag.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    public List colors;
    public View.OnClickListener onColorClick;
    public int selectedPosition;

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one missing the leading #.
        holder.binding.getRoot().setBackgroundColor(Color.parseColor(((WebColor) colors.get(position)).color));
        // INVISIBLE rather than GONE keeps the image's space, so checked and unchecked swatches
        // have the same size.
        holder.binding.img.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind because holders are reused for other positions, so a stale tag would
        // report the wrong colour.
        holder.binding.getRoot().setTag(position);
        holder.binding.getRoot().setOnClickListener(onColorClick);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty row instead of failing.
        return colors == null ? 0 : colors.size();
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public final ItemColorBinding binding;

        public ColorHolder(ItemColorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
