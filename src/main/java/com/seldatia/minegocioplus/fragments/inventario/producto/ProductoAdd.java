/*
 * A form for creating a new inventory product: code, name, quantities, buy and sell prices, unit,
 * category, picture, extra prices, expiry events and an optional linked-price rule. onCreateView
 * builds the dialogs and the currency formatter, then onViewCreated binds the views, wires every
 * listener and clears the form. Dialogs, the scanner, the camera, the gallery and the crop screen
 * report back through the interface methods and onActivityResult. State lives partly in view tags:
 * the selectors hold the chosen Unidad or Categoria, and the image view holds 0 or 1 for whether a
 * custom picture is loaded. The save action validates the fields, builds a Producto, stores it,
 * writes the picture and then resets the form.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.fragments.adapter.CaducidadAdapter;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogClickHandler;
import unnamed.PriceAdjustment;
import unnamed.ItemRecord;
import unnamed.GalleryImageListener;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.ListItemListener;
import unnamed.StringUtils;
import unnamed.VincularToggleListener;
import unnamed.ProductoCallback;
import unnamed.ImageFileUtils;
import unnamed.PrecioTextWatcher;
import unnamed.MultiListenerHolder;
import unnamed.SettingsStore;
import unnamed.PriceListAdapter;
import unnamed.CategoriaProductoAdapter;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.ActionDialogListener;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;

public class ProductoAdd extends Fragment implements SelectTextView.OnClickSelectTextView, View.OnClickListener,
        EventoModal.EventoListener, SimpleSelectItemModal.OnItemListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Currency symbol read in onCreateView; used to label the fixed-amount link button and to
     * build the price list adapter.
     */
    public String monedaSymbol;
    /**
     * Formatter built in onCreateView from the stored number format; it rounds quantities and
     * prices on save and formats the computed sale price.
     */
    public NumberFormats formatoMoneda;
    //Views
    public SelectTextView unidadSelector;
    public SelectTextView categoriaSelector;
    public TextInputEditText claveInput;
    public TextInputEditText nombreInput;
    public TextInputEditText cantidadInput;
    public TextInputEditText reservaInput;
    public TextInputEditText precioCompraInput;
    public TextInputEditText precioVentaInput;
    public TextInputEditText infoInput;
    public TextInputEditText vincularInput;
    public TextInputLayout nombreLayout;
    public TextInputLayout ventaLayout;
    public TextInputLayout compraLayout;
    /**
     * Its tag is an Integer flag: 0 shows the default drawable, 1 means a cropped picture is
     * loaded and must be written to disk on save.
     */
    public ImageView imagenView;
    public TextView precioHintLabel;
    public TextView caducidadHintLabel;
    public MaterialButtonToggleGroup vincularToggle;
    public ViewGroup vincularContent;

    //Buffers y adapters
    public PriceListAdapter precioAdapter;
    public CaducidadAdapter caducidadAdapter;

    //Modales
    public SimpleSelectItemModal unidadDialog;
    public SimpleSelectItemModal categoriaDialog;
    public EventoModal caducidadModal;
    public PrecioPorcentajeAdicionalModal precioAdicionalModal;
    /**
     * Picker opened by menu item 50 with a MultiListenerHolder; closeOnSelect is set in
     * onCreateView, and its categorias field is set to null after each successful save.
     */
    public CategoriaProductoAdapter loadingDialog;
    public EscannerExternoModal barcodeScanner;
    public SuccessTransactionDialog guardadoNotifier;
    public InputMethodManager inputMethod;
    public View focusAnchor;
    public Activity activity;

    @Override
    public final void doneAddEvento(String nombre, String duracionText) {
        // Called when the expiry dialog confirms a new event; the id-like arguments are -1 because
        // the event has no stored row yet, and the hint is hidden because the list now has at
        // least one entry.
        caducidadAdapter.add(new Evento(-1L, 2, nombre, -1L, duracionText));
        caducidadHintLabel.setVisibility(View.GONE);
    }

    @Override
    public final void doneRemoveEvento(Evento item, int position) {
        // Removes by adapter position rather than by the Evento, then brings back the empty hint
        // once the last entry is gone.
        caducidadAdapter.remove(position);
        if (caducidadAdapter.getItemCount() == 0) {
            caducidadHintLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Focus moves to the anchor view and the keyboard is hidden before any button action, so a
        // half-typed field loses focus first.
        focusAnchor.requestFocus();
        inputMethod.hideSoftInputFromWindow(focusAnchor.getWindowToken(), 0);
        if (v.getId() == R.id.btnPrecioAdd) {
            // The extra-prices dialog needs a numeric sale price to work from; a missing or
            // non-numeric one shows a message and puts the cursor in the sale field.
            if (precioVentaInput.getText() == null || !StringUtils.isNumeric(precioVentaInput.getText().toString())) {
                PriceCalculator.showConfirmDialog(getString(R.string.agregar), " ", getString(R.string.precio), activity, null);
                precioVentaInput.requestFocus();
                return;
            }
            // The sale price is parsed here and handed to the modal; the chosen extra price is
            // returned through a ProductoCallback bound to this fragment.
            precioAdicionalModal.show(Double.parseDouble(precioVentaInput.getText().toString()), null,
                    new ProductoCallback(this), null);
        } else if (v.getId() == R.id.btnScan) {
            // Three scanner paths: the in-app scanner, an options prompt when the stored mode is
            // GO_SCANNER_TIPO, and otherwise an external scan whose result comes back with request code
            // IntentIntegrator.REQUEST_CODE.
            if (SettingsStore.isScannerEnabled(activity)) {
                barcodeScanner.show(false, new ProductoCallback(this));
            } else if (SettingsStore.getScannerMode(activity) == AppConfig.GO_SCANNER_TIPO) {
                SettingsStore.showScannerOptions(activity, new ProductoCallback(this));
            } else {
                IntentComun.initScan(this);
            }
        } else if (v.getId() == R.id.btnCaducidadAdd) {
            // On Android 13 and later the notification permission is requested the first time
            // only: the stored flag is 0 until onRequestPermissionsResult records 1 (granted) or 2
            // (denied). With flag 2, a later tap skips this branch and opens the dialog even
            // without the permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED && SettingsStore.getNotificationPermission(activity) == 0) {
                // Request code 12378 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                        12378);
                return;
            }
            caducidadModal.show(this);
        } else if (v.getId() == R.id.btnCamara) {
            IntentComun.intentCamara(this);
        } else if (v.getId() == R.id.btnGaleria) {
            IntentComun.intentGaleria(this);
        } else if (v.getId() == R.id.btnRemove) {
            // Resetting to the default drawable goes together with tag 0, so the save path will
            // not write a picture.
            imagenView.setImageResource(R.drawable.ic_producto_default);
            imagenView.setTag(0);
        } else if (v.getId() == R.id.btnSugCantidad) {
            Mensaje.alert(activity, R.string.cantidad_inicial_sugerenica, null);
        } else if (v.getId() == R.id.btnSugReserva) {
            Mensaje.alert(activity, R.string.reserva_sugerenica, null);
        }
    }

    @Override
    public final void editItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            // Called when a category or unit is edited elsewhere; the selector only changes if the
            // edited item has the same id as the one it currently holds.
            Categoria selectedItem = (Categoria) categoriaSelector.getTag();
            if (selectedItem != null && selectedItem.getId() == ((Categoria) item).getId()) {
                // A null name is taken as removal of the item, so the selector is emptied and its
                // tag cleared instead of showing a blank name.
                if (((Categoria) item).getNombre() == null) {
                    categoriaSelector.setText("");
                    categoriaSelector.setTag(null);
                } else {
                    categoriaSelector.setText(((Categoria) item).getNombre());
                    categoriaSelector.setTag(item);
                }
            }
        } else if (item instanceof Unidad) {
            // Same rule as for categories: a matching id with a null name clears the unit, a
            // matching id with a name refreshes the text and tag.
            Unidad selectedItem = (Unidad) unidadSelector.getTag();
            if (selectedItem != null && selectedItem.getId() == ((Unidad) item).getId()) {
                if (((Unidad) item).getNombre() == null) {
                    unidadSelector.setText("");
                    unidadSelector.setTag(null);
                } else {
                    unidadSelector.setText(((Unidad) item).getNombre());
                    unidadSelector.setTag(item);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled or failed activities leave the form as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.REQUEST_IMAGE_CAPTURE) {
                // The camera writes into the temporary JPG file; the dialog then offers to edit
                // the picture, with ActionDialogListener taking the file and DialogClickHandler2
                // handling the other choice.
                File currentImage = ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT);
                Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                        new ActionDialogListener(9, this, currentImage),
                        new DialogClickHandler2(14, this));
            } else if (requestCode == AppConfig.REQUEST_IMAGE_GALERIA) {
                // A gallery result with no data or no URI cannot be used and only shows a load
                // error.
                if (data != null && data.getData() != null) {
                    Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                            new GalleryImageListener(this, data, 0), new GalleryImageListener(this, data, 1));
                } else {
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // The barcode result is parsed through ZXing; an empty scan leaves the code field
                // untouched.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    String clave = result.getContents();
                    claveInput.setText(clave);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Clearing the drawable first drops the view's stored URI, so setImageURI decodes
                // the file again even when the same temporary URI was shown before.
                imagenView.setImageBitmap(null);
                imagenView.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)));
                // The crop result counts as loaded only if the view decoded it to a
                // BitmapDrawable; otherwise the form falls back to the default image and tag 0.
                Bitmap b = imagenView.getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable) imagenView.getDrawable()).getBitmap() : null;
                if (b == null) {
                    imagenView.setImageResource(R.drawable.ic_producto_default);
                    imagenView.setTag(0);
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                } else {
                    Log.d("traza", b.getWidth() + "  " + b.getHeight());
                    // Tag 1 marks the picture for saving and for restoring after a configuration
                    // change.
                    imagenView.setTag(1);
                }
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity is kept for dialogs, settings and system services; if the context
            // is not an Activity, DbResultAdapter.throwClassCast() is called.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the link checkbox is on, the sale price is derived from the buy price, so the sale
        // field is disabled and recomputed at once; turning it off re-enables the field but still
        // overwrites it with the computed value.
        vincularContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        precioVentaInput.setEnabled(!isChecked);
        calcularPrecioVenta();
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu ids 100 (save) and 50 are matched by value in onOptionsItemSelected.
        menu.add(Menu.NONE, 100, 100, "").setIcon(R.drawable.ic_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 50, 50, "").setIcon(R.drawable.ic_content_clear).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a DetailActivity, because the action bar is reached through that cast.
        setHasOptionsMenu(true);
        ActionBar helper = ((DetailActivity) activity).getSupportActionBar();
        if (helper != null) {
            helper.setDisplayHomeAsUpEnabled(true);
            helper.setTitle(R.string.agregar_producto);
        }
        //Inicializar variables y adapters
        categoriaDialog = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        categoriaDialog.setIconDrawable(R.drawable.ic_estadistic_category);
        unidadDialog = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        unidadDialog.setIconDrawable(R.drawable.ic_estadistic_unidad);
        precioAdicionalModal = new PrecioPorcentajeAdicionalModal(activity);
        precioAdicionalModal.setTitulo(getString(R.string.precios_adicionales));
        caducidadModal = new EventoModal(activity);
        caducidadModal.setTitulo(getString(R.string.caducidad));
        // The symbol and formatter must be ready before onViewCreated, which passes them to the
        // price list adapter and the link button.
        monedaSymbol = SettingsStore.getMonedaSymbol(activity);
        formatoMoneda = NumberFormats.create(SettingsStore.getNumberFormat(activity));
        inputMethod = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        barcodeScanner = new EscannerExternoModal(activity);
        loadingDialog = new CategoriaProductoAdapter(activity, ItemRecord.PRODUCTO_PROTOTIPO);
        loadingDialog.closeOnSelect = true;

        String text = PriceCalculator.concat3(getString(R.string.producto), " ",
                getString(R.string.guardado));
        // Shown after each successful save with the text built from the product and saved strings.
        guardadoNotifier = new SuccessTransactionDialog(0, this, text);
        return inflater.inflate(R.layout.fragment_producto_add, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference after detach means every method that uses activity assumes the
        // fragment is still attached.
        activity = null;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        } else if (item.getItemId() == 100) {
            // Checks run in a fixed order (name, buy price, sell price); the first failure sets
            // its error, focuses the field and stops, and each passed check clears its old error.
            if (nombreInput.getText() == null || StringUtils.isEmpty(nombreInput.getText().toString())) {
                nombreLayout.setError(getString(R.string.obligatorio));
                nombreInput.requestFocus();
                return true;
            }
            nombreLayout.setError(null);
            // Saving continues only when MiscUtils.isTextEmpty returns true for the buy price, the
            // same test used before parsing it below.
            if (precioCompraInput.getText() == null || !MiscUtils.isTextEmpty(precioCompraInput)) {
                compraLayout.setError(getString(R.string.obligatorio));
                precioCompraInput.requestFocus();
                return true;
            }
            compraLayout.setError(null);
            if (precioVentaInput.getText() == null || !MiscUtils.isTextEmpty(precioVentaInput)) {
                ventaLayout.setError(getString(R.string.obligatorio));
                precioVentaInput.requestFocus();
                return true;
            }
            ventaLayout.setError(null);

            // An empty code is stored as null, and any other code is trimmed and upper-cased, so
            // scanned and typed codes match regardless of case.
            String clave = claveInput.getText() == null || StringUtils.isEmpty(claveInput.getText().toString()) ?
                    null : claveInput.getText().toString().trim().toUpperCase();

            // Quantity and reserve fall back to 0 when the field does not pass the text test, and
            // otherwise are rounded with the currency formatter.
            double cantidad = (cantidadInput.getText() == null || !MiscUtils.isTextEmpty(cantidadInput)) ?
                    0 : formatoMoneda.round(Double.parseDouble(cantidadInput.getText().toString()));

            double reserva = (reservaInput.getText() == null || !MiscUtils.isTextEmpty(reservaInput)) ?
                    0 : formatoMoneda.round(Double.parseDouble(reservaInput.getText().toString()));

            String info = infoInput.getText() == null ? "" : infoInput.getText().toString();

            // The extra prices from the list adapter are stored as one JSON string.
            String precios = PriceAdjustment.listToJson(precioAdapter.items);
            double buyPrice = formatoMoneda.round(Double.parseDouble(precioCompraInput.getText().toString()));
            double sellPrice = formatoMoneda.round(Double.parseDouble(precioVentaInput.getText().toString()));

            // A buy price above the sale price blocks the save, for example buy 12.50 and sell
            // 10.00; equal prices are allowed.
            if (buyPrice > sellPrice) {
                precioCompraInput.requestFocus();
                Mensaje.alert(activity, R.string.precio_mayor_costo, null);
                return true;
            }
            // The name is upper-cased and trimmed in the same way as the code; unit and category
            // come from the selector tags and may be null.
            Producto newItem = new Producto(-1L, clave,
                    nombreInput.getText().toString().toUpperCase().trim(),
                    buyPrice, buyPrice, sellPrice, precios, info, 1,
                    (Unidad) unidadSelector.getTag(), (Categoria) categoriaSelector.getTag(),
                    cantidad, reserva, 10);
            // The link value is stored only while the link section is shown, which is while the
            // checkbox is checked.
            if (vincularContent.getVisibility() == View.VISIBLE) {
                double vinculodata = 0;
                if (MiscUtils.isTextEmpty(vincularInput)) {
                    vinculodata = Double.parseDouble(vincularInput.getText().toString());
                }
                // The sign encodes the mode: a fixed amount of 5 is stored as -5, and a percentage
                // of 20 is stored as 20. An empty link field stores 0.
                if (vincularToggle.getCheckedButtonId() == R.id.btnFijo) {
                    newItem.setVinculo(vinculodata * -1);
                } else {
                    newItem.setVinculo(vinculodata);
                }
            }
            newItem.setCaducidad(caducidadAdapter.getEventos());
            // When guardar returns false, the code or name is checked against existing product
            // records below.
            if (newItem.guardar(getActivity())) {
                // The picture file is written only after the product row is saved, because its
                // name comes from newItem.getImgKey().
                if ((Integer) imagenView.getTag() == 1) {
                    ImageFileUtils.saveBitmap(activity, ((BitmapDrawable) imagenView.getDrawable()).getBitmap(),
                            ImageFileUtils.getImageDirName(activity), newItem.getImgKey(), ImageTools.JPG_FORMAT);
                }
                // The form is cleared only after a successful save, so a failed save keeps the
                // user's input.
                limpiarFormulario();
                loadingDialog.categorias = null;
                guardadoNotifier.showSuccess(activity);
            } else {
                // A found id means a matching record exists; the dialog then offers to activate it
                // as a substitute, handing the new product and that id to DialogClickHandler.
                Long id = ItemRecord.findItemId(newItem.getClave(), ItemRecord.PRODUCTO_PROTOTIPO,
                        activity, newItem.getNombre());
                // No matching id means the save failed for another reason, reported as a
                // code-or-name uniqueness error.
                if (id == null) {
                    Mensaje.alert(getActivity(), R.string.error_clave_nombre_unico, null);
                    return true;
                }
                Mensaje.confirm(activity, null,
                        getString(R.string.elemento_inactivo_activar_sustituto),
                        new DialogClickHandler(4, this, newItem, id), null);
            }
            return true;
        } else if (item.getItemId() == 50) {
            // Menu item 50 opens the picker created in onCreateView, with a MultiListenerHolder
            // handling the result.
            loadingDialog.show(new MultiListenerHolder(25, this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12378) {
            // An empty grant array, as when the request is cancelled, counts as denied and stores
            // 2, so the prompt is not shown again.
            SettingsStore.setNotificationPermission(activity, grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ? 1 : 2);
        } else if (requestCode == AppConfig.PERMISO_CAMARA) {
            // The camera intent is retried once the permission is granted; a denial only shows a
            // short toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentComun.intentCamara(this);
            } else {
                Toast.makeText(activity, R.string.error_camara,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        precioVentaInput.onSaveInstanceState();
        // The picture itself is not put in the bundle, only its flag; on restore it is read back
        // from the temporary file that the crop handler also reads.
        outState.putParcelable("unidad", (Unidad) unidadSelector.getTag());
        outState.putParcelable("categoria", (Categoria) categoriaSelector.getTag());
        outState.putInt("img", (Integer) imagenView.getTag());
        outState.putString("precios", PriceAdjustment.listToJson(precioAdapter.items));
        // The expiry list is copied into an ArrayList because the Bundle needs that type for a
        // parcelable list.
        if (caducidadAdapter.getEventos() != null) {
            outState.putParcelableArrayList("caducidad", new ArrayList<>(caducidadAdapter.getEventos()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //Inicializar las views
        unidadSelector = view.findViewById(R.id.labUnidad);
        categoriaSelector = view.findViewById(R.id.labCategoria);
        claveInput = view.findViewById(R.id.txtClave);
        nombreInput = view.findViewById(R.id.txtNombre);
        cantidadInput = view.findViewById(R.id.txtCantidad);
        reservaInput = view.findViewById(R.id.txtReserva);
        precioCompraInput = view.findViewById(R.id.txtCompra);
        precioVentaInput = view.findViewById(R.id.txtVenta);
        infoInput = view.findViewById(R.id.txtInfo);
        vincularInput = view.findViewById(R.id.txtVincular);
        nombreLayout = view.findViewById(R.id.inputNombre);
        ventaLayout = view.findViewById(R.id.inputVenta);
        compraLayout = view.findViewById(R.id.inputCompra);
        imagenView = view.findViewById(R.id.img);
        precioHintLabel = view.findViewById(R.id.labHintAddPrecio);
        caducidadHintLabel = view.findViewById(R.id.labHintCaducidad);
        vincularToggle = view.findViewById(R.id.groupVincular);
        vincularContent = view.findViewById(R.id.contentVincular);
        focusAnchor = view.findViewById(R.id.viewRef);
        RecyclerView precioList = view.findViewById(R.id.listPrecios);
        RecyclerView caducidadList = view.findViewById(R.id.listCaducidad);

        //Adapter
        precioAdapter = new PriceListAdapter(monedaSymbol, formatoMoneda);
        precioAdapter.clickListener = new ListItemListener(this, 0);
        precioList.setAdapter(precioAdapter);
        precioList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        caducidadAdapter = new CaducidadAdapter();
        caducidadAdapter.setOnClickListener(new ListItemListener(this, 1));
        caducidadList.setAdapter(caducidadAdapter);
        caducidadList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        unidadSelector.setThumb(R.drawable.ic_estadistic_unidad);
        categoriaSelector.setThumb(R.drawable.ic_estadistic_category);

        //Configurar SelectTextView
        unidadSelector.setHint(getString(R.string.unidad));
        unidadSelector.setOnClickSelectTextView(this);
        categoriaSelector.setHint(getString(R.string.categoria));
        categoriaSelector.setOnClickSelectTextView(this);

        MaterialButton monLabel = view.findViewById(R.id.btnFijo);
        // The fixed-amount toggle button shows the currency symbol, in contrast to the percentage
        // option.
        monLabel.setText(monedaSymbol);

        //Configurando el click a los botones
        view.findViewById(R.id.btnPrecioAdd).setOnClickListener(this);
        view.findViewById(R.id.btnScan).setOnClickListener(this);
        view.findViewById(R.id.btnCaducidadAdd).setOnClickListener(this);
        view.findViewById(R.id.btnCamara).setOnClickListener(this);
        view.findViewById(R.id.btnGaleria).setOnClickListener(this);
        view.findViewById(R.id.btnRemove).setOnClickListener(this);
        view.findViewById(R.id.btnSugCantidad).setOnClickListener(this);
        view.findViewById(R.id.btnSugReserva).setOnClickListener(this);
        ((CheckBox) view.findViewById(R.id.checkVincular)).setOnCheckedChangeListener(this);
        vincularToggle.addOnButtonCheckedListener(new VincularToggleListener(this));
        //Escuchar al TextInput
        precioVentaInput.addTextChangedListener(new PrecioTextWatcher(this, 0));
        PrecioTextWatcher calcularPrecioBase = new PrecioTextWatcher(this, 1);
        precioCompraInput.addTextChangedListener(calcularPrecioBase);
        vincularInput.addTextChangedListener(calcularPrecioBase);

        // Clearing here sets the image tag to 0 and empties all fields; onViewStateRestored runs
        // afterwards and lays any saved state on top of this blank form.
        limpiarFormulario();
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a recreated fragment has a bundle; on first creation the blank form from
        // onViewCreated stays as it is.
        if (savedInstanceState != null) {
            Unidad unidad = savedInstanceState.getParcelable("unidad");
            if (unidad != null) {
                unidadSelector.setText(unidad.getNombre());
                unidadSelector.setTag(unidad);
            }
            Categoria categoria = savedInstanceState.getParcelable("categoria");
            if (categoria != null) {
                categoriaSelector.setText(categoria.getNombre());
                categoriaSelector.setTag(categoria);
            }
            // A missing flag reads as 0, so the default image set during clearing stays in place.
            int imagen = savedInstanceState.getInt("img", 0);
            if (imagen == 1) {
                imagenView.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)));
            }
            imagenView.setTag(imagen);
            String precios = savedInstanceState.getString("precios");
            // The saved JSON goes back to the adapter through setPrecios, and the empty-prices
            // hint is hidden whenever a prices string was saved.
            if (precios != null) {
                precioAdapter.setPrecios(precios);
                precioHintLabel.setVisibility(View.GONE);
            }
            ArrayList<Evento> eventos = savedInstanceState.getParcelableArrayList("caducidad");
            if (eventos != null) {
                caducidadAdapter.update(eventos);
                caducidadHintLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void selectItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            categoriaSelector.setText(((Categoria) item).getItemText());
            categoriaSelector.setTag(item);
        } else if (item instanceof Unidad) {
            unidadSelector.setText(((Unidad) item).getItemText());
            unidadSelector.setTag(item);
        }
    }

    @Override
    public final void setOnClickSelectTextView(View v) {
        focusAnchor.requestFocus();
        inputMethod.hideSoftInputFromWindow(focusAnchor.getWindowToken(), 0);
        if (v.getId() == R.id.labUnidad) {
            // Both selectors route here; the view id decides which dialog opens, and its result
            // returns through selectItem or editItem.
            unidadDialog.show(this);
        } else if (v.getId() == R.id.labCategoria) {
            categoriaDialog.show(this);
        }
    }

    @Override
    public final void setOnClickSelectTextViewClean(View v) {
        if (v.getId() == R.id.labUnidad) {
            // Only the tag is dropped here; since the save reads the tag, a cleared selector gives
            // a null unit or category.
            unidadSelector.setTag(null);
        } else if (v.getId() == R.id.labCategoria) {
            categoriaSelector.setTag(null);
        }
    }

    public final void calcularPrecioVenta() {
        //Calcular el precio de venta
        double cost = 0;
        if (MiscUtils.isTextEmpty(precioCompraInput)) {
            cost = Double.parseDouble(precioCompraInput.getText().toString());
        }
        double value = 0;
        if (MiscUtils.isTextEmpty(vincularInput)) {
            value = Double.parseDouble(vincularInput.getText().toString());
        }
        if (vincularToggle.getCheckedButtonId() == R.id.btnFijo) {
            // Writing the sale field triggers its own text watcher; the result is formatted with
            // the input format so it parses back as a plain number on save.
            precioVentaInput.setText(formatoMoneda.inputFormat.format(cost + value));
        } else {
            precioVentaInput.setText(formatoMoneda.inputFormat.format((1 + value / 100.0) * cost));
        }
    }

    public final void limpiarFormulario() {
        claveInput.setText("");
        nombreInput.setText("");
        precioCompraInput.setText("");
        cantidadInput.setText("");
        reservaInput.setText("");
        infoInput.setText("");
        // Tags are cleared before clear() is called on each selector, so save reads null even if
        // clear() leaves a tag behind.
        categoriaSelector.setTag(null);
        unidadSelector.setTag(null);
        unidadSelector.clear();
        categoriaSelector.clear();
        imagenView.setImageResource(R.drawable.ic_producto_default);
        // The image flag always gets an Integer here, which keeps the (Integer) casts in save and
        // in onSaveInstanceState from seeing null.
        imagenView.setTag(0);
        precioAdapter.setPrecios(null);
        precioHintLabel.setVisibility(View.VISIBLE);
        caducidadHintLabel.setVisibility(View.VISIBLE);
        vincularInput.setText("");
        precioVentaInput.setText("");
        // The list that getEventos returns is emptied and the adapter is told to redraw; nothing
        // is done if that list is null.
        List eventos = caducidadAdapter.getEventos();
        if (eventos != null) {
            eventos.clear();
            caducidadAdapter.notifyDataSetChanged();
        }
        // Ending with focus on the anchor view keeps the cursor out of the freshly cleared inputs.
        focusAnchor.requestFocus();
    }
}
