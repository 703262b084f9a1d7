package unnamed;

import android.widget.CompoundButton;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;

/**
 * The "reserva" chip of MateriaPrimaList (kind 1): checked lists only the raw materials at or
 * below their reserve, unchecked lists the active ones again, as the config options 20 and 10 do.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        MateriaPrimaList list = (MateriaPrimaList) this.target;
        if (checked) {
            list.setSubtitle(list.getString(R.string.reserva));
            list.filterItems(new MultiTypeHelper(27));
        } else {
            list.setSubtitle(list.getString(R.string.elementos) + " " + list.getString(R.string.activos));
            list.adapter.setItems(list.productos);
        }
    }
}
