/*
 * Form that creates a service record. It collects a key, name, purchase and sale price, a note, an
 * optional image and a list of extra prices, and inserts them as a Servicio when the save menu
 * item is pressed. The host activity is captured in onAttach and cleared in onDetach. onCreateView
 * builds the currency, number formatter and dialogs that onViewCreated then hands to the views and
 * the price list adapter. Image state lives in the ImageView tag (0 for the placeholder, 1 for a
 * loaded picture), which saving, restoring, activity results, the remove button and the save
 * branch all read or write.
 */
package com.seldatia.minegocioplus.fragments.inventario.servicio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import unnamed.DialogClickHandler;
import unnamed.ItemRecord;
import unnamed.PriceAdjustment;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.CatalogClickHandler;
import unnamed.CatalogoBottomSheet;
import unnamed.ImageFileUtils;
import unnamed.ListenerRouter;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.ServicioAddListener;
import unnamed.DbResultAdapter;
import unnamed.ActionDialogListener;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;
import unnamed.PriceListAdapter;
import unnamed.PrecioTextWatcher;
import unnamed.ImagePickListener;
import unnamed.SuccessTransactionDialog;

public class ServicioAdd extends Fragment implements View.OnClickListener {
    /**
     * Currency read from settings in onCreateView and passed to the price list adapter for
     * display.
     */
    public String divisa;
    public InputMethodManager imm;
    public NumberFormats formateador;
    /**
     * Host activity, set in onAttach and set to null in onDetach, so it is only usable between
     * those two callbacks.
     */
    public Activity activity;
    public CatalogoBottomSheet catalogoBottomSheet;
    /**
     * Focus target: onClick moves focus here and uses its window token to hide the soft keyboard.
     */
    public View vwRef;
    public TextInputEditText txtClave;
    public TextInputEditText txtNombre;
    public TextInputEditText txtCompra;
    public TextInputEditText txtVenta;
    public TextInputEditText txtInfo;
    public PriceListAdapter listaAdapter;
    public TextInputLayout inputNombre;
    public TextInputLayout inputVenta;
    public TextView labHintPrecios;
    /**
     * Modal opened by the add-price button, with the current sale price passed as its base value.
     */
    public PrecioPorcentajeAdicionalModal precioPorcentajeBase;
    public ImageView img;
    /**
     * Dialog shown after a successful insert; its text is the service string, a space and the
     * saved string.
     */
    public SuccessTransactionDialog indicadorGuardado;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){
        // The tag is an Integer from the moment clearForm runs in onViewCreated, so the cast on
        // the next line holds once the view exists.
        outState.putString("precios", PriceAdjustment.listToJson(listaAdapter.items));
        outState.putInt("img",(Integer)img.getTag());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Two always-visible icon items: id 100 saves and id 50 opens the catalog, matching the
        // cases in onOptionsItemSelected. The catalog item's lower order of 50 places it before
        // the save item.
        final int GROUP_ID = 0, ORDER = 100;
        menu.add(GROUP_ID, 100, ORDER, "").setIcon(2131231073).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(GROUP_ID, 50, 50, "").setIcon(2131231011).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that is not an Activity is handed to DbResultAdapter.throwClassCast instead of
        // letting the cast exception propagate.
        try {
            activity = (Activity) context;
        }catch(ClassCastException c){
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar;
        View vista;

        // Turns on onCreateOptionsMenu for this fragment; the cast on the next line requires the
        // host to be a DetailActivity.
        setHasOptionsMenu(true);
        actionBar = ((DetailActivity)activity).getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.servicios);
        }
        precioPorcentajeBase = new PrecioPorcentajeAdicionalModal(activity);
        precioPorcentajeBase.setTitulo(getString(R.string.precios_adicionales));
        divisa = SettingsStore.getCurrency(activity);
        formateador = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        indicadorGuardado = new SuccessTransactionDialog(0, this, PriceCalculator.concat3
                (getString(R.string.servicio), " ", getString(R.string.guardado)));
        vista = inflater.inflate(R.layout.fragment_servicio_add, container, false);
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView listaPrecios;

        txtClave = view.findViewById(R.id.txtClave);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtCompra = view.findViewById(R.id.txtCompra);
        txtVenta = view.findViewById(R.id.txtVenta);
        txtInfo = view.findViewById(R.id.txtInfo);
        inputNombre = view.findViewById(R.id.inputNombre);
        inputVenta = view.findViewById(R.id.inputVenta);
        labHintPrecios = view.findViewById(R.id.labHintAddPrecio);
        img = view.findViewById(R.id.img);
        vwRef = view.findViewById(R.id.viewRef);
        listaPrecios = view.findViewById(R.id.listPrecios);
        // The adapter takes divisa and formateador, so it depends on onCreateView having run
        // first, which the fragment lifecycle provides.
        listaAdapter = new PriceListAdapter(divisa, formateador);
        listaAdapter.clickListener = new CatalogClickHandler(16, this);
        listaPrecios.setAdapter(listaAdapter);
        // Orientation 0 is horizontal, so the extra prices scroll sideways in a single row.
        listaPrecios.setLayoutManager(new LinearLayoutManager(null, 0, false));
        txtVenta.addTextChangedListener(new PrecioTextWatcher(this, 9));
        view.findViewById(R.id.btnPrecioAdd).setOnClickListener(this);
        view.findViewById(R.id.btnScan).setOnClickListener(this);
        view.findViewById(R.id.btnCamara).setOnClickListener(this);
        view.findViewById(R.id.btnGaleria).setOnClickListener(this);
        view.findViewById(R.id.btnRemove).setOnClickListener(this);
        catalogoBottomSheet = new CatalogoBottomSheet(activity);
        // The catalog sheet is created once per view and closes itself after a pick; the save
        // branch empties its cached lists.
        catalogoBottomSheet.closeOnSelect = true;
        // Sets the image tag to 0 before anything reads it, and starts with an empty price list
        // and a visible hint.
        clearForm();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState){
        int flag;
        String precios;

        super.onViewStateRestored(savedInstanceState);
        // Restores only when a Bundle exists; a fresh view keeps the defaults from clearForm.
        if(savedInstanceState != null){
            flag = savedInstanceState.getInt("img", 0);
            // Tag 1 means a picture was loaded. It is reloaded from the same temp JPG file that
            // the crop branch reads, not from the Bundle.
            if(flag == 1) {
                img.setImageURI(
                        Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT))
                );
            }
            img.setTag(flag);
            precios = savedInstanceState.getString("precios");
            // A non-null JSON string replaces the adapter list, and the hint is hidden even when
            // that list is empty.
            if(precios != null) {
                listaAdapter.setPrecios(precios);
                labHintPrecios.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // After detach, any code that still runs sees a null activity.
        activity = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only the camera permission is handled. The first grant result decides, and an empty
        // results array counts as denied.
        if(requestCode == AppConfig.PERMISO_CAMARA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentComun.intentCamara(this);
            } else
                Toast.makeText(activity, R.string.error_camara, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Bitmap bm;
        File savedImgFile;
        String ean;
        IntentResult resultScan;

        // Results other than RESULT_OK are ignored for every request code.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // Clearing the drawable first resets the stored URI, so setImageURI reloads the
                // file even though its path is the same as before.
                img.setImageBitmap(null);
                img.setImageURI(Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)));
                // Only a BitmapDrawable counts as loaded. Anything else falls back to the
                // placeholder with tag 0 and an error alert.
                bm = img.getDrawable() instanceof BitmapDrawable
                        ? ((BitmapDrawable)img.getDrawable()).getBitmap() : null;
                if(bm != null){
                    Log.d("traza", bm.getWidth() + "  " + bm.getHeight());
                    img.setTag(1);
                }else {
                    img.setImageResource(R.drawable.outline_work_240);
                    img.setTag(0);
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                }
            } else if (requestCode == AppConfig.REQUEST_IMAGE_CAPTURE) {
                // The camera output is expected at the temp JPG path. The confirm dialog asks
                // whether to edit it, and its positive handler receives that file.
                savedImgFile = ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT);
                Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                        new ActionDialogListener(11, this, savedImgFile),
                        new DialogClickHandler2(17, this));
            } else if (requestCode == AppConfig.REQUEST_IMAGE_GALERIA) {
                // A gallery result needs a data URI. Both answers use ImagePickListener on the
                // same intent, told apart by 0 and 1.
                if(data != null && data.getData() != null)
                    Mensaje.confirm(activity, null, getString(R.string.editar_imagen),
                            new ImagePickListener(this, data, 0),
                            new ImagePickListener(this, data, 1));
                else
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
            } else if(requestCode == IntentIntegrator.REQUEST_CODE){
                // ZXing result: a null parse or null contents leaves the key field as it was;
                // otherwise the scanned text replaces it.
                resultScan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if(resultScan != null) {
                    if (resultScan.getContents() != null) {
                        ean = resultScan.getContents();
                        txtClave.setText(ean);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        Servicio servicio;
        long id;
        Long idInactivo;
        String clave, nombre, precios, nota;
        double costo, venta;

        switch(item.getItemId()){
            case android.R.id.home:
                activity.finish();
                return true;
            case 100: //guardar
                // Validation checks the name first and then the sale price. The first failure sets
                // an error on its layout and focuses its field; a passing field has its error
                // cleared.
                if(txtNombre.getText() != null && !StringUtils.isEmpty(txtNombre.getText().toString())) {
                    inputNombre.setError(null);
                    if(txtVenta.getText() != null && MiscUtils.isTextEmpty(txtVenta)) {
                        inputVenta.setError(null);
                        // A new record is built with id -1 and the literal 1 passed to the
                        // Servicio constructor.
                        id = -1;
                        clave = null;
                        // An empty key becomes null rather than an empty string. The key and name
                        // are upper-cased and trimmed, so " ab1 " becomes "AB1".
                        if (txtClave.getText() != null && !StringUtils.isEmpty(txtClave.getText().toString()))
                            clave = txtClave.getText().toString().toUpperCase().trim();
                        nombre = txtNombre.getText().toString().toUpperCase().trim();
                        nota = txtInfo.getText() != null ? txtInfo.getText().toString() : "";
                        precios = PriceAdjustment.listToJson(listaAdapter.items);
                        // Cost stays 0 unless the purchase field passes the check. Both prices are
                        // parsed as doubles and rounded by the configured number format.
                        costo = 0;
                        if (txtCompra.getText() != null)
                            if (MiscUtils.isTextEmpty(txtCompra))
                                costo = formateador.round(Double.parseDouble(txtCompra.getText().toString()));
                        venta = formateador.round(Double.parseDouble(txtVenta.getText().toString()));
                        servicio = new Servicio(id, clave, 1,
                                nombre, costo, venta, precios, nota);
                        // If insert returns false, an existing item is looked up by key and name.
                        // If one is found, the user is offered to reactivate it through
                        // DialogClickHandler; otherwise a key/name uniqueness error is shown.
                        if(servicio.insert(getActivity())) {
                            // Tag 1 is only set when the crop branch found a BitmapDrawable, which
                            // backs this cast. The picture is saved under the new record's image
                            // key.
                            if((int)img.getTag() == 1)
                                ImageFileUtils.saveBitmap(activity, ((BitmapDrawable)img.getDrawable()).getBitmap(),
                                        ImageFileUtils.getImageDirName(activity), servicio.getImgKey(), ImageTools.JPG_FORMAT);
                            // The form is cleared only after the image is written, because
                            // clearForm swaps the drawable for the placeholder.
                            clearForm();
                            // The catalog list is dropped so that the next show reloads it with
                            // the new service.
                            catalogoBottomSheet.adapter.items = null;
                            catalogoBottomSheet.adapter.filteredList = null;
                            indicadorGuardado.showSuccess(activity);
                        }else if((idInactivo = ItemRecord.findItemId(servicio.getClave(), ItemRecord.SERVICIO_PROTOTIPO, activity,
                                servicio.getNombre())) != null)
                            Mensaje.confirm(activity, null, getString(R.string.elemento_inactivo_activar_sustituto),
                                    new DialogClickHandler(5, this, servicio, idInactivo),
                                    null
                            );
                        else
                            Mensaje.alert(getActivity(), R.string.error_clave_nombre_unico, null);
                    }else{
                        inputVenta.setError(getString(R.string.obligatorio));
                        txtVenta.requestFocus();
                    }
                }else{
                    inputNombre.setError(getString(R.string.obligatorio));
                    txtNombre.requestFocus();
                }
                return true;
            case 50: //catalogo
                // Opens the catalog sheet; the pick is delivered to ListenerRouter with selector
                // 28.
                catalogoBottomSheet.show(new ListenerRouter(28, this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v){
        // Every button first pulls focus off the text fields and hides the keyboard before its
        // action runs.
        vwRef.requestFocus();
        imm.hideSoftInputFromWindow(vwRef.getWindowToken(), 0);
        switch(v.getId()){
            case R.id.btnPrecioAdd:
                // The add-price modal needs a numeric sale price as its base, so "120.5" opens it
                // with 120.5. Otherwise a prompt built from the add string, a space and the price
                // string is shown, and focus returns to the sale field.
                if(txtVenta.getText() != null && StringUtils.isNumeric(txtVenta.getText().toString()))
                    precioPorcentajeBase.show(Double.parseDouble(txtVenta.getText().toString()),
                            null, new ServicioAddListener(this), null);
                else{
                    PriceCalculator.showConfirmDialog(getString(R.string.agregar), " ",
                            getString(R.string.precio), activity, null);
                    txtVenta.requestFocus();
                }
                break;
            case R.id.btnScan:
                // The scanner type in settings chooses between SettingsStore's scan, which calls
                // back ServicioAddListener, and the ZXing intent, whose result arrives in
                // onActivityResult.
                if(SettingsStore.getScannerType(activity) == AppConfig.GO_SCANNER_TIPO)
                    SettingsStore.startBarcodeScan(activity, new ServicioAddListener(this));
                else
                    IntentComun.initScan(this);
                break;
            case R.id.btnCamara:
                IntentComun.intentCamara(this);
                break;
            case R.id.btnGaleria:
                IntentComun.intentGaleria(this);
                break;
            case R.id.btnRemove:
                // Removing the image restores the placeholder and tag 0, so the save branch writes
                // no image file.
                img.setImageResource(R.drawable.outline_work_240);
                img.setTag(0);
                break;
        }
    }

    /**
     * Resets the text fields and the image to the placeholder with tag 0, empties the extra prices
     * and shows the price hint again.
     */
    public void clearForm(){
        txtClave.setText("");
        txtNombre.setText("");
        txtVenta.setText("");
        txtCompra.setText("");
        txtInfo.setText("");
        img.setImageResource(R.drawable.outline_work_240);
        img.setTag(0);
        listaAdapter.setPrecios(null);
        labHintPrecios.setVisibility(View.VISIBLE);
    }
}
