/*
 * Turns an inflated item_producto tree into an object holding its CardView root and seven ID'd
 * children: content, imgProducto and five TextViews. inflate creates the tree under an optional
 * parent and delegates to bind, which finds each child in declaration order and constructs the
 * binding only if none is missing. Every field is final and non-null, so code that receives a
 * binding can use any of its views without checks.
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

/**
 * View binding for the layout/item_producto.xml layout resource.
 */
public final class ItemProductoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgProducto;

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
   * Called only from bind, so each argument here is already known to be non-null.
   */
  private ItemProductoBinding(@NonNull CardView rootView, @NonNull LinearLayout content,
      @NonNull ImageView imgProducto, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labCosto, @NonNull TextView labNombre, @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.content = content;
    this.imgProducto = imgProducto;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labUnidad = labUnidad;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CardView, so callers can use card
   * methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-specific layout params are created
   * for the root.
   */
  @NonNull
  public static ItemProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_producto, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.content;
      // The LinearLayout target type makes this a checked cast: a view with ID content but of
      // another class throws ClassCastException.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      return new ItemProductoBinding((CardView) rootView, content, imgProducto, labCantidad, labClave,
          labCosto, labNombre, labUnidad);
    }
    // Control only gets here by a break, with id set to the lookup that failed; if labCosto were
    // missing, the message would name labCosto, and labNombre and labUnidad would go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
