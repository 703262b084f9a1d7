/*
 * Shows the PreSaleRecord rows of a VentaListContainer, taking number formats, the amount prefix,
 * the context, the alias dialog and the change listener from that owner. The caller assigns items
 * directly. Each row's menu button carries its record as tag and this adapter as click listener,
 * so one listener serves every row. Deleting or renaming first writes through the record's own
 * database methods, then updates the list and reports to owner.listener.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the pending sales: alias, number of items and total; the menu of a row deletes it or
 * renames it.
 */
public final class PreventaAdapter extends BaseAdapter implements View.OnClickListener {
    public final VentaListContainer owner;
    public final int kind;
    public List<PreSaleRecord> items;

    public PreventaAdapter(VentaListContainer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before any pre-sale is
        // loaded.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the pre-sale id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled views still hold the previous row's values, so the color, texts and tag below
        // are set again on every call.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preventa, viewGroup, false);
        }
        // Even and odd rows alternate background colors.
        view.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(viewGroup.getContext(), R.color.filled_box_item_background_color_a1)
                : ContextCompat.getColor(viewGroup.getContext(), R.color.filled_box_item_background_color_b1));
        PreSaleRecord preventa = items.get(position);
        DecimalFormat format = owner.formats.decimalFormat;
        ((TextView) view.findViewById(R.id.labAlias)).setText(StringUtils.isEmpty(preventa.alias) ? owner.getContext().getString(R.string.sin_alias) : preventa.alias);
        ((TextView) view.findViewById(R.id.labCantidad)).setText("#" + format.format(preventa.venta.getItems().size()));
        // The discount applies to the subtotal and the tax to the subtotal after discount: 100
        // with 0.1 and 0.12 gives 10, then 10.8, and shows 100.8. A null tax counts as 0.
        double total = preventa.venta.computeTotal();
        double descuento = owner.formats.round(preventa.venta.getDescuentoRate() * total);
        double iva = owner.formats.round((preventa.venta.getImpuesto() == null ? 0 : preventa.venta.getImpuesto().getValorDecimal()) * (total - descuento));
        ((TextView) view.findViewById(R.id.labTotal)).setText(owner.sucursalId + format.format(total - descuento + iva));
        ImageView btnMenu = view.findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(this);
        // The tag is how onClick learns which record the pressed button belongs to.
        btnMenu.setTag(preventa);
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            final PreSaleRecord tag = (PreSaleRecord) view.getTag();
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_alias, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.deleteItem) {
                    // The row is dropped and the listener told only after a successful delete.
                    if (tag.delete(owner.getContext())) {
                        // The record is removed by object, so the position it had in the list does
                        // not matter.
                        items.remove(tag);
                        notifyDataSetChanged();
                        owner.listener.deletePreventa(tag.id);
                    }
                } else if (itemId == R.id.editItem) {
                    // The dialog opens with the current alias; updateAlias changes tag.alias only
                    // after its row was updated, so the listener receives the new alias only on
                    // success.
                    owner.aliasDialog.show(tag.alias, result -> {
                        if (tag.updateAlias(owner.getContext(), result)) {
                            notifyDataSetChanged();
                            owner.listener.updateAliasPreventa(tag.id, tag.alias);
                        }
                    });
                }
                // Returning true marks every menu click as handled, including items with neither
                // id.
                return true;
            });
        } catch (Exception e) {
            // An exception while building the menu is only logged under the tag "traza", and the
            // click does nothing more.
            Log.d("traza", "excepcion");
            e.printStackTrace();
        }
    }
}
