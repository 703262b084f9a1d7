/*
 * Exposes the item_producto_presupuesto layout as a CardView root plus imgProducto, labCantidad,
 * labClave, labNombre and labTotal. Callers either inflate it, optionally attaching it to a
 * parent, or bind an existing tree; both paths run the same ordered ID lookups in bind and fail
 * fast with a NullPointerException that names the first absent view.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * View binding for the layout/item_producto_presupuesto.xml layout resource.
 */
public final class ItemProductoPresupuestoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemProductoPresupuestoBinding(@NonNull CardView rootView,
      @NonNull ImageView imgProducto, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labNombre, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.imgProducto = imgProducto;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
  }

  /**
   * Covariant override: returns the CardView type instead of View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductoPresupuestoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductoPresupuestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the card itself, since
    // LayoutInflater returns the parent when attaching.
    View root = inflater.inflate(R.layout.item_producto_presupuesto, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductoPresupuestoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id left at that lookup's
    // ID, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root element to be a CardView; otherwise
      // ClassCastException is thrown.
      return new ItemProductoPresupuestoBinding((CardView) rootView, imgProducto, labCantidad,
          labClave, labNombre, labTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
