/*
 * Shows one purchase (Compra) with its header, payments, scheduled payments, tags and item list,
 * and lets the user edit them. A DetailLoadTask started in onViewCreated fills the record. onPause
 * cancels that task, and onResume starts it again while the load indicator still shows. Each edit
 * is written through the model's save, delete or persist call first, and only on success is the
 * in-memory compra changed and refreshTotals called. refreshTotals recomputes subtotal, tax, total
 * and debt and sets which controls show for the purchase status. It stores the debt as the Double
 * tag of deudaLabel, which the payment flows (OnPago, confirmarPago, scheduling) read back. Shared
 * state is compra, pendingEvento and activity, which onDetach sets to null.
 */
package com.seldatia.minegocioplus.fragments.compras;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.PagosProgramadosAdapter;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import androidx.appcompat.app.AlertDialog;
import unnamed.CallbackDispatcher;
import unnamed.ItemEditTransactionDialog;
import unnamed.ItemRecord;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.CatalogClickHandler;
import unnamed.DialogClickListener;
import unnamed.CompraDetailListener;
import unnamed.ListenerRouter;
import unnamed.MultiListenerHolder;
import unnamed.ScrollRunnable;
import unnamed.SettingsStore;
import unnamed.ProgramarPagosDialog;
import unnamed.DispatchHolder;
import unnamed.ClickActionListener;
import unnamed.DetailLoadTask;
import unnamed.CategoriaProductoAdapter;
import unnamed.ContactDialog;
import unnamed.MiscUtils;
import unnamed.PagoDialog;
import unnamed.PersistenceAction2;
import unnamed.PagoAdapter;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import com.seldatia.minegocioplus.modelo.Compra;
import unnamed.ProgramarPagosAdapter;
import unnamed.CreditReportPdf;
import unnamed.DbAccess;
import unnamed.CursorRowParser;
import unnamed.ActionDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.PriceCalculator;
import unnamed.ComparatorFactory;
import unnamed.ComponentWrapper;
import unnamed.ListenerDispatcher;

/**
 * <p>Fragmento que muestra el detalle y las acciones de una compra</p>
 *
 * @see TextEditView.OnClickTextEditView
 * @see View.OnClickListener
 * @see PagoModal.SetOnPago
 * @see ProgramarPagosModal.SetOnDoneProgramarPagos
 * @see PagosProgramadosAdapter.SetOnPagoListener
 */

public class CompraDetail extends Fragment implements
        TextEditView.OnClickTextEditView, View.OnClickListener,
        PagoModal.SetOnPago,
        ProgramarPagosModal.SetOnDoneProgramarPagos,
        PagosProgramadosAdapter.SetOnPagoListener {

    /**
     * Holds the purchase items; the inflated header with every purchase field is added as its
     * header view, so the whole screen scrolls as one list.
     */
    public ListView listView;

    /**
     * onResume checks isLoading() to tell whether a load was interrupted and must be started
     * again.
     */
    public IndicadorLoadView loadIndicator;
    /**
     * refreshTotals points this adapter's items at compra.items, sorts them and scrolls back to
     * the selected item after each change.
     */
    public CompraItemAdapter itemAdapter;
    public TextView folioLabel;
    public TextView proveedorLabel;
    public ChipGroup formaPagoChips;
    public ImageButton addFormaPagoButton;
    public ImageButton deleteFormaPagoButton;
    public TextView dateLabel;
    public TextView statusLabel;
    public TextEditView infoEdit;
    public TextEditView almacenEdit;
    public TextView formaPagoHint;
    public TextView pagoHint;
    public TextView etiquetaHint;
    public TextView proPagoHint;
    /**
     * Shown only when hasAccess is true and the status is not one that hides it in refreshTotals;
     * its visibility also decides whether pagosTitle shows.
     */
    public Chip confirmarPagoChip;
    public Chip addPagoChip;
    public Chip programarPagosChip;
    public ChipGroup etiquetaChips;
    public FloatingActionButton addItemFab;
    public RecyclerView pagosList;
    public RecyclerView proPagosList;
    public ImageButton infoClienteButton;
    public ViewGroup subtotalContainer;
    public ViewGroup impuestoContainer;
    public ViewGroup creditoContainer;
    public TextView subtotalTag;
    public TextView subtotalLabel;
    public TextView impuestoTag;
    public TextView impuestoLabel;
    public TextView totalTag;
    public TextView totalLabel;
    public TextView pagosTag;
    public TextView pagosLabel;
    public TextView deudaTag;
    public TextView deudaLabel;
    /**
     * Visible for credit purchases; in status 200 only with hasAccess, in status 300 always.
     */
    public CardView pagosCard;
    public CardView programarPagosCard;
    /**
     * Shown instead of the payments card when a status 200 purchase is opened without access, and
     * leads back to the reports screen.
     */
    public CardView irReportesCard;
    public TextView pagosTitle;

    public SimpleSelectItemModal formaPagoSelector;
    public SimpleSelectItemModal empleadoSelector;
    public SimpleSelectItemModal etiquetaSelector;
    public SimpleSelectItemModal almacenSelector;

    /**
     * Number formats built from the stored number-format setting; used for every amount shown and
     * for rounding the tax in refreshTotals.
     */
    public NumberFormats formatters;
    public DateFormatter dateFormatter;

    public ItemEditTransactionDialog itemEditor;
    public PagoDialog pagoDialog;
    /**
     * Currency symbol from settings, put in front of amounts on payment-method chips and tax
     * labels.
     */
    public String moneda;

    public CategoriaProductoAdapter productoSearch;
    public CategoriaProductoAdapter materiaSearch;
    public boolean isTablet;
    public ActionDialog optionsDialog;
    public FileShareDialog shareHelper;

    public ProgressDialog progressDialog;
    public EscannerExternoModal loadDialog;

    /**
     * Scheduled payment the user is paying right now. onPagoEventoListener sets it, confirmarPago
     * and the add-payment button clear it, and OnPago uses it only after a new payment saves.
     */
    public Evento pendingEvento;
    public SimpleTextoModal textInputDialog;

    public Activity activity;
    public Compra compra;
    /**
     * True with a premium setting or a "freeUse" argument; controls the confirm-payment chip,
     * payments card, scheduling chip and reports card.
     */
    public boolean hasAccess;
    public ListenerRouter settings;

    public ProgramarPagosDialog programarPagos;
    /**
     * Non-null while a load is running or has run; onPause cancels and clears it so onResume can
     * start a new one.
     */
    public DetailLoadTask loadTask;

    /**
     * Listener objects are made once and handed to their selectors on each show(), so every
     * selection goes back to this fragment.
     */
    public final CallbackDispatcher empleadoListener = new CallbackDispatcher(8, this);
    public final MultiListenerHolder etiquetaListener = new MultiListenerHolder(10, this);
    public final DispatchHolder formaPagoListener = new DispatchHolder(9, this);

    /**
     * Called by the payment dialog with a new or edited payment. The payment must stay below the
     * remaining debt taken from deudaLabel's tag, so refreshTotals must already have run in a
     * credit status. Only after the save succeeds does it update the in-memory list and the
     * totals.
     */
    @Override
    public final void OnPago(TransaccionPago pago) {
        // A result of -1 means the dialog produced a payment not yet in the list.
        int index = compra.getPagos().indexOf(pago);
        double deuda = ((Double)deudaLabel.getTag()).doubleValue();
        if(index < 0){
            // For a new payment the whole amount is checked: with a debt of 250, a payment of 250
            // goes to the confirm dialog and is not saved, while 249.99 is saved.
            if(pago.getPago() >= deuda) {
                // The answer goes to the listener; this payment object is dropped.
                Mensaje.confirm(activity,
                        null,
                        PriceCalculator.concat3(getString(R.string.error_add_pago), ", ",
                                getString(R.string.confirmar_pago_total)),
                        new MultiClickListener(5, this),
                        null);
                return;
            }
        }else if((pago.getPago() - compra.getPagos().get(index).getPago()) >= deuda){
            PriceCalculator.showConfirmDialog(
                    getString(R.string.error_add_pago), ", ",
                    getString(R.string.confirmar_pago_total),
                    activity, null);
            return;
        }

        // Saving first leaves the in-memory list untouched if the database write fails.
        if(pago.save(getContext(), compra.getId())){
            if(index < 0) compra.getPagos().add(pago);
            else compra.getPagos().set(index, pago);

            // Recomputes the debt tag so the next payment is checked against the new balance.
            refreshTotals();

            // A payment started from a scheduled event has now been saved, so the event is updated
            // and dropped from the scheduled list. It is cleared here after a successful save, or
            // when another payment is started.
            if(index < 0 && pendingEvento != null){
                pendingEvento.updateInDatabase(activity);
                // adapter.eventos is the list refreshTotals assigned just above, so the paid event
                // drops off the list on screen at once.
                ProgramarPagosAdapter adapter = (ProgramarPagosAdapter) proPagosList.getAdapter();
                adapter.eventos.remove(pendingEvento);
                adapter.notifyDataSetChanged();
                pendingEvento = null;
            }
        }else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * The database delete runs first; on failure the payment stays in the list and an alert shows.
     */
    @Override
    public final void OnPagoRemove(TransaccionPago pago) {
        if(pago.delete(activity)) {
            compra.getPagos().remove(pago);
            refreshTotals();
        }else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Builds a tag from the employee's id and name with type 20 and adds it unless it is already
     * there. Collections.binarySearch needs the tag list sorted in the order ComparatorFactory(11)
     * defines; a result of 0 or more means a match and the method returns without change.
     */
    public final void addEtiquetaFromEmpleado(Empleado empleado){

        Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(20);

        if(compra.getEtiquetas() != null && Collections.binarySearch(
                compra.getEtiquetas(),
                etiqueta,
                new ComparatorFactory(11)) >= 0)
            return;

        // Chips are rebuilt only when the tag was stored; otherwise a short error toast shows.
        if(compra.addEtiqueta(activity, etiqueta))
            refreshEtiquetas();
        else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves a new employee and tags the purchase with it, unless an existing active employee
     * matches. The candidates come from the selector's items or, when those are not loaded, from
     * the employee table where status=100, ordered by name.
     */
    public final void saveEmpleado(Empleado empleado){

        List empleados = empleadoSelector.getItems();
        if(empleados == null) {
            List list = (List) new DbAccess(activity).queryTableObject(
                    "empleado",
                    null,
                    "status=100",
                    "nombre",
                    null,
                    new CursorRowParser(8));

            if(list != null)
                empleados = new ArrayList<>(list);
        }

        // Si ya existe un empleado con el mismo nombre, teléfono o correo se usa ese
        if(empleados != null) for(SimpleSelectItem item : (List<SimpleSelectItem>) empleados){
            Empleado emp = (Empleado) item;
            // Skips a candidate only when the name differs ignoring case and neither a non-empty
            // phone nor a non-empty email matches. New "ana" with no phone matches existing "Ana";
            // new "Luis" with phone "555" matches "Pedro" with phone "555".
            if(!empleado.getNombre().equalsIgnoreCase(emp.getNombre())
                    && (StringUtils.isEmpty(empleado.getTelefono()) || !empleado.getTelefono().equals(emp.getTelefono()))
                    && (StringUtils.isEmpty(empleado.getCorreo()) || !empleado.getCorreo().equals(emp.getCorreo())))
                continue;

            // The existing employee is tagged instead of a duplicate being saved, and a notice
            // names it.
            addEtiquetaFromEmpleado(emp);
            PriceCalculator.showConfirmDialog(
                    getString(R.string.empleado_unico), ": ",
                    emp.getNombre(), activity, null);

            return;
        }

        if(empleado.save(activity)){
            empleadoSelector.cleanInfo();
            addEtiquetaFromEmpleado(empleado);
        }else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Clears pendingEvento so this payment is not linked to a scheduled event, then opens the
     * payment dialog with the full debt and the purchase date. The result goes to a
     * ListenerRouter, not straight to OnPago.
     */
    public final void confirmarPago(){
        pendingEvento = null;
        pagoDialog.setTitle(getString(R.string.confirmar_pago));
        pagoDialog.showWithAmount(
                (Double)deudaLabel.getTag(),
                new ListenerRouter(6, this),
                compra.getFecha());
    }

    /**
     * On a successful save the totals and item list are refreshed and a short confirmation shows.
     */
    public final void saveItem(TransaccionItem item){
        if (compra.saveItem(activity, item)) {
            refreshTotals();
            Toast.makeText(activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Adds up all payment amounts into one replacement payment with id -1, the purchase date and
     * no payment method, and hands it to DbAccess.persistAll. Payments of 40 and 60 become one
     * entry of 100. The chips are refreshed and the listener is called only when persistAll
     * returns true.
     */
    public final void deleteFormasPago(final DeleteFormasPagoListner listner){

        double deuda = 0;
        for(TransaccionPago p : compra.getPagos()){
            deuda += p.getPago();
        }

        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(
                -1,
                compra.getFecha(),
                null,
                deuda));

        ContentValues values = new ContentValues();
        if (new DbAccess(activity).persistAll(new PersistenceAction2(0, compra, pagos, values))) {
            refreshFormasPago();
            if(listner != null)listner.onDeleteFormasPagoListner();
        } else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks the code up among products first and raw materials second, so a code in both lists
     * resolves to the product. If neither has it, a dialog shows the scanned code.
     */
    public final void searchProductoByCode(String barcode){
        Producto item = productoSearch.findByCodigo(barcode);
        if(item != null){
            addProductoItem(item);
        }else{
            item = materiaSearch.findByCodigo(barcode);
            if(item != null){
                addProductoItem(item);
            }else{
                String mensaje = getString(R.string.no_encontro);
                PriceCalculator.showConfirmDialog(mensaje, ": ", barcode, activity, null);
            }
        }
    }

    /**
     * Busca un artículo por su ID entre los de la compra. Si no se encuentra se crea uno nuevo y se
     * muestra un modal que permite al usuario editar el precio y la cantidad de ese
     * producto.
     * @param item Elemento para agregar como nuevo item
     */
    public final void addProductoItem(Producto item){

        // An item already on the purchase with the same product id is reused, so the editor
        // changes that line instead of adding a second one.
        long itemId = item.getId();

        TransaccionItem newItem = null;
        for(TransaccionItem ci : compra.items)
            if(ci.getItem() == itemId) {
                newItem = ci;
                break;
            }

        // With no match, a new unsaved item (id -1) is built from the product's key, unit name,
        // name, costs, price and prototype.
        if(newItem == null) newItem = new TransaccionItem(
                -1,
                item.getId(),
                item.getClave(),
                item.getUnidad() != null ? item.getUnidad().getNombre() : null,
                item.getNombre(),
                item.getCosto(),
                item.getCostoPromedio(),
                item.getPrecio(),
                1,
                0,
                0,
                item.getPrototipo());

        // The editor works on newItem and reports through itemAdapter.
        itemEditor.bind(newItem, 20, itemAdapter);
    }

    /**
     * Rebuilds every tag chip from compra's tags. A null or empty list shows the hint instead, and
     * each chip's close icon is bound to its own Etiqueta.
     */
    public final void refreshEtiquetas(){

        etiquetaChips.removeAllViews();
        if( compra.getEtiquetas() == null ||
                compra.getEtiquetas().size() < 1){
            etiquetaHint.setVisibility(View.VISIBLE);
            return;
        }

        etiquetaHint.setVisibility(View.GONE);
        for(final Etiqueta etiqueta : compra.getEtiquetas()) {
            Chip chip = new Chip(activity);
            chip.setCloseIconVisible(true);
            chip.setText(etiqueta.getNombre());
            chip.setOnCloseIconClickListener(
                    new ClickActionListener(2, this, etiqueta));

            etiquetaChips.addView(chip);
        }
    }

    /**
     * Rebuilds one chip per payment that has a payment method; payments without one are skipped. A
     * payment of 12.5 with moneda "$" reads like "Cash: $12.50", with the digits set by
     * decimalFormat.
     */
    public final void refreshFormasPago(){
        formaPagoChips.removeAllViews();
        for(TransaccionPago item : compra.getPagos()){
            if(item.getFormaPago() == null) continue;

            Chip chip = new Chip(activity);
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.WHITE));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
            chip.setChipStrokeWidth(1f);

            String text = item.getFormaPago().getNombre();
            text += ": " + moneda + formatters.decimalFormat.format(item.getPago());
            chip.setText(text);
            formaPagoChips.addView(chip);
        }

        // The hint also shows when payments exist but none of them carries a method.
        formaPagoHint.setVisibility(
                formaPagoChips.getChildCount() < 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Offers product, raw material or scanner; DialogClickListener gets the index of the option
     * picked, 0 to 2 in that order.
     */
    public final void showAddItemDialog(){

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        String[] opts = {
                getString(R.string.producto),
                getString(R.string.materia_prima),
                getString(R.string.scanner),
        };

        dialog.setItems(opts, new DialogClickListener(this, 1));
        dialog.create().show();
    }

    /**
     * Ignores any result that is not RESULT_OK, so a cancelled scan or contact pick does nothing.
     * A scanner result runs the barcode search; a contact result with data runs a DetailSleepTask.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == Activity.RESULT_OK)
            if(requestCode == IntentIntegrator.REQUEST_CODE){
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null)
                    searchProductoByCode(result.getContents());
            }else  if(requestCode == AppConfig.REQUEST_CONTACTO_2){
                if(data != null && data.getData() != null) {
                    ListenerDispatcher listener = new ListenerDispatcher(this, data, 1);
                    new DetailSleepTask(this, listener).execute();
                } else Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Keeps the host Activity for the dialogs and database helpers; a context that is not an
     * Activity goes to DbResultAdapter.throwClassCast().
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {

            activity = (Activity) context;
        } catch (ClassCastException ex) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Routes header clicks by view id.
     */
    @Override
    public final void onClick(View item) {
        int i = item.getId();
        if (i == R.id.btnProgramarPagos) {

            // Makes this fragment the receiver so onDoneProgramarPagos gets the new schedule,
            // which is based on the current debt.
            programarPagos.doneListener = this;
            programarPagos.showForSale(
                    (Double)deudaLabel.getTag(),
                    compra.getId());

        } else if (i == R.id.btnAddPago) {
            // Clearing pendingEvento stops a manual payment from being linked to a scheduled
            // event; a null payment makes the dialog create a new one.
            pendingEvento = null;
            pagoDialog.setTitle(getString(R.string.agregar_pago));
            pagoDialog.showForEdit(null, this, compra.getFecha());

        } else if (i == R.id.labConfirmarPago) {
            confirmarPago();

        } else if (i == R.id.btnAddEtiqueta) {
            // Employees are added as tags too, so both buttons stop at the same
            // AppConfig.MAX_ETIQUETAS limit.
            if(compra.getEtiquetas() != null
                    && compra.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            }
            etiquetaSelector.show(etiquetaListener);

        } else if (i == R.id.btnAddEmpleado) {
            if(compra.getEtiquetas() != null
                    && compra.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            }
            empleadoSelector.show(empleadoListener);

        } else if (i == R.id.btnAddItem) {
            // With status 100 and two or more payments, adding an item first asks to delete the
            // payment methods; a single payment goes straight to the add dialog.
            if(compra.getStatus() == 100
                    && compra.getPagos().size() > 1){
                Mensaje.confirm(activity,
                        null,
                        getString(R.string.eliminar_formas_pago_modificacion),
                        new DialogClickListener(this, 0), null);
                return;
            }

            showAddItemDialog();

        } else if (i == R.id.btnEtiquetaHelp) {
            Mensaje.alert(activity, R.string.etiquetas_ayuda, null);

        } else if (i == R.id.btnInfoCliente) {
            ContactDialog contactModal = new ContactDialog(activity, 1);
            contactModal.showContact(compra.proveedor);

        } else if (i == R.id.labIrReportes) {
            // Returns RESULT_OK with "ir_reportes" set to true and closes the activity, leaving
            // navigation to the caller.
            Intent intent = new Intent();
            intent.putExtra("ir_reportes", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        } else if (i == R.id.btnAddFormaPago) {
            formaPagoSelector.show(formaPagoListener);

        } else if (i == R.id.btnFormaPagoDelete) {
            Mensaje.alert(activity,
                    R.string.eliminar_formas_pago,
                    new DialogClickListener(this, 2));

        }
    }


    /**
     * Handles taps on the info, warehouse and payment-method text fields.
     */
    @Override
    public final void setOnClicktTextEditView(View view) {
        int i = view.getId();
        if (i == R.id.labFormaPago) {
            // The payment method can be changed only when the status is 100.
            if(compra.getStatus() == 100)
                formaPagoSelector.show(formaPagoListener);

        } else if (i == R.id.labInfo) {
            // The info field allows three lines of sentence-capitalised text, with a length limit
            // from R.integer.infoLength.
            textInputDialog.setLines(3);
            textInputDialog.setHint(getString(R.string.info_adicional));
            textInputDialog.setInputType(InputType.TYPE_CLASS_TEXT
                    |InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    |InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            textInputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            textInputDialog.show(compra.getInfo(), new CompraDetailListener(this));

        } else if (i == R.id.labAlmacen) {
            // The warehouse selector is built on first use and then reused.
            if (almacenSelector == null) {
                almacenSelector = new SimpleSelectItemModal(activity, getString(R.string.almacen), new Almacen());
                almacenSelector.setCheckDefault(true);
            }
            almacenSelector.show(new ComponentWrapper(10, this));

        }
    }

    /**
     * Handles the clear icon of a text field.
     */
    @Override
    public final void setOnClickTextCleanView(View view) {
        int i = view.getId();
        if (i == R.id.labInfo) {
            // Info is cleared by saving an empty string; the label changes only if the update
            // succeeds.
            if (compra.updateInfo(activity, "")) {
                infoEdit.setText(getString(R.string.sin_informacion));
            }
        } else if (i == R.id.labAlmacen) {
            // With no warehouse set this only shows a notice. Otherwise the user is asked to
            // confirm sending it to inventory, and the answer goes to DialogClickListener(this,
            // 3).
            if (compra.almacen == null)
                PriceCalculator.showConfirmDialog(getString(R.string.almacen), ": ", getString(R.string.sin_informacion), activity, null);
            else {
                String message = MiscUtils.concatFiveString(getString(R.string.enviar), ":\n ",
                        compra.almacen.getAlias(), " -> ", getString(R.string.inventario));
                Mensaje.confirm(activity, null, message,
                        new DialogClickListener(this, 3), null);
            }
        }
    }

    /**
     * Adds two icon-only action items; onOptionsItemSelected handles id 100 (options dialog) and
     * id 200 (share receipt).
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem item;
        item = menu.add(Menu.NONE, 100, 100, "");
        item.setIcon(R.drawable.outline_delete_outline_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        item = menu.add(Menu.NONE, 200, 200, "");
        item.setIcon(2131230947)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    /**
     * Builds the formatters, selectors, dialogs and item editor before inflating the layout. It
     * needs activity from onAttach to be a DetailActivity; setHasOptionsMenu makes the menu
     * callbacks run.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        final ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.compra);
        }

        dateFormatter = DateFormatter.getInstance();
        formatters = NumberFormats.create(SettingsStore.getNumberFormat(activity));
        settings = ListenerRouter.getInstance();
        moneda = SettingsStore.getMoneda(activity);
        textInputDialog = new SimpleTextoModal(activity);

        formaPagoSelector = new SimpleSelectItemModal(activity, getString(R.string.forma_pago), new FormaPago());

        etiquetaSelector = new SimpleSelectItemModal(activity, getString(R.string.etiquetas), new Etiqueta());

        pagoDialog = new PagoDialog(activity);

        // Editor de cantidad y precio de los artículos de la compra
        itemEditor = new ItemEditTransactionDialog(activity, 0);
        // Every editor button uses itemEditor as its click listener, and the currency tag shows
        // the same symbol the editor formats with.
        View itemEditView = LayoutInflater.from(activity).inflate(R.layout.view_item_edit_compra, null, false);
        itemEditor.nameView = itemEditView.findViewById(R.id.labNombre);
        itemEditor.subtotalView = itemEditView.findViewById(R.id.labSubtotal);
        itemEditor.quantityEditText = itemEditView.findViewById(R.id.txtCantidad);
        itemEditor.priceEditText = itemEditView.findViewById(R.id.txtPrecio);
        itemEditor.deleteButton = itemEditView.findViewById(R.id.btnDelete);
        itemEditView.findViewById(R.id.btnDone).setOnClickListener(itemEditor);
        itemEditor.deleteButton.setOnClickListener(itemEditor);
        itemEditView.findViewById(R.id.btnMas).setOnClickListener(itemEditor);
        itemEditView.findViewById(R.id.btnMenos).setOnClickListener(itemEditor);
        itemEditor.formatters = NumberFormats.create(SettingsStore.getNumberFormat(activity));
        itemEditor.currencySymbol = SettingsStore.getMoneda(itemEditor.getContext());
        ((TextView) itemEditView.findViewById(R.id.labTagMoneda)).setText(itemEditor.currencySymbol);
        itemEditor.setView(itemEditView);

        // Two searches, one for products and one for raw materials, each closing when a result is
        // selected; searchProductoByCode looks in both.
        productoSearch = new CategoriaProductoAdapter(activity, ItemRecord.PRODUCTO_PROTOTIPO);
        productoSearch.closeOnSelect = true;
        materiaSearch = new CategoriaProductoAdapter(activity, ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        materiaSearch.closeOnSelect = true;

        optionsDialog = new ActionDialog(activity, 2, (byte) 0);
        shareHelper = new FileShareDialog(activity, true);

        empleadoSelector = new SimpleSelectItemModal(activity, getString(R.string.empleados), new Empleado());

        empleadoSelector.setFragment(this);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.load_info));

        loadDialog = new EscannerExternoModal(activity);

        isTablet = SettingsStore.isTablet(activity);
        return inflater.inflate(R.layout.fragment_compra_detail, container, false);
    }

    /**
     * Drops the Activity reference so the fragment does not keep it after detaching.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Replaces the purchase's scheduled payments with the list the dialog returned, then refreshes
     * the list and hints.
     */
    @Override
    public final void onDoneProgramarPagos(List eventos) {
        compra.setEventosPagos(eventos);
        refreshTotals();
    }

    /**
     * Home closes the screen. Items 100 and 200 act only once compra is loaded; otherwise they
     * fall through to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        } else if (item.getItemId() == 100
                && compra != null) {
            optionsDialog.listenerOrManager = new CompraDetailListener(this);
            optionsDialog.show();
            return true;
        }else if (item.getItemId() == 200
                && compra != null) {

            // Exports the receipt PDF; a null file ends with an alert and nothing is shared.
            CreditReportPdf reportPdf = new CreditReportPdf(activity);

            File file = reportPdf.exportReceipt(compra, null);

            if(file == null){
                Mensaje.alert(activity, getString(R.string.error_cargar_info), null);
                return true;
            }

            // Builds a WhatsApp send link with an empty phone and the purchase summary URL-encoded
            // as UTF-8; if encoding throws, phone keeps its previous value.
            try {

                shareHelper.phone = "https://api.whatsapp.com/send?phone=&text="
                        + URLEncoder.encode(compra.getResumen(activity), StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                e.printStackTrace();
            }

            shareHelper.text = compra.getResumen(activity);
            shareHelper.showFile(
                    activity,
                    20,
                    file,
                    PriceCalculator.concat3(getString(R.string.compra), ": " , getString(R.string.recibo)));

            // The email is null when there is no supplier or its email is empty.
            shareHelper.email =
                    compra.proveedor == null
                            || StringUtils.isEmpty(compra.proveedor.getCorreo())
                            ? null
                            : compra.proveedor.getCorreo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Remembers the event so OnPago can update it and remove it from the schedule, and opens the
     * payment dialog with the event's amount and date, reporting to this fragment.
     */
    @Override
    public final void onPagoEventoListener(Evento evento) {
        pagoDialog.setTitle(getString(R.string.agregar_pago));
        pendingEvento = evento;
        pagoDialog.showWithAmount(evento.getPago(), this, evento.getFecha());
    }

    @Override
    public final void onPause() {
        // Cancels the running load and clears it, so a paused fragment is not filled in and
        // onResume can start again.
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    /**
     * Acts only when the first requested permission was granted. Request 8787 exports and shares
     * the receipt; the contact request code starts the contact import.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode == 8787){
                CreditReportPdf reportPdf = new CreditReportPdf(activity);
                File file = reportPdf.exportReceipt(compra, null);

                if(file == null){
                    Mensaje.alert(activity, getString(R.string.error_cargar_info), null);
                    return;
                }

                shareHelper.showFile(
                        activity,
                        20,
                        file,
                        getString(R.string.recibo));

            }else if(requestCode == AppConfig.REQUEST_CONTACTO_2) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO_2);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tags crash reports with this screen's class name.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", getClass().getSimpleName());
        // Restarts loading only when no task exists and the indicator is still loading, which is
        // the case after onPause cancelled an unfinished load. Without arguments the screen
        // closes.
        if(loadTask == null && loadIndicator.isLoading()){
            if(getArguments() == null) {
                activity.finish();
                Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
            }else {
                loadTask = new DetailLoadTask(this, getArguments().getLong("compra", 0), 0);
                loadTask.execute();
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        listView = view.findViewById(R.id.listView);
        // The header is inflated without a parent, because listView.addHeaderView attaches it
        // below.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_compra_header, null, false);

        dateLabel = headerView.findViewById(R.id.labFecha);
        statusLabel = headerView.findViewById(R.id.labStatus);
        folioLabel = headerView.findViewById(R.id.labFolio);
        proveedorLabel = headerView.findViewById(R.id.labProveedor);
        formaPagoChips = headerView.findViewById(R.id.chipGroupFormaPago);
        addFormaPagoButton = headerView.findViewById(R.id.btnAddFormaPago);
        deleteFormaPagoButton = headerView.findViewById(R.id.btnFormaPagoDelete);
        formaPagoHint = headerView.findViewById(R.id.labHintFormaPago);

        loadIndicator = view.findViewById(R.id.indicadorLoad);
        loadIndicator.setText(getString(R.string.load_info));
        TextView labTag = headerView.findViewById(R.id.labTagEtiquetas);
        MiscUtils.setConcatTextTwo(
                getString(R.string.etiquetas), "/",
                getString(R.string.empleados), labTag);

        proPagoHint = headerView.findViewById(R.id.labHintProPago);

        pagosTitle = headerView.findViewById(R.id.labTituloPagos);

        subtotalContainer = headerView.findViewById(R.id.contentSubtotal);
        subtotalTag = headerView.findViewById(R.id.labTagSubtotal);
        subtotalLabel = headerView.findViewById(R.id.labSubtotal);

        impuestoContainer = headerView.findViewById(R.id.contentImpuesto);
        impuestoTag = headerView.findViewById(R.id.labTagImpuesto);
        impuestoLabel = headerView.findViewById(R.id.labImpuesto);

        totalTag = headerView.findViewById(R.id.labTagTotal);
        totalLabel = headerView.findViewById(R.id.labTotal);

        creditoContainer = headerView.findViewById(R.id.contentCredito);
        pagosLabel = headerView.findViewById(R.id.labPagos);
        pagosTag = headerView.findViewById(R.id.labTagPagos);
        deudaLabel = headerView.findViewById(R.id.labDeuda);
        deudaTag = headerView.findViewById(R.id.labTagDeuda);
        
        pagosCard = headerView.findViewById(R.id.contentPagos);
        programarPagosCard = headerView.findViewById(R.id.contentProgramarPagos);
        pagosList = headerView.findViewById(R.id.listPagos);

        infoEdit = headerView.findViewById(R.id.labInfo);
        infoEdit.setHint(R.string.info_adicional);
        infoEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        infoEdit.setDrawableStart(2131231274);

        almacenEdit = headerView.findViewById(R.id.labAlmacen);
        almacenEdit.setHint(R.string.almacen);
        almacenEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        almacenEdit.setDrawableStart(R.drawable.almacen_24px);

        etiquetaChips = headerView.findViewById(R.id.chipGroup);
        etiquetaHint = headerView.findViewById(R.id.labHintEtiqueta);
        pagoHint = headerView.findViewById(R.id.labHintPago);
        MiscUtils.setConcatTextTwo(
                getString(R.string.pagos), ": ",
                getString(R.string.sin_informacion),
                pagoHint);

        MiscUtils.setConcatTextTwo(
                getString(R.string.programar_pagos), ": ",
                getString(R.string.sin_informacion),
                proPagoHint);

        addPagoChip = headerView.findViewById(R.id.btnAddPago);
        programarPagosChip = headerView.findViewById(R.id.btnProgramarPagos);
        addItemFab = headerView.findViewById(R.id.btnAddItem);
        addItemFab.setOnClickListener(this);

        pagosList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        PagoAdapter adapter = new PagoAdapter(formatters, dateFormatter, moneda);
        adapter.clickListener = new CatalogClickHandler(5, this);
        pagosList.setAdapter(adapter);

        proPagosList = headerView.findViewById(R.id.listProPagos);
        proPagosList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ProgramarPagosAdapter progAdapter = new ProgramarPagosAdapter(formatters, dateFormatter, moneda, this);
        proPagosList.setAdapter(progAdapter);

        infoClienteButton = headerView.findViewById(R.id.btnInfoCliente);
        List<View> clicks = new ArrayList<>();
        clicks.add(infoClienteButton);
        clicks.add(addFormaPagoButton);
        clicks.add(deleteFormaPagoButton);
        // The assignment stores the confirm-payment chip and adds it to the click list in one
        // step.
        clicks.add(confirmarPagoChip = headerView.findViewById(R.id.labConfirmarPago));

        int cl = R.id.btnAddEtiqueta;
        clicks.add(headerView.findViewById(cl));
        clicks.add(headerView.findViewById(R.id.btnAddEmpleado));
        clicks.add(headerView.findViewById(R.id.btnEtiquetaHelp));
        clicks.add(headerView.findViewById(R.id.labIrReportes));
        clicks.add(addItemFab);

        // All these views go to onClick, which tells them apart by id.
        for(View v : clicks) v.setOnClickListener(this);

        infoEdit.setOnClickSelectTextView(this);
        almacenEdit.setOnClickSelectTextView(this);

        programarPagosChip.setOnClickListener(this);
        addPagoChip.setOnClickListener( this );

        // The header is added before setAdapter so it is placed in front of the item rows.
        listView.addHeaderView(headerView);
        itemAdapter = new CompraItemAdapter(this);
        listView.setAdapter(itemAdapter);

        irReportesCard = headerView.findViewById(R.id.contentIrReportes);

        // Computed before the chip visibility below and before any refreshTotals run, which reads
        // it.
        hasAccess = SettingsStore.isPremium(activity)
                || (getArguments() != null && getArguments().getBoolean("freeUse", false));

        confirmarPagoChip.setVisibility( hasAccess ?
                        View.VISIBLE : View.GONE);

        // Without arguments no purchase id exists, so the screen closes with an error toast.
        if(getArguments() == null) {
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }

        // Loads the purchase by the "compra" argument, defaulting to 0.
        loadTask = new DetailLoadTask(this, getArguments().getLong("compra", 0), 0);
        loadTask.execute();
    }

    /**
     * Actualiza los labels donde se muestra el subtotal, impuesto, total, pagos y
     * posteriormente actualiza las listas de formas de pago y lista de pagos programados
     */
    public final void refreshTotals(){
        // Total starts as the subtotal and gains the rounded tax when a tax is set. With subtotal
        // 200 and valorDecimal 0.16 the tax is 32 and the total 232; with status 200 and payments
        // of 100 the debt becomes 132.
        double subtotal = compra.getSubTotal();
        double total = subtotal;

        subtotalLabel.setText(formatters.decimalFormat.format(subtotal));

        // Without a tax the subtotal and tax rows are hidden, since the total equals the subtotal.
        if(compra.impuesto == null){
            impuestoContainer.setVisibility(View.GONE);
            subtotalContainer.setVisibility(View.GONE);
            impuestoTag.setText(getString(R.string.impuesto));
            impuestoLabel.setText("...");
        }else{
            impuestoContainer.setVisibility(View.VISIBLE);
            subtotalContainer.setVisibility(View.VISIBLE);
            double mTotal = formatters.round(compra.impuesto.getValorDecimal() * subtotal);
            total += mTotal;

            impuestoTag.setText(MiscUtils.concatFiveString(
                    compra.impuesto.getNombre(), "(",
                    PriceCalculator.appendFormatted(formatters.decimalFormat, compra.impuesto.getValor(), new StringBuilder(), "%"),
                    ") ", moneda));

            impuestoLabel.setText("+ "+formatters.decimalFormat.format(mTotal));
        }

        totalLabel.setText(formatters.decimalFormat.format(total));
        // The total is also kept as the label's tag so other code can read the number without
        // parsing text.
        totalLabel.setTag(total);

        // Status 200 is the open-credit layout: payments, scheduling and the confirm chip depend
        // on hasAccess, and the debt is total minus payments.
        if(compra.getStatus() == 200){
            pagosCard.setVisibility(hasAccess ?
                    View.VISIBLE : View.GONE);
            irReportesCard.setVisibility(hasAccess ?
                    View.GONE : View.VISIBLE);
            programarPagosChip.setVisibility( hasAccess ?
                    View.VISIBLE : View.GONE);
            addPagoChip.setVisibility(View.VISIBLE);
            creditoContainer.setVisibility(View.VISIBLE);

            double pagos = compra.getPagosTotal();
            pagosLabel.setText("- " + formatters.decimalFormat.format(compra.getPagosTotal()));

            double deuda = total - pagos;
            deudaLabel.setText(formatters.decimalFormat.format(deuda));
            // This tag is the debt that OnPago, confirmarPago and the scheduling dialog read.
            deudaLabel.setTag(deuda);
            statusLabel.setText(R.string.credito);
            statusLabel.setTextColor(activity.getColor(R.color.colorTextNaranja));
            addFormaPagoButton.setVisibility(View.INVISIBLE);
            deleteFormaPagoButton.setVisibility(View.INVISIBLE);
            addItemFab.setVisibility(View.VISIBLE);

        }else if(compra.getStatus() == 300){
            confirmarPagoChip.setVisibility(View.GONE);
            pagosCard.setVisibility(View.VISIBLE);
            irReportesCard.setVisibility(View.GONE);
            programarPagosChip.setVisibility( View.GONE);
            addPagoChip.setVisibility(View.INVISIBLE);
            creditoContainer.setVisibility(View.VISIBLE);

            MiscUtils.setConcatText("- ", formatters.decimalFormat.format(compra.getPagosTotal()), pagosLabel);
            deudaLabel.setText(formatters.decimalFormat.format(0d));
            deudaLabel.setTag(0d);
            statusLabel.setText(R.string.credito_pagado);
            statusLabel.setTextColor(activity.getColor(R.color.colorTextMorado));
            addFormaPagoButton.setVisibility(View.INVISIBLE);
            deleteFormaPagoButton.setVisibility(View.INVISIBLE);
            addItemFab.setVisibility(View.GONE);

        } else {
            confirmarPagoChip.setVisibility(View.GONE);
            pagosCard.setVisibility(View.GONE);
            irReportesCard.setVisibility(View.GONE);
            programarPagosChip.setVisibility( View.GONE);
            addPagoChip.setVisibility(View.INVISIBLE);
            creditoContainer.setVisibility(View.GONE);
            statusLabel.setText(R.string.pagado);
            statusLabel.setTextColor(activity.getColor(R.color.colorTextMorado));
            addFormaPagoButton.setVisibility(View.VISIBLE);
            deleteFormaPagoButton.setVisibility(View.VISIBLE);
            addItemFab.setVisibility(View.VISIBLE);
        }

        refreshFormasPago();
        if(pagosList.getAdapter() != null)
            ((PagoAdapter) pagosList.getAdapter()).setItems(compra.getPagos());

        if(proPagosList.getAdapter() != null){

            ProgramarPagosAdapter adapter = (ProgramarPagosAdapter) proPagosList.getAdapter();
            adapter.eventos = compra.getEventosPagos();
            // today is formatted with the adapter's own date formatter, so the adapter compares
            // dates in its own format.
            adapter.today = adapter.dateFormatter.format(Calendar.getInstance());
            adapter.notifyDataSetChanged();

            // Desplaza la lista al primer pago programado desde hoy
            if(compra.getEventosPagos() != null){
                String f = dateFormatter.format(Calendar.getInstance());
                int pos = 0;
                for(Evento ev : compra.getEventosPagos()){
                    // Counts the events dated before today as strings, stopping at the first that
                    // is not. This gives the right position only when events are sorted by date
                    // and the date format sorts as text; for [yesterday, last week, today] order
                    // it would stop early.
                    if(ev.getFecha().compareTo(f) < 0) pos++;
                    else break;
                }
                proPagosList.smoothScrollToPosition(pos);
            }
        }

        pagoHint.setVisibility(compra.getPagos().size() > 0 ? View.GONE : View.VISIBLE);
        proPagoHint.setVisibility(compra.getEventosPagos() != null && compra.getEventosPagos().size() > 0 ? View.GONE : View.VISIBLE);

        // The adapter is given compra.items itself, sorted with ComparatorFactory(14), so item
        // order on screen follows that comparator.
        Collections.sort(itemAdapter.items = compra.items, new ComparatorFactory(14));
        itemAdapter.notifyDataSetChanged();
        // The selected item is found again after sorting, and the scroll is posted so it runs
        // after the list lays out.
        if(itemAdapter.selectedItem != null){
            int index = itemAdapter.items.indexOf(itemAdapter.selectedItem);
            if(index > -1)
                itemAdapter.fragment.listView.post(new ScrollRunnable(index, 0, itemAdapter));
        }

        // The scheduling card follows the chip's visibility, and the payments title is hidden
        // while the confirm chip shows.
        programarPagosCard.setVisibility(programarPagosChip.getVisibility());
        pagosTitle.setVisibility(confirmarPagoChip.getVisibility() == View.VISIBLE ?
                View.INVISIBLE : View.VISIBLE);

    }

    public interface ResultThread{
        void finishThread();
    }

    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }

    /**
     * deleteFormasPago calls it only after the replacement payment was persisted and the chips
     * were rebuilt.
     */
    public interface DeleteFormasPagoListner{
        void onDeleteFormasPagoListner();
    }

}
