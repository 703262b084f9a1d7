/*
 * Holds references into one inflated static_view_header_resumen_credito layout: the root
 * LinearLayout, an inner LinearLayout and four TextViews. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by ID in a fixed order and either
 * returns a binding with every field set or throws, naming the first ID not found. Fields are
 * final, so a binding always points at the views of the tree it was bound to.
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

public final class StaticViewHeaderResumenCreditoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labIdentificador;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labTotal;

  private StaticViewHeaderResumenCreditoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentItem, @NonNull TextView labDeuda,
      @NonNull TextView labIdentificador, @NonNull TextView labPagos, @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.contentItem = contentItem;
    this.labDeuda = labDeuda;
    this.labIdentificador = labIdentificador;
    this.labPagos = labPagos;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewHeaderResumenCreditoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into LayoutParams, so pass
    // the target ViewGroup to the other overload when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewHeaderResumenCreditoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.static_view_header_resumen_credito, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewHeaderResumenCreditoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.contentItem;
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.labDeuda;
      TextView labDeuda = ViewBindings.findChildViewById(rootView, id);
      if (labDeuda == null) {
        break missingId;
      }

      id = R.id.labIdentificador;
      TextView labIdentificador = ViewBindings.findChildViewById(rootView, id);
      if (labIdentificador == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      return new StaticViewHeaderResumenCreditoBinding((LinearLayout) rootView, contentItem,
          labDeuda, labIdentificador, labPagos, labTotal);
    }
    // Only reached through a break, so id is the first missing ID. For example, with contentItem
    // and labDeuda found but labIdentificador absent, the message ends in id/labIdentificador, and
    // labPagos and labTotal are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
