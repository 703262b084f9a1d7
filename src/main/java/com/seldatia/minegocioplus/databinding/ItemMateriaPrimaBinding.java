/*
 * Gives typed access to the item_materia_prima layout: a CardView root whose children include a
 * LinearLayout and five TextViews. Either inflate method, or a direct bind call on an existing
 * tree, leads to bind. bind looks up all six ids before creating the binding, so the resulting
 * fields are all non-null and never change afterwards.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemMateriaPrimaBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; bind casts the passed view to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labUnidad;

  private ItemMateriaPrimaBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labCosto,
      @NonNull TextView labNombre, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMateriaPrimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMateriaPrimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the call returns the item root, not parent.
    // parent is used only to create layout params for it.
    View root = inflater.inflate(R.layout.item_materia_prima, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMateriaPrimaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // content is resolved first, so a layout missing it reports content even when other ids are
      // also missing.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      return new ItemMateriaPrimaBinding((CardView) rootView, content, labCantidad, labClave,
          labCosto, labNombre, labUnidad);
    }
    // Example: a tree that has content and labCantidad but no labClave exits the block with id
    // equal to R.id.labClave. getResourceName turns that into the package:id/labClave name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
