/*
 * Binds the nine text views of the static_view_item_transaccion_resumen_2 layout, plus its
 * LinearLayout root, to final fields. Inflation goes through the inflate overloads, which hand the
 * new root to bind. bind resolves each label by id in a set order and builds the binding only if
 * all are present. A missing label raises an exception that names it, so no partly filled binding
 * is ever returned.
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

public final class StaticViewItemTransaccionResumen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labCantidad2;

  @NonNull
  public final TextView labIngresos;

  @NonNull
  public final TextView labIngresos2;

  @NonNull
  public final TextView labPagos;

  @NonNull
  public final TextView labTagCredito;

  @NonNull
  public final TextView labTagIngCre;

  @NonNull
  public final TextView labTagIngPag;

  @NonNull
  public final TextView labTagPagado;

  /**
   * Private and only called by bind after all nine views were found, so each field is non-null for
   * the binding's whole life.
   */
  private StaticViewItemTransaccionResumen2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labCantidad2,
      @NonNull TextView labIngresos, @NonNull TextView labIngresos2, @NonNull TextView labPagos,
      @NonNull TextView labTagCredito, @NonNull TextView labTagIngCre,
      @NonNull TextView labTagIngPag, @NonNull TextView labTagPagado) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labCantidad2 = labCantidad2;
    this.labIngresos = labIngresos;
    this.labIngresos2 = labIngresos2;
    this.labPagos = labPagos;
    this.labTagCredito = labTagCredito;
    this.labTagIngCre = labTagIngCre;
    this.labTagIngPag = labTagIngPag;
    this.labTagPagado = labTagPagado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTransaccionResumen2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so this returns the layout root. When attachToParent is true,
    // the root is added through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_transaccion_resumen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the nine lookups, so a break leaves it on the first missing id.
    // For example, with only labTagIngCre absent, the seven lookups before it succeed and the
    // eighth breaks with id equal to R.id.labTagIngCre.
    missingId: {
      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labCantidad2;
      TextView labCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad2 == null) {
        break missingId;
      }

      id = R.id.labIngresos;
      TextView labIngresos = ViewBindings.findChildViewById(rootView, id);
      if (labIngresos == null) {
        break missingId;
      }

      id = R.id.labIngresos2;
      TextView labIngresos2 = ViewBindings.findChildViewById(rootView, id);
      if (labIngresos2 == null) {
        break missingId;
      }

      id = R.id.labPagos;
      TextView labPagos = ViewBindings.findChildViewById(rootView, id);
      if (labPagos == null) {
        break missingId;
      }

      id = R.id.labTagCredito;
      TextView labTagCredito = ViewBindings.findChildViewById(rootView, id);
      if (labTagCredito == null) {
        break missingId;
      }

      id = R.id.labTagIngCre;
      TextView labTagIngCre = ViewBindings.findChildViewById(rootView, id);
      if (labTagIngCre == null) {
        break missingId;
      }

      id = R.id.labTagIngPag;
      TextView labTagIngPag = ViewBindings.findChildViewById(rootView, id);
      if (labTagIngPag == null) {
        break missingId;
      }

      id = R.id.labTagPagado;
      TextView labTagPagado = ViewBindings.findChildViewById(rootView, id);
      if (labTagPagado == null) {
        break missingId;
      }

      // All nine labels were found. The cast to LinearLayout throws ClassCastException if the root
      // has another type.
      return new StaticViewItemTransaccionResumen2Binding((LinearLayout) rootView, labCantidad,
          labCantidad2, labIngresos, labIngresos2, labPagos, labTagCredito, labTagIngCre,
          labTagIngPag, labTagPagado);
    }
    // The id's resource name, in package:id/entry form, makes the message point at the missing
    // label; the throw below stops bind from returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
