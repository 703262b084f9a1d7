/*
 * Lists payment transactions newest first in rows inflated from item_pago, each showing a date, a
 * payment method and an amount prefixed with the currency. update sorts the incoming list and
 * stores it. Binding tags each row view with its TransaccionPago, so one shared click listener can
 * tell which payment was tapped. setOnClickListener has to be called before rows are created,
 * because each holder attaches the listener only in its constructor.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.util.Collections;
import java.util.List;

public class PagosAdapter extends RecyclerView.Adapter<PagosAdapter.ItemViewHolder> {

    private FechaFormato fechaFormato;
    private NumeroFormato numeroFormato;
    private String moneda;
    private View.OnClickListener onClickListener;

    private List<TransaccionPago> pagos;

    public PagosAdapter(NumeroFormato numeroFormato, FechaFormato fechaFormato, String moneda){
        this.fechaFormato = fechaFormato;
        this.numeroFormato = numeroFormato;
        this.moneda = moneda;
    }

    public void update(List<TransaccionPago> transaccionPagos){
        // Sorts the caller's own list in place, not a copy. Multiplying the date comparison by -1
        // reverses it, so the entry whose date compares greater comes first. A null list would
        // fail here; an empty list passes through unchanged.
        Collections.sort(transaccionPagos,
                (transaccionPago, t1) -> transaccionPago.getFecha().compareTo(t1.getFecha()) * -1);

        this.pagos = transaccionPagos;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pago, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TransaccionPago pago = pagos.get(position);
        holder.labFecha.setText(fechaFormato.formatSimpleShow(pago.getFecha()));
        // A payment with no payment method shows the sin_informacion string instead of a method
        // name.
        holder.labFormaPago.setText(pago.getFormaPago() == null ?
                holder.itemView.getContext().getString(R.string.sin_informacion) :
                pago.getFormaPago().getNombre());
        holder.labPago.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(pago.getPago())));
        // The click listener reads the payment back from the clicked view through this tag.
        holder.view.setTag(pago);
    }

    @Override
    public int getItemCount() {
        return pagos == null ? 0 : pagos.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        private View view;

        private TextView labFecha;
        private TextView labFormaPago;
        private TextView labPago;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            labFecha = (TextView) view.findViewById(R.id.labFecha);
            labFormaPago = (TextView) view.findViewById(R.id.labFormaPago);
            labPago = (TextView) view.findViewById(R.id.labPago);

            // Holders created before setOnClickListener is called keep no listener. Changing the
            // listener later does not reach rows that already exist.
            if (onClickListener != null){
                this.view.setOnClickListener(onClickListener);
            }

        }
    }
}
