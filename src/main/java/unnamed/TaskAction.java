package unnamed;

import android.net.Uri;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.modal.EmpleadoAddModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.List;

/**
 * "Agregar nuevo empleado" entry of the seller-file import (DialogClickHandler case 0): the employee
 * entered in the add dialog is saved unless one of the listed employees already has its name, phone
 * or email, and the sales file is then imported linked to it. The add dialog's import button is
 * hidden there, so importarEmpleado does nothing.
 */
public final class TaskAction implements EmpleadoAddModal.AddEmpleadoResult {
    public final AdministradorVendedores vendedores;
    public final List<Empleado> empleados;
    public final Uri uri;

    public TaskAction(AdministradorVendedores vendedores, List<Empleado> empleados, Uri uri) {
        this.vendedores = vendedores;
        this.empleados = empleados;
        this.uri = uri;
    }

    @Override
    public void addEmpleadoResult(Empleado empleado) {
        for (Empleado next : empleados) {
            if (empleado.getNombre().equalsIgnoreCase(next.getNombre()) || (!StringUtils.isEmpty(empleado.getTelefono()) && empleado.getTelefono().equals(next.getTelefono())) || (!StringUtils.isEmpty(empleado.getCorreo()) && empleado.getCorreo().equals(next.getCorreo()))) {
                PriceCalculator.showConfirmDialog(vendedores.getString(R.string.empleado_unico), ": ", next.getNombre(), vendedores.activity, null);
                return;
            }
        }
        if (empleado.save(vendedores.activity)) {
            vendedores.startExportTask(uri, empleado, true);
        } else {
            Mensaje.alert(vendedores.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void importarEmpleado() {
    }
}
