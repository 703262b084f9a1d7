/*
 * Wraps a collapse or show of a RentaAdd screen's lectorSheet in a Runnable. lectorSheet is read
 * when run executes, not when the task is built.
 */
package unnamed;

import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;

public final class RentaAddTask implements Runnable {
    public final int action;
    public final RentaAdd rentaAdd;

    // action 0 cierra el lector; cualquier otro valor lo muestra
    public RentaAddTask(RentaAdd rentaAdd, int action) {
        this.action = action;
        this.rentaAdd = rentaAdd;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                rentaAdd.lectorSheet.collapse();
                return;
            default:
                // show receives the RentaAdd itself as its argument.
                rentaAdd.lectorSheet.show(rentaAdd);
                return;
        }
    }
}
