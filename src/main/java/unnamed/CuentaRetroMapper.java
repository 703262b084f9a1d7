package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The legacy extra income and expense ("cuenta_nominal" with its payment method) as TranExtra
 * during the import of an old backup: income categories (type 10) give tipo 30, the others tipo 40.
 * The category is found by name in categorias; one missing falls back to a category of the same
 * type. Each takes the next transaction id; accounts gets old folio -> new id for the payment
 * events.
 */
public final class CuentaRetroMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final HashMap categorias;
    public final long[] transactionIds;
    public final HashMap accounts;

    public CuentaRetroMapper(HashMap categorias, long[] transactionIds, HashMap accounts) {
        this.categorias = categorias;
        this.transactionIds = transactionIds;
        this.accounts = accounts;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList cuentas = new ArrayList();
        do {
            long id = ++transactionIds[0];
            accounts.put(cursor.getLong(cursor.getColumnIndexOrThrow("folio")), id);
            int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            CategoryItem categoria = (CategoryItem) categorias.get(cursor.getString(cursor.getColumnIndexOrThrow("categoria")).toUpperCase());
            if (categoria == null || categoria.type != tipo) {
                for (Object otra : categorias.values())
                    if (((CategoryItem) otra).type == tipo || categoria == null)
                        categoria = (CategoryItem) otra;
            }
            String fecha = VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getString(cursor.getColumnIndexOrThrow("hora")));
            int status = VentaRetroMapper.status(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
            long idFormaPago = cursor.getLong(cursor.getColumnIndexOrThrow("id_forma_pago"));
            FormaPago formaPago = idFormaPago > 0 ? new FormaPago(idFormaPago, cursor.getString(cursor.getColumnIndexOrThrow("nombre"))) : null;
            double total = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
            cuentas.add(new TranExtra(id, fecha, status, cursor.getString(cursor.getColumnIndexOrThrow("descripcion")), tipo == 10 ? 30 : 40,
                    VentaRetroMapper.pagos(status, cursor.getString(cursor.getColumnIndexOrThrow("pagos")), fecha, formaPago, total),
                    categoria, total));
        } while (cursor.moveToNext());
        return cuentas;
    }
}
