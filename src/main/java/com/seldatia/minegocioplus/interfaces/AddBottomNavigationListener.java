/*
 * Callback with a single no-argument method, onAddPressed, for implementers.
 */
package com.seldatia.minegocioplus.interfaces;

public interface AddBottomNavigationListener {
    void onAddPressed();
}
