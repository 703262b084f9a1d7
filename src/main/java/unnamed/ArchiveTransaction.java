package unnamed;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Monthly housekeeping of sales (AppAsyncTask 27): the paid or closed sales (status 100 or 300)
 * dated before fecha are deleted with their rows, and their payments total is added to the
 * "ventas" column of historico row 13. Cancelled sales (900) before fecha are deleted too. totals
 * is {count, payments total} of the paid or closed sales, read before.
 */
public final class ArchiveTransaction implements ControllerDB.RequestPersistencia {
    public final String fecha;
    public final double[] totals;
    public final int kind;

    public ArchiveTransaction(String fecha, double[] totals, int kind) {
        this.fecha = fecha;
        this.totals = totals;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        String[] args = {fecha};
        String cerradas = "SELECT id FROM transaccion WHERE tipo=10 AND (status=100 OR status=300) AND fecha<?";
        db.delete("transaccion_etiqueta", "transaccion IN (" + cerradas + ")", args);
        db.delete("extra_item", "transaccion IN (" + cerradas + ")", args);
        db.delete("transaccion_item", "transaccion IN (" + cerradas + ")", args);
        db.delete("transaccion_pago", "transaccion IN (" + cerradas + ")", args);
        db.delete("venta", "id IN (" + cerradas + ")", args);
        // Every counted sale must go, or the totals would not match what was archived.
        if (db.delete("transaccion", "tipo=10 AND (status=100 OR status=300) AND fecha<?", args) != totals[0]) {
            throw new SQLException();
        }
        SQLiteStatement statement = db.compileStatement("UPDATE historico SET ventas=ventas+? WHERE id=13");
        statement.bindDouble(1, totals[1]);
        int updated = statement.executeUpdateDelete();
        statement.close();
        if (updated != 1) {
            ContentValues values = new ContentValues();
            values.put("id", 13);
            values.put("ventas", totals[1]);
            if (db.insertOrThrow("historico", null, values) < 1) {
                throw new SQLException();
            }
        }
        String canceladas = "SELECT id FROM transaccion WHERE tipo=10 AND status=900 AND fecha<?";
        db.delete("venta", "id IN (" + canceladas + ")", args);
        db.delete("transaccion", "tipo=10 AND status=900 AND fecha<?", args);
    }
}
