/*
 * Wraps the item_producto_grid view tree: a RelativeLayout root plus content, img, labCantidad,
 * labClave, labNombre and labPrecio. The inflate overloads only create the tree and pass it on;
 * bind does the work, resolving the six children by ID one after another and either returning a
 * fully populated binding or throwing for the first child not found.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

/**
 * View binding for the layout/item_producto_grid.xml layout resource.
 */
public final class ItemProductoGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  /**
   * Only bind calls this, once all six lookups have succeeded.
   */
  private ItemProductoGridBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView img, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labNombre, @NonNull TextView labPrecio) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
  }

  /**
   * Returns the same RelativeLayout every time; the override narrows the type from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; with attachToRoot false the result is the
    // inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_producto_grid, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductoGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      // A view found under img that is not an ImageView throws ClassCastException here rather than
      // taking the missing-ID path.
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

      // The cast assumes the root is a RelativeLayout; bind checks only the children, so a root of
      // another class fails here.
      return new ItemProductoGridBinding((RelativeLayout) rootView, content, img, labCantidad,
          labClave, labNombre, labPrecio);
    }
    // id names the first failed lookup; a tree lacking both labNombre and labPrecio yields a
    // message about labNombre only, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
