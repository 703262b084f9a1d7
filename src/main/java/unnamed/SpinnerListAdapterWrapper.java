/*
 * Lets a SpinnerAdapter serve where a ListAdapter is needed. Item data, counts, ids, views and
 * observer registration come from spinnerAdapter, while each item's enabled state comes from
 * listaAdapter. Callers set both public fields directly, and either may be null.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerListAdapterWrapper implements ListAdapter, SpinnerAdapter
{

    public SpinnerAdapter spinnerAdapter;
    public ListAdapter listaAdapter;

    @Override
    public final boolean areAllItemsEnabled()
    {
        // Without a list adapter every item counts as enabled.
        if (listaAdapter != null)
            return listaAdapter.areAllItemsEnabled();

        return true;
    }

    @Override
    public final int getCount()
    {
        // A null spinner adapter makes the wrapper act empty: count 0, null items and views, and
        // id -1.
        if (spinnerAdapter == null)
            return 0;

        return spinnerAdapter.getCount();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if (spinnerAdapter == null)
            return null;

        return spinnerAdapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int position)
    {
        if (spinnerAdapter == null)
            return null;

        return spinnerAdapter.getItem(position);
    }

    @Override
    public final long getItemId(int position)
    {
        if (spinnerAdapter == null)
            return -1;

        return spinnerAdapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Every row uses the drop-down layout, so one view type, 0, matches getViewTypeCount
        // returning 1.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public final boolean hasStableIds()
    {
        // Ids are reported stable only when a spinner adapter exists and says so.
        return spinnerAdapter != null && spinnerAdapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty()
    {
        return getCount() == 0;
    }

    @Override
    public final boolean isEnabled(int position)
    {
        if (listaAdapter != null)
            return listaAdapter.isEnabled(position);

        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer)
    {
        // Observers go to the spinner adapter only and are dropped when it is null; replacing the
        // field afterwards sends unregistration to the new adapter.
        if (spinnerAdapter != null)
            spinnerAdapter.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver)
    {
        if (spinnerAdapter != null)
            spinnerAdapter.unregisterDataSetObserver(dataSetObserver);
    }
}
