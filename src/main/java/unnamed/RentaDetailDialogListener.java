/*
 * Single DialogInterface click handler for several RentaDetail dialogs: type picks the dialog and
 * which is the chosen item. The branches finish a rental, add products or services or run a load
 * task, choose a client, open the ticket helper, or render a receipt PDF and fill the share dialog
 * with text, e-mail and a WhatsApp message link. All state is read from and written back to the
 * RentaDetail it holds.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaFinishCallback;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetailLoadTask;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class RentaDetailDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RentaDetail detail;

    public RentaDetailDialogListener(RentaDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                SaleReceipt rentaX = detail.renta;
                Activity app = detail.activity;
                // The rental is only finished when its status is 200 and the save transaction succeeds
                if (rentaX.status == 200 && new DbAccess(app).persistAll(new InvoiceSaveAction(rentaX, app, 0))) {
                    // After a successful save the totals are refreshed, then the success dialog
                    // shows the document in the format read from SettingsStore.
                    detail.refreshTotals();
                    String msg = detail.getString(R.string.finalizar_renta);
                    int tipoR = SettingsStore.getComprobanteFormat(detail.activity);
                    SuccessTransactionDialog mdlSuccess = new SuccessTransactionDialog(tipoR, detail, msg);
                    mdlSuccess.showDocument(detail.activity, detail.renta);
                    Cliente cliente = detail.renta.client;
                    // The e-mail is set after showDocument and stays null when there is no client
                    // or the address is empty.
                    mdlSuccess.email = cliente != null && !StringUtils.isEmpty(cliente.getCorreo()) ? detail.renta.client.getCorreo() : null;
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                break;
            }
            case 1:
                // Items 0 and 1 show the product and service pickers with detail as their target;
                // item 2 runs RentaDetailLoadTask with a RentaFinishCallback.
                if (which == 0) {
                    detail.productoDb.show(detail);
                } else if (which == 1) {
                    detail.servicioDb.show(detail);
                } else if (which == 2) {
                    RentaFinishCallback finishCallback = new RentaFinishCallback(detail);
                    new RentaDetailLoadTask(detail, finishCallback).execute();
                }
                break;
            case 2:
                if (which == 0) {
                    ClienteDialog clienteRepo = detail.clienteRepo;
                    // The client picker is created once and cached on detail, so its loaded list
                    // is reused on later opens.
                    if (clienteRepo == null) {
                        clienteRepo = new ClienteDialog(detail.activity);
                        detail.clienteRepo = clienteRepo;
                    }
                    clienteRepo.open(new ListenerRouter(26, detail));
                } else {
                    // For any other item, status 100 calls shareWithClient with null arguments and
                    // updates the client view on success. Status 300 and every other status only
                    // show a client-required message, naming paid credit for 300 and credit
                    // otherwise.
                    if (detail.renta.getStatus() == 100) {
                        if (detail.renta.shareWithClient(detail.activity, null, null)) {
                            detail.updateClienteView();
                        } else {
                            Mensaje.alert(detail.activity, R.string.error_guardar, null);
                        }
                    } else if (detail.renta.getStatus() == 300) {
                        Mensaje.alert(detail.activity,
                                MiscUtils.concatFiveString(detail.getString(R.string.cliente), " ", detail.getString(R.string.obligatorio), ": ", detail.getString(R.string.credito_pagado)),
                                null);
                    } else {
                        Mensaje.alert(detail.activity,
                                MiscUtils.concatFiveString(detail.getString(R.string.cliente), " ", detail.getString(R.string.obligatorio), ": ", detail.getString(R.string.credito)),
                                null);
                    }
                }
                break;
            case 3:
                // The item index is wrapped in a RentaOptionAction and installed on the ticket
                // helper before the helper is shown.
                detail.ticketHelper.listenerOrManager = new RentaOptionAction(which, 0, detail);
                detail.ticketHelper.show();
                break;
            default:
                // Credit sales (payment type 200) get their payment schedule before rendering.
                // When the scheduling dialog holds no list, the payment events stored for this
                // invoice are used.
                if (detail.renta.getStatus() == 200) {
                    List listPagosFinal = detail.programarPagosDialog.adapter.items;
                    detail.renta.setEventosPagos(listPagosFinal != null ? listPagosFinal : Evento.listByTipoReferencia(detail.getContext(), Evento.PAGO_TIPO, detail.renta.getId()));
                }
                File file;
                // The ticket format renders a ticket PDF and makes the Bluetooth print view visible.
                // Other formats render the sale PDF. The boolean passed on is `which == 1`.
                if (SettingsStore.getComprobanteFormat(detail.activity) == AppConfig.TICKET_FORMATO) {
                    detail.printHelper.printBluetoothView.setVisibility(View.VISIBLE);
                    Activity activity = detail.activity;
                    CreditReportPdf pdf = new CreditReportPdf(activity);
                    file = pdf.renderTicketPdf(detail.renta, which == 1);
                } else {
                    Activity activity = detail.activity;
                    CreditReportPdf pdf = new CreditReportPdf(activity);
                    file = pdf.createVentaPdf(detail.renta, which == 1);
                }
                // When there is no file, only a load-error message is shown.
                if (file == null) {
                    Mensaje.alert(detail.activity, detail.getString(R.string.error_cargar_info), null);
                } else {
                    try {
                        final StringBuilder append = new StringBuilder();
                        append.append("https://api.whatsapp.com/send?phone=");
                        Cliente client = detail.renta.client;
                        // The phone is URL-encoded as UTF-8 and left empty when the client or
                        // number is missing, which gives a link with an empty phone parameter.
                        String phone = client != null && !StringUtils.isEmpty(client.getTelefono()) ?
                                URLEncoder.encode(detail.renta.client.getTelefono(), StandardCharsets.UTF_8.name()) : "";

                        append.append(phone);
                        append.append("&text=");
                        append.append(URLEncoder.encode(detail.renta.buildReceiptText(detail.activity, which == 1), StandardCharsets.UTF_8.name()));
                        detail.printHelper.phone = append.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The receipt text is built again, unencoded, for the share dialog.
                    detail.printHelper.text = detail.renta.buildReceiptText(detail.activity, which == 1);
                    FileShareDialog printHelper = detail.printHelper;
                    Activity activity = detail.activity;
                    // The title joins the sale, receipt and ticket labels.
                    String titulo = MiscUtils.concatFiveString(detail.getString(R.string.venta), ": ", detail.getString(R.string.recibo), "/", detail.getString(R.string.ticket));
                    printHelper.showFile(activity, 20, file, titulo);
                    Cliente cliente = detail.renta.client;
                    // Without a client, the e-mail keeps whatever value printHelper already had.
                    if (cliente != null) {
                        detail.printHelper.email = cliente.getCorreo();
                    }
                }
        }
    }
}
