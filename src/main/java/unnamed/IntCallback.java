package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.databinding.ViewCatalogoOptionBinding;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaDetail;
import com.seldatia.minegocioplus.fragments.reporte.DiaReporte;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.modal.GananciaConfigModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.ItemVendedor;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One class serves several callbacks; kind picks the target and the work:
 * 1 the products picked for the sellers' inventory (target: BackgroundLoader 0 of
 * AdministradorVendedores), written with the export options into the package that AppAsyncTask 0
 * imports on the seller's device;
 * 6 the keyboard insets of the client list (target: ClienteList);
 * 10 the quotes' cursor, handed to the kind-11 callback in target;
 * 11 the quotes with their items written to CSV (target: LoaderTask of a CotizacionList);
 * 17 the profit options saved, the day report loads again (target: DiaReporte);
 * 24 the products picked for the catalogue, then its options, then CatalogPdfTask (target:
 * BackupAndSyncTask);
 * 27 the new quantity of a waste entry (target: MermaDetail).
 */
public final class IntCallback implements ProductoByCategoriaSelectModal.OnSelectProductos, OnApplyWindowInsetsListener,
        ControllerDB.ResultQuery, CotizacionController.ListenerExportCotizaciones,
        GananciaConfigModal.ListenerUpdateGananciaConfig, NumberIncrementModal.ListenerNumberIncrement, View.OnClickListener {
    public final int kind;
    public final Object target;
    public List<CategoriaProducto> items;
    public AlertDialog dialog;
    public ViewCatalogoOptionBinding options;

    public IntCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doneSelectProducto(List<CategoriaProducto> items) {
        this.items = items;
        if (this.kind == 24) {
            // The catalogue's options are asked next; done starts the PDF.
            Activity activity = ((BackupAndSyncTask) this.target).activity;
            this.options = ViewCatalogoOptionBinding.inflate(LayoutInflater.from(activity));
            this.options.btnDone.setOnClickListener(this);
            this.dialog = new AlertDialog.Builder(activity).setView(this.options.getRoot()).create();
            this.dialog.show();
            return;
        }
        AdministradorVendedores vendedores = (AdministradorVendedores) ((BackgroundLoader) this.target).target;
        File file = exportInventario(vendedores.activity, vendedores.exportOptions, items);
        if (file == null) {
            Mensaje.alert(vendedores.activity, R.string.error_guardar, null);
        } else {
            new FileShareDialog(vendedores.activity, false).showFile(vendedores.activity, 10, file, vendedores.getString(R.string.inventario));
        }
    }

    /**
     * The JSON keys are the ones the seller's screens read (LoaderTask 2, VentaLoadTask, AppAsyncTask
     * 0); each list goes in as JSON text, as PriceCalculator.fromJsonField reads it. Only the items
     * tagged true in the picker go; a service is any item of prototipo 20, a manufacture of 30.
     * Null when a file cannot be written.
     */
    public static File exportInventario(Context context, ExportOptionsDialog options, List<CategoriaProducto> categorias) {
        ArrayList productos = new ArrayList<>();
        ArrayList manufacturas = new ArrayList<>();
        ArrayList servicios = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (CategoriaProducto categoria : categorias) {
            // A plain Categoria, so the category's own product list is not written with each item.
            Categoria cat = categoria.getId() == -10L ? null : new Categoria(categoria.getId(), categoria.getNombre());
            for (Producto p : categoria.getProductos()) {
                if (p.getTag() == null || !((Boolean) p.getTag())) continue;
                // A manufacture goes with its final price and no margin, so the seller's price is
                // the same whatever the margin type.
                ItemVendedor item = new ItemVendedor(p.getId(), p.getNombre(),
                        options.checkClave.isChecked() ? p.getClave() : null,
                        options.checkUnidad.isChecked() ? p.getUnidad() : null, cat,
                        options.checkPrecioAdicional.isChecked() ? p.getPreciosAdicionalJson() : "[]",
                        options.checkInfo.isChecked() ? p.getInfo() : "", p.getPrecio(), 0.0, p.getPrototipo());
                item.loadItemsExtra(context);
                (p.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO ? servicios : p.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO ? manufacturas : productos).add(item);
                File img = options.checkImages.isChecked() ? ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, p.getImgKey()) : null;
                if (img != null) files.add(img);
            }
        }
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("id", SettingsStore.getAppId(context));
        json.addProperty("id_vendedor_file_x", 300);
        json.addProperty("producto", gson.toJson(productos));
        json.addProperty("manufactura", gson.toJson(manufacturas));
        json.addProperty("servicio", gson.toJson(servicios));
        json.addProperty("forma_pago", gson.toJson(options.checkFormaPago.isChecked() ? FormaPago.listAll(context) : null));
        json.addProperty("etiqueta", gson.toJson(options.checkEtiquetas.isChecked() ? Etiqueta.listAll(context) : null));
        Impuesto impuesto = null;
        if (options.checkImpuesto.isChecked()) {
            try {
                impuesto = new Impuesto(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        json.addProperty("impuesto", gson.toJson(impuesto));
        json.addProperty("permitir_descuentos", options.checkPermitirDescuentos.isChecked());
        json.addProperty("modificar_precios", options.checkModificarPrecios.isChecked());
        String negocio = SettingsStore.getNombreNegocio(context);
        json.addProperty("negocio", options.checkRecibo.isChecked() && negocio != null ? negocio : "");
        File logo = options.checkRecibo.isChecked() ? ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT, "logo") : null;
        try {
            String logoText = "";
            if (logo != null) {
                byte[] bytes = new byte[(int) logo.length()];
                try (FileInputStream in = new FileInputStream(logo)) {
                    int read = 0;
                    while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
                }
                logoText = Base64.encodeToString(bytes, 0);
            }
            json.addProperty("logo_vendedor", logoText);
            File config = new File(AppUtils.getAppStorageDir(context), "ivx300.cnfg");
            if (!AppUtils.writeTextToFile(config, json.toString())) return null;
            files.add(0, config);
            File file = new File(AppUtils.getAppStorageDir(context), PriceCalculator.concat2(context.getString(R.string.inventario), ".mnx"));
            // The config file is deleted once it is in the zip.
            AppUtils.zipFiles(file, files.toArray(new File[0]), config);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // Done of the catalogue's options (kind 24).
        ViewCatalogoOptionBinding o = this.options;
        this.dialog.dismiss();
        new CatalogPdfTask((BackupAndSyncTask) this.target, this.items, o.checkExistencia.isChecked(), o.checkClave.isChecked(),
                o.checkUnidad.isChecked(), o.checkInfo.isChecked(), o.checkPrecioMayoreo.isChecked(), o.checkPrecio.isChecked(),
                o.checkImagen.isChecked(), o.checkPrecioImpuesto.isChecked()).execute();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // A bottom inset of the keyboard (type 8) marks the search as typing.
        ((ClienteList) this.target).searchView.setTag(insets.getInsets(8).bottom > 0 ? Boolean.TRUE : null);
        return insets;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        return ((CotizacionController.ListenerExportCotizaciones) this.target).exportCotizaciones(cursor);
    }

    @Override
    public final File exportCotizaciones(Cursor cursor) {
        CotizacionList list = (CotizacionList) ((LoaderTask) this.target).fragment;
        return new CSVManager(list.activity).exportarCotizacion(cursor, list.tipo);
    }

    @Override
    public final void updateGananciaConfig() {
        // The day shown is the one last set in the date dialog.
        DiaReporte reporte = (DiaReporte) this.target;
        DatePicker picker = reporte.dateDialog.getDatePicker();
        String date = reporte.dateFormatter.dateFormat
                .format(new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTime());
        (reporte.loadTask = new AppAsyncTask(6, reporte, date, false)).execute();
    }

    @Override
    public final void doneNumberIncrement(double number) {
        MermaDetail detail = (MermaDetail) this.target;
        Merma merma = detail.merma;
        if (number == merma.getCantidad()) return;
        // The product's stock moves by the difference in the same write (Merma.updateQuantity).
        if (new DbAccess(detail.activity).persistAll(db -> merma.updateQuantity(number, db))) {
            double cost = detail.averageCost ? merma.getCostoPromedio() : merma.getCosto();
            detail.quantityLabel.setText(detail.numberFormat.decimalFormat.format(merma.getCantidad()));
            detail.totalLabel.setText(detail.numberFormat.decimalFormat.format(merma.getCantidad() * cost));
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
