/*
 * Lets the user pick products and options for a web export, then hands everything to a caller in
 * one callback. show stores the listener and opens a product-by-category selector first. This
 * dialog itself appears only when that selector reports at least one checked product through
 * doneSelectProducto. Each checkbox toggle is written to AppConfig at once, so the options start
 * from the last saved values next time. The done button checks the phone rule, saves the phone,
 * dismisses, and passes the stored selection, checkbox states, phone and chosen color tag to the
 * listener.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import unnamed.ItemRecord;

public class WebInfoExportarModal extends AlertDialog implements ProductoByCategoriaSelectModal.OnSelectProductos,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set by show(listener). The dialog must be opened through that method rather than the
     * inherited show(), so this is set before the done button can be pressed.
     */
    private SelectResultExportInfoWeb listener;
    /**
     * Filled only by doneSelectProducto with the selector's result. This is what the listener
     * receives, not the value of getItems.
     */
    private List<CategoriaProducto> categoriaProductos;
    private TextInputEditText txtTelefono;
    private ProductoByCategoriaSelectModal productoByCategoriaSelectModal;
    private CheckBox checkClave;
    private CheckBox checkUnidad;
    private CheckBox checkPrecio;
    private CheckBox checkImagen;
    private CheckBox checkWhatsapp;
    private CheckBox checkRecibo;
    private CheckBox checkCarritoCotizacion;
    private CheckBox checkExistencia;
    private Adapter adapter;

    public WebInfoExportarModal(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_export_web_option, null, false);
        // The selector is built once here and reused; show and update forward to it.
        productoByCategoriaSelectModal = new ProductoByCategoriaSelectModal(context, ItemRecord.PRODUCTO_PROTOTIPO);
        checkClave = view.findViewById(R.id.checkClave);
        checkUnidad = view.findViewById(R.id.checkUnidad);
        checkPrecio = view.findViewById(R.id.checkPrecio);
        checkImagen = view.findViewById(R.id.checkImagen);
        checkWhatsapp = view.findViewById(R.id.checkWhatsapp);
        checkRecibo = view.findViewById(R.id.checkRecibo);
        checkCarritoCotizacion = view.findViewById(R.id.checkCotizacion);
        checkExistencia = view.findViewById(R.id.checkExistencia);
        txtTelefono = view.findViewById(R.id.txtTelefono);
        TextInputLayout inputTelefono = view.findViewById(R.id.inputTelefono);
        // The hint joins the phone and contact strings with a space.
        inputTelefono.setHint(String.format("%s %s", context.getString(R.string.telefono), context.getString(R.string.contacto)));
        String telefonoWhatsApp = AppConfig.getTelefonoWhatsApp(context);

        RecyclerView listColor = view.findViewById(R.id.listColor);
        listColor.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.adapter = new Adapter();
        listColor.setAdapter(adapter);


        // Prefer the saved WhatsApp number and fall back to the general phone when it is empty.
        txtTelefono.setText(ValidarInput.isEmpty(telefonoWhatsApp) ? AppConfig.getTelefono(context) : telefonoWhatsApp);
        // States are restored before the listeners are attached below, so these setChecked calls
        // do not write the same values back to AppConfig.
        checkClave.setChecked(AppConfig.getClaveExportWeb(getContext()));
        checkUnidad.setChecked(AppConfig.getUnidadExportWeb(getContext()));
        checkPrecio.setChecked(AppConfig.getPrecioExportWeb(getContext()));
        checkImagen.setChecked(AppConfig.getImagenExportWeb(getContext()));
        checkWhatsapp.setChecked(AppConfig.getBotonWhatsAppExportWeb(getContext()));
        checkRecibo.setChecked(AppConfig.getInfoNegocioExportWeb(getContext()));
        checkCarritoCotizacion.setChecked(AppConfig.getCarritoCotizacionExportWeb(getContext()));

        checkClave.setOnCheckedChangeListener(this);
        checkUnidad.setOnCheckedChangeListener(this);
        checkPrecio.setOnCheckedChangeListener(this);
        checkImagen.setOnCheckedChangeListener(this);
        checkWhatsapp.setOnCheckedChangeListener(this);
        checkRecibo.setOnCheckedChangeListener(this);
        checkCarritoCotizacion.setOnCheckedChangeListener(this);

        view.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(view);
    }

    public void show(SelectResultExportInfoWeb listener) {
        this.listener = listener;
        // Opens the selector with this dialog as the object that receives doneSelectProducto. This
        // dialog is shown later from that callback, not here.
        productoByCategoriaSelectModal.show(this, false);
    }

    /**
     * Forwards new category data to the selector.
     */
    public void update(List<CategoriaProducto> categoriaProductos) {
        productoByCategoriaSelectModal.update(categoriaProductos);
    }

    /**
     * Returns the selector's own list field, so changes made through it are seen by the selector.
     */
    public List<CategoriaProducto> getItems() {
        return productoByCategoriaSelectModal.list;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                // The plus sign is stripped, so "+52 1234" becomes "52 1234". A null editable
                // gives a null phone.
                String telefono = txtTelefono.getText() == null ? null : txtTelefono.getText().toString().replace("+", "");
                // A phone is required only when the WhatsApp button or the quote cart is checked.
                // With both unchecked, any phone passes, even an empty one.
                if ((!checkWhatsapp.isChecked() || !ValidarInput.isEmpty(telefono)) &&
                        (!checkCarritoCotizacion.isChecked() || !ValidarInput.isEmpty(telefono))) {
                    // A null phone is stored as an empty string.
                    AppConfig.setTelefonoWhatsApp(getContext(), telefono == null ? "" : telefono);
                    // The dialog is closed before the listener is called with the stored
                    // selection.
                    super.dismiss();
                    this.listener.selectResultCatalogoListener(categoriaProductos, checkClave.isChecked(), checkUnidad.isChecked(), checkPrecio.isChecked(), checkImagen.isChecked(), checkRecibo.isChecked(), checkExistencia.isChecked(), checkWhatsapp.isChecked(), checkCarritoCotizacion.isChecked(), telefono, adapter.getColor());
                } else {
                    // The dialog stays open so the user can enter the missing phone.
                    Mensaje.alert(getContext(), getContext().getString(R.string.telefono_obligatorio_whats),null);
                }


                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox persists its own setting as soon as it changes. checkExistencia gets no
        // listener, so its state is not saved and is only read in onClick.
        switch (buttonView.getId()) {
            case R.id.checkClave:
                AppConfig.setClaveExportWeb(getContext(), isChecked);
                break;
            case R.id.checkUnidad:
                AppConfig.setUnidadExportWeb(getContext(), isChecked);
                break;
            case R.id.checkPrecio:
                AppConfig.setPrecioExportWeb(getContext(), isChecked);
                break;
            case R.id.checkImagen:
                AppConfig.setImagenExportWeb(getContext(), isChecked);
                break;
            case R.id.checkWhatsapp:
                AppConfig.setBotonWhatsAppExportWeb(getContext(), isChecked);
                break;
            case R.id.checkRecibo:
                AppConfig.setInfoNegocioExportWeb(getContext(), isChecked);
                break;
            case R.id.checkCotizacion:
                AppConfig.setCarritoCotizacionExportWeb(getContext(), isChecked);
                break;
        }
    }

    @Override
    public void doneSelectProducto(List<CategoriaProducto> categoriaProductos) {
        // A null or empty selection closes with the no-data alert.
        if (categoriaProductos != null && categoriaProductos.size() != 0) {
            int exist = 0;
            // A product counts as selected when its tag is Boolean true. Breaking the labelled
            // outer loop stops at the first one, so exist ends as 0 or 1. Non-null tags must be
            // Boolean, since the cast would throw otherwise.
            cat:
            for (CategoriaProducto cat : categoriaProductos) {
                for (Producto producto : cat.getProductos()) {
                    if (producto.getTag() != null) {
                        if ((boolean) producto.getTag()) {
                            exist++;
                            break cat;
                        }
                    }
                }
            }

            if (exist < 1) {
                Mensaje.alert(getContext(), R.string.sin_informacion_exportar, null);
                super.dismiss();
            } else {
                // Kept for onClick, which hands this list to the listener.
                this.categoriaProductos = categoriaProductos;
                super.show();
            }
        } else {
            Mensaje.alert(getContext(), R.string.sin_informacion_exportar, null);
            super.dismiss();
        }
    }

    /**
     * Horizontal list of fixed color swatches. selectColor is the index of the chosen one and
     * starts at 0, so the first entry is chosen until the user taps another.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {
        private int selectColor = 0;
        private List<ItemColor> items;

        public Adapter() {
            this.items = new ArrayList<>();
            // Each entry pairs a hex value, parsed for the swatch background, with the tag string
            // that getColor returns.
            items.add(new ItemColor("#000000", "w3-black"));
            items.add(new ItemColor("#F44336", "w3-red"));
            items.add(new ItemColor("#E91E63", "w3-pink"));
            items.add(new ItemColor("#9C27B0", "w3-purple"));
            items.add(new ItemColor("#673AB7", "w3-deep-purple"));
            items.add(new ItemColor("#3F51B5", "w3-indigo"));
            items.add(new ItemColor("#2196F3", "w3-blue"));
            items.add(new ItemColor("#CDDC39", "w3-lime"));
            items.add(new ItemColor("#FDEA3B", "w3-yellow"));
            items.add(new ItemColor("#FF9801", "w3-orange"));
            items.add(new ItemColor("#FF5722", "w3-deep-orange"));
            items.add(new ItemColor("#795548", "w3-brown"));

        }

        @NonNull
        @Override
        public Adapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Adapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ItemViewHolder holder, int position) {
            holder.view.setBackgroundColor(Color.parseColor(items.get(position).color));
            // Only the selected position shows the mark image. The others are INVISIBLE, so they
            // keep their space in the layout.
            holder.img.setVisibility(this.selectColor == position ? View.VISIBLE : View.INVISIBLE);
            // The position stored as the view tag is what the click listener reads back.
            holder.view.setTag(position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Example: tapping the third swatch sets selectColor to 2, so this returns "w3-pink".
         */
        public String getColor(){
            return this.items.get(selectColor).tag;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private ImageView img;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                this.img = itemView.findViewById(R.id.img);
                // One listener instance is shared by every holder.
                this.view.setOnClickListener(onClickListener);

            }
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position set in onBindViewHolder, then rebinds every item so the
                // previous swatch's mark is hidden.
                selectColor = (int) v.getTag();
                notifyDataSetChanged();
            }
        };

        class ItemColor {
            private final String color;
            private final String tag;

            public ItemColor(String color, String tag) {
                this.color = color;
                this.tag = tag;
            }
        }

    }

    /**
     * Receives the export choices in this argument order. onClick passes them in the same order,
     * so adding an option means changing both.
     */
    public interface SelectResultExportInfoWeb {
        void selectResultCatalogoListener(List<CategoriaProducto> categoriaProductos, boolean clave, boolean unidad, boolean precio, boolean imagen, boolean recibo, boolean existencia, boolean whatsapp, boolean cotizacion, String telefono, String color);
    }

}
