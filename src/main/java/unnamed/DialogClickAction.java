/*
 * Saves one client field chosen by kind through DbAccess.persistAll, which runs the lambda against
 * the database, and then redraws that field's view. The done and remove answers go through the
 * same path; remove passes an empty text. Two switches, one writing the row and one redrawing,
 * group the kinds the same way, and their defaults both mean the info field. A failed save shows a
 * toast and leaves the views as they were.
 */
package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteDetail;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

/**
 * Saves one field of ClienteDetail's client from its edit dialog. kind picks the field, with the
 * done and remove answers: 2 name (done only), 4/5 alias, 6/7 phone, 8/9 email, 10/0 address and
 * 1/3 info. Removing stores an empty text. Seller mode (200) writes the seller's copy.
 */
public final class DialogClickAction implements SimpleTextoModal.OnTextDone, SimpleTextoModal.OnTextRemove {
    public final ClienteDetail detail;
    /**
     * Kinds come in pairs per field, such as 4 and 5 for alias, so both pair members must stay in
     * the same case in both switches.
     */
    public final int kind;

    public DialogClickAction(ClienteDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void setOnTextDone(String text) {
        save(text);
    }

    @Override
    public void setOnTextRemove() {
        // An empty text stores no value, so the view then shows its placeholder, except the name,
        // which is shown as is.
        save("");
    }

    private void save(String value) {
        Cliente cliente = detail.cliente;
        // Mode 200 selects the updateVendedor methods instead of the client's own.
        boolean vendedor = detail.mode == 200;
        // The shown text changes only after the database row was updated.
        boolean saved = new DbAccess(detail.activity).persistAll(db -> {
            // The default case covers 1, 3 and any unlisted kind, all written as info.
            switch (kind) {
                case 2:
                    if (vendedor) cliente.updateVendedorNombre(db, value); else cliente.updateNombre(db, value);
                    return;
                case 4:
                case 5:
                    if (vendedor) cliente.updateVendedorAlias(db, value); else cliente.updateAlias(db, value);
                    return;
                case 6:
                case 7:
                    if (vendedor) cliente.updateVendedorTelefono(db, value); else cliente.updateTelefono(db, value);
                    return;
                case 8:
                case 9:
                    if (vendedor) cliente.updateVendedorCorreo(db, value); else cliente.updateCorreo(db, value);
                    return;
                case 10:
                case 0:
                    if (vendedor) cliente.updateVendedorDireccion(db, value); else cliente.updateDireccion(db, value);
                    return;
                default:
                    if (vendedor) cliente.updateVendedorInfo(db, value); else cliente.updateInfo(db, value);
            }
        });
        if (!saved) {
            Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            return;
        }
        // Read once here for the phone, email, address and info views; the alias uses sin_alias
        // instead.
        String sinInformacion = detail.getString(R.string.sin_informacion);
        switch (kind) {
            case 2:
                // The name has no placeholder, so an empty name shows as blank.
                detail.nameView.setText(cliente.getNombre());
                return;
            case 4:
            case 5:
                // Views read back from cliente rather than from value.
                detail.aliasView.setText(StringUtils.isEmpty(cliente.getAlias()) ? detail.getString(R.string.sin_alias) : cliente.getAlias());
                return;
            case 6:
            case 7:
                detail.phoneView.setTextLink(StringUtils.isEmpty(cliente.getTelefono()) ? sinInformacion : cliente.getTelefono());
                return;
            case 8:
            case 9:
                detail.emailView.setTextLink(StringUtils.isEmpty(cliente.getCorreo()) ? sinInformacion : cliente.getCorreo());
                return;
            case 10:
            case 0:
                detail.addressView.setTextLink(StringUtils.isEmpty(cliente.getDireccion()) ? sinInformacion : cliente.getDireccion());
                return;
            // Mirrors the write switch's default; a kind added to one switch must be added to the
            // other, or it would save info but redraw another field.
            default:
                detail.infoView.setTextLink(StringUtils.isEmpty(cliente.getInfo()) ? sinInformacion : cliente.getInfo());
        }
    }
}
