/*
 * Binds the eleven text views of the static_view_item_transaccion_resumen_2_1 layout, plus its
 * LinearLayout root, to final fields. The inflate overloads produce the view tree and forward its
 * root to bind. bind looks up every label by id, stops at the first one missing, and otherwise
 * passes them all to the private constructor. Instances keep no state beyond these final
 * references, and getRoot exposes the bound root.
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

public final class StaticViewItemTransaccionResumen21Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labCantidad2;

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

  @NonNull
  public final TextView labTagCredito;

  @NonNull
  public final TextView labTagIngCre;

  @NonNull
  public final TextView labTagIngPag;

  @NonNull
  public final TextView labTagPagado;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private StaticViewItemTransaccionResumen21Binding(@NonNull LinearLayout rootView,
      @NonNull TextView labCantidad, @NonNull TextView labCantidad2,
      @NonNull TextView labImpuesto, @NonNull TextView labImpuesto2,
      @NonNull TextView labIngresos, @NonNull TextView labIngresos2, @NonNull TextView labPagos,
      @NonNull TextView labTagCredito, @NonNull TextView labTagIngCre,
      @NonNull TextView labTagIngPag, @NonNull TextView labTagPagado) {
    this.rootView = rootView;
    this.labCantidad = labCantidad;
    this.labCantidad2 = labCantidad2;
    this.labImpuesto = labImpuesto;
    this.labImpuesto2 = labImpuesto2;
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
  public static StaticViewItemTransaccionResumen21Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the returned binding's root stays outside any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen21Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is this layout's root and not the parent. The parent only
    // lends layout params; attaching goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.static_view_item_transaccion_resumen_2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTransaccionResumen21Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: labCantidad, labCantidad2, labImpuesto, labImpuesto2,
    // labIngresos, labIngresos2, labPagos, then the four labTag labels. If labImpuesto and
    // labTagCredito are both absent, the third lookup breaks with id equal to R.id.labImpuesto,
    // and labTagCredito is never checked.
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

      // Reached only when all eleven lookups found a view. The cast requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new StaticViewItemTransaccionResumen21Binding((LinearLayout) rootView, labCantidad,
          labCantidad2, labImpuesto, labImpuesto2, labIngresos, labIngresos2, labPagos,
          labTagCredito, labTagIngCre, labTagIngPag, labTagPagado);
    }
    // The error is a NullPointerException carrying the full resource name, for example
    // com.seldatia.minegocioplus:id/labTagPagado when only the last label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
