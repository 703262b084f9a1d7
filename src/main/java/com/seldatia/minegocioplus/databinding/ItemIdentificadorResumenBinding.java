/*
 * Wraps the item_identificador_resumen layout: a LinearLayout root with six TextViews,
 * labCantidad, labDeuda, labIdentificador, labPagos, labTag and labTotal. The inflate overloads
 * inflate that layout and pass the root to bind. bind resolves the six views in alphabetical field
 * order and builds the binding only when all are present. Any absent view aborts with a
 * NullPointerException rather than producing a binding with a null field.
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

public final class ItemIdentificadorResumenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labDeuda;

  @NonNull
  public final TextView labIdentificador;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labTag;

  @NonNull
  public final TextView labTotal;

  /**
   * Argument order must match the call in bind, since all six child parameters share the TextView
   * type.
   */
  private ItemIdentificadorResumenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labDeuda,
      @NonNull TextView labIdentificador, @NonNull TextView labPagos, @NonNull TextView labTag,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labDeuda = labDeuda;
    this.labIdentificador = labIdentificador;
    this.labPagos = labPagos;
    this.labTag = labTag;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, and the caller decides where to add it.
   */
  @NonNull
  public static ItemIdentificadorResumenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentificadorResumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; passing false makes inflate return the new root
    // instead of parent.
    View root = inflater.inflate(R.layout.item_identificador_resumen, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificadorResumenBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each check leaves id pointing at the view just searched for, so if labPagos is absent, id
    // holds R.id.labPagos when the block is left.
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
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

      id = R.id.labTag;
      TextView labTag = ViewBindings.findChildViewById(rootView, id);
      if (labTag == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; another root type raises ClassCastException
      // here.
      return new ItemIdentificadorResumenBinding((LinearLayout) rootView, labCantidad, labDeuda,
          labIdentificador, labPagos, labTag, labTotal);
    }
    // Turns the numeric ID into a readable name such as "com.seldatia.minegocioplus:id/labTag" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, so callers never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
