/*
 * Callback that receives a single int position through chipSelectItem.
 */
package com.seldatia.minegocioplus.interfaces;

public interface SetChipSelectItems {
    void chipSelectItem(final int position);
}
