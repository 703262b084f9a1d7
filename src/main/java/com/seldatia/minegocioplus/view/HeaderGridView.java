/*
 * Wraps the adapter given to setAdapter in a HeaderAdapter, which puts columns() cells per header
 * ahead of the adapter's own positions and shifts every later position back by that count. Headers
 * go into HeaderGridContainer wrappers and can be added before or after the adapter; each addition
 * notifies the wrapper so the grid recounts. The wrapper forwards the inner adapter's change
 * events through a registered observer, which is released when another adapter replaces it.
 */
package com.seldatia.minegocioplus.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

import unnamed.HeaderGridContainer;

/**
 * GridView whose header views scroll with the rows (the report screens put their totals and chart
 * there). Each header takes a whole row: its first cell holds the header at the grid's full width,
 * the other cells of that row stay empty.
 */
public class HeaderGridView extends GridView {
    private final ArrayList<HeaderGridContainer> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        HeaderGridContainer container = new HeaderGridContainer(this, getContext());
        container.addView(view);
        headers.add(container);
        if (headerAdapter != null) headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the observer from the previous adapter so its changes stop refreshing this
        // grid.
        if (headerAdapter != null) headerAdapter.release();
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private int columns() {
        // At least one, so the divisions and remainders in getView never use zero or a negative
        // column count before layout.
        return Math.max(1, getNumColumns());
    }

    /**
     * The rows of the given adapter after one full row per header.
     */
    private final class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            // Header cells counted as positions: 2 headers in 3 columns take positions 0 to 5, so
            // grid position 7 is adapter position 1.
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because the header cells are disabled in isEnabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // One extra type beyond the adapter's own, for the header cells.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The header cells are never recycled.
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) return adapter.getView(position - headerCells(), convertView, parent);
            HeaderGridContainer header = headers.get(position / columns());
            // With 3 columns, position 4 belongs to header 4 / 3 = 1, and since 4 % 3 = 1 it gets
            // an empty cell instead of the header.
            if (position % columns() == 0) return header;
            // An empty cell as tall as the header fills the rest of its row.
            View empty = new View(parent.getContext());
            // The height is read when the cell is bound; a header that has not been laid out yet
            // reports 0.
            empty.setMinimumHeight(header.getHeight());
            return empty;
        }
    }
}
