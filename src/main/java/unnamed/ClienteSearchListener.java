/*
 * Filters the client list each time the search text changes by passing the text to the adapter's
 * filter. Submitting adds nothing beyond that.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.clientes.ClienteList;

public final class ClienteSearchListener implements SearchView.OnQueryTextListener {

    public final ClienteList clienteList;

    public ClienteSearchListener(ClienteList clienteList) {
        this.clienteList = clienteList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Filter.filter runs off the UI thread and publishes later, so the list updates after this
        // returns.
        clienteList.clientesAdapter.getFilter().filter(newText);
        return false;
    }
}
