/*
 * Maps the static_view_item_2 layout onto a LinearLayout root, an inner LinearLayout and eight
 * TextViews. The two inflate overloads create the tree and pass it to bind. bind resolves each ID
 * in turn and returns a binding only when all nine views exist; the first absent one aborts
 * binding with an exception naming its ID. Fields are final and are set once, in the private
 * constructor.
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

public final class StaticViewItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.contentItem like the TextViews, and checked first, so a layout missing it
   * reports contentItem regardless of which labels exist.
   */
  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labPrecioInicial;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  private StaticViewItem2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentItem,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labDescuento,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labPrecioInicial,
      @NonNull TextView labSubtotal, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.contentItem = contentItem;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labDescuento = labDescuento;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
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
  public static StaticViewItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without container-derived LayoutParams and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which would otherwise return parent rather
    // than the layout root that bind expects.
    View root = inflater.inflate(R.layout.static_view_item_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.contentItem;
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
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

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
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

      // Reached only when all nine lookups found a view; the cast fails with ClassCastException if
      // rootView is some other kind of View.
      return new StaticViewItem2Binding((LinearLayout) rootView, contentItem, labCantidad, labClave,
          labDescuento, labNombre, labPrecio, labPrecioInicial, labSubtotal, labUnidad);
    }
    // For example, with contentItem through labPrecio present but labPrecioInicial absent, id is
    // R.id.labPrecioInicial, and labSubtotal and labUnidad are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
