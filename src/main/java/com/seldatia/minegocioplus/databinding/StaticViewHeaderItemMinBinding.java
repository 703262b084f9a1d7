/*
 * Binds the static_view_header_item_min layout, which must contain the same seven IDs as the
 * layout behind StaticViewHeaderItemBinding: contentItem as a LinearLayout and six TextViews. The
 * two classes share field names but have no common type besides ViewBinding, so they cannot be
 * used interchangeably. Creation always passes through bind, which checks all seven children
 * before the private constructor stores them.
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

public final class StaticViewHeaderItemMinBinding implements ViewBinding {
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

  /**
   * Callers outside the class cannot build this object, so every instance has passed bind's
   * checks.
   */
  private StaticViewHeaderItemMinBinding(@NonNull LinearLayout rootView,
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
  public static StaticViewHeaderItemMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderItemMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.static_view_header_item_min, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null. When it
      // succeeds, the root is attached before bind checks it, so a failing bind leaves the view
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderItemMinBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, contentItem first. The shared id variable is overwritten
      // before each lookup, so it always names the one in progress.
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

      // The root cast happens only here. A root that is not a LinearLayout is therefore detected
      // after all seven children were found, and it surfaces as ClassCastException.
      return new StaticViewHeaderItemMinBinding((LinearLayout) rootView, contentItem, labCantidad,
          labClave, labNombre, labPrecio, labSubtotal, labUnidad);
    }
    // The message is the fixed prefix plus the full resource name, for instance ending in
    // id/labUnidad when that is the only missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
