package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.seldatia.minegocioplus.AppConfig.AppConfig;

/**
 * Drop-down menus of SuccessTransactionDialog. Kind 0 is the receipt format (0 PDF, 1 JPG, 2 plain
 * text): the menu tag and the view button follow it and it is kept as the receipt format (100,
 * 200, 300), as the constructor reads it. Kind 1 is the receipt layout (0 letter sheet, 1 ticket),
 * kept as the comprobante format (100, 200) that the dialog reads when it builds the PDF.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final SuccessTransactionDialog dialog;
    public final int kind;

    public DropdownItemClickListener(SuccessTransactionDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuccessTransactionDialog dialog = this.dialog;
        if (kind == 1) {
            SettingsStore.setComprobanteFormat(dialog.getContext(), position == 1 ? 200 : 100);
            return;
        }
        int formato = position == 1 ? AppConfig.JPG_FORMAT : position == 2 ? AppConfig.TEXT_FORMAT : AppConfig.PDF_FORMAT;
        dialog.menuFormatoRecibo.setTag(formato);
        dialog.btnView.setImageResource(formato == AppConfig.JPG_FORMAT ? 2131231294 : formato == AppConfig.TEXT_FORMAT ? 2131231011 : 2131230938);
        SettingsStore.setReceiptFormat(dialog.getContext(), formato);
        // Messenger is offered for JPG and text only, and only when there is something to share.
        if (dialog.btnMessenger != null && !StringUtils.isEmpty(dialog.shareText))
            dialog.btnMessenger.setVisibility(formato != AppConfig.PDF_FORMAT ? View.VISIBLE : View.GONE);
    }
}
