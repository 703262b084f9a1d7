package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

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

/**
 * Click handler for the rental detail dialogs: `type` picks which dialog was answered and `which`
 * is the chosen item index.
 */
public final class RentaDetailDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RentaDetail detail;

    public RentaDetailDialogListener(RentaDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 finishes the rental, 1 adds items, 2 handles the client, 3 opens the ticket
        // helper, and any other type builds and shares the receipt file.
        switch (type) {
            case 0: {
                RentaDetail rentaDetail = detail;
                SaleReceipt rentaX = rentaDetail.renta;
                Activity app = rentaDetail.activity;
                // The rental is only finished when its status is 200 and the save transaction succeeds
                if (rentaX.status == 200 && new DbAccess(app).persistAll(new InvoiceSaveAction(rentaX, app, 0))) {
                    rentaDetail.refreshTotals();
                    String msg = rentaDetail.getString(R.string.finalizar_renta);
                    int tipoR = SettingsStore.getComprobanteFormat(rentaDetail.activity);
                    SuccessTransactionDialog mdlSuccess = new SuccessTransactionDialog(tipoR, rentaDetail, msg);
                    mdlSuccess.showDocument(rentaDetail.activity, rentaDetail.renta);
                    Cliente cliente = rentaDetail.renta.client;
                    // The e-mail is set after the document is shown, and it is null when there is
                    // no client or the address is blank.
                    mdlSuccess.email = cliente != null && !StringUtils.isEmpty(cliente.getCorreo()) ? rentaDetail.renta.client.getCorreo() : null;
                } else {
                    Mensaje.alert(rentaDetail.activity, R.string.error_guardar, null);
                }
                break;
            }
            case 1:
                RentaDetail rentaDetail1;
                // Item 0 opens the product picker, 1 the service selector and 2 reloads the
                // detail. Any other index does nothing.
                if (which == 0) {
                    rentaDetail1 = detail;
                    rentaDetail1.productoDb.show(rentaDetail1);
                } else if (which == 1) {
                    rentaDetail1 = detail;
                    rentaDetail1.servicioDb.show(rentaDetail1);
                } else if (which == 2) {
                    rentaDetail1 = detail;
                    RentaFinishCallback finishCallback = new RentaFinishCallback(rentaDetail1);
                    new RentaDetailLoadTask(rentaDetail1, finishCallback).execute();
                }
                break;
            case 2:
                if (which == 0) {
                    RentaDetail rentaDetail2 = detail;
                    // The client dialog is created once and stored on the detail, so later opens
                    // reuse its loaded client list.
                    ClienteDialog clienteRepo = rentaDetail2.clienteRepo;
                    if (clienteRepo == null) {
                        clienteRepo = new ClienteDialog(rentaDetail2.activity);
                        rentaDetail2.clienteRepo = clienteRepo;
                    }
                    clienteRepo.open(new ListenerRouter(26, rentaDetail2));
                } else {
                    RentaDetail rentaDetail3 = detail;
                    // Only payment type 100 goes ahead here. Other types need a client, and the
                    // message ends with the paid-credit text for 300 and the credit text
                    // otherwise.
                    if (rentaDetail3.renta.getStatus() == 100) {
                        if (rentaDetail3.renta.shareWithClient(rentaDetail3.activity, null, null)) {
                            rentaDetail3.updateClienteView();
                        } else {
                            Mensaje.alert(rentaDetail3.activity, R.string.error_guardar, null);
                        }
                    } else if (detail.renta.getStatus() == 300) {
                        rentaDetail3 = detail;
                        Mensaje.alert(rentaDetail3.activity,
                                MiscUtils.concatFiveString(rentaDetail3.getString(R.string.cliente), " ", rentaDetail3.getString(R.string.obligatorio), ": ", rentaDetail3.getString(R.string.credito_pagado)),
                                null);
                    } else {
                        rentaDetail3 = detail;
                        Mensaje.alert(rentaDetail3.activity,
                                MiscUtils.concatFiveString(rentaDetail3.getString(R.string.cliente), " ", rentaDetail3.getString(R.string.obligatorio), ": ", rentaDetail3.getString(R.string.credito)),
                                null);
                    }
                }
                break;
            case 3:
                RentaDetail rentaDetailX3 = detail;
                // The listener must be assigned before show() so the helper acts on this `which`.
                rentaDetailX3.ticketHelper.listenerOrManager = new RentaOptionAction(which, 0, rentaDetailX3);
                rentaDetailX3.ticketHelper.show();
                break;
            default:
                RentaDetail rentaDetailX4 = detail;
                // Credit sales (payment type 200) get their payment schedule before rendering.
                // When the scheduling dialog holds no list, the events stored for this invoice
                // under reference type 3 are used.
                if (rentaDetailX4.renta.getStatus() == 200) {
                    List listPagosFinal = rentaDetailX4.programarPagosDialog.adapter.items;
                    rentaDetailX4.renta.setEventosPagos(listPagosFinal != null ? listPagosFinal : Evento.listByTipoReferencia(rentaDetailX4.getContext(), 3, rentaDetailX4.renta.getId()));
                }
                File file;
                // Format 200 renders a ticket PDF and makes the Bluetooth print view visible.
                // Other formats render the sale PDF. The boolean passed on is `which == 1`.
                if (SettingsStore.getComprobanteFormat(rentaDetailX4.activity) == 200) {
                    rentaDetailX4.printHelper.printBluetoothView.setVisibility(View.VISIBLE);
                    Activity activity = rentaDetailX4.activity;
                    CreditReportPdf renderTicketPdf = new CreditReportPdf(activity);
                    file = renderTicketPdf.renderTicketPdf(rentaDetailX4.renta, which == 1);
                } else {
                    Activity activity = rentaDetailX4.activity;
                    CreditReportPdf createVentaPdf = new CreditReportPdf(activity);
                    file = createVentaPdf.createVentaPdf(rentaDetailX4.renta, which == 1);
                }
                if (file == null) {
                    Mensaje.alert(rentaDetailX4.activity, rentaDetailX4.getString(R.string.error_cargar_info), null);
                } else {
                    // An encoding failure is only logged. The phone link is then not updated, but
                    // the text and the file modal still follow.
                    try {
                        final StringBuilder append = new StringBuilder();
                        append.append("https://api.whatsapp.com/send?phone=");
                        Cliente client = rentaDetailX4.renta.client;
                        // With no client or a blank phone, the link carries an empty phone
                        // parameter.
                        String phone = client != null && !StringUtils.isEmpty(client.getTelefono()) ?
                                URLEncoder.encode(rentaDetailX4.renta.client.getTelefono(), StandardCharsets.UTF_8.name()) : "";

                        append.append(phone);
                        append.append("&text=");
                        append.append(URLEncoder.encode(rentaDetailX4.renta.buildReceiptText(rentaDetailX4.activity, which == 1), StandardCharsets.UTF_8.name()));
                        rentaDetailX4.printHelper.phone = append.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rentaDetailX4.printHelper.text = rentaDetailX4.renta.buildReceiptText(rentaDetailX4.activity, which == 1);
                    FileShareDialog printHelper = rentaDetailX4.printHelper;
                    Activity activity = rentaDetailX4.activity;
                    String fromThreeStrings = MiscUtils.concatFiveString(rentaDetailX4.getString(R.string.venta), ": ", rentaDetailX4.getString(R.string.recibo), "/", rentaDetailX4.getString(R.string.ticket));
                    printHelper.showFile(activity, 20, file, fromThreeStrings);
                    Cliente cliente = rentaDetailX4.renta.client;
                    if (cliente != null) {
                        // The e-mail stays as it was when the rental has no client.
                        rentaDetailX4.printHelper.email = cliente.getCorreo();
                    }
                }
        }
    }
}
