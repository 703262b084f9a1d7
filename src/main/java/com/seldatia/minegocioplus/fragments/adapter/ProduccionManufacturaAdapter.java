/*
 * Shows production transactions in rows inflated from item_produccion_manufactura, each with a
 * formatted timestamp and a quantity prefixed by "#". update replaces the list wholesale, while
 * add puts a new entry at the top with a single-item insert notification instead of a full redraw.
 * Each row view is tagged with its TransaccionProduccion for a click listener, which must be set
 * before rows are created. The date formatter comes from FechaFormato.getInstance, not from the
 * caller.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProduccionManufacturaAdapter  extends RecyclerView.Adapter<ProduccionManufacturaAdapter.ItemViewHolder>{

    private FechaFormato fechaFormato;
    private NumeroFormato numeroFormato;

    private View.OnClickListener onClickListener;

    private List<TransaccionProduccion> items;

    public ProduccionManufacturaAdapter(NumeroFormato numeroFormato){
        this.fechaFormato = FechaFormato.getInstance();
        this.numeroFormato = numeroFormato;
    }

    public void update(List<TransaccionProduccion> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void add(TransaccionProduccion item){
        if(this.items == null)
            this.items = new ArrayList<>();

        // Both branches leave the new item at index 0, which matches the insert notification that
        // follows.
        if(this.items.isEmpty()) this.items.add(item);
        else this.items.add(0, item);
        // Existing rows shift down by one. The list passed to update is modified in place here, so
        // it must accept additions.
        notifyItemInserted(0);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_produccion_manufactura, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TransaccionProduccion item = items.get(position);
        // A new Calendar in the default time zone is built on each bind and set from item.fecha,
        // read as epoch milliseconds.
        Calendar fecha = Calendar.getInstance();
        fecha.setTimeInMillis(item.fecha);
        holder.labFecha.setText(fechaFormato.getFormatoShow(fecha));
        // For example, a quantity of 5 shows as "#" followed by numeroFormato's display form of 5.
        holder.labCantidad.setText(String.format("#%s", numeroFormato.formatoShow(item.cantidad)));
        holder.view.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private View view;

        private TextView labFecha;
        private TextView labCantidad;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            labFecha = (TextView) view.findViewById(R.id.labFecha);
            labCantidad = (TextView) view.findViewById(R.id.labCantidad);

            // Holders created before setOnClickListener is called keep no click listener.
            if(onClickListener != null){
                this.view.setOnClickListener(onClickListener);
            }
        }
    }
}
