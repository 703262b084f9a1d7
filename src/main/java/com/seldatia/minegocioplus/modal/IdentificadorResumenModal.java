/*
 * Groups a list of transactions into per-identifier summaries (count, total, payments and balance)
 * and shows them in a searchable list inside a dialog. When an entry is chosen, its key is
 * reported to a callback. Both show overloads store their callback and call loadInfo, which groups
 * in a background task unless itemsRef is already set, then fills the adapter and shows the dialog
 * sized to the screen. itemsRef holds the full list: the adapter's update writes it, updateItems
 * can preset it, and the filter searches it, while the adapter's own items hold the subset on
 * screen. The user mode decides the grouping key, the callback used and whether the PDF button
 * works.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IdentificadorResumenModal extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final Adaptador adaptador;
    private IdentificadorSelect listener;
    private VendedorIdentificadorSelect listenerVendedor;
    private final ProgressDialog progressDialog;
    private final NumeroFormato numeroFormato;
    private final String moneda;
    private EditText txtSearch;
    /**
     * tipo only picks the row icon; userModo is read once here and chooses the grouping, the
     * callback and the PDF button's visibility.
     */
    private final int tipo, userModo;
    /**
     * Full, unfiltered summary list; while it is non-null, loadInfo returns it instead of
     * regrouping the transactions passed to show.
     */
    private List<IdentificadorResumen> itemsRef;

    public IdentificadorResumenModal(Context context, int tipo, String lab) {
        super(context);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.view_identificador_resumen, null, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        this.tipo = tipo;
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        this.moneda = AppConfig.getMoneda(context);
        this.adaptador = new Adaptador();
        listView.setAdapter(adaptador);
        listView.setOnItemClickListener(this);

        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(context.getString(R.string.load_info));

        this.txtSearch = (EditText) view.findViewById(R.id.txtSearch);
        // lab is appended to the search hint, so the caller names what is being searched.
        this.txtSearch.setHint(String.format("%s %s", context.getString(R.string.buscar), lab));
        this.txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters against itemsRef; the clear() in show also lands here with
                // an empty constraint, which restores the full list.
                adaptador.getFilter().filter(txtSearch.getText().toString());
            }
        });

        userModo = AppConfig.userModo(context);
        view.findViewById(R.id.btnBackspace).setOnClickListener(this);

        // In seller mode the PDF button is hidden and never gets a listener, so exportInfoPDF is
        // only reachable through the IdentificadorSelect callback.
        if (userModo == AppConfig.VENDEDOR_MODO) {
            view.findViewById(R.id.btnPdf).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btnPdf).setOnClickListener(this);
        }

        super.setView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBackspace) {
            this.txtSearch.getText().clear();
        } else if (v.getId() == R.id.btnPdf) {
            // Exports adaptador.items, which is the filtered subset currently shown, not the full
            // itemsRef list.
            this.listener.exportInfoPDF(this.adaptador.items);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IdentificadorResumen i = (IdentificadorResumen) parent.getItemAtPosition(position);
        if (userModo == AppConfig.VENDEDOR_MODO) {
            // Seller mode reports a String key: grouped rows send identicadorPerson, and single
            // unregistered rows send their idVendedor.
            this.listenerVendedor.indentificadorSelectListener(i.identicadorPerson == null ? i.idVendedor : i.identicadorPerson, i.isRegistrado);
        } else {
            // Other modes report the numeric id: the identifier id for registered groups and the
            // transaction id for unregistered rows.
            this.listener.indentificadorSelectListener(i.id, i.isRegistrado);
        }
        super.dismiss();
    }

    /**
     * Presetting the list makes the next loadInfo skip grouping and display this data unchanged.
     */
    public void updateItems(List<IdentificadorResumen> data) {
        this.itemsRef = data;
    }

    public void show(List<TransaccionInfo> data, VendedorIdentificadorSelect listener) {
        this.txtSearch.getText().clear();
        this.listenerVendedor = listener;
        this.loadInfo(data);
    }

    public void show(List<TransaccionInfo> data, IdentificadorSelect listener) {
        this.txtSearch.getText().clear();
        this.listener = listener;
        this.loadInfo(data);
    }

    private void loadInfo(List<TransaccionInfo> transaccionInfos) {
        new AsyncTask<Void, Void, List<IdentificadorResumen>>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected List<IdentificadorResumen> doInBackground(Void... voids) {
                // Grouping runs only while itemsRef is null; once onPostExecute stores a result
                // through adaptador.update, later show calls display that same list whatever
                // transactions they pass.
                if (itemsRef == null) {
                    List<IdentificadorResumen> result = new ArrayList<>();
                    if (userModo == AppConfig.VENDEDOR_MODO) {

                        // Transactions without identificadorPerson each become their own
                        // unregistered row; the others merge into the first row with an equal
                        // person key, found by a linear scan. For example, two transactions for
                        // one person with totals 100 and 50 and payments 30 and 0 become one
                        // registered row with cantidad 2, total 150 and pagos 30.
                        next:
                        for (TransaccionInfo t : transaccionInfos) {
                            if (t.identificadorPerson == null) {
                                IdentificadorResumen item = new IdentificadorResumen(t.id, t.identificador, false, 1, t.total, t.getPagos());
                                item.idVendedor = t.idVendedor;
                                result.add(item);
                                continue;
                            }

                            for (IdentificadorResumen _item : result) {
                                if (t.identificadorPerson.equals(_item.identicadorPerson)) {
                                    _item.cantidad += 1;
                                    _item.total += t.total;
                                    _item.pagos += t.getPagos();
                                    // Jumps to the next transaction so a merged transaction is not
                                    // also added as a new row.
                                    continue next;
                                }
                            }
                            IdentificadorResumen item = new IdentificadorResumen(t.id, t.identificador, true, 1, t.total, t.getPagos());
                            item.identicadorPerson = t.identificadorPerson;
                            result.add(item);
                        }

                        // Rows are ordered by identificador with String.compareTo, which is
                        // case-sensitive, so uppercase initials sort before lowercase ones.
                        Collections.sort(result, (o1, o2) -> o1.identificador.compareTo(o2.identificador));
                    } else {

                        next:
                        for (TransaccionInfo t : transaccionInfos) {
                            // A null idIdentificador marks an unregistered transaction; it gets
                            // its own row keyed by the transaction id.
                            if (t.idIdentificador == null) {
                                result.add(new IdentificadorResumen(t.id, t.identificador, false, 1, t.total, t.getPagos()));
                                continue;
                            }

                            for (IdentificadorResumen _item : result) {
                                // The isRegistrado check keeps unregistered rows, whose id is a
                                // transaction id, from absorbing a registered identifier that has
                                // the same number.
                                if (_item.isRegistrado && _item.id == t.idIdentificador) {
                                    _item.cantidad += 1;
                                    _item.total += t.total;
                                    _item.pagos += t.getPagos();
                                    continue next;
                                }
                            }
                            // A new registered row takes the identifier's id rather than the
                            // transaction's.
                            IdentificadorResumen item = new IdentificadorResumen(t.idIdentificador, t.identificador, true, 1, t.total, t.getPagos());
                            result.add(item);
                        }
                        Collections.sort(result, (o1, o2) -> o1.identificador.compareTo(o2.identificador));
                    }


                    return result;
                }
                return itemsRef;
            }

            @Override
            protected void onPostExecute(List<IdentificadorResumen> data) {
                progressDialog.dismiss();

                // update also stores data in itemsRef, so this result is reused on later loads and
                // searches.
                adaptador.update(data);
                // The qualified super call reaches AlertDialog's own show from inside the
                // anonymous task; the window only exists after this, so sizing comes afterwards.
                IdentificadorResumenModal.super.show();
                if (getWindow() == null)
                    return;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(getWindow().getAttributes());
                // When the tipo_device resource is 1, the dialog takes 90% of the width and 80% of
                // the height; otherwise it takes 70% of each. For example, a 1080 px wide screen
                // gives 972 px in the first case and 756 px in the second.
                if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                    lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                    lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
                } else {
                    lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
                    lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
                }
                getWindow().setAttributes(lp);
            }
        }.execute();
    }

    /**
     * Summary row: cantidad counts the merged transactions, while total and pagos are their sums.
     */
    public static class IdentificadorResumen {
        public long id;
        public String identificador;
        public boolean isRegistrado;
        public int cantidad;
        public double total;
        public double pagos;
        /**
         * identicadorPerson is set only on seller-mode grouped rows and idVendedor only on
         * seller-mode unregistered rows; onItemClick chooses whichever one is present.
         */
        private String identicadorPerson, idVendedor;

        public IdentificadorResumen(long id, String identificador, boolean isRegistrado, int cantidad, double total, double pagos) {
            this.id = id;
            this.identificador = identificador;
            this.isRegistrado = isRegistrado;
            this.cantidad = cantidad;
            this.total = total;
            this.pagos = pagos;
        }
    }

    public interface IdentificadorSelect {
        void indentificadorSelectListener(long i, boolean isRegistrado);

        void exportInfoPDF(List<IdentificadorResumen> data);
    }

    public interface VendedorIdentificadorSelect {
        void indentificadorSelectListener(String i, boolean isRegistrado);
    }

    /**
     * Holds the displayed list, which is either the full itemsRef or a filter result.
     */
    private class Adaptador extends BaseAdapter implements Filterable {
        private List<IdentificadorResumen> items;
        private Filtro filtro;

        /**
         * update replaces the cached full list as well, whereas refresh changes only what is
         * shown.
         */
        private void update(List<IdentificadorResumen> items) {
            itemsRef = items;
            this.items = items;
            notifyDataSetChanged();
        }

        private void refresh(List<IdentificadorResumen> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as one.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_identificador_resumen, parent, false);
            IdentificadorResumen item = this.items.get(position);

            TextView labIdentificador = convertView.findViewById(R.id.labIdentificador);
            labIdentificador.setText(item.identificador);
            // tipo 10 or 20 gets the person icon; any other value gets the category icon.
            labIdentificador.setCompoundDrawablesWithIntrinsicBounds(tipo != 10 && tipo != 20 ? R.drawable.ic_baseline_category_black_18 : R.drawable.twotone_perm_identity_black_18, 0, 0, 0);

            TextView labTotal = convertView.findViewById(R.id.labTotal);
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(item.total)));

            TextView labPagos = convertView.findViewById(R.id.labPagos);
            labPagos.setText(String.format("-%s%s", moneda, numeroFormato.formatoShow(item.pagos)));

            TextView labDeuda = convertView.findViewById(R.id.labDeuda);
            // Balance is total minus pagos; for example, total 150 and pagos 30 display as "="
            // plus the currency and 120 in the configured number format.
            labDeuda.setText(String.format("=%s%s", moneda, numeroFormato.formatoShow((item.total - item.pagos))));

            TextView labTag = convertView.findViewById(R.id.labTag);
            labTag.setText(item.isRegistrado ? getContext().getString(R.string.registrado) : getContext().getString(R.string.no_registrado));

            TextView labCantidad = convertView.findViewById(R.id.labCantidad);
            labCantidad.setText(String.format("#%s", item.cantidad));

            return convertView;
        }

        @Override
        public Filter getFilter() {
            if (this.filtro == null)
                this.filtro = new Filtro();
            return this.filtro;
        }
    }

    class Filtro extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Spaces are removed only to test for emptiness, so a constraint made only of spaces
            // shows the full list; matching below uses the lowercased constraint with its spaces
            // kept.
            String down = constraint != null ? constraint.toString().replaceAll(" ", "") : "";

            if (down.length() == 0) {
                results.values = itemsRef;
                results.count = itemsRef == null ? 0 : itemsRef.size();
                return results;
            }
            List<IdentificadorResumen> filter = new ArrayList<>();
            String cons = constraint.toString().toLowerCase();

            for (IdentificadorResumen i : itemsRef) {
                // The match is a case-insensitive substring test on identificador, so "ana"
                // matches "Mariana".
                if (i.identificador.toLowerCase().contains(cons)) {
                    filter.add(i);
                }
            }

            results.values = filter;
            results.count = filter.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and swaps only the displayed list, leaving itemsRef intact for
            // the next search.
            adaptador.refresh((List<IdentificadorResumen>) results.values);
        }
    }
}
