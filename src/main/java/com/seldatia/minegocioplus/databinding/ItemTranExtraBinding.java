/*
 * Binds the item_tran_extra layout, a CardView with nine TextViews, to public final fields.
 * inflate produces the tree and defers to bind, which searches for each TextView by id in the
 * order the fields are declared; if all are found it builds the instance, and if one is missing it
 * stops there and throws with that view's resource name. Callers therefore either get a binding
 * with every field set or an exception, never a partial one.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

public final class ItemTranExtraBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labCategoria;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labFecha;

  @NonNull
  public final TextView labFormaPago;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labStatus;

  @NonNull
  public final TextView labTipo;

  @NonNull
  public final TextView labTotal;

  /**
   * Every parameter after the root is a TextView, so the compiler cannot detect arguments passed
   * in the wrong order; the call in bind must match this order one for one.
   */
  private ItemTranExtraBinding(@NonNull CardView rootView, @NonNull TextView labCategoria,
      @NonNull TextView labDeuda, @NonNull TextView labFecha, @NonNull TextView labFormaPago,
      @NonNull TextView labInfo, @NonNull TextView labPagos, @NonNull TextView labStatus,
      @NonNull TextView labTipo, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labCategoria = labCategoria;
    this.labDeuda = labDeuda;
    this.labFecha = labFecha;
    this.labFormaPago = labFormaPago;
    this.labInfo = labInfo;
    this.labPagos = labPagos;
    this.labStatus = labStatus;
    this.labTipo = labTipo;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, so false is passed and
    // attachment is handled below; the parent is still used to build suitable layout params.
    View root = inflater.inflate(R.layout.item_tran_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranExtraBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      // Lookups start with labCategoria and end with labTotal; when several views are missing, the
      // one reported is the earliest in this sequence.
      id = R.id.labCategoria;
      TextView labCategoria = ViewBindings.findChildViewById(rootView, id);
      if (labCategoria == null) {
        break missingId;
      }

      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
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

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labStatus;
      TextView labStatus = ViewBindings.findChildViewById(rootView, id);
      if (labStatus == null) {
        break missingId;
      }

      id = R.id.labTipo;
      TextView labTipo = ViewBindings.findChildViewById(rootView, id);
      if (labTipo == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself is never searched, only cast
      // to CardView.
      return new ItemTranExtraBinding((CardView) rootView, labCategoria, labDeuda, labFecha,
          labFormaPago, labInfo, labPagos, labStatus, labTipo, labTotal);
    }
    // Runs only after a break from the block, with id set to the failed lookup; the message ends
    // in the form package:id/labFecha when labFecha was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
