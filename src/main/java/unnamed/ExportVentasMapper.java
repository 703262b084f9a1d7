package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;

/**
 * The sales export: the rows are handed to the listener, which writes the file.
 */
public final class ExportVentasMapper implements ControllerDB.ResultQuery {
    public final int kind;
    public final VentaController.ListenerExportVentas listener;

    public ExportVentasMapper(int kind, VentaController.ListenerExportVentas listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object onResult(Cursor cursor) {
        return listener.exportVentas(cursor);
    }
}
