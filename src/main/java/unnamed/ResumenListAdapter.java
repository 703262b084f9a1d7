/*
 * The items list is assigned from outside and redrawn through refresh; each card binds one
 * GrupoAtributoItem with the report's decimal format and currency symbol.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.databinding.ItemUnidadResBinding;
import com.seldatia.minegocioplus.fragments.reporte.InventarioResumenReporte;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The stock of the inventory summary by unit (item_unidad_res): quantity, value and the unit's
 * name, one card per GrupoAtributoItem. items stays null until the first load.
 */
public final class ResumenListAdapter extends RecyclerView.Adapter<ResumenListAdapter.Holder> {
    public final InventarioResumenReporte reporte;
    public final int kind;
    /**
     * Raw list: elements are cast to GrupoAtributoItem at bind time, so an element of another type
     * fails there with a ClassCastException.
     */
    public ArrayList items;

    public ResumenListAdapter(InventarioResumenReporte reporte, int kind) {
        this.reporte = reporte;
        this.kind = kind;
    }

    public void refresh() {
        // Redraws every card, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list before the first load counts as empty, so nothing is drawn and nothing
        // fails.
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemUnidadResBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GrupoAtributoItem row = (GrupoAtributoItem) items.get(position);
        DecimalFormat format = reporte.numberFormats.decimalFormat;
        // The quantity shows as "#" followed by the number in the report's decimal format.
        holder.binding.labCantidad.setText("#" + format.format(row.cantidad));
        // The currency symbol goes before the formatted total.
        holder.binding.labTotal.setText(reporte.currencySymbol + format.format(row.total));
        holder.binding.labTag.setText(row.identificador);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemUnidadResBinding binding;

        public Holder(ItemUnidadResBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
