package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Negocio;

import java.util.List;

/**
 * The businesses of NegociosDialog (item_negocio). A business without a name shows the app's
 * name, numbered after the first one. items stays null until the dialog loads them.
 */
public final class NegociosAdapter extends BaseAdapter {
    public final NegociosDialog dialog;
    public final int kind;
    public List items;

    public NegociosAdapter(NegociosDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_negocio, parent, false);
        }
        String nombre = ((Negocio) items.get(position)).getNombre();
        ((TextView) convertView.findViewById(R.id.label)).setText(StringUtils.isEmpty(nombre)
                ? dialog.getContext().getString(R.string.app_name) + " " + (position == 0 ? "" : position) : nombre);
        return convertView;
    }
}
