/*
 * Gives typed access to the item_manufactura layout, whose root is a RelativeLayout holding one
 * ImageView and four TextViews. Both inflate methods build the view tree and pass its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It resolves every child by
 * id before calling the private constructor, so an instance exists only when all five views were
 * found, and each public field is then non-null.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemManufacturaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labUnidad;

  private ItemManufacturaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProducto,
      @NonNull TextView labClave, @NonNull TextView labCosto, @NonNull TextView labNombre,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.imgProducto = imgProducto;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManufacturaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManufacturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The inflater then uses parent only for
    // layout params and returns the inflated root, which bind needs, instead of parent itself.
    View root = inflater.inflate(R.layout.item_manufactura, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManufacturaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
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

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ItemManufacturaBinding((RelativeLayout) rootView, imgProducto, labClave, labCosto,
          labNombre, labUnidad);
    }
    // Example: if imgProducto is found but labClave is not, id still holds R.id.labClave, so the
    // message ends with its resource name in package:id/labClave form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
