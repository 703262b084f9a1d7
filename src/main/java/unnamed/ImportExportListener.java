package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * The service list's export (kind 0: CSV, ZIP with images, PDF as 1020 to 1022, run by
 * ServicioTask mode 0) and import (kind 1: CSV as 2020, ZIP as 2021, read back in
 * onActivityResult) menus.
 */
public final class ImportExportListener implements DialogInterface.OnClickListener {
    public final ServicioList servicioList;
    public final int kind;

    public ImportExportListener(ServicioList servicioList, int kind) {
        this.servicioList = servicioList;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ServicioList list = this.servicioList;
        if (kind == 0) {
            new ServicioTask(list, 1020 + which, 0).execute();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (intent.resolveActivity(list.activity.getPackageManager()) == null) {
            Mensaje.alert(list.activity, R.string.sin_navegador_archivos, null);
        } else {
            list.startActivityForResult(intent, 2020 + which);
        }
    }
}
