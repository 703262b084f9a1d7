/*
 * Wraps the root LinearLayout of the static_view_item_min_image layout with references to ten
 * children: a LinearLayout, an ImageView and eight TextViews. Control runs from inflate to bind to
 * the private constructor. inflate builds the tree, bind finds each child by id and fails on the
 * first one absent, and the constructor stores them in final fields. An instance can also come
 * from bind alone when the tree was inflated elsewhere, as long as it holds all ten ids under a
 * LinearLayout root.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewItemMinImageBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot hands it back so callers can place the whole
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentItem;

  /**
   * The only ImageView child; its lookup comes second, after contentItem.
   */
  @NonNull
  public final ImageView img;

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

  private StaticViewItemMinImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentItem, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labDescuento, @NonNull TextView labNombre,
      @NonNull TextView labPrecio, @NonNull TextView labPrecioInicial,
      @NonNull TextView labSubtotal, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.contentItem = contentItem;
    this.img = img;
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
  public static StaticViewItemMinImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemMinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.static_view_item_min_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemMinImageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its id.
    int id;
    // Lookups run in field order and id tracks the current one; with contentItem and img present
    // but labCantidad absent, the block stops at the third check and the error names labCantidad.
    missingId: {
      id = R.id.contentItem;
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // All ten children were found; the root must be a LinearLayout or the cast throws.
      return new StaticViewItemMinImageBinding((LinearLayout) rootView, contentItem, img,
          labCantidad, labClave, labDescuento, labNombre, labPrecio, labPrecioInicial, labSubtotal,
          labUnidad);
    }
    // Reached only through a break, so id holds the first absent child and getResourceName gives
    // its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
