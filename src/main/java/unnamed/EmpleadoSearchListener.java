/*
 * Filters the employee list as the search text changes by passing each new text to the list
 * adapter's filter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;

public final class EmpleadoSearchListener implements SearchView.OnQueryTextListener {

    public final EmpleadoList empleadoList;

    public EmpleadoSearchListener(EmpleadoList empleadoList) {
        this.empleadoList = empleadoList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Filtering runs on every keystroke, and submit adds nothing, because the list already
        // matches the typed text.
        empleadoList.adapter.getFilter().filter(newText);
        return false;
    }
}
