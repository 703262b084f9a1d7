/*
 * Control passes through three callbacks in order. doneSelectProducto gathers the tagged products
 * and opens the shared configuration dialog. masivaConfiguracionDone loads those products and the
 * chosen settings into the adapter and shows this dialog. A press on Done persists them.
 * selectedProducts and resultAdapter.data carry state between the steps, so the configuration
 * callback must follow a selection. modificationListener is a public field that must be assigned
 * before Done is pressed, because onClick calls it without a null check.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.MasivaConfiguracionModal;
import com.seldatia.minegocioplus.modal.MasivaModificacionModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.appcompat.app.AlertDialog;

// Shows the result of a bulk modification over the products selected by category,
// once the bulk configuration dialog has been confirmed.
public final class MasivaResultModal extends AlertDialog
		implements View.OnClickListener,
		ProductoByCategoriaSelectModal.OnSelectProductos,
		MasivaConfiguracionModal.MasivaConfiguracionListener {
	public final ProductAdapter resultAdapter;
	public final String currencyText;
	public final ProductoSelectDialog dataSource;
	public final int layoutType;
	public final NumberFormats priceFormatter;
	public ArrayList selectedProducts;
	public MasivaModificacionModal.ModificacionMasivaListener modificationListener;
	public final MasivaConfiguracionModal configDialog;

	public MasivaResultModal(Context context, int i) {
		super(context, 0);

		View rootView = LayoutInflater.from(context).inflate(R.layout.view_result_masivo,
				null, false);
		ProductAdapter adapter = new ProductAdapter(2, this);
		this.resultAdapter = adapter;

		this.layoutType = i;
		((ListView) rootView.findViewById(R.id.list)).setAdapter(adapter);
		rootView.findViewById(R.id.btnDone).setOnClickListener(this);
		this.priceFormatter =
				NumberFormats.create(SettingsStore.getNumericFormat(context));
		this.currencyText = SettingsStore.getCurrency(context);
		this.dataSource = new ProductoSelectDialog(context, i);
		// The configuration dialog is built once here and reused for every selection.
		MasivaConfiguracionModal config = new MasivaConfiguracionModal(context);
		this.configDialog = config;
		// Type 15 hides the price check in the configuration dialog.
		if (i == 15) {
			config.hideCheckPrecio();
		}
		setView(rootView);
	}

	@Override
	public void doneSelectProducto(List list) {
		// A null or empty list does nothing: any earlier selection is kept and the configuration
		// dialog stays closed.
		if (list != null && !list.isEmpty()) {
			// A fresh list replaces the previous selection rather than adding to it.
			this.selectedProducts = new ArrayList();
			Iterator listIterator = list.iterator();
			while (listIterator.hasNext()) {
				Iterator iterator = ((CategoriaProducto) listIterator.next()).getProductos().iterator();
				while (iterator.hasNext()) {
					Producto producto = (Producto) iterator.next();
					// Only products tagged Boolean true are kept. A null tag is skipped, and a
					// non-Boolean tag throws ClassCastException.
					if (producto.getTag() != null && (Boolean) producto.getTag()) {
						selectedProducts.add(producto);
					}
				}
			}
			// The configuration dialog opens even when no product was tagged, so the result list
			// can be empty.
			configDialog.show(this);
		}
	}

	@Override
	public void masivaConfiguracionDone(MasivaConfiguracionModal.ConfiguracionMasiva newPrices) {
		ArrayList list = selectedProducts;
		ProductAdapter adapter = resultAdapter;
		adapter.data = newPrices;
		adapter.products = list;
		// Both adapter fields are set before the refresh, so the list redraws with the matching
		// settings and products.
		adapter.notifyDataSetChanged();
		show();
		// Sizing runs after show(); if getWindow() is null, the dialog keeps its default height.
		if (getWindow() == null) return;

		WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
		wlp.copyFrom(getWindow().getAttributes());

		// A tipo_device value of 1 uses 80% of the screen height and any other value uses 60%, so
		// on a 2000-pixel screen the dialog is 1600 or 1200 pixels tall.
		if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
			wlp.height = (int) (0.8 * getContext().getResources().getDisplayMetrics().heightPixels);
		} else {
			wlp.height = (int) (0.6 * getContext().getResources().getDisplayMetrics().heightPixels);
		}

		getWindow().setAttributes(wlp);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnDone) {
			MasivaModificacionModal.ModificacionMasivaListener listener = modificationListener;
			Context context = getContext();
			// The settings are read back from the adapter, where masivaConfiguracionDone stored
			// them.
			MasivaConfiguracionModal.ConfiguracionMasiva settings = (MasivaConfiguracionModal.ConfiguracionMasiva) resultAdapter.data;
			// The persisted result goes to the listener before the dialog is dismissed.
			listener.modificacionMasivaDone(
					new DbAccess(context).persistAll(
							new DispatchCallback(0, selectedProducts, settings)));
			dismiss();
		}
	}

}
