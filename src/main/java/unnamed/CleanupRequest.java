/*
 * Purges old closed transactions of one kind and folds their total into a running summary row, all
 * within onPersistencia on the given SQLiteDatabase. Each branch deletes child rows first and
 * parent transaccion rows next, then compares the deleted count with the expected one, and only
 * then adds the total to row 13 of historico, inserting that row if the update finds nothing. The
 * sales and purchase branches also drop status-900 transactions after the summary step. The fields
 * are set once in the constructor and only read afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Deletes closed transactions of one kind dated before a given day and adds their
 * total to the summary row (id 13) of the historico table.
 */
public final class CleanupRequest implements ControllerDB.RequestPersistencia {
    /**
     * Exclusive cutoff: it is pasted between single quotes into each WHERE clause as fecha<'date',
     * so rows dated exactly on it are kept.
     */
    public final String date;
    /**
     * Needs at least two entries; the array is read as given and is never copied or changed here.
     */
    public final double[] amounts;
    /**
     * Any value outside 0 to 3, negatives included, falls through to the sales branch.
     */
    public final int type;
    
    public CleanupRequest(String date, double[] amounts, int type) {
        this.type = type;
        this.date = date;
        this.amounts = amounts;
    }
    
    /**
     * Child tables are cleared before transaccion because their WHERE clauses find ids through a
     * subquery on transaccion; deleting the parent rows first would empty those subqueries and
     * leave the children behind. The child deletes run before the count check, so they happen
     * whether or not that check later passes.
     */
    @Override
    public void onPersistencia(SQLiteDatabase db) {
        String sql;
        // 0 purchases, 1 payroll, 2 extra income, 3 extra expenses, otherwise sales;
        // amounts[0] is the expected number of deleted rows, amounts[1] their total
        switch (this.type) {
            case 0:
                // One condition string serves the four child tables keyed by their transaccion
                // column; only status 100 and 300 rows are targeted here.
                sql = SharedUtils.concat3Strings(" transaccion IN (SELECT id FROM transaccion WHERE tipo=20 AND (status=100 OR status=300) AND fecha<'", this.date, "')");
                db.delete("transaccion_etiqueta", sql, null);
                db.delete("transaccion_item", sql, null);
                db.delete("transaccion_pago", sql, null);
                db.delete("compra", MiscUtils.appendTwo(this.date, "')", new StringBuilder(" id IN (SELECT id FROM transaccion WHERE tipo=20 AND (status=100 OR status=300) AND fecha<'")), null);
                // SQLiteDatabase.delete returns the number of rows removed, widened to double for
                // this comparison. Example: 5 deleted rows with amounts[0] of 5.0 pass; 4 rows
                // take the error path below.
                if (db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=20 AND (status=100 OR status=300) AND fecha<'")), null) == this.amounts[0]) {
                    int updated;
                    // amounts[1] is concatenated as Java's double text, e.g. 250.0 gives
                    // compras=compras+250.0, turning a stored 1000 into 1250.
                    SQLiteStatement stmt = db.compileStatement("UPDATE historico SET compras=compras+" + this.amounts[1] + " WHERE id=13");
                    updated = stmt.executeUpdateDelete();
                    stmt.close();
                    // A count other than 1, normally 0 when row 13 does not exist yet, leads to a
                    // new row holding only this total.
                    if (updated != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", 13);
                        values.put("compras", this.amounts[1]);
                        // insertOrThrow returns the new row id, so a value below 1 counts as
                        // failure and the status-900 deletes below are skipped.
                        if (db.insertOrThrow("historico", null, values) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    // Status-900 purchases are deleted only after the summary succeeds; they are
                    // not counted against amounts[0] nor added to compras.
                    db.delete("compra", SharedUtils.concat3Strings(" id IN (SELECT id FROM transaccion WHERE tipo=20 AND status=900 AND fecha<'", this.date, "')"), null);
                    db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=20 AND status=900 AND fecha<'")), null);
                    Log.d("traza", "clean succes");
                } else {
                    // Reached when the transaccion count differs from the expected one; historico
                    // is left unchanged in that case.
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            case 1:
                // Payroll has only transaccion_pago children and a nomina row, so fewer tables are
                // cleared than for purchases.
                db.delete("transaccion_pago", SharedUtils.concat3Strings(" transaccion IN (SELECT id FROM transaccion WHERE tipo=50 AND (status=100 OR status=300) AND fecha<'", this.date, "')"), null);
                db.delete("nomina", MiscUtils.appendTwo(this.date, "')", new StringBuilder(" id IN (SELECT id FROM transaccion WHERE tipo=50 AND (status=100 OR status=300) AND fecha<'")), null);
                if (db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=50 AND (status=100 OR status=300) AND fecha<'")), null) == this.amounts[0]) {
                    int updated;
                    SQLiteStatement stmt = db.compileStatement("UPDATE historico SET nomina=nomina+" + this.amounts[1] + " WHERE id=13");
                    updated = stmt.executeUpdateDelete();
                    stmt.close();
                    if (updated != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", 13);
                        values.put("nomina", this.amounts[1]);
                        if (db.insertOrThrow("historico", null, values) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    Log.d("traza", "clean succes");
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            // Extra income and extra expenses share tran_extra and differ only in tipo, 30 or 40,
            // and in the historico column they add to.
            case 2:
                db.delete("transaccion_pago", SharedUtils.concat3Strings(" transaccion IN (SELECT id FROM transaccion WHERE tipo=30 AND (status=100 OR status=300) AND fecha<'", this.date, "')"), null);
                db.delete("tran_extra", MiscUtils.appendTwo(this.date, "')", new StringBuilder(" id IN (SELECT id FROM transaccion WHERE tipo=30 AND (status=100 OR status=300) AND fecha<'")), null);
                if (db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=30 AND (status=100 OR status=300) AND fecha<'")), null) == this.amounts[0]) {
                    int updated;
                    SQLiteStatement stmt = db.compileStatement("UPDATE historico SET ingresos_extra=ingresos_extra+" + this.amounts[1] + " WHERE id=13");
                    updated = stmt.executeUpdateDelete();
                    stmt.close();
                    if (updated != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", 13);
                        values.put("ingresos_extra", this.amounts[1]);
                        if (db.insertOrThrow("historico", null, values) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    Log.d("traza", "clean succes");
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            case 3:
                db.delete("transaccion_pago", SharedUtils.concat3Strings(" transaccion IN (SELECT id FROM transaccion WHERE tipo=40 AND (status=100 OR status=300) AND fecha<'", this.date, "')"), null);
                db.delete("tran_extra", MiscUtils.appendTwo(this.date, "')", new StringBuilder(" id IN (SELECT id FROM transaccion WHERE tipo=40 AND (status=100 OR status=300) AND fecha<'")), null);
                if (db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=40 AND (status=100 OR status=300) AND fecha<'")), null) == this.amounts[0]) {
                    int updated;
                    SQLiteStatement stmt = db.compileStatement("UPDATE historico SET gastos_extra=gastos_extra+" + this.amounts[1] + " WHERE id=13");
                    updated = stmt.executeUpdateDelete();
                    stmt.close();
                    if (updated != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", 13);
                        values.put("gastos_extra", this.amounts[1]);
                        if (db.insertOrThrow("historico", null, values) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    Log.d("traza", "clean succes");
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            default:
                // Sales clear one table more than purchases, extra_item, alongside
                // transaccion_etiqueta, transaccion_item and transaccion_pago, all through this
                // shared condition.
                sql = SharedUtils.concat3Strings(" transaccion IN (SELECT id FROM transaccion WHERE tipo=10 AND (status=100 OR status=300) AND fecha<'", this.date, "')");
                db.delete("transaccion_etiqueta", sql, null);
                db.delete("extra_item", sql, null);
                db.delete("transaccion_item", sql, null);
                db.delete("transaccion_pago", sql, null);
                db.delete("venta", MiscUtils.appendTwo(this.date, "')", new StringBuilder(" id IN (SELECT id FROM transaccion WHERE tipo=10 AND (status=100 OR status=300) AND fecha<'")), null);
                if (db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=10 AND (status=100 OR status=300) AND fecha<'")), null) == this.amounts[0]) {
                    int updated;
                    SQLiteStatement stmt = db.compileStatement("UPDATE historico SET ventas=ventas+" + this.amounts[1] + " WHERE id=13");
                    updated = stmt.executeUpdateDelete();
                    stmt.close();
                    if (updated != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", 13);
                        values.put("ventas", this.amounts[1]);
                        if (db.insertOrThrow("historico", null, values) < 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                    // As with purchases, status-900 sales are removed after the summary update
                    // without affecting ventas or the count.
                    db.delete("venta", SharedUtils.concat3Strings(" id IN (SELECT id FROM transaccion WHERE tipo=10 AND status=900 AND fecha<'", this.date, "')"), null);
                    db.delete("transaccion", MiscUtils.appendTwo(this.date, "'", new StringBuilder("tipo=10 AND status=900 AND fecha<'")), null);
                    Log.d("traza", "clean succes");
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
        }
    }
}
