/*
 * Shows one extra transaction and lets the user add, edit, remove or schedule payments on it while
 * it is on credit. onViewCreated starts a DetailLoadTask with the "tran_extra" id from the
 * arguments. onResume restarts that task only if onPause cancelled it while the load indicator was
 * still showing. actualizarVista redraws the screen from modelo and stores the remaining debt both
 * as labDeuda's text and as a Double tag on labDeuda. OnPago, confirmarPago and the schedule
 * button read that tag, so actualizarVista must have run before any of them. Payment changes are
 * written to storage first and copied into modelo's payment list only when the write succeeds.
 */
package com.seldatia.minegocioplus.fragments.tranextra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import unnamed.DelegatingListener;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.CatalogClickHandler;
import unnamed.SettingsStore;
import unnamed.ProgramarPagosDialog;
import unnamed.CallbackAdapter2;
import unnamed.DetailLoadTask;
import unnamed.MiscUtils;
import unnamed.PagoDialog;
import unnamed.PagoAdapter;
import unnamed.DbResultAdapter;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;
import unnamed.CallbackHub;

public class TranExtraDetail extends Fragment
        implements TextEditView.OnClickTextEditView, View.OnClickListener, PagoModal.SetOnPago {

    public ActionBar actionBar;
    public NumberFormats numberFormat;
    public DateFormatter formatter;
    public String moneda;

    public TextView labCategoria;
    public TextView labFecha;
    public TextView labStatus;
    public TextView labTagTotal;
    public TextView labTotal;

    public ViewGroup contentCredito;
    public ViewGroup contentPagos;
    public TextView labPagos;
    public TextView labTagPagos;
    public TextView labDeuda;
    public TextView labTagDeuda;

    public TextView labHintPago;
    public TextView confirmarPagoView;
    public TextEditView formaPagoView;
    public TextEditView infoView;
    public FloatingActionButton btnProgramarPagos;
    public FloatingActionButton btnAddPago;
    public IndicadorLoadView indicadorLoad;
    public CardView contentIrReportes;

    public PagoAdapter adaptadorPagos;
    public ProgramarPagosDialog programador;
    public DetailLoadTask cargaTask;
    public SimpleTextoModal dialogoInfo;
    public SimpleSelectItemModal formaPagoDialog;
    public PagoDialog dialogoPago;

    /**
     * True when SettingsStore.checkSystemUpdate returns true or the arguments carry "freeUse". It
     * decides whether the confirm-payment link and payment panel show, or the card that leads to
     * reports.
     */
    public boolean usoLibre;
    public TranExtra modelo;

    public Activity actividad;

    /**
     * Passed to formaPagoDialog.show when the payment-method field is tapped.
     */
    public final CallbackHub formaPagoListener = new CallbackHub(5, this);

    /**
     * indexOf tells a new payment (-1) from an edit of one already in the list. A new payment is
     * compared in full against the debt, an edit only by how much it raises the stored amount.
     * Example: with a debt of 50 and a stored payment of 30, editing it to 70 raises it by 40 and
     * is saved, while editing it to 90 raises it by 60 and asks for confirmation.
     */
    @Override
    public final void OnPago(TransaccionPago pago) {
        int indice = this.modelo.getPagos().indexOf(pago);
        // Unboxing this tag needs actualizarVista to have stored it first, or it throws
        // NullPointerException.
        double deuda = (Double) this.labDeuda.getTag();
        // A payment that covers the remaining debt asks to confirm the full payment instead
        if ((indice < 0 ? pago.getPago()
                : pago.getPago() - this.modelo.getPagos().get(indice).getPago()) >= deuda) {
            Mensaje.confirm(this.actividad, null,
                    PriceCalculator.concat3(this.getString(R.string.error_add_pago), ", ",
                            this.getString(R.string.confirmar_pago_total)),
                    new MultiClickListener(20, this), null);
        } else if (pago.save(this.getContext(), this.modelo.getId())) {
            TranExtra registro = this.modelo;
            // New payments go to the end, while edits replace the entry in place so the list order
            // is kept.
            if (indice < 0) {
                registro.getPagos().add(pago);
            } else {
                registro.getPagos().set(indice, pago);
            }

            this.actualizarVista();
        } else {
            Mensaje.alert(this.actividad, R.string.error_guardar, null);
        }

    }

    @Override
    public final void OnPagoRemove(TransaccionPago pago) {
        if (pago.delete(this.actividad)) {
            this.modelo.getPagos().remove(pago);
            this.actualizarVista();
        } else {
            Mensaje.alert(this.actividad, R.string.error_guardar, null);
        }

    }

    /**
     * Opens the payment dialog prefilled with the whole remaining debt from labDeuda's tag and
     * with the transaction's date.
     */
    public final void confirmarPago() {
        this.dialogoPago.setTitle(this.getString(R.string.confirmar_pago));
        this.dialogoPago.showWithAmount((Double) this.labDeuda.getTag(), new CallbackAdapter2(7, this),
                this.modelo.getFecha());
    }

    /**
     * Picks one of three layouts by status. 200 is an open credit, 300 is a credit already paid,
     * and any other value is treated as paid outright. The first two show total, paid and debt and
     * lock the payment-method field. The last hides the credit panel and lets the payment method
     * be edited.
     */
    public final void actualizarVista() {
        if (this.modelo.getStatus() == 200) {
            // In this branch confirmarPagoView's visibility is left as onViewCreated set it from
            // usoLibre.
            this.contentPagos.setVisibility(this.usoLibre ? View.VISIBLE : View.GONE);
            this.contentIrReportes.setVisibility(this.usoLibre ? View.GONE : View.VISIBLE);
            this.labTotal.setText(this.numberFormat.decimalFormat.format(this.modelo.total));
            this.labStatus.setTextColor(this.actividad.getColor(R.color.colorTextNaranja));
            this.btnProgramarPagos.setVisibility(View.VISIBLE);
            this.btnAddPago.setVisibility(View.VISIBLE);
            this.contentCredito.setVisibility(View.VISIBLE);
            double pagado = this.modelo.getPagosTotal();
            MiscUtils.setConcatText("- ", this.numberFormat.decimalFormat.format(pagado), this.labPagos);
            // Example: a total of 100 with 35.5 paid gives 64.5, which is shown and kept as the
            // tag that OnPago and confirmarPago compare against.
            double deuda = this.numberFormat.round(this.modelo.total - pagado);
            this.labDeuda.setText(this.numberFormat.decimalFormat.format(deuda));
            // The raw number is kept beside the formatted text so other methods need not parse the
            // display string.
            this.labDeuda.setTag(Double.valueOf(deuda));
            this.labStatus.setText(R.string.credito);
            this.formaPagoView.editable = false;
            this.formaPagoView.hideEditButton();
        } else if (this.modelo.getStatus() == 300) {
            this.confirmarPagoView.setVisibility(View.GONE);
            this.contentPagos.setVisibility(View.VISIBLE);
            this.contentIrReportes.setVisibility(View.GONE);
            this.labTotal.setText(this.numberFormat.decimalFormat.format(this.modelo.total));
            this.labStatus.setTextColor(this.actividad.getColor(R.color.colorTextMorado));
            this.btnProgramarPagos.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            this.btnAddPago.setVisibility(View.INVISIBLE);
            this.contentCredito.setVisibility(View.VISIBLE);
            double pagado = this.modelo.getPagosTotal();
            MiscUtils.setConcatText("- ", this.numberFormat.decimalFormat.format(pagado), this.labPagos);
            this.labDeuda.setText(this.numberFormat.decimalFormat.format(0.0D));
            // A paid credit always reports zero debt, whatever the payments add up to.
            this.labDeuda.setTag(Double.valueOf(0.0D));
            this.labStatus.setText(R.string.credito_pagado);
            this.formaPagoView.editable = false;
            this.formaPagoView.hideEditButton();
        } else {
            this.confirmarPagoView.setVisibility(View.GONE);
            this.contentPagos.setVisibility(View.GONE);
            this.contentIrReportes.setVisibility(View.GONE);
            this.btnProgramarPagos.setVisibility(View.GONE);
            this.btnAddPago.setVisibility(View.INVISIBLE);
            this.contentCredito.setVisibility(View.GONE);
            this.labStatus.setText(R.string.pagado);
            this.labStatus.setTextColor(this.actividad.getColor(R.color.colorTextMorado));
            this.formaPagoView.editable = true;
            this.formaPagoView.editButton.setVisibility(View.VISIBLE);
            // Here the shown total is the sum of the payments, not modelo.total.
            this.labTotal.setText(this.numberFormat.decimalFormat.format(this.modelo.getPagosTotal()));
        }

        // Runs for every status, along with refreshing the payment list and the empty-list hint
        // below.
        String informacion = this.modelo.getFormaPagoText();
        this.formaPagoView.setText(informacion == null ? this.getString(R.string.sin_informacion) : informacion);
        this.adaptadorPagos.setItems(this.modelo.getPagos());
        // The hint shows only when there are no payments.
        this.labHintPago.setVisibility(this.modelo.getPagos().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.actividad = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Routes the clicks registered in onViewCreated by view id.
        if (id == R.id.labConfirmarPago) {
            this.confirmarPago();
        } else if (id == R.id.btnAddPago) {
            this.dialogoPago.setTitle(this.getString(R.string.agregar_pago));
            // A null payment opens the dialog empty for a new entry. Passing this fragment as the
            // PagoModal.SetOnPago routes the result to OnPago.
            this.dialogoPago.showForEdit(null, this, this.modelo.getFecha());
        } else if (id == R.id.btnProgramarPagos) {
            // Scheduling uses the current debt from labDeuda's tag and the transaction id.
            this.programador.showForSale((Double) this.labDeuda.getTag(), this.modelo.getId());
        } else if (id == R.id.labIrReportes) {
            // RESULT_OK with "ir_reportes" set tells the list screen to open
            // the reports section.
            Intent intent = new Intent();
            intent.putExtra("ir_reportes", true);
            this.actividad.setResult(Activity.RESULT_OK, intent);
            this.actividad.finish();
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 100 is the delete action handled in onOptionsItemSelected.
        menu.add(Menu.NONE, 100, 0, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.setHasOptionsMenu(true);
        // The cast requires the host to be a DetailActivity and throws ClassCastException
        // otherwise.
        this.actionBar = ((DetailActivity) this.actividad).getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setTitle(R.string.load_info);
        }

        this.formatter = DateFormatter.getInstance();
        this.numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(this.actividad));
        this.moneda = SettingsStore.getCurrency(this.actividad);
        this.dialogoInfo = new SimpleTextoModal(this.actividad);
        this.formaPagoDialog = new SimpleSelectItemModal(this.actividad, this.getString(R.string.forma_pago), new FormaPago());
        this.dialogoPago = new PagoDialog(this.actividad);
        this.programador = new ProgramarPagosDialog(this.actividad);
        return inflater.inflate(R.layout.fragment_tran_extra_detail, group, false);
    }

    @Override
    public final void onDetach() {
        // After this, anything that uses actividad would hit a null.
        super.onDetach();
        this.actividad = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Item 100 asks for confirmation before deleting, and home closes the screen. Any other
        // item goes to the superclass.
        int itemId = item.getItemId();
        if (itemId != 100) {
            if (itemId != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            } else {
                this.actividad.finish();
                return true;
            }
        } else {
            Mensaje.confirm(this.actividad, this.getString(R.string.eliminar), null,
                    new DialogClickHandler2(19, this), null);
            return true;
        }
    }

    @Override
    public final void onPause() {
        // Cancelling and clearing the task lets onResume see that loading was interrupted.
        if (this.cargaTask != null) {
            this.cargaTask.cancel(true);
            this.cargaTask = null;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A restart happens only when no task exists and the indicator still shows loading. On the
        // first resume the task started in onViewCreated already exists, so no second load starts.
        if (this.cargaTask == null && this.indicadorLoad.isLoading()) {
            if (this.getArguments() == null) {
                this.actividad.finish();
                Toast.makeText(this.actividad, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
                return;
            }

            // A missing "tran_extra" key reads as 0.
            this.cargaTask = new DetailLoadTask(this, this.getArguments().getLong("tran_extra", 0L), 4);
            this.cargaTask.execute();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.formaPagoView = (TextEditView) view.findViewById(R.id.labFormaPago);
        this.infoView = (TextEditView) view.findViewById(R.id.labInfo);
        this.labCategoria = (TextView) view.findViewById(R.id.labCategoria);
        this.labFecha = (TextView) view.findViewById(R.id.labFecha);
        this.labStatus = (TextView) view.findViewById(R.id.labStatus);
        this.labTagTotal = (TextView) view.findViewById(R.id.labTagTotal);
        this.labTotal = (TextView) view.findViewById(R.id.labTotal);
        this.contentCredito = (ViewGroup) view.findViewById(R.id.contentCredito);
        this.contentPagos = (ViewGroup) view.findViewById(R.id.contentPagos);
        this.labPagos = (TextView) view.findViewById(R.id.labPagos);
        this.labTagPagos = (TextView) view.findViewById(R.id.labTagPagos);
        this.labDeuda = (TextView) view.findViewById(R.id.labDeuda);
        this.labTagDeuda = (TextView) view.findViewById(R.id.labTagDeuda);
        this.btnProgramarPagos = (FloatingActionButton) view.findViewById(R.id.btnProgramarPagos);
        this.btnAddPago = (FloatingActionButton) view.findViewById(R.id.btnAddPago);
        this.labHintPago = (TextView) view.findViewById(R.id.labHintPago);
        this.indicadorLoad = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);
        RecyclerView listPagos = (RecyclerView) view.findViewById(R.id.listPagos);
        this.adaptadorPagos = new PagoAdapter(this.numberFormat, this.formatter, this.moneda);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so payments scroll sideways.
        listPagos.setLayoutManager(new LinearLayoutManager(this.actividad, 0, false));
        listPagos.setAdapter(this.adaptadorPagos);
        this.adaptadorPagos.clickListener = new CatalogClickHandler(19, this);
        this.infoView.setHint(R.string.info_adicional);
        this.infoView.setBackground(this.actividad.getColor(R.color.colorBackground));
        this.infoView.setDrawableStart(2131231274);
        this.formaPagoView.setHint(R.string.forma_pago);
        this.formaPagoView.setBackground(this.actividad.getColor(R.color.colorBackground));
        this.formaPagoView.setDrawableStart(2131231078);
        this.formaPagoView.setOnClickSelectTextView(this);
        this.infoView.setOnClickSelectTextView(this);
        this.confirmarPagoView = (TextView) view.findViewById(R.id.labConfirmarPago);
        this.confirmarPagoView.setOnClickListener(this);
        this.btnAddPago.setOnClickListener(this);
        this.btnProgramarPagos.setOnClickListener(this);
        view.findViewById(R.id.labIrReportes).setOnClickListener(this);
        this.contentIrReportes = (CardView) view.findViewById(R.id.contentIrReportes);
        boolean libre;
        // libre ends up true if either check passes.
        if (!SettingsStore.checkSystemUpdate(this.actividad)
                && !(this.getArguments() != null && this.getArguments().getBoolean("freeUse", false))) {
            libre = false;
        } else {
            libre = true;
        }

        this.usoLibre = libre;
        this.confirmarPagoView.setVisibility(libre ? View.VISIBLE : View.GONE);
        // Without arguments there is no id to load, so the screen closes with a toast.
        if (this.getArguments() == null) {
            this.actividad.finish();
            Toast.makeText(this.actividad, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
        } else {
            this.cargaTask = new DetailLoadTask(this, this.getArguments().getLong("tran_extra", 0L), 4);
            this.cargaTask.execute();
        }

    }

    @Override
    public final void setOnClickTextCleanView(View view) {
        int id = view.getId();
        if (id == R.id.labFormaPago) {
            if (this.modelo.getStatus() == 100) {
                if (this.modelo.getPagos().size() == 1
                        && this.modelo.getPagos().get(0).updateFormaPago(this.actividad, null)) {
                    String informacion = this.modelo.getFormaPagoText();
                    this.formaPagoView.setText(informacion == null ? this.getString(R.string.sin_informacion) : informacion);
                } else {
                    Toast.makeText(this.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.labInfo && this.modelo.updateInfo(this.actividad, "")) {
            this.infoView.setText(this.getString(R.string.sin_informacion));
        }

    }

    @Override
    public final void setOnClicktTextEditView(View view) {
        int id = view.getId();
        if (id == R.id.labFormaPago) {
            this.formaPagoDialog.show(this.formaPagoListener);
        } else if (id == R.id.labInfo) {
            this.dialogoInfo.setInputType(InputType.TYPE_CLASS_PHONE);
            this.dialogoInfo.setHint(this.getString(R.string.info_adicional));
            this.dialogoInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.dialogoInfo.setTextLenght(this.getResources().getInteger(R.integer.infoLength));
            this.dialogoInfo.show(this.modelo.getInfo(), new DelegatingListener(20, this));
        }

    }
}
