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

    public ItemHistorialReporteAdapter(ItemHistorialReporte itemHistorialReporte, boolean z) {
        this.reporte = itemHistorialReporte;
        this.showDetails = z;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) baseViewHolder;
        GrupoAtributoItem reportRow = (GrupoAtributoItem) items.get(i);
        TextView textView = transactionViewHolder.labNombre;
        TextView textView2 = transactionViewHolder.labGanancia;
        TextView textView3 = transactionViewHolder.labTotal;
        String str = reportRow.alias;
        String str2 = reportRow.identificador;
        // A blank key shows the sin_clave text, and a blank name shows no_registrado.
        if (StringUtils.isEmpty(str)) {
            ItemHistorialReporte itemHistorialReporte = reporte;
            textView.setText(itemHistorialReporte.getString(R.string.sin_clave));
        } else {
            textView.setText(reportRow.alias);
        }
        transactionViewHolder.labAlias.setText(StringUtils.isEmpty(str2) ? reporte.getString(R.string.no_registrado) : str2);
        // Every number here uses the report's shared DecimalFormat. Quantity is prefixed with #.
        transactionViewHolder.labCantidad.setText("#" + reporte.numberFormatter.decimalFormat.format(reportRow.cantidad));
        ItemHistorialReporte itemHistorialReporte2 = reporte;
        MiscUtils.setConcatTextTwo(itemHistorialReporte2.getString(R.string.suma), itemHistorialReporte2.moneda, itemHistorialReporte2.numberFormatter.decimalFormat.format(reportRow.total), textView3);
        // 0 is View.VISIBLE and 8 is View.GONE. The profit line is hidden unless showDetails is
        // set, but its text is filled in either way.
        textView2.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        ItemHistorialReporte itemHistorialReporte3 = reporte;
        MiscUtils.setConcatTextTwo(itemHistorialReporte3.getString(R.string.check), itemHistorialReporte3.moneda, itemHistorialReporte3.numberFormatter.decimalFormat.format(reportRow.ganancia), textView2);
        ItemHistorialReporte itemHistorialReporte4 = reporte;
        textView3.setTextColor(itemHistorialReporte4.activity.getColor(R.color.colorTextAzul));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(LayoutInflater.from(this.reporte.activity).inflate(R.layout.item_grupo_atributo_2, viewGroup, false));
    }
}
