/*
 * Serves one callback type for two screens. The constructor stores the screen, the returned Intent
 * and a selector. When the callback fires, it builds ImportarContactoAgenda from the screen's
 * activity and the Intent's data URI, then passes getEmpleado's result to that screen.
 */
package unnamed;

import android.content.Intent;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

/**
 * Imports the employee of the picked contact once the sleep task ends. eventType 0 expects a
 * CompraAdd target, any other value a CompraDetail.
 */
public final class ListenerDispatcher implements CompraAdd.SleepViewSuccesListener, CompraDetail.SleepViewSuccesListener {

    /**
     * Selects the cast applied to target, so a target of the wrong type throws ClassCastException
     * only when the callback fires.
     */
    public final int eventType;

    public final Object target;

    public final Intent data;

    public ListenerDispatcher(Object target, Intent data, int eventType) {
        this.eventType = eventType;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void sleepViewSuccesListener() {
        switch (this.eventType) {
            case 0: {
                CompraAdd add = (CompraAdd) this.target;
                // CompraAdd receives the result through addEmpleado, while the default branch uses
                // CompraDetail.saveEmpleado; data must be non-null by this point for getData to
                // succeed.
                add.addEmpleado(new ImportarContactoAgenda(add.activity, this.data.getData()).getEmpleado());
                return;
            }
            default: {
                CompraDetail detail = (CompraDetail) this.target;
                detail.saveEmpleado(new ImportarContactoAgenda(detail.activity, this.data.getData()).getEmpleado());
                return;
            }
        }
    }
}
