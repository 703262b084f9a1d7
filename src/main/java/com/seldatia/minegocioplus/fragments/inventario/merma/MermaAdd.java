/*
 * Builds a form for recording a loss ("merma") of a product, then saves it from the action bar.
 * The user picks a product from a category list or by barcode scan. They also set a quantity
 * through a number dialog, choose a date and time no later than now and no earlier than three
 * months back, and may add free text. The chosen Producto and the quantity live in the view tags
 * of productoView and quantityLabel, and updateTotal multiplies them. Lifecycle order matters:
 * onCreateView builds the formatters and pickers, onViewCreated binds views and calls resetForm,
 * and onViewStateRestored then fills in arguments or saved state and creates productSelector.
 */
package com.seldatia.minegocioplus.fragments.inventario.merma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Calendar;

import unnamed.BackgroundLoadTask;
import unnamed.CategoriaProductoAdapter;
import unnamed.ClickCallback;
import unnamed.PriceCalculator;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.DialogClickHandler2;
import unnamed.ItemRecord;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.SuccessTransactionDialog;

/**
 * Acts as its own listener for the product selector field, the product picker, view clicks and
 * both picker dialogs, so every callback lands in this one object.
 */
public class MermaAdd extends Fragment implements
        SelectTextView.OnClickSelectTextView,
        ProductoByCategoriaModal.OnSelectProducto,
        View.OnClickListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set in onAttach and nulled in onDetach; nearly every handler passes it to dialogs and
     * settings lookups.
     */
    public Activity activity;
    /**
     * Its tag holds the selected Producto, or null when none is chosen; updateTotal, saving and
     * onSaveInstanceState all read the product from here rather than from a separate field.
     */
    public SelectTextView productoView;
    public TextInputEditText infoInput;
    /**
     * quantityLabel's tag holds the quantity as a boxed Double, or null until one is set; code
     * unboxes it with a (double) cast.
     */
    public TextView quantityLabel, costLabel, totalLabel, dateLabel, timeLabel;
    public DatePickerDialog datePicker;
    public TimePickerDialog timePicker;
    public NumberFormats numberFormat;
    /**
     * The chosen date and time of the loss; resetForm replaces it with the current moment and the
     * picker callbacks edit single fields of it.
     */
    public Calendar date;
    public NumberIncrementModal quantityDialog;
    public String currency;
    public CategoriaProductoAdapter productSelector;
    public SuccessTransactionDialog notifier;
    public EscannerExternoModal barcodeScanner;
    /**
     * Read from settings in onCreateView; when true, costs and totals use getCostoPromedio,
     * otherwise getCosto.
     */
    public boolean averageCost;
    /**
     * The product type used for the hint and for building productSelector; it is saved and
     * restored across state changes.
     */
    public int type;
    public DateFormatter dateFormat;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Each clickable view routes here by id; every ClickCallback created below gets a
        // different integer code (0 to 4 across this class) together with this fragment.
        switch (v.getId()) {

            case R.id.labFecha:
                datePicker.show();
                break;
            case R.id.labHora:
                timePicker.show();
                break;
            case R.id.labCantidad:
                // Opens the quantity dialog starting at the current quantity, or at 0 when none is
                // set yet.
                quantityDialog.show(quantityLabel.getTag() == null ? 0 :
                        (double) quantityLabel.getTag(), new ClickCallback(this, 0));
                break;
            case R.id.btnScan:
                // The scanner is chosen from settings: the external-scanner modal first, then the
                // scanner type matching AppConfig.GO_SCANNER_TIPO, and otherwise
                // IntentComun.initScan.
                if(SettingsStore.isExternalScanner(activity)) {
                    // Using external scanner
                    barcodeScanner.show(false, new ClickCallback(this, 1));
                }
                else if(SettingsStore.getScannerType(activity) == AppConfig.GO_SCANNER_TIPO) {
                    SettingsStore.startBarcodeScan(activity, new ClickCallback(this, 2));
                }
                else {
                    IntentComun.initScan(this);
                }
                break;
        }
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {

        // Stores the whole Producto in the tag so that later steps can read its id and both costs
        // without another lookup.
        productoView.setText(producto.getNombre());
        productoView.setTag(producto);
        // Shows the cost that matches the averageCost setting; a product with costo 10 and
        // costoPromedio 8 shows 8 when averageCost is true.
        costLabel.setText(numberFormat.decimalFormat.format(averageCost ?
                producto.getCostoPromedio() : producto.getCosto()));
        updateTotal();
    }

    @Override
    public void setOnClickSelectTextView(View view) {
        // productSelector is only created in onViewStateRestored, so this click depends on that
        // step having run.
        productSelector.show(this);
    }

    @Override
    public void setOnClickSelectTextViewClean(View v) {
        // Clearing the tag as well as the text makes updateTotal fail its cast and show "..."
        // again.
        productoView.clear();
        productoView.setTag(null);
        updateTotal();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        //save object of producto in save instance
        outState.putParcelable("producto", (Producto) productoView.getTag());
        // The quantity is written only when set, so on restore containsKey can tell "never set"
        // apart from a real value.
        if(quantityLabel.getTag() != null) {
            outState.putDouble("cantidad", (double) quantityLabel.getTag());
        }
        // Calendar is Serializable, so the whole chosen date and time, including fields the user
        // edited, survives recreation.
        outState.putSerializable("fecha", date);
        outState.putInt("tipo", type);
        //los datos se guardan en onSaveInstanceState las posiciones que se initialize a null por medio
        //de tag no se le asigna un valor si el objeto fue null
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

        super.onViewStateRestored(savedInstanceState);

        Producto producto = null;
        Double quantity = null;
        // A null bundle means a first creation, so the starting values come from the fragment
        // arguments instead.
        if (savedInstanceState == null) { // only first time fragment is created

            if(getArguments() == null) {
                type = ItemRecord.PRODUCTO_PROTOTIPO;
            }
            else {
                // A "producto" argument can hold either a Producto or an int type. The instanceof
                // test picks the object case and is false when the key is absent.
                if(getArguments().getParcelable("producto") instanceof Producto ) {

                    producto = getArguments().getParcelable("producto");
                    type = producto == null ? ItemRecord.PRODUCTO_PROTOTIPO : producto.getPrototipo();
                    // Bundle.getDouble returns 0.0 when "cantidad" is missing, so a product passed
                    // without a quantity starts at 0.
                    quantity = getArguments().getDouble("cantidad");
                    quantityLabel.setText(numberFormat.decimalFormat
                            .format((double) quantity));
                    quantityLabel.setTag(quantity);
                }
                else {
                    // In this case the "producto" key carries the type as an int; when it is
                    // absent, ItemRecord.PRODUCTO_PROTOTIPO is used.
                    type = getArguments().getInt("producto", ItemRecord.PRODUCTO_PROTOTIPO);
                }
            }
        }
        else {  // not first time -> restore saved properties

            // Saved state takes precedence over arguments here. Because this runs after
            // onViewCreated's resetForm, the restored values overwrite the reset ones.
            type = savedInstanceState.getInt("tipo");
            //objeto producto que se recupera
            producto = savedInstanceState.getParcelable("producto");
            // retrieve calendar of stored date
            Calendar d = (Calendar) savedInstanceState.getSerializable("fecha");
            // The pickers are synced along with the labels so that reopening them starts at the
            // restored date rather than today.
            if(d != null) {
                // if stored date was non-null
                date = d;
                datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                        date.get(Calendar.DATE));
                timePicker.updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
                dateLabel.setText(dateFormat.formatDate(date));
                timeLabel.setText(dateFormat.formatTime(date));
            }

            // Without this check getDouble would return 0.0 and a quantity the user never entered
            // would appear.
            if(savedInstanceState.containsKey("cantidad"))
                quantity = savedInstanceState.getDouble("cantidad");

            if(quantity != null) {
                // if stored
                quantityLabel.setText(numberFormat.decimalFormat
                        .format((double) quantity));
                quantityLabel.setTag(quantity);
            }
        }

        // A type of 10 shows the R.string.producto hint; any other type shows
        // R.string.materia_prima.
        productoView.setHint(getString(type == 10 ?
                R.string.producto : R.string.materia_prima));

        // Only the name and cost are shown here. The tag is set too, so updateTotal below can
        // compute from it.
        if(producto != null) {
            productoView.setText(producto.getNombre());
            productoView.setTag(producto);
            SharedUtils.setConcatenatedText(currency, numberFormat.decimalFormat
                    .format(averageCost ? producto.getCostoPromedio() : producto.getCosto()),
                    costLabel);
        }
        updateTotal();

        // Created last, and again on every restore, so it always uses the final type and the
        // current averageCost setting.
        productSelector = new CategoriaProductoAdapter(activity, type);
        productSelector.closeOnSelect = true;
        productSelector.useAveragePrice = averageCost;
    }

    // Actualiza el total de acuerdo al costo y cantidad de productos
    public void updateTotal() {
        // Both tags are unboxed or cast directly. For quantity 2.0 and cost 7.5 the total label
        // shows 15 in the user's decimal format. When either tag is null the unboxing or cast
        // throws, and the catch shows "..." instead.
        try {
            double total;
            total = (double) quantityLabel.getTag() * (averageCost ?
                    ((Producto) productoView.getTag()).getCostoPromedio() :
                    ((Producto) productoView.getTag()).getCosto());
            totalLabel.setText(numberFormat.decimalFormat.format(total));
        }
        catch(Exception e) {
            e.printStackTrace();
            totalLabel.setText("...");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must be an Activity; otherwise DbResultAdapter.throwClassCast handles the
            // failed cast.
            activity = (Activity) context;
        }
        catch(ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Item 100 is the save action added in onCreateOptionsMenu, and home closes the host
        // activity.
        switch (item.getItemId()) {

            case android.R.id.home:
                activity.finish();
                return true;
            case 100:
                // Validation runs in order. A missing product shows an alert. A missing or
                // non-positive quantity reopens the quantity dialog with callback code 4. Only
                // when both are present is a Merma built.
                if(productoView.getTag() == null) {
                    Mensaje.alert(activity, R.string.select_producto,
                            new DialogClickHandler2(9, this));
                }
                // quantity not yet set
                else if(quantityLabel.getTag() == null || (double) quantityLabel.getTag() <= 0) {
                    // Show quantity dialog for entering a quantity
                    quantityDialog.show(quantityLabel.getTag() != null ?
                            (double) quantityLabel.getTag() : 0,
                            new ClickCallback(this, 4));
                }
                else {
                    // The id -1L marks a new record. Both the average and the plain cost are
                    // stored whatever the averageCost setting, and empty info text stays an empty
                    // string rather than null.
                    Merma m = new Merma(-1L, ((Producto) productoView.getTag()).getId(),
                            dateFormat.format(date),
                            (double) quantityLabel.getTag(),
                            ((Producto) productoView.getTag()).getCostoPromedio(),
                            ((Producto) productoView.getTag()).getCosto(),
                            infoInput.getText() == null ? null : infoInput.getText().toString());
                    // A true result from insertIfNew counts as saved; false shows the stock-save
                    // error alert and keeps the form as it is.
                    if(m.insertIfNew(activity)) {
                        if(getArguments() != null &&
                                getArguments().getParcelable("producto") instanceof Producto) {
                            Producto p = getArguments().getParcelable("producto");
                            Intent result = new Intent();
                            // The caller receives the saved quantity only when the saved product
                            // has the same id as the one passed in the arguments, and 0 otherwise.
                            result.putExtra("producto",
                                    p != null && p.getId() == ((Producto) productoView.getTag()).getId() ?
                                            (double) quantityLabel.getTag() : 0);
                            Toast.makeText(getActivity(), R.string.done_guardar, Toast.LENGTH_SHORT)
                                    .show();
                            activity.setResult(Activity.RESULT_OK, result);
                            activity.finish();
                        }
                        else {
                            // When the form was opened without a product argument, it clears
                            // itself for another entry and drops the cached categories in
                            // productSelector.
                            resetForm();
                            productSelector.categorias = null;
                            notifier.showSuccess(activity);
                        }
                    }
                    else {
                        Mensaje.alert(activity, R.string.error_guardar_existencias, null);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The fragment adds its own save item, so options menu callbacks must be enabled; the host
        // is cast to DetailActivity to reach its action bar.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.agregar_merma);
        }
        currency = SettingsStore.getCurrency(activity);
        numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        dateFormat = DateFormatter.getInstance();
        // One Calendar both seeds the pickers with the current moment and then serves as scratch
        // space for the picker limits.
        Calendar c = Calendar.getInstance();
        // Initialize date and time pickers
        datePicker = new DatePickerDialog(activity,
                this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        timePicker = new TimePickerDialog(activity,
                this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        // Must set date and time limits for date and time picking so that future dates
        // and times can be blocked off
        PriceCalculator.setCalendarMaxima(c, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(c, Calendar.SECOND, Calendar.SECOND,
                Calendar.MILLISECOND, Calendar.MILLISECOND);
        // The upper limit is taken from c after the two setCalendarMaxima calls above.
        datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        // Earliest selectable date: start of the day three months back
        c.add(Calendar.MONTH, -3);
        // Every time field is set to its minimum, so the lower limit is midnight at the start of
        // that day. If today is the 31st and the month three back has 30 days, Calendar.add first
        // clamps the day to the 30th.
        c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
        datePicker.getDatePicker().setMinDate(c.getTimeInMillis());

        quantityDialog = new NumberIncrementModal(activity);
        quantityDialog.setTitulo(getString(R.string.cantidad));
        // Read here so that onViewCreated can already pick the matching cost caption.
        averageCost = SettingsStore.isUsingAvgCost(activity);
        barcodeScanner = new EscannerExternoModal(activity);
        // The success message is joined from the merma and guardada strings with a space between
        // them.
        notifier = new SuccessTransactionDialog(0, this,
                PriceCalculator.concat3(getString(R.string.merma), " ", getString(R.string.guardada)));
        return inflater.inflate(R.layout.fragment_merma_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        productoView = view.findViewById(R.id.labProducto);
        infoInput = view.findViewById(R.id.txtInfo);
        quantityLabel = view.findViewById(R.id.labCantidad);
        costLabel = view.findViewById(R.id.labCosto);
        totalLabel = view.findViewById(R.id.labTotal);
        dateLabel = view.findViewById(R.id.labFecha);
        timeLabel = view.findViewById(R.id.labHora);
        TextView totalTag = view.findViewById(R.id.labTotalTag);
        // The total and cost captions append the currency symbol read in onCreateView.
        MiscUtils.setConcatTextTwo(getString(R.string.total), " ", currency, totalTag);
        TextView costTag = view.findViewById(R.id.labTagCosto);
        MiscUtils.setConcatTextTwo(getString(averageCost ? R.string.costo_promedio :
                R.string.costo), " ",
                currency, costTag);

        productoView.setOnClickSelectTextView(this);
        productoView.setThumb(R.drawable.outline_inventory2_24);

        dateLabel.setOnClickListener(this);
        timeLabel.setOnClickListener(this);
        quantityLabel.setOnClickListener(this);
        view.findViewById(R.id.btnScan).setOnClickListener(this);

        // resetForm uses datePicker, timePicker and dateFormat, so it must run after onCreateView
        // has built them.
        resetForm();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only year, month and day change, so a time picked earlier is kept.
        if(view.isShown()) {
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DATE, day);
            dateLabel.setText(dateFormat.formatDate(date));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Only hour and minute change, so the chosen day is kept; the picker uses the 24-hour mode
        // set in onCreateView.
        if(view.isShown()) {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            timeLabel.setText(dateFormat.formatTime(date));
        }
    }

    /**
     * Returns every input to its empty state. It is called at view creation and after a save that
     * stays on the form.
     */
    public void resetForm() {
        productoView.clear();
        productoView.setTag(null);
        // A fresh Calendar, not the old one reused, so a saved date object is never mutated
        // afterwards.
        date = Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));
        timePicker.updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
        dateLabel.setText(dateFormat.formatDate(date));
        timeLabel.setText(dateFormat.formatTime(date));
        infoInput.setText(null);
        quantityLabel.setText(null);
        quantityLabel.setTag(null);
        // "..." is the placeholder that updateTotal also uses for a total it cannot compute.
        costLabel.setText("...");
        totalLabel.setText("...");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Item id 100 is the one that onOptionsItemSelected treats as save.
        menu.add(Menu.NONE, 100, 300, "").setIcon(R.drawable.outline_check_24).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results carrying IntentIntegrator.REQUEST_CODE are handled; other codes
        // and cancellations are ignored.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == IntentIntegrator.REQUEST_CODE) {
                // Barcode scan result
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if(result != null && result.getContents() != null) {
                    String contents = result.getContents();
                    // The scanned text goes to BackgroundLoadTask together with productSelector
                    // and a callback with code 3.
                    new BackgroundLoadTask(productSelector, contents,
                            new ClickCallback(this, 3)).execute();
                }
            }
        }
    }
}
