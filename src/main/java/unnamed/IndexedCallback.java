package unnamed;

import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Negocio;

/**
 * Name typed for a new business in NegociosDialog (kind 25): a blank name adds nothing; a new
 * business goes to the dialog's listener without a database yet.
 */
public final class IndexedCallback implements SimpleTextoModal.OnTextDone {
    public final int kind;
    public final NegociosDialog dialog;

    public IndexedCallback(int kind, NegociosDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void setOnTextDone(String text) {
        if (StringUtils.isEmpty(text)) return;
        this.dialog.listener.succesChange(new Negocio(null, text));
    }
}
