/*
 * Takes the result of a text modal for one employee field, writes it to the empleado table, and
 * then refreshes the detail screen. Both callbacks lead into save. A finished edit passes the
 * trimmed text, or null when the text is empty, and a removal passes null. save updates only the
 * column chosen by kind inside DbAccess.persistAll. Only after that write succeeds does it replace
 * detail.empleado with a new object and redraw every field, so a failed write leaves the model and
 * the screen as they were.
 */
package unnamed;

import android.content.ContentValues;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.Mensaje;


/**
 * Saves one field of the employee shown by EmpleadoDetail. Odd kinds (and 0, the name) store the
 * typed text; even kinds clear the field: 1/2 correo, 3/4 direccion, 5/6 info, 7/8 puesto,
 * 9/10 salario, 11/12 telefono. The name cannot be left empty.
 */
public final class TextEditCallback implements SimpleTextoModal.OnTextDone, SimpleTextoModal.OnTextRemove {
    public final int kind;
    public final EmpleadoDetail detail;

    public TextEditCallback(EmpleadoDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public void setOnTextDone(String text) {
        // Spaces around the text are dropped, so " ana " is saved as "ana".
        save(StringUtils.isEmpty(text) ? null : text.trim());
    }

    @Override
    public void setOnTextRemove() {
        save(null);
    }

    public void save(String text) {
        Empleado e = detail.empleado;
        // Every field starts from its current value, so the new Empleado differs from the old one
        // only in the edited field.
        String nombre = e.getNombre(), puesto = e.getPuesto(), telefono = e.getTelefono(), correo = e.getCorreo(), info = e.getInfo(), direccion = e.getDireccion();
        Double salario = e.getSalario();
        ContentValues values = new ContentValues();
        switch (kind) {
            case 0:
                // A null name is ignored without any message, so the name can never be cleared.
                if (text == null) {
                    return;
                }
                nombre = text;
                values.put("nombre", nombre);
                break;
            case 1:
            case 2:
                correo = text;
                values.put("correo", correo);
                break;
            case 3:
            case 4:
                direccion = text;
                values.put("direccion", direccion);
                break;
            case 5:
            case 6:
                info = text;
                values.put("info", info);
                break;
            case 7:
            case 8:
                puesto = text;
                values.put("puesto", puesto);
                break;
            case 9:
            case 10:
                // A non-numeric salary stops here with the save error, and nothing is written.
                if (text != null && !StringUtils.isNumeric(text)) {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                    return;
                }
                // The salary is rounded with the screen's number format before it is stored, so
                // the saved salary and the shown salary agree.
                salario = text == null ? null : detail.numberFormats.round(Double.parseDouble(text));
                values.put("salario", salario);
                break;
            default:
                telefono = text;
                values.put("telefono", telefono);
                break;
        }
        String where = SharedUtils.concatLong(e.getId(), "id=");
        if (!new DbAccess(detail.activity).persistAll(db -> {
            // An update that matches no row is raised as an error, so it is not taken as a
            // success.
            if (db.update("empleado", values, where, null) < 1) {
                RowMapperDispatcher.throwSqlError();
            }
        })) {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
            return;
        }
        Empleado empleado = new Empleado(e.getId(), nombre, puesto, salario, telefono, correo, info, direccion);
        // The constructor takes no attendance or payment lists, so they are copied over from the
        // old object.
        empleado.setAsistencias(e.getAsistencias());
        empleado.setPagosNomina(e.getPagosNomina());
        empleado.setPagosComision(e.getPagosComision());
        detail.empleado = empleado;
        String sinInformacion = detail.getString(R.string.sin_informacion);
        detail.nameField.setText(nombre);
        // A blank optional field shows the no-information text, while the name, which is never
        // empty, is shown as it is.
        detail.positionField.setText(StringUtils.isEmpty(puesto) ? sinInformacion : puesto);
        detail.salarioField.setText(salario == null ? sinInformacion : PriceCalculator.concat2(detail.currencySymbol, detail.numberFormats.decimalFormat.format((double) salario)));
        detail.phoneField.setTextLink(StringUtils.isEmpty(telefono) ? sinInformacion : telefono);
        detail.emailField.setTextLink(StringUtils.isEmpty(correo) ? sinInformacion : correo);
        detail.addressField.setTextLink(StringUtils.isEmpty(direccion) ? sinInformacion : direccion);
        detail.infoField.setTextLink(StringUtils.isEmpty(info) ? sinInformacion : info);
    }
}
