/*
 * Gives typed access to the LinearLayout root of R.layout.fragment_presupuesto_reporte and five
 * views inside it: a CardView, a GridView, an IndicadorLoadView and two TextViews. A caller either
 * inflates the layout through an inflate overload or passes an existing tree to bind. Both paths
 * end in bind, which fills all five fields or throws. The fields are final, so binding a newly
 * inflated tree takes a new instance.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class FragmentPresupuestoReporteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView contentResumen;

  @NonNull
  public final GridView gridPresupuesto;

  @NonNull
  public final IndicadorLoadView indicadorLoad;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labTotal;

  /**
   * Private: it is reached only from bind, after all five lookups have succeeded.
   */
  private FragmentPresupuestoReporteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView contentResumen, @NonNull GridView gridPresupuesto,
      @NonNull IndicadorLoadView indicadorLoad, @NonNull TextView labCantidad,
      @NonNull TextView labTotal) {
    this.rootView = rootView;
    this.contentResumen = contentResumen;
    this.gridPresupuesto = gridPresupuesto;
    this.indicadorLoad = indicadorLoad;
    this.labCantidad = labCantidad;
    this.labTotal = labTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresupuestoReporteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresupuestoReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams for that container while keeping
    // the layout's own root as the returned view.
    View root = inflater.inflate(R.layout.fragment_presupuesto_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresupuestoReporteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null ends the block with id at that view's ID. For
    // example, if both labels are absent, the error names R.id.labCantidad, because labTotal is
    // never looked up.
    missingId: {
      id = R.id.contentResumen;
      CardView contentResumen = ViewBindings.findChildViewById(rootView, id);
      if (contentResumen == null) {
        break missingId;
      }

      id = R.id.gridPresupuesto;
      GridView gridPresupuesto = ViewBindings.findChildViewById(rootView, id);
      if (gridPresupuesto == null) {
        break missingId;
      }

      id = R.id.indicadorLoad;
      IndicadorLoadView indicadorLoad = ViewBindings.findChildViewById(rootView, id);
      if (indicadorLoad == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new FragmentPresupuestoReporteBinding((LinearLayout) rootView, contentResumen,
          gridPresupuesto, indicadorLoad, labCantidad, labTotal);
    }
    // Converts the numeric ID to its resource name, so the message identifies the view by its
    // layout ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
