/*
 * Handles dialog button presses for the CompraAdd fragment, with the behavior fixed by the action
 * number given at construction. Action 0 checks the current compra, saves it through DbAccess, and
 * may store a reusable template built from its items. It then either returns the quantity of an
 * item passed in the fragment arguments to the calling activity, or resets the form, reloads it
 * and shows the saved document. Action 1 resets the compra, action 2 opens DetailActivity for the
 * catalogue picked by the dialog item index, and any other action finishes the activity.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Compra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CompraAddClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch taken in onClick; it is set once by the constructor and never changes.
     */
    public final int action;
    /**
     * Supplies the adapter, activity, configuration, arguments and views that every branch reads.
     */
    public final CompraAdd fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                Compra compra = this.fragment.adapter.getCompra();
                double subtotal = compra.getSubTotal();
                // The item list is taken from the compra before saving, so the quantity lookup for
                // a returned item searches the compra that was just stored.
                List items = compra.items;
                // Status 200 (credit) requires a proveedor, and any positive first payment must stay below
                // the total. Example: subtotal 100 and tasa 0.16 give round(16) + 100 = 116, so a
                // first payment of 116 or more is rejected. With no impuesto the total is the
                // subtotal.
                if (compra.getStatus() == 200) {
                    // A credit compra with no proveedor shows a required-field dialog and stops
                    // before anything is saved.
                    if (compra.proveedor == null) {
                        Activity activity = this.fragment.activity;
                        PriceCalculator.showConfirmDialog(this.fragment.getString(R.string.proveedor), " ", this.fragment.getString(R.string.obligatorio), activity, null);
                        return;
                    }
                    // Only the first payment is compared with the total, and a first payment of
                    // zero or less skips the comparison.
                    if (compra.getPagos().size() > 0 && compra.getPagos().get(0).getPago() > 0.0d) {
                        NumberFormats numberFormats = this.fragment.configuracion;
                        Impuesto impuesto = compra.impuesto;
                        if (numberFormats.round((impuesto == null ? 0.0d : impuesto.getValorDecimal()) * subtotal) + subtotal
                                <= compra.getPagos().get(0).getPago()) {
                            Mensaje.alert(this.fragment.activity, this.fragment.getString(R.string.error_pago_inicial_mayor_total), null);
                            return;
                        }
                    }
                }
                Activity activity = this.fragment.activity;
                // Only a compra whose id is -1 is persisted, through a TransactionPersistenceTask;
                // any other id leaves guardada false and leads to the save-error alert.
                boolean guardada = compra.id != -1L ? false : new DbAccess(activity).persistAll(new TransactionPersistenceTask(compra, activity, 1));
                if (guardada) {
                    DocumentoAdapter adapter = this.fragment.adapter;
                    TransaccionPlantilla plantilla = null;
                    // For a template, each item is stored as p (prototipo), i (item id) and c
                    // (cantidad). If building the JSON fails, no template is saved, but the compra
                    // is already stored.
                    if (adapter.plantillaChecked) {
                        JSONArray array = new JSONArray();
                        try {
                            List plantillaItems = ((Compra) adapter.model).items;
                            int size = plantillaItems.size();
                            for (int index = 0; index < size; index++) {
                                TransaccionItem item = (TransaccionItem) plantillaItems.get(index);
                                JSONObject object = new JSONObject();
                                object.put("p", item.getPrototipo());
                                object.put("i", item.getItem());
                                object.put("c", item.getCantidad());
                                array.put(object);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            array = null;
                        }
                        if (array != null) {
                            // The template takes its proveedor from the adapter's model and its
                            // text from the adapter's pendingText.
                            plantilla = new TransaccionPlantilla(-1L, ((Compra) adapter.model).proveedor, adapter.pendingText, 20, array);
                        }
                    }
                    if (plantilla != null) {
                        Log.d("traza", "compraPlantilla");
                        // The label is made visible before the template is written.
                        this.fragment.labPlantillaVenta.setVisibility(View.VISIBLE);
                        plantilla.save(this.fragment.activity);
                    }
                    if (this.fragment.getArguments() != null
                            && this.fragment.getArguments().getParcelable("compra") instanceof TransaccionItem) {
                        // indexOf relies on TransaccionItem equality; when no item matches, the
                        // result carries a quantity of 0.0.
                        int indexOf = items.indexOf((TransaccionItem) this.fragment.getArguments().getParcelable("compra"));
                        Intent intent = new Intent();
                        intent.putExtra("compra", indexOf >= 0 ? ((TransaccionItem) items.get(indexOf)).getCantidad() : 0.0d);
                        // The quantity goes back under the "compra" extra with RESULT_OK, and the
                        // activity closes without resetting the form.
                        this.fragment.activity.setResult(Activity.RESULT_OK, intent);
                        this.fragment.activity.finish();
                    } else {
                        if (this.fragment.getArguments() != null
                                && this.fragment.getArguments().getParcelable("cotizacion") instanceof Cotizacion) {
                            Cotizacion cotizacion = (Cotizacion) this.fragment.getArguments().getParcelable("cotizacion");
                            cotizacion.getClass();
                            // A cotizacion passed in the arguments is handed to DbAccess after the
                            // compra is saved.
                            new DbAccess(this.fragment.activity).persistAll(new CotizacionPersistenceRequest(cotizacion, 2));
                        }
                        // The form is reset and reloaded first, and the snackbar then shows the
                        // saved compra, which the local variable still refers to.
                        this.fragment.adapter.initCompra();
                        this.fragment.loadAsync(null);
                        this.fragment.guardadaSnackbar.showDocument(this.fragment.activity, compra);
                        SuccessTransactionDialog dialogView = this.fragment.guardadaSnackbar;
                        Proveedor proveedor = compra.proveedor;
                        // The email is offered only when the proveedor exists and has a non-empty
                        // correo; otherwise it is cleared to null.
                        dialogView.email = proveedor != null && !StringUtils.isEmpty(proveedor.getCorreo()) ? compra.proveedor.getCorreo() : null;
                    }
                } else {
                    // Reached both when the save fails and when the compra already had an id.
                    Mensaje.alert(this.fragment.activity, R.string.error_guardar, null);
                }
                return;
            }
            case 1:
                // Discards the current compra by starting a new one in the adapter.
                this.fragment.adapter.initCompra();
                return;
            case 2: {
                Intent intent = new Intent(this.fragment.activity, DetailActivity.class);
                // Item 0 opens the screen numbered 200 and clears the products, and item 1 opens
                // 210 and clears the materia prima; any other index still opens DetailActivity,
                // but with no "fragment" extra.
                if (which == 0) {
                    intent.putExtra("fragment", 200);
                    this.fragment.catalogoSheet.setProductos(null);
                } else if (which == 1) {
                    intent.putExtra("fragment", 210);
                    this.fragment.catalogoSheet.setMateriaPrima(null);
                }
                // The result comes back to the fragment under request code 4747.
                this.fragment.startActivityForResult(intent, 4747);
                return;
            }
            default:
                // Any action other than 0 to 2 closes the hosting activity.
                this.fragment.activity.finish();
                return;
        }
    }

    public CompraAddClickListener(CompraAdd fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
