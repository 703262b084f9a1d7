/*
 * Holds typed references to the six TextViews of the item_comision layout, whose root is a
 * FrameLayout. inflate builds that view tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up each TextView by ID and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class ItemComisionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labComision;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFechas;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPago;

  /**
   * Private, so instances come only from bind, and only after all six lookups have succeeded.
   */
  private ItemComisionBinding(@NonNull FrameLayout rootView, @NonNull TextView labComision,
      @NonNull TextView labFecha, @NonNull TextView labFechas, @NonNull TextView labFormaPago,
      @NonNull TextView labInfo, @NonNull TextView labPago) {
    this.rootView = rootView;
    this.labComision = labComision;
    this.labFecha = labFecha;
    this.labFechas = labFechas;
    this.labFormaPago = labFormaPago;
    this.labInfo = labInfo;
    this.labPago = labPago;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below instead of being passed here, so the value
    // returned is always the new root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.item_comision, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComisionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still holding the failing ID. The checks
    // run top to bottom, so if labFecha and labPago are both missing, only labFecha is reported.
    missingId: {
      id = R.id.labComision;
      TextView labComision = ViewBindings.findChildViewById(rootView, id);
      if (labComision == null) {
        break missingId;
      }

      id = R.id.labFecha;
      TextView labFecha = ViewBindings.findChildViewById(rootView, id);
      if (labFecha == null) {
        break missingId;
      }

      id = R.id.labFechas;
      TextView labFechas = ViewBindings.findChildViewById(rootView, id);
      if (labFechas == null) {
        break missingId;
      }

      id = R.id.labFormaPago;
      TextView labFormaPago = ViewBindings.findChildViewById(rootView, id);
      if (labFormaPago == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPago;
      TextView labPago = ViewBindings.findChildViewById(rootView, id);
      if (labPago == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when all six TextViews
      // were found.
      return new ItemComisionBinding((FrameLayout) rootView, labComision, labFecha, labFechas,
          labFormaPago, labInfo, labPago);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
