/*
 * Implements the listener type that MultipleAddDelayTask calls when its loop ends. It reads the
 * contact at the Intent's data URI with ImportarContactoAgenda, then, depending on mode, sets it
 * as the screen's cliente or adds it as an empleado.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.content.Intent;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import unnamed.NumberFormats;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;
import com.seldatia.minegocioplus.util.Mensaje;

public final class MultipleAddResultListener implements VentaMultipleAdd.SleepViewSuccesListener {
    public final VentaMultipleAdd screen;
    public final Intent intent;
    /**
     * 0 imports a cliente; any other value imports an empleado.
     */
    public final int mode;

    public MultipleAddResultListener(VentaMultipleAdd task, Intent data, int mode) {
        this.mode = mode;
        this.screen = task;
        this.intent = data;
    }

    @Override
    public final void sleepViewSuccesListener() {
        switch (mode) {
            case 0: {
                  final Cliente c = new ImportarContactoAgenda(screen.activity, intent.getData()).getCliente1();

                if (c != null) {
                    screen.setCliente(c);
                } else {
                    // A null cliente leaves the current one in place and shows error_guardar.
                    Mensaje.alert(screen.activity, R.string.error_guardar, null);
                }
                break;
            }
            default: {
                // The empleado goes to addEmpleado as ImportarContactoAgenda returns it.
                screen.addEmpleado(new ImportarContactoAgenda(screen.activity, intent.getData()).getEmpleado());
                break;
            }
        }
    }
}
