/*
 * Shows one manufactured item, the Manufactura passed in the fragment arguments, and lets the user
 * edit it: its key, name, unit, category, extra info, image, component items, markup and
 * production stock. onCreateView reads the Manufactura and builds the dialogs, number formats and
 * currency symbol. onViewCreated then binds the views to that Manufactura, loads its items and
 * production records, and calls actualizarProduccion, actualizarImagen and actualizarTotales to
 * draw the derived values. User actions come back through onClick, the TextEditView callbacks, the
 * selector and picker callbacks, and onActivityResult. Most of them write through the
 * Manufactura's own update methods and change the screen only when those return true.
 * onBackPressed hands the Manufactura and the cambiado flag back to the host activity as its
 * result.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import android.annotation.SuppressLint;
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
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.fragments.adapter.ProduccionManufacturaAdapter;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import unnamed.DateFormatter;
import unnamed.ItemRecord;
import unnamed.NumberFormats;
import unnamed.ExtraPriceDialog;
import unnamed.StringUtils;
import unnamed.ManufacturaDialogClickListener;
import unnamed.CatalogClickHandler;
import unnamed.CatalogoBottomSheet;
import unnamed.ManufacturaDetailListener;
import unnamed.ImageFileUtils;
import unnamed.ProduccionSwitchListener;
import unnamed.CropDialogClickListener;
import unnamed.SettingsStore;
import unnamed.CategoriaProductoAdapter;
import unnamed.ItemListAdapter;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.DbResultAdapter;
import unnamed.ActionDialogListener;
import unnamed.PersistenceRequest;
import unnamed.DbAccess;
import unnamed.ActionDialog;
import unnamed.PriceCalculator;

/**
 * One instance is the click handler for the buttons and text rows and the callback for the unit,
 * category, product and service pickers. The dialogs reach it through listener objects, each built
 * with this fragment and an integer code.
 */
public class ManufacturaDetail extends Fragment
        implements View.OnClickListener, TextEditView.OnClickTextEditView,
        SimpleSelectItemModal.OnItemListener, ProductoByCategoriaModal.OnSelectProducto,
        ItemModal.OnSelectItem, PressBackListener {
    /**
     * Set in onAttach and cleared in onDetach. Every call below that needs a Context uses it, so
     * those calls assume the fragment is attached.
     */
    public Activity actividad;
    public ActionDialog dialogoCargando;
    public SimpleTextoModal textoDialog;
    public NumberIncrementModal cantidadDialog;
    /**
     * Read from the "manufactura" argument in onCreateView and sent back under the same key by
     * onBackPressed.
     */
    public Manufactura manufactura;
    public TextEditView claveEdit, nombreEdit, unidadEdit, categoriaEdit, infoEdit;
    public TextView costoLabel, porcentajeLabel, totalLabel, tagPorcentajeLabel,
            cantidadLabel, cantidadProduccionLabel;
    public ImageButton cantidadAyudaButton, verImagenButton;
    public RecyclerView listaProduccion;
    public ProduccionManufacturaAdapter produccionAdapter;
    public ViewGroup contenidoProduccion;
    public ImageView imagenView;
    /**
     * Built from the numeric-format setting. Its decimalFormat formats every amount and quantity
     * on this screen.
     */
    public NumberFormats formatos;
    /**
     * onViewCreated replaces this instance with a new adapter bound to the list, so after view
     * creation the field points to the adapter on screen.
     */
    public ItemListAdapter itemsAdapter = new ItemListAdapter(this);
    public SimpleSelectItemModal unidadSelector, categoriaSelector;
    public CategoriaProductoAdapter listaPrincipal, listaSecundaria;
    public Menu menu;
    public ExtraPriceDialog porcentajeDialog;
    public CatalogoBottomSheet catalogoSheet;
    /**
     * Currency symbol from settings, placed before the cost and total amounts and, in fixed-value
     * mode, used as the markup tag.
     */
    public String simboloMoneda;
    /**
     * Reset to false in onCreateView and set to true by editItem. It is returned as the "reload"
     * extra in onBackPressed.
     */
    public boolean cambiado;
    public EscannerExternoModal progresoDialog;

    /**
     * Keeps the host context as an Activity. If the cast fails, the exception is passed to
     * DbResultAdapter.throwClassCast.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            actividad = (Activity) context;
        } catch (ClassCastException ignored) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actividad = null;
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstance) {
        claveEdit = v.findViewById(R.id.labClave);
        nombreEdit = v.findViewById(R.id.labNombre);
        unidadEdit = v.findViewById(R.id.labUnidad);
        categoriaEdit = v.findViewById(R.id.labCategoria);
        infoEdit = v.findViewById(R.id.labInfo);
        imagenView = v.findViewById(R.id.img);
        costoLabel = v.findViewById(R.id.labCosto);
        totalLabel = v.findViewById(R.id.labTotal);
        porcentajeLabel = v.findViewById(R.id.labPorcentaje);
        tagPorcentajeLabel = v.findViewById(R.id.labTagPorcentaje);

        RecyclerView listItems = v.findViewById(R.id.listItems);
        listItems.setLayoutManager(new LinearLayoutManager(actividad,
                RecyclerView.HORIZONTAL, false));
        listItems.setAdapter(itemsAdapter = new ItemListAdapter(this));
        // The items are loaded from storage before the adapter takes the list returned by
        // getItems. refresh then redraws the list.
        manufactura.cargarItems(actividad);
        itemsAdapter.items = manufactura.getItems();
        itemsAdapter.refresh();

        claveEdit.setHint(R.string.clave);
        // An empty key shows the "no key" placeholder. The unit, category and info rows below use
        // the same placeholder pattern.
        claveEdit.setText(StringUtils.isEmpty(manufactura.getClave()) ?
                getString(R.string.sin_clave) : manufactura.getClave());
        claveEdit.setOnClickSelectTextView(this);
        claveEdit.setDrawableStart(2131231060);
        // Key, name and info rows are not typed into directly. A tap reaches
        // setOnClicktTextEditView, which opens a dialog. The unit and category rows leave editable
        // as it was.
        claveEdit.editable = false;
        claveEdit.setBackground(actividad.getColor(R.color.colorCardBackground));

        nombreEdit.setHint(R.string.nombre);
        nombreEdit.setText(manufactura.getNombre());
        nombreEdit.setDrawableStart(2131231096);
        nombreEdit.setOnClickSelectTextView(this);
        nombreEdit.editable = false;
        nombreEdit.setBackground(actividad.getColor(R.color.colorCardBackground));

        unidadEdit.setHint(R.string.unidad);
        unidadEdit.setDrawableStart(2131231059);
        unidadEdit.setText(manufactura.getUnidad() == null ? getString(R.string.sin_unidad) :
                manufactura.getUnidad().getNombre());
        unidadEdit.setOnClickSelectTextView(this);
        unidadEdit.setBackground(actividad.getColor(R.color.colorCardBackground));

        categoriaEdit.setHint(R.string.categoria);
        categoriaEdit.setDrawableStart(2131231058);
        categoriaEdit.setText(manufactura.getCategoria() == null ? getString(R.string.sin_categoria) :
                manufactura.getCategoria().getNombre());
        categoriaEdit.setOnClickSelectTextView(this);
        categoriaEdit.setBackground(actividad.getColor(R.color.colorCardBackground));

        infoEdit.setHint(R.string.info_adicional);
        infoEdit.setDrawableStart(2131231274);
        // An empty info string shows the "no information" placeholder instead of a blank row.
        infoEdit.setText(manufactura.getInfo().equals("") ?
                getString(R.string.sin_informacion) : manufactura.getInfo());
        infoEdit.setOnClickSelectTextView(this);
        infoEdit.editable = false;
        infoEdit.setBackground(actividad.getColor(R.color.colorCardBackground));
        cantidadLabel = v.findViewById(R.id.labCantidad);

        //Produccion...
        SwitchMaterial produccionSwitch = v.findViewById(R.id.switchProduccion);
        produccionSwitch.setText(getString(R.string.inventario) + " "
                + getString(R.string.produccion));
        // The switch reflects isProduccionActiva. The section's visibility set just below is
        // overridden by actualizarProduccion, which decides it from getCantidad.
        produccionSwitch.setChecked(manufactura.isProduccionActiva());
        produccionSwitch.setOnClickListener(this);

        contenidoProduccion = v.findViewById(R.id.contentProduccion);
        contenidoProduccion.setVisibility(manufactura.isProduccionActiva() ? View.VISIBLE : View.GONE);
        contenidoProduccion.findViewById(R.id.chipAgregar)
                .setOnClickListener(this);
        contenidoProduccion.findViewById(R.id.chipMerma)
                .setOnClickListener(this);
        v.findViewById(R.id.btnHelpProduccion).
                setOnClickListener(this);
        //Adapter... Producciones...
        // The records show their date and their quantity in the business's number format.
        produccionAdapter = new ProduccionManufacturaAdapter(NumeroFormato.getInstance(SettingsStore.getNumericFormat(actividad)));
        listaProduccion = v.findViewById(R.id.listProduccion);
        listaProduccion.setLayoutManager(new LinearLayoutManager(actividad,
                RecyclerView.HORIZONTAL, false));
        listaProduccion.setAdapter(produccionAdapter);

        // Taps on a production record go to this fragment through CatalogClickHandler, built with
        // code 9.
        produccionAdapter.setOnClickListener(new CatalogClickHandler(9, this));
        cantidadProduccionLabel = contenidoProduccion.findViewById(R.id.labCantidadProduccion);
        // Must run after cantidadProduccionLabel is found on the line above, because it writes
        // into that label.
        actualizarProduccion();

        v.findViewById(R.id.btnCamara).setOnClickListener(this);
        v.findViewById(R.id.btnGaleria).setOnClickListener(this);
        v.findViewById(R.id.btnRemove).setOnClickListener(this);
        v.findViewById(R.id.btnQR).setOnClickListener(this);
        v.findViewById(R.id.btnItemAdd).setOnClickListener(this);
        cantidadAyudaButton = v.findViewById(R.id.btnCantidadHelp);
        cantidadAyudaButton.setOnClickListener(this);
        porcentajeLabel.setOnClickListener(this);
        verImagenButton = v.findViewById(R.id.btnView);
        verImagenButton.setOnClickListener(this);
        // Image, totals and production records are drawn last, once every view they touch has been
        // found.
        actualizarImagen();
        actualizarTotales();
        produccionAdapter.update(manufactura.getProducciones(actividad));
    }

    @SuppressLint("SetTextI18n")
    public void actualizarTotales() {
        // Cost is the total the item adapter computes over its current items.
        double costoProducto = itemsAdapter.calculateDetailTotal();
        SharedUtils.setConcatenatedText(simboloMoneda,
                formatos.decimalFormat.format(costoProducto),
                costoLabel);
        // A positive markup gets a leading "+". Zero or negative values get no sign, and a
        // negative one shows the minus from the format.
        MiscUtils.setConcatText(manufactura.getPorcentaje() > 0 ? "+" : "",
                formatos.decimalFormat.format(manufactura.getPorcentaje()),
                porcentajeLabel);

        int tipoPorcentaje = manufactura.getTipoPorcentaje();

        // In fixed-value mode the markup is an amount added to cost. Example: cost 80 and markup
        // 20 give a total of 100.
        if (tipoPorcentaje == AppConfig.VALOR_FIJO) {
            tagPorcentajeLabel.setText(simboloMoneda);
            SharedUtils.setConcatenatedText(simboloMoneda,
                    formatos.decimalFormat
                            .format(manufactura.getPorcentaje() + costoProducto),
                    totalLabel);
        } else {
            tagPorcentajeLabel.setText("%");
            // Otherwise cost is multiplied by getFactorGanancia. Example: cost 80 with a factor of
            // 1.25 gives 100.
            SharedUtils.setConcatenatedText(simboloMoneda,
                    formatos.decimalFormat
                            .format(manufactura.getFactorGanancia() * costoProducto),
                    totalLabel);
        }

        // A null maximum hides the label and its help button. A negative value is shown as 0, and
        // any other value is shown as is. Example: -3 displays "#0".
        Double cantidad = manufactura.getCantidadMaxima();

        if (cantidad == null) {
            cantidadLabel.setVisibility(View.GONE);
            cantidadAyudaButton.setVisibility(View.GONE);
            // The text is reset to "..." while hidden, so a later reveal starts from a neutral
            // value.
            cantidadLabel.setText("...");
            return;
        }

        if (cantidad < 0) {
            cantidadLabel.setVisibility(View.VISIBLE);
            cantidadAyudaButton.setVisibility(View.VISIBLE);
            MiscUtils.setConcatTextTwo(getString(R.string.cantidad_maxima),
                    ": #", formatos.decimalFormat.format(0.0), cantidadLabel);
        } else {
            cantidadLabel.setVisibility(View.VISIBLE);
            cantidadAyudaButton.setVisibility(View.VISIBLE);
            MiscUtils.setConcatTextTwo(getString(R.string.cantidad_maxima),
                    ": #", formatos.decimalFormat.format((double) cantidad),
                    cantidadLabel);
        }
    }

    /**
     * The production section exists only while the Manufactura has a production quantity.
     */
    public void actualizarProduccion() {

        String entradaCantidad;

        // A null quantity shows "#..." and hides the section. Any number, including 0, shows "#"
        // plus the formatted quantity and makes the section visible.
        if(manufactura.getCantidad() == null)
            entradaCantidad = "#...";
        else {
            entradaCantidad = PriceCalculator.concatPair("#",
                    formatos.decimalFormat
                            .format((double) manufactura.getCantidad()));

        }
        cantidadProduccionLabel.setText(entradaCantidad);
        contenidoProduccion.setVisibility(manufactura.getCantidad() == null ?
                View.GONE : View.VISIBLE);
    }

    @Override
    public void editItem(SimpleSelectItem selectItem) {
        cambiado = true;
        if (selectItem instanceof Unidad) {
            if (manufactura.getUnidad() != null &&
                    manufactura.getUnidad().getId() == ((Unidad) selectItem).getId()) {
                // A null name clears the assignment, and the row shows the "no unit" placeholder.
                if (((Unidad) selectItem).getNombre() == null) {
                    if (manufactura.actualizarUnidad(actividad, null))
                        unidadEdit.setText(getString(R.string.sin_unidad));
                    else Toast.makeText(actividad,
                            R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is shown only if the update succeeded and a unit is still assigned
                // afterwards. Otherwise a save-error toast is shown.
                if (manufactura.actualizarUnidad(actividad, (Unidad) selectItem) &&
                        manufactura.getUnidad() != null)
                    unidadEdit.setText(manufactura.getUnidad().getNombre());
                else Toast.makeText(actividad, R.string.error_guardar,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (selectItem instanceof Categoria) {
            if (manufactura.getCategoria() != null &&
                    manufactura.getCategoria().getId() == ((Categoria) selectItem).getId()) {
                // Same rule as for units: a null name on the matching category clears the
                // assignment.
                if (((Categoria) selectItem).getNombre() == null) {
                    if (manufactura.actualizarCategoria(actividad, null))
                        categoriaEdit.setText(getString(R.string.sin_categoria));
                    else Toast.makeText(actividad, R.string.error_guardar,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (manufactura.actualizarCategoria(actividad, (Categoria) selectItem) &&
                        manufactura.getCategoria() != null)
                    categoriaEdit.setText(manufactura.getCategoria().getNombre());
                else Toast.makeText(actividad, R.string.error_guardar,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setOnClicktTextEditView(View v) {
        int id = v.getId();
        if (id == R.id.labNombre) {
            textoDialog.setHint(getString(R.string.nombre));
            // Name input is a single line of upper-case characters, limited by the nombreLength
            // resource.
            textoDialog.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            textoDialog.setLines(1);
            textoDialog.setTextLenght(getResources().getInteger(R.integer.nombreLength));
            textoDialog.show(manufactura.getNombre(),
                    new ManufacturaDetailListener(this, 0));
        } else if (id == R.id.labClave) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(actividad);
            dialog.setTitle(R.string.editar_clave);
            dialog.setItems(R.array.editar_clave,
                    new ManufacturaDialogClickListener(this, 3));
            dialog.create().show();
        } else if (id == R.id.labUnidad) {
            unidadSelector.show(this);
        } else if (id == R.id.labCategoria) {
            categoriaSelector.show(this);
        } else if (id == R.id.labInfo) {
            textoDialog.setHint(getString(R.string.info_adicional));
            // Info input allows sentence capitals and several lines: four visible lines, limited
            // by the infoLength resource.
            textoDialog.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textoDialog.setLines(4);
            textoDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            textoDialog.show(manufactura.getInfo(),
                    new ManufacturaDetailListener(this, 1));
        }
    }

    @Override
    public void setOnClickTextCleanView(View v) {
        int id = v.getId();
        if (id == R.id.labCategoria) {
            if (manufactura.actualizarCategoria(actividad, null))
                categoriaEdit.setText(getString(R.string.sin_categoria));
            else Mensaje.alert(actividad, R.string.error_guardar, null);
        } else if (id == R.id.labUnidad) {
            if (manufactura.actualizarUnidad(actividad, null))
                unidadEdit.setText(getString(R.string.sin_unidad));
            else Mensaje.alert(actividad, R.string.error_guardar, null);
        }
    }

    @Override
    public void selectItem(SimpleSelectItem selectItem) {
        if (selectItem instanceof Unidad) {
            if (manufactura.actualizarUnidad(actividad, (Unidad) selectItem))
                unidadEdit.setText(manufactura.getUnidad() == null ?
                        getString(R.string.sin_unidad) : manufactura.getUnidad().getNombre());
            else Toast.makeText(actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        } else if (selectItem instanceof Categoria) {
            if (manufactura.actualizarCategoria(actividad, (Categoria) selectItem))
                categoriaEdit.setText(manufactura.getCategoria() == null ?
                        getString(R.string.sin_categoria) : manufactura.getCategoria().getNombre());
            else Toast.makeText(actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void SetOnSelectProducto(@NonNull Producto selectItem) {
        Producto producto = selectItem;
        ManufacturaItem item = new ManufacturaItem(
                producto.getId(), producto.getClave(), producto.getNombre(),
                producto.getUnidad() == null ? null : producto.getUnidad().getNombre(),
                producto.getPrototipo(), 1.0, producto.getCosto(),
                producto.getCostoPromedio(), producto.getPrecio());
        item.setCi(producto.getCantidad());
        ManufacturaItem anterior = null;
        // With no list yet, an empty one is created. anterior then stays null and the product goes
        // through agregarItem.
        if (itemsAdapter.items == null) itemsAdapter.items = new ArrayList<>();
        else {
            // lastIndexOf depends on ManufacturaItem equality, so matching follows its equals
            // method.
            int pos = itemsAdapter.items.lastIndexOf(item);
            if (pos >= 0) anterior = (ManufacturaItem) itemsAdapter.items.get(pos);
        }
        if (anterior == null) {
            if (manufactura.agregarItem(actividad, item)) {
                itemsAdapter.refresh();
                actualizarTotales();
            }
        } else {
            // The existing entry is written with quantity plus 1.0 through DbAccess. Example:
            // quantity 2 becomes 3. If the write fails, the screen is not refreshed.
            if (new DbAccess(actividad).persistAll(new PersistenceRequest(
                    manufactura, anterior.getCantidad() + 1.0, anterior))) {
                itemsAdapter.refresh();
                actualizarTotales();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void SetOnSelectItem(ItemRecord itemRecord) {
        // The record must be a Servicio, or the cast throws. Services carry no unit and use their
        // cost as both cost and average cost. No stock is set.
        Servicio servicio = (Servicio) itemRecord;
        ManufacturaItem item = new ManufacturaItem(
                servicio.getId(), servicio.getClave(), servicio.getNombre(), null,
                servicio.getPrototipo(), 1.0, servicio.getCosto(),
                servicio.getCosto(), servicio.getPrecio());
        ManufacturaItem anterior = null;
        if (itemsAdapter.items == null) itemsAdapter.items = new ArrayList<>();
        else {
            int pos = itemsAdapter.items.lastIndexOf(item);
            if (pos >= 0) anterior = (ManufacturaItem) itemsAdapter.items.get(pos);
        }
        if (anterior == null) {
            if (manufactura.agregarItem(actividad, item)) {
                itemsAdapter.refresh();
                actualizarTotales();
            }
        } else {
            // A repeated service raises the existing entry's quantity by 1.0, the same way as for
            // products.
            if (new DbAccess(actividad).persistAll(new PersistenceRequest(
                    manufactura, anterior.getCantidad() + 1.0, anterior))) {
                itemsAdapter.refresh();
                actualizarTotales();
            }
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btnCamara)
            IntentComun.intentCamara(this);
        else if (v.getId() == R.id.btnGaleria)
            IntentComun.intentGaleria(this);
        else if (v.getId() == R.id.btnRemove) {
            // Deletes the stored JPG for this image key. actualizarImagen then falls back to the
            // default picture.
            ImageFileUtils.deleteImage(actividad, ImageTools.JPG_FORMAT, manufactura.getImgKey());
            actualizarImagen();
        } else if (v.getId() == R.id.btnQR) {
            // Codes are built from the key, so without one only an alert is shown. The QR or
            // barcode choice goes to ManufacturaDialogClickListener with code 0.
            if (StringUtils.isEmpty(manufactura.getClave())) {
                Mensaje.alert(actividad, R.string.sin_clave, null);
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(actividad);
                dialog.setItems(new String[]{"QR", getString(R.string.codigo_barras)},
                        new ManufacturaDialogClickListener(this, 0));
                dialog.create().show();
            }
        } else if (v.getId() == R.id.btnItemAdd) {
            // The three choices (raw material, product, service) go to
            // ManufacturaDialogClickListener with code 5.
            AlertDialog.Builder dialogo = new AlertDialog.Builder(actividad);
            dialogo.setItems(
                    new String[]{
                            getString(R.string.materia_prima),
                            getString(R.string.producto),
                            getString(R.string.servicio)
                    },
                    new ManufacturaDialogClickListener(this, 5)
            );
            dialogo.show();
        } else if (v.getId() == R.id.labPorcentaje) {
            // The markup dialog starts from the current cost, markup and markup type. Its result
            // comes back through ManufacturaDetailListener with code 5.
            porcentajeDialog.bindValues(itemsAdapter.calculateDetailTotal(),
                    manufactura.getPorcentaje(), manufactura.getTipoPorcentaje(),
                    new ManufacturaDetailListener(this, 5));
        } else if (v.getId() == R.id.btnView) {
            Intent detail = new Intent(actividad, DetailActivity.class);
            // The image file found for the key is passed as an extra. It is null when no file
            // exists, but the view button is hidden in that case.
            detail.putExtra("fragment", 231);
            detail.putExtra("image", ImageFileUtils
                    .findImageFile(actividad, ImageTools.JPG_FORMAT, manufactura.getImgKey()));
            startActivity(detail);
        } else if (v.getId() == R.id.btnCantidadHelp) {
            Mensaje.alert(actividad, R.string.cantidad_maxima_ayuda, null);
        } else if (v.getId() == R.id.switchProduccion) {
            // activarProduccion is called only when there is no production quantity yet, because
            // of the short-circuit. The switch has already toggled itself on click, so each branch
            // sets its checked state explicitly.
            if(manufactura.getCantidad() == null && manufactura.activarProduccion(actividad)) {
                contenidoProduccion.setVisibility(View.VISIBLE);
                ((SwitchMaterial)v).setChecked(true);
                actualizarProduccion();
            } else {
                // A still-null quantity means activation failed: the switch goes back off and a
                // save error is shown.
                if(manufactura.getCantidad() == null) {
                    ((SwitchMaterial)v).setChecked(false);
                    Toast.makeText(actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                } else if(manufactura.getCantidad() <= 0) {
                    ((SwitchMaterial)v).setChecked(true);
                    Mensaje.confirm(actividad, null,
                            getString(R.string.eliminacion_historial_produccion),
                            new ProduccionSwitchListener(this, v, 0), null);
                } else if(manufactura.getCantidad() > 0) {
                    ((SwitchMaterial)v).setChecked(true);
                    Mensaje.confirm(actividad, null,
                            PriceCalculator.concat3(
                                    getString(R.string.confirm_eliminacion_produccion_merma),
                                    "\n\n",
                                    getString(R.string.eliminacion_historial_produccion)),
                            new ProduccionSwitchListener(this, v, 1), null);
                }
            }
        } else if (v.getId() == R.id.chipAgregar) {
            // Both chips clear the dialog's tag and start at 0.0. Adding reports through
            // ManufacturaDetailListener code 6 and waste through code 7.
            cantidadDialog.setTag(null);
            cantidadDialog.show(0.0, new ManufacturaDetailListener(this, 6));
        } else if (v.getId() == R.id.chipMerma) {
            cantidadDialog.setTag(null);
            cantidadDialog.show(0.0, new ManufacturaDetailListener(this, 7));
        }  else if (v.getId() == R.id.btnHelpProduccion) {
            Mensaje.alert(actividad, R.string.help_produccion, null);
        }
    }

    /**
     * Shows the stored image or a default. INVISIBLE keeps the view button's layout space when
     * there is no file.
     */
    public void actualizarImagen() {
        File archivo = ImageFileUtils
                .findImageFile(actividad, ImageTools.JPG_FORMAT,
                        manufactura.getImgKey());
        if (archivo == null) {
            verImagenButton.setVisibility(View.INVISIBLE);
            imagenView.setImageResource(R.drawable.ic_producto_default);
        } else {
            verImagenButton.setVisibility(View.VISIBLE);
            imagenView.setImageURI(Uri.fromFile(archivo));
            // The cast assumes setImageURI left a BitmapDrawable in the view.
            Bitmap bitmap = ((BitmapDrawable) imagenView.getDrawable()).getBitmap();

            // Only images with both sides over 1000 px are reduced. Example: 1200×900 is kept,
            // because its height is not over 1000. The reduced copy replaces the stored file, and
            // the view keeps the bitmap it already loaded.
            if (bitmap.getWidth() > 1000 && bitmap.getHeight() > 1000) {
                Log.d("traza", "minimizar imagen");
                Bitmap scalado = ImageFileUtils
                        .decodeScaledBitmap(actividad,
                                Uri.fromFile(archivo), 500);
                if (scalado != null)
                    ImageFileUtils
                            .saveBitmap(actividad, scalado,
                                    ImageFileUtils.getImageDirName(actividad),
                                    manufactura.getImgKey(), ImageTools.JPG_FORMAT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the camera permission is handled. When it is granted, the camera intent is launched
        // again.
        if (requestCode == AppConfig.PERMISO_CAMARA) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED)
                IntentComun.intentCamara(this);
            else Toast.makeText(actividad, R.string.error_camara, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes a new key, used by the code scanner result. Empty keys and keys equal to the current
     * one are ignored without a message.
     */
    public void asignarClave(String clave) {
        if (StringUtils.isEmpty(clave) || clave.equals(manufactura.getClave()))
            return;
        if (manufactura.updateClave(actividad, clave))
            claveEdit.setText(manufactura.getClave());
        else Toast.makeText(actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == AppConfig.REQUEST_IMAGE_CAPTURE) {
            // After a photo, the temp file and the user's answer to "edit image" go to
            // ActionDialogListener code 6 and ManufacturaDialogClickListener code 6.
            File fotoCachNueva = ImageFileUtils
                    .createTempImageFile(actividad, ImageTools.JPG_FORMAT);
            Mensaje.confirm(actividad, null, getString(R.string.editar_imagen),
                    new ActionDialogListener(6, this, fotoCachNueva),
                    new ManufacturaDialogClickListener(this, 6));
        } else if (requestCode == AppConfig.REQUEST_IMAGE_GALERIA) {
            // A gallery result must carry a content URI, or nothing is offered.
            if (data == null || data.getData() == null) {
                Mensaje.alert(actividad, R.string.error_cargar_info, null);
                return;
            }
            Mensaje.confirm(actividad, null, getString(R.string.editar_imagen),
                    new CropDialogClickListener(this, data),
                    new ActionDialogListener(7, this, data));
        } else if (requestCode == UCrop.REQUEST_CROP) {
            //Foto editada
            imagenView.setImageBitmap(null);
            File fotoCachNueva = ImageFileUtils
                    .createTempImageFile(actividad, ImageTools.JPG_FORMAT);
            imagenView.setImageURI(Uri.fromFile(fotoCachNueva));
            verImagenButton.setVisibility(View.VISIBLE);
            BitmapDrawable editada = (BitmapDrawable) imagenView.getDrawable();
            Bitmap bitmap = editada == null ? null : editada.getBitmap();
            // If the cropped file gives no bitmap, the stored image is shown again and nothing is
            // saved.
            if (bitmap == null) {
                actualizarImagen();
                return;
            }
            // The cropped bitmap is saved under the item's image key.
            ImageFileUtils
                    .saveBitmap(actividad, bitmap,
                            ImageFileUtils.getImageDirName(actividad),
                            manufactura.getImgKey(), ImageTools.JPG_FORMAT);
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator
                    .parseActivityResult(requestCode, resultCode, data);
            // A cancelled or empty scan is ignored. Otherwise its contents become the key.
            if (result == null || result.getContents() == null)
                return;
            asignarClave(result.getContents());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() == null)
            actividad.finish();
        setHasOptionsMenu(true);
        // The cast assumes the host is a DetailActivity.
        DetailActivity activity = (DetailActivity) actividad;
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.manufactura_paquete);
        }

        textoDialog = new SimpleTextoModal(actividad);
        dialogoCargando = new ActionDialog(actividad, 1, (byte) 0);

        manufactura = getArguments().getParcelable("manufactura");
        formatos = NumberFormats.create(SettingsStore.getNumericFormat(actividad));
        simboloMoneda = SettingsStore.getCurrency(actividad);

        // Each selector is given an empty Unidad or Categoria to work with.
        unidadSelector = new SimpleSelectItemModal(actividad, getString(R.string.unidad), new Unidad());
        categoriaSelector = new SimpleSelectItemModal(actividad, getString(R.string.categoria), new Categoria());

        cantidadDialog = new NumberIncrementModal(actividad);
        cantidadDialog.setTitulo(getString(R.string.cantidad));

        // Two catalog adapters are created: one for raw-material prototypes and one for product
        // prototypes, and the product one uses sale prices.
        listaPrincipal = new CategoriaProductoAdapter(
                actividad, ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        listaSecundaria = new CategoriaProductoAdapter(
                actividad, ItemRecord.PRODUCTO_PROTOTIPO);
        listaSecundaria.useSalePrice = true;
        catalogoSheet = new CatalogoBottomSheet(actividad);
        porcentajeDialog = new ExtraPriceDialog(actividad);
        porcentajeDialog.titleLabel.setText(getString(R.string.precio));
        cambiado = false;
        progresoDialog = new EscannerExternoModal(actividad);
        return inflater.inflate(R.layout.fragment_manufactura_detail, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu;
        if (manufactura != null && manufactura.getStatus() == 2) {
            menu.add(Menu.NONE, 200, 0, "")
                    .setIcon(2131231073)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(Menu.NONE, 100, 0, "")
                    .setIcon(R.drawable.outline_delete_outline_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == 100) {
            // Deletion is refused while production is active. Otherwise it is confirmed through
            // ManufacturaDialogClickListener code 1.
            if (manufactura.isProduccionActiva())
                Mensaje.alert(actividad, R.string.manufactura_produccion_activa, null);
            else Mensaje.confirm(actividad, null, getString(R.string.eliminar_elemento),
                    new ManufacturaDialogClickListener(this, 1), null);
            return true;
        } else if (id == 200) {
            Mensaje.confirm(actividad, null, getString(R.string.question_activar),
                    new ManufacturaDialogClickListener(this, 2), null);
            return true;
        } else if (id == android.R.id.home) {
            // Home first sets the activity result through onBackPressed, then finishes the
            // activity.
            onBackPressed();
            actividad.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("manufactura", manufactura);
        intent.putExtra("reload", cambiado);
        actividad.setResult(Activity.RESULT_OK, intent);
    }

}
