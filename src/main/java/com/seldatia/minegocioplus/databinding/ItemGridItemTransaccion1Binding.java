/*
 * Gives typed access to the item_grid_item_transaccion_1 layout: a RelativeLayout root with a
 * LinearLayout, an ImageView and six TextViews. Either inflate method builds the tree and calls
 * bind. bind looks up the eight children in field order and returns an instance only when all are
 * present; otherwise it throws an exception naming the first one missing.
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

public final class ItemGridItemTransaccion1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the RelativeLayout type instead of the
   * plain View the interface declares.
   */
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
  public final TextView labHint;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labUnidad;

  private ItemGridItemTransaccion1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView img, @NonNull TextView labCantidad,
      @NonNull TextView labClave, @NonNull TextView labHint, @NonNull TextView labNombre,
      @NonNull TextView labPrecio, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridItemTransaccion1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridItemTransaccion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root fitting LayoutParams. Attachment is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_item_transaccion_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridItemTransaccion1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id pointing at the view that failed.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The cast needs rootView to be a RelativeLayout, the root of this layout; any other type
      // throws ClassCastException.
      return new ItemGridItemTransaccion1Binding((RelativeLayout) rootView, content, img,
          labCantidad, labClave, labHint, labNombre, labPrecio, labUnidad);
    }
    // Example: if content, img and labCantidad are found but labClave is not, lookups stop there
    // and the message carries the resource name of R.id.labClave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
