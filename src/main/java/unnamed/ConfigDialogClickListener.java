/*
 * Handles clicks for three configuration dialogs, chosen by the lastError value given at
 * construction. Value 0 clears every access and lock flag and the access password. Value 1 stores
 * a numeric format picked by item index and applies it at once. Any other value stores a theme
 * color picked by index and recreates the activity. All branches act on the activity and
 * preference held by the Configuracion.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.config.Configuracion;

public final class ConfigDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the reset, 1 for the numeric format, anything else for
     * the theme.
     */
    public final int lastError;

    public final Configuracion configuracion;

    public ConfigDialogClickListener(Configuracion configuracion, int lastError) {
        this.lastError = lastError;
        this.configuracion = configuracion;
    }

    /**
     * pasLn is the index passed by the dialog; the reset branch ignores it, while the other two
     * branches read it as a list position.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int pasLn) {
        int lastError;
        lastError = this.lastError;
        Configuracion arrFloat;
        arrFloat = this.configuracion;
        switch (lastError) {
            case 0:
                // Turns off every access and lock flag, clears the access password, then disables
                // deletePasswordPreference.
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoInventario", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoAgregarProductos", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoEditarProductos", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoVentas", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoEditarVentas", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "bloquearEditarPrecioVenta", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoCompras", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoEditarCompras", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoExtra", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoPrestamo", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoRentas", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoReportes", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoEmpleado", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoClientes", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoProveedores", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoRecibo", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoBackup", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoConfiguracion", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoElimnarInfoApp", false);
                // The password lives in the "config" file, not in the default preferences written
                // above, and storing null through the editor removes the key.
                arrFloat.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("password_acceso", null).apply();
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "accesoBiometric", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "bloquearDescuento", false);
                PriceCalculator.putPreferenceBoolean(arrFloat.activity, "bloquearModificarCliente", false);
                arrFloat.deletePasswordPreference.setEnabled(false);
                break;
            case 1: {
                int numberFormat;
                // Item 0 maps to format 3, item 2 to format 2, and item 1 or any other index to
                // format 1.
                if (pasLn != 0) {
                    numberFormat = 1;
                    if (pasLn != 1 && pasLn == 2) {
                        numberFormat = 2;
                    }
                } else {
                    numberFormat = 3;
                }

                // The format is saved first. NumberFormats.current is then replaced so formatting
                // in the running app uses it at once, and only after that is the summary
                // refreshed.
                SettingsStore.setNumericFormat(arrFloat.activity, numberFormat);
                NumberFormats.current = new NumberFormats(numberFormat);
                arrFloat.updateNumericFormatSummary();

                break;
            }
            default: {
                Context context;
                context = arrFloat.activity;
                int color;
                // The index selects a color from THEMES; an index outside the array throws
                // ArrayIndexOutOfBoundsException before anything is saved.
                color = SettingsStore.THEMES[pasLn];
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("colorApp", color).apply();
                // Recreating the activity lets the newly saved color take effect.
                arrFloat.activity.recreate();
            }
        }
    }
}
