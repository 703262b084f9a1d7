/*
 * Lists scheduled payment events in rows inflated from item_pago_programado_simple and paints
 * overdue ones red. update stores the list and records today's date, formatted as a string, in
 * fechaRef; every bind compares the event's date string against that value. The optional reminder
 * listener is fixed at construction. It decides whether each holder hides its reminder button or
 * wires it to a click handler, which reads the Evento that binding left in the button's tag.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.Calendar;
import java.util.List;

import javax.annotation.Nullable;

public class PagosProgramadosAdapter extends RecyclerView.Adapter<PagosProgramadosAdapter.ItemViewHolder>{

    /**
     * Today's date in FechaFormato's simple format. It is refreshed only by update, so a list left
     * on screen across a day change keeps the older reference until the next update.
     */
    private String fechaRef;

    public interface SetOnRecordatorioListener{
        void onRecordatorioListener(Evento pago);
    }

    public interface SetOnPagoListener{
        void onPagoEventoListener(Evento pago);
    }

    /**
     * Null when the three-argument constructor is used; in that case every row hides its reminder
     * button.
     */
    private final @Nullable SetOnRecordatorioListener listenerRecordatorio;

    private final FechaFormato fechaFormato;
    private final NumeroFormato numeroFormato;
    private final String moneda;

    private List<Evento> pagos;

    public PagosProgramadosAdapter(NumeroFormato numeroFormato,
                                   FechaFormato fechaFormato,
                                   String moneda){
        this.fechaFormato = fechaFormato;
        this.numeroFormato = numeroFormato;
        this.moneda = moneda;
        this.listenerRecordatorio = null;
    }

    public PagosProgramadosAdapter(NumeroFormato numeroFormato,
                                   FechaFormato fechaFormato,
                                   String moneda,
                                   SetOnRecordatorioListener listenerRecordatorio){
        this.fechaFormato = fechaFormato;
        this.numeroFormato = numeroFormato;
        this.moneda = moneda;
        this.listenerRecordatorio = listenerRecordatorio;
    }

    public void update(List<Evento> pagos){
        this.pagos = pagos;
        // Capturing the date once per update means every row is compared against the same day.
        // fechaRef is null before the first update, but no row binds before then because the count
        // is zero.
        fechaRef = this.fechaFormato.getFormatoSimple(Calendar.getInstance());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pago_programado_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Evento pago = pagos.get(position);

        holder.labFecha.setText(fechaFormato.formatSimpleShow(pago.getFecha()));
        // When ValidarInput.isEmpty judges the info empty, the row shows the sin_informacion
        // string instead.
        holder.labInfo.setText(ValidarInput.isEmpty(pago.getInfo()) ?
                holder.labInfo.getContext().getString(R.string.sin_informacion) :
                pago.getInfo());
        // A null amount is formatted as 0, so the row still shows the currency and a number.
        holder.labPago.setText(String.format("%s%s",
                moneda,
                numeroFormato.formatoShow(pago.getPago() == null ? 0 : pago.getPago())));

        //region Pinta el item de rojo como una alerta
        if (pago.getFecha().compareTo(fechaRef) < 0){
            // A date string that sorts before today's string marks the event as overdue and paints
            // it colorRojoOpaco.
            holder.content.setBackgroundColor(ContextCompat.getColor(holder.content.getContext(), R.color.colorRojoOpaco));
        } else {
            // Every other row, today's included, is set back to white explicitly. A recycled
            // holder may still carry the red background from an earlier overdue row.
            holder.content.setBackgroundColor(ContextCompat.getColor(holder.content.getContext(),
                    android.R.color.white));
        }
        //endregion

        holder.btnRecordatorio.setTag(pago);
    }

    @Override
    public int getItemCount() {
        return pagos == null ? 0 : pagos.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private final ViewGroup content;

        private final TextView labFecha;
        private final TextView labInfo;
        private final TextView labPago;
        private final ImageButton btnRecordatorio;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            content = (ViewGroup) itemView.findViewById(R.id.content);
            labFecha = (TextView) itemView.findViewById(R.id.labFecha);
            labInfo = (TextView) itemView.findViewById(R.id.labInfo);
            labPago = (TextView) itemView.findViewById(R.id.labPago);
            btnRecordatorio = (ImageButton) itemView.findViewById(R.id.btnRecordatorio);

            // The listener field is final, so this per-holder choice between hiding and wiring
            // stays valid for the adapter's whole lifetime.
            if (listenerRecordatorio == null) {
                btnRecordatorio.setVisibility(View.GONE);
            } else {
                btnRecordatorio.setOnClickListener(onClickListener);
            }
        }

        /**
         * Field initializers run after super() and before the rest of the constructor body. This
         * handler is therefore already assigned when the constructor attaches it to the button.
         */
        private final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRecordatorio != null){
                    listenerRecordatorio.onRecordatorioListener((Evento) view.getTag());
                }
            }
        };
    }
}
