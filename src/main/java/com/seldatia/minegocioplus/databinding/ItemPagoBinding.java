/*
 * Binds the item_pago layout, a FrameLayout root with the TextViews labFecha, labFormaPago and
 * labPago, to typed final fields. inflate builds the view tree and passes its root to bind. bind
 * resolves the three children in sequence and either constructs the binding or throws a
 * NullPointerException that names the first absent ID. Callers then use the public fields directly
 * instead of searching the view tree again.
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

// ════════════════════════════════════════════════════════════════
//  ItemPagoBinding  →  root: FrameLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPagoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labPago;

  /**
   * Only bind calls this, so every field is non-null for the binding's whole lifetime.
   */
  private ItemPagoBinding(@NonNull FrameLayout rootView, @NonNull TextView labFecha,
      @NonNull TextView labFormaPago, @NonNull TextView labPago) {
    this.rootView = rootView;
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
  public static ItemPagoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add getRoot() to a container
    // itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true; the explicit addView below
    // does the attaching, so the view gets one parent.
    View root = inflater.inflate(R.layout.item_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // The first lookup that returns null breaks out here with id unchanged. For example, a layout
    // lacking labFormaPago stops after labFecha succeeds, and the message names labFormaPago.
    missingId: {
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

      // Casting assumes the root element is a FrameLayout; otherwise ClassCastException is thrown.
      return new ItemPagoBinding((FrameLayout) rootView, labFecha, labFormaPago, labPago);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
