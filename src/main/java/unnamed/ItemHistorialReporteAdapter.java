/*
 * Binds report rows into views inflated from item_grupo_atributo_2, taking strings, currency
 * symbol, number format and activity from the owning ItemHistorialReporte. getItemCount reads the
 * items list, and onBindViewHolder indexes that same list by position, so a bound position is an
 * index into whichever list is assigned at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.ItemHistorialReporte;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows one GrupoAtributoItem per row. items may stay null until data is assigned.
 */
public final class ItemHistorialReporteAdapter extends BaseItemAdapter {
    public List items;
    public final ItemHistorialReporte reporte;
    public final boolean showDetails;

    public ItemHistorialReporteAdapter(ItemHistorialReporte reporte, boolean showDetails) {
        this.reporte = reporte;
        this.showDetails = showDetails;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list reports zero rows, so no bind is requested before data is assigned.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) baseViewHolder;
        GrupoAtributoItem reportRow = (GrupoAtributoItem) items.get(i);
        TextView labNombre = transactionViewHolder.labNombre;
        TextView labGanancia = transactionViewHolder.labGanancia;
        TextView labTotal = transactionViewHolder.labTotal;
        String alias = reportRow.alias;
        String identificador = reportRow.identificador;
        // When StringUtils.isEmpty flags the alias, the sin_clave text is shown in its place, and
        // the identifier below falls back to no_registrado the same way.
        if (StringUtils.isEmpty(alias)) {
            labNombre.setText(reporte.getString(R.string.sin_clave));
        } else {
            labNombre.setText(reportRow.alias);
        }
        transactionViewHolder.labAlias.setText(StringUtils.isEmpty(identificador) ? reporte.getString(R.string.no_registrado) : identificador);
        // Quantity, total and profit all go through the report's shared DecimalFormat, so a change
        // to that format changes all three.
        transactionViewHolder.labCantidad.setText("#" + reporte.numberFormatter.decimalFormat.format(reportRow.cantidad));
        MiscUtils.setConcatTextTwo(reporte.getString(R.string.suma), reporte.moneda, reporte.numberFormatter.decimalFormat.format(reportRow.total), labTotal);
        // The profit line is hidden unless showDetails is set, but its text is filled in either
        // way.
        labGanancia.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        MiscUtils.setConcatTextTwo(reporte.getString(R.string.check), reporte.moneda, reporte.numberFormatter.decimalFormat.format(reportRow.ganancia), labGanancia);
        // The color is set on every bind, so a recycled row shows it whatever its earlier state.
        labTotal.setTextColor(reporte.activity.getColor(R.color.colorTextAzul));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new TransactionViewHolder(LayoutInflater.from(this.reporte.activity).inflate(R.layout.item_grupo_atributo_2, viewGroup, false));
    }
}
