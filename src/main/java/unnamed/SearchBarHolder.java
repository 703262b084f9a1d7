package unnamed;

import com.google.android.material.search.SearchBar;

/**
 * Simple container class for the SearchBar
 */
public final class SearchBarHolder {
    public final SearchBar searchBar;

    /**
     * The SearchBar reference is fixed at construction.
     */
    public SearchBarHolder(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

}
