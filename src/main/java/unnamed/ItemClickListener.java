package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Nomina;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Row clicks of ItemListAdapter, by kind: 6 a payroll receipt and 7 a commission (opened in their
 * dialogs of EmpleadoDetail), 8 and 9 the items of a manufacture being added or saved: the
 * quantity opens the number dialog (tag = row), remove takes the item out (on the saved one, from
 * the database too).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemListAdapter adapter;

    public ItemClickListener(int kind, ItemListAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                EmpleadoDetail detail = (EmpleadoDetail) adapter.owner;
                detail.salarioDialog.loadRecibo((Nomina) view.getTag(), detail);
                return;
            }
            case 7: {
                EmpleadoDetail detail = (EmpleadoDetail) adapter.owner;
                Comision comision = (Comision) view.getTag();
                detail.comisionDialog.commissionListener = detail;
                detail.comisionDialog.currentComision = comision;
                detail.comisionDialog.fillFields(comision);
                detail.comisionDialog.show();
                return;
            }
            case 8: {
                ManufacturaAdd add = (ManufacturaAdd) adapter.owner;
                int position = (Integer) view.getTag();
                ManufacturaItem item = (ManufacturaItem) adapter.items.get(position);
                if (view.getId() == R.id.btnRemove) {
                    adapter.items.remove(position);
                    adapter.notifyDataSetChanged();
                    // Without items there is no price to show.
                    if (adapter.items.isEmpty()) {
                        add.labHintAddItem.setVisibility(View.VISIBLE);
                        add.contentPrecio.setVisibility(View.GONE);
                    }
                    add.updateTotales();
                } else {
                    add.qtyDialog.setTag(position);
                    add.qtyDialog.show(item.getCantidad(), adapter);
                }
                return;
            }
            default: {
                ManufacturaDetail detail = (ManufacturaDetail) adapter.owner;
                int position = (Integer) view.getTag();
                ManufacturaItem item = (ManufacturaItem) adapter.items.get(position);
                if (view.getId() == R.id.btnRemove) {
                    if (detail.manufactura.removeItem(detail.actividad, item)) {
                        adapter.items.remove(item);
                        adapter.notifyDataSetChanged();
                        detail.actualizarTotales();
                    } else {
                        Mensaje.alert(detail.actividad, R.string.error_guardar, null);
                    }
                } else {
                    detail.cantidadDialog.setTag(position);
                    detail.cantidadDialog.show(item.getCantidad(), adapter);
                }
            }
        }
    }
}
