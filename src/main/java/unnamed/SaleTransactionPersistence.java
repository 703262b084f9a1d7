/*
 * Settles a seller's pending sales in the venta_vendedor table. Each pending sale gets a payment
 * for its outstanding balance, status 300 and refreshed JSON, and an optional extra sale can then
 * receive one more payment of a fixed amount. Sales are stored as Gson JSON, so each is parsed,
 * changed in memory and written back through a compiled UPDATE. The run stops through
 * RowMapperDispatcher.throwSqlError on any sale of another seller, a missing seller id, empty
 * JSON, or an update that touches other than one row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class SaleTransactionPersistence implements ControllerDB.RequestPersistencia {


    public final VentaRepository dbController;

    public final String concept;

    public final String sellerId;

    public final Gson gson;

    /**
     * Optional sale that receives a payment of amount after the loop, when it is set and amount is
     * above zero.
     */
    public final TransaccionInfo fallbackSale;

    public final FormaPago paymentMethod;

    public final double amount;

    public final ArrayList<TransaccionInfo> pendingSales;

    public final CallbackHub exchangeConverter;

    private static int updateSale(SQLiteDatabase db, String sql, long cambio, String info, String id) {
        // Binds the change time, the JSON info and the row id to the three placeholders in that
        // order, and returns the number of rows changed. The statement is closed in finally even
        // when execution throws.
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            statement.bindLong(1, cambio);
            statement.bindString(2, info);
            statement.bindString(3, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public SaleTransactionPersistence(VentaRepository ventaRepository, ArrayList<TransaccionInfo> pendingSales, String sellerId, Gson gson, String concept, FormaPago formaPago, CallbackHub callbackHub, TransaccionInfo fallbackSale, double amount) {
        this.dbController = ventaRepository;
        this.pendingSales = pendingSales;
        this.sellerId = sellerId;
        this.gson = gson;
        this.concept = concept;
        this.paymentMethod = formaPago;
        this.exchangeConverter = callbackHub;
        this.fallbackSale = fallbackSale;
        this.amount = amount;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase sQLiteDatabase) {
        // Timestamps derive from one start time T. The first sale's payment is stamped T+3 and its
        // row T+6, the second sale's T+9 and T+12, and after two sales the extra payment gets T+15
        // with row time T+18, so each stamp is distinct and rising.
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<TransaccionInfo> arrayList = this.pendingSales;
        CallbackHub callbackHub = this.exchangeConverter;
        Gson gson = this.gson;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            // An empty pending list goes straight to the extra-payment step.
            if (i >= size) {
                TransaccionInfo paymentEntry = this.fallbackSale;
                if (paymentEntry != null) {
                    double d = this.amount;
                    if (d > 0.0d) {
                        SaleRecord saleRecord = (SaleRecord) gson.fromJson(paymentEntry.jsonVentaVendedor, Venta.class);
                        // Unlike in the loop, this payment is the fixed amount, and the row's
                        // status is left as it was.
                        saleRecord.getPagos().add(new TransaccionPago(currentTimeMillis + 3, this.concept, this.paymentMethod, callbackHub.roundTwoDecimals(d)));
                        if (updateSale(sQLiteDatabase, "UPDATE venta_vendedor SET cambio=?, info=? WHERE id=?", currentTimeMillis + 6, gson.toJson(saleRecord), String.valueOf(paymentEntry.idVendedor)) != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            TransaccionInfo pendingSale = arrayList.get(i);
            i++;
            String sellerId = this.sellerId;
            // Every entry must match the seller and carry JSON. A single mismatch aborts the run,
            // even after earlier rows were updated.
            if (sellerId != null && sellerId.equals(pendingSale.identificadorPerson) && !StringUtils.isEmpty(pendingSale.jsonVentaVendedor)) {
                SaleRecord saleRecord = (SaleRecord) gson.fromJson(pendingSale.jsonVentaVendedor, Venta.class);
                List<TransaccionPago> payments = saleRecord.getPagos();
                // The payment covers what is still owed, rounded to two decimals: a total of 100
                // with 60 already paid adds 40.
                payments.add(new TransaccionPago(currentTimeMillis + 3, this.concept, this.paymentMethod, callbackHub.roundTwoDecimals(pendingSale.total - pendingSale.getPagos())));
                saleRecord.setStatus(300);
                // Payment events are read before info is cleared. After a successful update, each
                // event has its notification cancelled.
                List<Evento> events = saleRecord.getEventosPagos();
                saleRecord.setInfo(null);
                // Each updated sale gets a later change time
                currentTimeMillis += 6;
                if (updateSale(sQLiteDatabase, "UPDATE venta_vendedor SET cambio=?, status=300, info=? WHERE id=?", currentTimeMillis, gson.toJson(saleRecord), String.valueOf(pendingSale.idVendedor)) != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                } else if (events != null) {
                    for (Evento evento : events) {
                        evento.cancelNotification(this.dbController.context);
                    }
                }
            } else {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }
    }
}
