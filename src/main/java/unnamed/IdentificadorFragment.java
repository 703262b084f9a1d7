package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IdentificadorResumenModal;

import java.util.List;

/**
 * The credit report's summary by client, supplier, category or contact (view_identificador_resumen):
 * one IdentificadorSummary per person with count, total, paid and debt, a search over the labels
 * and the PDF export. AppAsyncTask (8) builds items from the report rows and shows the dialog;
 * items stay until they are set back to null, so a change to the rows needs a rebuild. A pick
 * goes to filterListener in sales mode 200, otherwise to listener.
 */
public final class IdentificadorFragment extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    public final int tipo;
    public final ItemAdapter adapter;
    public final NumberFormats currencyFormatter;
    public final String currencySymbol;
    public final ProgressDialog progressDialog;
    public final EditText searchInput;
    public List items;
    public IdentificadorResumenModal.IdentificadorSelect listener;
    public IdentificadorResumenModal.VendedorIdentificadorSelect filterListener;

    public IdentificadorFragment(Activity activity, int tipo, String label) {
        super(activity);
        this.tipo = tipo;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_identificador_resumen, null, false);
        this.currencyFormatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        this.currencySymbol = SettingsStore.getCurrency(activity);
        this.adapter = new ItemAdapter(1, this);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(activity.getString(R.string.load_info));

        this.searchInput = view.findViewById(R.id.txtSearch);
        this.searchInput.setHint(activity.getString(R.string.buscar) + " " + label);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }
        });
        view.findViewById(R.id.btnBackspace).setOnClickListener(this);
        // In sales mode 200 the picks go to filterListener, which has no export.
        if (SettingsStore.getSalesMode(activity) == AppConfig.VENDEDOR_MODO) {
            view.findViewById(R.id.btnPdf).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btnPdf).setOnClickListener(this);
        }
        setView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackspace) {
            this.searchInput.getText().clear();
        } else if (view.getId() == R.id.btnPdf) {
            // The rows shown are exported, so an active search limits them.
            this.listener.exportInfoPDF(this.adapter.items);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IdentificadorSummary summary = (IdentificadorSummary) parent.getItemAtPosition(position);
        if (this.filterListener != null) {
            // Grouped rows carry the person key; single rows only the seller's id of the sale.
            this.filterListener.indentificadorSelectListener(summary.key == null ? summary.title : summary.key, summary.registrado);
        } else {
            this.listener.indentificadorSelectListener(summary.id, summary.registrado);
        }
        dismiss();
    }
}
