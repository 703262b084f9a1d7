package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Dialog answers of ClienteList. kind 0 and 3 export the clients to CSV with their identifier, 1
 * and 4 without it (3 and 4 come back after the storage permission), 2 picks the CSV file to
 * import, which returns under request 4561.
 */
public final class ClienteDialogListener implements DialogInterface.OnClickListener {
    public final ClienteList list;
    public final int kind;

    public ClienteDialogListener(ClienteList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
            case 3:
                new LoaderTask(list, true, 1).execute();
                return;
            case 1:
            case 4:
                new LoaderTask(list, false, 1).execute();
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // Without an app that can open documents a message is shown instead.
                if (intent.resolveActivity(list.activity.getPackageManager()) == null) {
                    Mensaje.alert(list.activity, R.string.sin_navegador_archivos, null);
                } else {
                    list.startActivityForResult(intent, 4561);
                }
        }
    }
}
