/*
 * Acts on CompraAdd's lectorSheet once the post fires: kind 0 shows it with CompraAdd as receiver.
 */
package unnamed;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;

/**
 * Posted 500 ms later by CompraAdd: kind 0 opens the scanner sheet, 1 collapses it.
 */
public final class DelayedAction implements Runnable {
    public final CompraAdd compraAdd;
    public final int kind;

    public DelayedAction(CompraAdd compraAdd, int kind) {
        this.compraAdd = compraAdd;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                compraAdd.lectorSheet.show(compraAdd);
                return;
            // Every kind other than 0 collapses the sheet, not only 1.
            default:
                compraAdd.lectorSheet.collapse();
        }
    }
}
