/*
 * Binds the static_view_item layout, whose LinearLayout root holds an inner LinearLayout and eight
 * TextViews, with the same fields and lookup order as StaticViewItem2Binding. inflate produces the
 * tree and optionally attaches it to a parent before handing it to bind. bind resolves the nine
 * IDs one by one and returns a binding once every lookup has succeeded; otherwise it throws with
 * the name of the first ID it failed to find.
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

public final class StaticViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private: instances come only from bind, which guarantees none of the ten references is null.
   */
  private StaticViewItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentItem,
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
  public static StaticViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can generate LayoutParams for the root; the inflater itself
    // never attaches, which keeps root equal to the layout's top view.
    View root = inflater.inflate(R.layout.static_view_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A labeled block rather than nested ifs: any failed lookup breaks to the code after it, while
    // success returns from inside, so the throw below only runs on failure.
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

      return new StaticViewItemBinding((LinearLayout) rootView, contentItem, labCantidad, labClave,
          labDescuento, labNombre, labPrecio, labPrecioInicial, labSubtotal, labUnidad);
    }
    // For example, a tree containing every view except labUnidad passes eight checks and leaves id
    // at R.id.labUnidad, the last lookup, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
