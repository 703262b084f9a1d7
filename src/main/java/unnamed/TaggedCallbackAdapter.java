/*
 * One adapter implementing several app callback interfaces; each callback casts target to the
 * class it expects, and selectItem and editItem also branch on the type code. An instance
 * therefore works only for callbacks that match the target it was built with; a mismatched pairing
 * fails with ClassCastException. The callbacks cover a website folder name sent through a Volley
 * request, the receipt-email confirmation, picking employees, tags and payment methods, print
 * progress, cursor export, and WeekView time and date labels.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;


import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.WeekView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class TaggedCallbackAdapter implements SimpleTextoModal.OnTextDone, ClientConnectThread.PrintUpdate, SimpleSelectItemModal.OnItemListener, Mensaje.ConfirmCheckListener, ControllerDB.ResultQuery, DateTimeInterpreter {
    public final int type;
    public Object target;

    public TaggedCallbackAdapter() {
        // Type 5 with a null target; selectItem then takes its default branch, and the WeekView
        // callbacks catch the resulting exception and return an empty string.
        type = 5;
    }

    public TaggedCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void ignoreItem(SimpleSelectItem item) {

    }

    private void skipItem(SimpleSelectItem item) {

    }

    private void discardItem(SimpleSelectItem item) {

    }

    private void dropItem(SimpleSelectItem item) {

    }

    private void onError(Throwable error) {

    }

    @Override
    public void setOnTextDone(String text) {
        SitioWeb siw = (SitioWeb) this.target;
        siw.loadDialog.setProgressStyle(0);
        siw.loadDialog.setIndeterminate(true);
        siw.loadDialog.show();
        BillingReporter requests = siw.driveRequests;
        // The request uses the trimmed name, while the listener is given the untrimmed text.
        String name = text.trim();
        VolleyListener listener = new VolleyListener(4, this, text, false);
        Request<String> request = new FolderCheckRequest(listener, listener, name);
        Log.d("traza", "volley");
        // Volley's DefaultRetryPolicy allows one retry with multiplier 1.0, so the first attempt
        // may wait 60 s and the retry 60 + 60 = 120 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        // The request queue is fetched with the application context taken from the driveRequests
        // holder.
        RequestQueueHolder.getInstance(requests.context.getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    public void listenerDone(final boolean emailSend) {
        TransaccionCreditoReporte r = (TransaccionCreditoReporte) target;
        // Both confirm and cancel store the email choice; only confirm goes on to ask about adding
        // a payment method, passing the choice to both dialog listeners (variants 0 and 1).
        SettingsStore.setReceiptsConfirm(r.activity, emailSend);
        Mensaje.confirm(r.activity, null, r.getString(R.string.agregar_forma_pago), new PaymentDialogListener(this, emailSend, 0), new PaymentDialogListener(this, emailSend, 1));
    }

    @Override
    public void listenerCancel(boolean emailSend) {
        TransaccionCreditoReporte r = (TransaccionCreditoReporte) target;
        SettingsStore.setReceiptsConfirm(r.activity, emailSend);
    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        // The default branch comes first but still covers only codes other than 3, 6, 8 and 9,
        // including 5 from the no-argument constructor; it treats target as a VentaItemsAdapter.
        switch (this.type) {
            default:
                VentaItemsAdapter adapter = (VentaItemsAdapter) this.target;
                Empleado e = (Empleado) item;
                // An id of -1 marks the entry for creating a new employee; any other employee is
                // added to the adapter.
                if (e.getId() == -1) {
                    adapter.fragment.addEmpleado(e);
                } else {
                    adapter.addEtiqueta(e);
                }
                break;
            case 3:
                PaymentDialogListener fr = (PaymentDialogListener) this.target;
                ((TransaccionCreditoReporte) fr.parent.target).loadPayments((FormaPago) item, fr.emailSend);
                break;
            case 6:
                DocumentoAdapter da = (DocumentoAdapter) this.target;
                Empleado emp = (Empleado) item;
                if (emp.getId() == -1) {
                    ((VentaAdd) da.host).addEmpleado(emp);
                } else {
                    da.addEmpleadoVenta(emp);
                }
                break;
            case 8:
                VentaDetail vf = (VentaDetail) this.target;
                Etiqueta et = (Etiqueta) item;
                // The tag kind is set to 10 before the contains check and before the tag is
                // stored.
                et.setTipo(10);
                // A tag already on the sale is ignored, so duplicates are never added.
                if (vf.venta.getEtiquetas() == null || !vf.venta.getEtiquetas().contains(et)) {
                    if (vf.userMode == AppConfig.VENDEDOR_MODO) {
                        if (vf.venta.getEtiquetas() == null) {
                            vf.venta.setEtiquetas(new ArrayList<Etiqueta>());
                        }
                        vf.venta.getEtiquetas().add(et);
                        // In seller mode the tag is added locally first and the whole sale is
                        // sent; on failure it is removed again so the list matches what was saved.
                        if (vf.venta.sendSale(vf.activity)) {
                            vf.updateTagChips();
                            vf.updateDateLabel();
                        } else {
                            vf.venta.getEtiquetas().remove(et);
                            Toast.makeText(vf.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Other modes leave saving the tag to Venta.addEtiqueta and refresh the
                        // chips only on success.
                        if (vf.venta.addEtiqueta(vf.activity, et)) {
                            vf.updateTagChips();
                        } else {
                            Toast.makeText(vf.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 9:
                final VentaList vl = (VentaList) this.target;
                final Empleado empf = (Empleado) item;
                // Clearing first means the employee id and name replace any earlier filter before
                // the list reloads.
                vl.filterValues.clear();
                vl.filterValues.put("empleado", empf.getId());
                vl.filterValues.put("nombre", empf.getNombre());
                vl.loadVentas();
                break;
        }

    }

    @Override
    public void editItem(SimpleSelectItem item) {
        final VentaDetail vf;
        final Etiqueta et;
        int index;
        switch (this.type) {
            case 8:
                vf = (VentaDetail) this.target;
                et = (Etiqueta) item;
                et.setTipo(10);
                if (vf.venta.getEtiquetas() != null && vf.venta.getEtiquetas().size() > 0) {
                    // indexOf returns -1 when the tag is not on the sale, and then nothing
                    // changes.
                    index = vf.venta.getEtiquetas().indexOf(et);
                    if (index > -1) {
                        // A tag edited to a null name is removed; otherwise it replaces the stored
                        // entry at the same position.
                        if (et.getNombre() == null) {
                            vf.venta.getEtiquetas().remove(index);
                        } else {
                            vf.venta.getEtiquetas().set(index, et);
                        }
                        vf.updateTagChips();
                    }
                }
            // Case 8 falls through into this shared break.
            case 3:
            case 6:
                break;
            default:
                break;
        }

    }

    @Override
    public void printUpdateListener(final Integer type) {
        // The activity is reached through PlayerHolder.owner, a SuccessTransactionDialog; with no
        // activity the update is dropped.
        final Activity ac = ((SuccessTransactionDialog) ((PlayerHolder) this.target).owner).activity;
        if (ac != null) {
            // runOnUiThread makes the handling run on the main thread whichever thread reports the
            // print update.
            ac.runOnUiThread(new DispatchRunnable(19, this, type));
        }
    }

    @Override
    public Object onResult( Cursor cur) {
        // The cursor is handed to the export listener, and whatever it returns is the query
        // result.
        return ((VentaController.ListenerExportVentas) this.target).exportVentas(cur);
    }

    @Override
    public String interpretTime(int hours) {
        WeekView mWeekView;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        // With hours 14 this formats as "14:00" in 24-hour mode, or "02 PM" in the default
        // locale's "hh a" form.
        calendar.set(Calendar.MINUTE, 0);
        try {
            mWeekView = (WeekView) this.target;
            return (DateFormat.is24HourFormat(mWeekView.getContext()) ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh a", Locale.getDefault())).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A day-name length of 1 (short) selects the "EEEEE" pattern. The result is upper-cased, e.g.
     * "THU 3/05" with the "EEE" pattern, and "" on any failure.
     */
    @Override
    public String interpretDate(Calendar date) {
        WeekView mWeekView;
        try {
            mWeekView = (WeekView) this.target;
            SimpleDateFormat sdf = mWeekView.getDayNameLength() == 1 ? new SimpleDateFormat("EEEEE M/dd", Locale.getDefault()) : new SimpleDateFormat("EEE M/dd", Locale.getDefault());
            // Upper-casing uses the default locale, so the day name follows the same locale as the
            // pattern.
            return sdf.format(date.getTime()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
