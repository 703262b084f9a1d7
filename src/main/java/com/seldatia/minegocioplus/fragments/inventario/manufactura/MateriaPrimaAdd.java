/*
 * Screen for entering a new raw-material item: the user fills clave, nombre, purchase price,
 * quantities and notes, picks a Unidad and a Categoria through selection dialogs, and builds a
 * list of expiry events (caducidad) shown in a horizontal list. The Activity captured in onAttach
 * is used by onCreateView to build the dialogs, number formatter and scanner modal, and
 * onViewCreated binds the views, wires listeners and starts from an empty form. The chosen Unidad
 * and Categoria live in the select views' tags, and those tags plus the adapter's event list are
 * what saving and instance-state handling read. Menu item 100 validates the form, builds a
 * Producto and calls guardar, then either resets the form or handles a clave or nombre that is
 * already taken.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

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
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import unnamed.DialogClickHandler;
import unnamed.ItemRecord;
import unnamed.ClickDispatcher;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.MultiListenerHolder;
import unnamed.SettingsStore;
import unnamed.CategoriaProductoAdapter;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.ScanResultCallback;

/**
 * Implements the callbacks of the dialogs it opens: EventoModal reports added and removed events,
 * SimpleSelectItemModal reports chosen or edited items, and SelectTextView reports taps and clears
 * on the two select fields.
 */
public class MateriaPrimaAdd extends Fragment implements View.OnClickListener, EventoModal.EventoListener,
        SelectTextView.OnClickSelectTextView, SimpleSelectItemModal.OnItemListener {

    public TextInputEditText inputClave;
    public TextInputEditText editNombre;
    public TextInputEditText editCompra;

    public TextInputEditText editCantidad;

    public TextInputEditText editReserva;
    public TextInputEditText editInfo;

    /**
     * The chosen Unidad and Categoria are kept as these views' tags, not derived from their text;
     * saving, onSaveInstanceState and the edit handlers all read the tags.
     */
    public SelectTextView selectUnidad;
    public SelectTextView selectCategoria;

    /**
     * Shown while the event list is empty and hidden once an event is added or restored.
     */
    public TextView hintCaducidad;

    public TextInputLayout layoutNombre;
    public TextInputLayout layoutCompra;

    public EventoModal caducidadPicker;
    public CaducidadAdapter caducidadAdapter;

    public NumberFormats numberFormatter;
    public Activity activity;
    /**
     * Takes focus before the keyboard is hidden in onClick and setOnClickSelectTextView, so no
     * text field keeps focus while a dialog or scanner is open.
     */
    public View refView;
    public InputMethodManager inputMethodManager;
    public SimpleSelectItemModal categoriaDialog, unidadDialog;
    public SuccessTransactionDialog savedNotifier;
    /**
     * Opened from menu item 50 with closeOnSelect set; its categorias list is set to null after
     * each successful save.
     */
    public CategoriaProductoAdapter dataSaver;
    public EscannerExternoModal scanner;

    /**
     * Resets every input, drops both selection tags and empties the event list; it runs when the
     * view is created and again after a successful save. The event list is cleaned only when the
     * adapter returns a non-null list.
     */
    public final void clearForm() {
        inputClave.setText("");
        editNombre.setText("");
        editCantidad.setText("");
        editReserva.setText("");
        editCompra.setText("");
        editInfo.setText("");
        selectCategoria.clear();
        selectCategoria.setTag(null);
        selectUnidad.clear();
        selectUnidad.setTag(null);
        hintCaducidad.setVisibility(View.VISIBLE);
        if (caducidadAdapter.getEventos() != null) {
            caducidadAdapter.clean();
        }
    }

    /**
     * Applies an edit made in the category dialog only when the edited Categoria has the same id
     * as the one held in the tag; edits to any other category change nothing. A null nombre clears
     * both text and tag, otherwise the new name and object replace the old ones. For example, with
     * category id 4 selected, editing id 4 to "Harinas" updates the label, while editing id 7
     * leaves it unchanged.
     */
    private void editCategoria(SimpleSelectItem item) {
        Categoria categoria = (Categoria) item;
        if (item != null) {
            Object tag = selectCategoria.getTag();
            if (tag != null) {
                Categoria actual = (Categoria) tag;
                if (actual.getId() == categoria.getId()) {
                    if (categoria.getNombre() == null) {
                        selectCategoria.setText("");
                        selectCategoria.setTag(null);
                    } else {
                        selectCategoria.setText(categoria.getNombre());
                        selectCategoria.setTag(item);
                    }
                }
            }
        }
    }

    /**
     * Same rule as editCategoria for the unit field: only an edit to the unit whose id matches the
     * selected one is applied, and a null nombre clears the selection.
     */
    private void editUnidad(SimpleSelectItem item) {
        if (item != null) {
            long id;
            Unidad unid;
            Object tag = selectUnidad.getTag();
            if (tag != null) {
                Unidad previa = (Unidad) tag;
                id = previa.getId();
                unid = (Unidad) item;
                if (id == unid.getId()) {
                    if (unid.getNombre() == null) {
                        selectUnidad.setText("");
                        selectUnidad.setTag(null);
                    } else {
                        selectUnidad.setText(unid.getNombre());
                        selectUnidad.setTag(item);
                    }
                }
            }
        }
    }

    /**
     * Called when the user confirms a new expiry event; the event is only held in the adapter here
     * and reaches the product later through setCaducidad before guardar.
     */
    @Override
    public void doneAddEvento(String nombre, String infoEvento) {
        caducidadAdapter.add(new Evento(-1L, 2, nombre, -1L, infoEvento));
        hintCaducidad.setVisibility(View.GONE);
    }

    /**
     * Removes by adapter position rather than by the Evento passed in, and shows the hint again
     * once the last event is gone.
     */
    @Override
    public void doneRemoveEvento(Evento evento, int pos) {
        caducidadAdapter.remove(pos);
        if (caducidadAdapter.getItemCount() == 0) {
            hintCaducidad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes an edited item from either selection dialog by its runtime type; items of any other
     * type are ignored.
     */
    @Override
    public void editItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            editCategoria(item);
        } else if (item instanceof Unidad) {
            editUnidad(item);
        }
    }

    /**
     * Handles only a successful result under IntentIntegrator.REQUEST_CODE; a cancelled scan or
     * one without contents leaves the clave field unchanged. The other scan paths in onClick
     * report back through ScanResultCallback instead.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent dataActivityResult) {
        if ((resultCode == Activity.RESULT_OK) && (requestCode == IntentIntegrator.REQUEST_CODE)) {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, dataActivityResult);
            if (scanningResult != null && scanningResult.getContents() != null) {
                String scanDate = scanningResult.getContents();
                inputClave.setText(scanDate);
            }
        }
    }

    /**
     * activity is set here and cleared in onDetach; every method that uses it runs between those
     * two calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Shared handler for the scan and add-expiry buttons; for either button it first moves focus
     * to refView and hides the keyboard.
     */
    @Override
    public void onClick(View v) {

        refView.requestFocus();
        inputMethodManager.hideSoftInputFromWindow(refView.getWindowToken(), 0);

        switch (v.getId()) {
            case R.id.btnScan:

                // The scanner follows the settings: an external scanner opens the
                // EscannerExternoModal, scanner type AppConfig.GO_SCANNER_TIPO starts
                // SettingsStore's barcode scan, and any other setting falls back to
                // IntentComun.initScan, whose result arrives in onActivityResult.
                if (SettingsStore.isExternalScanner(activity)) {
                    scanner.show(false, new ScanResultCallback(this));
                } else if (SettingsStore.getScannerType(activity) == AppConfig.GO_SCANNER_TIPO) {
                    SettingsStore.startBarcodeScan(activity, new ScanResultCallback(this));
                } else {
                    IntentComun.initScan(this);
                }
                break;
            case R.id.btnCaducidadAdd:
                // On Android 13 and later the notification permission is requested only while the
                // stored notification mode is still 0; onRequestPermissionsResult then stores 1 or
                // 2, so the next tap skips the request and opens the picker. The tap that triggers
                // the request does not open the picker.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && SettingsStore.getNotificationMode(activity) == 0)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 12378);
                } else {
                    caducidadPicker.show(this);
                }
                break;
        }
    }

    /**
     * Adds two always-visible icon items with ids 100 and 50; onOptionsItemSelected matches on
     * these same ids, so they must change together.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, 100, 100, "")
                .setIcon(2131231073)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 50, 50, "")
                .setIcon(2131231011)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Runs after onAttach, so activity is set; the activity is cast to DetailActivity to reach its
     * action bar. Only the layout is inflated here, and the views are looked up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        ActionBar artibar = ((DetailActivity) activity).getSupportActionBar();
        if (artibar != null) {
            artibar.setDisplayHomeAsUpEnabled(true);
            artibar.setTitle(R.string.materia_prima);
        }

        categoriaDialog = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        unidadDialog = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        caducidadPicker = new EventoModal(activity);
        caducidadPicker.setTitle(getString(R.string.caducidad));
        // Built once from the numeric-format setting; it rounds every number read from the form
        // when saving.
        numberFormatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        scanner = new EscannerExternoModal(activity);

        savedNotifier = new SuccessTransactionDialog(0, this, PriceCalculator.concat3(getString(R.string.materia_prima), " ", getString(R.string.guardada)));

        return inflater.inflate(R.layout.fragment_materia_prima_add, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the fragment does not hold the Activity after detaching.
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        switch (pItem.getItemId()) {
            case android.R.id.home:
                activity.finish();
                return true;
            // Nombre is checked first and compra only once nombre passes, so at most one field
            // shows an error and focus goes to the first failing field.
            case 100:

                if (editNombre.getText() == null || StringUtils.isEmpty(editNombre.getText().toString())) {
                    layoutNombre.setError(getString(R.string.obligatorio));
                    editNombre.requestFocus();
                } else {
                    layoutNombre.setError(null);
                    // Compra is flagged when MiscUtils.isTextEmpty returns false; cantidad and
                    // reserva below use a true result from the same call as their condition for
                    // parsing.
                    if (editCompra.getText() == null || !MiscUtils.isTextEmpty(editCompra)) {
                        layoutCompra.setError(getString(R.string.obligatorio));
                        editCompra.requestFocus();
                    } else {
                        layoutCompra.setError(null);
                        // Optional fields default to a null clave, zero quantities and an empty
                        // info string.
                        String clave = null;
                        double cantidad = 0;
                        double reserva = 0;
                        String info;
                        if (inputClave.getText() != null && !StringUtils.isEmpty(inputClave.getText().toString())) {
                            // Uppercased and then trimmed, so " ab-12 " becomes "AB-12"; nombre is
                            // handled the same way.
                            clave = inputClave.getText().toString().toUpperCase().trim();
                        }
                        if (editCantidad.getText() != null && MiscUtils.isTextEmpty(editCantidad)) {
                            // The text is parsed and then rounded by the configured format; "12.5"
                            // becomes 12.5 before rounding.
                            cantidad = numberFormatter.round(Double.parseDouble(editCantidad.getText().toString()));
                        }
                        if (editReserva.getText() != null && MiscUtils.isTextEmpty(editReserva)) {
                            reserva = numberFormatter.round(Double.parseDouble(editReserva.getText().toString()));
                        }
                        if (editInfo.getText() == null) {
                            info = "";
                        } else {
                            info = editInfo.getText().toString();
                        }
                        double compra = numberFormatter.round(Double.parseDouble(editCompra.getText().toString()));
                        // The single purchase price fills all three price arguments; unidad and
                        // categoria come straight from the select tags and are null when nothing
                        // was chosen.
                        Producto materiaPrima = new Producto(-1L, clave,
                                editNombre.getText().toString().toUpperCase().trim(),
                                compra,compra,compra,"[]", info, 1,
                                (Unidad) selectUnidad.getTag(),
                                (Categoria) selectCategoria.getTag(),
                                cantidad, reserva, 15);
                        materiaPrima.setCaducidad(caducidadAdapter.getEventos());

                        // When guardar returns true, the form is cleared and dataSaver's
                        // categorias list is dropped before the success dialog is shown.
                        if (materiaPrima.guardar(getActivity())) {
                            clearForm();
                            dataSaver.categorias = null;
                            savedNotifier.showSuccess(activity);
                        } else {
                            // an inactive item may already use this clave or nombre
                            Long idLong = ItemRecord.findItemId(materiaPrima.getClave(), ItemRecord.MATERIA_PRIMA_PROTOTIPO,
                                    activity, materiaPrima.getNombre());
                            // If a matching item id is found, the user confirms through a
                            // DialogClickHandler that carries both the unsaved Producto and that
                            // id; otherwise the clave/nombre uniqueness alert is shown.
                            if (idLong != null) {
                                String error = getString(R.string.elemento_inactivo_activar_sustituto);
                                Mensaje.confirm(activity, null, error, new DialogClickHandler(3, this, materiaPrima, idLong), null);
                            } else {
                                Mensaje.alert(getActivity(), R.string.error_clave_nombre_unico, null);
                            }
                        }
                    }
                }
                return true;
            case 50:
                // Opens dataSaver's dialog with a MultiListenerHolder bound to this fragment.
                dataSaver.show(new MultiListenerHolder(22, this));
                return true;
            default:
                return super.onOptionsItemSelected(pItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 12378 is the request code passed to requestPermissions in onClick. Mode 1 is stored when
        // permission is granted; mode 2 is stored when it is denied or when grantResults is empty.
        if (requestCode == 12378) {
            SettingsStore.setNotificationMode(activity, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 2);
        }
    }

    /**
     * The selection tags are written to the bundle here, and null tags are stored as null. The
     * event list is copied into a new ArrayList because putParcelableArrayList takes an ArrayList,
     * and it is skipped when the adapter has no list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("unidad", (Unidad) selectUnidad.getTag());
        outState.putParcelable("categoria", (Categoria) selectCategoria.getTag());
        if (caducidadAdapter.getEventos() != null) {
            outState.putParcelableArrayList("caducidad", new ArrayList<>(caducidadAdapter.getEventos()));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds the views, sets up the horizontal event list and the select fields, and creates
     * dataSaver. caducidadAdapter must exist before clearForm runs, because clearForm reads it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        selectUnidad = view.findViewById(R.id.labUnidad);
        selectCategoria = view.findViewById(R.id.labCategoria);
        inputClave = view.findViewById(R.id.txtClave);
        editNombre = view.findViewById(R.id.txtNombre);
        editCompra = view.findViewById(R.id.txtCompra);
        editCantidad = view.findViewById(R.id.txtCantidad);
        editReserva = view.findViewById(R.id.txtReserva);
        editInfo = view.findViewById(R.id.txtInfo);
        layoutNombre = view.findViewById(R.id.inputNombre);
        layoutCompra = view.findViewById(R.id.inputCompra);
        hintCaducidad = view.findViewById(R.id.labHintCaducidad);
        refView = view.findViewById(R.id.viewRef);

        RecyclerView listCaducidad = view.findViewById(R.id.listCaducidad);
        caducidadAdapter = new CaducidadAdapter();
        // Clicks on listed events go through a ClickDispatcher bound to this fragment.
        caducidadAdapter.setOnClickListener(new ClickDispatcher(10, this));

        listCaducidad.setAdapter(caducidadAdapter);
        listCaducidad.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        selectUnidad.setThumb(2131231059);
        selectCategoria.setThumb(2131231058);

        selectUnidad.setHint(getString(R.string.unidad));
        selectUnidad.setOnClickSelectTextView(this);
        selectCategoria.setHint(getString(R.string.categoria));
        selectCategoria.setOnClickSelectTextView(this);

        view.findViewById(R.id.btnScan).setOnClickListener(this);
        view.findViewById(R.id.btnCaducidadAdd).setOnClickListener(this);


        dataSaver = new CategoriaProductoAdapter(activity, ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        dataSaver.closeOnSelect = true;

        // This runs before onViewStateRestored, so restored selections and events are applied
        // after the reset and are not wiped by it.
        clearForm();
        refView.requestFocus();
    }

    /**
     * Restores what onSaveInstanceState wrote; each key is applied only when its value is present,
     * and a restored event list hides the hint.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Unidad unidad = savedInstanceState.getParcelable("unidad");
            if (unidad != null) {
                selectUnidad.setText(unidad.getNombre());
                selectUnidad.setTag(unidad);
            }

            Categoria categoria = savedInstanceState.getParcelable("categoria");
            if (categoria != null) {
                selectCategoria.setText(categoria.getNombre());
                selectCategoria.setTag(categoria);
            }

            ArrayList<Evento> caducidad = savedInstanceState.getParcelableArrayList("caducidad");
            if (caducidad != null) {
                caducidadAdapter.update(caducidad);
                hintCaducidad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the user picks an item in either dialog; the label comes from getItemText, while
     * editCategoria and editUnidad use getNombre.
     */
    @Override
    public void selectItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            selectCategoria.setText(item.getItemText());
            selectCategoria.setTag(item);
        } else if (item instanceof Unidad) {
            selectUnidad.setText(item.getItemText());
            selectUnidad.setTag(item);
        }
    }

    /**
     * Opens the dialog for the tapped field with this fragment as listener, so the choice comes
     * back through selectItem or editItem.
     */
    @Override
    public void setOnClickSelectTextView(View v) {
        refView.requestFocus();
        inputMethodManager.hideSoftInputFromWindow(refView.getWindowToken(), 0);

        if (v.getId() == R.id.labUnidad) {
            unidadDialog.show(this);
        } else if (v.getId() == R.id.labCategoria) {
            categoriaDialog.show(this);
        }
    }

    /**
     * Only the tag is reset here; because saving and onSaveInstanceState read the tag, a cleared
     * field is saved and restored as no selection.
     */
    @Override
    public void setOnClickSelectTextViewClean(View v) {
        if (v.getId() == R.id.labUnidad) {
            selectUnidad.setTag(null);
        } else if (v.getId() == R.id.labCategoria) {
            selectCategoria.setTag(null);
        }
    }
}
