/*
 * Selectable entry: display text, loading all entries, and transaccionItem, which implementations
 * use to create, rename or delete.
 */
package com.seldatia.minegocioplus.interfaces;

import android.content.Context;

import java.util.List;

public interface SimpleSelectItem {

    String getItemText();

    List<SimpleSelectItem> getAllItem(Context context);

    SimpleSelectItem transaccionItem(Context context, final SimpleSelectItem dato, String concepto);

}
