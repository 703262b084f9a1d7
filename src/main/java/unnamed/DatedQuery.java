package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;

/**
 * One text value and a kind. As a persistence request: kind 0 deletes the attendance rows dated
 * before value, 1 deletes the attendance rows matching the where clause value (at least one, or
 * it fails), 6 deletes the waste rows dated before value. As a list filter: kinds 2, 4 and 9
 * match the item whose clave equals the scanned value, ignoring case; kinds 3, 5 and 10 match
 * the items whose info contains value (already lower-cased) for manufacturas, raw materials and
 * services.
 */
public final class DatedQuery implements ControllerDB.RequestPersistencia, FiltroMatch {
    public final int kind;
    public final String value;

    public DatedQuery(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        switch (kind) {
            case 0:
                db.delete("empleado_asistencia", "fecha<?", new String[]{value});
                return;
            case 1:
                if (db.delete("empleado_asistencia", value, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            default:
                db.delete("merma", "fecha<?", new String[]{value});
        }
    }

    @Override
    public boolean onMatch(ItemRecord dato) {
        String info;
        switch (kind) {
            case 3:
                info = ((Manufactura) dato).getInfo();
                break;
            case 5:
                info = ((Producto) dato).getInfo();
                break;
            case 10:
                info = ((Servicio) dato).getInfo();
                break;
            default:
                return dato.getClave() != null && dato.getClave().equalsIgnoreCase(value);
        }
        return info != null && info.toLowerCase().contains(value);
    }
}
