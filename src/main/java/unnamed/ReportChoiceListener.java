/*
 * which is the index of the chosen option; sorting reorders adapter.data in place, filtering
 * replaces the adapter's items with rows taken from adapter.products, and both hand the rows shown
 * to actualizarTotales.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoReporte;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Choices of the grouped report (GrupoAtributoReporte). Kind 0 sorts the shown rows by name
 * (A-Z), quantity, total or profit (highest first). Kind 1 shows only the rows of one category
 * (the first choice is every row); the totals and the chart follow the rows shown.
 */
public final class ReportChoiceListener implements DialogInterface.OnClickListener {
    public final GrupoAtributoReporte reporte;
    public final int kind;

    public ReportChoiceListener(GrupoAtributoReporte reporte, int kind) {
        this.reporte = reporte;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProductAdapter adapter = this.reporte.adapter;
        switch (this.kind) {
            case 0: {
                // The adapter's own list is sorted in place, with no copy, so notifyDataSetChanged
                // is enough to redraw it.
                List<GrupoAtributoItem> rows = (List<GrupoAtributoItem>) adapter.data;
                if (rows == null) return;
                Collections.sort(rows, (a, b) -> {
                    switch (which) {
                        // String.valueOf turns a null identificador into "null", so it compares
                        // instead of throwing.
                        case 0: return String.valueOf(a.identificador).compareToIgnoreCase(String.valueOf(b.identificador));
                        // The arguments are reversed (b before a) to put the highest first, e.g.
                        // quantities 3, 9, 5 come out as 9, 5, 3.
                        case 1: return Double.compare(b.cantidad, a.cantidad);
                        case 2: return Double.compare(b.total, a.total);
                        default: return Double.compare(b.ganancia, a.ganancia);
                    }
                });
                adapter.notifyDataSetChanged();
                this.reporte.actualizarTotales(rows);
                return;
            }
            default: {
                // Each filter starts again from the full list, so choosing another category does
                // not narrow an earlier filter.
                List<GrupoAtributoItem> all = (List<GrupoAtributoItem>) adapter.products;
                if (all == null) return;
                List<GrupoAtributoItem> rows;
                if (which == 0) {
                    rows = all;
                } else {
                    // The choices are shifted by one because choice 0 means every row, e.g. which
                    // 2 picks categorias.get(1).
                    long idCategoria = this.reporte.categorias.get(which - 1).getId();
                    rows = new ArrayList<>();
                    for (GrupoAtributoItem row : all) {
                        // A row without idExtra never matches; the null check comes before the
                        // unboxing comparison.
                        if (row.idExtra != null && row.idExtra == idCategoria) rows.add(row);
                    }
                }
                adapter.setItems(rows);
                this.reporte.actualizarTotales(rows);
                return;
            }
        }
    }
}
