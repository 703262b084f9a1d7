package com.seldatia.minegocioplus.fragments.compras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ItemEditCompraModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.DialogClickListener;
import unnamed.ItemRecord;
import unnamed.SharedUtils;

/**
 * List adapter for the purchase's items in CompraDetail. Its edit button opens the item editor,
 * whose save or delete comes back here; selectedItem is the last item edited, which refreshTotals
 * scrolls to.
 */
public final class CompraItemAdapter extends BaseAdapter implements View.OnClickListener, ItemEditCompraModal.OnResultItemEditTransaccion {

    public final CompraDetail fragment;
    public List items;
    public TransaccionItem selectedItem;

    public CompraItemAdapter(CompraDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are not selectable; editing goes through the edit button.
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = SharedUtils.inflateLayout(viewGroup, R.layout.item_compra_producto_simple, null, false);
        }
        TransaccionItem item = (TransaccionItem) items.get(position);
        DecimalFormat format = fragment.formatters.decimalFormat;
        ((TextView) view.findViewById(R.id.labClave)).setText(item.getClave() == null ? fragment.getString(R.string.sin_clave) : item.getClave());
        TextView nombre = view.findViewById(R.id.labNombre);
        nombre.setText(item.getNombre());
        // Raw material and products get their own icon beside the name.
        nombre.setCompoundDrawablesWithIntrinsicBounds(item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? 2131230928 : 2131231096, 0, 0, 0);
        ((TextView) view.findViewById(R.id.labUnidad)).setText(item.getUnidad() == null ? fragment.getString(R.string.sin_unidad) : item.getUnidad());
        ((TextView) view.findViewById(R.id.labCantidad)).setText("#" + format.format(item.getCantidad()));
        ((TextView) view.findViewById(R.id.labCosto)).setText(fragment.moneda + format.format(item.getCosto()));
        ((TextView) view.findViewById(R.id.labSubtotal)).setText(fragment.moneda + format.format(item.getCosto() * item.getCantidad()));
        // A paid credit purchase (300) can no longer be edited, as its add button is hidden too.
        ImageButton editButton = view.findViewById(R.id.btnEditItem);
        editButton.setVisibility(fragment.compra.getStatus() == 300 ? View.GONE : View.VISIBLE);
        editButton.setTag(item);
        editButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        TransaccionItem item = (TransaccionItem) view.getTag();
        // As for a new item, split payment methods must be deleted first, since the amounts would
        // no longer match the new total.
        if (fragment.compra.getStatus() == 100 && fragment.compra.getPagos().size() > 1) {
            Mensaje.confirm(fragment.activity, null, fragment.getString(R.string.eliminar_formas_pago_modificacion),
                    new DialogClickListener(fragment, 2), null);
            return;
        }
        fragment.itemEditor.bind(item, 20, this);
    }

    @Override
    public void doneResultItemEditTransaccion(TransaccionItem item) {
        selectedItem = item;
        fragment.saveItem(item);
    }

    @Override
    public void deleteResultItemEditTransaccion(TransaccionItem item) {
        // A line not saved yet only closes the editor; a purchase keeps at least one line.
        if (item.getId() == -1L) {
            return;
        }
        if (fragment.compra.items.size() < 2) {
            Mensaje.alert(fragment.activity, R.string.error_minimo_elementos, null);
        } else if (fragment.compra.deleteItem(fragment.activity, item)) {
            fragment.refreshTotals();
            Toast.makeText(fragment.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(fragment.activity, R.string.error_guardar, null);
        }
    }
}
