/*
 * Binds item_categoria_producto, a RelativeLayout row with an image, four text views and a plain
 * View referenced as viewRef. inflate creates the tree and bind resolves the six children by id in
 * declaration order, storing them in final public fields for the caller to fill. Any absent child
 * stops binding with a NullPointerException that names it, so the layout and this class must keep
 * the same ids.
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

public final class ItemCategoriaProductoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  /**
   * Typed as plain View, so bind accepts any widget with this id and callers get no
   * subtype-specific methods.
   */
  @NonNull
  public final View viewRef;

  private ItemCategoriaProductoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labCosto,
      @NonNull TextView labNombre, @NonNull View viewRef) {
    this.rootView = rootView;
    this.img = img;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, plus the manual addView below, means the item root is returned in every
    // case, with parent-derived layout params when a parent is given.
    View root = inflater.inflate(R.layout.item_categoria_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaProductoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img, labCantidad, labClave, labCosto, labNombre, viewRef. For example, if
    // labCosto and viewRef are both absent, id is left at R.id.labCosto and viewRef is never
    // searched.
    missingId: {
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

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only at runtime, so a different top element type throws
      // ClassCastException.
      return new ItemCategoriaProductoBinding((RelativeLayout) rootView, img, labCantidad, labClave,
          labCosto, labNombre, viewRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
