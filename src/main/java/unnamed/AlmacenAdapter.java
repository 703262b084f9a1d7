/*
 * Shows warehouses in a spinner: the base ArrayAdapter builds the closed row and each drop-down
 * row, then both overrides replace the text with the alias.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldatia.minegocioplus.modelo.Almacen;

/**
 * The warehouses offered as transfer destination; each row shows the warehouse alias.
 */
public final class AlmacenAdapter extends ArrayAdapter<Almacen> {

    /**
     * The resource's root must be a TextView, as both overrides cast to it; the list starts empty.
     */
    public AlmacenAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getAlias());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getAlias());
        return view;
    }
}
