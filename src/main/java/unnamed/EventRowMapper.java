package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Evento;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The legacy events ("eventos") as Evento during the import of an old backup. Their "key" points
 * to what they belong to: the old product key for an expiry (tipo 2), the old folio of the sale,
 * purchase or account for a payment (tipo 3); the maps built by the other mappers give the new
 * id. Other events keep no reference.
 */
public final class EventRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final CallbackHub hub;
    public final HashMap sales;
    public final HashMap purchases;
    public final HashMap accounts;
    public final HashMap products;
    public final int kind;
    public final boolean flag;

    public EventRowMapper(CallbackHub hub, HashMap sales, HashMap purchases, HashMap accounts, HashMap products, int kind, boolean flag) {
        this.hub = hub;
        this.sales = sales;
        this.purchases = purchases;
        this.accounts = accounts;
        this.products = products;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList eventos = new ArrayList();
        do {
            int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
            Long referencia = null;
            if (tipo == Evento.CADUCIDAD_TIPO) {
                referencia = (Long) products.get(key);
            } else if (tipo == Evento.PAGO_TIPO) {
                try {
                    Long folio = Long.valueOf(key);
                    referencia = (Long) (sales.containsKey(folio) ? sales.get(folio) : purchases.containsKey(folio) ? purchases.get(folio) : accounts.get(folio));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            eventos.add(new Evento(cursor.getLong(cursor.getColumnIndexOrThrow("id_evento")), tipo,
                    VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), null), referencia,
                    cursor.getString(cursor.getColumnIndexOrThrow("descripcion"))));
        } while (cursor.moveToNext());
        return eventos;
    }
}
