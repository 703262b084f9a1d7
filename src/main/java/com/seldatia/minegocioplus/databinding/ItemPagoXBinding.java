/*
 * Binds the item_pago_x layout, a FrameLayout root holding the TextViews labCuenta, labFecha,
 * labFormaPago and labPago, to typed final fields. The one-argument inflate forwards to the
 * three-argument one, which inflates and then calls bind. bind searches for each child once, in a
 * fixed order, and either builds the binding or throws on the first ID it cannot resolve.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemPagoXBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labCuenta;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labPago;

  /**
   * Private, so an instance always comes from bind with all four views already verified.
   */
  private ItemPagoXBinding(@NonNull FrameLayout rootView, @NonNull TextView labCuenta,
      @NonNull TextView labFecha, @NonNull TextView labFormaPago, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.labCuenta = labCuenta;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoXBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller owns placing getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it, with
    // attaching left false; addView below then attaches once, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pago_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoXBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Order is labCuenta, labFecha, labFormaPago, labPago. If labCuenta is missing, the very first
    // lookup breaks out, none of the others is tried, and the message names labCuenta.
    missingId: {
      id = R.id.labCuenta;
      TextView labCuenta = ViewBindings.findChildViewById(rootView, id);
      if (labCuenta == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      TextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemPagoXBinding((FrameLayout) rootView, labCuenta, labFecha, labFormaPago,
          labPago);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
