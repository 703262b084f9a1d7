/*
 * Parses each row's info JSON into a Venta and keeps the rows that pass a date-prefix filter and a
 * client-name filter. For each kept row it joins tag and payment names, computes the discounted
 * and taxed total, and adds a TransaccionInfo. The three shared buffers passed in are cleared for
 * every kept row, so afterwards they hold only the last kept row's values.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Turns each cursor row into a TransaccionInfo. The do-while reads the current row before moving, so
 * the cursor must already sit on a row; an empty cursor must not reach here.
 */
public final class SaleRowMapper implements ControllerDB.ResultQuery {
    public final Gson gson;
    public final String filterName;
    public final String filterTag;
    public final StringBuilder tagsBuilder;
    public final StringBuilder paymentNamesBuilder;
    public final HashSet paymentNames;
    public final NumberFormats pricing;
    public final boolean includeRaw;

    public SaleRowMapper(Gson gson, String filterName, String filterTag,
                         StringBuilder tagsBuilder, StringBuilder paymentNamesBuilder,
                         HashSet paymentNames, NumberFormats pricing, boolean includeRaw) {
        this.gson = gson;
        this.filterName = filterName;
        this.filterTag = filterTag;
        this.tagsBuilder = tagsBuilder;
        this.paymentNamesBuilder = paymentNamesBuilder;
        this.paymentNames = paymentNames;
        this.pricing = pricing;
        this.includeRaw = includeRaw;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        List result = new ArrayList<>();
        do {
            String infoJson = cursor.getString(cursor.getColumnIndexOrThrow("info"));
            Venta venta = gson.fromJson(infoJson, Venta.class);
            // filterName matches as a prefix of the sale's fecha string, and null disables the
            // filter.
            if (filterName == null || venta.getFecha().startsWith(filterName)) {
                // Case-insensitive equality on clienteTemp; a null filter, or a sale with no
                // clienteTemp, always passes.
                if (filterTag == null || venta.getClienteTemp() == null
                        || filterTag.toLowerCase().equals(venta.getClienteTemp().toLowerCase())) {
                    StringBuilder tagBuilder = this.tagsBuilder;
                    // Reuses the caller's builders and set, cleared here so that values from an
                    // earlier row do not leak into this one.
                    tagBuilder.setLength(0);
                    StringBuilder paymentBuilder = this.paymentNamesBuilder;
                    paymentBuilder.setLength(0);
                    HashSet names = this.paymentNames;
                    names.clear();
                    if (venta.getEtiquetas() != null) {
                        for (Etiqueta etiqueta : venta.getEtiquetas()) {
                            // A comma goes before every name, so the joined text starts with a
                            // comma that is cut off when the entry is built.
                            tagBuilder.append(",");
                            tagBuilder.append(etiqueta.getNombre());
                        }
                    }
                    double montoCancelado = 0;
                    // getPagos must not be null. Every payment adds to montoCancelado, even one
                    // with no forma de pago. The HashSet drops duplicate names and iterates in its
                    // own order, not in payment order.
                    for (TransaccionPago pago : venta.getPagos()) {
                        if (pago.getFormaPago() != null) {
                            names.add(pago.getFormaPago().getNombre());
                        }
                        montoCancelado += pago.getPago();
                    }
                    for (Object nombrePago : names) {
                        paymentBuilder.append(",");
                        paymentBuilder.append(nombrePago);
                    }
                    double computedTotal = venta.computeTotal();
                    // Discount first, then rounding, then tax and a second rounding. A computed
                    // total of 200 with a rate of 0.1 gives 180, and a tax of 0.16 then gives
                    // about 208.8 before pricing.round.
                    double adjusted = (1 - venta.getDescuentoRate()) * computedTotal;
                    double montoFinal = pricing.round(adjusted);
                    if (venta.getImpuesto() != null) {
                        montoFinal = pricing.round((1 + venta.getImpuesto().getValorDecimal()) * montoFinal);
                    }
                    // The client name is the linked cliente's nombre when one is set, otherwise
                    // clienteTemp. The length > 1 check strips the leading comma, so ",A,B"
                    // becomes "A,B", and a lone "," becomes "".
                    TransaccionInfo entry = new TransaccionInfo(venta.getId(), venta.getFecha(), venta.getStatus(), venta.getInfo(),
                            cursor.getLong(cursor.getColumnIndexOrThrow("cambio")), null,
                            venta.getCliente() == null ? venta.getClienteTemp() : venta.getCliente().getNombre(),
                            paymentBuilder.toString().length() > 1 ? paymentBuilder.toString().substring(1) : "",
                            tagBuilder.toString().length() > 1 ? tagBuilder.toString().substring(1) : "",
                            montoFinal, montoCancelado, 10);
                    entry.idVendedor = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    // A NULL cliente column gives a null identificadorPerson rather than a string.
                    entry.identificadorPerson = cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                    // The raw info JSON is copied only when includeRaw is set.
                    if (includeRaw) {
                        entry.jsonVentaVendedor = infoJson;
                    }
                    result.add(entry);
                }
            }
        } while (cursor.moveToNext());
        return result;
    }
}
