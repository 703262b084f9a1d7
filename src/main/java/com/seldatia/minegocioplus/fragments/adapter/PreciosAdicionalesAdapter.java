/*
 * Manages an editable list of price adjustments. Each row shows a position-numbered label and the
 * price that adjustment gives when applied to precioReferencia. The list can be loaded from a List
 * or from JSON, edited with add, updateItem and remove, and written back out with jsonPrecios.
 * Loading from JSON and adding both sort entries by resulting price, lowest first; update(List),
 * updateItem and remove keep the existing order. Each row's tag holds its position, so a click
 * listener set before rows exist can fetch the item through getItem.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import unnamed.PriceAdjustment;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreciosAdicionalesAdapter extends RecyclerView.Adapter<PreciosAdicionalesAdapter.ItemViewHolder> {

    private List<PriceAdjustment> precios;

    private String moneda;
    private NumeroFormato numeroFormato;

    private View.OnClickListener onClickListener;

    /**
     * Null until setPrecioReferencia is called. While it is null, every row shows only the
     * currency followed by "..." instead of a price.
     */
    private Double precioReferencia;

    public PreciosAdicionalesAdapter(String moneda, NumeroFormato numeroFormato){
        this.moneda = moneda;
        this.numeroFormato = numeroFormato;
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public void update(List<PriceAdjustment> precios){
        this.precios = precios;
        notifyDataSetChanged();
    }

    public void update(String jsonPrecios){
        this.precios = PriceAdjustment.listFromJson(jsonPrecios);
        // listFromJson can yield null; the adapter then stays empty because getItemCount reports
        // zero.
        if (this.precios != null)
            Collections.sort(this.precios, (o1, o2) ->
                    Double.compare(o1.applyTo(precioReferencia), o2.applyTo(precioReferencia)));
        notifyDataSetChanged();
    }

    public void add(PriceAdjustment precioAdicional){
        // Creating the list lazily lets add work before any update has been called.
        if(precios == null) precios = new ArrayList<>();
        precios.add(precioAdicional);
        // Re-sorting after every add places the new entry by its computed price, so its index is
        // not necessarily the last one.
        Collections.sort(this.precios, (o1, o2) ->
                Double.compare(o1.applyTo(precioReferencia), o2.applyTo(precioReferencia)));
        notifyDataSetChanged();
    }

    public void updateItem(PriceAdjustment precioAdicional, int position){
        // Refreshes only this row and does not re-sort, so an edited price can leave the list out
        // of price order. The list must already exist and position must be within it.
        precios.set(position, precioAdicional);
        notifyItemChanged(position);
    }

    public void remove(int position){
        precios.remove(position);
        // A full refresh is needed because every later row's number label and position tag shift
        // down by one.
        notifyDataSetChanged();
    }

    public void setPrecioReferencia(Double precioReferencia){
        this.precioReferencia = precioReferencia;
        // Every displayed price depends on the reference, so all rows are rebound. The existing
        // order is kept as it is, not re-sorted.
        notifyDataSetChanged();
    }

    public PriceAdjustment getItem(int position){
        return precios.get(position);
    }

    public List<PriceAdjustment> getPrecios() {
        return precios;
    }

    public String jsonPrecios(){
        return PriceAdjustment.listToJson(precios);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_precio_adicional, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PriceAdjustment precioAdicional = precios.get(position);
        // Rows are numbered position + 1: the third row reads "3. " followed by the label, or by
        // the sin_alias string when the label is empty.
        holder.labTag.setText(String.format("%s. %s", position + 1, ValidarInput.isEmpty(precioAdicional.label) ? holder.view.getContext().getString(R.string.sin_alias) :
                precioAdicional.label));
        if(precioReferencia == null) holder.labPrecio.setText(String.format("%s...", moneda));
        else holder.labPrecio.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(precioAdicional.applyTo(precioReferencia))));

        // The position tag lets a click listener pass the tag straight to getItem to get the
        // clicked adjustment.
        holder.view.setTag(position);
    }

    @Override
    public int getItemCount() {
        return precios == null ? 0 : precios.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private View view;

        private TextView labTag;
        private TextView labPrecio;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            labTag = (TextView) view.findViewById(R.id.labTag);
            labPrecio = (TextView) view.findViewById(R.id.labCosto);

            // Only holders created after setOnClickListener is called receive the listener.
            if(onClickListener != null){
                this.view.setOnClickListener(onClickListener);
            }
        }
    }
}
