/*
 * Turns a pick in the product list's export or import menu into work. An export pick starts a
 * PermissionTask, and an import pick opens the system document picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * The product list's export (kind 1: CSV, ZIP with images, PDF as 1020 to 1022) and import (kind
 * 0: CSV as 2020, ZIP as 2021, read back in onActivityResult) menus.
 */
public final class ExportImportClickListener implements DialogInterface.OnClickListener {
    public final ProductoList productoList;
    public final int kind;

    public ExportImportClickListener(ProductoList productoList, int kind) {
        this.productoList = productoList;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProductoList list = this.productoList;
        if (kind == 1) {
            // which is the menu position, so positions 0, 1 and 2 give codes 1020, 1021 and 1022;
            // the trailing 2 is PermissionTask's own kind.
            new PermissionTask(list, 1020 + which, 2).execute();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // With no app able to handle ACTION_OPEN_DOCUMENT, the start call would throw, so the user
        // is told that there is no file browser.
        if (intent.resolveActivity(list.activity.getPackageManager()) == null) {
            Mensaje.alert(list.activity, R.string.sin_navegador_archivos, null);
        } else {
            // Started from the fragment, so its onActivityResult gets 2020 for the first item and
            // 2021 for the second.
            list.startActivityForResult(intent, 2020 + which);
        }
    }
}
