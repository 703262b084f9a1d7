package unnamed;

import android.app.Activity;
import android.database.DatabaseUtils;

import java.util.Calendar;
import java.util.List;

/**
 * One row of the inventory changes report (movimiento_inventario with its item), and the queries
 * around that report and the balance chart.
 */
public final class ReportHelper {
    public final String fecha;
    public final long productoId;
    public final String info;
    public final String clave;
    public final String nombre;

    public ReportHelper(String fecha, long productoId, String info, String clave, String nombre) {
        this.fecha = fecha;
        this.productoId = productoId;
        this.info = info;
        this.clave = clave;
        this.nombre = nombre;
    }

    /**
     * The inventory changes older than three months are dropped before the report lists them
     * (DbCleanupAction kind 2 binds the cutoff as a parameter).
     */
    public static void cleanOldMovements(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        new DbAccess(activity).persistAll(new DbCleanupAction(DateFormatter.getInstance().format(calendar), 2));
    }

    /**
     * Daily totals of the extra income (tipo 30) or expense (tipo 40) between start and end
     * (yyyy-MM-dd, both days whole), for the balance chart like the purchases. Voided ones (status
     * 900) are left out.
     */
    public static Object periodTotals(String start, int tipo, Activity activity, String end) {
        String query = "SELECT id,fecha,SUM(total) as total FROM("
                + "SELECT t.id,SUBSTR(t.fecha,1,10) as fecha,e.total as total FROM transaccion t JOIN tran_extra e ON t.id=e.id WHERE t.tipo="
                + tipo + " AND t.status<>900 AND " + DatabaseUtils.sqlEscapeString(start + " 00:00:00") + "<=t.fecha AND t.fecha<="
                + DatabaseUtils.sqlEscapeString(end + " 23:59:59")
                + ") GROUP BY fecha ORDER BY fecha ASC";
        return (List) new DbAccess(activity).queryRawObject(query, new PurchaseRowMapper(activity, 3));
    }
}
