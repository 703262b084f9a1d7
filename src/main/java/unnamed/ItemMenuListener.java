/*
 * Handles the edit and delete actions of an item's popup menu and, as a text callback, applies the
 * edited text. Edit dismisses the dialog and opens the text modal with a fresh listener for the
 * same item; delete dismisses it and asks for confirmation. Either action on an Empleado current
 * item only shows a message. Saved text goes through the dialog's current item, then the list
 * refreshes and the dialog reappears.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;

public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener, SimpleTextoModal.OnTextDone {
    public final SimpleSelectItem item;
    public final DialogHolder owner;

    public ItemMenuListener(DialogHolder dialogHolder, SimpleSelectItem simpleSelectItem) {
        owner =dialogHolder;
        item = simpleSelectItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DialogFragmentHolder dialog = (DialogFragmentHolder) owner.dialog;
        SimpleSelectItem selectItem = dialog.currentItem;
        if (menuItem.getItemId() == R.id.editItem) {
            dialog.dismiss();
            if (selectItem instanceof Empleado) {
                AppUtils.showMessage(dialog.getContext(), R.string.editar_eliminar_empleado_no_posible, new DialogClickHandler(18, owner));
            } else {
                // The modal starts from the item's current text and reports the result to
                // setOnTextDone.
                dialog.textoModal.open(item.getItemText(), new ItemMenuListener(owner, item));
            }
        } else if (menuItem.getItemId() == R.id.deleteItem) {
            dialog.dismiss();
            if (selectItem instanceof Empleado) {
                AppUtils.showMessage(dialog.getContext(), R.string.editar_eliminar_empleado_no_posible, new DialogCallback(18, owner));
            } else {
                AppUtils.showConfirm(dialog.getContext(), dialog.getContext().getString(R.string.eliminar_elemento), null, new ActionDialogListener(12, owner, item), null);
            }
        }
        return true;
    }

    @Override
    public void setOnTextDone(String str) {
        DialogFragmentHolder dialog = (DialogFragmentHolder) this.owner.dialog;
        String  s = str.toUpperCase().trim();
        // Blank text does nothing, leaving the dialog closed since onMenuItemClick dismissed it.
        if (StringUtils.isBlank(s)) {
        } else if (dialog.currentItem.transaccionItem(dialog.getContext(), this.item, s) != null) {
            dialog.adapter.notifyDataSetChanged();
            dialog.show();
            dialog.editor.editItem(this.item);
        } else {
            Toast.makeText(dialog.getContext(), R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }
}
