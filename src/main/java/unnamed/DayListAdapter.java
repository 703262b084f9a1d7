/*
 * Fills one day-report section from a list of DayInfo rows, using the generated
 * ItemReporteDiaInfoBinding for each row. setItems swaps the whole list and redraws every row, and
 * getItemCount reports zero until then. Each bind formats total and cantidad with the report's
 * shared DecimalFormat, shows only the time from fecha (from yyyy-MM-dd HH:mm:ss the text after
 * index 11 is HH:mm:ss), and turns the estado code into a status label.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.databinding.ItemReporteDiaInfoBinding;
import com.seldatia.minegocioplus.fragments.reporte.DiaReporte;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of the day report (sales, purchases, extras, payments, loans or rentals): a row per
 * DayInfo with folio, time, client or category, total, profit, payment method and status.
 */
public final class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.Holder> {
    public final DiaReporte reporte;
    public final int mode;
    /**
     * Null until the first load finishes.
     */
    public List<DayInfo> dayList;

    public DayListAdapter(DiaReporte reporte, int mode) {
        this.reporte = reporte;
        this.mode = mode;
    }

    /**
     * The raw list is kept by reference and assigned unchecked, so its elements must be DayInfo or
     * binding fails with a ClassCastException.
     */
    public void setItems(ArrayList items) {
        this.dayList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero while dayList is null, so onBindViewHolder never runs before the first load.
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false to attach lets the RecyclerView add the row itself.
        return new Holder(ItemReporteDiaInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DayInfo info = dayList.get(position);
        ItemReporteDiaInfoBinding b = holder.binding;
        // The report's formatter is used so every section shows amounts the same way.
        DecimalFormat format = reporte.numberFormats.decimalFormat;
        b.labFolio.setText(info.folio);
        // fecha carries date and time; only the time part is shown.
        b.labHora.setText(info.fecha != null && info.fecha.length() > 11 ? info.fecha.substring(11) : info.fecha);
        // A null or empty identificador shows the sin_informacion text instead of a blank cell.
        b.labEntidad.setText(StringUtils.isEmpty(info.identificador) ? reporte.getString(R.string.sin_informacion) : info.identificador);
        b.labTotal.setText(format.format(info.total));
        b.labGanancia.setText(format.format(info.cantidad));
        b.labFormaPago.setText(info.formaPago);
        // Codes: 100 paid, 200 credit, 300 credit paid, 900 deleted.
        switch (info.estado) {
            case 100:
                b.labStatus.setText(R.string.pagado);
                break;
            case 200:
                b.labStatus.setText(R.string.credito);
                break;
            case 300:
                b.labStatus.setText(R.string.credito_pagado);
                break;
            case 900:
                b.labStatus.setText(R.string.eliminado);
                break;
            default:
                // Other codes clear the label; without this, a recycled holder would keep the
                // previous row's status.
                b.labStatus.setText(null);
        }
    }

    /**
     * Keeps the binding so each view is looked up once, when the row is inflated.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemReporteDiaInfoBinding binding;

        public Holder(ItemReporteDiaInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
