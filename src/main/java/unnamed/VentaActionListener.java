package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.LoadCategoriasTask;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetailActionListener;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Answers of the dialogs of VentaDetail; kind says which one: 0 discount, 1 tax and 2 new item
 * after the payment forms are dropped, 3 client menu, 4 drop the payment forms, 5 add-item menu,
 * 6 delete the sale (which 0 returns the stock, 1 records it as lost), 7 receipt with (0) or
 * without (1) the item breakdown, 8 and 9 pay the whole debt. It is also the client dialog's
 * listener of the client menu.
 */
public final class VentaActionListener implements DialogInterface.OnClickListener, ClienteModal.SetClienteResult {
    public final VentaDetail detail;
    public final int kind;

    public VentaActionListener(VentaDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VentaDetail detail = this.detail;
        switch (kind) {
            case 0:
                detail.deleteFormasPago(new VentaDetailActionListener(detail, 0));
                return;
            case 1:
                detail.deleteFormasPago(new VentaDetailActionListener(detail, 2));
                return;
            case 2:
                detail.deleteFormasPago(new VentaDetailActionListener(detail, 1));
                return;
            case 3:
                if (which == 0) {
                    // The client dialog is made on first use and kept, as its list is loaded once.
                    if (detail.clienteRepository == null) {
                        detail.clienteRepository = new ClienteDialog(detail.activity);
                    }
                    detail.clienteRepository.open(this);
                } else if (detail.venta.saveClienteData(detail.activity, null, null)) {
                    detail.updateClientLabel();
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                return;
            case 4:
                detail.deleteFormasPago(null);
                return;
            case 5:
                if (which == 0) {
                    detail.productSearch.show(detail);
                } else if (which == 1) {
                    detail.manufacturaSearch.show(detail);
                } else if (which == 2) {
                    detail.serviceSearch.show(detail);
                } else {
                    // The code is looked up in the catalogs, so they are loaded before the scan.
                    new LoadCategoriasTask(detail, new VentaDetailActionListener(detail, 3)).execute();
                }
                return;
            case 6:
                // The observation typed in the delete dialog goes to the sale's info.
                detail.receiptOptions.listenerOrManager = new VentaConfirmListener(detail, 4 + which);
                detail.receiptOptions.show();
                return;
            case 7:
                File file;
                // The ticket format can also be printed by Bluetooth.
                if (SettingsStore.getComprobanteFormat(detail.activity) == AppConfig.TICKET_FORMATO) {
                    detail.printManager.printBluetoothView.setVisibility(View.VISIBLE);
                    file = new CreditReportPdf(detail.activity).createSaleTicket(detail.venta, null, which == 1);
                } else {
                    file = new CreditReportPdf(detail.activity).buildReceiptPdf(detail.venta, null, which == 1);
                }
                if (file == null) {
                    Mensaje.alert(detail.activity, R.string.error_cargar_info, null);
                    return;
                }
                FileShareDialog printManager = detail.printManager;
                Cliente cliente = detail.venta.getCliente();
                printManager.text = detail.venta.buildReceipt(detail.activity, which == 1);
                // WhatsApp link with the client's phone (empty without one) and the receipt text.
                try {
                    String phone = cliente != null && !StringUtils.isEmpty(cliente.getTelefono()) ? URLEncoder.encode(cliente.getTelefono(), StandardCharsets.UTF_8.name()) : "";
                    printManager.phone = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(printManager.text, StandardCharsets.UTF_8.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                printManager.showFile(detail.activity, 20, file, PriceCalculator.concat3(detail.getString(R.string.venta), ": ", detail.getString(R.string.recibo_ticket)));
                if (cliente != null) {
                    printManager.email = cliente.getCorreo();
                }
                return;
            default:
                detail.confirmPago();
                return;
        }
    }

    @Override
    public void selectCliente(Cliente cliente, boolean selectList) {
        detail.selectCliente(cliente);
    }

    /**
     * Asks for the contacts permission; VentaResultCallback opens the contact picker.
     */
    @Override
    public void importCliente() {
        detail.resultLauncher.launch(Manifest.permission.READ_CONTACTS);
    }
}
