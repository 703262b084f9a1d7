/*
 * Shows one quotation or purchase order as a list of line items under a header that holds the
 * dates, the counterparty, notes and the subtotal, discount, tax and total. onViewCreated inflates
 * the header and attaches a ReportAdapter, then starts a DetailLoadTask for the id stored under
 * the "cotizacion" argument. bindQuotation copies the cotizacion field into every header view and
 * the adapter, so that field must be set first. onPause cancels the task and onResume starts it
 * again while the load indicator still reports loading. The action bar items open an edit/delete
 * chooser, open DetailActivity with this record, or share it as a generated file.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.NumberFormats;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ReportAdapter;
import unnamed.DetailLoadTask;
import unnamed.ContactDialog;
import unnamed.FileShareDialog;
import unnamed.CotizacionDetailListener;
import com.seldatia.minegocioplus.modelo.Proveedor;

public class CotizacionDetail extends Fragment implements View.OnClickListener {
    /**
     * Non-null only while a load is running; onPause clears it and onResume checks it for null to
     * decide whether to start a new load.
     */
    public DetailLoadTask detailAsyncTask;

    public DateFormatter date_formatter;
    public NumberFormats money_formatter;
    /**
     * The record bound to the header, read by bindQuotation, the menu actions, the contact button
     * and the permission callback, none of which check it for null.
     */
    public Cotizacion cotizacion;

    public ReportAdapter adapter;
    public TextView labFecha, labFechaVencimiento, labTagSubtotal, labSubtotal, labImpuesto, labTagImpuesto, labTotal, labTagTotal, labInfo, labPersona,
            labTagDescuento, labDescuento;
    public ImageButton btnInfoCliente;
    public ActionBar actionBar;
    /**
     * Header rows whose visibility bindQuotation switches, so the discount, tax, subtotal and
     * separator lines appear only when they apply.
     */
    public ViewGroup itemCotizacionSubtotal, itemCotizacionImpuesto, itemCotizacionLinea, itemCotizacionDescuento;
    public IndicadorLoadView indicadorLoadView;
    /**
     * Currency symbol and user mode read from SettingsStore once in onCreateView; the symbol is
     * appended to each amount label.
     */
    public String simboloMoneda;
    public int tipoUsuario;
    /**
     * Set in onAttach and cleared in onDetach, so callbacks that run after detach would find it
     * null.
     */
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // used.
        setHasOptionsMenu(true);

        // Assumes the host is a DetailActivity; any other host makes this cast throw.
        actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        date_formatter = DateFormatter.getInstance();

        money_formatter = NumberFormats.create(SettingsStore.getCurrencyFormat(activity));
        simboloMoneda = SettingsStore.getCurrencySymbol(activity);
        tipoUsuario = SettingsStore.getUserModeCached(activity);

        View rootView = inflater.inflate(R.layout.fragment_cotizacion_detail, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context cannot be cast to Activity, the failure is passed on through
        // DbResultAdapter.throwClassCast.
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listItem = (ListView) view.findViewById(R.id.listView);

        // The header is inflated with no parent so the ListView can take it as a header view that
        // scrolls with the items.
        ViewGroup llHeaderCotizacion = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_cotizacion_header, null, false);

        labFecha = (TextView) llHeaderCotizacion.findViewById(R.id.labFecha);
        labFechaVencimiento = (TextView) llHeaderCotizacion.findViewById(R.id.labFechaVencimiento);

        itemCotizacionSubtotal = (ViewGroup) llHeaderCotizacion.findViewById(R.id.contentSubtotal);
        labTagSubtotal = (TextView) llHeaderCotizacion.findViewById(R.id.labTagSubtotal);
        labSubtotal = (TextView) llHeaderCotizacion.findViewById(R.id.labSubtotal);

        itemCotizacionImpuesto = (ViewGroup) llHeaderCotizacion.findViewById(R.id.contentImpuesto);
        labTagImpuesto = (TextView) llHeaderCotizacion.findViewById(R.id.labTagImpuesto);
        labImpuesto = (TextView) llHeaderCotizacion.findViewById(R.id.labImpuesto);

        itemCotizacionDescuento = (ViewGroup) llHeaderCotizacion.findViewById(R.id.contentDescuento);
        labTagDescuento = (TextView) llHeaderCotizacion.findViewById(R.id.labTagDescuento);
        labDescuento = (TextView) llHeaderCotizacion.findViewById(R.id.labDescuento);

        btnInfoCliente = (ImageButton) llHeaderCotizacion.findViewById(R.id.btnInfoCliente);
        btnInfoCliente.setOnClickListener(this);

        labTagTotal = (TextView) llHeaderCotizacion.findViewById(R.id.labTagTotal);
        labTotal = (TextView) llHeaderCotizacion.findViewById(R.id.labTotal);
        labInfo = (TextView) llHeaderCotizacion.findViewById(R.id.labInfo);
        labPersona = (TextView) llHeaderCotizacion.findViewById(R.id.labPersona);

        indicadorLoadView = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);

        itemCotizacionLinea = (ViewGroup) llHeaderCotizacion.findViewById(R.id.contentLine);

        listItem.addHeaderView(llHeaderCotizacion);
        // The adapter starts out with no data; bindQuotation later sets its data to the record's
        // items and refreshes it.
        adapter = new ReportAdapter(this, 2);
        listItem.setAdapter(adapter);

        // Without arguments there is no id to load, so the host is closed and an error message is
        // shown; with arguments but no stored id, 0 is passed.
        if (getArguments() != null) {
            (detailAsyncTask = new DetailLoadTask(this, getArguments().getLong("cotizacion", 0L), 1)).execute();
        } else {
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 223 carries an updated record back in the result; it replaces the current
        // one and the header is redrawn from it.
        if (requestCode == 223 && resultCode == Activity.RESULT_OK && data != null) {
            cotizacion = data.getParcelableExtra("cotizacion");
            bindQuotation();
        }
    }

    /**
     * Takes its values only from the cotizacion field and its helpers, so it can be called again
     * after the record changes, as onActivityResult does.
     */
    public final void bindQuotation() {
        labTagTotal.setText(getString(R.string.total) + "  " + simboloMoneda);
        labTagSubtotal.setText(getString(R.string.subtotal) + "  " + simboloMoneda);

        String fecha = date_formatter.formatDate(cotizacion.getFecha());
        labFecha.setText(fecha);

        // Builds today's date as text in the formatter's own date pattern so it can be compared
        // directly with the stored expiry value.
        Calendar currentDay = Calendar.getInstance();
        currentDay.set(Calendar.HOUR, 00);
        currentDay.set(Calendar.MINUTE, 00);
        currentDay.set(Calendar.SECOND, 00);
        SimpleDateFormat formatoFecha = date_formatter.dateFormat;
        String dateFormat = formatoFecha.format(currentDay.getTime());

        fecha = date_formatter.formatDate(cotizacion.getFechaCaducidad());
        // The expiry label turns red when the stored expiry equals that text and orange in every
        // other case.
        if (dateFormat.equals(cotizacion.getFechaCaducidad()))
            labFechaVencimiento.setTextColor(activity.getColor(R.color.colorTextRojo));
        else labFechaVencimiento.setTextColor(activity.getColor(R.color.colorTextNaranja));

        // The formatted expiry is cut to its first 10 characters, so any part after them, such as
        // a time, is not shown.
        if (fecha != null && fecha.length() > 10)
            fecha = fecha.substring(0, 10);

        labFechaVencimiento.setText(fecha);

        // Type 20 is a purchase order (supplier); any other type is a quotation for a client
        if (cotizacion.getTipo() == 20) {
            labPersona.setText(cotizacion.getProveedor() == null ? getString(R.string.sin_informacion) : cotizacion.getProveedor().getNombre());
        } else {
            if (cotizacion.getCliente() != null)
                labPersona.setText(cotizacion.getCliente().getNombre());
            else if (cotizacion.getClienteTemp() != null)
                labPersona.setText(cotizacion.getClienteTemp());
            else
                labPersona.setText(getString(R.string.sin_informacion));
        }

        // An empty or missing note is shown as the no-information text instead of a blank label.
        labInfo.setText(StringUtils.isEmpty(cotizacion.getInfo()) ? getString(R.string.sin_informacion) : cotizacion.getInfo());
        if (cotizacion.getTipo() == 20) {
            // The contact button is shown only when the supplier or client exists and has a phone,
            // email or address, since the dialog it opens shows those details.
            btnInfoCliente.setVisibility(cotizacion.getProveedor() != null && (!StringUtils.isEmpty(cotizacion.getProveedor().getTelefono()) || !StringUtils.isEmpty(cotizacion.getProveedor().getTelefono())
                    || !StringUtils.isEmpty(cotizacion.getProveedor().getCorreo()) || !StringUtils.isEmpty(cotizacion.getProveedor().getDireccion())) ? View.VISIBLE : View.GONE);
        } else {
            btnInfoCliente.setVisibility(cotizacion.getCliente() != null && (!StringUtils.isEmpty(cotizacion.getCliente().getTelefono()) || !StringUtils.isEmpty(cotizacion.getCliente().getTelefono()) || !StringUtils.isEmpty(cotizacion.getCliente().getCorreo()) || !StringUtils.isEmpty(cotizacion.getCliente().getDireccion())) ? View.VISIBLE : View.GONE);
        }

        // The discount is a fraction of this subtotal and is rounded by money_formatter before it
        // is shown or subtracted.
        double subtotal = cotizacion.computeSubtotal();
        labSubtotal.setText(money_formatter.decimalFormat.format(subtotal));

        // For example, a subtotal of 200 with a fraction of 0.1 gives a discount of 20, shown as
        // "- 20" with the formatter's pattern.
        double descuento = money_formatter.round(cotizacion.getDescuentoFraction() * subtotal);
        labTagDescuento.setText(getString(R.string.descuento) + "(" + money_formatter.decimalFormat.format(cotizacion.getDescuento()) + "%" + ") " + simboloMoneda);
        labDescuento.setText("- " + money_formatter.decimalFormat.format(descuento));
        itemCotizacionDescuento.setVisibility(cotizacion.getDescuento() > 0 ? View.VISIBLE : View.GONE);

        double total = 0;
        // Without a tax the tax row is hidden and the total is subtotal minus discount; with the
        // earlier numbers that is 180.
        if (cotizacion.getImpuesto() == null) {
            itemCotizacionImpuesto.setVisibility(View.GONE);
            labTagImpuesto.setText(getString(R.string.impuesto));
            labImpuesto.setText("...");

            total = subtotal - descuento;
        } else {
            itemCotizacionImpuesto.setVisibility(View.VISIBLE);

            // Tax is charged on the amount left after the discount: with a decimal of 0.16, the
            // 180 left gives 28.8 and a total of 208.8.
            subtotal -= descuento;

            double impuesto = money_formatter.round(cotizacion.getImpuesto().getValorDecimal() * subtotal);

            labTagImpuesto.setText(cotizacion.getImpuesto().getNombre() + "(" + money_formatter.decimalFormat.format(cotizacion.getImpuesto().getValor()) + "%" + ") " + simboloMoneda);
            labImpuesto.setText("+ " + money_formatter.decimalFormat.format(impuesto));
            total = subtotal + impuesto;
        }

        labTotal.setText(money_formatter.decimalFormat.format(total));

        // The adapter gets the record's item list itself, and the list redraws after the notify
        // call.
        adapter.data = cotizacion.getItems();
        adapter.notifyDataSetChanged();

        // With no tax and no discount, the subtotal would equal the total, so the subtotal row and
        // its separator are hidden.
        if (cotizacion.getImpuesto() == null && cotizacion.getDescuento() == 0) {
            itemCotizacionSubtotal.setVisibility(View.GONE);
            itemCotizacionLinea.setVisibility(View.GONE);
        } else {
            itemCotizacionLinea.setVisibility(View.VISIBLE);
            itemCotizacionSubtotal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts a load that onPause cancelled; a load indicator that no longer reports loading
        // means the data was already shown, so nothing starts.
        if (detailAsyncTask == null && indicadorLoadView.isLoading()) {
            if (getArguments() != null) {
                (detailAsyncTask = new DetailLoadTask(this, getArguments().getLong("cotizacion", 0L), 1)).execute();
            } else {
                activity.finish();
                Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPause() {
        // Cancels the running load and drops the reference, so a later onResume can start a fresh
        // one.
        if (detailAsyncTask != null) {
            detailAsyncTask.cancel(true);
            detailAsyncTask = null;
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnInfoCliente) {
            ContactDialog dialog = new ContactDialog(activity, 1);
            // Type 20 shows the supplier's contact and every other type shows the client's; either
            // one may be null here.
            dialog.showContact(cotizacion.getTipo() == 20 ? cotizacion.getProveedor() : cotizacion.getCliente());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; on grant the record is rendered as a PDF and offered
        // through the share dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FileShareDialog buyerShareBottomService = new FileShareDialog(this.activity, true);
            buyerShareBottomService.showFile(activity, 20, new CreditReportPdf(activity).createQuotationPdf(cotizacion), "" + (cotizacion.getTipo() == 20 ? getString(R.string.orden_compra) : getString(R.string.cotizacion)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 100, 200 and 300 are the ones onOptionsItemSelected handles; the items have no
        // titles, only icons.
        menu.add(Menu.NONE, 100, 100, "").setIcon(2131231027).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(2131231052).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(2131230947).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            activity.finish();
            return true;
        }

        // While a load is still running, the record may not be ready, so the three actions are
        // skipped and the call goes to the default handler.
        if (indicadorLoadView.isLoading())
            return super.onOptionsItemSelected(item);

        if (item.getItemId() == 100) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String tipoString = cotizacion.getTipo() == 20 ? getString(R.string.orden_compra) : getString(R.string.cotizacion);
            String titulo1 = getString(R.string.editar) + " " + tipoString;
            String titulo2 = getString(R.string.eliminar) + " " + tipoString;
            String[] items_incentivo = {titulo1, titulo2};
            // The two labels name the type of record; the listener with mode 0 receives the index
            // of the chosen entry.
            builder.setItems(items_incentivo, new CotizacionDetailListener(this, 0));
            builder.create().show();
            return true;
        } else if (item.getItemId() == 200) {
            // Purchase orders use request 218 and quotations use 201; the same value goes in the
            // "fragment" extra and is the request code.
            int request = cotizacion.getTipo() == 20 ? 218 : 201;
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("cotizacion", cotizacion);
            intent.putExtra("fragment", request);
            startActivityForResult(intent, request);
            activity.finish();
            return true;
        } else if (item.getItemId() == 300) {
            FileShareDialog buyerShareBottomService = new FileShareDialog(activity, true);

            boolean printFormat;
            String format = "";
            // Only types 10 and 20 get a chat link; the number is URL-encoded if there is one,
            // otherwise it stays empty, and the document text is encoded into the message part.
            if (cotizacion.getTipo() == 10) {
                try {
                    if (cotizacion.getCliente() != null && !StringUtils.isEmpty(cotizacion.getCliente().getTelefono())) {
                        format = URLEncoder.encode(cotizacion.getCliente().getTelefono(), StandardCharsets.UTF_8.name());
                    }
                    buyerShareBottomService.phone = "https://api.whatsapp.com/send?phone=" + format + "&text=" + URLEncoder.encode(cotizacion.buildDocumentText(activity), StandardCharsets.UTF_8.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cotizacion.getTipo() == 20) {
                try {
                    if (cotizacion.getProveedor() != null && !StringUtils.isEmpty(cotizacion.getProveedor().getTelefono())) {
                        format = URLEncoder.encode(cotizacion.getProveedor().getTelefono(), StandardCharsets.UTF_8.name());
                    }
                    buyerShareBottomService.phone = "https://api.whatsapp.com/send?phone=" + format + "&text=" + URLEncoder.encode(cotizacion.buildDocumentText(activity), StandardCharsets.UTF_8.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The plain document text is set on the dialog for all types, including those that get
            // no chat link.
            buyerShareBottomService.text = cotizacion.buildDocumentText(activity);

            int type = SettingsStore.getComprobanteFormat(activity);
            // The Bluetooth print row is shown only when the settings choose the ticket format.
            if ((printFormat = (type == AppConfig.TICKET_FORMATO))) {
                buyerShareBottomService.printBluetoothView.setVisibility(View.VISIBLE);
            } else {
                buyerShareBottomService.printBluetoothView.setVisibility(View.GONE);
            }

            // Type 10 in ticket format uses buildQuotationPdf; every other case uses
            // createQuotationPdf.
            buyerShareBottomService.showFile(
                    activity,
                    20,
                    !(cotizacion.getTipo() == 10 && printFormat) ? new CreditReportPdf(activity).createQuotationPdf(cotizacion) : new CreditReportPdf(activity).buildQuotationPdf(cotizacion),
                    "" + (cotizacion.getTipo() == 20 ? getString(R.string.orden_compra) : getString(R.string.cotizacion)));

            // The share email goes to the supplier for purchase orders and to the client
            // otherwise, or is null when no email is stored.
            if (cotizacion.getTipo() == 20) {
                buyerShareBottomService.email = cotizacion.getProveedor() != null && !StringUtils.isEmpty(cotizacion.getProveedor().getCorreo()) ? cotizacion.getProveedor().getCorreo() : null;
            } else {
                buyerShareBottomService.email = cotizacion.getCliente() != null && !StringUtils.isEmpty(cotizacion.getCliente().getCorreo()) ? cotizacion.getCliente().getCorreo() : null;
            }
            return true;
        }

        // The menu ids not handled above go to the default handler.
        return super.onOptionsItemSelected(item);
    }
}
