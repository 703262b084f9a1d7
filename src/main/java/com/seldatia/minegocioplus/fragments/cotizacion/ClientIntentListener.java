/*
 * Callback that SleepTask's onPostExecute invokes on the UI thread: it imports the contact
 * referenced by the stored intent's data URI through ImportarContactoAgenda and passes the
 * resulting Cliente to the quotation form held in cotizacionAdd.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import android.content.Intent;

import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import unnamed.NumberFormats;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

public final class ClientIntentListener implements CotizacionAdd.SleepViewSuccesListener
{
    public final CotizacionAdd cotizacionAdd;
    public final Intent intent;

    public ClientIntentListener(final CotizacionAdd compraAdd, final Intent intent)
    {
        this.cotizacionAdd = compraAdd;
        this.intent = intent;
    }

    @Override
    public void sleepViewSuccesListener()
    {
        Cliente cliente = new ImportarContactoAgenda(cotizacionAdd.activity, intent.getData()).getCliente1();
        // When getCliente1 returns null, nothing is selected and the form keeps its current
        // client.
        if (cliente != null)
        {
            cotizacionAdd.selectCliente(cliente);
        }
    }
}
