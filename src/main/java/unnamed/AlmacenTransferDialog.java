/*
 * Dialog for moving inventory between warehouses (Almacen). setupTransfer must be called first: it
 * stores the items and listeners, labels the dialog and starts a BackgroundLoader for the
 * warehouse choices. After that, the Done button drives onClick. Picking a dropdown entry stores
 * the chosen Almacen as the target. With a mass-transfer listener, the dialog skips quantity entry
 * and only asks for confirmation. Otherwise it checks the quantity, takes the direction from the
 * chip group, saves through DbAccess and reports a signed amount to the single-item listener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.AlamaceTransferenciaModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.List;
import androidx.appcompat.app.AlertDialog;

public final class AlmacenTransferDialog extends AlertDialog implements View.OnClickListener  {
    public final AutoCompleteTextView optionsInput;
    public final TextInputEditText quantityInput;
    public final TextInputLayout quantityLayout;
    public final ProgressDialog progressDialog;
    public final AlmacenAdapter adapter;
    public final TextView itemLabel;
    public final ChipGroup chipGroup;

    /**
     * onClick reads only the first element; the list's size decides whether the label shows one
     * item name or the mass-transfer text.
     */
    public List items;
    public AlamaceTransferenciaModal.AlmacenDoneListaner doneListener;
    /**
     * A non-null mass listener selects the mass-transfer path in onClick, and doneListener is then
     * never called.
     */
    public AlamaceTransferenciaModal.AlmacenMasivoDoneListaner masivoDoneListener;

    public AlmacenTransferDialog(Context context) {
        super(context, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_almacen_transferencia, null, false);

        adapter = new AlmacenAdapter(context, android.R.layout.simple_dropdown_item_1line);
        optionsInput = view.findViewById(R.id.autoCompleteOpciones);
        optionsInput.setAdapter(adapter);
        quantityLayout = view.findViewById(R.id.inputCantidad);
        quantityInput = view.findViewById(R.id.txtCantidad);
        itemLabel = view.findViewById(R.id.labItem);
        chipGroup = view.findViewById(R.id.contentTipoTransferencia);
        // Picking an entry stores the chosen Almacen as the tag onClick reads.
        optionsInput.setOnItemClickListener((parent, v, position, id) -> optionsInput.setTag(parent.getItemAtPosition(position)));

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));

        view.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(view);
    }

    /**
     * The tag is the item's own warehouse title. It is shown as the first label line and kept as
     * the label's tag, which onClick uses as that warehouse's alias.
     */
    public void setupTransfer(String tag, List items, AlamaceTransferenciaModal.AlmacenDoneListaner doneListener, AlamaceTransferenciaModal.AlmacenMasivoDoneListaner masivoDoneListener) {
        this.items = items;
        this.doneListener = doneListener;
        this.masivoDoneListener = masivoDoneListener;

        // For example, tag "Main" with one item named "Flour" gives "Main\nFlour"; with three
        // items it gives "Main\n" followed by the mass-transfer string.
        String info = tag + "\n"  + ((items.size() == 1) ? ((InventoryItem) items.get(0)).name : getContext().getString(R.string.transferencia_masiva));
        itemLabel.setText(info);
        itemLabel.setTag(tag);

        // Mass mode hides the receive chip and the quantity field, because onClick in that mode
        // reads neither the chip group nor the quantity.
        if (masivoDoneListener != null) {
            chipGroup.findViewById(R.id.chipRecibir).setVisibility(View.GONE);
            quantityLayout.setVisibility(View.GONE);
        }

        new BackgroundLoader(2, this).execute();
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before any check, so a failed check shows its toast with the dialog
        // already gone.
        dismiss();

        if (view.getId() == R.id.btnDone) {
            Almacen selected = (Almacen) optionsInput.getTag();
            // With nothing picked from the dropdown the tag stays null, and the click only closes
            // the dialog.
            if (selected != null) {
                InventoryItem item = (InventoryItem) items.get(0);

                // In mass mode the source is the first item's warehouse, and both warehouses go to
                // DialogClickListener through a confirmation prompt. The same-warehouse check
                // below is not applied on this path.
                if (masivoDoneListener != null) {
                    String title = itemLabel.getTag().toString();
                    Almacen source = new Almacen(item.almacenId, title);
                    Mensaje.confirm(getContext(), null,
                            MiscUtils.concatFiveString(getContext().getString(R.string.transferencia_masiva), ":\n", source.getAlias(), " -> ", selected.getAlias()),
                            new DialogClickListener(0, this, source, selected),
                            null);

                    return;
                }
                if (item.almacenId == selected.getId()) {
                    Toast.makeText(getContext(), R.string.almacen_trasancion_iguales_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flow continues only when MiscUtils.isTextEmpty returns true for the quantity
                // field; otherwise it shows the "quantity: no information" toast and stops.
                if (!MiscUtils.isTextEmpty(quantityInput)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.cantidad) + ": " + getContext().getString(R.string.sin_informacion), Toast.LENGTH_SHORT).show();
                    return;
                }

                String title = itemLabel.getTag().toString();
                Almacen itemAlmacen = new Almacen(item.almacenId, title);

                // The rounded amount is written onto the item itself, so it is the value both
                // persisted and reported.
                item.quantity = CallbackHub.getInstance().roundTwoDecimals(Double.parseDouble(quantityInput.getText().toString()));

                // Any checked chip other than chipRecibir counts as sending, and so does having no
                // chip checked, since that returns View.NO_ID.
                boolean sending = chipGroup.getCheckedChipId() != R.id.chipRecibir;
                double sign = sending ? -1.0 : 1.0;

                // Sending moves stock from the item's warehouse to the selected one; receiving
                // swaps the two.
                Almacen source = sending ? itemAlmacen : selected;
                Almacen target = sending ? selected : itemAlmacen;
                AlamaceTransferenciaModal.AlmacenDoneListaner doneListener = this.doneListener;

                Context context = getContext();
                List transferList = Collections.singletonList(item);

                PersistenceCallback callback = new PersistenceCallback(source, transferList, target, context);
                boolean success = new DbAccess(context).persistAll(callback);

                // Example: quantity 5 sent from A to B reports -5.0, receiving reports 5.0, and a
                // failed persistAll reports null.
                doneListener.onAlmacenDoneListaner(success ? item.quantity * sign : null);
            }
        }
    }
}
