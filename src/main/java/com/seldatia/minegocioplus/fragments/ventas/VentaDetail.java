/*
 * Shows one sale and lets the user edit its items, discount, tax, payments, scheduled payments,
 * tags, client and notes. onViewCreated starts a LoadVentaTask that fills the venta field, and
 * refreshTotals then draws the header and item list from it; most handlers call refreshTotals
 * again after a change. Header clicks go through onClick to dialogs and pickers, whose listener
 * objects call back into the public methods here. In VENDEDOR_MODO, most edits change venta in
 * memory first, send the whole sale with sendSale, and undo the change if sending fails. In other
 * modes, the single record is usually stored first and memory is updated after that. The
 * numberFormats, dateFormats, userMode and dialogs must be set in onCreateView before
 * onViewCreated uses them, and debtLabel's tag carries the remaining debt from refreshTotals to
 * the payment handlers.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.PagosProgramadosAdapter;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.CostoPrecioEditarModal;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ItemEditVentaModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.LectorModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modal.RecordatorioPagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionDialog;
import unnamed.ActionDialogListener;
import unnamed.CatalogClickHandler;
import unnamed.CatalogoBottomSheet;
import unnamed.CategoriaManufacturaAdapter;
import unnamed.CategoriaProductoAdapter;
import unnamed.ClickActionListener;
import unnamed.ClienteDialog;
import unnamed.ContactDialog;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.DelegatingListener2;
import unnamed.FileShareDialog;
import unnamed.FormaPagoSelectListener;
import unnamed.ItemChoiceListener;
import unnamed.ItemRecord;
import unnamed.ItemReplaceListener;
import unnamed.ListenerRouter;
import unnamed.LoadVentaTask;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.PagoAdapter;
import unnamed.PagoCallback;
import unnamed.PagoDialog;
import unnamed.PersistenceAction2;
import unnamed.PriceCalculator;
import unnamed.ProgramarPagosAdapter;
import unnamed.ProgramarPagosDialog;
import unnamed.RowMapperDispatcher;
import unnamed.CursorRowParser;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.TaggedCallbackAdapter;
import unnamed.VariantHandler;
import unnamed.VentaActionListener;
import unnamed.VentaCallback;
import unnamed.VentaConfirmListener;

/**
 * Fragment that shows one sale: its items, subtotal, discount, tax, total, payments, scheduled
 * payments, tags and client. When userMode is 200, changes go to the sale in memory and the
 * whole sale is stored with saveAll, and the old values are put back if that fails. Other modes
 * store each change as its own record and update memory only after the store succeeds.
 */
public class VentaDetail extends Fragment implements TextEditView.OnClickTextEditView, View.OnClickListener,
        PagoModal.SetOnPago, ProductoByCategoriaModal.OnSelectProducto, ItemModal.OnSelectItem,
        ManufacturaByCategoriaModal.OnSelectProducto, LectorModal.OnResultScanner,
        ProgramarPagosModal.SetOnDoneProgramarPagos, PagosProgramadosAdapter.SetOnRecordatorioListener,
        PagosProgramadosAdapter.SetOnPagoListener {
    /**
     * One text dialog shared by the pago chip, the folio label and the info label. Each caller
     * sets lines, hint, input type and maximum length before showing it, because the settings from
     * the previous use stay on the dialog.
     */
    public SimpleTextoModal inputDialog;
    /**
     * The running load. onPause cancels it and sets it to null. onResume starts a new load when
     * this is null and loadIndicator still reports loading, so a pause in the middle of loading
     * causes a reload when the screen returns.
     */
    public LoadVentaTask loadTask;
    public TextView dateLabel;
    public ProgressDialog loadDialog;
    public TextView statusLabel;
    public FileShareDialog printManager;
    public TextView folioLabel;
    public ImageButton clientInfoButton;
    public TextView clientLabel;
    public EscannerExternoModal printHelper;
    public TextView subtotalTagLabel;
    public boolean showAdvanced;
    public TextView subtotalLabel;
    /**
     * True when the app is premium or the arguments carry freeUse. For a status 200 sale,
     * refreshTotals uses it to choose between the payments card and the reports card, and to
     * decide whether the schedule chip is shown.
     */
    public boolean fullAccess;
    public TextView discountLabel;
    public CardView reportsCard;
    public Chip taxChip;
    public CardView linkedSellerCard;
    public TextView taxLabel;
    public Chip discountChip;
    public TextView totalTagLabel;
    public ImageButton addTagButton;
    public TextView totalLabel;
    public ImageButton addEmployeeButton;
    public ViewGroup creditContent;
    public ProgressDialog printDialog;
    public ViewGroup changeContent;
    /**
     * Read from settings in onCreateView. refreshTotals combines it with descuentoPermitido to
     * enable the discount chip when the sale has no discount yet.
     */
    public boolean descuentoBloqueado;
    public TextView paymentLabel;
    public ClienteDialog clienteRepository;
    public Chip paymentChip;
    public boolean descuentoPermitido;
    public TextView changeLabel;
    public TextView paymentsTitle;
    public TextView changeTagLabel;
    public ChipGroup paymentMethodsGroup;
    public TextView paymentsLabel;
    public ImageButton addPaymentMethodButton;
    public TextView paymentsTagLabel;
    public ImageButton deletePaymentMethodsButton;
    public TextView debtLabel;
    public TextView paymentMethodsHint;
    public TextView debtTagLabel;
    public RecordatorioPagoModal recordatorioSender;
    public Chip confirmPaymentChip;
    public CardView paymentsCard;
    public TextEditView infoEdit;
    /**
     * The scheduled payment event being paid, set by onPagoEventoListener. OnPago uses it only for
     * a new payment in the non-vendedor path, where it updates the event and removes it from the
     * scheduled list. Clicking btnAddPago clears it, so a manual payment is not tied to an event.
     */
    public Evento pendingEvento;
    public RecyclerView paymentsList;
    public RecyclerView scheduledPaymentsList;
    public ChipGroup tagsGroup;
    public TextView tagsHint;
    public TextView paymentsHint;
    public TextView scheduledPaymentsHint;
    public SimpleSelectItemModal formaPagoPicker;
    public SimpleSelectItemModal etiquetaPicker;
    public SimpleSelectItemModal empleadoPicker;
    public ProgramarPagosDialog programarPagosDialog;
    public PagoDialog paymentDialog;
    public ItemEditVentaModal itemManager;
    public Chip addPaymentChip;
    public Chip schedulePaymentsChip;
    public ViewGroup scheduledPaymentsContent;
    public CategoriaProductoAdapter productSearch;
    public CategoriaManufacturaAdapter manufacturaSearch;
    public CatalogoBottomSheet serviceSearch;
    public FloatingActionButton addItemButton;
    public IndicadorLoadView loadIndicator;
    public Activity activity;
    /**
     * AppConfig.ADMINISTRADOR_MODO or VENDEDOR_MODO, as SettingsStore.getUserMode gives it.
     */
    public int userMode;
    public DateFormatter dateFormats;
    public NumberFormats numberFormats;
    public String currency;
    /**
     * Its items list is replaced with venta.getItems() on each refreshTotals, so the item rows
     * follow the sale in memory.
     */
    public VentaItemAdapter itemAdapter;
    public CostoPrecioEditarModal precioEditor;
    public ListenerRouter sessionState;
    public PrecioPorcentajeModal descuentoDialog;
    /**
     * Null until the load task fills it. onOptionsItemSelected checks for null, but the click
     * handlers expect the sale to be loaded already.
     */
    public Venta venta;
    public ActionDialog receiptOptions;
    /**
     * These three listener objects are built once with this fragment and passed to the payment
     * method, tag and employee pickers each time one of them is shown.
     */
    public final FormaPagoSelectListener formaPagoListener = new FormaPagoSelectListener(this);
    public final TaggedCallbackAdapter etiquetaListener = new TaggedCallbackAdapter(8, this);
    public final DelegatingListener2 empleadoListener = new DelegatingListener2(7, this);
    /**
     * Both launchers are registered in field initializers because registerForActivityResult has to
     * be called before the fragment is created.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new VentaResultCallback(this));
    public final ActivityResultLauncher<Intent> contractLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContactResultHandler(this));

    /**
     * Handles both new payments and edits of a listed payment, and the position in the payment
     * list decides which. The remaining debt is read from debtLabel's tag, which refreshTotals only
     * sets for statuses 200 and 300.
     */
    @Override
    public final void OnPago(TransaccionPago pago) {
        // indexOf relies on TransaccionPago equality. A negative index means the payment is new,
        // and an index of zero or more means it replaces the payment at that position.
        int index = this.venta.getPagos().indexOf(pago);
        double deuda = (Double) debtLabel.getTag();
        // A payment that would cover the whole debt is not stored directly. A confirm dialog is
        // shown instead, and its listener (action 8 for new payments, 9 for edits) takes over. The
        // comparison uses >=, so paying exactly the remaining debt also goes to the confirm
        // dialog.
        if (index < 0) {
            if (pago.getPago() >= deuda) {
                Mensaje.confirm(activity, null,
                        PriceCalculator.concat3(getString(R.string.error_add_pago), ", ",
                        getString(R.string.confirmar_pago_total)), new VentaActionListener(this, 8), null);
                return;
            }
        } else if (pago.getPago() - this.venta.getPagos().get(index).getPago() >= deuda) {
            Mensaje.confirm(activity, null,
                    PriceCalculator.concat3(getString(R.string.error_add_pago), ", ",
                    getString(R.string.confirmar_pago_total)), new VentaActionListener(this, 9), null);
            return;
        }
        if (userMode == AppConfig.VENDEDOR_MODO) {
            TransaccionPago previous;
            if (index < 0) {
                // Only new payments are stamped with today's date from dateFormats. An edited
                // payment keeps whatever date it already has.
                pago.setFecha(dateFormats.format(Calendar.getInstance()));
                this.venta.getPagos().add(pago);
                previous = null;
            } else {
                // The replaced payment is kept so it can be put back at the same index if sendSale
                // fails.
                previous = this.venta.getPagos().get(index);
                this.venta.getPagos().set(index, pago);
            }
            // sendSale stores the whole sale with the changed payment list. On success the totals
            // are redrawn and the relative date label is rebuilt from venta.getUpdate().
            if (this.venta.sendSale(activity)) {
                refreshTotals();
                updateDateLabel();
                return;
            }
            Venta transaccion = this.venta;
            // restore the previous payments when saving fails
            if (index < 0) {
                transaccion.getPagos().remove(pago);
            } else {
                transaccion.getPagos().set(index, previous);
            }
            Mensaje.alert(activity, R.string.error_guardar, null);
            return;
        }
        // The payment is written against the sale id before the list in memory is touched, so a
        // failed save leaves venta unchanged and only shows the error.
        if (pago.save(getContext(), this.venta.getId())) {
            Venta transaccion = this.venta;
            if (index < 0) {
                transaccion.getPagos().add(pago);
            } else {
                transaccion.getPagos().set(index, pago);
            }
            refreshTotals();
            // Only a new payment made from a scheduled event marks that event. The event is
            // updated in the database, removed from the scheduled adapter, and pendingEvento is
            // cleared so the next payment is not linked to it. refreshTotals has already run
            // above, so notifyDataSetChanged redraws the list without the paid event.
            Evento evento = pendingEvento;
            if (index < 0 && evento != null) {
                evento.updateInDatabase(activity);
                ProgramarPagosAdapter adapter = (ProgramarPagosAdapter) scheduledPaymentsList.getAdapter();
                Evento paidEvento = pendingEvento;
                adapter.eventos.remove(paidEvento);
                adapter.notifyDataSetChanged();
                pendingEvento = null;
            }
            return;
        }
        Mensaje.alert(activity, R.string.error_guardar, null);
    }

    @Override
    public final void OnPagoRemove(TransaccionPago pago) {
        Venta transaccion = this.venta;
        // In vendedor mode the payment is removed from memory before sending. If sending fails it
        // is added back, but at the end of the list rather than at its old position.
        if (userMode == AppConfig.VENDEDOR_MODO) {
            transaccion.getPagos().remove(pago);
            if (this.venta.sendSale(activity)) {
                refreshTotals();
                updateDateLabel();
                return;
            }
            this.venta.getPagos().add(pago);
            Mensaje.alert(activity, R.string.error_guardar, null);
            return;
        }
        // Other modes delete the stored payment first and remove it from memory only after the
        // delete succeeds.
        if (pago.delete(activity)) {
            this.venta.getPagos().remove(pago);
            refreshTotals();
            return;
        }
        Mensaje.alert(activity, R.string.error_guardar, null);
    }

    @Override
    public final void SetOnSelectItem(ItemRecord catalogItem) {
        // The catalog item is cast to Servicio. A service line uses its price as cost, average
        // cost and price, with quantity 1, discount 0 and percentage 0. The id -1L marks a line
        // not yet stored.
        Servicio servicio = (Servicio) catalogItem;
        TransaccionItem item = new TransaccionItem(-1L, servicio.getId(), servicio.getClave(), null, servicio.getNombre(),
                servicio.getPrecio(), servicio.getPrecio(), servicio.getPrecio(), 1.0, 0.0, 0.0, servicio.getPrototipo());
        // findSameItem returns an existing line with the same catalog id and the same rounded
        // cost, price, discount and percentage, which is then opened for editing. If the id
        // matches but a value differs, it returns the new item itself, which still has id -1L, so
        // the confirm about a different item appears and ItemReplaceListener with action 0 takes
        // over.
        TransaccionItem existing = findSameItem(item);
        if (existing != null) {
            if (existing.getId() == -1L) {
                Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion),
                        new ItemReplaceListener(this, item, 0), null);
                return;
            }
            item = existing;
        }
        itemManager.show(item, itemAdapter);
    }

    @Override
    public final void SetOnSelectProducto(Manufactura manufactura) {
        // The unit name is null when the manufactura has no unit. Unlike products and services,
        // the line takes its percentage from the manufactura.
        TransaccionItem item = new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(),
                manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre(), manufactura.getNombre(),
                manufactura.getCosto(), manufactura.getCostoPromedio(), manufactura.getPrecio(), 1.0, 0.0,
                manufactura.getPorcentaje(), manufactura.getPrototipo());
        // Outside vendedor mode the components are loaded into the manufactura from storage. In
        // vendedor mode the items must already be on the object. Either way, a null item list
        // stops the selection with an error.
        if (userMode != AppConfig.VENDEDOR_MODO) {
            manufactura.cargarItems(activity);
        }
        if (manufactura.getItems() == null) {
            Mensaje.alert(activity, R.string.error_guardar, null);
            return;
        }
        // The component list is copied into a new ArrayList, so later changes to the line's list
        // do not alter the manufactura's own list.
        item.setItems(new ArrayList<>(manufactura.getItems()));
        TransaccionItem existing = findSameItem(item);
        if (existing != null) {
            if (existing.getId() == -1L) {
                Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion),
                        new ItemReplaceListener(this, item, 1), null);
                return;
            }
            item = existing;
        }
        itemManager.show(item, itemAdapter);
    }

    public final void addEmpleadoEtiqueta(Empleado empleado) {
        // The employee becomes a tag with the employee's id and name and type 20. contains uses
        // Etiqueta equality, so an employee already tagged is skipped without a message.
        Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(20);
        if (venta.getEtiquetas() != null && venta.getEtiquetas().contains(etiqueta)) {
            return;
        }
        // addEtiqueta receives the activity and reports success. The chips are redrawn only after
        // it succeeds, and a failure shows a short toast.
        if (venta.addEtiqueta(activity, etiqueta)) {
            updateTagChips();
            return;
        }
        Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    public final void selectCliente(Cliente cliente) {
        // A null result from findOrAddCliente leads to the given client being saved onto the sale
        // with saveClienteData. A non-null result with a name opens an alert asking to review the
        // registered client, and ActionDialogListener with action 16 carries that client. A
        // non-null result without a name is reported as a save error.
        Cliente registrado = clienteRepository.findOrAddCliente(cliente);
        if (registrado == null) {
            if (venta.saveClienteData(this.activity, cliente, null)) {
                updateClientLabel();
                return;
            }
            Mensaje.alert(this.activity, R.string.error_guardar, null);
            return;
        }
        String nombre = registrado.getNombre();
        if (nombre == null) {
            Mensaje.alert(activity, R.string.error_guardar, null);
            return;
        }
        Mensaje.alert(activity, getString(R.string.revisar_cliente_registrado), new ActionDialogListener(16, this, registrado));
    }

    public final void addEmpleado(Empleado empleado) {
        // The picker's list is used when it has one. Otherwise, employees with status=100 are read
        // from the empleado table ordered by nombre. If both are null, the duplicate check is
        // skipped and the employee is saved.
        List empleados = empleadoPicker.getItems();
        if (empleados == null) {
            List list = (List) new DbAccess(activity).queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
            if (list != null) {
                empleados = new ArrayList<>(list);
            }
        }
        if (empleados != null) {
            for (SimpleSelectItem item : (List<SimpleSelectItem>) empleados) {
                Empleado registrado = (Empleado) item;
                // an employee with the same name, phone or mail is already registered
                if (!empleado.getNombre().equalsIgnoreCase(registrado.getNombre())
                        && (StringUtils.isEmpty(empleado.getTelefono()) || !empleado.getTelefono().equals(registrado.getTelefono()))
                        && (StringUtils.isEmpty(empleado.getCorreo()) || !empleado.getCorreo().equals(registrado.getCorreo()))) {
                    continue;
                }
                // On a match, the registered employee is tagged instead and the new one is not
                // saved, and the alert names the employee that was used.
                addEmpleadoEtiqueta(registrado);
                Mensaje.alert(activity, PriceCalculator.concat3(getString(R.string.empleado_unico), ": ", registrado.getNombre()), null);
                return;
            }
        }
        // Only after the new employee is saved is the picker's info cleaned and the employee added
        // as a tag.
        if (empleado.save(this.activity)) {
            empleadoPicker.cleanInfo();
            addEmpleadoEtiqueta(empleado);
            return;
        }
        Mensaje.alert(this.activity, R.string.error_guardar, null);
    }

    public final void confirmPago() {
        // The payment dialog is prefilled with the whole remaining debt from debtLabel's tag and
        // the sale date. Its result goes to PagoCallback, not to OnPago.
        paymentDialog.setTitle(getString(R.string.confirmar_pago));
        paymentDialog.showWithAmount((Double) debtLabel.getTag(), new PagoCallback(this), venta.getFecha());
    }

    /**
     * Lines are matched by catalog id (getItem). Cost, price, discount and percentage are compared
     * after numberFormats.round, so values that round the same count as equal. The loop keeps
     * going after a mismatch, so a later exact match is still returned. For example, product 7
     * already sold at 12 and chosen again at 15 returns the new item. The result is null when the
     * catalog id does not appear on the sale.
     */
    public final TransaccionItem findSameItem(TransaccionItem item) {
        TransaccionItem found = null;
        for (TransaccionItem current : venta.getItems()) {
            if (current.getItem() == item.getItem()) {
                if (numberFormats.round(current.getCosto()) == numberFormats.round(item.getCosto())
                        && numberFormats.round(current.getPrecio()) == numberFormats.round(item.getPrecio())
                        && numberFormats.round(current.getDescuento()) == numberFormats.round(item.getDescuento())
                        && numberFormats.round(current.getPorcentaje()) == numberFormats.round(item.getPorcentaje())) {
                    return current;
                }
                found = item;
            }
        }
        return found;
    }

    public final void deleteItem(TransaccionItem item) {
        // Service lines are removed at once through persistItem with true. Other lines first ask
        // whether the stock goes back to inventory or is written off as a loss, and
        // ItemChoiceListener with action 0 gets the choice index.
        if (item.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
            if (venta.persistItem(activity, item, true)) {
                refreshTotals();
                Toast.makeText(activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
            Mensaje.alert(activity, R.string.error_guardar, null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = PriceCalculator.concat3(getString(R.string.eliminar), " ", item.getNombre());
        builder.setTitle(title);
        builder.setItems(new String[]{getString(R.string.devolucion_inevntario),
                getString(R.string.perdida_inevntario)}, new ItemChoiceListener(this, item, 0));
        builder.create().show();
    }

    public final void deleteFormasPago(DeleteFormasPagoListner listner) {
        // All payments are merged into one payment with a null payment method, dated at the sale
        // date. For example, 50 in cash and 30 by card become a single payment of 80.
        // showFormasPago skips payments without a method, so afterwards the chips are gone and the
        // hint is shown.
        double total = 0.0;
        for (TransaccionPago pago : this.venta.getPagos()) {
            total += pago.getPago();
        }
        ArrayList pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1L, this.venta.getFecha(), null, total));
        Venta transaccion = this.venta;
        // In vendedor mode the old list is kept, the merged list is put on the sale and sent, and
        // the old list is restored if sending fails. In other modes PersistenceAction2 with action
        // 11 writes the merged payments through persistAll. In both paths the listener runs only
        // after success.
        if (userMode == AppConfig.VENDEDOR_MODO) {
            List previous = transaccion.getPagos();
            this.venta.setPagos(pagos);
            if (!this.venta.sendSale(this.activity)) {
                this.venta.setPagos(previous);
                Toast.makeText(this.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
            showFormasPago();
            updateDateLabel();
            if (listner != null) {
                listner.onDeleteFormasPagoListner();
                return;
            }
        } else {
            ContentValues values = new ContentValues();
            if (!new DbAccess(activity).persistAll(new PersistenceAction2(11, transaccion, pagos, values))) {
                Toast.makeText(this.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
            showFormasPago();
            if (listner != null) {
                listner.onDeleteFormasPagoListner();
            }
        }
    }

    public final void updateDateLabel() {
        // Both today and the update time are cut to midnight before they are compared. The
        // millisecond difference is divided by one day and rounded, so a 23- or 25-hour day still
        // counts as 1. A null update counts as today, giving 0 and "hoy". A difference of 1 shows
        // "ayer", and other values show the number of days, including negative values for a future
        // update. The text goes to folioLabel.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar fecha = Calendar.getInstance();
        fecha.setTimeInMillis(venta.getUpdate() == null ? today.getTimeInMillis() : venta.getUpdate().longValue());
        fecha.set(Calendar.HOUR_OF_DAY, 0);
        fecha.set(Calendar.MINUTE, 0);
        fecha.set(Calendar.SECOND, 0);
        fecha.set(Calendar.MILLISECOND, 0);
        int days = (int) Math.round((today.getTimeInMillis() - fecha.getTimeInMillis()) / 86400000.0);
        if (days != 0) {
            TextView view = folioLabel;
            if (days != 1) {
                view.setText(days + " " + getString(R.string.dias));
                return;
            }
            view.setText(getString(R.string.ayer));
            return;
        }
        folioLabel.setText(getString(R.string.hoy));
    }

    public final void searchCodigo(String codigo) {
        // A code is looked up among products first, then among manufacturas by category, then
        // among services. The first match is passed to the matching selection handler. The
        // comparison with the clave is exact and case-sensitive, and the labeled break leaves both
        // loops at the first matching manufactura.
        Producto producto = productSearch.findByCodigo(codigo);
        if (producto == null) {
            List categorias = manufacturaSearch.categorias;
            Manufactura manufactura = null;
            if (categorias != null) {
                search:
                for (CategoriaManufactura categoria : (List<CategoriaManufactura>) categorias) {
                    if (categoria.getProductos() != null) {
                        Iterator iterator = categoria.getProductos().iterator();
                        while (iterator.hasNext()) {
                            Manufactura candidate = (Manufactura) iterator.next();
                            if (codigo.equals(candidate.getClave())) {
                                manufactura = candidate;
                                break search;
                            }
                        }
                    }
                }
            }
            if (manufactura == null) {
                Servicio servicio = (Servicio) serviceSearch.findByCodigo(codigo);
                if (servicio == null) {
                    // When no catalog has the code, the alert shows the code that was scanned or
                    // typed.
                    Mensaje.alert(activity, PriceCalculator.concat3(getString(R.string.no_encontro), ": ", codigo), null);
                    return;
                }
                SetOnSelectItem(servicio);
                return;
            }
            SetOnSelectProducto(manufactura);
            return;
        }
        SetOnSelectProducto(producto);
    }

    public final void updateClientLabel() {
        // The label shows the client's name. With no client, it shows the temporary name if there
        // is one, and otherwise the sin_informacion text.
        clientLabel.setText(venta.getCliente() == null ? getString(R.string.sin_informacion) : venta.getCliente().getNombre());
        if (venta.getCliente() == null && !StringUtils.isEmpty(venta.getClienteTemp())) {
            clientLabel.setText(venta.getClienteTemp());
        }
        // The values 0 and 8 are View.VISIBLE and View.GONE. The info button shows only for a
        // client with at least one of mail, address, phone or info, because those are what
        // ContactDialog displays.
        clientInfoButton.setVisibility(venta.getCliente() != null
                && (!StringUtils.isEmpty(venta.getCliente().getCorreo()) || !StringUtils.isEmpty(venta.getCliente().getDireccion())
                || !StringUtils.isEmpty(venta.getCliente().getTelefono()) || !StringUtils.isEmpty(venta.getCliente().getInfo())) ? 0 : 8);
    }

    /**
     * 221 is the contact pick that onRequestPermissionsResult also starts. Only RESULT_OK is
     * handled, and cancelled results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // A scanner result goes to searchCodigo. A null parse result falls through and does
            // nothing.
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (result != null) {
                    searchCodigo(result.getContents());
                    return;
                }
            } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
                // Reading the picked contact is handed to a DelayedRefreshTask that runs
                // VentaDetailResultListener with the returned intent. A result with no data URI
                // only shows a toast.
                if (intent != null && intent.getData() != null) {
                    VentaDetailResultListener reader = new VentaDetailResultListener(this, intent, 0);
                    new DelayedRefreshTask(this, reader).execute(new Void[0]);
                    return;
                }
                Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context has to be an Activity. Any other context goes to throwIllegalState, and
        // onDetach later sets activity back to null.
        try {
            activity = (Activity) context;
            return;
        } catch (ClassCastException e) {
            RowMapperDispatcher.throwIllegalState();
            return;
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // noEventos stays null on purpose, so in vendedor mode a sale without payment events gives
        // the schedule dialog null instead of an empty list. pagoText stays null when the customer
        // has not given a received amount, which leaves the input empty.
        ArrayList noEventos = null;
        String pagoText = null;
        if (id == R.id.btnAddPago) {
            pendingEvento = null;
            paymentDialog.setTitle(getString(R.string.agregar_pago));
            paymentDialog.showForEdit(null, this, this.venta.getFecha());
            return;
        }
        if (id == R.id.labConfirmarPago) {
            confirmPago();
            return;
        }
        int visible = 0;
        if (id == R.id.btnAddEtiqueta) {
            // Normal tags and employee tags are both stored in getEtiquetas, so both buttons check
            // the same MAX_ETIQUETAS limit.
            if (this.venta.getEtiquetas() != null && this.venta.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            }
            etiquetaPicker.show(etiquetaListener);
            return;
        }
        if (id == R.id.btnAddEmpleado) {
            if (this.venta.getEtiquetas() != null && this.venta.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            }
            empleadoPicker.show(empleadoListener);
            return;
        }
        if (id == R.id.btnProgramarPagos) {
            ProgramarPagosDialog dialog = this.programarPagosDialog;
            // In vendedor mode the dialog gets the sale itself and a copy of its events and works
            // in memory. Other modes give it this fragment as done listener and the sale id, and
            // onDoneProgramarPagos receives the new list. Both use the debt from debtLabel's tag.
            if (userMode == AppConfig.VENDEDOR_MODO) {
                Double tag = (Double) debtLabel.getTag();
                double doubleValue = tag;
                dialog.venta = venta;
                dialog.showForEvents(doubleValue, venta.getEventosPagos() != null ? new ArrayList<>(venta.getEventosPagos()) : noEventos, this);
                return;
            }
            dialog.doneListener = this;
            dialog.showForSale((Double) debtLabel.getTag(), this.venta.getId());
            return;
        }
        if (id == R.id.chipDescuento) {
            // A status 300 sale, shown as paid credit, cannot have its discount or tax changed.
            // For a status 100 sale with more than one payment, a confirm about removing payment
            // methods comes first, and VentaActionListener with action 0 (discount), 1 (tax) or 2
            // (add item) handles the answer.
            if (this.venta.getStatus() == 300) {
                Mensaje.alert(activity, R.string.pagado_credito_no_editar, null);
                return;
            }
            if (this.venta.getStatus() == 100 && this.venta.getPagos().size() > 1) {
                Mensaje.confirm(activity, null, getString(R.string.eliminar_formas_pago_modificacion),
                        new VentaActionListener(this, 0), null);
                return;
            }
            showDescuento();
            return;
        }
        if (id == R.id.chipImpuesto) {
            if (this.venta.getStatus() == 300) {
                Mensaje.alert(activity, R.string.pagado_credito_no_editar, null);
                return;
            }
            if (this.venta.getStatus() == 100 && this.venta.getPagos().size() > 1) {
                Mensaje.confirm(activity, null, getString(R.string.eliminar_formas_pago_modificacion),
                        new VentaActionListener(this, 1), null);
                return;
            }
            showImpuestoOptions();
            return;
        }
        if (id == R.id.btnAddItem) {
            // Adding items checks only the several-payments case here. For status 300,
            // refreshTotals hides addItemButton.
            if (this.venta.getStatus() == 100 && this.venta.getPagos().size() > 1) {
                Mensaje.confirm(activity, null, getString(R.string.eliminar_formas_pago_modificacion),
                        new VentaActionListener(this, 2), null);
                return;
            }
            showAddItemOptions();
            return;
        }
        if (id == R.id.btnEtiquetaHelp) {
            Mensaje.alert(activity, R.string.etiquetas_ayuda, null);
            return;
        }
        if (id == R.id.btnInfoCliente) {
            new ContactDialog(activity, 1).showContact(this.venta.getCliente());
            return;
        }
        // Returns RESULT_OK with the ir_reportes extra and closes this screen.
        if (id == R.id.labIrReportes) {
            Intent intent = new Intent();
            intent.putExtra("ir_reportes", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        if (id == R.id.labDesvincular) {
            Mensaje.confirm(activity, null, getString(R.string.desvincular_msg_info), new VentaConfirmListener(this, 2), null);
            return;
        }
        if (id == R.id.chipPago) {
            // This dialog records how much the customer handed over. refreshTotals uses it for the
            // change shown on status 100 sales.
            inputDialog.setLines(1);
            inputDialog.setHint(getString(R.string.pago) + " "
                    + getString(R.string.cliente));
            // The field is prefilled with the current
            // customer payment in the input format, or left empty.
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            SimpleTextoModal dialog = inputDialog;
            if (this.venta.getRecibe() != null) {
                NumberFormats formats = this.numberFormats;
                double doubleValue = this.venta.getRecibe();
                pagoText = formats.inputFormat.format(doubleValue);
            }
            dialog.show(pagoText, new VariantHandler(2, this), new PagoCallback(this));
            return;
        }
        if (id == R.id.btnEditCliente) {
            // The two entries are add client and remove client, and VentaActionListener with
            // action 3 gets the index. onViewCreated connects this button only in administrator
            // mode when client editing is not blocked in preferences.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = PriceCalculator.concat3(getString(R.string.modificar), ": ",
                    getString(R.string.cliente));
            builder.setTitle(title);
            builder.setItems(new String[]{PriceCalculator.concat3(getString(R.string.agregar), " ",
                    getString(R.string.cliente)),
                    PriceCalculator.concat3(getString(R.string.quitar), " ",
                    getString(R.string.cliente))}, new VentaActionListener(this, 3));
            builder.create().show();
            return;
        }
        if (id == R.id.btnAddFormaPago) {
            formaPagoPicker.show(formaPagoListener);
            return;
        }
        if (id == R.id.btnFormaPagoDelete) {
            Mensaje.alert(activity, R.string.eliminar_formas_pago, new VentaActionListener(this, 4));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ids 100 (delete) and 200 (receipt) are the ones onOptionsItemSelected checks.
        menu.add(Menu.NONE, 100, 0, "").setIcon(R.drawable.outline_delete_outline_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The order value of 200 places the receipt icon after the delete icon.
        menu.add(Menu.NONE, 200, 200, "").setIcon(2131230947).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Creates the helpers and reads the settings that onViewCreated uses right after, such as
     * numberFormats, dateFormats, currency, userMode and precioEditor. They must be set here,
     * before the view exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // setHasOptionsMenu is needed for onCreateOptionsMenu to run. The host has to be a
        // DetailActivity, because its support action bar is used for the up arrow and the title.
        setHasOptionsMenu(true);
        ActionBar supportActionBar = ((DetailActivity) this.activity).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.venta);
        }
        dateFormats = DateFormatter.getInstance();
        numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(this.activity));
        sessionState = ListenerRouter.getInstance();
        currency = SettingsStore.getMoneda(this.activity);
        inputDialog = new SimpleTextoModal(this.activity);
        String formaPagoTitle = getString(R.string.forma_pago);
        FormaPago formaPago = new FormaPago();
        formaPagoPicker = new SimpleSelectItemModal<>(this.activity, formaPagoTitle, formaPago);
        String etiquetasTitle = getString(R.string.etiquetas);
        Etiqueta etiqueta = new Etiqueta();
        etiquetaPicker = new SimpleSelectItemModal<>(this.activity, etiquetasTitle, etiqueta);
        paymentDialog = new PagoDialog(this.activity);
        itemManager = new ItemEditVentaModal(this.activity);
        // The product picker uses sale prices and closes after a choice. The manufactura picker is
        // put in selection mode, and the service sheet also closes after a choice.
        CategoriaProductoAdapter picker = new CategoriaProductoAdapter(this.activity, ItemRecord.PRODUCTO_PROTOTIPO);
        productSearch = picker;
        picker.useSalePrice = true;
        picker.closeOnSelect = true;
        (manufacturaSearch = new CategoriaManufacturaAdapter(this.activity)).selectionMode = true;
        (serviceSearch = new CatalogoBottomSheet(this.activity)).closeOnSelect = true;
        String empleadosTitle = getString(R.string.empleados);
        Empleado empleado = new Empleado();
        (empleadoPicker = new SimpleSelectItemModal<>(this.activity, empleadosTitle, empleado)).setFragment(this);
        precioEditor = new CostoPrecioEditarModal(this.activity);
        (descuentoDialog = new PrecioPorcentajeModal(this.activity)).setTitulo(getString(R.string.descuento));
        descuentoDialog.setDescuento(true);
        programarPagosDialog = new ProgramarPagosDialog(this.activity);
        receiptOptions = new ActionDialog(this.activity, 2, (byte) 0);
        (loadDialog = new ProgressDialog(this.activity)).setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(false);
        loadDialog.setMessage(getString(R.string.load_info));
        printManager = new FileShareDialog(this.activity, true);
        printHelper = new EscannerExternoModal(this.activity);
        showAdvanced = SettingsStore.isExternalScanner(this.activity);
        // userMode and the discount lock are read once per view creation, so a changed setting
        // takes effect the next time the view is created.
        userMode = SettingsStore.getUserMode(this.activity);
        descuentoBloqueado = SettingsStore.isDiscountBlocked(this.activity);
        recordatorioSender = new RecordatorioPagoModal(this.activity);
        return inflater.inflate(R.layout.fragment_venta_detail, group, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final void onDoneProgramarPagos(List list) {
        // The new event list replaces the sale's list in memory, and refreshTotals redraws the
        // scheduled list and its hint. Nothing is stored from here.
        venta.setEventosPagos(list);
        refreshTotals();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Item 100 deletes and item 200 prints a receipt. Both do nothing but still return true
        // while venta is null, and home closes the activity.
        int itemId = item.getItemId();
        if (itemId != 100) {
            if (itemId != 200) {
                if (itemId != android.R.id.home) {
                    return super.onOptionsItemSelected(item);
                }
                this.activity.finish();
                return true;
            }
            if (venta != null) {
                // The receipt choice is with or without the item breakdown, passed as an index to
                // VentaActionListener with action 7.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                String title = getString(R.string.recibo_ticket);
                builder.setTitle(title);
                builder.setItems(new String[]{getString(R.string.con_desglose_elementos),
                        getString(R.string.sin_desglose_elementos)}, new VentaActionListener(this, 7));
                builder.create().show();
                return true;
            }
        } else if (venta != null) {
            // In vendedor mode deletion is confirmed through VentaConfirmListener with action 0.
            // In other modes, a visible linked-seller card means the sale must be unlinked first
            // (action 1). Otherwise the user chooses inventory return or loss, handled by
            // VentaActionListener with action 6.
            if (userMode == AppConfig.VENDEDOR_MODO) {
                Mensaje.confirm(this.activity, null, getString(R.string.eliminar), new VentaConfirmListener(this, 0), null);
                return true;
            }
            int visibility = linkedSellerCard.getVisibility();
            if (visibility == 0) {
                Mensaje.confirm(activity, null, getString(R.string.desvincular_msg_info), new VentaConfirmListener(this, 1),
                        null);
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = PriceCalculator.concat3(getString(R.string.eliminar), " ",
                    getString(R.string.venta));
            builder.setTitle(title);
            builder.setItems(new String[]{getString(R.string.devolucion_inevntario),
                    getString(R.string.perdida_inevntario)}, new VentaActionListener(this, 6));
            builder.create().show();
            return true;
        }
        return true;
    }

    @Override
    public final void onPagoEventoListener(Evento evento) {
        // The dialog is prefilled with the event's amount and date, and this fragment receives the
        // result in OnPago. pendingEvento is set first so OnPago can mark that event as paid.
        paymentDialog.setTitle(getString(R.string.agregar_pago));
        pendingEvento = evento;
        paymentDialog.showWithAmount(evento.getPago(), this, evento.getFecha());
    }

    @Override
    public final void onPause() {
        // cancel(true) may interrupt the task. The field is cleared so onResume can tell that the
        // load never finished.
        AsyncTask task = loadTask;
        if (task != null) {
            task.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public final void onRecordatorioListener(Evento evento) {
        // The name comes from the label text, so it may be the temporary name or the
        // sin_informacion text. With no client, the mail and phone are passed as empty strings.
        Cliente cliente = venta.getCliente();
        RecordatorioPagoModal sender = recordatorioSender;
        if (cliente == null) {
            sender.show(activity, clientLabel.getText().toString(), evento, "", "");
            return;
        }
        sender.show(activity, clientLabel.getText().toString(), evento, venta.getCliente().getCorreo(),
                venta.getCliente().getTelefono());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The contact import starts only when the contact permission was granted for this request
        // code. Its result comes back to onActivityResult under the same code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == AppConfig.REQUEST_CONTACTO_2) {
            IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO_2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", getClass().getSimpleName());
        // Reloading happens only when no task is running and the indicator is still loading, as
        // after a pause during the first load. The sale is passed to LoadVentaTask both as a long
        // id (default 0) and as a string under the same "venta" key.
        if (loadTask == null && loadIndicator.isLoading()) {
            if (getArguments() == null) {
                activity.finish();
                Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
                return;
            }
            (loadTask = new LoadVentaTask(this, getArguments().getLong("venta", 0L), getArguments().getString("venta", null)))
                    .execute(new Void[0]);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The whole header is inflated on its own and added to the ListView as a header view, so
        // totals, payments and tags scroll together with the item rows.
        ListView listView = (ListView) view.findViewById(R.id.listView);
        View header = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.item_venta_header, null, false);
        dateLabel = (TextView) header.findViewById(R.id.labFecha);
        statusLabel = (TextView) header.findViewById(R.id.labStatus);
        folioLabel = (TextView) header.findViewById(R.id.labFolio);
        clientLabel = (TextView) header.findViewById(R.id.labCliente);
        paymentMethodsGroup = (ChipGroup) header.findViewById(R.id.chipGroupFormaPago);
        addPaymentMethodButton = (ImageButton) header.findViewById(R.id.btnAddFormaPago);
        deletePaymentMethodsButton = (ImageButton) header.findViewById(R.id.btnFormaPagoDelete);
        paymentMethodsHint = (TextView) header.findViewById(R.id.labHintFormaPago);
        (loadIndicator = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad))
                .setText(getString(R.string.load_info));
        subtotalTagLabel = (TextView) header.findViewById(R.id.labTagSubtotal);
        subtotalLabel = (TextView) header.findViewById(R.id.labSubtotal);
        taxChip = (Chip) header.findViewById(R.id.chipImpuesto);
        taxLabel = (TextView) header.findViewById(R.id.labImpuesto);
        totalTagLabel = (TextView) header.findViewById(R.id.labTagTotal);
        totalLabel = (TextView) header.findViewById(R.id.labTotal);
        creditContent = (ViewGroup) header.findViewById(R.id.contentCredito);
        changeContent = (ViewGroup) header.findViewById(R.id.contentCambio);
        paymentLabel = (TextView) header.findViewById(R.id.labPago);
        changeLabel = (TextView) header.findViewById(R.id.labCambio);
        paymentChip = (Chip) header.findViewById(R.id.chipPago);
        changeTagLabel = (TextView) header.findViewById(R.id.labTagCambio);
        paymentsLabel = (TextView) header.findViewById(R.id.labPagos);
        paymentsTagLabel = (TextView) header.findViewById(R.id.labTagPagos);
        debtLabel = (TextView) header.findViewById(R.id.labDeuda);
        debtTagLabel = (TextView) header.findViewById(R.id.labTagDeuda);
        discountLabel = (TextView) header.findViewById(R.id.labDescuento);
        paymentsCard = (CardView) header.findViewById(R.id.contentPagos);
        (infoEdit = (TextEditView) header.findViewById(R.id.labInfo))
                .setHint(R.string.info_adicional);
        infoEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        infoEdit.setDrawableStart(2131231274);
        paymentsTitle = (TextView) header.findViewById(R.id.labTituloPagos);
        tagsGroup = (ChipGroup) header.findViewById(R.id.chipGroup);
        tagsHint = (TextView) header.findViewById(R.id.labHintEtiqueta);
        TextView pagosHint = paymentsHint = (TextView) header.findViewById(R.id.labHintPago);
        MiscUtils.setConcatTextTwo(getString(R.string.pagos), ": ",
                getString(R.string.sin_informacion), pagosHint);
        TextView programadosHint = scheduledPaymentsHint = (TextView) header.findViewById(R.id.labHintProPago);
        MiscUtils.setConcatTextTwo(getString(R.string.programar_pagos), ": ",
                getString(R.string.sin_informacion), programadosHint);
        addPaymentChip = (Chip) header.findViewById(R.id.btnAddPago);
        schedulePaymentsChip = (Chip) header.findViewById(R.id.btnProgramarPagos);
        scheduledPaymentsContent = (ViewGroup) header.findViewById(R.id.contentProgramarPagos);
        (addItemButton = (FloatingActionButton) header.findViewById(R.id.btnAddItem))
                .setOnClickListener(this);
        (clientInfoButton = (ImageButton) header.findViewById(R.id.btnInfoCliente)).setOnClickListener(this);
        (paymentsList = (RecyclerView) header.findViewById(R.id.listPagos))
                .setLayoutManager(new LinearLayoutManager(activity, 0, false));
        PagoAdapter pagosAdapter = new PagoAdapter(numberFormats, dateFormats, currency);
        pagosAdapter.clickListener = new CatalogClickHandler(20, this);
        paymentsList.setAdapter(pagosAdapter);
        (scheduledPaymentsList = (RecyclerView) header.findViewById(R.id.listProPagos))
                .setLayoutManager(new LinearLayoutManager(activity, 0, false));
        ProgramarPagosAdapter eventosAdapter = new ProgramarPagosAdapter(numberFormats, dateFormats, currency, this);
        eventosAdapter.recordatorioListener = this;
        scheduledPaymentsList.setAdapter(eventosAdapter);
        addPaymentMethodButton.setOnClickListener(this);
        deletePaymentMethodsButton.setOnClickListener(this);
        infoEdit.setOnClickSelectTextView(this);
        schedulePaymentsChip.setOnClickListener(this);
        addPaymentChip.setOnClickListener(this);
        (confirmPaymentChip = (Chip) header.findViewById(R.id.labConfirmarPago)).setOnClickListener(this);
        (addTagButton = (ImageButton) header.findViewById(R.id.btnAddEtiqueta)).setOnClickListener(this);
        (addEmployeeButton = (ImageButton) header.findViewById(R.id.btnAddEmpleado)).setOnClickListener(this);
        // The client edit button is connected only in administrator mode when the
        // bloquearModificarCliente preference is off. Otherwise it is removed from the layout.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bloquearModificarCliente", false) && userMode == AppConfig.ADMINISTRADOR_MODO) {
            header.findViewById(R.id.btnEditCliente).setOnClickListener(this);
        } else {
            header.findViewById(R.id.btnEditCliente).setVisibility(View.GONE);
        }
        schedulePaymentsChip.setOnClickListener(this);
        header.findViewById(R.id.btnEtiquetaHelp).setOnClickListener(this);
        (discountChip = (Chip) header.findViewById(R.id.chipDescuento)).setOnClickListener(this);
        paymentChip.setOnClickListener(this);
        // In vendedor mode the price editor cannot change price or cost.
        if (userMode == AppConfig.VENDEDOR_MODO) {
            CostoPrecioEditarModal editor = this.precioEditor;
            editor.txtPrecio.setEnabled(false);
            editor.txtCosto.setEnabled(false);
        }
        taxChip.setOnClickListener(this);
        header.findViewById(R.id.labIrReportes).setOnClickListener(this);
        header.findViewById(R.id.labDesvincular).setOnClickListener(this);
        // The header is added before setAdapter, which is the order ListView expects for header
        // views.
        listView.addHeaderView(header);
        listView.setAdapter(itemAdapter = new VentaItemAdapter(this));
        reportsCard = (CardView) header.findViewById(R.id.contentIrReportes);
        linkedSellerCard = (CardView) header.findViewById(R.id.contentVendedorVinculado);
        boolean access;
        if (!SettingsStore.isPremium(activity) && !getArguments().getBoolean("freeUse", false)) {
            access = false;
        } else {
            access = true;
        }
        fullAccess = access;
        // INVISIBLE keeps the chip's space in the layout even without full access, but
        // refreshTotals sets this visibility again later.
        confirmPaymentChip.setVisibility(access ? View.VISIBLE : View.INVISIBLE);
        (printDialog = new ProgressDialog(activity)).setProgressStyle(1);
        printDialog.setCanceledOnTouchOutside(false);
        printDialog.setCancelable(false);
        printDialog.setMessage(getString(R.string.impresion));
        if (getArguments() == null) {
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }
        (loadTask = new LoadVentaTask(this, getArguments().getLong("venta", 0L), getArguments().getString("venta", null)))
                .execute(new Void[0]);
    }

    public final void showDescuento() {
        // The discount dialog gets the subtotal before discount and tax, plus the current
        // discount. VentaCallback handles both of its result callbacks.
        descuentoDialog.show(venta.computeTotal(), venta.getDescuento(), new VentaCallback(this), new VentaCallback(this));
    }

    public final void updateTagChips() {
        // The chips are rebuilt from scratch on each call. The close icon on a chip removes that
        // tag through ClickActionListener with action 6. The hint shows when the tag list is null
        // or empty.
        tagsGroup.removeAllViews();
        if (venta.getEtiquetas() != null && venta.getEtiquetas().size() > 0) {
            tagsHint.setVisibility(View.GONE);
            for (Etiqueta etiqueta : venta.getEtiquetas()) {
                Chip chip = new Chip(activity);
                chip.setCloseIconVisible(true);
                chip.setText(etiqueta.getNombre());
                chip.setOnCloseIconClickListener(new ClickActionListener(6, this, etiqueta));
                tagsGroup.addView(chip);
            }
            return;
        }
        tagsHint.setVisibility(View.VISIBLE);
    }

    public final void showFormasPago() {
        paymentMethodsGroup.removeAllViews();
        for (TransaccionPago pago : venta.getPagos()) {
            // Payments without a payment method, such as the merged payment from deleteFormasPago,
            // get no chip. The hint shows when no chip was added.
            if (pago.getFormaPago() == null) {
                continue;
            }
            Chip chip = new Chip(activity);
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.WHITE));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
            chip.setChipStrokeWidth(1.0F);
            String nombre = pago.getFormaPago().getNombre();
            NumberFormats formats = this.numberFormats;
            double monto = pago.getPago();
            chip.setText(nombre + ": " + currency + formats.decimalFormat.format(monto));
            paymentMethodsGroup.addView(chip);
        }
        paymentMethodsHint.setVisibility(paymentMethodsGroup.getChildCount() < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean resultScanListener(String s) {
        return false;
    }

    public final void showImpuestoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The first entry edits the tax and the second removes it. VentaConfirmListener with
        // action 3 receives the index.
        builder.setItems(new String[]{PriceCalculator.concat3(getString(R.string.editar), " ",
                getString(R.string.impuesto)),
                PriceCalculator.concat3(getString(R.string.eliminar), " ",
                getString(R.string.impuesto))}, new VentaConfirmListener(this, 3));
        builder.create().show();
    }

    @Override
    public final void setOnClickTextCleanView(View view) {
        // Clearing does nothing when the sale has no info. In vendedor mode the old text is kept
        // and put back if sendSale fails. Other modes store the empty text with updateInfo and
        // change the label only if that succeeds.
        if (view.getId() == R.id.labInfo && !StringUtils.isEmpty(this.venta.getInfo())) {
            Venta transaccion = this.venta;
            if (userMode == AppConfig.VENDEDOR_MODO) {
                String info = transaccion.getInfo();
                this.venta.setInfo("");
                if (this.venta.sendSale(activity)) {
                    infoEdit.setText(getString(R.string.sin_informacion));
                    updateDateLabel();
                    return;
                }
                this.venta.setInfo(info);
                Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
            if (transaccion.updateInfo(activity, "")) {
                infoEdit.setText(getString(R.string.sin_informacion));
            }
        }
    }

    @Override
    public final void setOnClicktTextEditView(View view) {
        int id = view.getId();
        if (id == R.id.labFolio) {
            inputDialog.setLines(1);
            inputDialog.setHint(getString(R.string.info_adicional));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.numberLength));
            return;
        }
        if (id == R.id.labInfo) {
            // The info note gets three lines, sentence capitals and multi-line input, with
            // infoLength as its limit. VentaCallback receives the edited text.
            inputDialog.setLines(3);
            inputDialog.setHint(getString(R.string.info_adicional));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            inputDialog.show(venta.getInfo(), new VentaCallback(this));
        }
    }

    public final void showAddItemOptions() {
        // Only a blockEditItems value of true blocks adding items, and null counts as not blocked.
        if (venta.getBlockEditItems() != null && venta.getBlockEditItems()) {
            Mensaje.alert(activity, R.string.not_edit_items, null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The order of these four entries is the index that VentaActionListener with action 5
        // receives: product, manufactura, service, scanner.
        builder.setItems(new String[]{getString(R.string.producto),
                getString(R.string.manufactura),
                getString(R.string.servicio),
                getString(R.string.scanner)}, new VentaActionListener(this, 5));
        builder.create().show();
    }

    public final void refreshTotals() {
        // Every control is first reset to its editable default. The status branches and then the
        // linked-seller block below override that, in this order, so a later block always wins
        // over an earlier one.
        linkedSellerCard.setVisibility(View.GONE);
        TextEditView infoView = infoEdit;
        infoView.editable = true;
        infoView.editButton.setVisibility(View.VISIBLE);
        addPaymentMethodButton.setVisibility(View.INVISIBLE);
        deletePaymentMethodsButton.setVisibility(View.INVISIBLE);
        discountChip.setEnabled(true);
        taxChip.setEnabled(true);
        addTagButton.setVisibility(View.VISIBLE);
        paymentChip.setEnabled(true);
        addEmployeeButton.setVisibility(userMode == AppConfig.VENDEDOR_MODO ? View.INVISIBLE : View.VISIBLE);
        addPaymentChip.setVisibility(View.VISIBLE);
        schedulePaymentsChip.setVisibility(View.VISIBLE);
        addItemButton.show();
        confirmPaymentChip.setVisibility(View.VISIBLE);
        // The discount applies to the subtotal, and the tax applies to the discounted amount. Each
        // is rounded by numberFormats. With a subtotal of 200, a discount factor of 0.1 and a tax
        // factor of 0.16, the discount is 20, the tax is 28.8 and the total is 208.8.
        double total = venta.computeTotal();
        subtotalLabel.setText(this.numberFormats.decimalFormat.format(total));
        double descuento = venta.getDescuento();
        String change = "...";
        // The discount is compared with exactly 0.0. Any other value, even a tiny one, shows the
        // percentage chip and subtracts a rounded amount.
        if (descuento == 0.0) {
            discountChip.setText(getString(R.string.descuento) + " " + currency);
            discountLabel.setText("...");
        } else {
            double discountAmount = this.numberFormats.round(venta.getDescuentoRate() * total);
            TextView chip = discountChip;
            StringBuilder builder = new StringBuilder();
            NumberFormats formats = this.numberFormats;
            double porcentaje = venta.getDescuento();
            chip.setText("- " + PriceCalculator.appendFormatted(formats.decimalFormat, porcentaje, builder, "%") + "  " + currency);
            discountLabel.setText("- " + this.numberFormats.decimalFormat.format(discountAmount));
            total -= discountAmount;
        }
        if (venta.getImpuesto() == null) {
            taxChip.setText(getString(R.string.impuesto) + " " + currency);
            taxLabel.setText("...");
        } else {
            double taxAmount = this.numberFormats.round(venta.getImpuesto().getValorDecimal() * total);
            TextView chip = taxChip;
            String nombre = venta.getImpuesto().getNombre();
            StringBuilder builder = new StringBuilder();
            NumberFormats formats = this.numberFormats;
            double porcentaje = venta.getImpuesto().getValor();
            chip.setText(MiscUtils.concatFiveString(nombre, " +", PriceCalculator.appendFormatted(formats.decimalFormat, porcentaje, builder, "%"), " ", currency));
            taxLabel.setText("+ " + this.numberFormats.decimalFormat.format(taxAmount));
            total += taxAmount;
        }
        totalLabel.setText(this.numberFormats.decimalFormat.format(total));
        // The tag keeps the final total after discount and tax as a Double for other handlers to
        // read.
        totalLabel.setTag(Double.valueOf(total));
        // For status 200 (credit) the debt is the total minus the payments. With a total of 208.8
        // and 100 paid, the debt shown and stored in the tag is 108.8.
        if (venta.getStatus() == 200) {
            paymentsCard.setVisibility(fullAccess ? View.VISIBLE : View.GONE);
            reportsCard.setVisibility(fullAccess ? View.GONE : View.VISIBLE);
            schedulePaymentsChip.setVisibility(fullAccess ? View.VISIBLE : View.GONE);
            addPaymentChip.setVisibility(View.VISIBLE);
            creditContent.setVisibility(View.VISIBLE);
            double pagado = venta.getPagosTotal();
            paymentsLabel.setText("- " + this.numberFormats.decimalFormat.format(pagado));
            double deuda = total - pagado;
            debtLabel.setText(this.numberFormats.decimalFormat.format(deuda));
            debtLabel.setTag(Double.valueOf(deuda));
            statusLabel.setText(R.string.credito);
            statusLabel.setTextColor(this.activity.getColor(R.color.colorTextNaranja));
            addPaymentMethodButton.setVisibility(View.INVISIBLE);
            deletePaymentMethodsButton.setVisibility(View.INVISIBLE);
            addItemButton.setVisibility(View.VISIBLE);
        } else {
            int status = venta.getStatus();
            View confirmView = confirmPaymentChip;
            // Status 300 (paid credit) shows its payments but sets the debt to 0 and hides item
            // adding. Every other status is shown as paid, hides the credit section and leaves
            // debtLabel's tag as it was.
            if (status == 300) {
                confirmView.setVisibility(View.INVISIBLE);
                paymentsCard.setVisibility(View.VISIBLE);
                reportsCard.setVisibility(View.GONE);
                schedulePaymentsChip.setVisibility(View.GONE);
                addPaymentChip.setVisibility(View.INVISIBLE);
                creditContent.setVisibility(View.VISIBLE);
                double pagado = venta.getPagosTotal();
                TextView pagosView = paymentsLabel;
                MiscUtils.setConcatText("- ", this.numberFormats.decimalFormat.format(pagado), pagosView);
                debtLabel.setText(this.numberFormats.decimalFormat.format(0.0));
                debtLabel.setTag(Double.valueOf(0.0));
                statusLabel.setText(R.string.credito_pagado);
                statusLabel.setTextColor(this.activity.getColor(R.color.colorTextMorado));
                addPaymentMethodButton.setVisibility(View.INVISIBLE);
                deletePaymentMethodsButton.setVisibility(View.INVISIBLE);
                addItemButton.setVisibility(View.GONE);
            } else {
                confirmView.setVisibility(View.INVISIBLE);
                paymentsCard.setVisibility(View.GONE);
                reportsCard.setVisibility(View.GONE);
                schedulePaymentsChip.setVisibility(View.GONE);
                addPaymentChip.setVisibility(View.INVISIBLE);
                creditContent.setVisibility(View.GONE);
                statusLabel.setText(R.string.pagado);
                statusLabel.setTextColor(this.activity.getColor(R.color.colorTextMorado));
                addPaymentMethodButton.setVisibility(View.VISIBLE);
                deletePaymentMethodsButton.setVisibility(View.VISIBLE);
                addItemButton.setVisibility(View.VISIBLE);
            }
        }
        showFormasPago();
        if (paymentsList.getAdapter() != null) {
            ((PagoAdapter) paymentsList.getAdapter()).setItems(venta.getPagos());
        }
        if (scheduledPaymentsList.getAdapter() != null) {
            ProgramarPagosAdapter adapter = (ProgramarPagosAdapter) scheduledPaymentsList.getAdapter();
            adapter.eventos = venta.getEventosPagos();
            // The adapter gets today's date so it can tell past events from upcoming ones.
            adapter.today = adapter.dateFormatter.format(Calendar.getInstance());
            adapter.notifyDataSetChanged();
            if (venta.getEventosPagos() != null) {
                String today = dateFormats.format(Calendar.getInstance());
                Iterator iterator = venta.getEventosPagos().iterator();
                int position = 0;
                // scroll to the first event that is not already past
                while (iterator.hasNext() && ((Evento) iterator.next()).getFecha().compareTo(today) < 0) {
                    position++;
                }
                scheduledPaymentsList.smoothScrollToPosition(position);
            }
        }
        paymentsHint.setVisibility(!venta.getPagos().isEmpty() ? View.GONE : View.VISIBLE);
        scheduledPaymentsHint.setVisibility(venta.getEventosPagos() != null && !venta.getEventosPagos().isEmpty() ? View.GONE : View.VISIBLE);
        VentaItemAdapter listAdapter = this.itemAdapter;
        List items = venta.getItems();
        listAdapter.items = items;
        listAdapter.notifyDataSetChanged();
        // Customer payment and change show only for status 100 sales while the usingCambioCliente
        // preference is on, which is the default. The change is the received amount minus the
        // final total. Receiving 250 on 208.8 shows 41.2, and receiving less shows a negative
        // number.
        if (venta.getStatus() == 100 && PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("usingCambioCliente", true)) {
            changeContent.setVisibility(View.VISIBLE);
            TextView pagoView = paymentLabel;
            String pagoText;
            if (venta.getRecibe() == null) {
                pagoText = "...";
            } else {
                NumberFormats formats = this.numberFormats;
                double doubleValue = venta.getRecibe();
                pagoText = formats.decimalFormat.format(doubleValue);
            }
            pagoView.setText(pagoText);
            TextView changeView = changeLabel;
            if (venta.getRecibe() != null) {
                NumberFormats formats = this.numberFormats;
                double cambio = venta.getRecibe() - total;
                change = formats.decimalFormat.format(cambio);
            }
            changeView.setText(change);
        } else {
            changeContent.setVisibility(View.GONE);
        }
        // The discount chip stays enabled when a discount already exists, so it can be changed or
        // removed. With no discount, it is enabled only when discounts are permitted and not
        // blocked.
        discountChip.setEnabled(!(venta.getDescuento() <= 0.0) || descuentoPermitido && !descuentoBloqueado);
        // a sale linked to a seller can't be edited here
        if (venta.getUpdate() != null && !StringUtils.isEmpty(venta.getReferenciaGlobal()) && userMode == AppConfig.ADMINISTRADOR_MODO) {
            linkedSellerCard.setVisibility(View.VISIBLE);
            TextEditView lockedInfo = infoEdit;
            lockedInfo.editable = false;
            lockedInfo.hideEditButton();
            addPaymentMethodButton.setVisibility(View.INVISIBLE);
            deletePaymentMethodsButton.setVisibility(View.INVISIBLE);
            discountChip.setEnabled(false);
            taxChip.setEnabled(false);
            paymentChip.setEnabled(false);
            addTagButton.setVisibility(View.INVISIBLE);
            addEmployeeButton.setVisibility(View.INVISIBLE);
            addPaymentChip.setVisibility(View.INVISIBLE);
            schedulePaymentsChip.setVisibility(View.GONE);
            scheduledPaymentsContent.setVisibility(schedulePaymentsChip.getVisibility());
            addItemButton.hide();
            confirmPaymentChip.setVisibility(View.INVISIBLE);
            paymentsTitle.setVisibility(View.VISIBLE);
        }
        addItemButton.setImageResource(venta.getBlockEditItems() != null && venta.getBlockEditItems().booleanValue() ? 2131231116 : 2131231051);
        // The scheduled-payments area follows the schedule chip's visibility. The payments title
        // shows only when the confirm-payment chip is not visible.
        scheduledPaymentsContent.setVisibility(schedulePaymentsChip.getVisibility());
        paymentsTitle.setVisibility(confirmPaymentChip.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void SetOnSelectProducto(Producto producto) {
        // A product line takes cost, average cost and price from the product, with quantity 1,
        // discount 0 and percentage 0. When the same product is already on the sale with different
        // values, the confirm dialog is handled by ItemChoiceListener with action 1.
        TransaccionItem item = new TransaccionItem(-1L, producto.getId(), producto.getClave(),
                producto.getUnidad() == null ? null : producto.getUnidad().getNombre(), producto.getNombre(),
                producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), 1.0, 0.0, 0.0, producto.getPrototipo());
        TransaccionItem existing = findSameItem(item);
        if (existing != null) {
            if (existing.getId() == -1L) {
                Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion),
                        new ItemChoiceListener(this, item, 1), null);
                return;
            }
            item = existing;
        }
        itemManager.show(item, itemAdapter);
    }

    /**
     * deleteFormasPago calls this after the merged payment has been stored or sent, and only when
     * a listener was given.
     */
    public interface DeleteFormasPagoListner {
        void onDeleteFormasPagoListner();
    }

    public interface OnPostLoadItemExtra {
        void postLoadItemExtra();
    }

    public interface ResultThread {
        void finishThread();
    }

    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
}
