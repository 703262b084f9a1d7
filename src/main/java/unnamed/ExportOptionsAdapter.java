/*
 * List adapter whose row style is chosen by the mode fixed at construction. Modes 0 to 5 all
 * expect an ArrayList of String arrays; each row shows elements 0 and 1 in the two text views of
 * item_exportar_items. Any other mode expects Empleado objects and shows each name in a one-line
 * row, with the first two rows given their own shading and end icon. getCount and getItem follow
 * the same mode switch, and getItemId returns the row position in every mode.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;

import java.util.ArrayList;
import java.util.List;

public final class ExportOptionsAdapter extends BaseAdapter {

    /**
     * This must be an ArrayList in modes 0 to 5, because those branches cast it; other modes
     * accept any List.
     */
    public final List items;
    public final int mode;

    public ExportOptionsAdapter(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    /**
     * Every branch returns the same element; the mode only changes the cast applied to the list.
     */
    @Override
    public final Object getItem(int i) {
        int mode = this.mode;
        List items = this.items;
        switch (mode) {
            case 0:
                return ((ArrayList) items).get(i);
            case 1:
                return ((ArrayList) items).get(i);
            case 2:
                return ((ArrayList) items).get(i);
            case 3:
                return ((ArrayList) items).get(i);
            case 4:
                return ((ArrayList) items).get(i);
            case 5:
                return ((ArrayList) items).get(i);
            default:
                return items.get(i);
        }
    }

    /**
     * Every mode returns the position, so an id follows the row's place in the list, not the
     * element itself.
     */
    @Override
    public final long getItemId(int i) {
        switch (mode) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            case 5:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final int getCount() {
        // In modes 0 to 5 a list that is not an ArrayList fails the cast here with
        // ClassCastException.
        int mode = this.mode;
        List items = this.items;
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            case 5:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    /**
     * A given convertView is reused, which saves only the inflation; texts, colours and icons are
     * set on every call.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int mode = this.mode;
        List items = this.items;
        switch (mode) {
            case 0:
                // Each String[] needs at least two elements: index 0 fills labTagFormato and index
                // 1 fills labTagDescripcion.
                ArrayList type = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type.get(i))[1]);
                return view;
            case 1:
                ArrayList type2 = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type2.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type2.get(i))[1]);
                return view;
            case 2:
                ArrayList type3 = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type3.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type3.get(i))[1]);
                return view;
            case 3:
                ArrayList type4 = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type4.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type4.get(i))[1]);
                return view;
            case 4:
                ArrayList type5 = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type5.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type5.get(i))[1]);
                return view;
            case 5:
                ArrayList type6 = (ArrayList) items;
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_exportar_items, viewGroup, false);
                ((TextView) view.findViewById(R.id.labTagFormato)).setText(((String[]) type6.get(i))[0]);
                ((TextView) view.findViewById(R.id.labTagDescripcion)).setText(((String[]) type6.get(i))[1]);
                return view;
            default:
                // The default branch casts the row to TextView, which relies on simple_list_item_1
                // having a TextView as its root.
                if (view == null)
                    view = SharedUtils.inflateLayout(viewGroup, android.R.layout.simple_list_item_1, viewGroup, false);

                Empleado item = (Empleado) this.items.get(i);
                TextView mTextView = (TextView) view;
                // Each branch sets both the background and the end drawable, including white with
                // no icon for later rows. Without that reset, a recycled view could keep the grey
                // 235 shading of row 0 or the grey 220 shading of row 1.
                if (i == 0) {
                    mTextView.setBackgroundColor(Color.argb(255, 235, 235, 235));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230987, 0);
                } else if (i == 1) {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230844, 0);
                    mTextView.setBackgroundColor(Color.argb(255, 220, 220, 220));
                } else {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTextView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
                mTextView.setText(item.getNombre());
                return view;
        }
    }
}
