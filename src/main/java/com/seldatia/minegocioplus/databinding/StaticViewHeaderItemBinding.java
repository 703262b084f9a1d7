/*
 * Binds the static_view_header_item layout, keeping its LinearLayout root, a nested LinearLayout
 * named contentItem and six required TextViews. The three factory methods form one chain, inflate
 * to inflate to bind, and only bind constructs the object, after confirming that every child
 * exists. A missing child ends in an exception that names it, instead of a binding with gaps. The
 * class stores nothing beyond these view references.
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

public final class StaticViewHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  private StaticViewHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentItem, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labSubtotal,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.contentItem = contentItem;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attaching is not requested, so the root can get LayoutParams
    // that match that parent's type.
    View root = inflater.inflate(R.layout.static_view_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.contentItem;
      // findChildViewById returns null both when the ID is absent and when rootView is not a
      // ViewGroup. Either case leads to the missing-ID exception naming contentItem.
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

      return new StaticViewHeaderItemBinding((LinearLayout) rootView, contentItem, labCantidad,
          labClave, labNombre, labPrecio, labSubtotal, labUnidad);
    }
    // For example, in a layout lacking labPrecio, the checks pass contentItem through labNombre
    // and then stop with id equal to R.id.labPrecio. labSubtotal and labUnidad are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
