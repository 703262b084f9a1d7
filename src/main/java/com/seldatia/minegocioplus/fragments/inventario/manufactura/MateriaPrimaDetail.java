/*
 * Shows a raw material taken from argument "producto" and lets each field be changed through a
 * dialog. Every labelled field is a TextEditView with editing turned off, so a tap reaches
 * setOnClicktTextEditView, which opens a text, number, scanner or selector dialog. Answers come
 * back through MateriaPrimaDetailCallbacks or through the listener methods below, which save with
 * the Producto update methods and change a label only when the save returns true. The expiry list
 * is kept in step by doneAddEvento and doneRemoveEvento. onCreateView has to run before
 * onViewCreated, because it sets producto, the formatter and the dialogs used there.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.databinding.FragmentMateriaPrimaDetailBinding;
import com.seldatia.minegocioplus.fragments.adapter.CaducidadAdapter;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.FileOutputStream;
import java.text.DecimalFormat;

import unnamed.ActionDialog;
import unnamed.BackgroundLoader;
import unnamed.CatalogClickHandler;
import unnamed.DbResultAdapter;
import unnamed.ImageFileUtils;
import unnamed.MateriaPrimaDetailCallbacks;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.SettingsStore;
import unnamed.StringUtils;

/**
 * Detail of a raw material (a Producto of prototipo 15): every field is edited in place and saved
 * at once, and its expiry dates are listed and added or removed here. The result returns the
 * producto to the caller.
 */
public class MateriaPrimaDetail extends Fragment implements TextEditView.OnClickTextEditView,
        View.OnClickListener, SimpleSelectItemModal.OnItemListener, EventoModal.EventoListener {
    /**
     * Set in onAttach and cleared in onDetach, so every use here assumes the fragment is attached.
     */
    public Activity activity;
    /**
     * The labels are read back from this object after each successful update call.
     */
    public Producto producto;
    /**
     * Built from the numeric format setting; its decimalFormat renders every quantity and cost
     * label.
     */
    public NumberFormats numberFormatter;
    public String moneda;
    /**
     * Bound in onViewCreated from the layout's lab* views; the id of each one picks the branch
     * taken in setOnClicktTextEditView.
     */
    public TextEditView claveView, nombreView, categoriaView, unidadView, cantidadView, compraView,
            costoPromedioView, reservaView, infoView;
    /**
     * Visible only while the expiry list is empty: doneAddEvento hides it, and doneRemoveEvento
     * shows it again when the last entry goes.
     */
    public TextView hintCaducidad;
    public CaducidadAdapter caducidadAdapter;
    /**
     * One dialog, titled once with the caducidad text, is reused for every new expiry date and
     * answers through this fragment's EventoListener methods.
     */
    public EventoModal caducidadModal;
    public ProgressDialog progressDialog;
    /**
     * These dialogs are made once and shared by several fields, so each show call first sets its
     * own title, hint, input type, line count and length.
     */
    public SimpleTextoModal textDialog;
    public NumberIncrementModal numberDialog;
    public EscannerExternoModal scannerDialog;
    /**
     * The two selectors answer through selectItem and editItem, which tell them apart with
     * instanceof.
     */
    public SimpleSelectItemModal unidadSelector, categoriaSelector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Stored as an Activity because finish(), the dialogs and the support action bar need
            // one; any other context goes to DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments there is no producto to show, so the host activity is closed and no
        // view is returned.
        if (getArguments() == null) { activity.finish(); return null; }
        // The host is cast to DetailActivity to reach its support action bar.
        ActionBar ab = ((DetailActivity) activity).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.materia_prima);
        }
        producto = getArguments().getParcelable("producto");
        numberFormatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        moneda = SettingsStore.getCurrency(activity);
        textDialog = new SimpleTextoModal(activity);
        numberDialog = new NumberIncrementModal(activity);
        scannerDialog = new EscannerExternoModal(activity);
        // The blank Unidad and Categoria passed here are the reason the selector results can be
        // told apart later by type.
        unidadSelector = new SimpleSelectItemModal<>(activity, getString(R.string.unidad), new Unidad());
        categoriaSelector = new SimpleSelectItemModal<>(activity, getString(R.string.categoria), new Categoria());
        caducidadModal = new EventoModal(activity);
        caducidadModal.setTitulo(getString(R.string.caducidad));
        progressDialog = new ProgressDialog(activity);
        // Both flags keep the loading dialog on screen until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.load_info));
        return FragmentMateriaPrimaDetailBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is local, so the field views are copied into the fields above for the later
        // handlers.
        FragmentMateriaPrimaDetailBinding binding = FragmentMateriaPrimaDetailBinding.bind(view);
        claveView = binding.labClave;
        nombreView = binding.labNombre;
        categoriaView = binding.labCategoria;
        unidadView = binding.labUnidad;
        cantidadView = binding.labCantidad;
        compraView = binding.labCompra;
        costoPromedioView = binding.labCompraPromedio;
        reservaView = binding.labReserva;
        infoView = binding.labInfo;
        hintCaducidad = binding.labHintCaducidad;
        DecimalFormat format = numberFormatter.decimalFormat;

        claveView.setHint(R.string.clave);
        // An empty clave shows the sin_clave text, but the stored clave stays empty, which is what
        // the QR button checks.
        claveView.setText(StringUtils.isEmpty(producto.getClave()) ? getString(R.string.sin_clave) : producto.getClave());
        nombreView.setHint(R.string.nombre);
        nombreView.setText(producto.getNombre());
        categoriaView.setHint(R.string.categoria);
        categoriaView.setText(producto.getCategoria() == null ? getString(R.string.sin_categoria) : producto.getCategoria().getNombre());
        unidadView.setHint(R.string.unidad);
        unidadView.setText(producto.getUnidad() == null ? getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
        cantidadView.setHint(R.string.cantidad);
        // Quantities get a "#" in front, while the two cost fields below get the currency through
        // MiscUtils.setConcatEditText.
        cantidadView.setText("#" + format.format(producto.getCantidad()));
        reservaView.setHint(R.string.reserva);
        reservaView.setText("#" + format.format(producto.getReserva()));
        compraView.setHint(R.string.costo);
        MiscUtils.setConcatEditText(moneda, format.format(producto.getCosto()), compraView);
        costoPromedioView.setHint(R.string.costo_promedio);
        MiscUtils.setConcatEditText(moneda, format.format(producto.getCostoPromedio()), costoPromedioView);
        infoView.setHint(R.string.info_adicional);
        infoView.setText(StringUtils.isEmpty(producto.getInfo()) ? getString(R.string.sin_informacion) : producto.getInfo());
        // All nine fields are made non-editable and report to this fragment, so every change goes
        // through a dialog.
        for (TextEditView field : new TextEditView[]{claveView, nombreView, categoriaView, unidadView, cantidadView,
                compraView, costoPromedioView, reservaView, infoView}) {
            field.editable = false;
            field.setOnClickSelectTextView(this);
        }

        caducidadAdapter = new CaducidadAdapter();
        // Taps on an expiry entry reach this fragment through CatalogClickHandler kind 10.
        caducidadAdapter.setOnClickListener(new CatalogClickHandler(10, this));
        // Expiry dates are laid out in a single horizontal row.
        binding.listCaducidad.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.listCaducidad.setAdapter(caducidadAdapter);
        binding.btnCaducidadAdd.setOnClickListener(this);
        binding.btnQR.setOnClickListener(this);
        // Started only after the adapter, the hint and every field view are set.
        new BackgroundLoader(14, this).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCaducidadAdd) {
            // A new date comes back through doneAddEvento.
            caducidadModal.show(this);
        } else if (v.getId() == R.id.btnQR) {
            // The code is made from the clave, so there is nothing to show without one.
            if (StringUtils.isEmpty(producto.getClave())) {
                Mensaje.alert(activity, R.string.sin_clave, null);
            } else {
                // Item 0 is QR and item 1 is the barcode, so i == 1 becomes the barcode flag of
                // showCodigo.
                new AlertDialog.Builder(activity).setItems(new String[]{"QR", getString(R.string.codigo_barras)},
                        (dialog, i) -> showCodigo(i == 1)).create().show();
            }
        }
    }

    @Override
    public void setOnClicktTextEditView(View view) {
        // The number given to MateriaPrimaDetailCallbacks differs by field, for example 1 for
        // info, 2 for clave and 6 for cantidad.
        int id = view.getId();
        if (id == R.id.labNombre) {
            textDialog.setHint(getString(R.string.nombre));
            textDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            textDialog.setLines(1);
            // Each text field takes its maximum length from its own integer resource.
            textDialog.setTextLenght(getResources().getInteger(R.integer.nombreLength));
            textDialog.show(producto.getNombre(), new MateriaPrimaDetailCallbacks(this, 3));
        } else if (id == R.id.labClave) {
            // 0 types the clave, 1 scans it with the camera, 2 with an external scanner.
            new AlertDialog.Builder(activity).setTitle(R.string.editar_clave).setItems(R.array.editar_clave, (dialog, i) -> {
                if (i == 0) {
                    textDialog.setHint(getString(R.string.clave));
                    textDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    textDialog.setLines(1);
                    textDialog.setTextLenght(getResources().getInteger(R.integer.claveLength));
                    textDialog.show(producto.getClave(), new MateriaPrimaDetailCallbacks(this, 2));
                } else if (i == 1) {
                    // The camera scan and the external scanner use the same callback kind 2 as
                    // typing, so all three ways of setting the clave end in one handler.
                    BarcodeGoManager.launch(activity, new MateriaPrimaDetailCallbacks(this, 2));
                } else {
                    scannerDialog.show(false, new MateriaPrimaDetailCallbacks(this, 2));
                }
            }).create().show();
        } else if (id == R.id.labInfo) {
            textDialog.setHint(getString(R.string.info_adicional));
            // Info is the only multi-line field: four lines, with sentence capitals instead of all
            // capitals.
            textDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textDialog.setLines(4);
            textDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            textDialog.show(producto.getInfo(), new MateriaPrimaDetailCallbacks(this, 1));
        } else if (id == R.id.labUnidad) {
            // A pick returns through selectItem; an item edited inside the selector returns
            // through editItem.
            unidadSelector.show(this);
        } else if (id == R.id.labCategoria) {
            categoriaSelector.show(this);
        } else if (id == R.id.labCantidad) {
            numberDialog.setTitulo(getString(R.string.cantidad));
            // The number dialog starts from the stored value.
            numberDialog.show(producto.getCantidad(), new MateriaPrimaDetailCallbacks(this, 6));
        } else if (id == R.id.labReserva) {
            numberDialog.setTitulo(getString(R.string.reserva));
            numberDialog.show(producto.getReserva(), new MateriaPrimaDetailCallbacks(this, 3));
        } else if (id == R.id.labCompra) {
            // The cost dialog opens only after the warning is accepted; the null negative action
            // leaves the cost untouched.
            Mensaje.confirm(activity, null, getString(R.string.precaucion_modificar_costo), (dialog, i) -> {
                numberDialog.setTitulo(getString(R.string.costo));
                numberDialog.show(producto.getCosto(), new MateriaPrimaDetailCallbacks(this, 0));
            }, null);
        } else if (id == R.id.labCompraPromedio) {
            Mensaje.confirm(activity, null, getString(R.string.precaucion_modificar_costo_promedio), (dialog, i) -> {
                numberDialog.setTitulo(getString(R.string.costo_promedio));
                numberDialog.show(producto.getCostoPromedio(), new MateriaPrimaDetailCallbacks(this, 5));
            }, null);
        }
    }

    @Override
    public void setOnClickTextCleanView(View view) {
        // Only categoria and unidad can be cleared. Saving null removes the link, and the label
        // changes only if that save succeeds.
        int id = view.getId();
        if (id == R.id.labCategoria) {
            if (producto.updateCategoria(activity, null)) categoriaView.setText(getString(R.string.sin_categoria));
            else Mensaje.alert(activity, R.string.error_guardar, null);
        } else if (id == R.id.labUnidad) {
            if (producto.updateUnidad(activity, null)) unidadView.setText(getString(R.string.sin_unidad));
            else Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void selectItem(SimpleSelectItem model) {
        if (model instanceof Unidad) {
            // The label reads the name back from producto after the save instead of from the
            // picked model.
            if (producto.updateUnidad(activity, (Unidad) model)) unidadView.setText(producto.getUnidad().getNombre());
            else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        } else if (model instanceof Categoria) {
            if (producto.updateCategoria(activity, (Categoria) model)) categoriaView.setText(producto.getCategoria().getNombre());
            else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void editItem(SimpleSelectItem model) {
        // An edit of the unit or category this raw material uses is shown at once; a removed one
        // (null name) is cleared.
        if (model instanceof Unidad && producto.getUnidad() != null && producto.getUnidad().getId() == ((Unidad) model).getId()) {
            // The id check skips edits to units that are not in use here. For example, if unit 5
            // is in use and arrives with a null name, null is saved and the label falls back to
            // sin_unidad.
            if (producto.updateUnidad(activity, ((Unidad) model).getNombre() == null ? null : (Unidad) model))
                unidadView.setText(producto.getUnidad() == null ? getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
        } else if (model instanceof Categoria && producto.getCategoria() != null && producto.getCategoria().getId() == ((Categoria) model).getId()) {
            if (producto.updateCategoria(activity, ((Categoria) model).getNombre() == null ? null : (Categoria) model))
                categoriaView.setText(producto.getCategoria() == null ? getString(R.string.sin_categoria) : producto.getCategoria().getNombre());
        }
    }

    @Override
    public void doneAddEvento(String fecha, String info) {
        // The id -1 marks a new expiry event (tipo 2) of this raw material.
        Evento evento = new Evento(-1, 2, fecha, producto.getId(), info);
        // Only when insertIfNew returns true is the entry added to the list and the empty hint
        // hidden.
        if (evento.insertIfNew(activity)) {
            caducidadAdapter.add(evento);
            hintCaducidad.setVisibility(View.GONE);
        } else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    @Override
    public void doneRemoveEvento(Evento evento, int position) {
        // The removal is saved first, so if the save fails the entry stays on screen and an alert
        // is shown.
        if (evento.updateInDatabase(activity)) {
            caducidadAdapter.remove(position);
            hintCaducidad.setVisibility(caducidadAdapter.getEventos().isEmpty() ? View.VISIBLE : View.GONE);
        } else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Writes a new clave read by the camera scanner; an empty or unchanged one is ignored.
     */
    public void updateClave(String clave) {
        // Scanning the same clave again does nothing; a false from updateClave shows the unique
        // clave/name alert and leaves the label as it was.
        if (!StringUtils.isEmpty(clave) && !clave.equals(producto.getClave())) {
            if (producto.updateClave(activity, clave)) claveView.setText(producto.getClave());
            else Mensaje.alert(activity, R.string.error_clave_nombre_unico, null);
        }
    }

    /**
     * Shows the clave as a QR code or as a barcode in the code dialog.
     */
    public void showCodigo(boolean barcode) {
        ActionDialog dialog = new ActionDialog(activity, 1, (byte) 0);
        try {
            BarcodeEncoder encoder = new BarcodeEncoder();
            // CODE_128 is drawn at 400 by 120 pixels and QR at 400 by 400.
            Bitmap bitmap = barcode
                    ? encoder.encodeBitmap(producto.getClave(), BarcodeFormat.CODE_128, 400, 120)
                    : encoder.encodeBitmap(producto.getClave(), BarcodeFormat.QR_CODE, 400, 400);
            // The dialog's share button sends temp image 1, so the PNG is written there first.
            FileOutputStream out = new FileOutputStream(ImageFileUtils.createTempImageFile(activity, ImageTools.PNG_FORMAT));
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The dialog shows only after the file is written, so a failed encode or write shows
            // no dialog.
            dialog.showImageAndText(producto.getClave(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }
}
