/*
 * A fragment form that records a loan, either one the user gives or one the user receives. The
 * direction is held as a boolean tag on mePrestanLab (true means received). That tag decides
 * whether the contact comes from the supplier picker or the client picker, the sign of the first
 * payment, and the saved type (70 received, 60 given). Total and interest are held as Double tags
 * on their labels. updateDeuda derives the debt from them and stores it on deudaLab's tag, and
 * that tag controls whether payments can be scheduled. onViewCreated binds the views, then runs
 * resetForm and setTipoPrestamo(300) so every tag has a value before any click. The save menu item
 * inserts a LoanItem with one payment and any scheduled events, shows a success dialog and resets
 * the form.
 */
package com.seldatia.minegocioplus.fragments.prestamo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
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

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.CallbackDispatcher;
import unnamed.ClienteDialog;
import unnamed.PriceCalculator;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.DelegatingListener;
import unnamed.DispatchHolder;
import unnamed.InputResultListener;
import unnamed.ItemAdapter;
import unnamed.ItemHolder;
import unnamed.ListenerRouter;
import unnamed.LoanItem;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.ProgramarPagosDialog;
import unnamed.SettingsStore;
import unnamed.SortComparator;
import unnamed.StringUtils;
import unnamed.SuccessTransactionDialog;
import unnamed.SupplierPickerDialog;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

public class PrestamoAdd extends Fragment
        implements SelectTextView.OnClickSelectTextView, View.OnClickListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    public Activity activity;
    public Calendar calendario;
    public TimePickerDialog tpd;
    public DatePickerDialog dpd;
    public ClienteDialog clienteDG;
    public TextView prestoLab, mePrestanLab, infoLab, fechaLab, horaLab;
    public SimpleSelectItemModal formaPagoDG;
    public DateFormatter dateFormatter;
    public TextView totalLab, interesLab, tagInteresLab, deudaLab;
    public ProgramarPagosDialog ppdDG;
    public TextView programarPagosLab;
    public SelectTextView contactoSet, formaPagoSet;
    /**
     * When false, the date and time labels are hidden and saving stamps the current time instead
     * of calendario.
     */
    public boolean fechaEditable;
    public SimpleTextoModal inputDG;
    public String monedaSimbolo;
    public SupplierPickerDialog proveedorDG;
    public SuccessTransactionDialog successDG;
    public ActionBar actionBar;
    public NumberFormats numberFormat;

    /**
     * Created once with the fragment and passed to formaPagoDG each time the payment form picker
     * opens.
     */
    public final ListenerRouter formaPagoListener = new ListenerRouter(22, this);

    /**
     * Only 200 (received) and 300 (given) change anything; any other value returns with nothing
     * touched. Both branches clear the contact, because the contact's type follows the direction:
     * suppliers for 200 and clients for 300, as chosen in setOnClickSelectTextView.
     */
    public final void setTipoPrestamo(int tipo) {
        if (tipo != 200) {
            if (tipo == 300) {
                this.mePrestanLab.setBackgroundColor(this.activity.getColor(R.color.colorGris));
                this.mePrestanLab.setTag(false);
                this.prestoLab.setBackgroundColor(this.activity.getColor(R.color.colorVerde));
                this.actionBar.setTitle(R.string.yo_presto);
                this.contactoSet.clear();
                this.contactoSet.setTag(null);
                return;
            }
            return;
        }
        this.mePrestanLab.setBackgroundColor(this.activity.getColor(R.color.colorRojo));
        this.mePrestanLab.setTag(true);
        this.prestoLab.setBackgroundColor(this.activity.getColor(R.color.colorGris));
        this.actionBar.setTitle(R.string.me_prestan);
        this.contactoSet.clear();
        this.contactoSet.setTag(null);
    }

    /**
     * When findOrAddCliente returns null, the imported client is set on contactoSet as is. A
     * result with a null name shows a save error. Any other result shows an alert to review the
     * registered client, carried in ItemHolder(5, ...), and leaves the field unchanged.
     */
    public final void setClienteContacto(Cliente c) {
        Cliente registrado = this.clienteDG.findOrAddCliente(c);
        if(registrado == null) {
            this.contactoSet.setText(c.getNombre());
            this.contactoSet.setTag(c);
            return;
        }
        if(registrado.getNombre() == null) {
            Mensaje.alert(this.activity, R.string.error_guardar, null);
            return;
        }
        Mensaje.alert(this.activity, this.getString(R.string.revisar_cliente_registrado), new ItemHolder(5, this, registrado));
    }

    /**
     * Restores every field to its default. dpd and tpd are used here, so onCreateView must already
     * have run. The default payment form from settings is applied only when its id is above 0 and
     * it is still found; a stale id is reset to 0 so later resets skip the lookup.
     */
    public final void resetForm() {
        this.contactoSet.clear();
        this.contactoSet.setTag(null);
        this.infoLab.setText(null);
        this.formaPagoSet.clear();
        this.formaPagoSet.setTag(null);

        long clavePago = SettingsStore.getDefaultPaymentForm(this.activity);
        if(clavePago > 0) {
            FormaPago f = FormaPago.findById(this.activity, clavePago);
            if(f == null) {
                SettingsStore.setDefaultPaymentForm(this.activity, 0);
            } else {
                this.formaPagoSet.setText(f.getNombre());
                this.formaPagoSet.setTag(f);
            }
        }

        // Takes a fresh "now" and syncs both pickers to it, so a reset after a save starts from
        // the current moment again.
        this.calendario = Calendar.getInstance();
        this.dpd.updateDate(this.calendario.get(Calendar.YEAR), this.calendario.get(Calendar.MONTH), this.calendario.get(Calendar.DAY_OF_MONTH));
        this.tpd.updateTime(this.calendario.get(Calendar.HOUR_OF_DAY), this.calendario.get(Calendar.MINUTE));
        this.fechaLab.setText(this.dateFormatter.formatDate(this.calendario));
        this.horaLab.setText(this.dateFormatter.formatTime(this.calendario));

        this.totalLab.setText(null);
        // Total and interest tags must be 0.0 rather than null, because onClick and the save path
        // unbox them as double and a null would throw.
        this.totalLab.setTag(0.0d);
        this.interesLab.setText(null);
        this.interesLab.setTag(0.0d);
        // The interest caption shows 0 percent in the user's numeric format, then the currency
        // symbol.
        this.tagInteresLab.setText(MiscUtils.concatFiveString(this.getString(R.string.interes), " (", PriceCalculator.appendFormatted(this.numberFormat.decimalFormat, 0.0d, new StringBuilder(), "%"), ") ", this.monedaSimbolo));
        this.deudaLab.setText("0.00");
        // A null debt tag keeps payment scheduling blocked until updateDeuda stores a value.
        this.deudaLab.setTag(null);
        this.programarPagosLab.setTag(null);
    }

    /**
     * Both tags are cast to double, so a null tag throws and the catch shows "..." with a null
     * debt tag. Worked on from the example below, the debt is 1000 + 55 = 1055 and shows "1055.00"
     * with a "0.00" format. The interest amount text is cleared when the rate is 0.
     */
    public final void updateDeuda() {
        try {
            double total = (double) this.totalLab.getTag();
            double interes = (double) this.interesLab.getTag();
            // Interest is entered as a percent and rounded as the loan detail rounds it. For
            // example, a total of 1000 at 5.5 gives 55.
            double interesMonto = this.numberFormat.round(interes / 100 * total);
            double deuda = total + interesMonto;
            DecimalFormat decimalFormat = this.numberFormat.decimalFormat;
            String interesTexto = null;
            if (interes != 0.0d) {
                interesTexto = decimalFormat.format(interesMonto);
            }
            this.interesLab.setText(interesTexto);
            this.deudaLab.setText(decimalFormat.format(deuda));
            this.deudaLab.setTag(deuda);
        } catch (Exception e) {
            e.printStackTrace();
            this.deudaLab.setText("...");
            this.deudaLab.setTag(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 220 with result OK is handled. A result without a data Uri shows a contact
        // error.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.REQUEST_CONTACTO) {
            if (data == null || data.getData() == null) {
                Toast.makeText(this.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                return;
            }
            // The direction tag decides whether the contact is imported as a supplier or as a
            // client.
            boolean proveedor = (boolean) this.mePrestanLab.getTag();
            if (proveedor) {
                Proveedor v = new ImportarContactoAgenda(this.activity, data.getData()).getProveedor();
                // A null supplier from the import shows the alert for an email or phone that is
                // already registered.
                if (v == null) {
                    Mensaje.alert(this.getContext(), R.string.error_correo_telefono_registrados, null);
                    return;
                } else {
                    // The new supplier is added to the picker's list, which is created if it is
                    // absent, and the list is sorted with SortComparator(8), so the supplier also
                    // shows in later picks without a reload.
                    ItemAdapter adapter = this.proveedorDG.adapter;
                    List items = adapter.items;
                    if (items == null) {
                        items = new ArrayList<>();
                        adapter.items = items;
                    }
                    items.add(v);
                    Collections.sort(adapter.items, new SortComparator(8));
                    this.contactoSet.setText(v.getNombre());
                    this.contactoSet.setTag(v);
                    return;
                }
            } else {
                Cliente c = new ImportarContactoAgenda(this.activity, data.getData()).getCliente1();
                if (c != null) {
                    this.setClienteContacto(c);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Keeps the host as activity, which the rest of the form uses and onDetach clears. A context
     * that is not an Activity is passed on to DbResultAdapter.throwClassCast.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * A single inputDG serves the total, interest and info fields, so each branch sets its lines,
     * input type, length and hint again before showing it. Each field passes a different
     * InputResultListener index (0, 1 or 2).
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id == R.id.labPresto) {
            this.setTipoPrestamo(300);

        } else if (id == R.id.labMePrestan) {
            this.setTipoPrestamo(200);

        } else if (id == R.id.labFecha) {
            this.dpd.show();

        } else if (id == R.id.labHora) {
            this.tpd.show();

        } else if (id == R.id.labTotal) {
            this.inputDG.setLines(1);
            this.inputDG.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.inputDG.setTextLenght(this.getResources().getInteger(R.integer.numberLength));
            this.inputDG.setHint(this.getString(R.string.total));
            this.inputDG.setTextMax();
            String valor = null;
            // A zero total or interest opens the dialog empty instead of showing "0.0".
            if((double) this.totalLab.getTag() != 0) {
                valor = this.totalLab.getTag().toString();
            }
            this.inputDG.show(valor, new InputResultListener(this, 0));

        } else if (id == R.id.labInteres) {
            this.inputDG.setLines(1);
            this.inputDG.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.inputDG.setTextLenght(this.getResources().getInteger(R.integer.numberLength));
            this.inputDG.setHint(this.getString(R.string.interes) + " %");
            this.inputDG.setTextMax();
            String valor = null;
            if((double) this.interesLab.getTag() != 0) {
                valor = this.interesLab.getTag().toString();
            }
            this.inputDG.show(valor, new InputResultListener(this, 1));

        } else if (id == R.id.labProgramarPagos) {
            // Scheduling needs a positive debt. A null tag, set before updateDeuda runs or after
            // it fails, or a debt of zero or less, shows the message that the total is required.
            // The scheduled events live on this view's tag and are passed back to the dialog so
            // earlier picks stay.
            Double total = (Double) this.deudaLab.getTag();
            if (total != null && !(total <= 0)) {
                List programarPagoEvents = (List) view.getTag();
                if(programarPagoEvents == null) {
                    programarPagoEvents = new ArrayList<>();
                }
                this.ppdDG.showForEvents(total, programarPagoEvents, new DelegatingListener(6, view));
            } else {
                PriceCalculator.showConfirmDialog(this.getString(R.string.total), " ", this.getString(R.string.obligatorio), this.activity, null);
            }

        } else if (id == R.id.labInfo) {
            this.inputDG.setLines(3);
            this.inputDG.setHint(this.getString(R.string.info_adicional));
            this.inputDG.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.inputDG.setTextLenght(this.getResources().getInteger(R.integer.infoLength));
            this.inputDG.setTextNormal();
            this.inputDG.show(this.infoLab.getText().toString(), new InputResultListener(this, 2));
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Item id 200 is the save action that onOptionsItemSelected handles.
        menu.add(Menu.NONE, 200, 200, "").setIcon(2131231073).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Dialogs and formatters are created here, before the view exists, because onViewCreated calls
     * resetForm, which uses dpd, tpd and numberFormat.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        this.actionBar = ((DetailActivity)this.activity).getSupportActionBar();
        if(this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(this.activity));
        this.dateFormatter = DateFormatter.getInstance();

        this.inputDG = new SimpleTextoModal(this.activity);

        //FORMA PAGO
        this.formaPagoDG = new SimpleSelectItemModal(this.activity, this.getString(R.string.forma_pago), new FormaPago());
        this.formaPagoDG.setCheckDefault(true);

        // limites del selector de fecha: hasta hoy y desde hace tres meses
        Calendar calendario = Calendar.getInstance();
        this.dpd = new DatePickerDialog(this.activity, this, calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(calendario, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendario, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        this.dpd.getDatePicker().setMaxDate(calendario.getTimeInMillis());
        // The earliest pickable date is the same day three months back at the start of that day;
        // Calendar.add clamps the day when the earlier month is shorter.
        calendario.add(Calendar.MONTH, -3);
        calendario.set(Calendar.HOUR_OF_DAY, calendario.getMinimum(Calendar.HOUR_OF_DAY));
        calendario.set(Calendar.MINUTE, calendario.getMinimum(Calendar.MINUTE));
        calendario.set(Calendar.SECOND, calendario.getMinimum(Calendar.SECOND));
        calendario.set(Calendar.MILLISECOND, calendario.getMinimum(Calendar.MILLISECOND));
        this.dpd.getDatePicker().setMinDate(calendario.getTimeInMillis());
        // tpd starts from the moved calendar, so it holds 00:00 until resetForm sets it to the
        // current time.
        this.tpd = new TimePickerDialog(this.activity, this, calendario.get(Calendar.HOUR_OF_DAY), calendario.get(Calendar.MINUTE), true);
        this.ppdDG = new ProgramarPagosDialog(this.activity);

        //CLIENTE
        this.clienteDG = new ClienteDialog(this.activity);
        this.clienteDG.tipoGroup.setVisibility(View.GONE);
        this.proveedorDG = new SupplierPickerDialog(this.activity);

        this.successDG = new SuccessTransactionDialog(100, this, PriceCalculator.concat3(this.getString(R.string.prestamo), " ", this.getString(R.string.guardado)));
        this.fechaEditable = SettingsStore.isEditTransactionDate(this.activity);

        return inflater.inflate(R.layout.fragment_prestamo_add, container, false);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The isShown check lets only a visible picker change calendario. The pickers open only
        // when fechaEditable is true.
        if (view.isShown()) {
            this.calendario.set(Calendar.YEAR, year);
            this.calendario.set(Calendar.MONTH, month);
            this.calendario.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            this.fechaLab.setText(this.dateFormatter.formatDate(this.calendario));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == 200) {
            // Saving needs a positive total; the interest may be 0.
            double total = (double) this.totalLab.getTag();
            if( total <= 0 ) {
                PriceCalculator.showConfirmDialog(this.getString(R.string.total), " ", this.getString(R.string.obligatorio), this.activity, null);
                return true;
            }

            ArrayList<TransaccionPago> pagoLista = new ArrayList<>();
            Calendar actual = this.fechaEditable ? this.calendario : Calendar.getInstance();
            String fecha = this.dateFormatter.format(actual);
            FormaPago formaPago = (FormaPago) this.formaPagoSet.getTag();
            // The single payment is signed by direction: a given loan of 500 records -500 and a
            // received one records +500. It carries the chosen payment form, or null if none was
            // picked.
            TransaccionPago transaccionPago = new TransaccionPago(-1, fecha, formaPago,  (((boolean) this.mePrestanLab.getTag()) ? 1 : -1) * total);
            pagoLista.add(transaccionPago);
            int tipo = (boolean) this.mePrestanLab.getTag() ? 70 : 60;

            Object contacto = this.contactoSet.getTag();
            LoanItem prestamo = new LoanItem(-1, fecha, 200, this.infoLab.getText().toString(), tipo, pagoLista, contacto, total,  (Double) this.interesLab.getTag());
            // Any events chosen in the scheduling dialog are attached before the insert.
            prestamo.setEventosPagos((List) this.programarPagosLab.getTag());

            if(!prestamo.insert(this.activity)) {
                Mensaje.alert(this.activity, R.string.error_guardar, null);
            } else {
                // After a successful insert the payment list is cleared before the document dialog
                // shows the loan.
                prestamo.getPagos().clear();
                this.successDG.showDocument(this.activity, prestamo);
                // An email is set only when the contact's type matches the direction and its email
                // is not empty; in other cases successDG.email is left as it was.
                if(prestamo.getTipo() == 70 && contacto instanceof Proveedor) {
                    Proveedor proveedor = (Proveedor) contacto;
                    this.successDG.email = !StringUtils.isEmpty(proveedor.getCorreo()) ? proveedor.getCorreo() : null;
                } else if(prestamo.getTipo() == 60 && contacto instanceof Cliente) {
                    Cliente cliente = (Cliente) contacto;
                    this.successDG.email = !StringUtils.isEmpty(cliente.getCorreo()) ? cliente.getCorreo() : null;
                }
                // The direction is kept after a save; resetForm clears the contact, amounts and
                // schedule.
                this.resetForm();
            }
            return true;
        } else if(id == android.R.id.home) {
            this.activity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first result for request 220 continues, through
        // IntentComun.importContact with the same code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
            }
        }
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Changes only calendario; the time actually saved still depends on fechaEditable.
        if (view.isShown()) {
            this.calendario.set(Calendar.HOUR_OF_DAY, hourOfDay);
            this.calendario.set(Calendar.MINUTE, minute);
            this.horaLab.setText(this.dateFormatter.formatTime(this.calendario));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.prestoLab = view.findViewById(R.id.labPresto);
        this.mePrestanLab = view.findViewById(R.id.labMePrestan);
        this.infoLab = view.findViewById(R.id.labInfo);
        this.fechaLab = view.findViewById(R.id.labFecha);
        this.horaLab = view.findViewById(R.id.labHora);
        this.contactoSet = view.findViewById(R.id.labContacto);
        this.formaPagoSet = view.findViewById(R.id.labFormaPago);
        this.totalLab = view.findViewById(R.id.labTotal);
        this.interesLab = view.findViewById(R.id.labInteres);
        this.tagInteresLab = view.findViewById(R.id.labTagInteres);
        this.deudaLab = view.findViewById(R.id.labDeuda);
        this.programarPagosLab = view.findViewById(R.id.labProgramarPagos);

        //ADAPTAR A EDIT FECHA
        this.formaPagoSet.setHint(this.getString(R.string.forma_pago));
        this.formaPagoSet.setOnClickSelectTextView(this);
        this.formaPagoSet.setThumb(2131231078);
        this.contactoSet.setHint(this.getString(R.string.contacto));
        this.contactoSet.setOnClickSelectTextView(this);
        this.contactoSet.setThumb(2131231322);
        // Date and time are editable only when the setting allows it; otherwise they are hidden.
        if(this.fechaEditable) {
            this.fechaLab.setOnClickListener(this);
            this.horaLab.setOnClickListener(this);
        } else {
            this.fechaLab.setVisibility(View.GONE);
            this.horaLab.setVisibility(View.GONE);
        }

        this.prestoLab.setOnClickListener(this);
        this.mePrestanLab.setOnClickListener(this);
        this.totalLab.setOnClickListener(this);
        this.interesLab.setOnClickListener(this);
        this.programarPagosLab.setOnClickListener(this);
        this.infoLab.setOnClickListener(this);

        //TEXTOS
        this.monedaSimbolo = SettingsStore.getCurrency(this.activity);
        TextView labTagTotal = view.findViewById(R.id.labTagTotal);
        MiscUtils.setConcatTextTwo(this.getString(R.string.total), " ", this.monedaSimbolo, labTagTotal);
        TextView labTagDeuda = view.findViewById(R.id.labTagDeuda);
        labTagDeuda.setText(this.getString(R.string.deuda) + " " + this.monedaSimbolo);
        // resetForm must run before setTipoPrestamo(300). That order makes sure the direction tag
        // is set before any handler unboxes it as boolean, where a null would throw.
        this.resetForm();
        this.setTipoPrestamo(300);
    }

    @Override
    public final void setOnClickSelectTextView(View objetoPadre) {
        // The direction tag picks the picker: suppliers for a received loan, clients for a given
        // one.
        if (objetoPadre.getId() == R.id.labContacto) {
            if((boolean) this.mePrestanLab.getTag()) {
                this.proveedorDG.open(new DispatchHolder(21, this));
            } else {
                this.clienteDG.open(new CallbackDispatcher(22, this));
            }
        } else if(objetoPadre.getId() == R.id.labFormaPago) {
            this.formaPagoDG.show(this.formaPagoListener);
        }

    }

    @Override
    public final void setOnClickSelectTextViewClean(View objetoPadre) {
        // The payment form and the contact drop their tags when cleared here.
        if(objetoPadre.getId() == R.id.labFormaPago) {
            this.formaPagoSet.setTag(null);
        } else if(objetoPadre.getId() == R.id.labContacto) {
            this.contactoSet.setTag(null);
        }
    }
}
