/*
 * A full-screen dialog for reviewing, adding, editing, removing and auto-generating scheduled
 * payment events against a debt, and then saving them. Each of the three show overloads picks a
 * data source: a list passed in with a listener, a transaction id whose events are loaded in the
 * background, or a sale whose payment list is copied. Each path ends in launch, which resets the
 * past and upcoming totals and opens the window full screen. The inner adapter holds the working
 * list used by the grid, the totals and save. Any edit sets isChange, which makes back and cancel
 * ask before leaving and lets save write the list and then call the listener.
 */
package com.seldatia.minegocioplus.modal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ProgramarPagosModal extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Sale whose payment list is replaced on save; it is used only when idTransaccion is null.
     */
    private Venta ventaRef;
    /**
     * Today's date in FechaFormato's simple format, refreshed on every show; a payment whose date
     * string compares lower counts as past in the totals and is drawn red.
     */
    private String fechaRef;
    /**
     * Copy of the events last loaded for idTransaccion, handed to Evento.update together with the
     * edited list.
     */
    private List<Evento> eventosRef;
    private final NumeroFormato numeroFormato;
    private final FechaFormato fechaFormato;
    private final String simboloMoneda;
    private final ProgramarPagosAddModal programarPagosAddModal;
    private final EditText txtNumDias, txtNumPagos;
    private final TextView labDeuda, labPagosPasados, labPagosActivos;
    private final Adaptador adaptador;
    private SetOnDoneProgramarPagos listener;
    /**
     * True after any edit made in this session; launch resets it to false, and save writes nothing
     * while it is false.
     */
    private boolean isChange;
    private final ProgressDialog progressDialog;
    /**
     * When not null, save goes through Evento.update and takes precedence over ventaRef.
     */
    private Long idTransaccion;
    /**
     * A single builder reused for every edit/delete prompt; onItemClick rebinds its buttons before
     * each show.
     */
    private final AlertDialog.Builder alertDialog;
    private CardView contentHeaderPagos;
    /**
     * In rent mode the header is hidden and the amount is treated as the value of one period
     * rather than the whole debt; it defaults to false in the constructor.
     */
    private boolean modoProgramarRenta;

    public ProgramarPagosModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_programar_pagos, null, false);
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        fechaFormato = FechaFormato.getInstance();
        this.simboloMoneda = AppConfig.getMoneda(context);


        GridView gridPagos = view.findViewById(R.id.gridPagos);
        txtNumDias = view.findViewById(R.id.txtNumDias);
        txtNumPagos = view.findViewById(R.id.txtNumPagos);
        labDeuda = view.findViewById(R.id.labAdeudo);
        labPagosPasados = view.findViewById(R.id.labPagosPasados);
        labPagosActivos = view.findViewById(R.id.labPagosActivos);
        adaptador = new Adaptador();
        gridPagos.setAdapter(adaptador);
        gridPagos.setOnItemClickListener(this);

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnAgendarAutomatico).setOnClickListener(this);
        view.findViewById(R.id.btnAddPago).setOnClickListener(this);
        view.findViewById(R.id.chipClean).setOnClickListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));
        programarPagosAddModal = new ProgramarPagosAddModal(context);

        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(getContext().getString(R.string.editar_eleminar));

        contentHeaderPagos=view.findViewById(R.id.contentHeaderPagos);
        modoProgramarRenta=false;
        setView(view);
    }

    public void setModoProgramarRenta(boolean modoProgramarRenta){
        this.modoProgramarRenta=modoProgramarRenta;
    }

    public void show(double adeudo, List<Evento> pagos, SetOnDoneProgramarPagos listener) {
        contentHeaderPagos.setVisibility(modoProgramarRenta?View.GONE:View.VISIBLE);
        this.labDeuda.setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(adeudo)));
        // The raw amount is kept in the tag so agendarPagosAutomatico can read it back without
        // parsing the formatted text.
        this.labDeuda.setTag(adeudo);
        this.listener = listener;
        this.fechaRef = fechaFormato.getFormatoSimple(Calendar.getInstance());
        // The caller's list is used as is, so add, remove, set and the clear in
        // agendarPagosAutomatico change that same list.
        adaptador.update(pagos);
        launch();
    }

    /**
     * The dialog opens only after loadInfo has read this transaction's events from storage.
     */
    public void show(double adeudo, Long idTransaccion) {
        contentHeaderPagos.setVisibility(modoProgramarRenta?View.GONE:View.VISIBLE);
        this.labDeuda.setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(adeudo)));
        this.labDeuda.setTag(adeudo);
        this.idTransaccion = idTransaccion;
        this.fechaRef = fechaFormato.getFormatoSimple(Calendar.getInstance());
        loadInfo();
    }

    public void show(double adeudo, Venta venta) {
        contentHeaderPagos.setVisibility(modoProgramarRenta?View.GONE:View.VISIBLE);
        this.labDeuda.setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(adeudo)));
        this.labDeuda.setTag(adeudo);
        this.ventaRef = venta;
        this.fechaRef = fechaFormato.getFormatoSimple(Calendar.getInstance());
        // Copying keeps the sale's own list unchanged while editing; save swaps the edited list
        // in. A null list stays null.
        adaptador.update(venta.getEventosPagos() == null ? null : new ArrayList<>(venta.getEventosPagos()));
        launch();
    }

    /**
     * Loads the type 3 events that refer to idTransaccion off the UI thread, with a non-cancelable
     * progress dialog shown meanwhile.
     */
    private void loadInfo() {
        new AsyncTask<Void, Void, List<Evento>>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected List<Evento> doInBackground(Void... voids) {
                return idTransaccion == null ? null : Evento.listByTipoReferencia(getContext(), 3, idTransaccion);
            }

            @Override
            protected void onPostExecute(List<Evento> pagos) {
                progressDialog.dismiss();
                // On a null result eventosRef keeps its previous value and is not cleared.
                if (pagos != null)
                    eventosRef = new ArrayList<>(pagos);
                if (idTransaccion != null)
                    adaptador.update(pagos);
                launch();
            }
        }.execute();
    }

    /**
     * Shared last step of every show: it zeroes the change flag, clears both inputs and then
     * stretches the window, after super.show, to fill the screen.
     */
    private void launch() {
        updateUIPagos(false);
        txtNumDias.getText().clear();
        txtNumPagos.getText().clear();

        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorBackground)));
        }
    }

    public List<Evento> getPagosEventos() {
        // Returns the adapter's live list, which is null when nothing is scheduled.
        return adaptador.eventos;
    }

    /**
     * Drops the list without recomputing the totals or touching isChange.
     */
    public void clean() {
        adaptador.eventos = null;
        adaptador.notifyDataSetChanged();
    }

    /**
     * Builds numeroPagos payments, spaced dias days apart, the first one dias days from today. For
     * example, a debt of 100.5 in 3 payments gives montoPago 33 and residuo 1.5; the loop makes
     * 34, 33, 33, and the 0.5 left over goes to the first payment, which becomes 34.5. Any parse
     * or other exception is only printed, and the list stays unchanged.
     */
    private void agendarPagosAutomatico() {
        try {
            int dias = Integer.parseInt(txtNumDias.getText().toString().trim());
            double numeroPagos = Double.parseDouble(txtNumPagos.getText().toString().trim());
            double deuda;
            // In rent mode the tag is one period's amount, so the total is that amount times the
            // count: 500 with 4 payments gives 2000, which is then split into four payments of
            // 500.
            if(modoProgramarRenta)
                deuda= ( (Double) labDeuda.getTag())*numeroPagos;
            else
                deuda= (Double) labDeuda.getTag();
            // Only the whole part is kept; the lost fraction is collected in residuo below.
            double montoPago = (int)(deuda / numeroPagos);
            double residuo=deuda- (montoPago* numeroPagos);

            Calendar calendar = Calendar.getInstance();
            // Only hours and minutes are zeroed; the formatted date string is all that is stored.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);

            // Reuses the adapter's existing list object and replaces its contents. A count of zero
            // leaves it empty.
            List<Evento> eventos = adaptador.eventos != null ? adaptador.eventos : new ArrayList<>();
            eventos.clear();
            double pagoTemp;
            // el residuo entero se reparte de uno en uno entre los primeros pagos
            for (int i = 0; i < numeroPagos; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, dias);
                if(residuo>=1){
                    pagoTemp=montoPago+1;
                    residuo--;
                }else
                    pagoTemp=montoPago;

                Evento evento = new Evento(AppConfig.NEW_OBJECT, 3, fechaFormato.getFormatoSimple(calendar), null, "");
                evento.setPago(pagoTemp);
                eventos.add(evento);
            }

            // la fraccion restante se suma al primer pago
            if(residuo>0 && eventos.size()>0) {
                double pago= (eventos.get(0).getPago()!=null?eventos.get(0).getPago():0);
                eventos.get(0).setPago(pago + (residuo));
            }

            adaptador.update(eventos);
            updateUIPagos(true);

            txtNumPagos.getText().clear();
            txtNumDias.getText().clear();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If there is no input manager, the new list is already applied and only the keyboard
            // stays open.
            if (imm == null)
                return;
            imm.hideSoftInputFromWindow(txtNumDias.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(txtNumPagos.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits the total into past payments (index 0) and payments dated today or later (index 1).
     * The raw sums go into the tags and the formatted sums into the text.
     */
    private void updateUIPagos(boolean isChange) {
        double[] totales = adaptador.getTotalTipos();
        this.labPagosPasados.setTag(totales[0]);
        this.labPagosPasados.setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(totales[0])));
        this.labPagosActivos.setTag(totales[1]);
        this.labPagosActivos.setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(totales[1])));

        this.isChange = isChange;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Evento evento = (Evento) parent.getAdapter().getItem(position);
        // The shared builder gets new buttons on each click, so they act on the payment that was
        // tapped. The edit replaces it in the list by a new payment, so the payment objects a sale
        // still holds keep their values until save.
        alertDialog.setPositiveButton(getContext().getString(R.string.editar), (dialog, which) ->
                programarPagosAddModal.show(evento, (fecha, pago, info) -> {
                    Evento editado = new Evento(evento.getId(), evento.getTipo(), fecha, evento.getReferencia(), info);
                    editado.setPago(pago);
                    // indexOf relies on Evento equality to find the tapped payment; the
                    // replacement keeps its id, type and reference.
                    adaptador.eventos.set(adaptador.eventos.indexOf(evento), editado);
                    ((Adaptador) parent.getAdapter()).update();
                    updateUIPagos(true);
                })
        ).setNegativeButton(getContext().getString(R.string.eliminar), (dialog, which) -> {
            ((Adaptador) parent.getAdapter()).remove(evento);
            updateUIPagos(true);
        }).show();
    }

    @Override
    public void cancel() {
        // The confirm's positive action saves and its negative action closes without saving.
        if (isChange)
            Mensaje.confirm(getContext(), null, getContext().getString(R.string.salir_sin_guardar), (dialog, which) -> save(), (dialog, which) -> dismiss());
        else
            super.cancel();
    }

    /**
     * Backs the payments grid. A null list means no payments and is treated as zero items and zero
     * totals.
     */
    class Adaptador extends BaseAdapter {
        private List<Evento> eventos;

        public void update(List<Evento> pagos) {
            this.eventos = pagos;
            notifyDataSetChanged();
        }

        public void update() {
            // Re-sorts by comparing the date strings; this fails if the list is null.
            Collections.sort(eventos, (o1, o2) -> o1.getFecha().compareTo(o2.getFecha()));
            notifyDataSetChanged();
        }

        /**
         * Creates the list on first use, then keeps it sorted by date string after each insert.
         */
        public void add(Evento pagoEvento) {
            if (eventos == null)
                eventos = new ArrayList<>();
            this.eventos.add(pagoEvento);
            Collections.sort(eventos, (o1, o2) -> o1.getFecha().compareTo(o2.getFecha()));
            notifyDataSetChanged();
        }

        public void remove(Evento pagoEvento) {
            this.eventos.remove(pagoEvento);
            notifyDataSetChanged();
        }

        /**
         * Sums every payment, with a null amount counted as 0.
         */
        public Double getTotal() {
            double total = 0;

            if (eventos != null) {
                for (Evento evento : eventos) {
                    total += evento.getPago() == null ? 0 : evento.getPago();
                }
            }

            return total;
        }

        /**
         * With fechaRef set to today, a payment dated yesterday adds to index 0, and payments
         * dated today or later add to index 1.
         */
        double[] getTotalTipos() {
            double[] totales = new double[]{0, 0};

            if (eventos != null) {
                for (Evento evento : eventos) {
                    if (evento.getFecha().compareTo(fechaRef) < 0)
                        totales[0] += evento.getPago() == null ? 0 : evento.getPago();
                    else
                        totales[1] += evento.getPago() == null ? 0 : evento.getPago();
                }
            }
            return totales;
        }

        @Override
        public int getCount() {
            return eventos == null ? 0 : eventos.size();
        }

        @Override
        public Object getItem(int position) {
            return eventos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when the list is re-sorted or an item
            // is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and only inflates a new one when none is given.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pago_evento, parent, false);
            Evento evento = eventos.get(position);

            ((TextView) convertView.findViewById(R.id.labFecha)).setText(evento.getFecha());
            ((TextView) convertView.findViewById(R.id.labInfo)).setText(ValidarInput.isEmpty(evento.getInfo()) ? convertView.getContext().getString(R.string.sin_informacion) : evento.getInfo());
            ((TextView) convertView.findViewById(R.id.labPago)).setText(String.format("%s%s", simboloMoneda, numeroFormato.formatoShow(evento.getPago() == null ? 0 : evento.getPago())));
            // Past-dated payments get the red border, using the same test as getTotalTipos.
            if (evento.getFecha().compareTo(fechaRef) < 0)
                convertView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_rojo_border_simple));
            else
                convertView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_border_simple));
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnBack) {
            // Back behaves like cancel: with unsaved edits it asks whether to save or leave.
            if (isChange)
                Mensaje.confirm(getContext(), null, getContext().getString(R.string.salir_sin_guardar), (dialog, which) -> save(), (dialog, which) -> dismiss());
            else
                dismiss();
        } else if (i == R.id.btnAgendarAutomatico)
            agendarPagosAutomatico();
        else if (i == R.id.btnAddPago) {
            programarPagosAddModal.show(null, (fecha, pago, info) -> {
                // A new payment gets the new-object id, type 3 and no reference; add puts it in
                // date order.
                Evento event = new Evento(AppConfig.NEW_OBJECT, 3, fecha, null, info);
                event.setPago(pago);
                adaptador.add(event);
                updateUIPagos(true);
            });
        } else if (i == R.id.chipClean) {
            Mensaje.confirm(getContext(), null, getContext().getString(R.string.remover_pagos_programados), (dialog, which) ->{
                // Once confirmed, the list becomes null and the empty totals are shown; declining
                // does nothing.
                adaptador.update(null);
                updateUIPagos(true);
            }, null);
        } else if (i == R.id.btnDone) {
            // On Android 13 and later, if notifications are not granted and the app setting
            // returns 0, the permission request is made and this click ends without saving.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    Activity activity = getActivity(getContext());
                    if (activity != null && AppConfig.getRecibirNotificacion(getContext()) == 0) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 73378);
                        return;
                    }
                }
            }
            save();
        }
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity. It
     * returns null for a null context or for a chain with no Activity.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    /**
     * Does nothing but dismiss when there are no edits. Otherwise it tries idTransaccion first,
     * then ventaRef. If sending the sale fails, the sale's previous list is restored. The listener
     * is called whether or not the write succeeded.
     */
    private void save() {
        if (isChange) {
            if (idTransaccion != null) {
                if (Evento.update(getContext(), idTransaccion, adaptador.eventos, eventosRef))
                    Toast.makeText(getContext(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                else
                    Mensaje.alert(getContext(), R.string.error_guardar, null);
            } else if (ventaRef != null) {
                List<Evento> pagos = ventaRef.getEventosPagos();
                ventaRef.setEventosPagos(adaptador.eventos);
                if (ventaRef.sendSale(getContext()))
                    Toast.makeText(getContext(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                else {
                    ventaRef.setEventosPagos(pagos);
                    Mensaje.alert(getContext(), R.string.error_guardar, null);
                }
            }
            if (listener != null)
                listener.onDoneProgramarPagos(adaptador.eventos);
        }
        dismiss();
    }

    public void setListenerDoneProgramarPagos(SetOnDoneProgramarPagos listener) {
        this.listener = listener;
    }

    /**
     * Receives the final adapter list, which may be null after clearing.
     */
    public interface SetOnDoneProgramarPagos {
        void onDoneProgramarPagos(List<Evento> eventos);
    }
}
