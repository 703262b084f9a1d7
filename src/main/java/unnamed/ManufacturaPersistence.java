package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;

import java.util.List;

/**
 * Rewrites a stored manufactura from the form's model; ManufacturaAdd uses it to reactivate an
 * inactive manufactura whose key or name the new one repeats (DialogClickHandler case 1, after the
 * caller set the model's id to the inactive row). The item row gets the new name, key and status,
 * the manufactura row the new margin, info, unit and category, and the component rows are
 * replaced by the model's items. The stock column is written only when the model has one, so a
 * form model (cantidad null) keeps the stored stock. Every failed write throws, so the
 * transaction is rolled back as a whole.
 */
public final class ManufacturaPersistence implements ControllerDB.RequestPersistencia {
    public final Manufactura manufactura;

    public ManufacturaPersistence(Manufactura manufactura) {
        this.manufactura = manufactura;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        Manufactura m = this.manufactura;
        String[] args = {String.valueOf(m.getId())};
        ContentValues cv = new ContentValues();
        cv.put("nombre", m.getNombre());
        cv.put("clave", m.getClave());
        cv.put("status", m.getStatus());
        cv.put("prototipo", m.getPrototipo());
        if (database.update("item", cv, "id=?", args) != 1) {
            RowMapperDispatcher.throwSqlError();
        }
        cv.clear();
        cv.put("porcentaje", m.getPorcentaje());
        cv.put("info", m.getInfo() == null ? "" : m.getInfo());
        if (m.getUnidad() == null) cv.putNull("unidad"); else cv.put("unidad", m.getUnidad().getId());
        if (m.getCategoria() == null) cv.putNull("categoria"); else cv.put("categoria", m.getCategoria().getId());
        cv.put("tipo_pocentaje", m.porcentajeTipo);
        if (m.getCantidad() != null) cv.put("cantidad", m.getCantidad());
        if (database.update("manufactura", cv, "id=?", args) != 1) {
            RowMapperDispatcher.throwSqlError();
        }
        database.delete("manufactura_item", "manufactura=?", args);
        List<ManufacturaItem> items = m.getItems();
        if (items != null) {
            for (ManufacturaItem item : items) {
                cv.clear();
                cv.put("manufactura", m.getId());
                cv.put("item", item.getItem());
                cv.put("cantidad", item.getCantidad());
                database.insertOrThrow("manufactura_item", null, cv);
            }
        }
    }
}
