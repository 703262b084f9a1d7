/*
 * Bundles the per-type summary lines with the balances before and after. The list reference is
 * stored as given, so later changes to that list show here.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

import java.util.List;

public class TransaccionResumenFinal {

    public final List<TransaccionResumen> items;
    public final double saldoAnterior;
    public final double saldoPosterior;

    public TransaccionResumenFinal(List<TransaccionResumen> items, double saldoAnterior, double saldoPosterior) {
        this.items = items;
        this.saldoAnterior = saldoAnterior;
        this.saldoPosterior = saldoPosterior;
    }
}
