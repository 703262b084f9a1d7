/*
 * Shows one inventory product, passed in as the "producto" parcelable argument, and lets the user
 * edit its fields, image, extra prices and expiry events. Each field tap opens a dialog, popup or
 * selector. Results come back through the interface callbacks or through helper listener objects
 * built with this fragment and a number; the fragment then calls the Producto or Evento update
 * methods and refreshes the affected label. Camera and gallery pictures come back in
 * onActivityResult, pass through a confirm dialog and a crop step, and are saved under the
 * product's image key. Purchase, sale and loss screens only change the in-memory quantity.
 * onAttach must set activity and onCreateView must read the product and build the dialogs before
 * onViewCreated binds the views and any click arrives; leaving through home or back returns the
 * product and the changed flag to the caller.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.fragments.adapter.CaducidadAdapter;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;

import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.ImageFileUtils;
import unnamed.ItemRecord;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.PriceListAdapter;
import unnamed.MiscUtils;
import unnamed.ProductoDetailItemListener;
import unnamed.ProductoDetailListener;
import unnamed.DbResultAdapter;
import unnamed.ProductoDetailDialogListener;
import unnamed.ProductoImageClickListener;
import unnamed.ProductoGalleryClickListener;
import unnamed.ActionDialog;

/**
 * Acts as click target for every button and field, as the receiver for selector and event-dialog
 * results, and as the back handler, so the hosting activity can route back presses here.
 */
public class ProductoDetail extends Fragment implements
        TextEditView.OnClickTextEditView,
        View.OnClickListener,
        SimpleSelectItemModal.OnItemListener,
        EventoModal.EventoListener,
        PressBackListener {
    /**
     * Request codes for activities started by this fragment or its helpers; onActivityResult
     * dispatches on them and reacts only when the result is RESULT_OK.
     */
    final private static int REQUEST_CROP = 69;
    final private static int REQUEST_CAMERA = 200;
    final private static int REQUEST_GALERIA = 210;
    final private static int REQUEST_CODE_COMPRA = 218;
    final private static int REQUEST_CODE_MERMA = 201;
    final private static int REQUEST_CODE_PRODUCT_SALE = 216;
    final private static int REQUEST_BARCODE = 49374;
    final private static int REQUEST_PERMISSION_CAMERA = 1010;
    final private static int REQUEST_PERMISSION_NOTIFICATION = 12378;
    /**
     * Options-menu item ids; they live in a separate id space from the request codes, so
     * MENU_ACTIVAR sharing 200 with REQUEST_CAMERA causes no clash.
     */
    final private static int MENU_DELETE = 100;
    final private static int MENU_ACTIVAR = 200;
    /**
     * Field labels bound in onViewCreated; they stay null until then, so any method that writes to
     * them needs the view to exist.
     */
    public TextEditView claveEdit, nombreEdit, unidadEdit, categoriaEdit, cantidadEdit, reservaEdit, compraEdit, compraPromedioEdit, ventaEdit, infoEdit;
    public NumberFormats numberFormatter;
    public EventoModal caducidadDialog;
    public Activity activity;
    public Producto producto;
    public TextView hintAddPrecio, hintAddCaducidad;
    public ImageView productImage;
    public ImageButton imageViewButton;
    /**
     * Dialog objects are built once in onCreateView and reused on every tap, so settings such as
     * the hint, input type and length on textDialog carry over until the next caller overwrites
     * them.
     */
    public ActionDialog mediaPicker;
    public PriceListAdapter preciosAdapter;
    public CaducidadAdapter caducidadAdapter;
    public String currencySymbol;
    public SimpleSelectItemModal unidadSelector, categoriaSelector;
    public SimpleTextoModal textDialog;
    public NumberIncrementModal reservaDialog;
    public AlertDialog cantidadDialog;
    public EscannerExternoModal loadingHelper;
    public ProgressDialog loadingDialog;
    public RecyclerView caducidadList;
    /**
     * Keeps the menu passed to onCreateOptionsMenu; it is not read again in this class.
     */
    public Menu optionsMenu;
    /**
     * Reset to false in onCreateView and set to true in editItem; onBackPressed sends it back as
     * the "reload" extra.
     */
    public boolean changed;
    public PrecioPorcentajeAdicionalModal preciosDialog;

    /**
     * Dispatches the image, code, price, expiry and image-view buttons by view id; none of them
     * run while the product has status 2.
     */
    @Override
    public final void onClick(View v) {
        // Status 2 is the same state for which onCreateOptionsMenu offers the reactivate item
        // instead of delete, so every edit button here is blocked with an alert until then.
        if (producto.getStatus() == 2) {
            Mensaje.alert(activity, R.string.productos_desactivar_no_editar, null);
            return;
        }
        int id = v.getId();
        if (id == R.id.btnCamara) {
            IntentComun.intentCamara(ProductoDetail.this);
        } else if (id == R.id.btnGaleria) {
            IntentComun.intentGaleria(this);
        } else if (id == R.id.btnRemove) {
            // Removes the stored JPG for the product's image key, then loadImage finds no file and
            // falls back to the default picture with the view button hidden.
            ImageFileUtils.deleteImage(activity, ImageTools.JPG_FORMAT, producto.getImgKey());
            loadImage();
        } else if (id == R.id.btnQR) {
            // A QR or barcode can only be made from the product code, so an empty code stops here
            // with an alert.
            if (StringUtils.isEmpty(producto.getClave())) {
                Mensaje.alert(activity, R.string.sin_clave, null);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The two entries are handed to ProductoDetailDialogListener with selector 7; that
                // listener's code decides what each choice does.
                builder.setItems(new String[]{"QR",
                        getString(R.string.codigo_barras)
                }, new ProductoDetailDialogListener(this, 7));
                builder.create().show();
            }
        } else if (id == R.id.btnPrecioAdd) {
            // Opens the extra-price dialog seeded with the current base price, with
            // ProductoDetailListener selector 13 as the callback.
            preciosDialog.show(producto.getPrecio(),
                    null,
                    new ProductoDetailListener(this, 13),
                    null
            );
        } else if (id == R.id.btnCaducidadAdd) {
            // On Android 13 and later, the first tap without notification permission only asks for
            // it and returns, so the expiry dialog opens on a later tap; once the stored state is
            // no longer 0, the dialog opens even when permission was refused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    && SettingsStore.getNotificationPermissionState(activity) == 0) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_PERMISSION_NOTIFICATION);
                return;
            }
            caducidadDialog.show(this);
        } else if (id == R.id.btnView) {
            // Opens DetailActivity with fragment code 231 and the image file found for the
            // product's key; loadImage hides this button when no file exists.
            startActivity(new Intent(activity, DetailActivity.class)
                    .putExtra("fragment", 231)
                    .putExtra("image", ImageFileUtils.findImageFile(activity, ImageTools.JPG_FORMAT, producto.getImgKey()))
            );
        }
    }

    /**
     * Handles the toolbar home arrow and the single action item that onCreateOptionsMenu adds,
     * either delete or reactivate.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // onBackPressed only sets the activity result, so finish must follow for the result to
        // reach the caller.
        if (id == android.R.id.home) {
            onBackPressed();
            activity.finish();
            return true;
        }
        if (id == MENU_DELETE) {
            // With stock on hand the delete confirmation offers two listeners (selectors 3 and 5);
            // with zero or negative quantity only selector 2 is given and the second choice does
            // nothing.
            if (producto.getCantidad() > 0) {
                Mensaje.confirm(activity, null,
                        getString(R.string.eliminar_producto_enviar_merma),
                        new ProductoDetailDialogListener(this, 3),
                        new ProductoDetailDialogListener(this, 5));
            } else {
                Mensaje.confirm(activity,
                        null,
                        getString(R.string.eliminar_elemento),
                        new ProductoDetailDialogListener(this, 2),
                        null);
            }
        } else if (id == MENU_ACTIVAR) {
            // Reactivation confirmation; the work is done by ProductoDetailDialogListener selector
            // 6 on confirm.
            Mensaje.confirm(activity,
                    null,
                    getString(R.string.question_activar),
                    new ProductoDetailDialogListener(this, 6),
                    null);
        } else return super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Only the first entry of grantResults is checked, and an empty array counts as refused.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera granted starts the camera intent; refused shows a toast. For the notification
        // request the stored state becomes 1 when granted or 2 otherwise, which stops onClick from
        // asking again.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentComun.intentCamara(this);
            } else {
                Toast.makeText(activity, R.string.error_camara, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_NOTIFICATION)
            SettingsStore.setNotificationPermissionState(activity, grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ? 1 : 2);
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled camera or crop, is ignored with nothing
     * changed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera result itself carries nothing used here; the picture is taken
                    // from the file returned by createTempImageFile, and
                    // ProductoImageClickListener gets it with selectors 0 and 1 for the two
                    // answers to the edit-image question.
                    final File imageFile = ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT);
                    Mensaje.confirm(activity,
                            null,
                            getString(R.string.editar_imagen),
                            new ProductoImageClickListener(this, imageFile, 0),
                            new ProductoImageClickListener(this, imageFile, 1)
                    );
                    break;
                case REQUEST_GALERIA:
                    // The gallery result must carry a content URI; without one the user sees a
                    // load error instead of the edit prompt.
                    if (data != null && data.getData() != null) {
                        Mensaje.confirm(activity,
                                null,
                                getString(R.string.editar_imagen),
                                new ProductoGalleryClickListener(this, data, 0),
                                new ProductoGalleryClickListener(this, data, 1)
                        );
                    } else Mensaje.alert(activity, R.string.error_cargar_info, null);
                    break;
                case REQUEST_CODE_COMPRA:
                    // Adds the "compra" extra to the quantity, for example 10 plus 2.5 becomes
                    // 12.5 and the label shows "#" and the formatted number; a missing extra adds
                    // 0.0 and leaves it unchanged.
                    if (data != null) {
                        producto.setCantidad(producto.getCantidad() + data.getDoubleExtra("compra",
                                0.0));
                        cantidadEdit.setText("#" + numberFormatter.decimalFormat.format(producto.getCantidad()));
                    }
                    break;
                case REQUEST_CODE_PRODUCT_SALE:
                    // A sale subtracts the "producto" extra; only the in-memory product and its
                    // label change here, and the caller receives it later through onBackPressed.
                    if (data != null) {
                        producto.setCantidad(producto.getCantidad() - data.getDoubleExtra("producto",
                                0.0));
                        cantidadEdit.setText("#" + numberFormatter.decimalFormat.format(producto.getCantidad()));
                    }
                    break;
                case REQUEST_CODE_MERMA:
                    // A loss subtracts the "venta" extra the same way, defaulting to 0.0 when
                    // absent.
                    if (data != null) {
                        producto.setCantidad(producto.getCantidad() - data.getDoubleExtra("venta", 0.0));
                        cantidadEdit.setText("#" + numberFormatter.decimalFormat.format(producto.getCantidad()));
                    }
                    break;
                case REQUEST_BARCODE:
                    // ZXing parses the scan; a null result or null contents means nothing was
                    // read, and only real contents reach applyClave.
                    IntentResult barCodeIntent = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (barCodeIntent != null) {
                        if (barCodeIntent.getContents() != null) {
                            applyClave(barCodeIntent.getContents());
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // Clearing the drawable first makes setImageURI reload even when the URI
                    // equals the one already shown, so the fresh crop appears instead of the old
                    // picture.
                    productImage.setImageBitmap(null);
                    productImage.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)));
                    imageViewButton.setVisibility(View.VISIBLE);
                    //asegurarse que la imagen no sea un null
                    Bitmap bitmap = productImage.getDrawable() == null ? null : ((BitmapDrawable) productImage.getDrawable()).getBitmap();
                    // If the cropped file could not be decoded, the view falls back to whatever
                    // loadImage finds under the image key and nothing is saved.
                    if (bitmap == null) {
                        loadImage();
                        break;
                    }
                    // Saves the cropped bitmap as JPG under the product's image key in the image
                    // directory, replacing any earlier file, so loadImage and the view button find
                    // it later.
                    ImageFileUtils.saveBitmap(activity, bitmap, ImageFileUtils.getImageDirName(activity), producto.getImgKey(), ImageTools.JPG_FORMAT);
                    break;
            }
        }
    }

    /**
     * Adds exactly one always-visible icon item: reactivate for status 2, delete in every other
     * case, including when producto is still null.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        if (producto != null && producto.getStatus() == 2) {
            menu.add(Menu.NONE, MENU_ACTIVAR, 0, "")
                    .setIcon(R.drawable.outline_rotate_left_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else
            menu.add(Menu.NONE, MENU_DELETE, 0, "")
                    .setIcon(R.drawable.outline_delete_outline_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Reads the product and builds every dialog and helper before the layout is inflated, so
     * onViewCreated and all later clicks can rely on them.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Without arguments there is no product to show, so the host activity is closed and no
        // view is created.
        if (getArguments() == null) { activity.finish(); return null; }
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        //Asegurarse de usar la toolbar creada en DetailActivity
        ActionBar ab = ((DetailActivity) activity).getSupportActionBar();
        // The cast requires DetailActivity as host; any other activity throws ClassCastException
        // here.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.detalle_producto);
        }
        // The product from the arguments is the one instance every handler reads and updates, and
        // the one onBackPressed returns.
        producto = getArguments().getParcelable("producto");
        // The number format from settings drives every quantity and price label, and the same
        // formatter is passed to the price list adapter.
        numberFormatter = NumberFormats.create(SettingsStore.getNumberFormat(activity));
        textDialog = new SimpleTextoModal(activity);
        currencySymbol = SettingsStore.getCurrencySymbol(activity);
        unidadSelector = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        categoriaSelector = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        mediaPicker = new ActionDialog(activity, 1, (byte) 0);
        AlertDialog.Builder cantidadBuilder = new AlertDialog.Builder(activity);
        cantidadBuilder.setTitle(R.string.cantidad);
        // Choices from the editar_cantidad array are handled by ProductoDetailDialogListener
        // selector 8.
        cantidadBuilder.setItems(R.array.editar_cantidad, new ProductoDetailDialogListener(this, 8));
        cantidadDialog = cantidadBuilder.create();
        preciosDialog = new PrecioPorcentajeAdicionalModal(activity);
        preciosDialog.setTitulo(getString(R.string.precios_adicionales));
        caducidadDialog = new EventoModal(activity);
        caducidadDialog.setTitulo(getString(R.string.caducidad));
        reservaDialog = new NumberIncrementModal(activity);
        loadingHelper = new EscannerExternoModal(activity);
        // A non-cancelable progress dialog: neither back nor an outside touch can close it, so
        // whoever shows it must dismiss it.
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.load_info));
        // A new view always starts as unchanged; only editItem sets this to true.
        changed = false;

        return inflater.inflate(R.layout.fragment_producto_detail, container, false);
    }

    /**
     * Binds every label to the product's current values, wires click targets, sets up the
     * horizontal price and expiry lists, loads the image and starts the background load.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        claveEdit = view.findViewById(R.id.labClave);
        nombreEdit = view.findViewById(R.id.labNombre);
        unidadEdit = view.findViewById(R.id.labUnidad);
        categoriaEdit = view.findViewById(R.id.labCategoria);
        cantidadEdit = view.findViewById(R.id.labCantidad);
        reservaEdit = view.findViewById(R.id.labReserva);
        compraEdit = view.findViewById(R.id.labCompra);
        compraPromedioEdit = view.findViewById(R.id.labCompraPromedio);
        ventaEdit = view.findViewById(R.id.labVenta);
        infoEdit = view.findViewById(R.id.labInfo);
        hintAddPrecio = view.findViewById(R.id.labHintAddPrecio);
        RecyclerView preciosList = view.findViewById(R.id.listPrecios);
        caducidadList = view.findViewById(R.id.listCaducidad);
        final ViewGroup emptyTextView = view.findViewById(R.id.viewRef);

        claveEdit.setHint(R.string.clave);
        claveEdit.setText(StringUtils.isEmpty(producto.getClave()) ? getString(R.string.sin_clave) : producto.getClave());
        claveEdit.setOnClickSelectTextView(this);
        claveEdit.setDrawableStart(R.drawable.outline_qr_code_24);
        // Fields set non-editable are changed only through the dialogs opened from
        // setOnClicktTextEditView; unidadEdit and categoriaEdit keep the default and also use the
        // clear callback setOnClickTextCleanView.
        claveEdit.editable = false;
        claveEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        nombreEdit.setHint(R.string.nombre);
        nombreEdit.setText(producto.getNombre());
        nombreEdit.setDrawableStart(R.drawable.outline_text_fields_24);
        nombreEdit.setOnClickSelectTextView(this);
        nombreEdit.editable = false;
        nombreEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        unidadEdit.setHint(R.string.unidad);
        unidadEdit.setDrawableStart(R.drawable.outline_square_24);
        unidadEdit.setText(producto.getUnidad() == null ? getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
        unidadEdit.setOnClickSelectTextView(this);
        unidadEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        categoriaEdit.setHint(R.string.categoria);
        categoriaEdit.setDrawableStart(R.drawable.outline_category_24);
        categoriaEdit.setText(producto.getCategoria() == null ? getString(R.string.sin_categoria) : producto.getCategoria().getNombre());
        categoriaEdit.setOnClickSelectTextView(this);
        categoriaEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        cantidadEdit.setHint(R.string.cantidad);
        // Quantities and reserve are shown as "#" followed by the formatted number, the same form
        // onActivityResult writes after stock changes.
        cantidadEdit.setText("#" + numberFormatter.decimalFormat.format(producto.getCantidad()));
        cantidadEdit.setOnClickSelectTextView(this);
        cantidadEdit.editable = false;
        cantidadEdit.ellipsizeSingleLine();
        cantidadEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        reservaEdit.setHint(R.string.reserva);
        reservaEdit.setText("#" + numberFormatter.decimalFormat.format(producto.getReserva()));
        reservaEdit.setOnClickSelectTextView(this);
        reservaEdit.editable = false;
        reservaEdit.ellipsizeSingleLine();
        reservaEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        compraEdit.setHint(R.string.costo);
        // Cost, average cost and price are shown with the currency symbol; cost reads the symbol
        // from settings again while the other two use the copy stored in onCreateView.
        MiscUtils.setConcatEditText(SettingsStore.getCurrencySymbol(activity), numberFormatter.decimalFormat.format(producto.getCosto()), compraEdit);
        compraEdit.setOnClickSelectTextView(this);
        compraEdit.editable = false;
        compraEdit.ellipsizeSingleLine();
        compraEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        compraPromedioEdit.setHint(R.string.costo_promedio);
        MiscUtils.setConcatEditText(currencySymbol, numberFormatter.decimalFormat.format(producto.getCostoPromedio()), compraPromedioEdit);
        compraPromedioEdit.editable = false;
        compraPromedioEdit.ellipsizeSingleLine();
        compraPromedioEdit.setOnClickSelectTextView(this);
        compraPromedioEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        // When the product has a vinculo, the price hint gains the linked-to-cost suffix in
        // parentheses; updatePrecioField rebuilds the same hint after price edits.
        ventaEdit.setHint(producto.getVinculo() == null ?
                getString(R.string.precio)
                : MiscUtils.concatFour(
                getString(R.string.precio),
                " (",
                getString(R.string.vincular_costo),
                ")"
        ));
        MiscUtils.setConcatEditText(currencySymbol, numberFormatter.decimalFormat.format(producto.getPrecio()), ventaEdit);
        ventaEdit.setOnClickSelectTextView(this);
        ventaEdit.editable = false;
        ventaEdit.ellipsizeSingleLine();
        ventaEdit.setBackground(activity.getColor(R.color.colorCardBackground));
        infoEdit.setHint(R.string.info_adicional);
        infoEdit.setDrawableStart(R.drawable.outline_note_alt_24);
        // An empty info string shows the no-information text instead of a blank label.
        infoEdit.setText(producto.getInfo().equals("") ? getString(R.string.sin_informacion) : producto.getInfo());
        infoEdit.setOnClickSelectTextView(this);
        infoEdit.editable = false;
        infoEdit.setBackground(activity.getColor(R.color.colorCardBackground));

        productImage = view.findViewById(R.id.img);
        preciosList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        preciosAdapter = new PriceListAdapter(currencySymbol, numberFormatter);
        preciosAdapter.setPrecioBase(producto.getPrecio());
        // The "add price" hint shows when the extra-price JSON is null or shorter than three
        // characters, so an empty array "[]" of length 2 counts as no extra prices.
        hintAddPrecio.setVisibility(producto.getPreciosAdicionalJson() == null || producto.getPreciosAdicionalJson().length() < 3 ? View.VISIBLE : View.GONE);
        preciosList.setAdapter(preciosAdapter);
        preciosAdapter.setPrecios(producto.getPreciosAdicionalJson());
        // The adapters report item taps through ProductoDetailItemListener, selector 0 for prices
        // and 1 for expiry events.
        preciosAdapter.clickListener = new ProductoDetailItemListener(this, 0);
        caducidadAdapter = new CaducidadAdapter();
        caducidadAdapter.setOnClickListener(new ProductoDetailItemListener(this, 1));
        caducidadList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        caducidadList.setAdapter(caducidadAdapter);
        hintAddCaducidad = view.findViewById(R.id.labHintAddCaducidad);
        view.findViewById(R.id.btnCamara).setOnClickListener(this);
        view.findViewById(R.id.btnGaleria).setOnClickListener(this);
        view.findViewById(R.id.btnRemove).setOnClickListener(this);
        view.findViewById(R.id.btnQR).setOnClickListener(this);
        view.findViewById(R.id.btnPrecioAdd).setOnClickListener(this);
        view.findViewById(R.id.btnCaducidadAdd).setOnClickListener(this);
        imageViewButton = view.findViewById(R.id.btnView);
        imageViewButton.setOnClickListener(this);
        // Products of the raw-material prototype hide the whole price section.
        if (producto.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO)
            view.findViewById(R.id.contentPrecios).setVisibility(View.GONE);
        loadImage();
        // BackgroundLoader is started with code 19 and this fragment; its code decides what it
        // loads and fills in.
        new BackgroundLoader(19, this).execute();
        // Requesting focus on this container after setup keeps the first field from taking focus
        // when the screen opens.
        emptyTextView.requestFocus();

    }

    /**
     * Opens the editor that matches the tapped field; the result returns through the listener or
     * callback passed along, not here.
     */
    @Override
    public final void setOnClicktTextEditView(View view) {
        int id = view.getId();
        if (id == R.id.labNombre) {
            textDialog.setHint(getString(R.string.nombre));
            // The input flags are separate bits, so adding them gives the same value as OR-ing
            // them: a text class with capitalized words.
            textDialog.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            textDialog.setLines(1);
            textDialog.setTextLenght(getResources().getInteger(R.integer.nombreLength));
            textDialog.show(producto.getNombre(),
                    new ProductoDetailListener(this, 14));
        } else if (id == R.id.labClave) {
            // Options from the editar_clave array go to ProductoDetailDialogListener selector 9.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.editar_clave);
            builder.setItems(R.array.editar_clave, new ProductoDetailDialogListener(this, 9));
            builder.create().show();
        } else if (id == R.id.labUnidad) unidadSelector.show(this);
        else if (id == R.id.labCategoria) categoriaSelector.show(this);
        else if (id == R.id.labCantidad) cantidadDialog.show();
        else if (id == R.id.labReserva) {
            reservaDialog.setTitulo(getString(R.string.reserva));
            reservaDialog.show(producto.getReserva(),
                    new ProductoDetailListener(this, 0));
        } else if (id == R.id.labCompra) {
            Mensaje.confirm(activity,
                    null,
                    getString(R.string.precaucion_modificar_costo),
                    new ProductoDetailDialogListener(this, 0),
                    null);
        } else if (id == R.id.labCompraPromedio) {
            Mensaje.confirm(activity,
                    null,
                    getString(R.string.precaucion_modificar_costo_promedio),
                    new ProductoDetailDialogListener(this, 1),
                    null);
        } else if (id == R.id.labVenta) {
            // The popup is anchored to the btnEdit view inside the tapped price field, and its
            // menu offers linking or unlinking the price depending on whether a vinculo exists.
            final PopupMenu popupMenu = new PopupMenu(requireActivity(), view.findViewById(R.id.btnEdit));
            popupMenu.getMenuInflater().inflate(producto.getVinculo() == null ? R.menu.menu_editar_vincular_precio : R.menu.menu_editar_desvincular_precio, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ProductoDetailListener(this, 1));
            popupMenu.show();
        } else if (id == R.id.labInfo) {
            textDialog.setHint(getString(R.string.info_adicional));
            // Info uses four lines with sentence capitals and multi-line input, limited to the
            // infoLength resource.
            textDialog.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES + InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textDialog.setLines(4);
            textDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            textDialog.show(producto.getInfo(),
                    new ProductoDetailListener(this, 2));
        }
    }

    /**
     * Clears the unit or category by saving null for it; the label changes only when the save
     * succeeds, and blocked status 2 shows an alert instead.
     */
    @Override
    public final void setOnClickTextCleanView(View view) {
        if (producto.getStatus() == 2) {
            Mensaje.alert(activity, R.string.productos_desactivar_no_editar, null);
            return;
        }
        int id = view.getId();
        if (id == R.id.labCategoria) {
            if (producto.updateCategoria(activity, null)) {
                categoriaEdit.setText(getString(R.string.sin_categoria));
            } else
                Mensaje.alert(activity, R.string.error_guardar, null);
        } else if (id == R.id.labUnidad) {
            if (producto.updateUnidad(activity, null)) {
                unidadEdit.setText(getString(R.string.sin_unidad));
            } else
                Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }


    /**
     * Dismisses the loadingHelper modal so it is not left open while the fragment is paused.
     */
    @Override
    public final void onPause() {
        loadingHelper.dismiss();
        super.onPause();
    }

    /**
     * Called by the expiry dialog to remove an event; the list row and empty hint change only
     * after updateInDatabase reports success.
     */
    @Override
    public final void doneRemoveEvento(Evento evento, final int position) {
        if (evento.updateInDatabase(activity)) {
            caducidadAdapter.remove(position);
            // The hint returns once the last event is gone, mirroring doneAddEvento hiding it.
            if (caducidadAdapter.getItemCount() == 0) hintAddCaducidad.setVisibility(View.VISIBLE);
        } else
            Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Receives the unit or category picked in a selector; the label is rebuilt from the product
     * after the update, so it shows what was actually stored, and a failed save only shows a
     * toast.
     */
    @Override
    public final void selectItem(SimpleSelectItem model) {
        if (model instanceof Unidad) {
            if (producto.updateUnidad(activity, (Unidad) model))
                unidadEdit.setText(producto.getUnidad() == null ? getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
            else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        } else if (model instanceof Categoria)
            if (producto.updateCategoria(activity, (Categoria) model))
                categoriaEdit.setText(producto.getCategoria() == null ? getString(R.string.sin_categoria) : producto.getCategoria().getNombre());
            else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the event for this product's id with the given text and date; it is added to the
     * list and the hint hidden only when insertIfNew returns true.
     */
    @Override
    public final void doneAddEvento(String info, String date) {
        final Evento evento = new Evento(-1, 2, info, producto.getId(), date);
        if (evento.insertIfNew(activity)) {
            caducidadAdapter.add(evento);
            hintAddCaducidad.setVisibility(View.GONE);
        } else Mensaje.alert(activity, R.string.error_guardar, null);
    }

    /**
     * Called when a unit or category is edited inside a selector; only an edit of the item
     * currently assigned to this product changes it.
     */
    @Override
    public final void editItem(SimpleSelectItem model) {
        // Set before any check, so even an edit of another unit or category makes the caller
        // reload.
        changed = true;
        if (model instanceof Unidad) {
            // Example: with unit id 4 assigned, an edit of unit 4 updates the label and an edit of
            // unit 7 changes nothing here.
            if (producto.getUnidad() != null && producto.getUnidad().getId() == ((Unidad) model).getId()) {
                // A null name on the edited item is taken as removal, so the product's assignment
                // is cleared; the category branch below follows the same rule.
                if (((Unidad) model).getNombre() == null) {
                    if (producto.updateUnidad(activity, null))
                        unidadEdit.setText(getString(R.string.sin_unidad));
                    else
                        Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    if (producto.updateUnidad(activity, (Unidad) model) && producto.getUnidad() != null)
                        unidadEdit.setText(producto.getUnidad().getNombre());
                    else
                        Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (model instanceof Categoria && producto.getCategoria() != null
                && producto.getCategoria().getId() == ((Categoria) model).getId()) {
            if (((Categoria) model).getNombre() == null) {
                if (producto.updateCategoria(activity, null))
                    categoriaEdit.setText(getString(R.string.sin_categoria));
                else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            } else {
                if (producto.updateCategoria(activity, (Categoria) model) && producto.getCategoria() != null)
                    categoriaEdit.setText(producto.getCategoria().getNombre());
                else Toast.makeText(activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Drops the activity reference once detached; code running after this that touches activity
     * would find null.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Stores the host as an Activity for dialogs, settings and results throughout the fragment.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity throws ClassCastException.
            activity = (Activity) context;
        } catch (final ClassCastException e) {
            // The failure is passed to DbResultAdapter.throwClassCast, and activity stays null in
            // that case.
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Sets the activity result with the current product and the changed flag; it does not finish
     * the activity, so the caller sees these values when the activity closes.
     */
    @Override
    public final void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("producto", producto);
        returnIntent.putExtra("reload", changed);
        activity.setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Shows the stored image for the product's key or the default picture, and rewrites very large
     * stored images in a smaller form.
     */
    public final void loadImage() {
        File imgFile = ImageFileUtils.findImageFile(activity, ImageTools.JPG_FORMAT, producto.getImgKey());
        // With no file the view button is made INVISIBLE, keeping its layout space, and the
        // placeholder drawable is shown.
        if (imgFile == null) {
            imageViewButton.setVisibility(View.INVISIBLE);
            productImage.setImageResource(R.drawable.ic_producto_default);
        } else {
            // The cast below assumes setImageURI produced a BitmapDrawable.
            productImage.setImageURI(Uri.fromFile(imgFile));
            imageViewButton.setVisibility(View.VISIBLE);
            // si la imagen mide mas de 1000px por lado reducirla a 500px
            if (productImage.getDrawable() != null) {
                Bitmap bitmapImage = ((BitmapDrawable) productImage.getDrawable()).getBitmap();
                // Rescaling happens only when both sides exceed 1000 pixels: 1500x1200 is decoded
                // again with 500 as the size argument and saved over the same key, while 1200x900
                // is left as it is.
                if (bitmapImage != null)
                    if (bitmapImage.getWidth() > 1000 && bitmapImage.getHeight() > 1000) {
                        Log.d("traza", "minimizar imagen");
                        // The saved smaller file takes effect on the next load; the view keeps
                        // showing the bitmap already set.
                        bitmapImage = ImageFileUtils.decodeScaledBitmap(activity, Uri.fromFile(imgFile), 500);
                        if (bitmapImage != null)
                            ImageFileUtils.saveBitmap(activity, bitmapImage, ImageFileUtils.getImageDirName(activity), producto.getImgKey(), ImageTools.JPG_FORMAT);
                    }
            }
        }
    }

    /**
     * Refreshes everything that depends on the base price: the price label, the base price given
     * to the extra-price adapter and the linked-cost hint.
     */
    public final void updatePrecioField() {
        MiscUtils.setConcatEditText(currencySymbol, numberFormatter.decimalFormat.format(producto.getPrecio()), ventaEdit);
        preciosAdapter.setPrecioBase(producto.getPrecio());
        ventaEdit.setHint(producto.getVinculo() == null ?
                getString(R.string.precio)
                : MiscUtils.concatFour(
                getString(R.string.precio),
                " (",
                getString(R.string.vincular_costo),
                ")"
        ));
    }

    /**
     * Saves a new product code, for example from a barcode scan, and shows it when saved.
     */
    public final void applyClave(final String s) {
        // Empty input is ignored and so is a code equal to the current one ignoring case, so
        // "ABC1" after "abc1" does nothing; a false result from updateClave brings up the alert
        // that the code must be unique.
        if (!StringUtils.isEmpty(s) && (producto.getClave() == null || !producto.getClave().toLowerCase().equals(s.toLowerCase())))
            if (producto.updateClave(activity, s))
                claveEdit.setText(producto.getClave());
            else
                Mensaje.alert(activity, R.string.error_clave_nombre_unico, null);
    }
}
