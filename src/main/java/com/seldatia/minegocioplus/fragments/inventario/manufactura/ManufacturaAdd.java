/*
 * Builds a manufactured item from raw materials, products and services, shows its cost and
 * marked-up price, and saves it with an optional photo. onAttach stores the host activity,
 * onCreateView builds the dialogs and reads the currency and number format, and onViewCreated
 * binds the views, creates the item list adapter and resets the form. The picker callbacks add one
 * row per chosen item and recompute the totals. Form state lives in view tags: the chosen Unidad
 * and Categoria, the markup as a Double and its kind as an Integer, and a 0/1 photo flag. Saving,
 * clearing, state saving and restoring all read these tags.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ManufacturaImageClickListener;
import unnamed.DialogClickHandler;
import unnamed.ItemRecord;
import unnamed.CategoriaManufacturaAdapter;
import unnamed.SuccessTransactionDialog;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.ExtraPriceDialog;
import unnamed.StringUtils;
import unnamed.CatalogoBottomSheet;
import unnamed.ImageFileUtils;
import unnamed.SettingsStore;
import unnamed.DispatchHolder;
import unnamed.CategoriaProductoAdapter;
import unnamed.ItemListAdapter;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.DbResultAdapter;
import unnamed.ActionDialogListener;
import unnamed.PriceCalculator;
import unnamed.ListClickListener;
import unnamed.PermissionCallback;

public class ManufacturaAdd extends Fragment
        implements SelectTextView.OnClickSelectTextView, View.OnClickListener,
        SimpleSelectItemModal.OnItemListener, ProductoByCategoriaModal.OnSelectProducto,
        ItemModal.OnSelectItem {

    /**
     * Set in onAttach and cleared in onDetach; every dialog, settings read and save call goes
     * through it, so those calls need the fragment to be attached.
     */
    public Activity mActivity;
    /**
     * Each selector's tag holds the chosen Unidad or Categoria, or null when none is chosen;
     * saving and state saving read the tags, not the text.
     */
    public SelectTextView labUnidad, labCategoria;
    public TextInputLayout inputNombre;
    public ImageView img;
    public TextInputEditText txtClave, txtNombre, txtInfo;
    /**
     * labPorcentaje's tag holds the markup as a Double and labTagPorcentaje's tag holds its kind
     * as an Integer; updateTotales reads a null markup as 0 and a null kind as
     * AppConfig.VALOR_PORCENTAJE.
     */
    public TextView labCosto, labPorcentaje, labTagPorcentaje, labTotal, labHintAddItem;

    /**
     * Item pickers, one built for the raw-material prototype and one for the product prototype;
     * only the product picker is switched to sale prices.
     */
    public CategoriaProductoAdapter addMateriaPrimaModal,
                                        addProductoModal;
    public CatalogoBottomSheet addItemModal;
    public NumberIncrementModal qtyDialog;
    /**
     * Price block; it stays hidden while the item list is empty, and the add-item hint is shown in
     * its place.
     */
    public ViewGroup contentPrecio;
    public String currencySymbol;
    public NumberFormats decimalFormat;

    public InputMethodManager inputManager;
    /**
     * Opened from the menu entry with id 50 in selection mode; its categorias list is set to null
     * after each successful save.
     */
    public CategoriaManufacturaAdapter loadingDialog;
    /**
     * Focus target: taking focus away from the text fields before the keyboard is hidden keeps it
     * from reopening on a field.
     */
    public View localView;

    /**
     * Owns the list of ManufacturaItem rows; a null list and an empty list are both treated as
     * having no items.
     */
    public ItemListAdapter adapter;

    public ExtraPriceDialog modalExtraPrecio;
    public EscannerExternoModal scannerDialog;

    public SimpleSelectItemModal categoryModal;
    public SimpleSelectItemModal unitModal;

    public SuccessTransactionDialog transactionHandler;

    /**
     * Request code matched in onRequestPermissionsResult to relaunch the camera once permission is
     * granted.
     */
    private static final int CAMARA_PERM_REQUEST = 1010;

    /**
     * Builds every dialog once per view creation and reads the currency symbol and numeric format;
     * updateTotales and the restore path depend on both. The host must be a DetailActivity, or the
     * cast for its action bar throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this flag onCreateOptionsMenu is never called, and the save and admin entries do
        // not appear.
        setHasOptionsMenu(true);
        final ActionBar actionBar =
                ((DetailActivity) mActivity).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.manufactura);
        }

        final String title = getString(R.string.categoria);
        final Categoria model = new Categoria();
        this.categoryModal = new SimpleSelectItemModal(mActivity, title, model);
        final String unitTitle = getString(R.string.unidad);
        final Unidad unitModel = new Unidad();
        this.unitModal = new SimpleSelectItemModal(mActivity, unitTitle, unitModel);
        this.qtyDialog = new NumberIncrementModal(mActivity);
        this.qtyDialog.setTitulo(getString(R.string.cantidad));
        this.addMateriaPrimaModal = new CategoriaProductoAdapter(mActivity, ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        this.addProductoModal = new CategoriaProductoAdapter(mActivity, ItemRecord.PRODUCTO_PROTOTIPO);
        // Products are costed from their sale price in this picker, unlike raw materials.
        this.addProductoModal.useSalePrice = true;
        this.addItemModal = new CatalogoBottomSheet(mActivity);
        this.modalExtraPrecio = new ExtraPriceDialog(mActivity);
        String tagPrecio = getString(R.string.precio);
        this.modalExtraPrecio.titleLabel.setText(tagPrecio);
        this.currencySymbol = SettingsStore.getCurrency(mActivity);
        final int format = SettingsStore.getNumericFormat(mActivity);
        this.decimalFormat = NumberFormats.create(format);
        this.inputManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        this.scannerDialog = new EscannerExternoModal(mActivity);
        // The success message is the two strings joined with a space.
        final String msg = PriceCalculator.concat3(
                getString(R.string.manufactura), " ",
                getString(R.string.guardada));
        this.transactionHandler = new SuccessTransactionDialog(0, this, msg);
        // attachToRoot is false because the fragment manager attaches the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_manufactura_add, container, false);
    }

    /**
     * Called by the item picker with a service. The cast means any ItemRecord that is not a
     * Servicio throws. A service has no unit, so the unit is null, its cost fills both cost slots,
     * and the quantity starts at 1.
     */
    @Override
    public final void SetOnSelectItem(ItemRecord item) {
        Servicio m = (Servicio) item;
        ManufacturaItem model = new ManufacturaItem(m.getId(),
                m.getClave(), m.getNombre(),
                null, m.getPrototipo(),
                1d, m.getCosto(),
                m.getCosto(), m.getPrecio());
        this.adapter.addItem(model);
        updateTotales();
    }

    /**
     * Called by the product picker. The unit name is null when the product has no unit, the
     * current and average costs are kept separately, and the quantity starts at 1.
     */
    @Override
    public final void SetOnSelectProducto(Producto m) {
        ManufacturaItem model = new ManufacturaItem(m.getId(),
                m.getClave(), m.getNombre(),
                m.getUnidad() == null ? null : m.getUnidad().getNombre(),
                m.getPrototipo(),
                1d, m.getCosto(),
                m.getCostoPromedio(), m.getPrecio());

        this.adapter.addItem(model);
        updateTotales();
    }

    /**
     * Called when a category or unit was edited elsewhere. The label changes only if the edited
     * record has the same id as the one selected now. A null name is taken as removed and clears
     * the selection; otherwise the label shows the new name and tags the new object.
     */
    @Override
    public final void editItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            Categoria itemTag = (Categoria) labCategoria.getTag();
            Categoria active = (Categoria) item;

            if (itemTag != null && itemTag.getId() == active.getId()) {
                if (active.getNombre() == null) {
                    labCategoria.setText("");
                    labCategoria.setTag(null);
                } else {
                    labCategoria.setText(active.getNombre());
                    labCategoria.setTag(item);
                }
            }
        } else if (item instanceof Unidad) {
            Unidad itemTag = (Unidad) labUnidad.getTag();
            Unidad active = (Unidad) item;

            if (itemTag != null && itemTag.getId() == active.getId()) {
                if (active.getNombre() == null) {
                    labUnidad.setText("");
                    labUnidad.setTag(null);
                } else {
                    labUnidad.setText(active.getNombre());
                    labUnidad.setTag(item);
                }
            }
        }
    }

    /**
     * Cost is the adapter's total, and the total adds the markup by kind. With a cost of 200 and a
     * markup of 15, a percentage gives (15 / 100 + 1) * 200 = 230, and a fixed amount gives 200 +
     * 15 = 215. Both are shown as the currency symbol followed by the number in the user's format.
     */
    public final void updateTotales() {
        final double porcentaje = this.labPorcentaje.getTag() == null ?
                0 : (Double) this.labPorcentaje.getTag();
        final int tagValue = this.labTagPorcentaje.getTag() == null ?
                AppConfig.VALOR_PORCENTAJE : (int) this.labTagPorcentaje.getTag();
        final double costo = this.adapter.calculateTotal();
        SharedUtils.setConcatenatedText(this.currencySymbol,
                this.decimalFormat.decimalFormat.format(costo),
                this.labCosto);
        // 20: fixed amount added to the cost; otherwise a percentage of the cost
        final double extra = tagValue == AppConfig.VALOR_FIJO ?
                costo + porcentaje :
                ((porcentaje / 100d) + 1d) * costo;

        SharedUtils.setConcatenatedText(this.currencySymbol,
                this.decimalFormat.decimalFormat.format(extra),
                this.labTotal);
    }

    /**
     * After an item was removed from the list: with no item left the hint replaces the price
     * block, and the totals are recomputed.
     */
    public final void onItemsChanged() {
        if (this.adapter.items == null || this.adapter.items.isEmpty()) {
            this.contentPrecio.setVisibility(View.GONE);
            this.labHintAddItem.setVisibility(View.VISIBLE);
        }
        updateTotales();
    }

    /**
     * Puts every field, tag and the price block back to its initial state. The photo flag goes to
     * 0 so saving skips the photo, and the item list goes to null, which the rest of the code
     * reads as empty. Runs on view creation and after each successful save.
     */
    public final void clearForm() {
        this.txtClave.setText("");
        this.txtNombre.setText("");
        this.txtInfo.setText("");
        this.labCategoria.clear();
        this.labCategoria.setTag(null);
        this.labUnidad.clear();
        this.labUnidad.setTag(null);

        this.labPorcentaje.setText("");
        this.labPorcentaje.setTag(null);
        this.labTagPorcentaje.setText("%");
        this.labTagPorcentaje.setTag(null);
        this.labTotal.setText("");
        this.labCosto.setText("");
        this.contentPrecio.setVisibility(View.GONE);
        this.labHintAddItem.setVisibility(View.VISIBLE);
        this.img.setImageResource(R.drawable.ic_producto_default);
        this.img.setTag(0);
        this.adapter.items = null;
        this.adapter.refresh();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were cancelled or failed are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AppConfig.REQUEST_IMAGE_CAPTURE:
                    // The camera writes into the app's temp image file. The user is asked whether
                    // to edit the image, and the listener for each answer gets this fragment, the
                    // yes listener also getting the file.
                    final File capturedFile = ImageFileUtils.createTempImageFile(mActivity, ImageTools.JPG_FORMAT);
                    Mensaje.confirm(mActivity,
                            null,
                            getString(R.string.editar_imagen),
                            new ActionDialogListener(5,
                                    ManufacturaAdd.this, capturedFile),
                            new ListClickListener(ManufacturaAdd.this, 1));
                    break;
                case AppConfig.REQUEST_IMAGE_GALERIA:
                    // A gallery result without a URI cannot be shown, so an error alert is raised
                    // and nothing else changes.
                    if (data == null || data.getData() == null) {
                        Mensaje.alert(mActivity, R.string.error_cargar_info, null);
                        return;
                    }

                    Mensaje.confirm(mActivity,
                            null,
                            getString(R.string.editar_imagen),
                            new ManufacturaImageClickListener(ManufacturaAdd.this,
                                    data, 0),
                            new ManufacturaImageClickListener(ManufacturaAdd.this,
                                    data, 1));
                    break;
                case UCrop.REQUEST_CROP:
                    // Clearing the image first makes ImageView load the temp file again even when
                    // its URI equals the previous one, so the cropped result replaces the old
                    // picture.
                    this.img.setImageBitmap(null);
                    this.img.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(mActivity, ImageTools.JPG_FORMAT)));
                    final Bitmap bManufactura = this.img.getDrawable() instanceof BitmapDrawable
                            ? ((BitmapDrawable) this.img.getDrawable()).getBitmap() : null;

                    // If the file did not decode to a bitmap, the default picture and flag 0 come
                    // back; flag 1 tells the save path to write this bitmap.
                    if (null == bManufactura) {
                        this.img.setImageResource(R.drawable.ic_producto_default);
                        this.img.setTag(0);
                        return;
                    } else {
                        this.img.setTag(1);
                    }
                    break;
                case IntentIntegrator.REQUEST_CODE:
                    // Only a non-null scanned text is put into the code field; an empty scan
                    // leaves the field as it was.
                    IntentResult result = IntentIntegrator
                            .parseActivityResult(requestCode, resultCode, data);

                    if (result != null && result.getContents() != null) {
                        final String barcodeResult = result.getContents();
                        this.txtClave.setText(barcodeResult);
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * The context is kept as an Activity; a context that is not an Activity is passed to
     * DbResultAdapter.throwClassCast.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mActivity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu.FIRST is 1, so these ids are 100 and 50, the values onOptionsItemSelected switches
        // on. The order values place the admin entry before the save entry.
        MenuItem menuItemSave = menu
                .add(Menu.NONE, Menu.FIRST + 99, 100, "");
        menuItemSave.setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem menuItemAdmin = menu
                .add(Menu.NONE, Menu.FIRST + 49, 50, "");
        menuItemAdmin.setIcon(R.drawable.ic_dots_menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final void onClick(View v) {
        // Every click first pulls focus to the reference view and hides the keyboard.
        this.localView.requestFocus();
        this.inputManager
                .hideSoftInputFromWindow(this.localView
                        .getWindowToken(), 0);
        if (v.getId() == R.id.btnItemAdd) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            // The position of the chosen entry (0 raw material, 1 product, 2 service) reaches
            // ListClickListener, built with code 0.
            dialog.setItems(new String[]{
                    getString(R.string.materia_prima),
                    getString(R.string.producto),
                    getString(R.string.servicio)
            }, new ListClickListener(this, 0));
            dialog.show();
        } else if (v.getId() == R.id.btnScan) {
            // An external scanner uses the scanner dialog. Otherwise the scanner type from
            // settings picks between the settings-driven scan and the ZXing scan intent, whose
            // result comes back in onActivityResult.
            if (SettingsStore.isExternalScanner(mActivity)) {
                this.scannerDialog
                        .show(false, new PermissionCallback(this));
            } else {
                final int scanner = SettingsStore.getScannerType(mActivity);
                if (scanner == AppConfig.GO_SCANNER_TIPO) {
                    SettingsStore.startBarcodeScan(mActivity,
                            new PermissionCallback(this));
                } else {
                    IntentComun.initScan(ManufacturaAdd.this);
                }
            }
        } else if (v.getId() == R.id.btnCamara) {
            IntentComun.intentCamara(ManufacturaAdd.this);
        } else if (v.getId() == R.id.btnGaleria) {
            IntentComun.intentGaleria(ManufacturaAdd.this);
        } else if (v.getId() == R.id.btnRemove) {
            this.img.setImageResource(R.drawable.ic_producto_default);
            this.img.setTag(0);
        } else if (v.getId() == R.id.labPorcentaje) {
            // The price dialog gets the current cost and the current markup and kind, and both may
            // be null before any markup was set.
            final double costo = this.adapter.calculateTotal();
            final Double porcentaje = (Double) this.labPorcentaje.getTag();
            final Integer tipoPorcentaje = (Integer) this.labTagPorcentaje.getTag();
            modalExtraPrecio.bindValues(costo, porcentaje, tipoPorcentaje,
                    new PermissionCallback(this));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Save. The name is checked first, then at least one item, and only then is the model
            // built.
            case 100:
                if (this.txtNombre.getText() == null ||
                            StringUtils.isEmpty(this.txtNombre.getText().toString())) {
                    this.inputNombre
                            .setError(getString(R.string.obligatorio));
                    this.txtNombre.requestFocus();
                    return true;
                }

                this.inputNombre.setError(null);
                final List<ManufacturaItem> items = this.adapter.items;
                if (items == null || items.size() == 0) {
                    Mensaje.alert(mActivity, R.string.agregar_materia_manufactura,
                            new MultiClickListener(12, ManufacturaAdd.this));
                    return true;
                }
                // An empty code is stored as null; a code or name that is given is upper-cased and
                // trimmed, so "ab " is stored as "AB". Notes default to an empty string.
                final String clave = this.txtClave.getText() == null ||
                        StringUtils.isEmpty(this.txtClave.getText().toString()) ?
                        null : this.txtClave.getText().toString().toUpperCase().trim();
                final String info = this.txtInfo.getText() == null ? "" :
                        this.txtInfo.getText().toString();

                final double porcentaje = this.labPorcentaje.getTag() == null ?
                        0 : (double) this.labPorcentaje.getTag();
                final Manufactura model = new Manufactura(-1, clave, 1,
                        this.txtNombre.getText().toString().toUpperCase().trim(),
                        porcentaje, info, (Unidad) this.labUnidad.getTag(),
                        (Categoria) this.labCategoria.getTag(), 0, 0, 0);
                model.setItems(this.adapter.items);
                model.setTipoPorcentaje((Integer) this.labTagPorcentaje.getTag());
                // The photo is written only after the record saved, named by the model's image
                // key, and only when the flag is 1. The image flag is always an int here because
                // clearForm sets it during view creation.
                if (model.save(mActivity)) {
                    final int savePhoto = (int) img.getTag();
                    if (savePhoto == 1) {
                        final Bitmap bmpPerfil = ((BitmapDrawable) this.img
                                .getDrawable())
                                .getBitmap();
                        final String dir = ImageFileUtils.getImageDirName(mActivity);
                        ImageFileUtils.saveBitmap(mActivity, bmpPerfil,
                                dir, model.getImgKey(), ImageTools.JPG_FORMAT);
                    }

                    this.clearForm();
                    this.loadingDialog.categorias = null;
                    this.transactionHandler.showSuccess(mActivity);
                } else {
                    // A failed save looks for an existing manufactured item with the same code or
                    // name. If none is found the user is told the code and name must be unique. If
                    // one is found, the user is asked to activate the inactive element, and
                    // DialogClickHandler gets the model and that id.
                    Long id = ItemRecord.findItemId(model.getClave(), ItemRecord.MANUFACTURA_PROTOTIPO,
                            mActivity, model.getNombre());

                    if (id == null) {
                        Mensaje.alert(getActivity(), R.string.error_clave_nombre_unico, null);
                    } else {
                        Mensaje.confirm(mActivity,
                                null, getString(R.string.elemento_inactivo_activar_sustituto),
                                new DialogClickHandler(1, ManufacturaAdd.this,
                                        model, id), null);
                    }

                }

                return true;
            case android.R.id.home:
                mActivity.finish();
                return true;
            case 50:
                this.loadingDialog.show(new DispatchHolder(18, ManufacturaAdd.this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called when a selector is cleared; dropping the tag is what makes save and state saving see
     * no selection.
     */
    @Override
    public final void setOnClickSelectTextViewClean(View view) {
        if (view.getId() == R.id.labUnidad) {
            labUnidad.setTag(null);
        } else if (view.getId() == R.id.labCategoria) {
            labCategoria.setTag(null);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity reference so it is not kept after detach.
        mActivity = null;
    }

    /**
     * Binds the views, lists the items horizontally and wires every button to onClick. The form is
     * cleared last, and onViewStateRestored runs after this method, so saved values overwrite
     * these defaults.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        this.labUnidad = view.findViewById(R.id.labUnidad);
        this.labCategoria = view.findViewById(R.id.labCategoria);
        this.labCosto = view.findViewById(R.id.labCosto);
        this.txtClave = view.findViewById(R.id.txtClave);
        this.txtNombre = view.findViewById(R.id.txtNombre);
        this.txtInfo = view.findViewById(R.id.txtInfo);
        this.labPorcentaje = view.findViewById(R.id.labPorcentaje);
        this.labTagPorcentaje = view.findViewById(R.id.labTagPorcentaje);
        this.inputNombre = view.findViewById(R.id.inputNombre);
        this.img = view.findViewById(R.id.img);
        this.localView = view.findViewById(R.id.viewRef);
        this.labHintAddItem = view.findViewById(R.id.labHintAddItem);
        this.labTotal = view.findViewById(R.id.labTotal);
        this.contentPrecio = view.findViewById(R.id.contentPrecio);
        this.contentPrecio.setVisibility(View.GONE);
        final RecyclerView listItems = view.findViewById(R.id.listItems);
        listItems.setLayoutManager(new LinearLayoutManager(
                mActivity, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new ItemListAdapter(ManufacturaAdd.this);
        listItems.setAdapter(adapter);
        this.labUnidad.setThumb(R.drawable.ic_unidad);
        this.labCategoria.setThumb(R.drawable.ic_categoria);
        this.labUnidad.setHint(getString(R.string.unidad));
        this.labUnidad.setOnClickSelectTextView(this);
        this.labCategoria.setHint(getString(R.string.categoria));
        this.labCategoria.setOnClickSelectTextView(this);
        view.findViewById(R.id.btnItemAdd).setOnClickListener(this);
        view.findViewById(R.id.btnScan).setOnClickListener(this);
        view.findViewById(R.id.btnCamara).setOnClickListener(this);
        view.findViewById(R.id.btnGaleria).setOnClickListener(this);
        view.findViewById(R.id.btnRemove).setOnClickListener(this);
        view.findViewById(R.id.labPorcentaje).setOnClickListener(this);

        this.loadingDialog = new CategoriaManufacturaAdapter(mActivity);
        this.loadingDialog.selectionMode = true;
        this.clearForm();
        this.localView.requestFocus();
    }

    /**
     * Hides the keyboard, then opens the unit or category picker; the chosen value comes back
     * through selectItem.
     */
    @Override
    public final void setOnClickSelectTextView(View view) {
        this.localView.requestFocus();
        this.inputManager
                .hideSoftInputFromWindow(this.localView
                        .getWindowToken(), 0);
        if (view.getId() == R.id.labUnidad) {
            this.unitModal.show(ManufacturaAdd.this);
        } else if (view.getId() == R.id.labCategoria) {
            this.categoryModal.show(ManufacturaAdd.this);
        }
    }

    /**
     * A picked category or unit shows its item text and becomes the selector's tag, which save and
     * state saving read.
     */
    @Override
    public final void selectItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            this.labCategoria.setText(item.getItemText());
            this.labCategoria.setTag(item);
        } else if (item instanceof Unidad) {
            this.labUnidad.setText(item.getItemText());
            this.labUnidad.setTag(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        switch (requestCode) {
            case CAMARA_PERM_REQUEST:
                // An empty grant array means the request was interrupted, and it is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    IntentComun.intentCamara(ManufacturaAdd.this);
                } else {
                    Toast.makeText(mActivity, R.string.error_camara,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Only tags and the item list are stored, not the picture. The photo flag is enough because
     * the image lives in the temp file that restoring reloads. The items are copied into an
     * ArrayList of Parcelable, which requires ManufacturaItem to be Parcelable.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("unidad", (Unidad) this.labUnidad.getTag());
        outState.putParcelable("categoria", (Categoria) this.labCategoria.getTag());
        outState.putInt("img", (int) this.img.getTag());
        outState.putSerializable("porcentaje", (Double) this.labPorcentaje.getTag());
        outState.putSerializable("tipoPorcentaje", (Integer) this.labTagPorcentaje.getTag());
        if (this.adapter.items != null) {
            outState.putParcelableArrayList("items",
                    new ArrayList<Parcelable>(this.adapter.items));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Selections and the photo are restored on their own. Markup, its kind and the totals are
        // restored only when items exist; otherwise those labels keep the defaults set by
        // clearForm.
        if (savedInstanceState != null) {
            Unidad unidad = savedInstanceState.getParcelable("unidad");
            if (unidad != null) {
                this.labUnidad.setText(unidad.getNombre());
                this.labUnidad.setTag(unidad);
            }
            Categoria categoria = savedInstanceState.getParcelable("categoria");
            if (categoria != null) {
                this.labCategoria.setText(categoria.getNombre());
                this.labCategoria.setTag(categoria);
            }
            int imageType = savedInstanceState.getInt("img", 0);
            if (imageType == 1) {
                final File file = ImageFileUtils.createTempImageFile(mActivity, ImageTools.JPG_FORMAT);
                this.img.setImageURI(Uri.fromFile(file));
            }
            this.img.setTag(imageType);
            List<ManufacturaItem> items = savedInstanceState.getParcelableArrayList("items");

            if (items != null && items.size() > 0) {
                this.adapter.items = items;
                this.adapter.refresh();
                this.labHintAddItem.setVisibility(View.GONE);
                this.contentPrecio.setVisibility(View.VISIBLE);
                Double porcentaje = (Double) savedInstanceState.getSerializable("porcentaje");

                if (porcentaje != null) {
                    // A positive markup gets a plus sign, so 15 shows as "+15"; zero or a negative
                    // value shows with no sign.
                    MiscUtils.setConcatText(porcentaje > 0 ? "+" : "",
                            decimalFormat.decimalFormat.format(porcentaje.doubleValue()),
                            this.labPorcentaje);
                }
                this.labPorcentaje.setTag(porcentaje);
                Integer tipo = (Integer) savedInstanceState.getSerializable("tipoPorcentaje");

                if (tipo != null) {
                    // A fixed markup shows the currency symbol; any other kind shows "%".
                    this.labTagPorcentaje.setText(tipo == AppConfig.VALOR_FIJO ?
                            currencySymbol : "%");
                }
                this.labTagPorcentaje.setTag(tipo);
                this.updateTotales();
            }
        }
    }
}
