/*
 * Gives typed access to the item_merma layout: a CardView root with two LinearLayouts, one
 * ImageView and seven TextViews. Every way of creating an instance ends in bind, which resolves
 * the ten child ids one after another and stops at the first that is absent. Only when all ten are
 * found does it call the private constructor. The returned fields are final references into that
 * one view tree, so changing a field's view changes what the tree shows.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemMermaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * content and contentTotal are distinct LinearLayouts found by separate ids.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentTotal;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final TextView labUnidad;

  private ItemMermaBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout contentTotal, @NonNull ImageView imgProducto,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labFecha,
      @NonNull TextView labInfo, @NonNull TextView labNombre, @NonNull TextView labTotal,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.contentTotal = contentTotal;
    this.imgProducto = imgProducto;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labFecha = labFecha;
    this.labInfo = labInfo;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMermaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMermaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the item root instead of parent, while still creating
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.item_merma, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMermaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentTotal;
      LinearLayout contentTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentTotal == null) {
        break missingId;
      }

      // imgProducto must be an ImageView or a subclass. A view of another type under this id makes
      // the assignment throw ClassCastException rather than break out.
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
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

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, and the cast needs the root to be a
      // CardView.
      return new ItemMermaBinding((CardView) rootView, content, contentTotal, imgProducto,
          labCantidad, labClave, labFecha, labInfo, labNombre, labTotal, labUnidad);
    }
    // Example: if the first nine views exist and labUnidad does not, id holds R.id.labUnidad here.
    // The thrown message therefore names labUnidad, even though the block ran all nine earlier
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
