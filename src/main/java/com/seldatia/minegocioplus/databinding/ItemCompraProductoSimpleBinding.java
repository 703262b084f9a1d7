/*
 * Gives typed access to the seven required child views of the item_compra_producto_simple layout,
 * with a LinearLayout as the root. inflate builds the tree and calls bind, which looks up each
 * child by ID in field order and then calls the private constructor. Every field is final and
 * non-null once an instance exists.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

@SuppressWarnings({ "ConstantConditions", "RedundantSuppression", "FieldCanBeLocal" })
public final class ItemCompraProductoSimpleBinding implements ViewBinding {
  // This field is exposed only through getRoot. bind fills it by casting its argument to
  // LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEditItem;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  private ItemCompraProductoSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEditItem, @NonNull TextView labCantidad, @NonNull TextView labClave,
      @NonNull TextView labCosto, @NonNull TextView labNombre, @NonNull TextView labSubtotal,
      @NonNull TextView labUnidad) {
    this.rootView = rootView;
    this.btnEditItem = btnEditItem;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labCosto = labCosto;
    this.labNombre = labNombre;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompraProductoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompraProductoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here so that bind always gets the layout root. When the
    // caller asks to attach, addView below does it, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_compra_producto_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompraProductoSimpleBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID whose lookup returned null, so the exception below
    // names the first view that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. If btnEditItem is
    // missing, for example, none of the six labels are searched.
    missingId: {
      id = R.id.btnEditItem;
      ImageButton btnEditItem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditItem == null) {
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

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemCompraProductoSimpleBinding((LinearLayout) rootView, btnEditItem, labCantidad,
          labClave, labCosto, labNombre, labSubtotal, labUnidad);
    }
    // Resolves the missing ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
