/*
 * Loads one record by id for one of five detail fragments and fills that fragment's views with it.
 * taskType picks the pairing: 0 purchase, 1 quotation, 2 loan, 3 rental, and any other value an
 * extra transaction. onPreExecute shows the fragment's loading indicator. doInBackground runs the
 * query off the UI thread and returns the model or null. onPostExecute hides the indicator, then
 * either finishes the activity with an error toast when the result is null, or stores the model in
 * the fragment and binds it. The task reads and writes the fragment's fields directly, so those
 * fields must keep the names used here.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionDetail;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.util.Use;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DetailLoadTask extends AsyncTask {
    public final int taskType;
    public final Fragment fragment;
    public final long id;

    /**
     * taskType must match the fragment's class; otherwise each of the three callbacks fails at its
     * cast.
     */
    public DetailLoadTask(Fragment fragment, long id, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        long id = this.id;
        Fragment fragment = this.fragment;
        switch (taskType) {
            case 0: // CompraDetail — load compra + eventos
                CompraDetail cd = (CompraDetail) fragment;
                SaleRecord compra = new ReportQueries(cd.activity, 0).getTransactionById(id);
                if (compra != null) {
                    // Payment events (type 3 for this record's id) are attached only when the
                    // purchase exists; a null result is returned unchanged so onPostExecute can
                    // report the failure.
                    compra.setEventosPagos(Evento.listByTipoReferencia(cd.getContext(), 3, compra.getId()));
                }
                return compra;

            case 1: // CotizacionDetail — load quotation
                CotizacionDetail cot = (CotizacionDetail) fragment;
                Cotizacion result;
                // In VENDEDOR_MODO the row is read from cotizacion_vendedor, mapped
                // through Gson, and takes the first element. Any other value builds the joined
                // query below.
                if (cot.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    Gson gson = new Gson();
                    DbAccess db = new DbAccess(cot.activity);
                    String where = "id=" + id;
                    List ordenList = (List) db.queryTableObject("cotizacion_vendedor", null, where, null, null, new CotizacionVendedorMapper(gson, 0));
                    // A null list gives a null quotation; otherwise only the element at index 0 is
                    // used, since the where clause selects a single id.
                    result = ordenList == null ? null : (Cotizacion) ordenList.get(0);
                } else {
                    // Builds the 'items' column, which folds every quotation line into one value
                    // with Use.groupCatSql. The third argument renames columns that would
                    // otherwise clash, such as nombre from i, u and um.
                    String itemsJson = Use.groupCatSql(
                            Use.jn("id", "ci", null),
                            Use.jn("item", "ci", null),
                            Use.jsEscape("clave", "i", null),
                            Use.jsEscape("nombre", "i", "producto"),
                            Use.jsEscape("nombre", "u", "unidad_producto"),
                            Use.jn("precio", "ci", null),
                            Use.jn("cantidad", "ci", null),
                            Use.jn("descuento", "ci", null),
                            Use.jn("porcentaje", "ci", null),
                            Use.jn("prototipo", "ci", null),
                            Use.jsEscape("nombre", "um", "unidad_manufactura")
                    );
                    // The id is a long concatenated straight into the SQL. GROUP BY c.id collapses
                    // the joined line rows into one row. The inner joins on cotizacion_item and
                    // item mean a quotation with no lines produces no row, while the LEFT JOINs
                    // keep the row when tax, client, provider, product or unit is missing.
                    String sql = "SELECT c.id,c.fecha,c.fecha_caducidad,c.impuesto,im.nombre as nombreImpuesto,im.valor,c.descuento,c.info,c.tipo, "
                            + "c.cliente,cl.nombre nombreCliente,c.cliente_temp,cl.alias,cl.telefono as tc,cl.correo as cc,cl.direccion as dc,cl.info as cf,"
                            + "c.proveedor,p.nombre nombreProveedor,p.empresa,p.telefono as tp,p.correo as cp,p.direccion as dp,p.info as pfo,"
                            + itemsJson
                            + " as items FROM cotizacion c"
                            + " JOIN cotizacion_item ci ON c.id=ci.transaccion"
                            + " LEFT JOIN impuesto im ON c.impuesto=im.id"
                            + " LEFT JOIN cliente cl ON c.cliente=cl.id"
                            + " LEFT JOIN proveedor p ON c.proveedor=p.id"
                            + " JOIN item i ON ci.item=i.id"
                            + " LEFT JOIN producto pr ON i.id=pr.id"
                            + " LEFT JOIN unidad u ON pr.unidad=u.id"
                            + " LEFT JOIN manufactura m ON i.id=m.id"
                            + " LEFT JOIN unidad um ON m.unidad=um.id"
                            + " WHERE c.id=" + id + " GROUP BY c.id LIMIT 1";
                    DbAccess db = new DbAccess(cot.activity);
                    result = (Cotizacion) db.queryRawObject(sql, new DbFactory(20));
                }
                return result;

            case 2: // PrestamoDetail — load loan
                PrestamoDetail pd = (PrestamoDetail) fragment;
                // Builds the 'pagos' column from each payment row. The LEFT JOIN on
                // transaccion_pago below still yields a loan row when there are no payments.
                String pagosJson = Use.groupCatSql(
                        Use.jn("id", "pa", null),
                        Use.js("fecha", "pa", null),
                        Use.jn("forma_pago", "pa", "idFormaPago"),
                        Use.jsEscape("nombre", "f", "forma_pago"),
                        Use.jn("pago", "pa", null)
                );
                // p.nombre holds a contact id, and the join condition on t.tipo picks its table:
                // type 60 joins cliente and type 70 joins proveedor, so at most one of the two
                // name columns is filled.
                String loanSql = "SELECT t.id,t.fecha,t.status,t.info,t.tipo,p.total,p.interes,p.nombre,"
                        + "cl.nombre as 'cliente',pr.nombre as 'proveedor', "
                        + pagosJson
                        + " as pagos FROM transaccion t"
                        + " JOIN prestamo p ON t.id=p.id"
                        + " LEFT JOIN cliente cl ON p.nombre=cl.id AND t.tipo=60"
                        + " LEFT JOIN proveedor pr ON p.nombre=pr.id AND t.tipo=70"
                        + " LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion"
                        + " LEFT JOIN forma_pago f ON pa.forma_pago=f.id"
                        + " WHERE t.id=" + id + " GROUP BY t.id";
                DbAccess loanDb = new DbAccess(pd.activity);
                return (LoanItem) loanDb.queryRawObject(loanSql, new RowMapperDispatcher(15));

            case 3: // RentaDetail — load rental
                RentaDetail rd = (RentaDetail) fragment;
                String rentaItemsJson = Use.groupCatSql(
                        Use.jn("id", "ti", null),
                        Use.jn("item", "ti", null),
                        Use.jsEscape("clave", "i", null),
                        Use.jsEscape("nombre", "i", "producto"),
                        Use.jsEscape("nombre", "u", "unidad_producto"),
                        Use.jn("costo", "ti", null),
                        Use.jn("costo_promedio", "ti", null),
                        Use.jn("precio", "ti", null),
                        Use.jn("cantidad", "ti", null),
                        Use.jn("prototipo", "ti", null),
                        Use.jn("descuento", "ti", null),
                        Use.jn("porcentaje", "ti", null)
                );
                // Rental payments alias the payment-method name as nombreFormaPago, while the loan
                // and extra queries call it forma_pago; the row mappers depend on these keys.
                String rentaPagosJson = Use.groupCatSql(
                        Use.jn("id", "pa", null),
                        Use.js("fecha", "pa", null),
                        Use.jn("forma_pago", "pa", "idFormaPago"),
                        Use.jsEscape("nombre", "f", "nombreFormaPago"),
                        Use.jn("pago", "pa", null)
                );
                // The query aggregates lines and payments into separate columns of the same
                // grouped row. The inner joins on transaccion_item and item require at least one
                // line.
                StringBuilder rentaSql = new StringBuilder();
                rentaSql.append("SELECT t.id,t.fecha,t.status,t.info,t.tipo,r.folio,r.descuento,r.impuesto,"
                        + "im.nombre as nombreImpuesto,im.valor,r.cliente_temp,r.cliente,c.nombre as nombreCliente,"
                        + "c.alias,c.telefono,c.correo,c.info as infCliente,c.direccion,");
                rentaSql.append(rentaItemsJson).append(" as items, ");
                rentaSql.append(rentaPagosJson).append(" as pagos");
                rentaSql.append(" FROM transaccion t");
                rentaSql.append(" JOIN renta r ON t.id=r.id");
                rentaSql.append(" LEFT JOIN cliente c ON r.cliente=c.id");
                rentaSql.append(" LEFT JOIN impuesto im ON r.impuesto=im.id");
                rentaSql.append(" JOIN transaccion_item ti ON t.id=ti.transaccion");
                rentaSql.append(" JOIN item i ON ti.item=i.id");
                rentaSql.append(" LEFT JOIN producto pr ON i.id=pr.id");
                rentaSql.append(" LEFT JOIN unidad u ON pr.unidad=u.id");
                rentaSql.append(" LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion");
                rentaSql.append(" LEFT JOIN forma_pago f ON pa.forma_pago=f.id");
                rentaSql.append(" WHERE t.id=").append(id).append(" GROUP BY t.id LIMIT 1");
                String finalRentaSql = rentaSql.toString();
                // The mapped row is cast to SaleReceipt, and payment events are attached the same
                // way as for purchases, only when a row was found.
                SaleRecord rentaResult = (SaleReceipt) new DbAccess(rd.activity).queryRawObject(finalRentaSql, new RowMapperDispatcher(25));
                if (rentaResult != null) {
                    rentaResult.setEventosPagos(Evento.listByTipoReferencia(rd.getContext(), 3, rentaResult.getId()));
                }
                return rentaResult;

            default: // TranExtraDetail — load extra transaction
                TranExtraDetail ted = (TranExtraDetail) fragment;
                String extraPagosJson = Use.groupCatSql(
                        Use.jn("id", "pa", null),
                        Use.js("fecha", "pa", null),
                        Use.jn("forma_pago", "pa", "idFormaPago"),
                        Use.jsEscape("nombre", "f", "forma_pago"),
                        Use.jn("pago", "pa", null)
                );
                // The inner join on tran_categoria requires a matching category row. Payments are
                // LEFT JOINed, so a transaction without payments still loads.
                String extraSql = "SELECT t.id,t.fecha,t.status,t.info,t.tipo,e.categoria,e.total,c.nombre, "
                        + extraPagosJson
                        + " as pagos FROM transaccion t "
                        + "JOIN tran_extra e ON t.id=e.id "
                        + "JOIN tran_categoria c ON e.categoria=c.id "
                        + "LEFT JOIN transaccion_pago pa ON t.id=pa.transaccion "
                        + "LEFT JOIN forma_pago f ON pa.forma_pago=f.id "
                        + "WHERE t.id=" + id + " GROUP BY t.id";
                return (TranExtra) new DbAccess(ted.actividad).queryRawObject(extraSql, new Checks(28));
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        int gone = View.GONE;
        Fragment fragment = this.fragment;
        switch (taskType) {
            case 0: // CompraDetail
                Compra compra = (Compra) result;
                CompraDetail cd = (CompraDetail) fragment;
                // The indicator is hidden before the null check, so it goes away on failure as
                // well as on success.
                cd.loadIndicator.hide();
                if (compra == null) {
                    // On a failed load the detail screen closes and the toast is shown through the
                    // activity context.
                    cd.activity.finish();
                    Toast.makeText(cd.activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
                    return;
                }
                cd.compra = compra;
                // A new payment-scheduling dialog is created on every load, bound to the
                // just-loaded purchase screen.
                cd.programarPagos = new ProgramarPagosDialog(cd.activity);
                // Each tag label gets its caption followed by two spaces and the currency symbol.
                MiscUtils.setConcatTextTwo(cd.getString(R.string.total), "  ", cd.moneda, cd.totalTag);
                MiscUtils.setConcatTextTwo(cd.getString(R.string.subtotal), "  ", cd.moneda, cd.subtotalTag);
                MiscUtils.setConcatTextTwo(cd.getString(R.string.pagos), "  ", cd.moneda, cd.pagosTag);
                MiscUtils.setConcatTextTwo(cd.getString(R.string.deuda), "  ", cd.moneda, cd.deudaTag);
                // settings.target is cast to DecimalFormat to format the folio number.
                cd.folioLabel.setText(((DecimalFormat) cd.settings.target).format(cd.compra.getFolio()));
                // The parsed date is kept as the label's tag in a Calendar. When parsing returns
                // null, the Calendar keeps the current time.
                Date parsedDate = cd.dateFormatter.parse(cd.compra.getFecha());
                Calendar cal = Calendar.getInstance();
                if (parsedDate != null) {
                    cal.setTime(parsedDate);
                }
                cd.dateLabel.setText(cd.dateFormatter.formatDate(cd.compra.getFecha()));
                cd.dateLabel.setTag(cal);
                cd.proveedorLabel.setText(cd.compra.getProveedor() == null ? cd.getString(R.string.sin_informacion) : cd.compra.getProveedor().getNombre());
                cd.infoEdit.setTextLink(StringUtils.isEmpty(cd.compra.getInfo()) ? cd.getString(R.string.sin_informacion) : cd.compra.getInfo());
                cd.almacenEdit.setText(cd.compra.almacen == null ? cd.getString(R.string.inventario) : cd.compra.almacen.getAlias());
                View infoBtn = cd.infoClienteButton;
                Proveedor prov = cd.compra.getProveedor();
                // The provider-info button is shown only when a provider exists and at least one
                // of company, phone, email or address is non-empty; otherwise it is GONE.
                infoBtn.setVisibility(prov != null && (!StringUtils.isEmpty(prov.getEmpresa()) || !StringUtils.isEmpty(cd.compra.getProveedor().getTelefono()) || !StringUtils.isEmpty(cd.compra.getProveedor().getCorreo()) || !StringUtils.isEmpty(cd.compra.getProveedor().getDireccion())) ? View.VISIBLE : gone);
                // Both refresh calls read cd.compra, so they must run after the assignment above.
                cd.refreshEtiquetas();
                cd.refreshTotals();
                return;

            case 1: // CotizacionDetail
                Cotizacion cot = (Cotizacion) result;
                CotizacionDetail cotDetail = (CotizacionDetail) fragment;
                cotDetail.indicadorLoadView.hide();
                if (cot == null) {
                    cotDetail.activity.finish();
                    Toast.makeText(cotDetail.activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
                    return;
                }
                // Type 20 is titled as a purchase order, and every other type as a quotation.
                cotDetail.actionBar.setTitle(cot.getTipo() == 20 ? R.string.orden_compra : R.string.cotizacion);
                cotDetail.cotizacion = cot;
                // bindQuotation reads cotDetail.cotizacion, so it must run after the assignment
                // above.
                cotDetail.bindQuotation();
                return;

            case 2: // PrestamoDetail
                LoanItem loan = (LoanItem) result;
                PrestamoDetail pd = (PrestamoDetail) fragment;
                // This screen stops and hides its indicator explicitly, where the others call
                // hide().
                pd.loadIndicator.hideProgress();
                pd.loadIndicator.setVisibility(gone);
                if (loan == null) {
                    pd.activity.finish();
                    Toast.makeText(pd.activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
                    return;
                }
                pd.prestamo = loan;
                MiscUtils.setConcatTextTwo(pd.getString(R.string.total), "  ", pd.currency, pd.totalTagView);
                MiscUtils.setConcatTextTwo(pd.getString(R.string.pagos), "  ", pd.currency, pd.paymentsTagView);
                MiscUtils.setConcatTextTwo(pd.getString(R.string.deuda), "  ", pd.currency, pd.debtTagView);
                Date loanDate = pd.dateFormatter.parse(pd.prestamo.getFecha());
                Calendar loanCal = Calendar.getInstance();
                if (loanDate != null) {
                    loanCal.setTime(loanDate);
                }
                pd.dateView.setText(pd.dateFormatter.formatDate(pd.prestamo.getFecha()));
                pd.dateView.setTag(loanCal);
                // When no contact was joined, the placeholder text is shown; the query fills at
                // most one of client or provider.
                pd.contactView.setText(pd.prestamo.contact == null ? pd.getString(R.string.sin_informacion) : pd.prestamo.contact.toString());
                pd.infoView.setText(StringUtils.isEmpty(pd.prestamo.getInfo()) ? pd.getString(R.string.sin_informacion) : pd.prestamo.getInfo());
                // Type 60 is titled as money lent by the user, and any other type as money
                // borrowed, matching the query's 60/70 contact join.
                pd.actionBar.setTitle(pd.prestamo.getTipo() == 60 ? R.string.yo_presto : R.string.me_prestan);
                TransaccionPago pago = pd.prestamo.payment;
                // The payment-method label is touched only when a payment object exists, and falls
                // back to the placeholder when it has no method.
                if (pago != null) {
                    pd.paymentRefView.setText(pago.getFormaPago() == null ? pd.getString(R.string.sin_informacion) : pd.prestamo.payment.getFormaPago().getNombre());
                }
                pd.refreshDetail();
                return;

            case 3: // RentaDetail
                SaleReceipt renta = (SaleReceipt) result;
                RentaDetail rd = (RentaDetail) fragment;
                rd.loadIndicator.hide();
                if (renta == null) {
                    rd.activity.finish();
                    Toast.makeText(rd.activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
                    return;
                }
                rd.renta = renta;
                // Unlike the purchase screen, the rental's dialog is created with its header
                // hidden.
                rd.programarPagosDialog = new ProgramarPagosDialog(rd.activity);
                rd.programarPagosDialog.hideHeader = true;
                MiscUtils.setConcatTextTwo(rd.getString(R.string.total), "  ", rd.monedaSymbol, rd.totalTagLabel);
                MiscUtils.setConcatTextTwo(rd.getString(R.string.subtotal), "  ", rd.monedaSymbol, rd.subtotalTagLabel);
                // The rental folio is formatted through configManager.target, cast to
                // DecimalFormat like the purchase folio.
                rd.folioLabel.setText(((DecimalFormat) rd.configManager.target).format(rd.renta.folioNumber));
                Date rentaDate = rd.dateFormatter.parse(rd.renta.getFecha());
                Calendar rentaCal = Calendar.getInstance();
                if (rentaDate != null) {
                    rentaCal.setTime(rentaDate);
                }
                rd.fechaLabel.setText(rd.dateFormatter.formatDate(rd.renta.getFecha()));
                rd.fechaLabel.setTag(rentaCal);
                rd.infoEdit.setTextLink(StringUtils.isEmpty(rd.renta.getInfo()) ? rd.getString(R.string.sin_informacion) : rd.renta.getInfo());
                // The client view and totals refresh only after rd.renta is set, since both read
                // it.
                rd.updateClienteView();
                rd.refreshTotals();
                return;

            default: // TranExtraDetail
                TranExtra modelo = (TranExtra) result;
                TranExtraDetail ted = (TranExtraDetail) fragment;
                ted.indicadorLoad.hideProgress();
                ted.indicadorLoad.setVisibility(gone);
                if (modelo == null) {
                    // This branch has no return because the else holds all of the binding.
                    ted.actividad.finish();
                    Toast.makeText(ted.actividad, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
                } else {
                    ted.modelo = modelo;
                    MiscUtils.setConcatTextTwo(ted.getString(R.string.total), "  ", ted.moneda, ted.labTagTotal);
                    MiscUtils.setConcatTextTwo(ted.getString(R.string.pagos), "  ", ted.moneda, ted.labTagPagos);
                    MiscUtils.setConcatTextTwo(ted.getString(R.string.deuda), "  ", ted.moneda, ted.labTagDeuda);
                    Date extraDate = ted.formatter.parse(ted.modelo.getFecha());
                    Calendar extraCal = Calendar.getInstance();
                    if (extraDate != null) {
                        extraCal.setTime(extraDate);
                    }
                    ted.labFecha.setText(ted.formatter.formatDate(ted.modelo.getFecha()));
                    ted.labFecha.setTag(extraCal);
                    // The category name is read without a null check.
                    ted.labCategoria.setText(ted.modelo.categoria.name);
                    ted.infoView.setText(StringUtils.isEmpty(ted.modelo.getInfo()) ? ted.getString(R.string.sin_informacion) : ted.modelo.getInfo());
                    // Type 40 is titled as an expense, and any other type as income.
                    ted.actionBar.setTitle(ted.modelo.getTipo() == 40 ? R.string.gasto : R.string.ingreso);
                    ted.actualizarVista();
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        Fragment fragment = this.fragment;
        switch (taskType) {
            case 0: // CompraDetail
                ((CompraDetail) fragment).loadIndicator.showLoading();
                break;
            case 1: // CotizacionDetail
                ((CotizacionDetail) fragment).indicadorLoadView.showLoading();
                break;
            case 2: // PrestamoDetail
                ((PrestamoDetail) fragment).loadIndicator.showLoading();
                break;
            case 3: // RentaDetail
                RentaDetail rd = (RentaDetail) fragment;
                rd.loadIndicator.showLoading();
                // Rentals also turn on editing as soon as loading starts, before the data arrives.
                rd.canEdit = true;
                break;
            default: // TranExtraDetail
                ((TranExtraDetail) fragment).indicadorLoad.showLoading();
                break;
        }
    }
}
