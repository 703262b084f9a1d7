/*
 * Filters the coupon list as the user types by passing each change of the query text to the coupon
 * adapter's filter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.promo.CuponList;

public final class CuponSearchListener implements SearchView.OnQueryTextListener {

    public final CuponList cuponList;

    public CuponSearchListener(CuponList cuponList) {
        this.cuponList = cuponList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; the list was
        // already filtered while typing.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        cuponList.cuponAdapter.getFilter().filter(newText);
        return false;
    }
}
