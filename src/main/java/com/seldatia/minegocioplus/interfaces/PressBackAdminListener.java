/*
 * Callback with one no-argument method, onBackAdminPressed, for implementers.
 */
package com.seldatia.minegocioplus.interfaces;

public interface PressBackAdminListener {
    void onBackAdminPressed();
}
