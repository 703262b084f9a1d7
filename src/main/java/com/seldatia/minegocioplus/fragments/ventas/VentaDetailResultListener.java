/*
 * Imports a picked contact into the sale detail as an employee or a client once the wait finishes.
 * The owner and result are stored untyped and cast according to type, so whoever calls the
 * constructor must pass a matching pair.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import unnamed.NumberFormats;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;
import com.seldatia.minegocioplus.util.Mensaje;

// call back action
public final class VentaDetailResultListener implements VentaDetail.SleepViewSuccesListener {
    public final Parcelable result;
    public final Object owner;
    public final int type;

    public VentaDetailResultListener(Object owner, Parcelable importCliente, int i) {
        this.type = i;
        this.owner = owner;
        this.result = importCliente;
    }

    @Override
    public void sleepViewSuccesListener() {
        // Type 0 expects a VentaDetail owner and an Intent result. Any other type expects a
        // ContactResultHandler owner and an ActivityResult whose data intent holds the contact
        // URI. A mismatched pair fails with a ClassCastException.
        switch (type){
            case 0:
                Empleado importEmpleado = new ImportarContactoAgenda(((VentaDetail) owner).activity
                        , ((Intent) result).getData()).getEmpleado();
                ((VentaDetail) owner).addEmpleado(importEmpleado);
                break;
            default:
                Cliente importCliente = (new ImportarContactoAgenda(((ContactResultHandler) owner).detail.activity
                        , ((ActivityResult) result).getData().getData())).getCliente1();
                // A null client shows an error alert instead of being selected on the detail.
                if (importCliente != null) {
                    ((ContactResultHandler) owner).detail.selectCliente(importCliente);
                } else {
                    Mensaje.alert(((ContactResultHandler) owner).detail.activity, R.string.error_guardar, null);
                }
        }
    }
}
