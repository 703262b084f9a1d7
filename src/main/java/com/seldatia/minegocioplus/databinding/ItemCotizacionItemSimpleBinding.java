/*
 * Maps the item_cotizacion_item_simple layout, a LinearLayout root with eight TextViews, onto
 * final typed fields. inflate creates the tree and passes it to bind. bind looks up all eight IDs
 * in order and either builds the holder or throws NullPointerException naming the first ID it
 * could not find.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCotizacionItemSimpleBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecioInicial;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  /**
   * Only bind invokes this, after every lookup has succeeded. Since all eight views are TextViews,
   * argument order alone keeps each field tied to its ID.
   */
  private ItemCotizacionItemSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labCosto,
      @NonNull TextView labDescuento, @NonNull TextView labNombre,
      @NonNull TextView labPrecioInicial, @NonNull TextView labSubtotal,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labDescuento = labDescuento;
    this.labNombre = labNombre;
    this.labPrecioInicial = labPrecioInicial;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root gets no container LayoutParams and is not attached anywhere.
   */
  @NonNull
  public static ItemCotizacionItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCotizacionItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, while
    // parent, if given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_cotizacion_item_simple, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCotizacionItemSimpleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Declaring id outside the labeled block keeps the failing ID available after break. With
    // labCantidad and labUnidad both missing, labCantidad is reported because it is checked first.
    missingId: {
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

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecioInicial;
      TextView labPrecioInicial = ViewBindings.findChildViewById(rootView, id);
      if (labPrecioInicial == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCotizacionItemSimpleBinding((LinearLayout) rootView, labCantidad, labClave,
          labCosto, labDescuento, labNombre, labPrecioInicial, labSubtotal, labUnidad);
    }
    // getResourceName renders the ID as package:type/entry for the message, and throws
    // Resources.NotFoundException itself for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
