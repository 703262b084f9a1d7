/*
 * Wraps one inflated instance of the item_grid_item_transaccion_2a layout and holds typed
 * references to its FrameLayout root and nine child views, so callers can set them without their
 * own lookups. Both inflate overloads end in bind, which finds each child by resource ID in a
 * fixed order and builds the object only when every one is present. The fields are final and set
 * once in the private constructor, so a binding always points at the view tree it was created
 * from.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Instances come only from the static factories, since the constructor is private.
 */
public final class ItemGridItemTransaccion2aBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labHint;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labUnidad;

  /**
   * Receives views that bind has already checked as non-null, and stores them without further
   * checks.
   */
  private ItemGridItemTransaccion2aBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull RelativeLayout contentMain, @NonNull ImageView img,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labHint,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.contentMain = contentMain;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labHint = labHint;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static ItemGridItemTransaccion2aBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemGridItemTransaccion2aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container, while false
    // keeps inflate returning the new root instead of the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.item_grid_item_transaccion_2a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast on the success path throws ClassCastException.
   */
  @NonNull
  public static ItemGridItemTransaccion2aBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the ID that failed; for example, if labHint
    // is absent, the five views found before it are dropped and the message names labHint.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMain;
      RelativeLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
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

      id = R.id.labHint;
      TextView labHint = ViewBindings.findChildViewById(rootView, id);
      if (labHint == null) {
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

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      return new ItemGridItemTransaccion2aBinding((FrameLayout) rootView, content, contentMain, img,
          labCantidad, labClave, labHint, labNombre, labPrecio, labUnidad);
    }
    // Reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
