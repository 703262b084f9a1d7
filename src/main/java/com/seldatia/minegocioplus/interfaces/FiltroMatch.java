/*
 * Boolean test that onMatch applies to a single ItemRecord.
 */
package com.seldatia.minegocioplus.interfaces;

import unnamed.ItemRecord;

public interface FiltroMatch {

    boolean onMatch(final ItemRecord dato);

}
