/*
 * Looks up the views of one quote item row once, when the holder is created, and keeps them in
 * fields for the adapter to fill. One click handler, built with this holder, is shared by eight of
 * the views. A tap on any of them therefore reaches the same handler, together with the holder
 * that owns the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Item row of the quote items list (item_cotizacion_item). Every clickable view reports to one
 * CatalogClickHandler of kind 6, which finds the row by its adapter position.
 */
public final class CotizacionItemHolder extends BaseViewHolder {
    public final CotizacionItemsAdapter adapter;
    /**
     * container is the row's root view itself. container, precioButton and every label except
     * cantidadText and precioText get no click listener in this constructor.
     */
    public final View container, decrementButton, deleteButton, descuentoButton, editButton, incrementButton, precioButton;
    public final TextView cantidadText, claveText, descuentoText, importeText, nombreText, precioOriginalText, precioText, unidadText;
    public final ImageView imagen;

    public CotizacionItemHolder(CotizacionItemsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        container = view;
        claveText = view.findViewById(R.id.labClave);
        nombreText = view.findViewById(R.id.labNombre);
        unidadText = view.findViewById(R.id.labUnidad);
        cantidadText = view.findViewById(R.id.labCantidad);
        // The price views are read from the contentCosto and labCosto ids; this row layout shows
        // the quote price in views named for cost.
        precioButton = view.findViewById(R.id.contentCosto);
        precioText = view.findViewById(R.id.labCosto);
        precioOriginalText = view.findViewById(R.id.labCostoInit);
        descuentoText = view.findViewById(R.id.labTagDescuento);
        descuentoButton = view.findViewById(R.id.labDescuento);
        importeText = view.findViewById(R.id.labSubtotal);
        editButton = view.findViewById(R.id.btnInfo);
        imagen = view.findViewById(R.id.img);
        incrementButton = view.findViewById(R.id.btnMas);
        decrementButton = view.findViewById(R.id.btnMenos);
        deleteButton = view.findViewById(R.id.btnRemove);
        // A single listener object serves all eight views; it receives the tapped view in onClick.
        CatalogClickHandler listener = new CatalogClickHandler(6, this);
        // Each view here must exist in the layout: a missing id leaves null in the array, and
        // setOnClickListener then throws NullPointerException.
        for (View v : new View[]{cantidadText, precioText, descuentoButton, editButton, imagen, incrementButton,
                decrementButton, deleteButton}) {
            v.setOnClickListener(listener);
        }
    }
}
