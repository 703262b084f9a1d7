/*
 * Binds the item_empleado_resumen layout, a CardView root with ten TextViews, to typed public
 * fields. The two inflate methods build the view tree and pass its root to bind, and bind can also
 * be called directly on a root inflated elsewhere. bind looks up the ten children once, in field
 * order, and either returns a fully populated instance or throws, so no field is null on a
 * returned object.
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

public final class ItemEmpleadoResumenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, which is why each
   * argument can be marked non-null.
   */
  private ItemEmpleadoResumenBinding(@NonNull CardView rootView, @NonNull TextView labAsistencia,
      @NonNull TextView labComision, @NonNull TextView labCompras, @NonNull TextView labEmpleado,
      @NonNull TextView labFalta, @NonNull TextView labOtro, @NonNull TextView labPuesto,
      @NonNull TextView labRetardo, @NonNull TextView labSalario, @NonNull TextView labVentas) {
    this.rootView = rootView;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmpleadoResumenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into LayoutParams.
    // Pass a parent when the row will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmpleadoResumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attaching, when asked for, happens through addView
    // below. A null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_empleado_resumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmpleadoResumenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block with break skips the constructor and falls through to the error
    // path, with the id of the failed lookup still in id.
    missingId: {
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

      // rootView must be the CardView root of this layout; any other root type makes the cast
      // throw ClassCastException.
      return new ItemEmpleadoResumenBinding((CardView) rootView, labAsistencia, labComision,
          labCompras, labEmpleado, labFalta, labOtro, labPuesto, labRetardo, labSalario, labVentas);
    }
    // Example: if labAsistencia through labOtro are found and labPuesto is not, the chain breaks
    // at labPuesto. The message then carries the resource name of R.id.labPuesto, and later views
    // such as labRetardo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
