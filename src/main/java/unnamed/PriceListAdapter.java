package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The additional prices of a product or service, each shown with the price it gives on price.
 * Rows carry their position as tag for clickListener.
 */
public final class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.Holder> {
    public final String moneda;
    public final NumberFormats numberFormats;
    public List items;
    public double price;
    public View.OnClickListener clickListener;

    public PriceListAdapter(String moneda, NumberFormats numberFormats) {
        this.moneda = moneda;
        this.numberFormats = numberFormats;
    }

    /**
     * Redraws the prices without sorting again.
     */
    public final void setPrecioBase(double precio) {
        this.price = precio;
        notifyDataSetChanged();
    }

    /**
     * A null or unreadable JSON shows no rows; otherwise the prices are sorted by the price they
     * give, lowest first.
     */
    public final void setPrecios(String json) {
        this.items = PriceAdjustment.listFromJson(json);
        if (this.items != null) {
            Collections.sort(this.items, new PriceComparator(this.price, 0));
        }
        notifyDataSetChanged();
    }

    public final void add(PriceAdjustment precio) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(precio);
        Collections.sort(this.items, new PriceComparator(this.price, 0));
        notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_precio_adicional, parent, false);
        // The listener is attached when the row is made, so it must be set before the list shows.
        if (this.clickListener != null) {
            view.setOnClickListener(this.clickListener);
        }
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        PriceAdjustment precio = (PriceAdjustment) this.items.get(position);
        // Numbered from 1; an empty alias shows the sin_alias text.
        holder.tagLabel.setText((position + 1) + ". " + (StringUtils.isEmpty(precio.label) ? holder.itemView.getContext().getString(R.string.sin_alias) : precio.label));
        holder.priceLabel.setText(this.moneda + this.numberFormats.decimalFormat.format(precio.applyTo(this.price)));
        holder.itemView.setTag(position);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView tagLabel;
        public final TextView priceLabel;

        public Holder(View view) {
            super(view);
            this.tagLabel = view.findViewById(R.id.labTag);
            this.priceLabel = view.findViewById(R.id.labCosto);
        }
    }
}
