package com.seldatia.minegocioplus.modelo;

import android.content.Context;

import java.util.List;

import unnamed.DbAccess;
import unnamed.TransactionDbTask;

/**
 * Payroll receipt: a transaccion of tipo 50 (status 100), its "nomina" row with the employee and
 * one payment. The rows are written and removed by TransactionDbTask.
 */
public class Nomina extends Transaccion {
    public Empleado empleado;

    public Nomina(long id, String fecha, String info, List<TransaccionPago> pagos, Empleado empleado) {
        super(id, fecha, 100, info, 50, pagos);
        this.empleado = empleado;
    }

    /**
     * empleado must be set; the new ids are set only when every insert succeeds.
     */
    @Override
    public boolean save(Context context) {
        return new DbAccess(context).persistAll(new TransactionDbTask(this, 1));
    }

    public boolean delete(Context context) {
        return new DbAccess(context).persistAll(new TransactionDbTask(this, 0));
    }
}
