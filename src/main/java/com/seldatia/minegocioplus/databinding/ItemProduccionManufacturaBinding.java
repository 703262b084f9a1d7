/*
 * Binds the item_produccion_manufactura layout, a FrameLayout root with the two TextViews
 * labCantidad and labFecha, into final fields; inflate builds the tree and hands it to bind, which
 * checks labCantidad first, then labFecha, and throws on the first one absent.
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

/**
 * View binding for the layout/item_produccion_manufactura.xml layout resource.
 */
public final class ItemProduccionManufacturaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labFecha;

  /**
   * Private: instances come only from bind, after both children have passed their null checks.
   */
  private ItemProduccionManufacturaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labFecha) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labFecha = labFecha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduccionManufacturaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduccionManufacturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root; attaching happens just
    // below, and only if the caller asked for it.
    View root = inflater.inflate(R.layout.item_produccion_manufactura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduccionManufacturaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first missing ID.
    int id;
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another type throws
      // ClassCastException even when both children were found.
      return new ItemProduccionManufacturaBinding((FrameLayout) rootView, labCantidad, labFecha);
    }
    // If labCantidad is absent, labFecha is never searched and the message names only labCantidad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
