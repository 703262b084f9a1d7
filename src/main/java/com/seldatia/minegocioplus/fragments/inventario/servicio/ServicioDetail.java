/*
 * Shows and edits one Servicio, which arrives as the "servicio" parcelable in the fragment
 * arguments and is handed back to the host activity as a result extra on back or home.
 * onCreateView reads it and builds the number formats and dialogs, then onViewCreated binds the
 * fields, the extra-price list and the buttons, and loads the stored image. Taps on fields and
 * buttons open dialogs or chooser lists whose listener objects are built with this fragment and a
 * numeric flag. Camera, gallery, crop and barcode-scan results come back through onActivityResult,
 * and any image that is kept is saved as a JPG under the servicio's image key.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import unnamed.CallbackDispatcher;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.CatalogClickHandler;
import unnamed.ImageFileUtils;
import unnamed.SettingsStore;
import unnamed.PriceListAdapter;
import unnamed.DispatchHolder;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.ServicioDialogClickListener;
import unnamed.ImagePickerClickListener;
import unnamed.ServicioDetailCallbacks;
import unnamed.ActionDialog;
import unnamed.ImageEditListener;
import unnamed.CallbackHub;

public class ServicioDetail extends Fragment
        implements TextEditView.OnClickTextEditView, View.OnClickListener, PressBackListener
{

    /**
     * Built in onCreateView from the stored numeric-format setting: decimalFormat formats values
     * for display and inputFormat formats them to prefill the edit dialogs.
     */
    public NumberFormats numberFormats;
    public String currency;

    /**
     * Set in onAttach and cleared in onDetach. Nearly every method uses it for dialogs, files and
     * resources, so they must only run while the fragment is attached.
     */
    public Activity activity;
    public Menu menu;

    /**
     * Read from the arguments in onCreateView, before onViewCreated dereferences it. Edits are
     * applied to this object, and onBackPressed returns it to the caller.
     */
    public Servicio servicio;

    public TextEditView claveField, nombreField, costoField, priceField, infoField;
    public ImageView imageView;
    public ImageButton viewButton;
    public TextView hintView;

    public PrecioPorcentajeAdicionalModal precioPorcentaje;

    public SimpleTextoModal inputDialog;
    public ActionDialog actionDialog;
    public PriceListAdapter priceAdapter;

    /**
     * Looks up the stored JPG for the servicio's image key. With no file, the view button is
     * hidden and a placeholder drawable is shown; otherwise the file is displayed and the view
     * button is shown.
     */
    public final void loadImage()
    {
        File camImage = ImageFileUtils.findImageFile(activity, ImageTools.JPG_FORMAT, servicio.getImgKey());

        if (camImage == null) {
            viewButton.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.drawable.outline_work_240);
        }
        else {
            imageView.setImageURI(Uri.fromFile(camImage));
            viewButton.setVisibility(View.VISIBLE);
            final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // Large images are replaced by a scaled-down copy
            if (bitmap.getWidth() > 1000 && bitmap.getHeight() > 1000) {
                Log.d("traza", "minimizar imagen");
                final Bitmap newBitmap = ImageFileUtils.decodeScaledBitmap(activity, Uri.fromFile(camImage), 500);
                // If decoding fails and returns null, the stored file is left untouched.
                if (newBitmap != null)
                    ImageFileUtils.saveBitmap(activity, newBitmap, ImageFileUtils.getImageDirName(activity), servicio.getImgKey(), ImageTools.JPG_FORMAT);
            }
        }
    }

    /**
     * Empty input is ignored. The comparison ignores case, so "abc" against a stored "ABC" changes
     * nothing. The field shows the servicio's own key after the update, not the raw input, and a
     * false return from updateClave shows the unique-key error instead.
     */
    public final void updateClave(@NonNull final String clave)
    {
        if (!StringUtils.isEmpty(clave) && (servicio.getClave() == null || !servicio.getClave().toLowerCase().equals(clave.toLowerCase()))) {
            if (servicio.updateClave(activity, clave))
                claveField.setText(servicio.getClave());
            else
                Mensaje.alert(activity, R.string.error_clave_nombre_unico, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled or failed requests do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // Clearing the view first resets its stored URI, so that setting the same
                    // temp-file URI as an earlier load still reloads the new crop.
                    imageView.setImageBitmap(null);
                    final Uri uri = Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT));
                    imageView.setImageURI(uri);
                    viewButton.setVisibility(View.VISIBLE);
                    // If nothing decodable came back from the temp file, the method falls back to
                    // showing whatever image is stored and returns without saving.
                    final Bitmap bitmap = imageView.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null;
                    if (bitmap == null) {
                        loadImage();
                        return;
                    }
                    // Overwrites the stored image for this servicio with the cropped bitmap.
                    ImageFileUtils.saveBitmap(activity, bitmap, ImageFileUtils.getImageDirName(activity), servicio.getImgKey(), ImageTools.JPG_FORMAT);
                    break;
                case AppConfig.REQUEST_IMAGE_GALERIA:
                    // The two listeners differ only in their flag: 1 goes to the confirm button
                    // and 0 to the other button.
                    if (data != null && data.getData() != null)
                        Mensaje.confirm(activity, null, getString(R.string.editar_imagen), new ImagePickerClickListener(this, data, 1), new ImagePickerClickListener(this, data, 0));
                    else
                        Mensaje.alert(activity, R.string.error_cargar_info, null);
                    break;
                case AppConfig.REQUEST_IMAGE_CAPTURE:
                    final File file = ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT);
                    // The capture is read back from the temp JPG file. Here flag 0 is on the
                    // confirm button and 1 on the other button, which is the reverse of the
                    // gallery case.
                    Mensaje.confirm(activity, null, getString(R.string.editar_imagen), new ImageEditListener(this, file, 0), new ImageEditListener(this, file, 1));
                    break;
                case IntentIntegrator.REQUEST_CODE:
                    final IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // A null contents value means no code was read. A scanned value goes through
                    // updateClave, so it gets the same emptiness, case and uniqueness checks as a
                    // typed key.
                    if (scanResult != null && scanResult.getContents() != null)
                        updateClave(scanResult.getContents());
                    break;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must be an Activity; any other context ends in
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        }
        catch (ClassCastException ex) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Only sets the result and does not finish. The caller receives the current servicio,
     * including edits made here, under "servicio".
     */
    @Override
    public void onBackPressed() {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("servicio", servicio);
        activity.setResult(Activity.RESULT_OK, returnIntent);
    }

    @Override
    public void onClick(View view)
    {
        final int id = view.getId();

        // A QR or barcode needs a key, so with none set only an alert is shown. Otherwise a
        // two-item chooser is shown, handled by a listener with flag 4.
        if (id == R.id.btnQR) {
            if (StringUtils.isEmpty(servicio.getClave())) {
                Mensaje.alert(activity, R.string.sin_clave, null);
                return;
            }
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setItems(new String[]{"QR", getString(R.string.codigo_barras)}, new ServicioDialogClickListener(this, 4));
            dialog.create().show();
        }
        else if (id == R.id.btnCamara)
            IntentComun.intentCamara(this);
        else if (id == R.id.btnGaleria)
            IntentComun.intentGaleria(this);
        else if (id == R.id.btnRemove) {
            // Reloading after the delete switches the view to the placeholder and hides the view
            // button.
            ImageFileUtils.deleteImage(activity, ImageTools.JPG_FORMAT, servicio.getImgKey());
            loadImage();
        }
        else if (id == R.id.btnView) {
            // Opens DetailActivity with fragment code 231 and the image File as an extra. The view
            // button is only visible after loadImage found a file.
            final Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("fragment", 231);
            final File image = ImageFileUtils.findImageFile(activity, ImageTools.JPG_FORMAT, servicio.getImgKey());
            intent.putExtra("image", image);
            startActivity(intent);
        }
        else if (id == R.id.btnPrecioAdd)
            precioPorcentaje.show(servicio.getPrecio(), null, new ServicioDetailCallbacks(this, 3), null);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        MenuItem add;
        // A servicio with status 2 gets item 200 (eye icon, reactivate); any other status, or a
        // null servicio, gets item 100 (delete). Both ids are handled in onOptionsItemSelected.
        if (servicio != null && servicio.getStatus() == 2) {
            add = menu.add(Menu.NONE, 200, Menu.NONE, "");
            add.setIcon(R.drawable.outline_eye_16).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else {
            add = menu.add(Menu.NONE, 100, Menu.NONE, "");
            add.setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);

        if (getArguments() == null)
            activity.finish();

        // The cast requires the host to be a DetailActivity.
        final ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.servicio);
        }

        servicio = getArguments().getParcelable("servicio");

        // The formats and currency must be ready here, because onViewCreated formats the cost,
        // price and price list with them.
        numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currency = SettingsStore.getCurrency(activity);

        actionDialog = new ActionDialog(activity, 1, (byte) 0);
        inputDialog = new SimpleTextoModal(activity);
        precioPorcentaje = new PrecioPorcentajeAdicionalModal(activity);
        // The modal is created once and reused for every extra-price edit.
        precioPorcentaje.setTitulo(getString(R.string.precios_adicionales));

        return inflater.inflate(R.layout.fragment_servicio_detail, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Delete confirms with a listener flag of 0 and reactivate with 2. Home stores the result
        // through onBackPressed before finishing, so the caller still receives the servicio.
        switch (item.getItemId()) {
            case 100:
                Mensaje.confirm(activity, null, getString(R.string.eliminar_elemento), new ServicioDialogClickListener(this, 0), null);
                return true;
            case 200:
                Mensaje.confirm(activity, null, getString(R.string.question_activar), new ServicioDialogClickListener(this, 2), null);
                return true;
            case android.R.id.home:
                onBackPressed();
                activity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // When the camera permission is granted, the capture is retried. A denial or an empty
        // result array shows a toast, and other request codes are ignored.
        if (requestCode == AppConfig.PERMISO_CAMARA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                IntentComun.intentCamara(this);
            else
                Toast.makeText(activity, R.string.error_camara, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        // All text fields are TextEditViews marked not editable, so a tap is routed to
        // setOnClicktTextEditView, which opens a dialog instead of editing in place.
        claveField = view.findViewById(R.id.labClave);
        nombreField = view.findViewById(R.id.labNombre);
        costoField = view.findViewById(R.id.labCosto);
        priceField = view.findViewById(R.id.labPrecio);
        infoField = view.findViewById(R.id.labInfo);
        hintView = view.findViewById(R.id.labHintAddPrecio);
        imageView = view.findViewById(R.id.img);
        RecyclerView recyclerView = view.findViewById(R.id.listPrecios);

        claveField.setHint(R.string.clave);
        // An empty key is shown as placeholder text and is never stored.
        claveField.setText(StringUtils.isEmpty(servicio.getClave()) ? getString(R.string.sin_clave) : servicio.getClave());
        claveField.setOnClickSelectTextView(this);
        claveField.setDrawableStart(R.drawable.outline_train_16);
        claveField.editable = false;
        claveField.setBackground(activity.getColor(R.color.colorCardBackground));

        nombreField.setHint(R.string.nombre);
        nombreField.setText(servicio.getNombre());
        nombreField.setDrawableStart(R.drawable.outline_description_16);
        nombreField.setOnClickSelectTextView(this);
        nombreField.editable = false;
        nombreField.setBackground(activity.getColor(R.color.colorCardBackground));

        costoField.setHint(R.string.costo);
        // Cost and price are shown as the currency setting joined with the decimalFormat output of
        // the value.
        MiscUtils.setConcatEditText(SettingsStore.getCurrency(activity), numberFormats.decimalFormat.format(servicio.getCosto()), costoField);
        costoField.setOnClickSelectTextView(this);
        costoField.editable = false;
        costoField.setBackground(activity.getColor(R.color.colorCardBackground));

        priceField.setHint(R.string.precio_venta);
        MiscUtils.setConcatEditText(SettingsStore.getCurrency(activity), numberFormats.decimalFormat.format(servicio.getPrecio()), priceField);
        priceField.setOnClickSelectTextView(this);
        priceField.editable = false;
        priceField.setBackground(activity.getColor(R.color.colorCardBackground));

        infoField.setHint(R.string.info_adicional);
        infoField.setDrawableStart(R.drawable.outline_info_16);
        // getInfo must not return null here, since equals is called on it; an empty string shows a
        // placeholder.
        infoField.setText(servicio.getInfo().equals("") ? getString(R.string.sin_informacion) : servicio.getInfo());
        infoField.setOnClickSelectTextView(this);
        infoField.editable = false;
        infoField.setBackground(activity.getColor(R.color.colorCardBackground));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new PriceListAdapter(currency, numberFormats);
        priceAdapter.setPrecioBase(servicio.getPrecio());
        // The add-price hint is hidden only when the JSON text has at least 3 characters; a
        // 2-character value such as "[]" leaves it visible.
        hintView.setVisibility(servicio.getPreciosAdicionalJson() != null && servicio.getPreciosAdicionalJson().length() >= 3 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(priceAdapter);
        // The base price is set before any extra prices, and the adapter is fed only when the JSON
        // is not empty.
        if (!StringUtils.isEmpty(servicio.getPreciosAdicionalJson()))
            priceAdapter.setPrecios(servicio.getPreciosAdicionalJson());
        priceAdapter.clickListener = new CatalogClickHandler(17, this);

        view.findViewById(R.id.btnQR).setOnClickListener(this);
        view.findViewById(R.id.btnPrecioAdd).setOnClickListener(this);
        view.findViewById(R.id.btnCamara).setOnClickListener(this);
        view.findViewById(R.id.btnGaleria).setOnClickListener(this);
        view.findViewById(R.id.btnRemove).setOnClickListener(this);
        // Kept in a field because loadImage and the crop result toggle its visibility.
        viewButton = view.findViewById(R.id.btnView);
        viewButton.setOnClickListener(this);

        // Runs last because it needs imageView and viewButton bound.
        loadImage();
    }

    /**
     * Nothing happens when a field is cleared.
     */
    @Override
    public void setOnClickTextCleanView(View view) {}

    /**
     * One SimpleTextoModal is shared by every field, so each branch resets the hint, input type,
     * line count and maximum length before show, or settings from the last field would carry over.
     */
    @Override
    public void setOnClicktTextEditView(View view)
    {
        final int id = view.getId();

        if (id == R.id.labClave) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(R.string.editar_clave);
            // The edit choices come from the editar_clave array resource and are handled by a
            // listener with flag 3.
            dialog.setItems(R.array.editar_clave, new ServicioDialogClickListener(this, 3));
            dialog.create().show();
        }
        else if (id == R.id.labNombre) {
            inputDialog.setHint(getString(R.string.nombre));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.nombreLength));
            // The name is typed in capitals on one line, and the result goes to a callback with
            // flag 2.
            inputDialog.show(servicio.getNombre(), new ServicioDetailCallbacks(this, 2));
        }
        else if (id == R.id.labCosto) {
            inputDialog.setHint(getString(R.string.costo));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.numberLength));
            // Numbers are prefilled with inputFormat rather than the display format; the cost
            // result goes to a DispatchHolder with code 28.
            inputDialog.show(numberFormats.inputFormat.format(servicio.getCosto()), new DispatchHolder(28, this));
        }
        else if (id == R.id.labPrecio) {
            inputDialog.setHint(getString(R.string.precio));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.numberLength));
            // The price result goes to a CallbackDispatcher with code 26, a different handler from
            // the cost's.
            inputDialog.show(numberFormats.inputFormat.format(servicio.getPrecio()), new CallbackDispatcher(26, this));
        }
        else if (id == R.id.labInfo) {
            inputDialog.setHint(getString(R.string.info_adicional));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            inputDialog.setLines(4);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            // Info uses a four-line multi-line input capped at the infoLength resource, and its
            // result goes to a CallbackHub with code 0.
            inputDialog.show(servicio.getInfo(), new CallbackHub(0, this));
        }
    }
}
