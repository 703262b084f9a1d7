/*
 * Gives typed access to the item_manufactura_producto layout: a FrameLayout root with an
 * ImageButton, five TextViews and one plain View. Inflating through either inflate method and
 * calling bind directly both end in bind. bind checks all seven ids in a fixed order and hands the
 * found views to the private constructor. The fields are final and set once, so a binding stays
 * tied to the tree it was bound to, and a different view tree needs its own bind call.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemManufacturaProductoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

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

  /**
   * Typed as View, so any view that carries the viewRef id satisfies this field. The other fields
   * throw ClassCastException at bind time if their id sits on a view of an incompatible type.
   */
  @NonNull
  public final View viewRef;

  private ItemManufacturaProductoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labCosto, @NonNull TextView labNombre, @NonNull TextView labUnidad,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labUnidad = labUnidad;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManufacturaProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built detached, with no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManufacturaProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return parent
    // rather than the item root that bind expects.
    View root = inflater.inflate(R.layout.item_manufactura_producto, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManufacturaProductoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks follow a fixed order, so when several views are absent the exception names the
    // earliest one in this sequence, for example btnRemove before labCantidad.
    missingId: {
      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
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

      // viewRef is checked last, and only a null result breaks out here, never a type mismatch.
      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      return new ItemManufacturaProductoBinding((FrameLayout) rootView, btnRemove, labCantidad,
          labClave, labCosto, labNombre, labUnidad, viewRef);
    }
    // For example, a layout lacking only viewRef passes the six earlier checks and leaves with id
    // equal to R.id.viewRef. It then throws a NullPointerException whose message ends in that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
