/*
 * Shows one rental transaction: it loads the rental whose id comes in the "renta" argument, then
 * displays its items, subtotal, discount, tax, total, recorded payments and scheduled payments,
 * and lets the user change each of them. onViewCreated builds the views and starts a
 * DetailLoadTask. onPause cancels that task, and onResume starts it again if the load indicator
 * shows the load never finished. Payment saves and removals, new schedules and similar changes
 * write through the model and then call refreshTotals, which recomputes the money figures and
 * shows or hides controls by the rental's status. Product, service and barcode selections all pass
 * through findMatchingItem into the item edit dialog, and menu choices reach
 * RentaDetailDialogListener with a mode number naming the menu that raised them.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.PagosProgramadosAdapter;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ItemEditVentaModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.LectorModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionDialog;
import unnamed.ActionDialogListener;
import unnamed.CatalogClickHandler;
import unnamed.CatalogoBottomSheet;
import unnamed.CategoriaProductoAdapter;
import unnamed.ClienteDialog;
import unnamed.PriceCalculator;
import unnamed.ContactDialog;
import unnamed.DateFormatter;
import unnamed.DetailLoadTask;
import unnamed.FileShareDialog;
import unnamed.ImpuestoDialog;
import unnamed.ItemRecord;
import unnamed.ListenerRouter;
import unnamed.MiscUtils;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.PagoAdapter;
import unnamed.PagoDialog;
import androidx.preference.PreferenceManager;
import unnamed.PriceAdjustment;
import unnamed.ProgramarPagosAdapter;
import unnamed.ProgramarPagosDialog;
import unnamed.RentaDetailDialogListener;
import unnamed.RentaItemClickListener;
import unnamed.SaleReceipt;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.DbResultAdapter;
import unnamed.DetailCallback;

/**
 * The fragment is itself the listener for its payment dialogs, catalogs, scanner and payment
 * adapters, so their results come back into the methods below.
 */
public class RentaDetail extends Fragment implements TextEditView.OnClickTextEditView, View.OnClickListener, PagoModal.SetOnPago, ProductoByCategoriaModal.OnSelectProducto, ItemModal.OnSelectItem, ManufacturaByCategoriaModal.OnSelectProducto, LectorModal.OnResultScanner, ProgramarPagosModal.SetOnDoneProgramarPagos, PagosProgramadosAdapter.SetOnPagoListener {

    /**
     * Set in onAttach and reset to null in onDetach; dialogs, toasts and colors are all built from
     * it, so those calls only work while the fragment is attached.
     */
    public Activity activity;
    /**
     * The rental on screen. refreshTotals, updateClienteView and every item and payment handler
     * read or change it, so it must be loaded before any of them run.
     */
    public SaleReceipt renta;

    /**
     * Read from SettingsStore.isExternalScanner when the view is created.
     */
    public boolean hasCustomPrinter;
    // CONTROLADORES
    public ListenerRouter configManager;
    /**
     * saveCliente looks a client up or adds one through this before linking it to the rental.
     */
    public ClienteDialog clienteRepo;
    /**
     * The scheduled payment event that the payment dialog was opened for. OnPago settles it once a
     * new payment saves, and the add-payment button clears it so a free payment is not tied to an
     * event.
     */
    public Evento eventoPendiente;

    // VISTA
    public RentaItemAdapter itemsAdapter;

    // MODALES
    public CatalogoBottomSheet servicioDb;
    /**
     * Product catalog, also searched by code for scans. onCreateView sets it to use sale prices
     * and to close when an item is picked.
     */
    public CategoriaProductoAdapter productoDb;
    /**
     * Every item selection path ends in this dialog, which gets the item and itemsAdapter.
     */
    public ItemEditVentaModal addItemDialog;
    /**
     * The payment dialog. Its result returns through OnPago.
     */
    public PagoDialog addPagoDialog;
    /**
     * Its result returns through onDoneProgramarPagos once onClick sets doneListener.
     */
    public ProgramarPagosDialog programarPagosDialog;
    /**
     * One text dialog shared by several fields. Each caller sets lines, hint, input type and
     * length before showing it, because the same instance serves them all.
     */
    public SimpleTextoModal infoDialog;
    public ImpuestoDialog printer;
    /**
     * Set up as a discount dialog in onCreateView. It receives the current subtotal and percentage
     * when opened.
     */
    public PrecioPorcentajeModal descuentoDialog;
    public ActionDialog ticketHelper;
    public FileShareDialog printHelper;
    public EscannerExternoModal reportHelper;

    // UI
    public TextView fechaLabel, statusLabel, folioLabel, clienteLabel, subtotalTagLabel,
            subtotalLabel, impuestoTagLabel, impuestoLabel, totalTagLabel, totalLabel,
            descuentoLabel, descuentoTagLabel, pagoHint, proPagoHint, pagosTitleLabel;
    /**
     * Horizontal lists of recorded and scheduled payments. refreshTotals pushes data into them
     * only when their adapters exist.
     */
    public RecyclerView pagosList, proPagosList;
    public Chip addPagoChip, programarPagosChip, confirmChip;
    public FloatingActionButton addItemFab;
    public ImageView descuentoEditButton, impuestoEditButton;
    public ImageButton infoClienteButton;
    public TextEditView infoEdit;
    public CardView pagosCard, programarPagosCard, reportesCard;
    /**
     * onResume checks its loading state to tell whether the first load completed.
     */
    public IndicadorLoadView loadIndicator;

    // DATA
    public String monedaSymbol;
    /**
     * hasFreeUse comes from checkSystemUpdate or the freeUse argument, and for active rentals it
     * decides between the payments card and the reports card. hasPermission comes from
     * isDiscountBlocked and, with canEdit, decides whether the discount button shows.
     */
    public boolean canEdit, hasFreeUse, hasPermission;
    public DateFormatter dateFormatter;
    public NumberFormats numberFormatter;
    /**
     * The running load, or null when none is running. onPause cancels it and nulls it, and
     * onResume treats null plus a still-loading indicator as a load to restart.
     */
    public DetailLoadTask loadTask;

    /**
     * loadingDialog cannot be cancelled by touch or back. printDialog shows horizontal progress.
     */
    public ProgressDialog loadingDialog, printDialog;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is started. Picked contacts go to ContactResultCallback.
     */
    public final ActivityResultLauncher<Intent> contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContactResultCallback(this));
    /**
     * Permission results go to a DetailCallback bound to this fragment.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DetailCallback(this));

    /**
     * Recomputes the money figures: subtotal from the rental, minus the rounded discount, plus tax
     * on the discounted amount. It then sets each control's visibility from the status and pushes
     * payments, schedule and items into their adapters. The numeric total is kept as the total
     * label's tag, and the add-payment and schedule clicks read it back.
     */
    public final void refreshTotals()
    {
        // Every edit control is first made visible, and the status block below then hides the ones
        // that do not apply, so this order must stay.
        infoEdit.editable = true;
        infoEdit.editButton.setVisibility(View.VISIBLE);
        descuentoEditButton.setVisibility(View.VISIBLE);
        impuestoEditButton.setVisibility(View.VISIBLE);
        addPagoChip.setVisibility(View.VISIBLE);
        programarPagosChip.setVisibility(View.VISIBLE);
        addItemFab.show();
        confirmChip.setVisibility(View.VISIBLE);

        double subtotal = renta.computeSubtotal();
        subtotalLabel.setText(numberFormatter.decimalFormat.format(subtotal));
        double total = subtotal;
        double descuento;

        // A zero percentage shows a 0.00% tag and a placeholder instead of an amount, and leaves
        // the total equal to the subtotal.
        if (renta.discountPercent == 0.0)
        {
            MiscUtils.setConcatTextTwo(getString(R.string.descuento), "(0.00%)  ", monedaSymbol, descuentoTagLabel);
            descuentoLabel.setText("...");
        }
        else
        {
            // The discount is rounded before it is subtracted, so the label and the total agree.
            // Example: a subtotal of 200 and a discount rate of 0.15 give 30, so the total is 170.
            descuento = numberFormatter.round(renta.getDiscountRate() * subtotal);
            descuentoTagLabel.setText(MiscUtils.concatFiveString(getString(R.string.descuento), "(", PriceCalculator.appendFormatted(numberFormatter.decimalFormat, renta.discountPercent, new StringBuilder(), "%"), ")  ", monedaSymbol));
            descuentoLabel.setText("- " + numberFormatter.decimalFormat.format(descuento));
            total = subtotal - descuento;
        }

        Impuesto impuestoInfo = renta.tax;
        if (impuestoInfo == null)
        {
            MiscUtils.setConcatTextTwo(getString(R.string.impuesto), " ", monedaSymbol, impuestoTagLabel);
            impuestoLabel.setText("...");
        }
        else
        {
            // Tax applies to the already discounted total, not to the subtotal. Continuing the
            // example with a tax value of 0.16, 170 gives 27.20 of tax and a total of 197.20.
            double impuesto = numberFormatter.round(impuestoInfo.getValorDecimal() * total);
            impuestoTagLabel.setText(MiscUtils.concatFiveString(renta.tax.getNombre(), "(", PriceCalculator.appendFormatted(numberFormatter.decimalFormat, renta.tax.getValor(), new StringBuilder(), "%"), ") ", monedaSymbol));
            impuestoLabel.setText("+ " + numberFormatter.decimalFormat.format(impuesto));
            total += impuesto;
        }


        totalLabel.setText(numberFormatter.decimalFormat.format(total));
        // Stored as a boxed Double; onClick casts the tag back to Double to prefill the payment
        // and schedule dialogs.
        totalLabel.setTag(total);

        // 200: renta activa
        if (renta.getStatus() == 200)
        {
            confirmChip.setVisibility(hasFreeUse ? View.VISIBLE : View.GONE);
            pagosCard.setVisibility(hasFreeUse ? View.VISIBLE : View.GONE);
            reportesCard.setVisibility(hasFreeUse ? View.GONE : View.VISIBLE);
            programarPagosChip.setVisibility(hasFreeUse ? View.VISIBLE : View.GONE);
            addPagoChip.setVisibility(View.VISIBLE);
            statusLabel.setText(R.string.activo);
            statusLabel.setTextColor(activity.getColor(R.color.colorTextNaranja));
            addItemFab.setVisibility(View.VISIBLE);
        }
        else
        {
            confirmChip.setVisibility(View.GONE);
            pagosCard.setVisibility(View.VISIBLE);
            reportesCard.setVisibility(View.GONE);
            programarPagosChip.setVisibility(View.GONE);
            addPagoChip.setVisibility(View.INVISIBLE);
            statusLabel.setText(R.string.finalizado);
            statusLabel.setTextColor(activity.getColor(R.color.colorTextMorado));
            addItemFab.setVisibility(View.GONE);
        }

        // Adapters are attached in onViewCreated; these checks skip the list updates if a refresh
        // comes earlier.
        if (pagosList.getAdapter() != null) {
            ((PagoAdapter) pagosList.getAdapter()).setItems(renta.getPagos());
        }
        if (proPagosList.getAdapter() != null) {
            ProgramarPagosAdapter proPagoAdapter = (ProgramarPagosAdapter) proPagosList.getAdapter();
            proPagoAdapter.eventos = renta.getEventosPagos();
            // Today's date is taken again on every refresh, not fixed when the adapter was built.
            proPagoAdapter.today = proPagoAdapter.dateFormatter.format(Calendar.getInstance());
            proPagoAdapter.notifyDataSetChanged();
            if (renta.getEventosPagos() != null) {
                // posiciona la lista en el primer pago programado que no ha vencido
                String today = dateFormatter.format(Calendar.getInstance());
                // Dates are compared as strings from dateFormatter, so the scan relies on that
                // format sorting like the dates. Example: events dated yesterday, today and next
                // week give index 1. If every event is past, the index equals the list size.
                Iterator<Evento> it = renta.getEventosPagos().iterator();
                int index = 0;
                while (it.hasNext()) {
                    if (it.next().getFecha().compareTo(today) >= 0) {
                        break;
                    }
                    index++;
                }
                proPagosList.smoothScrollToPosition(index);
            }
        }

        // Each hint shows only when its list is empty. A null schedule counts as empty.
        pagoHint.setVisibility(renta.getPagos().size() > 0 ? View.GONE : View.VISIBLE);
        proPagoHint.setVisibility(renta.getEventosPagos() == null || renta.getEventosPagos().size() <= 0 ? View.VISIBLE : View.GONE);
        itemsAdapter.items = renta.items;
        itemsAdapter.notifyDataSetChanged();

        // The discount button turns invisible only when there is no discount and either canEdit is
        // false or hasPermission is true. Any existing discount keeps it visible.
        descuentoEditButton.setVisibility(renta.discountPercent <= 0.0 && (!canEdit || hasPermission) ? View.INVISIBLE : View.VISIBLE);
        // The scheduling card follows the chip, so it hides exactly when the chip does.
        programarPagosCard.setVisibility(programarPagosChip.getVisibility());
        // The payments title makes way for the confirm chip whenever that chip shows.
        pagosTitleLabel.setVisibility(confirmChip.getVisibility() == View.VISIBLE? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The label shows the client's name. With no client, it shows the rental note if the note is
     * non-empty, else sin_informacion. The info button appears only for a client with at least one
     * of phone, email, address or info.
     */
    public final void updateClienteView() {
        clienteLabel.setText(renta.client == null ? getString(R.string.sin_informacion) : renta.client.getNombre());
        if (renta.client == null && !StringUtils.isEmpty(renta.note))
            clienteLabel.setText(renta.note);
        infoClienteButton.setVisibility(renta.client != null && (!StringUtils.isEmpty(renta.client.getTelefono()) || !StringUtils.isEmpty(renta.client.getCorreo()) || !StringUtils.isEmpty(renta.client.getDireccion()) || !StringUtils.isEmpty(renta.client.getInfo())) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean resultScanListener(final String data) {
        return false;
    }

    @Override
    public final void OnPagoRemove(TransaccionPago pago) {
        if (pago.delete(activity)) {
            renta.getPagos().remove(pago);
            refreshTotals();
        } else {
            Mensaje.alert(this.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public final void OnPago(TransaccionPago newPago) {
        // The index is taken before saving. A negative index marks a new payment to append; any
        // other index replaces the entry at that position, as found by the payment's equality.
        int index = renta.getPagos().indexOf(newPago);
        if (newPago.save(this.getContext(), renta.getId())) {
            if (index < 0) {
                renta.getPagos().add(newPago);
            } else {
                renta.getPagos().set(index, newPago);
            }

            refreshTotals();
            // Only a newly added payment settles the pending event. The event is updated in the
            // database, removed from the scheduled list shown by the adapter, and cleared so a
            // later payment cannot settle it again.
            if (index < 0 && eventoPendiente != null) {
                Log.d("traza", "delete pago");
                eventoPendiente.updateInDatabase(activity);
                ProgramarPagosAdapter adapter = (ProgramarPagosAdapter) proPagosList.getAdapter();
                adapter.eventos.remove(eventoPendiente);
                adapter.notifyDataSetChanged();
                eventoPendiente = null;
            }
        } else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    /**
     * Products are searched before services, so a code present in both adds the product. An
     * unknown code opens a not-found dialog that shows the code.
     */
    public final void handleScannedCode(String code) {
        Producto producto = productoDb.findByCodigo(code);
        if (producto == null) {
            Servicio servicio = (Servicio) servicioDb.findByCodigo(code);
            if (servicio == null) {
                PriceCalculator.showConfirmDialog(getString(R.string.no_encontro), ": ", code, this.activity, null);
            } else {
                SetOnSelectItem(servicio);
            }
        } else {
            SetOnSelectProducto(producto);
        }
    }

    /**
     * Returns null when no line has the same item. It returns the existing line when one also has
     * the same cost, average cost, price and percentage after rounding, and otherwise returns
     * newItem itself. Example: with a line for an item at price 10, a new entry for that item at
     * 12 returns newItem, and at 10 returns the existing line.
     */
    public final TransaccionItem findMatchingItem(TransaccionItem newItem) {
        TransaccionItem matchingItem = null;
        for (TransaccionItem currentItem : renta.items) {
            if (currentItem.getItem() == newItem.getItem()) {
                // This tentative result marks the same item with different figures; a later exact
                // match replaces it and ends the loop.
                matchingItem = newItem;
                if (numberFormatter.round(currentItem.getCosto()) == numberFormatter.round(newItem.getCosto()) &&
                        numberFormatter.round(currentItem.getCostoPromedio()) == numberFormatter.round(newItem.getCostoPromedio()) &&
                        numberFormatter.round(currentItem.getPrecio()) == numberFormatter.round(newItem.getPrecio()) &&
                        numberFormatter.round(currentItem.getPorcentaje()) == numberFormatter.round(newItem.getPorcentaje())) {
                    matchingItem = currentItem;
                    break;
                }
            }
        }
        return matchingItem;
    }

    @Override
    public final void SetOnSelectItem(ItemRecord record) {
        Servicio servicio = (Servicio) record;
        // Services pass their cost in both cost positions and no unit, while products pass their
        // average cost and unit name.
        TransaccionItem newItem = new TransaccionItem(-1, servicio.getId(), servicio.getClave(), null, servicio.getNombre(), servicio.getCosto(), servicio.getCosto(), servicio.getPrecio(), 1.0d, 0.0d, 0.0d, servicio.getPrototipo());
        // Additional prices parsed from the service's JSON go on the new item and on any matched
        // line, so the dialog sees current catalog prices either way.
        ArrayList<PriceAdjustment> priceAdjustments = PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson());
        newItem.setPrecioAdicionals(priceAdjustments);
        newItem.setPrecioRef(servicio.getPrecio());

        TransaccionItem matchingItem = findMatchingItem(newItem);
        if (matchingItem != null) {
            matchingItem.setPrecioAdicionals(priceAdjustments);
            matchingItem.setPrecioRef(servicio.getPrecio());
            // A result carrying the NEW_OBJECT id asks the user to confirm, and
            // RentaItemClickListener (mode 0 for services) then handles newItem. Any other match
            // edits the stored line instead of adding a duplicate.
            if (matchingItem.getId() == AppConfig.NEW_OBJECT) {
                Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion), new RentaItemClickListener(this, newItem, 0), null);
                return;
            }
            newItem = matchingItem;
        }
        addItemDialog.show(newItem, itemsAdapter);
    }

    @Override
    public final void SetOnSelectProducto(Manufactura manufactura) {
        TransaccionItem newItem = new TransaccionItem(-1, manufactura.getId(), manufactura.getClave(), manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre(), manufactura.getNombre(),
                manufactura.getCosto(), manufactura.getCostoPromedio(),
                manufactura.getPrecio(), 1.0, 0.0, manufactura.getPorcentaje(), manufactura.getPrototipo());

        // A manufactured item without a component list cannot be added; a save error shows and no
        // dialog opens.
        if (manufactura.getItems() == null) {
            Mensaje.alert(activity, R.string.error_guardar, null);
        } else {
            // The components go into a new list, so adding or removing entries on the transaction
            // item leaves the manufactura's own list unchanged.
            newItem.setItems(new ArrayList<>(manufactura.getItems()));
            TransaccionItem matchingItem = findMatchingItem(newItem);
            if (matchingItem != null) {
                if (matchingItem.getId() == AppConfig.NEW_OBJECT) {
                    Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion), new RentaItemClickListener(this, newItem, 1), null);
                    return;
                }
                newItem = matchingItem;
            }
            addItemDialog.show(newItem, itemsAdapter);
        }
    }


    /**
     * Same flow as service selection, but the item uses the product's average cost and unit, and
     * confirmation uses mode 1.
     */
    @Override
    public final void SetOnSelectProducto(Producto producto) {
            TransaccionItem newItem = new TransaccionItem(-1, producto.getId(), producto.getClave(),
                    producto.getUnidad() == null ? null : producto.getUnidad().getNombre(),
                    producto.getNombre(), producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), 1.0d, 0.0d, 0.0d, producto.getPrototipo());
            ArrayList<PriceAdjustment> adjustments = PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson());
            newItem.setPrecioAdicionals(adjustments);
            newItem.setPrecioRef(producto.getPrecio());

            TransaccionItem matchingItem = findMatchingItem(newItem);
            if (matchingItem != null) {
                matchingItem.setPrecioAdicionals(adjustments);
                matchingItem.setPrecioRef(producto.getPrecio());
                if (matchingItem.getId() == AppConfig.NEW_OBJECT) {
                    Mensaje.confirm(activity, null, getString(R.string.item_diferente_transaccion), new RentaItemClickListener(this, newItem, 1), null);
                } else {
                    addItemDialog.show(matchingItem, itemsAdapter);
                }
            } else {
                addItemDialog.show(newItem, itemsAdapter);
            }

    }

    /**
     * A null lookup result links the given client through shareWithClient and refreshes the label.
     * A result with no name is reported as a save error. Any other result opens a review alert
     * whose listener (action 10) receives that stored client.
     */
    public final void saveCliente(Cliente cliente)
    {
        Cliente savedCliente = clienteRepo.findOrAddCliente(cliente);

        if (savedCliente == null) {
            if (renta.shareWithClient(this.activity, cliente, null)) {
                updateClienteView();
            } else {
                Mensaje.alert(this.activity, R.string.error_guardar, null);
            }
        } else if (savedCliente.getNombre() == null) {
            Mensaje.alert(this.activity, R.string.error_guardar, null);
        } else {
            Mensaje.alert(this.activity, getString(R.string.revisar_cliente_registrado), new ActionDialogListener(10, this, savedCliente));
        }
    }

    @Override
    public final void onPagoEventoListener(Evento evento) {
        addPagoDialog.setTitle(getString(R.string.agregar_pago));
        eventoPendiente = evento;
        addPagoDialog.showWithAmount(evento.getPago(), this, evento.getFecha());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Restarts only when no task exists and the indicator still shows loading, meaning onPause
        // cancelled a load before it finished. Otherwise returning to the fragment keeps the data
        // already shown.
        if (loadTask == null && loadIndicator.isLoading()) {
            if (getArguments() == null) {
                activity.finish();
                Toast.makeText(this.activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            } else {
                // The id defaults to 0 when the argument is absent.
                loadTask = new DetailLoadTask(this, getArguments().getLong("renta", 0), 3);
                loadTask.execute();
            }
        }
    }

    @Override
    public final void onPause() {
        // Cancelling and clearing the task here is what lets onResume detect an unfinished load.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Ids 100 and 200 are the delete and attachment items added in onCreateOptionsMenu. Both
        // act only once a rental is loaded.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.activity.finish();
                break;
            // Deletion offers returning stock to inventory or recording it as a loss; mode 3
            // handles the choice.
            case 100:
                if (renta != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                    dialog.setTitle(PriceCalculator.concat3(getString(R.string.eliminar), " ", getString(R.string.venta)));
                    dialog.setItems(new String[]{getString(R.string.devolucion_inevntario), getString(R.string.perdida_inevntario)}, new RentaDetailDialogListener(this, 3));
                    dialog.create().show();
                    break;
                }
                break;
            // The receipt is offered with or without an item breakdown; mode 4 handles the choice.
            case 200:
                if (renta != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                    dialog.setTitle(getString(R.string.recibo_ticket));
                    dialog.setItems(new String[]{getString(R.string.con_desglose_elementos), getString(R.string.sin_desglose_elementos)}, new RentaDetailDialogListener(this, 4));
                    dialog.create().show();
                    break;
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void setOnClicktTextEditView(View v) {
        final int id = v.getId();
        if (id == R.id.labFolio) {
            infoDialog.setLines(1);
            infoDialog.setHint(getString(R.string.info_adicional));
            infoDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            infoDialog.setTextLenght(getResources().getInteger(R.integer.numberLength));
        } else if (id == R.id.labInfo) {
            infoDialog.setLines(3);
            infoDialog.setHint(getString(R.string.info_adicional));
            infoDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            infoDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            infoDialog.show(renta.getInfo(), new DetailCallback(this));
        }
    }

    @Override
    public final void setOnClickTextCleanView(View v) {
        final int id = v.getId();
        // The payment method can be cleared only on a rental with status 100 and exactly one
        // payment. Other payment counts give a save-error toast, and other statuses do nothing.
        if (id == R.id.labFormaPago) {
            if (renta.getStatus() == 100) {
                if (renta.getPagos().size() == 1) {
                    boolean result = renta.getPagos().get(0).updateFormaPago(activity, null);
                    if (!result) {
                        Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Empty information is ignored. Otherwise it is cleared in storage first, and the
            // label resets only if that update succeeds.
            if (id == R.id.labInfo && !StringUtils.isEmpty(renta.getInfo())) {
                if (renta.updateInfo(activity, "")) {
                    infoEdit.setText(getString(R.string.sin_informacion));
                }
            }
        }
    }

    @Override
    public final void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.btnAddPago) {
            // Clears any pending event so OnPago will not settle a scheduled payment, then
            // prefills the current total from the label tag and the rental's date.
            eventoPendiente = null;
            addPagoDialog.setTitle(getString(R.string.agregar_pago));
            addPagoDialog.showWithAmount((Double) totalLabel.getTag(), this, renta.getFecha());
        } else if (id == R.id.labConfirmarPago) {
            // Confirming finishes the rental through mode 0.
            Mensaje.confirm(this.activity, null, PriceCalculator.concat2(getString(R.string.finalizar_renta_conf), "?"), new RentaDetailDialogListener(this, 0), null);
        } else if (id == R.id.btnProgramarPagos) {
            // Set on every open so the result returns to onDoneProgramarPagos.
            programarPagosDialog.doneListener = this;
            programarPagosDialog.showForSale((Double) totalLabel.getTag(), renta.getId());
        } else if (id == R.id.btnEditDescuento) {
            // Status 300 blocks both discount and tax edits with an alert.
            if (renta.getStatus() == 300) {
                Mensaje.alert(this.activity, R.string.pagado_credito_no_editar, null);
                return;
            }

            descuentoDialog.show(renta.computeSubtotal(), renta.discountPercent, new DetailCallback(this), new DetailCallback(this));
        } else if (id == R.id.btnEditImpuesto) {
            if (renta.getStatus() == 300) {
                Mensaje.alert(this.activity, R.string.pagado_credito_no_editar, null);
                return;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            // Edit or delete the tax; MultiClickListener action 16 handles the choice.
            dialog.setItems(new String[]{PriceCalculator.concat3(getString(R.string.editar), " ", getString(R.string.impuesto)), PriceCalculator.concat3(getString(R.string.eliminar), " ", getString(R.string.impuesto))}, new MultiClickListener(16, this));
            dialog.create().show();
        } else if (id == R.id.btnAddItem) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            // Product, service or scanner, handled by mode 1.
            dialog.setItems(new String[]{
                    getString(R.string.producto),
                    getString(R.string.servicio),
                    getString(R.string.scanner)
            }, new RentaDetailDialogListener(this, 1));

            dialog.create().show();
        } else if (id == R.id.btnEtiquetaHelp) {
            Mensaje.alert(this.activity, R.string.etiquetas_ayuda, null);
        } else if (id == R.id.btnInfoCliente) {
            new ContactDialog(this.activity, 1).showContact(renta.client);
        } else if (id == R.id.labIrReportes) {
            // Tells the calling activity to open reports with RESULT_OK and the ir_reportes extra,
            // then closes.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ir_reportes", true);
            this.activity.setResult(Activity.RESULT_OK, returnIntent);
            this.activity.finish();
        } else if (id == R.id.chipPago) {
            infoDialog.setLines(1);
            infoDialog.setHint(getString(R.string.pago) + " " + getString(R.string.cliente));
            infoDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            infoDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
        } else if (id == R.id.btnEditCliente) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            // Add or remove the client, handled by mode 2.
            dialog.setTitle(PriceCalculator.concat3(getString(R.string.modificar), ": ", getString(R.string.cliente)));
            dialog.setItems(new String[]{
                    PriceCalculator.concat3(getString(R.string.agregar), " ", getString(R.string.cliente)),
                    PriceCalculator.concat3(getString(R.string.quitar), " ", getString(R.string.cliente))
            }, new RentaDetailDialogListener(this, 2));
            dialog.create().show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options menu so onCreateOptionsMenu can add the delete and attachment items.
        setHasOptionsMenu(true);
        // Relies on onAttach having stored the activity; the cast throws ClassCastException if the
        // host is not a DetailActivity.
        ActionBar ab = ((DetailActivity) activity).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.renta);
        }

        dateFormatter = DateFormatter.getInstance();
        // The number format from settings feeds the totals and both payment adapters.
        numberFormatter = NumberFormats.create(SettingsStore.getNumericFormat(this.activity));
        configManager = ListenerRouter.getInstance();
        monedaSymbol = SettingsStore.getCurrency(this.activity);
        infoDialog = new SimpleTextoModal(this.activity);
        addPagoDialog = new PagoDialog(this.activity);
        addItemDialog = new ItemEditVentaModal(this.activity);

        productoDb = new CategoriaProductoAdapter(this.activity, ItemRecord.PRODUCTO_PROTOTIPO);
        productoDb.useSalePrice = true;
        productoDb.closeOnSelect = true;

        servicioDb = new CatalogoBottomSheet(this.activity);
        servicioDb.closeOnSelect = true;
        printer = new ImpuestoDialog(this.activity);
        descuentoDialog = new PrecioPorcentajeModal(this.activity);
        descuentoDialog.setTitulo(getString(R.string.descuento));
        descuentoDialog.setDescuento(true);

        ticketHelper = new ActionDialog(this.activity, 2, (byte) 0);

        loadingDialog = new ProgressDialog(this.activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.load_info));

        printHelper = new FileShareDialog(this.activity, true);
        reportHelper = new EscannerExternoModal(this.activity);

        // hasPermission from isDiscountBlocked is what refreshTotals uses to hide the discount
        // button.
        hasCustomPrinter = SettingsStore.isExternalScanner(this.activity);
        hasPermission = SettingsStore.isDiscountBlocked(this.activity);

        return inflater.inflate(R.layout.fragment_renta_detail, container, false);
    }

    @Override
    public final void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        ListView list = rootView.findViewById(R.id.listView);

        // The header is inflated without a parent and later added to the ListView, so totals,
        // payments and client scroll with the item rows. Header views are looked up in it, not in
        // rootView.
        ViewGroup header = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.item_renta_header, null, false);
        fechaLabel = header.findViewById(R.id.labFecha);
        statusLabel = header.findViewById(R.id.labStatus);
        folioLabel = header.findViewById(R.id.labFolio);

        clienteLabel = header.findViewById(R.id.labCliente);
        loadIndicator = rootView.findViewById(R.id.indicadorLoad);
        loadIndicator.setText(getString(R.string.load_info));
        subtotalTagLabel = header.findViewById(R.id.labTagSubtotal);
        subtotalLabel = header.findViewById(R.id.labSubtotal);
        impuestoTagLabel = header.findViewById(R.id.labTagImpuesto);
        impuestoLabel = header.findViewById(R.id.labImpuesto);
        totalTagLabel = header.findViewById(R.id.labTagTotal);
        totalLabel = header.findViewById(R.id.labTotal);
        descuentoLabel = header.findViewById(R.id.labDescuento);
        descuentoTagLabel = header.findViewById(R.id.labTagDescuento);

        pagosCard = header.findViewById(R.id.contentPagos);

        pagosList = header.findViewById(R.id.listPagos);
        infoEdit = header.findViewById(R.id.labInfo);
        infoEdit.setHint(R.string.info_adicional);
        infoEdit.setBackground(this.activity.getColor(R.color.colorCardBackground));
        infoEdit.setDrawableStart(R.drawable.fasolid_info);

        pagosTitleLabel = header.findViewById(R.id.labTituloPagos);
        pagoHint = header.findViewById(R.id.labHintPago);
        proPagoHint = header.findViewById(R.id.labHintProPago);
        // Both hints start as "label: sin_informacion" until refreshTotals hides them.
        MiscUtils.setConcatTextTwo(getString(R.string.pagos), ": ", getString(R.string.sin_informacion), pagoHint);
        MiscUtils.setConcatTextTwo(getString(R.string.programar_pagos), ": ", getString(R.string.sin_informacion), proPagoHint);

        addPagoChip = header.findViewById(R.id.btnAddPago);
        programarPagosChip =  header.findViewById(R.id.btnProgramarPagos);
        programarPagosCard =  header.findViewById(R.id.contentProgramarPagos);

        addItemFab = header.findViewById(R.id.btnAddItem);
        addItemFab.setOnClickListener(this);

        infoClienteButton =  header.findViewById(R.id.btnInfoCliente);
        infoClienteButton.setOnClickListener(this);

        pagosList = header.findViewById(R.id.listPagos);
        // 0 is LinearLayoutManager.HORIZONTAL, so both payment lists scroll sideways.
        pagosList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        PagoAdapter pagoAdapter = new PagoAdapter(numberFormatter, dateFormatter, monedaSymbol);
        // Taps on recorded payments go through CatalogClickHandler with action 15.
        pagoAdapter.clickListener = new CatalogClickHandler(15, this);
        pagosList.setAdapter(pagoAdapter);

        proPagosList = header.findViewById(R.id.listProPagos);
        proPagosList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        // The scheduled-payments adapter gets this fragment as its payment listener.
        ProgramarPagosAdapter programarPagosAdapter = new ProgramarPagosAdapter(numberFormatter, dateFormatter, monedaSymbol, this);
        proPagosList.setAdapter(programarPagosAdapter);

        infoEdit.setOnClickSelectTextView(this);

        programarPagosChip.setOnClickListener(this);
        addPagoChip.setOnClickListener(this);
        confirmChip = header.findViewById(R.id.labConfirmarPago);
        confirmChip.setOnClickListener(this);
        // The bloquearModificarCliente preference hides the client edit button; otherwise the
        // button gets this click listener.
        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("bloquearModificarCliente", false)) {
            header.findViewById(R.id.btnEditCliente).setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.btnEditCliente).setOnClickListener(this);
        }

        programarPagosChip.setOnClickListener(this);
        descuentoEditButton = header.findViewById(R.id.btnEditDescuento);
        descuentoEditButton.setOnClickListener(this);
        impuestoEditButton = header.findViewById(R.id.btnEditImpuesto);
        impuestoEditButton.setOnClickListener(this);
        header.findViewById(R.id.labIrReportes).setOnClickListener(this);

        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter.
        list.addHeaderView(header);

        itemsAdapter = new RentaItemAdapter(this);
        list.setAdapter(itemsAdapter);

        reportesCard = header.findViewById(R.id.contentIrReportes);

        // Must be set before the load starts at the end of this method, since refreshTotals reads
        // it.
        hasFreeUse = SettingsStore.checkSystemUpdate(this.activity) || (getArguments() != null && getArguments().getBoolean("freeUse", false));
        confirmChip.setVisibility(hasFreeUse ? View.VISIBLE : View.GONE);

        printDialog = new ProgressDialog(this.activity);
        printDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        printDialog.setCanceledOnTouchOutside(false);
        printDialog.setCancelable(false);
        printDialog.setMessage(getString(R.string.impresion));

        // Without arguments there is no id to load, so the activity closes with a toast.
        if (getArguments() == null) {
            this.activity.finish();
            Toast.makeText(this.activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
        } else {
            loadTask = new DetailLoadTask(this, getArguments().getLong("renta", 0), 3);
            loadTask.execute();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity goes to DbResultAdapter.throwClassCast.
            this.activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the activity after detaching.
        this.activity = null;
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Ids 100 and 200 must match the cases in onOptionsItemSelected; the order values place
        // delete first.
        menu.add(Menu.NONE, 100, 0, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(R.drawable.ic_baseline_attach_file_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 221 with the first permission granted starts the scanner, under the
        // same code; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 221) {
            IntentComun.initScan(this, 221);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful ZXing results are parsed, and their contents go to handleScannedCode.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                handleScannedCode(scanResult.getContents());
            }
        }
    }

    @Override
    public final void onDoneProgramarPagos(List eventos) {
        // Replaces the schedule, then refreshes so the list, hint and card reflect it.
        renta.setEventosPagos(eventos);
        refreshTotals();
    }

    /**
     * A single no-argument callback; this class declares it but does not implement it.
     */
    public interface ResultThread {
        void finishThread();
    }

    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
}
