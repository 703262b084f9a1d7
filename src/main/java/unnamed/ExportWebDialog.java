/*
 * Collects the options for exporting a product catalogue to the web and hands them to a listener.
 * The product selection modal calls doneSelectProducto, which opens the dialog only when some
 * product is marked. Changes to the listed checkboxes are written at once to the config_extra
 * preferences. The done button checks the phone number, stores it, dismisses the dialog and passes
 * categories, flags, phone and colour to listener. The checkboxes, phoneInput, colorAdapter and
 * listener fields are public and must be assigned before onClick runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;
import java.util.List;

public final class ExportWebDialog extends AlertDialog implements ProductoByCategoriaSelectModal.OnSelectProductos, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public ProductoSelectDialog settings;
    /**
     * Set only when a selection contains a marked product, and passed unchanged to the listener on
     * done.
     */
    public List selectedCategories;
    public CallbackHub listener;
    public CheckBox claveCheck, cotizacionCheck, imagenCheck, precioCheck, reciboCheck, whatsappCheck, whatsappOptionCheck, unidadCheck;
    public TextInputEditText phoneInput;
    public ColorAdapter colorAdapter;
    @Override
    public final void doneSelectProducto(List categorias) {
        // A null or empty selection gets the no-information alert and closes the dialog.
        if (categorias != null && categorias.size() != 0) {
            // i ends as 0 or 1: the inner break leaves a category at its first marked product, and
            // the outer break stops the scan. For categories A (tags null, false) and B (tag
            // true), i becomes 1 while scanning B.
            int i = 0;
            final Iterator iterator = categorias.iterator();
            while (iterator.hasNext()) {
                for (final Producto producto : ((CategoriaProducto) iterator.next()).getProductos()) {
                    // A tag counts only when it is Boolean true, and a non-Boolean tag makes the
                    // cast throw.
                    if (producto.getTag() != null && (boolean) producto.getTag()) {
                        i++;
                        break;
                    }
                }
                if (i > 0) {
                    break;
                }
            }
            if (i < 1) {
                Mensaje.alert(this.getContext(), R.string.sin_informacion_exportar, null);
                this.dismiss();
            } else {
                this.selectedCategories = categorias;
                this.show();
            }
        } else {
            Mensaje.alert(this.getContext(), R.string.sin_informacion_exportar, null);
            this.dismiss();
        }
    }
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // Each listed checkbox id maps to one config_extra key, and an id with no case saves
        // nothing.
        switch (compoundButton.getId()) {
            case R.id.checkClave: {
                // apply updates the preferences in memory at once and writes them to disk in the
                // background.
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("clave_export_web", checked).apply();
                break;
            }
            case R.id.checkRecibo: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("negocio_info_export_web", checked).apply();
                break;
            }
            case R.id.checkWhatsapp: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("boton_whatsapp_export_web", checked).apply();
                break;
            }
            case R.id.checkUnidad: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("unidad_export_web", checked).apply();
                break;
            }
            case R.id.checkPrecio: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("precio_export_web", checked).apply();
                break;
            }
            case R.id.checkCotizacion: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("carrito_cotizacion_export_web", checked).apply();
                break;
            }
            case R.id.checkImagen: {
                this.getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean("imagen_export_web", checked).apply();
                break;
            }
        }
    }
    @Override
    public final void onClick(final View view) {
        final CompoundButton checkBox = this.whatsappOptionCheck;
        final CompoundButton checkBox2 = this.whatsappCheck;
        final AppCompatEditText textField = this.phoneInput;
        // Clicks on any view other than btnDone are ignored.
        if (view.getId() == R.id.btnDone) {
            String string;
            if (textField.getText() == null) {
                string = null;
            } else {
                // Only plus signs are stripped, so +52 55 1234 becomes 52 55 1234 with its spaces
                // kept.
                string = textField.getText().toString().replace("+", "");
            }
            // Either WhatsApp checkbox makes the phone mandatory. On failure the dialog stays open
            // and nothing is saved.
            if ((checkBox2.isChecked() && StringUtils.isEmpty(string)) || (checkBox.isChecked() && StringUtils.isEmpty(string))) {
                Mensaje.alert(this.getContext(), this.getContext().getString(R.string.telefono_obligatorio_whats), null);
                return;
            }
            final Context context = this.getContext();
            // The stored phone falls back to an empty string; the listener still gets the raw value.
            final String savedPhone = string != null ? string : "";
            context.getSharedPreferences(SettingsStore.getBusinessPrefsName(context), Context.MODE_PRIVATE).edit().putString("telefono_whatsapp", savedPhone).apply();
            // The dialog is dismissed before the listener runs.
            this.dismiss();
            // The boolean arguments must stay in the listener's parameter order, and
            // selectedPosition must be a valid index into colors.
            this.listener.selectResultCatalogoListener(this.selectedCategories, this.claveCheck.isChecked(), this.cotizacionCheck.isChecked(), this.imagenCheck.isChecked(), this.precioCheck.isChecked(), this.reciboCheck.isChecked(), this.unidadCheck.isChecked(), checkBox2.isChecked(), checkBox.isChecked(), string, ((WebColor) this.colorAdapter.colors.get(this.colorAdapter.selectedPosition)).value);
        }
    }

    /**
     * i is the theme resource passed to AlertDialog.
     */
    public ExportWebDialog(Context context, int i) {
        super(context, i);
    }
}
