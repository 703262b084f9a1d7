/*
 * Wraps the item_venta_item_simple layout so code reads its views through typed fields: a
 * LinearLayout root, one ImageButton and eight TextViews. inflate builds the layout and calls
 * bind, and only bind resolves the children by ID. It checks them in declaration order and fails
 * with a NullPointerException on the first one not present. An instance is created only after
 * every field has been found, so none of its references is null.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemVentaItemSimpleBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is not a TextView. It is searched for first, so a layout without it
   * reports btnEditItem before any label.
   */
  @NonNull
  public final ImageButton btnEditItem;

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

  private ItemVentaItemSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEditItem, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labCosto, @NonNull TextView labDescuento, @NonNull TextView labNombre,
      @NonNull TextView labPrecioInicial, @NonNull TextView labSubtotal,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.btnEditItem = btnEditItem;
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

  @NonNull
  public static ItemVentaItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // then casts. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_venta_item_simple, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaItemSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check uses the same break target, so the code after this block runs once, with id set
    // to whichever lookup returned null. Lookups after that one never run.
    missingId: {
      id = R.id.btnEditItem;
      ImageButton btnEditItem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditItem == null) {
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

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // though all nine children were found.
      return new ItemVentaItemSimpleBinding((LinearLayout) rootView, btnEditItem, labCantidad,
          labClave, labCosto, labDescuento, labNombre, labPrecioInicial, labSubtotal, labUnidad);
    }
    // The message names only the first missing ID. For example, it gives the resource name of
    // R.id.labCosto when labClave was found but labCosto was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
