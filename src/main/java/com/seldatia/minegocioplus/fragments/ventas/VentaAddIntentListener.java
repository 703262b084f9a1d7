/*
 * Handles a contact picked from the address book for the sale-add screen, running as the callback
 * after the wait loop finishes. The contact URI in the stored intent is imported either as a
 * client or as an employee, depending on type, and handed to the screen.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.content.Intent;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import unnamed.NumberFormats;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;
import com.seldatia.minegocioplus.util.Mensaje;

// intent listener
public final class VentaAddIntentListener implements VentaAdd.SleepViewSuccesListener {
    public final VentaAdd ventaAdd;
    public final Intent data;
    public final int type;
    public VentaAddIntentListener(VentaAdd ventaAdd, Intent data, int type) {
        this.type = type;
        this.ventaAdd = ventaAdd;
        this.data = data;
    }

    @Override
    public void sleepViewSuccesListener() {
        // Type 0 imports a client, and every other value imports an employee.
        switch (this.type) {
            case 0:
                Cliente importCliente = (new ImportarContactoAgenda(this.ventaAdd.activity, this.data.getData())).getCliente1();
                // A null client means the import failed, so only the error alert is shown and
                // nothing is added.
                if (importCliente != null) {
                    this.ventaAdd.addCliente(importCliente);
                } else {
                    Mensaje.alert(ventaAdd.activity, R.string.error_guardar, null);
                }
                break;
            default:
                Empleado importEmpleado = (new ImportarContactoAgenda(this.ventaAdd.activity, this.data.getData())).getEmpleado();
                // The imported employee is passed to addEmpleado directly, with no separate null
                // branch.
                ventaAdd.addEmpleado(importEmpleado);
                break;
        }
    }
}
