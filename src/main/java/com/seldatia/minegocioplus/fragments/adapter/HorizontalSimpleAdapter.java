/*
 * Binds a list of header/value pairs to RecyclerView rows inflated from item_horizontal_simple,
 * one Item per row, with its header and value in two text views. Callers pass the whole list to
 * update, which swaps the reference and redraws every row. Until update is first called the list
 * is null, and getItemCount reports zero rows, so nothing is bound.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;

import java.util.List;

public class HorizontalSimpleAdapter extends RecyclerView.Adapter<HorizontalSimpleAdapter.ItemHolder>{
    public List<Item> items;

    public void update(List<Item> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Item item = this.items.get(position);
        // header is an int, so this setText overload takes it as a string resource id, not as
        // literal text to display.
        holder.labHeader.setText(item.header);
        holder.labValue.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView labHeader;
        private TextView labValue;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            labHeader = (TextView) itemView.findViewById(R.id.labHeader);
            labValue = (TextView) itemView.findViewById(R.id.labValue);
        }
    }

    public static class Item {
        /**
         * Holds a string resource id, resolved when the row is bound, rather than the header text
         * itself.
         */
        public int header;

        public String value;

        public Item(int header, String value){
            this.header = header;
            this.value = value;
        }

    }
}
