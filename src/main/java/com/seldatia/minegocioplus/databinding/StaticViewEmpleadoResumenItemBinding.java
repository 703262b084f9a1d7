/*
 * Binds the static_view_empleado_resumen_item layout, holding its LinearLayout root plus eleven
 * required descendants: a nested LinearLayout, contentItem, and ten TextViews. A caller can either
 * create the hierarchy here or bind one inflated elsewhere, and both paths go through bind. bind
 * checks the eleven IDs in a fixed order and builds the object only when all of them are present.
 * The binding holds no other state, and its final fields point into the same root that getRoot
 * returns.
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

public final class StaticViewEmpleadoResumenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested under the root and distinct from rootView; it is located by ID like the
   * TextViews.
   */
  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labAsistencia;

  @NonNull
  public final TextView labComision;

  @NonNull
  public final TextView labCompras;

  @NonNull
  public final TextView labEmpleado;

  @NonNull
  public final TextView labFalta;

  @NonNull
  public final TextView labOtro;

  @NonNull
  public final TextView labPuesto;

  @NonNull
  public final TextView labRetardo;

  @NonNull
  public final TextView labSalario;

  @NonNull
  public final TextView labVentas;

  private StaticViewEmpleadoResumenItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentItem, @NonNull TextView labAsistencia,
      @NonNull TextView labComision, @NonNull TextView labCompras, @NonNull TextView labEmpleado,
      @NonNull TextView labFalta, @NonNull TextView labOtro, @NonNull TextView labPuesto,
      @NonNull TextView labRetardo, @NonNull TextView labSalario, @NonNull TextView labVentas) {
    this.rootView = rootView;
    this.contentItem = contentItem;
    this.labAsistencia = labAsistencia;
    this.labComision = labComision;
    this.labCompras = labCompras;
    this.labEmpleado = labEmpleado;
    this.labFalta = labFalta;
    this.labOtro = labOtro;
    this.labPuesto = labPuesto;
    this.labRetardo = labRetardo;
    this.labSalario = labSalario;
    this.labVentas = labVentas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, so callers get the LinearLayout type without
    // casting.
    return rootView;
  }

  @NonNull
  public static StaticViewEmpleadoResumenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewEmpleadoResumenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to create matching LayoutParams for the
    // root. Passing false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.static_view_empleado_resumen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewEmpleadoResumenItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees under rootView, not rootView itself.
      // It returns null if rootView is not a ViewGroup, in which case bind reports contentItem as
      // missing.
      id = R.id.contentItem;
      // Each lookup's result type comes from the variable it is assigned to. A view with this ID
      // that is not a LinearLayout therefore fails here with ClassCastException instead of taking
      // the missing-ID path.
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.labAsistencia;
      TextView labAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (labAsistencia == null) {
        break missingId;
      }

      id = R.id.labComision;
      TextView labComision = ViewBindings.findChildViewById(rootView, id);
      if (labComision == null) {
        break missingId;
      }

      id = R.id.labCompras;
      TextView labCompras = ViewBindings.findChildViewById(rootView, id);
      if (labCompras == null) {
        break missingId;
      }

      id = R.id.labEmpleado;
      TextView labEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (labEmpleado == null) {
        break missingId;
      }

      id = R.id.labFalta;
      TextView labFalta = ViewBindings.findChildViewById(rootView, id);
      if (labFalta == null) {
        break missingId;
      }

      id = R.id.labOtro;
      TextView labOtro = ViewBindings.findChildViewById(rootView, id);
      if (labOtro == null) {
        break missingId;
      }

      id = R.id.labPuesto;
      TextView labPuesto = ViewBindings.findChildViewById(rootView, id);
      if (labPuesto == null) {
        break missingId;
      }

      id = R.id.labRetardo;
      TextView labRetardo = ViewBindings.findChildViewById(rootView, id);
      if (labRetardo == null) {
        break missingId;
      }

      id = R.id.labSalario;
      TextView labSalario = ViewBindings.findChildViewById(rootView, id);
      if (labSalario == null) {
        break missingId;
      }

      id = R.id.labVentas;
      TextView labVentas = ViewBindings.findChildViewById(rootView, id);
      if (labVentas == null) {
        break missingId;
      }

      return new StaticViewEmpleadoResumenItemBinding((LinearLayout) rootView, contentItem,
          labAsistencia, labComision, labCompras, labEmpleado, labFalta, labOtro, labPuesto,
          labRetardo, labSalario, labVentas);
    }
    // The first absent ID in list order wins. If both labFalta and labVentas are missing, id stops
    // at R.id.labFalta and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
