/*
 * Callback with one no-argument method, onBackPressed, for implementers.
 */
package com.seldatia.minegocioplus.interfaces;

public interface PressBackListener {
    void onBackPressed();
}
