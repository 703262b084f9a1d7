/*
 * Search box listener that filters the service list's adapter each time the query text changes.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;

public final class ServicioSearchListener implements SearchView.OnQueryTextListener
{
    public final ServicioList list;

    public ServicioSearchListener(ServicioList list)
    {
        this.list = list;
    }

    @Override
    public final boolean onQueryTextChange(String query)
    {
        this.list.adapter.getFilter().filter(query);
        // Returning false keeps the SearchView's default handling. Submit adds no filtering
        // because each change has already filtered.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query)
    {
        return false;
    }
}
