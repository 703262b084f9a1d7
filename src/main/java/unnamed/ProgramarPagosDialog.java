/*
 * Runs a full-screen dialog for scheduling the payment events of a sale. It shows the debt, lists
 * Evento items in a grid through PaymentEventAdapter and totals them into past and current
 * amounts. showForSale starts a BackgroundLoader, while showForEvents takes a ready list and shows
 * the dialog at once; both set today, which the totals compare against. updateTotals(true) records
 * unsaved changes, and back and cancel then ask before leaving. Done saves through DbAccess when
 * ventaId is set, otherwise by sending the Venta, then hands the list to doneListener.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.DecimalFormat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ProgramarPagosDialog extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Used by saveChanges only when ventaId is null. Its event list is put back if sending fails.
     */
    public Venta venta;
    public final NumberFormats numberFormat;
    public final DateFormatter dateFormatter;
    public final String currencySymbol;
    /**
     * Built once in the constructor and reused for every payment added with btnAddPago.
     */
    public final EventPaymentDialog addPaymentDialog;
    public final PaymentEventAdapter adapter;
    public final ProgressDialog progressDialog;
    public final EditText daysInput;
    public final EditText paymentsInput;
    /**
     * One builder shared by all item clicks. onItemClick replaces its two buttons before each
     * show.
     */
    public final AlertDialog.Builder optionsMenu;
    public final TextView debtLabel;
    public final TextView pastPaymentsLabel;
    public final TextView activePaymentsLabel;
    public final CardView headerCard;
    /**
     * When set, saveChanges writes the events through DbAccess instead of sending venta.
     */
    public Long ventaId;
    /**
     * Date text of the moment showForSale or showForEvents ran, in dateFormatter's format.
     * updateTotals compares event dates with the today it reads through the adapter's host.
     */
    public String today;
    public ProgramarPagosModal.SetOnDoneProgramarPagos doneListener;
    /**
     * Written only by updateTotals. When true, back and cancel ask before discarding and
     * saveChanges saves; when false, saveChanges just dismisses.
     */
    public boolean hasChanges;
    /**
     * Passed with the adapter's items to Evento.replaceForReferencia when saving by ventaId.
     */
    public ArrayList pendingEvents;
    /**
     * Must be set before showForSale or showForEvents to take effect. When true, the header card
     * is hidden and auto-scheduling treats the debt tag as one payment's amount rather than the
     * total.
     */
    public boolean hideHeader;

    public ProgramarPagosDialog(Context context) {
        super(context, 0);

        // Tags later crash reports with this dialog's class name.
        FirebaseCrashlytics.getInstance().setCustomKey("Dialogo", ProgramarPagosDialog.class.getSimpleName());

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.view_programar_pagos, null, false);

        this.numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(context));
        this.dateFormatter = DateFormatter.getInstance();
        this.currencySymbol = SettingsStore.getCurrencySymbol(context);

        GridView gridPagos = (GridView) layout.findViewById(R.id.gridPagos);
        this.daysInput = (EditText) layout.findViewById(R.id.txtNumDias);
        this.paymentsInput = (EditText) layout.findViewById(R.id.txtNumPagos);
        this.debtLabel = (TextView) layout.findViewById(R.id.labAdeudo);
        this.pastPaymentsLabel = (TextView) layout.findViewById(R.id.labPagosPasados);
        this.activePaymentsLabel = (TextView) layout.findViewById(R.id.labPagosActivos);

        PaymentEventAdapter adapter = new PaymentEventAdapter(this);
        this.adapter = adapter;
        gridPagos.setAdapter(adapter);
        gridPagos.setOnItemClickListener(this);

        layout.findViewById(R.id.btnBack).setOnClickListener(this);
        layout.findViewById(R.id.btnAgendarAutomatico).setOnClickListener(this);
        layout.findViewById(R.id.btnAddPago).setOnClickListener(this);
        layout.findViewById(R.id.chipClean).setOnClickListener(this);
        layout.findViewById(R.id.btnDone).setOnClickListener(this);

        // Neither back nor an outside touch can close this progress dialog while it is shown.
        ProgressDialog progress = new ProgressDialog(context);
        this.progressDialog = progress;
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(context.getString(R.string.load_info));

        EventPaymentDialog addPayment = new EventPaymentDialog(context, 0);
        View addView = LayoutInflater.from(context).inflate(R.layout.view_programar_pagos_add, null, false);
        Calendar cal = Calendar.getInstance();
        // The add-payment dialog is its own date and time listener. The date picker starts at
        // today and the time picker at 00:00 in 24-hour mode.
        addPayment.dateDialog = new DatePickerDialog(
                context, addPayment, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        addPayment.timeDialog = new TimePickerDialog(context, addPayment, 0, 0, true);
        addPayment.formatter = DateFormatter.getInstance();
        addPayment.numberHelper = NumberFormats.create(SettingsStore.getNumericFormat(context));
        addPayment.dateView = (TextView) addView.findViewById(R.id.labFecha);
        addPayment.amountInput = (EditText) addView.findViewById(R.id.txtPago);
        addPayment.noteInput = (EditText) addView.findViewById(R.id.txtInfo);
        addPayment.noteInput.setHint(context.getString(R.string.info_adicional) + " (" + context.getString(R.string.opcional) + ")");
        // This done button reports to the add-payment dialog itself, not to this dialog's onClick.
        addView.findViewById(R.id.btnDone).setOnClickListener(addPayment);
        ((TextView) addView.findViewById(R.id.labTagSimbolo)).setText(SettingsStore.getCurrencySymbol(context));
        addPayment.setView(addView);
        this.addPaymentDialog = addPayment;

        // Only the title is set now; onItemClick adds the edit and delete buttons for the clicked
        // item.
        AlertDialog.Builder opts = new AlertDialog.Builder(context);
        this.optionsMenu = opts;
        String title = getContext().getString(R.string.editar_eleminar);
        opts.setTitle(title);

        this.headerCard = (CardView) layout.findViewById(R.id.contentHeaderPagos);
        this.hideHeader = false;

        setView(layout);
    }

    /**
     * Climbs ContextWrapper base contexts until it reaches an Activity; null, or a context that is
     * not a ContextWrapper, gives null. A ContextThemeWrapper around an Activity returns that
     * Activity after one step.
     */
    public static Activity unwrapActivity(Context context) {
        if (context == null || !(context instanceof ContextWrapper)) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        }
    }

    @Override
    public final void cancel() {
        // Without unsaved changes the dialog cancels directly. Otherwise nothing closes here, and
        // the result is left to PagosDialogAction 3 and 4 on the prompt.
        if (hasChanges) {
            Mensaje.confirm(getContext(), null, getContext().getString(R.string.salir_sin_guardar),
                    new PagosDialogAction(this, 3), new PagosDialogAction(this, 4));
        } else {
            super.cancel();
        }
    }

    public final void showFullScreen() {
        // Passing false clears hasChanges, so a freshly shown dialog starts with no unsaved
        // changes and with totals matching its current list.
        updateTotals(false);
        daysInput.getText().clear();
        paymentsInput.getText().clear();
        show();

        Window window = getWindow();
        if (window == null)
            return;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height change.
        params.copyFrom(window.getAttributes());
        // MATCH_PARENT for both sides, so the dialog fills the screen over colorBackground.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        Context ctx = getContext();
        int bgColor = ctx.getColor(R.color.colorBackground);
        ColorDrawable bgDrawable = new ColorDrawable(bgColor);
        window.setBackgroundDrawable(bgDrawable);
    }

    public final void saveChanges() {
        // With hasChanges false nothing is saved and the listener is not called; the dialog only
        // closes.
        if (hasChanges) {
            if (ventaId != null) {
                Context context = getContext();

                DbAccess dbAccess = new DbAccess(context);
                long id = ventaId;
                List events = adapter.items;
                ArrayList pendingEvents = this.pendingEvents;

                // persistAll hands a database handle to the lambda and reports success as a
                // boolean. replaceForReferencia gets the sale id, pendingEvents and the adapter's
                // events.
                boolean success = dbAccess.persistAll(db -> Evento.replaceForReferencia(id, pendingEvents, context, events, db));
                if (success) {
                    Toast.makeText(getContext(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(getContext(), R.string.error_guardar, null);
                }
            } else if (venta != null) {
                // The old list is kept so a failed sendSale leaves venta as it was before this
                // call.
                List eventsBackup = venta.getEventosPagos();
                venta.setEventosPagos(adapter.items);
                if (venta.sendSale(getContext())) {
                    Toast.makeText(getContext(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    venta.setEventosPagos(eventsBackup);
                    Mensaje.alert(getContext(), R.string.error_guardar, null);
                }
            }
            // Reached whenever hasChanges is set, after the save attempt, with the adapter's
            // current items.
            if (doneListener != null) {
                doneListener.onDoneProgramarPagos(adapter.items);
            }
        }
        // dismiss bypasses the overridden cancel, so no unsaved-changes prompt appears after a
        // save.
        dismiss();
    }

    public final void showForSale(double total, Long ventaId) {
        int visibility = hideHeader ? View.GONE : View.VISIBLE;
        headerCard.setVisibility(visibility);

        DecimalFormat df = numberFormat.decimalFormat;
        String formatted = df.format(total);
        String displayText = currencySymbol + formatted;
        debtLabel.setText(displayText);
        // The raw total is kept as a Double tag; auto-scheduling reads it back from there rather
        // than parsing the formatted text.
        debtLabel.setTag(Double.valueOf(total));

        this.ventaId = ventaId;
        Calendar cal = Calendar.getInstance();
        // today is fixed at this call; events dated earlier count as past in updateTotals.
        this.today = dateFormatter.format(cal);

        // Unlike showForEvents, this method neither shows the dialog nor computes totals itself.
        BackgroundLoader loader = new BackgroundLoader(20, this);
        loader.execute(new Void[0]);
    }

    public final void showForEvents(double totalDebt, List events,
            ProgramarPagosModal.SetOnDoneProgramarPagos listener) {
        int headerVisibility = hideHeader ? View.GONE : View.VISIBLE;
        headerCard.setVisibility(headerVisibility);

        DecimalFormat df = numberFormat.decimalFormat;
        String formatted = df.format(totalDebt);
        String displayText = currencySymbol + formatted;
        debtLabel.setText(displayText);
        debtLabel.setTag(Double.valueOf(totalDebt));

        this.doneListener = listener;
        Calendar cal = Calendar.getInstance();
        this.today = dateFormatter.format(cal);
        // The caller's list is used as is, not copied, so auto-scheduling later clears and refills
        // that same list.
        adapter.items = events;
        adapter.notifyDataSetChanged();
        // Comes after today and the items are set, since showFullScreen computes the totals from
        // both.
        showFullScreen();
    }

    /**
     * Splits amounts into past (date before today) and current or future (today or later) by
     * string compareTo. That order is right only when both dates share one sortable format. A
     * missing amount counts as 0. With 100 dated before today and 50 dated today, past is 100 and
     * active is 50. The flag is stored in hasChanges.
     */
    public final void updateTotals(boolean hasChanges) {
        List items = adapter.items;
        double pastTotal = 0.0;
        double futureTotal = 0.0;
        if (items != null) {
            Iterator it = items.iterator();
            double runningPast = 0.0;
            while (it.hasNext()) {
                Evento evento = (Evento) it.next();
                String fecha = evento.getFecha();
                String todayStr = adapter.host.today;
                int comparison = fecha.compareTo(todayStr);
                if (comparison < 0) {
                    Double amount = evento.getPago();
                    double amountVal = (amount != null) ? amount.doubleValue() : 0.0;
                    runningPast += amountVal;
                    pastTotal = runningPast;
                } else {
                    Double amount = evento.getPago();
                    double amountVal = (amount != null) ? amount.doubleValue() : 0.0;
                    futureTotal += amountVal;
                }
            }
        }

        double[] totals = { pastTotal, futureTotal };

        // Set past payments total label
        Double pastTag = Double.valueOf(totals[0]);
        // Each label keeps its raw total as a Double tag beside the formatted text.
        this.pastPaymentsLabel.setTag(pastTag);
        double pastVal = totals[0];
        DecimalFormat df = this.numberFormat.decimalFormat;
        String formattedPast = df.format(pastVal);
        String symbol = this.currencySymbol;
        SharedUtils.setConcatenatedText(symbol, formattedPast, this.pastPaymentsLabel);

        // Set future payments total label
        Double futureTag = Double.valueOf(totals[1]);
        this.activePaymentsLabel.setTag(futureTag);
        double futureVal = totals[1];
        String formattedFuture = df.format(futureVal);
        SharedUtils.setConcatenatedText(symbol, formattedFuture, this.activePaymentsLabel);

        this.hasChanges = hasChanges;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        Context context;

        if (id == R.id.btnBack) {
            // Back button: check if changes need to be discarded
            if (this.hasChanges) {
                context = getContext();
                String message = getContext().getString(R.string.salir_sin_guardar);
                PagosDialogAction negativeListener = new PagosDialogAction(this, 0);
                PagosDialogAction positiveListener = new PagosDialogAction(this, 1);
                // With unsaved changes nothing closes here; what happens is left to
                // PagosDialogAction 0 and 1 on the prompt.
                Mensaje.confirm(context, null, message, negativeListener, positiveListener);
            } else {
                dismiss();
            }
            return;
        }

        if (id == R.id.btnAgendarAutomatico) {
            // Auto-schedule button: generate payment events
            PaymentEventAdapter pagosAdapter = this.adapter;
            EditText paymentsField = this.paymentsInput;
            EditText daysField = this.daysInput;
            try {
                String daysStr = daysField.getText().toString();
                String trimmedDays = daysStr.trim();
                // Parsing happens before the list is touched. Empty or non-numeric input throws
                // into the catch below, which only logs and leaves the events unchanged.
                int daysPerPayment = Integer.parseInt(trimmedDays);

                String paymentsStr = paymentsField.getText().toString();
                String trimmedPayments = paymentsStr.trim();
                double numPayments = Double.parseDouble(trimmedPayments);

                double totalAmount;
                if (this.hideHeader) {
                    // For example, a tag of 250 with 4 payments gives a total of 1000.
                    double amountPerPayment = (Double) this.debtLabel.getTag();
                    double n = numPayments;
                    totalAmount = amountPerPayment * n;
                } else {
                    totalAmount = (Double) this.debtLabel.getTag();
                }

                // Splits the total into whole-unit installments. 1000 over 3 gives base 333 and
                // remainder 1, so the loop gives the extra unit to the first payment: 334, 333,
                // 333.
                double baseAmount = (int) (totalAmount / numPayments);
                double remainder = totalAmount - (baseAmount * numPayments);

                // Hours and minutes are zeroed. The first payment falls daysPerPayment days from
                // now, and each next one the same interval later.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);

                List items = pagosAdapter.items;
                if (items == null) {
                    items = new ArrayList();
                }
                // Clears the adapter's own list in place, dropping all earlier events; a payment
                // count of 0 leaves it empty.
                items.clear();

                for (int i = 0; i < numPayments; i++) {
                    cal.add(Calendar.DAY_OF_MONTH, daysPerPayment);
                    double fractionalAmount;

                    // Each whole unit left in remainder adds 1 to one payment, starting from the
                    // first.
                    if (remainder >= 1.0) {
                        fractionalAmount = baseAmount + 1.0;
                        remainder -= 1.0;
                    } else {
                        fractionalAmount = baseAmount;
                    }

                    SimpleDateFormat sdf = this.dateFormatter.dateFormat;
                    Date date = cal.getTime();
                    String fechaStr = sdf.format(date);

                    Evento evento = new Evento(-1L, Evento.PAGO_TIPO, fechaStr, null, "");
                    evento.setPago(fractionalAmount);
                    items.add(evento);
                }

                // A fractional leftover goes onto the first payment: 100.5 over 2 gives 50.5 and
                // 50.
                if (remainder > 0.0 && items.size() > 0) {
                    Evento firstEvento = (Evento) items.get(0);
                    Double existingAmount = firstEvento.getPago();
                    double existingVal = (existingAmount != null) ? existingAmount.doubleValue() : 0.0;
                    double newTotal = existingVal + remainder;
                    firstEvento.setPago(newTotal);
                }

                pagosAdapter.items = items;
                pagosAdapter.notifyDataSetChanged();
                // true marks the regenerated list as an unsaved change.
                updateTotals(true);
                paymentsInput.getText().clear();
                daysInput.getText().clear();

                // Hide soft input from both fields
                Object systemService = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The inputs are already cleared, so a missing input service only skips hiding the
                // keyboard.
                if (systemService == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) systemService;
                IBinder daysToken = daysField.getWindowToken();
                imm.hideSoftInputFromWindow(daysToken, 0);
                IBinder paymentsToken = paymentsField.getWindowToken();
                imm.hideSoftInputFromWindow(paymentsToken, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (id == R.id.btnAddPago) {
            // Add payment button: show add payment dialog
            DelegatingListener listener = new DelegatingListener(10, this);
            // The shared add-payment dialog is opened with null and a DelegatingListener built on
            // this dialog.
            this.addPaymentDialog.open(null, listener);
            return;
        }

        if (id == R.id.chipClean) {
            // Clean button: show confirmation dialog to remove all pending events
            context = getContext();
            String message = getContext().getString(R.string.remover_pagos_programados);
            PagosDialogAction positiveCallback = new PagosDialogAction(this, 2);
            // Nothing is removed here; removal is left to PagosDialogAction 2, passed as the
            // prompt's first handler.
            Mensaje.confirm(context, null, message, positiveCallback, null);
            return;
        }

        if (id == R.id.btnDone) {
            // Done button: save changes (with notification permission check for Android 13+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int permissionResult = ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.POST_NOTIFICATIONS);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    Activity activity = unwrapActivity(getContext());
                    if (activity != null) {
                        int permissionFlag = SettingsStore.getNotificationPermissionFlag(getContext());
                        // Permission is requested only when the stored flag is 0 and an Activity
                        // is found; otherwise saving goes ahead without it.
                        if (permissionFlag == 0) {
                            String[] permissions = { Manifest.permission.POST_NOTIFICATIONS };
                            // This path returns without saving; the request code comes back to the
                            // Activity's permission result callback.
                            ActivityCompat.requestPermissions(activity, permissions, 73378);
                            return;
                        }
                    }
                }
            }
            // Reached on older Android versions, when the permission is already granted, or when
            // no request is made.
            saveChanges();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Evento evento = (Evento) adapterView.getAdapter().getItem(position);
        String editTitle = getContext().getString(R.string.editar);

        PagosItemAction editAction = new PagosItemAction(this, evento, adapterView);
        // The shared builder gets new buttons bound to this item on every click, and show creates
        // a fresh dialog from it.
        this.optionsMenu.setPositiveButton(editTitle, editAction);

        String deleteTitle = getContext().getString(R.string.eliminar);
        // Delete uses the same class as edit with the arguments in the other order, adapterView
        // before evento.
        PagosItemAction deleteAction = new PagosItemAction(this, adapterView, evento);
        this.optionsMenu.setNegativeButton(deleteTitle, deleteAction);

        this.optionsMenu.show();
    }
}
