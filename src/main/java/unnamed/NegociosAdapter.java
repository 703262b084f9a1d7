/*
 * Feeds a dialog's list of businesses: each row shows a name and a menu button tagged with its
 * business. The adapter itself handles every button's click. The click opens an edit/delete popup,
 * closes the dialog, and then either asks for a new name through the dialog's input dialog or
 * reports the removal to the dialog's listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Negocio;

import java.util.List;

/**
 * The businesses of NegociosDialog (item_negocio). A business without a name shows the app's
 * name, numbered after the first one. items stays null until the dialog loads them.
 */
public final class NegociosAdapter extends BaseAdapter implements View.OnClickListener {
    public final NegociosDialog dialog;
    public final int kind;
    public List items;

    public NegociosAdapter(NegociosDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // Returning 0 while items is null keeps the list empty, so getItem and getView are not
        // reached before loading.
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
        // For an unnamed business, position 0 shows the app name plus a trailing space, and
        // position 2 shows the app name followed by " 2".
        String nombre = ((Negocio) items.get(position)).getNombre();
        ((TextView) convertView.findViewById(R.id.label)).setText(StringUtils.isEmpty(nombre)
                ? dialog.getContext().getString(R.string.app_name) + " " + (position == 0 ? "" : position) : nombre);
        // The row's menu renames or deletes the business; the restore's picker (add button hidden)
        // only picks.
        View btnMenu = convertView.findViewById(R.id.btnMenu);
        btnMenu.setVisibility(dialog.addButton.getVisibility());
        // The same adapter listens to every row's button, so the tag is the only thing that tells
        // onClick which business was pressed; it is reset on each bind because row views are
        // recycled.
        btnMenu.setTag(items.get(position));
        btnMenu.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Negocio negocio = (Negocio) view.getTag();
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_edit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            // The dialog is closed before either action, so the rename prompt and the removal run
            // with the list already gone.
            dialog.dismiss();
            if (item.getItemId() == R.id.editItem) {
                dialog.inputDialog.show(negocio.getNombre(), texto -> {
                    // A blank new name is dropped without telling the listener.
                    if (!StringUtils.isEmpty(texto)) dialog.listener.succesEdit(negocio, texto);
                });
            } else if (item.getItemId() == R.id.deleteItem) {
                dialog.listener.succesRemove(negocio);
            }
            return true;
        });
        popupMenu.show();
    }
}
