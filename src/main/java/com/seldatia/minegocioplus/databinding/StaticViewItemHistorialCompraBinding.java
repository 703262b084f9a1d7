/*
 * Wraps the root LinearLayout of the static_view_item_historial_compra layout with references to
 * three TextView children. The inflate overloads create the tree and pass it to bind, which finds
 * each child by id and alone calls the private constructor, so every instance holds all three
 * views. bind works on any view whose tree contains these ids and whose root is a LinearLayout.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class StaticViewItemHistorialCompraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labTotal;

  private StaticViewItemHistorialCompraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labNombre, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labNombre = labNombre;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemHistorialCompraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemHistorialCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.static_view_item_historial_compra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemHistorialCompraBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new StaticViewItemHistorialCompraBinding((LinearLayout) rootView, labCantidad,
          labNombre, labTotal);
    }
    // getResourceName turns the int id into its full resource name for the message, such as
    // package:id/labTotal when only labTotal is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
