/*
 * Shows expiry events in a RecyclerView, one row per event with its date and info, and highlights
 * events dated before today. fechaRef holds today's date in the simple format and is refreshed on
 * update. Each bound row compares its event's date string against fechaRef. add keeps the list in
 * Evento's natural order, while update takes the caller's list as given.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CaducidadAdapter extends RecyclerView.Adapter<CaducidadAdapter.ItemViewHolder> {
    private List<Evento> eventos;
    private FechaFormato fechaFormato = FechaFormato.getInstance();
    /**
     * Today's date in the simple format used for comparison. It is recomputed only in update, so a
     * day boundary passed without an update keeps the earlier date.
     */
    private String fechaRef = fechaFormato.getFormatoSimple(Calendar.getInstance());
    private View.OnClickListener onClickListener;

    public void update(List<Evento>eventos){
        this.eventos = eventos;
        this.fechaRef = fechaFormato.getFormatoSimple(Calendar.getInstance());
        notifyDataSetChanged();
    }

    public void clean(){
        if(eventos != null){
            // Clears the held list in place; when that list came from update, it is the caller's
            // own list.
            eventos.clear();
            notifyDataSetChanged();
        }
    }

    public void add(Evento evento){
        if(eventos == null){
            eventos = new ArrayList<>();
        }
        eventos.add(evento);
        // Re-sorts the whole list with Evento's compareTo after every add.
        Collections.sort(eventos);
        notifyDataSetChanged();
    }

    public void remove(int position){
        eventos.remove(position);
        // A full refresh rebinds every row, so the position tags set in onBindViewHolder follow
        // the shift.
        notifyDataSetChanged();
    }

    public Evento getItem(int position){
        return eventos.get(position);
    }

    public List<Evento> getEventos() {
        return eventos;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caducidad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Evento evento = eventos.get(position);
        holder.labFecha.setText(fechaFormato.formatSimpleShow(evento.getFecha()));
        holder.labInfo.setText(ValidarInput.isEmpty(evento.getInfo()) ? holder.content.getContext().getString(R.string.sin_informacion) : evento.getInfo());
        // The tag lets the shared click listener find which row was tapped, for example through
        // getItem.
        holder.content.setTag(position);

        // String comparison, so it follows date order only while both strings share one
        // fixed-width, year-first format. An event dated today is not highlighted.
        if(evento.getFecha().compareTo(fechaRef) < 0){
            holder.content.setBackground(ContextCompat.getDrawable(holder.content.getContext(), R.drawable.background_rojo_border_simple));
        }else {
            holder.content.setBackground(ContextCompat.getDrawable(holder.content.getContext(), R.drawable.background_border_simple));
        }
    }

    @Override
    public int getItemCount() {
        return eventos == null ? 0 : eventos.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private ViewGroup content;
        private TextView labFecha;
        private TextView labInfo;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            labFecha = itemView.findViewById(R.id.labFecha);
            labInfo = itemView.findViewById(R.id.labInfo);

            // The listener is attached only when a holder is created, so setOnClickListener must
            // be called before rows are first laid out.
            if(onClickListener != null){
                content.setOnClickListener(onClickListener);
            }
        }

    }
}
