/*
 * Binds item_categoria_producto_select, a RelativeLayout row with a CheckBox, an image, four text
 * views and a plain View named viewRef. inflate turns the layout into views and bind resolves all
 * seven children by id, storing them in final public fields. A holder is returned only when every
 * child exists; otherwise a NullPointerException names the first absent one.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemCategoriaProductoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  /**
   * Declared as View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View viewRef;

  private ItemCategoriaProductoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView img, @NonNull TextView labClave,
      @NonNull TextView labCosto, @NonNull TextView labNombre, @NonNull TextView labPrecio,
      @NonNull View viewRef) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.img = img;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.viewRef = viewRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaProductoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaProductoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, if asked, follows separately and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_categoria_producto_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaProductoSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is checkbox, img, labClave, labCosto, labNombre, labPrecio, viewRef, and a break at
    // any step keeps that step's id. For example, a missing labPrecio is reported even if viewRef
    // is missing too.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      id = R.id.viewRef;
      View viewRef = ViewBindings.findChildViewById(rootView, id);
      if (viewRef == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout top element; any other type throws ClassCastException.
      return new ItemCategoriaProductoSelectBinding((RelativeLayout) rootView, checkbox, img,
          labClave, labCosto, labNombre, labPrecio, viewRef);
    }
    // getResourceName gives the "package:id/entry" form of the stored id, which is concatenated
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
