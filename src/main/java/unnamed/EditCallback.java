package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorDetail;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Proveedor;

/**
 * Saves one field of ProveedorDetail's supplier from its edit dialog. kind picks the field, with
 * the done and remove answers: 0 name (done only), 3/4 company, 5/6 phone, 7/8 email, 1/2 info
 * and 9/10 address. Removing stores an empty text.
 */
public final class EditCallback implements SimpleTextoModal.OnTextDone, SimpleTextoModal.OnTextRemove {
    public final ProveedorDetail detail;
    public final int kind;

    public EditCallback(ProveedorDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void setOnTextDone(String text) {
        save(text);
    }

    @Override
    public void setOnTextRemove() {
        save("");
    }

    private void save(String value) {
        // Fields in the order of the Proveedor constructor: nombre, empresa, telefono, correo,
        // info, direccion.
        String[] columnas = {"nombre", "empresa", "telefono", "correo", "info", "direccion"};
        int field = kind == 0 ? 0 : kind <= 2 ? 4 : kind <= 4 ? 1 : kind <= 6 ? 2 : kind <= 8 ? 3 : 5;
        Proveedor p = detail.proveedor;
        // A phone or email already used by another supplier fails the update (unique columns).
        boolean saved = new DbAccess(detail.activity).persistAll(db -> {
            if (db.update("proveedor", MiscUtils.contentValuesOf(columnas[field], value), "id=?", new String[]{String.valueOf(p.getId())}) < 1)
                RowMapperDispatcher.throwSqlError();
        });
        if (!saved) {
            Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] valores = {p.getNombre(), p.getEmpresa(), p.getTelefono(), p.getCorreo(), p.getInfo(), p.getDireccion()};
        valores[field] = value;
        detail.proveedor = new Proveedor(p.getId(), valores[0], valores[1], valores[2], valores[3], valores[4], valores[5]);
        String shown = StringUtils.isEmpty(value) ? detail.getString(R.string.sin_informacion) : value;
        switch (field) {
            case 0:
                detail.nombreView.setText(value);
                return;
            case 1:
                detail.empresaView.setText(shown);
                return;
            case 2:
                detail.telefonoView.setTextLink(shown);
                return;
            case 3:
                detail.correoView.setTextLink(shown);
                return;
            case 4:
                detail.infoView.setTextLink(shown);
                return;
            default:
                detail.direccionView.setTextLink(shown);
        }
    }
}
