/*
 * Binds the nine text views of the static_view_item_transaccion_resumen_1 layout, plus its
 * LinearLayout root, to final fields for direct access. Callers either inflate the layout here or
 * pass an inflated root to bind. bind resolves each label by id in a set order, then builds the
 * binding through the private constructor. A single missing label makes bind throw, so a returned
 * binding never has a null field.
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

public final class StaticViewItemTransaccionResumen1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labCantidad2;

  @NonNull
  public final TextView labGanancia;

  @NonNull
  public final TextView labGanancia2;

  @NonNull
  public final TextView labImpuesto;

  @NonNull
  public final TextView labImpuesto2;

  @NonNull
  public final TextView labIngresos;

  @NonNull
  public final TextView labIngresos2;

  @NonNull
  public final TextView labPagos;

  private StaticViewItemTransaccionResumen1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labCantidad2, @NonNull TextView labGanancia,
      @NonNull TextView labGanancia2, @NonNull TextView labImpuesto,
      @NonNull TextView labImpuesto2, @NonNull TextView labIngresos,
      @NonNull TextView labIngresos2, @NonNull TextView labPagos) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labCantidad2 = labCantidad2;
    this.labGanancia = labGanancia;
    this.labGanancia2 = labGanancia2;
    this.labImpuesto = labImpuesto;
    this.labImpuesto2 = labImpuesto2;
    this.labIngresos = labIngresos;
    this.labIngresos2 = labIngresos2;
    this.labPagos = labPagos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTransaccionResumen1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's root as the return value. The parent only
    // supplies layout params until addView runs, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.static_view_item_transaccion_resumen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen1Binding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order, and id is reassigned before each one so the error path
    // knows which id failed. For example, if labGanancia2 is the only missing label, the first
    // three lookups succeed and the fourth breaks with id equal to R.id.labGanancia2.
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

      id = R.id.labGanancia;
      TextView labGanancia = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia == null) {
        break missingId;
      }

      id = R.id.labGanancia2;
      TextView labGanancia2 = ViewBindings.findChildViewById(rootView, id);
      if (labGanancia2 == null) {
        break missingId;
      }

      id = R.id.labImpuesto;
      TextView labImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (labImpuesto == null) {
        break missingId;
      }

      id = R.id.labImpuesto2;
      TextView labImpuesto2 = ViewBindings.findChildViewById(rootView, id);
      if (labImpuesto2 == null) {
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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new StaticViewItemTransaccionResumen1Binding((LinearLayout) rootView, labCantidad,
          labCantidad2, labGanancia, labGanancia2, labImpuesto, labImpuesto2, labIngresos,
          labIngresos2, labPagos);
    }
    // Reached only when a lookup failed. The resource name gives the readable form of the id, for
    // example com.seldatia.minegocioplus:id/labPagos when only the last label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws an unchecked exception, bind never hands back a partial binding. Callers
    // that must tolerate a missing label have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
