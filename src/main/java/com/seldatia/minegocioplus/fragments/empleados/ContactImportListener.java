/*
 * Callback that reads the contact at the URI carried by the result intent with
 * ImportarContactoAgenda and passes the built Empleado to the owning list's addEmpleado, which
 * checks duplicates before saving.
 */
package com.seldatia.minegocioplus.fragments.empleados;

import android.content.Intent;

import unnamed.NumberFormats;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

/**
 * Clase que recibe el evento de importar desde contactos.
 */
public final class ContactImportListener implements EmpleadoList.SleepViewSuccesListener {

    public final EmpleadoList list;
    public final Intent intent;

    public ContactImportListener(EmpleadoList list, Intent intent) {
        this.list = list;
        this.intent = intent;
    }

    @Override
    public final void sleepViewSuccesListener() {
        this.list.addEmpleado(new ImportarContactoAgenda(this.list.activity, this.intent.getData()).getEmpleado());
    }
}
